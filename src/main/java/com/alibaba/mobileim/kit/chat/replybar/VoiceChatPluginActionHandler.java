/*
 * Handles a tap on a reply-bar chat item with the same steps as the video handler: badge flag,
 * analytics event, network check, first-use toast, and dispatch by conversation type, with tribe
 * chats going to a friend picker. Its startVideoChat differs: it shows a list dialog where the
 * user picks video or voice. The video choice launches the plugin's call activity only when the
 * plugin is present, and the voice choice launches VoiceChatActivity. Both choices send the same
 * intent extras. It uses the same badge and first-use preference keys as the video handler, so a
 * tap in either handler marks both.
 */
package com.alibaba.mobileim.kit.chat.replybar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.chat.presenter.NormalChattingDetailPresenter;
import com.alibaba.mobileim.kit.chat.widget.GridViewAdapter;
import com.alibaba.mobileim.kit.chat.widget.GridViewFragment;
import com.alibaba.mobileim.ui.selectfriend.SelectFriendsActivity;
import com.alibaba.mobileim.ui.voicechat.VoiceChatActivity;
import com.alibaba.mobileim.utility.UserContext;
import com.alibaba.mobileim.xplugin.videochat.VideoChatPluginKitFactoryMgr;
import com.alibaba.mobileim.xplugin.videochat.interfacex.IXVideoChatPluginKitFactory;
import com.alibaba.sdk.android.R;
import com.alibaba.wxlib.util.IMPrefsTools;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceChatPluginActionHandler implements
		YWReplyBarPluginItemHandler {
	private static final String TAG = "VideoChatPluginActionHa";
	
	private final ReplyBarItem replyBarItem;
	private final ChattingFragment fragment;
	private final UserContext userContext;
	private final GridViewAdapter gridViewAdapter;
	/**
	 * Supplies the conversation whose type selects the path and whose id is used as the call
	 * target.
	 */
	private NormalChattingDetailPresenter presenter;
	/**
	 * Receives the friend picker's result, since the picker is started from this fragment.
	 */
	private GridViewFragment gridFragment;

	public VoiceChatPluginActionHandler(ReplyBarItem replyBarItem,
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
		// The key is shared with the video handler and only set to true, so once either item is
		// tapped this write and the grid refresh no longer happen.
		if(videoNew == false){
				IMPrefsTools.setBooleanPrefs(fragment.getActivity(), "VIDEOCHATITEMNEW", true);
			  if(gridViewAdapter != null){
				gridViewAdapter.notifyDataSetChanged();
              }
		}
		
		
		// Catching Throwable keeps any tracker failure from interrupting the network checks that
		// follow.
		try{
			UTHitBuilders.UTCustomHitBuilder lHitBuilder = new UTHitBuilders.UTCustomHitBuilder("StartVideoChat");
			UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());
		}catch(Throwable e) {
			WxLog.e(TAG, "UT Throwable",e);
		}
		
		
		// Three cases: commu_null shows an alert, commu_net or commu_wap ask for confirmation, and
		// every other type goes through the first-use check.
		WXType.WXCommuType wXCommuType = HttpChannel.getInstance().getCommuType();
		if (wXCommuType == WXType.WXCommuType.commu_null) {
			WxAlertDialog.Builder builder = new WxAlertDialog.Builder(fragment
					.getActivity());
			// Non-cancelable with a single dismiss button, so a user without network cannot reach
			// the call dialog.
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
										// Confirming goes straight to dispatch, bypassing the
										// first-use flag checked in the other branch.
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
				// An empty short id skips the check. Otherwise the key is the uid plus
				// "_IsVideoChatUsed", the same key as in the video handler, so the first tap on
				// either handler consumes it.
				String uid = userContext.getShortUserId();
				if (!TextUtils.isEmpty(uid)) {
					SharedPreferences sharedPreferences = IMPrefsTools
							.getDefaultPreferences(IMChannel.getApplication());
					boolean isVideoChatUsed = sharedPreferences.getBoolean(uid
							+ "_IsVideoChatUsed", false);
					if (!isVideoChatUsed) {
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putBoolean(uid + "_IsVideoChatUsed", true);
						// The write is visible in memory immediately, so the next tap proceeds to
						// handVideoChatClick instead of showing the toast again.
						editor.apply();
						Toast.makeText(fragment.getActivity(),
								"请提醒对方安装最新版旺信或千牛",
								Toast.LENGTH_SHORT).show();
						// Returning here means the first tap only shows the toast; no dialog or
						// call follows.
						return;
					}
				}
				handVideoChatClick(replyBarItem);
			}
		}
	}
	
	private void handVideoChatClick(ReplyBarItem replyBarItem) {
		// optLong gives 0 when the UserId key is absent, and a parse failure also leaves 0.
		// startVideoChat then replaces 0 with a random id.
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
		// Only P2P, SHOP and Tribe conversations react; any other type does nothing.
		if (ywConversation.getConversationType() == YWConversationType.P2P
				|| ywConversation.getConversationType() == YWConversationType.SHOP) {
			if (!TextUtils.isEmpty(json)) {
				try {
					// Title and introduction default to "" via optString. If the JSON fails to
					// parse here, the stack trace is printed and no dialog appears.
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

				// Passing 0 as the user id makes startVideoChat generate a random room prefix.
				startVideoChat(fragment.getActivity(), presenter.getConversation(),
						userContext.getLongUserId(), presenter.getConversation()
								.getConversationId(), "","", 0);
			}

		} else if (ywConversation.getConversationType() == YWConversationType.Tribe) {
			// The picker allows up to 10 choices from the current tribe's members, with the tribe
			// list hidden.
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
				// A missing argument reads as 0.
				long tribeId = bundle.getLong("extraTribeId");
				intent.putExtra("tribeId", tribeId);
			}
			// The result returns through gridFragment's onActivityResult with request code 32698.
			gridFragment.startActivityForResult(intent, 32698);
		}
	}
	
	/**
	 * The parameters are final because the dialog listener below captures them and runs later,
	 * when the user picks an item.
	 */
	private void startVideoChat(final Context context, YWConversation conversation,
			final String sendId, final String receiverId, final String introduction, final String title, final long UserIdParam) {

		
		// With no kit or contact service for sendId, the method returns before any dialog is
		// shown.
		final YWIMKit imkit = YWAPI.getIMKitInstance(sendId);
		
		if (imkit == null) {
			return;
		}
		final IYWContactService yWContactService = imkit.getContactService();
		if (yWContactService == null) {
			return;
		}

		
		// The item order matters: index 0 is handled as video and index 1 as voice in the listener
		// below.
		String[] strs = {"视频聊天","语音聊天"};

		
		// Without a user id from the item data, use a random one for the room id
		long temp = UserIdParam;
		// nextInt can be negative, so Math.abs is applied; for example, -42 becomes 42 and gives a
		// room id such as "42_5000".
		if (temp == 0) {
			Random ran = new Random();
			temp = Math.abs(ran.nextInt());
		}
		// A separate final copy is needed because the anonymous listener cannot capture the
		// reassigned temp.
		final long UserId = temp;
		
		AlertDialog alertDialog = new WxAlertDialog.Builder(context)

		.setItems(strs, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if(which == 0){
					// The profile lookup and room id are computed at pick time, so the millis in
					// the room id reflect when the user chose, not when the dialog opened.
					IYWContact receiverContact = yWContactService.getContactProfileInfo(
							AccountUtils.getShortUserID(receiverId),
							imkit.getIMCore().getAppKey());
					
					String roomId = UserId + "_" + System.currentTimeMillis();
					
					
					
					IXVideoChatPluginKitFactory pluginFactory = VideoChatPluginKitFactoryMgr
							.getInstance().getPluginFactory();
					// Unlike the video handler, a missing plugin here ends the tap silently: no
					// exception and no fallback to voice.
					if (pluginFactory != null) {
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
				} else if(which == 1){
					IYWContact receiverContact = yWContactService.getContactProfileInfo(
							AccountUtils.getShortUserID(receiverId),
							imkit.getIMCore().getAppKey());
					
					String roomId = UserId + "_" + System.currentTimeMillis();
					
					// Voice uses a local activity instead of the plugin factory, so this choice
					// works without the video plugin, and it receives the same extras as the video
					// intent.
					Intent intent = new Intent(context,VoiceChatActivity.class);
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

		}).create();

		
		
		// Tapping outside the list dismisses it without starting either kind of call.
		alertDialog.setCanceledOnTouchOutside(true);

		alertDialog.show();

	}
}
