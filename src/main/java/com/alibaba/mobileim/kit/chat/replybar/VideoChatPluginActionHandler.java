/*
 * Handles a tap on the reply-bar video chat item. It clears the item's "new" badge flag, logs an
 * analytics event, then checks the network before starting a call. With no network it only shows
 * an alert, and on mobile data it asks for confirmation first. Otherwise a per-user first-use flag
 * may stop the first tap with a toast. handVideoChatClick then chooses by conversation type:
 * one-to-one and shop chats go to startVideoChat, which builds the plugin's call intent, while
 * tribe chats open a friend picker whose result returns to gridFragment.
 */
package com.alibaba.mobileim.kit.chat.replybar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.HttpChannel;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.chat.presenter.NormalChattingDetailPresenter;
import com.alibaba.mobileim.kit.chat.widget.GridViewAdapter;
import com.alibaba.mobileim.kit.chat.widget.GridViewFragment;
import com.alibaba.mobileim.ui.selectfriend.SelectFriendsActivity;
import com.alibaba.mobileim.utility.UserContext;
import com.alibaba.mobileim.xplugin.videochat.VideoChatPluginKitFactoryMgr;
import com.alibaba.mobileim.xplugin.videochat.interfacex.IXVideoChatPluginKitFactory;
import com.alibaba.sdk.android.R;
import com.alibaba.wxlib.util.IMPrefsTools;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoChatPluginActionHandler implements
		YWReplyBarPluginItemHandler {
	private static final String TAG = "VideoChatPluginActionHa";
	
	private final ReplyBarItem replyBarItem;
	private final ChattingFragment fragment;
	private final UserContext userContext;
	private final GridViewAdapter gridViewAdapter;
	/**
	 * Supplies the current conversation, which handVideoChatClick reads for its type and whose id
	 * becomes the call target.
	 */
	private NormalChattingDetailPresenter presenter;
	/**
	 * The friend picker is started from this fragment, so the picker result is delivered to it
	 * rather than to the chat fragment.
	 */
	private GridViewFragment gridFragment;

	public VideoChatPluginActionHandler(ReplyBarItem replyBarItem,
			ChattingFragment fragment, UserContext userContext,
			GridViewAdapter gridViewAdapter,
			NormalChattingDetailPresenter presenter, GridViewFragment gridFragment) {
		this.replyBarItem = replyBarItem;
		this.fragment = fragment;
		this.userContext = userContext;
		this.gridViewAdapter = gridViewAdapter;
		this.presenter = presenter;
		this.gridFragment = gridFragment;
	}

	@Override
	public void execute() {
		// Mark the video chat item as seen so the "new" badge disappears
		boolean videoNew = IMPrefsTools.getBooleanPrefs(fragment.getActivity(), "VIDEOCHATITEMNEW", false);
		// The flag is only ever set to true here, so later taps skip the write and the refresh;
		// notifying the adapter lets the grid redraw the item without its badge.
		if(videoNew == false){
				IMPrefsTools.setBooleanPrefs(fragment.getActivity(), "VIDEOCHATITEMNEW", true);
			  if(gridViewAdapter != null){
				gridViewAdapter.notifyDataSetChanged();
              }
		}
		
		
		// Any Throwable from the tracker is caught and logged, so an analytics failure cannot stop
		// the call flow below.
		try{
			UTHitBuilders.UTCustomHitBuilder lHitBuilder = new UTHitBuilders.UTCustomHitBuilder("StartVideoChat");
			UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
		}catch(Throwable e) {
			WxLog.e(TAG, "UT Throwable",e);
		}
		
		
		// Three cases follow: commu_null, commu_net or commu_wap, and every other value.
		WXType.WXCommuType wXCommuType = HttpChannel.getInstance().getCommuType();
		if (wXCommuType == WXType.WXCommuType.commu_null) {
			WxAlertDialog.Builder builder = new WxAlertDialog.Builder(fragment
					.getActivity());
			// The dialog cannot be cancelled by back or outside taps, and its only button just
			// dismisses it, so no call starts without a network.
			builder.setMessage("当前网络不可用，无法通话，请检查你的网络设置")
					.setCancelable(false)
					.setPositiveButton(R.string.aliwx_confirm,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			builder.create().show();
		} else {
			// On mobile data, ask the user before starting the call
			if (wXCommuType == WXType.WXCommuType.commu_net
					|| wXCommuType == WXType.WXCommuType.commu_wap) {
				WxAlertDialog.Builder builder = new WxAlertDialog.Builder(fragment
						.getActivity());
				builder.setMessage("当前处于移动流量中是否继续")
						.setCancelable(false)
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										// The call starts only after the user confirms; this
										// branch does not run the first-use check in the else
										// branch.
										handVideoChatClick(replyBarItem);
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				builder.create().show();
			} else {
				// The first-use flag is keyed per user. For example, uid "abc" uses the key
				// "abc_IsVideoChatUsed". The first tap stores true, shows the toast and returns
				// without calling, and the next tap finds true and proceeds. With an empty uid the
				// check is skipped entirely.
				String uid = userContext.getShortUserId();
				if (!TextUtils.isEmpty(uid)) {
					SharedPreferences sharedPreferences = IMPrefsTools
							.getDefaultPreferences(IMChannel.getApplication());
					boolean isVideoChatUsed = sharedPreferences.getBoolean(uid
							+ "_IsVideoChatUsed", false);
					if (!isVideoChatUsed) {
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putBoolean(uid + "_IsVideoChatUsed", true);
						// apply updates the in-memory preferences at once and writes to disk
						// later, so an immediate second tap already sees true.
						editor.apply();
						Toast.makeText(fragment.getActivity(),
								"请提醒对方安装最新版旺信或千牛",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				handVideoChatClick(replyBarItem);
			}
		}
	}
	
	private void handVideoChatClick(ReplyBarItem replyBarItem) {
		// Stays 0 when the custom data is empty, fails to parse or has no UserId key, because
		// optLong returns 0 for a missing key.
		long mUserId = 0;
		YWConversation ywConversation = presenter.getConversation();
		String json = replyBarItem.getCustomData();
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject obj = new JSONObject(json);
		
				mUserId = obj.optLong("UserId");
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Conversation types other than P2P, SHOP and Tribe fall through and nothing happens.
		if (ywConversation.getConversationType() == YWConversationType.P2P
				|| ywConversation.getConversationType() == YWConversationType.SHOP) {
			if (!TextUtils.isEmpty(json)) {
				try {
					// The JSON is parsed again for title and introduction, and optString gives ""
					// for absent keys. A parse failure is printed and no call starts.
					JSONObject obj = new JSONObject(json);

					String title = obj.optString("title");
					String introduction = obj.optString("introduction");
					startVideoChat(fragment.getActivity(), presenter.getConversation(),
							userContext.getLongUserId(), presenter
									.getConversation().getConversationId(), introduction, title, mUserId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {

				// Without custom data the call gets an empty title and introduction and a user id
				// of 0.
				startVideoChat(fragment.getActivity(), presenter.getConversation(),
						userContext.getLongUserId(), presenter.getConversation()
								.getConversationId(), "","", 0);
			}

		} else if (ywConversation.getConversationType() == YWConversationType.Tribe) {
			// Opens the picker in multi-choice mode for up to 10 members of this tribe, with the
			// tribe list hidden.
			Intent intent = new Intent(fragment.getActivity(),
					SelectFriendsActivity.class);
			intent.putExtra("user_context", userContext);
			intent.putExtra("action_param_flag",
					"actionGetSelectedFriends");
			intent.putExtra("show_tribe", false);
			intent.putExtra("needMultiChoose", true);
			intent.putExtra("maxChooseNumberLimit", 10);
			intent.putExtra("customTitle", "选择视频对象");
			intent.putExtra("tribeMemberList", true);
			Bundle bundle = fragment.getArguments();
			if (bundle != null) {
				// getLong yields 0 when the argument is absent, so the picker then receives tribe
				// id 0.
				long tribeId = bundle.getLong("extraTribeId");
				intent.putExtra("tribeId", tribeId);
			}
			// Because the request is made on gridFragment, its onActivityResult receives the
			// selection under request code 32698.
			gridFragment.startActivityForResult(intent, 32698);
		}
	}
	
	/**
	 * sendId is the current user's long id and receiverId is the conversation id. The method
	 * returns without starting anything when no IM kit or contact service exists for sendId.
	 */
	private void startVideoChat(Context context, YWConversation conversation,
			final String sendId, final String receiverId, final String introduction, final String title, long UserId) {

		YWCustomMessageBody customMessage = new YWCustomMessageBody();
		JSONObject templateData = new JSONObject();
		final YWIMKit imkit = YWAPI.getIMKitInstance(sendId);
		if (imkit == null) {
			return;
		}
		final IYWContactService yWContactService = imkit.getContactService();
		if (yWContactService == null) {
			return;
		}

		// The profile is looked up by the receiver's short id and the kit's app key, and supplies
		// the nick and avatar extras.
		IYWContact receiverContact = yWContactService.getContactProfileInfo(
				AccountUtils.getShortUserID(receiverId),
				imkit.getIMCore().getAppKey());

		// The room id joins the item's user id and the current millis. For example, UserId 123 at
		// 5000 ms gives "123_5000", and with no custom data it begins with "0_".
		String roomId = UserId + "_" + System.currentTimeMillis();


		IXVideoChatPluginKitFactory pluginFactory = VideoChatPluginKitFactoryMgr
				.getInstance().getPluginFactory();
		// Unlike the silent returns above, a missing video plugin raises IllegalStateException
		// carrying the manager's hint.
		if (pluginFactory == null) {
			throw new IllegalStateException(VideoChatPluginKitFactoryMgr
					.getInstance().getPluginNotFoundHint());
		}
		Intent intent = pluginFactory.createVideoChatKit()
				.getVideoChatActivity(context);
		intent.putExtra("EXTRA_CALLING_TYPE", 256);
		intent.putExtra("EXTRA_CHANNEL_ID", roomId);
		intent.putExtra("EXTRA_OPEN_TYPE", 2);
		intent.putExtra("VideoChatNick", receiverContact.getShowName());
		intent.putExtra("VideoChatAvatarUrl", receiverContact.getAvatarPath());
		intent.putExtra("EXTRA_ACCOUNT", sendId);
		intent.putExtra("EXTRA_TARGET_ID", receiverId);
		intent.putExtra("user_context", userContext);
		intent.putExtra("EXTRA_INTRODUCTION", introduction);
		intent.putExtra("EXTRA_TITLE", title);
		context.startActivity(intent);

	}

}
