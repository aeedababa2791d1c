/*
 * Customizes the OpenIM chat page by overriding the hooks of IMChattingPageOperateion, which the
 * kit calls with the current fragment, message and conversation. Custom and custom-system messages
 * are mapped to view types, either from a YWBaseModel attached as extra data or from a "type"
 * field in their JSON content, and getCustomView then inflates the matching layout and fills a
 * holder cached in the row's tag. The long-press and number-click hooks show item dialogs, and
 * their listeners match the chosen item back by its label text. The reply bar keeps the camera and
 * album items and adds two items that open the goods and walking-date screens for a one-to-one
 * contact. A static flag, toggled from the long-press menu and read by useInCallMode, selects
 * earpiece or speaker playback for voice messages.
 */
package com.taobao.xlab.yzk17.openim.sample;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.GoodsInfo;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.DateActivity;
import com.taobao.xlab.yzk17.activity.good.GoodActivity;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.openim.holder.YWAddFriendHolder;
import com.taobao.xlab.yzk17.openim.holder.YWAuctionHolder;
import com.taobao.xlab.yzk17.openim.holder.YWDateAbortHolder;
import com.taobao.xlab.yzk17.openim.holder.YWDateAcceptHolder;
import com.taobao.xlab.yzk17.openim.holder.YWDateHolder;
import com.taobao.xlab.yzk17.openim.holder.YWDateResultBackHolder;
import com.taobao.xlab.yzk17.openim.holder.YWDateResultHolder;
import com.taobao.xlab.yzk17.openim.holder.YWHitTextHolder;
import com.taobao.xlab.yzk17.openim.holder.YWRecipeHolder;
import com.taobao.xlab.yzk17.openim.model.YWBaseModel;
import com.taobao.xlab.yzk17.openim.service.YWMessageService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each overridden hook either returns its own result or falls back to the superclass default, so
 * any hook left to super keeps the kit's stock behavior.
 */
public class YWChattingOperationSample extends IMChattingPageOperateion {

	private static final String TAG = "ChattingOperationCustomSample";
	public static int count = 1;
	/**
	 * Static, so the earpiece or speaker choice is shared by every chat page in the process and
	 * outlives any one instance; it starts false.
	 */
	private static boolean mUserInCallMode = false;
	/**
	 * Ids given to the two reply bar items this class adds, distinct from each other and from the
	 * built-in ids 6001 to 6003 handled below.
	 */
	private static int REPLYBAR_CART_ITEM_ID = 1;
	private static int REPLYBAR_DATE_ITEM_ID = 2;
	//是否编译了短视频sdk
	private static boolean compiledShortVideoLibrary = false;
	/**
	 * Set to true by either branch of haveShortVideoLibrary, so the reflective class lookup runs
	 * at most once per process and later calls return the cached result.
	 */
	private static boolean haveCheckedShortVideoLibrary = false;
	/**
	 * Read once from the helper singleton when the instance is built; getShowName uses it for the
	 * profile callbacks and the IM contact manager.
	 */
	YWIMKit mIMKit = YWSampleHelper.getInstance().getIMKit();

	/**
	 * Only hands the pointcut to the superclass; no other state is set here.
	 */
	public YWChattingOperationSample(Pointcut pointcut) {
		super(pointcut);

	}

	@Override
	public boolean onUrlClick(Fragment fragment, YWMessage message, String link, YWConversation conversation) {
		// Shows a toast with the raw link, then opens it through ACTION_VIEW; returning true tells
		// the kit the click is handled.
		IMNotificationUtils.getInstance().showToast(fragment.getActivity(), "用户点击了url:" + link);
		String url = "";
		if (!link.startsWith("http")) {
			url = "http://" + link;
		}
		else {
			url = link;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		fragment.startActivity(intent);
		return true;
	}

	@Override
	public boolean showDefaultBarItems(YWConversation conversation) {
		// Keeps the kit's default reply bar items shown for every conversation.
		return true;
	}

	@Override
	public boolean onMessageClick(Fragment fragment, YWMessage message) {
		// Returning false leaves ordinary message clicks to the kit's own handling.
		return false;
	}
	//如果用户自定义了长按事件,请返回true
	@Override
	public boolean onMessageLongClick(final Fragment fragment, final YWMessage message) {
		// The menu always offers delete, adds copy for text messages and a playback-mode toggle
		// for voice messages; the listener matches the picked item by its label, so a label
		// changed here must be changed in the listener too. The dialog is built for any non-null
		// message, whatever the return value below.
		final Activity context = fragment.getActivity();
		if (message != null) {

			final List<String> operationList = new ArrayList<String>();
			operationList.add("删除");
			// 0: 文本消息
			if (message.getSubType() == 0) {
				operationList.add("复制");
			}
			// 2: 语音消息
			if (message.getSubType() == 2) {
				String sendMode;
				// The label names the mode the toggle switches to: while earpiece mode is on it
				// offers the speaker, otherwise the earpiece.
				if (mUserInCallMode) {
					sendMode = "使用扬声器模式";
				}
				else {
					sendMode = "使用听筒模式";
				}
				operationList.add(sendMode);
			}
			// Copying into an array of exact size lets the click listener index the chosen item
			// directly by which.
			final String[] items = new String[operationList.size()];
			operationList.toArray(items);
			YWIMKit imkit = YWSampleHelper.getInstance().getIMKit();
			// Looked up by the message's conversation id and may be null; then delete shows a
			// failure toast and getShowName returns at once without a name for the title.
			final YWConversation conversation = imkit.getConversationService().getConversationByConversationId(message.getConversationId());
			new WxAlertDialog.Builder(context)
					.setTitle(getShowName(conversation))
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Guards the array index before any label comparison.
							if (which < items.length) {
								if ("删除".equals(items[which])) {
									if (conversation != null) {
										conversation.getMessageLoader().deleteMessage(message);
									}
									else {
										IMNotificationUtils.getInstance().showToast(context,
												"删除失败，请稍后重试");
									}

								}
								else if ("复制".equals(items[which])) {
									android.text.ClipboardManager clip =
											(android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
									// Null or empty content is not copied; NullPointerException
									// and IllegalStateException from setText are caught and
									// printed so a failed copy does not throw out of the dialog.
									String c = message.getMessageBody().getContent();
									if (!TextUtils.isEmpty(c)) {
										try {
											clip.setText(c);
										} catch (NullPointerException e) {
											e.printStackTrace();
										} catch (IllegalStateException e) {
											e.printStackTrace();
										}
									}
								}
								else if ("使用扬声器模式".equals(items[which]) || "使用听筒模式".equals(items[which])) {
									// Flips the shared static flag, so useInCallMode returns the
									// new value from then on for every chat page.
									if (mUserInCallMode) {
										mUserInCallMode = false;
									}
									else {
										mUserInCallMode = true;
									}
								}
							}
						}
					}).setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			}).create().show();

		}
		// Subtype 8 returns true at once; otherwise subtypes 0 to 4 and the custom types 66 and 17
		// return true and every other subtype returns false.
		if (message.getSubType() == 8) {
			return true;
		}

		return (message.getSubType() == 0 || message.getSubType() == 4 ||
				message.getSubType() == 1 || message.getSubType() == 3 || message.getSubType() == 2) ? true
				: (message.getSubType() == 66 || message.getSubType() == 17);
	}

	/**
	 * Resolves a title for the conversation: a tribe conversation uses the tribe name, and a
	 * one-to-one conversation starts from the contact's user id as the fallback. If a cross-app
	 * profile callback is registered it is asked with user id and app key, otherwise the
	 * single-app callback is asked with the user id alone; the plain callback is never consulted
	 * when the cross one exists.
	 */
	public String getShowName(YWConversation conversation) {
		String showName = "";
		if (conversation == null) {
			return showName;
		}

		if (conversation.getConversationType() == YWConversationType.Tribe) {
			showName = ((YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeName();
		}
		else {
			IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
			String userId = contact.getUserId();
			showName = userId;
			String appKey = contact.getAppKey();

			IYWCrossContactProfileCallback crossProfileCallback = mIMKit.getCrossProfileCallback();
			if (crossProfileCallback != null) {
				IYWContact open_contact = crossProfileCallback.onFetchContactInfo(userId, appKey);
				// A non-empty show name from a profile callback wins and returns at once; a null
				// contact or an empty name falls through to the IM contact lookup.
				if (open_contact != null && !TextUtils.isEmpty(open_contact.getShowName())) {
					showName = open_contact.getShowName();
					return showName;
				}
			}
			else {
				IYWContactProfileCallback profileCallback = mIMKit.getProfileCallback();
				if (profileCallback != null) {
					IYWContact open_contact = profileCallback.onFetchContactInfo(userId);
					if (open_contact != null && !TextUtils.isEmpty(open_contact.getShowName())) {
						showName = open_contact.getShowName();
						return showName;
					}
				}
			}

			//从IM联系人中获取昵称
			IYWContact IMContact = mIMKit.getIMCore().getContactManager()
					.getWXIMContact(userId);
			// Last chance: the IM contact's show name replaces the user id only when it is
			// non-empty, so with no callback result and no IM contact the user id is returned.
			if (IMContact != null && !TextUtils.isEmpty(IMContact.getShowName())) {
				showName = IMContact.getShowName();
			}

		}
		return showName;
	}

	@Override
	public int getFastReplyResId(YWConversation conversation) {
		// Background drawable for the fast reply button, the same for every conversation.
		return R.drawable.aliwx_reply_bar_face_bg;
	}

	@Override
	public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {

		return false;
	}

	@Override
	public int getRecordResId(YWConversation conversation) {
		return 0;
	}

	@Override
	public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
		return false;
	}

	@Override
	public GoodsInfo getGoodsInfoFromUrl(Fragment fragment, YWMessage ywMessage, final String sUrl, YWConversation conversation) {
		return null;
	}

	@Override
	public View getCustomUrlView(Fragment fragment, YWMessage ywMessage, String goodsId, YWConversation conversation) {
		return null;
	}

	//返回true，可以用听筒模式听语音
	@Override
	public boolean useInCallMode(Fragment fragment, YWMessage ywMessage) {
		// Reports the flag toggled from the long-press menu, so voice playback mode follows the
		// user's last choice.
		return mUserInCallMode;
	}

	@Override
	public int getCustomViewTypeCount() {
		// Delegates to YWBaseModel so the count stays tied to the same type constants that
		// getCustomViewType returns.
		return YWBaseModel.typeCount();

	}

	@Override
	public int getCustomViewType(YWMessage message) {
		// 66: 自定义消息, 17: 自定义系统消息
		if (message.getSubType() == 66 || message.getSubType() == 17) {
			// A message that already carries a YWBaseModel as extra data uses that model's type
			// directly and skips JSON parsing.
			Object object = message.getMessageBody().getExtraData();
			if (object != null && object instanceof YWBaseModel) {
				return ((YWBaseModel) object).getType();
			}
			String type = null;
			// Any failure here, such as null or non-JSON content or a missing "type" key, is
			// swallowed and leaves type null, so the message falls through to the superclass.
			try {
				String content = message.getMessageBody().getContent();
				JSONObject obj = new JSONObject(content);
				type = obj.getString("type");
			} catch (Exception e) {
			}
			// Exact, case-sensitive match against CustomMessageType; for example content
			// {"type":"Recipe"} yields TypeRecipe, while "recipe" or an unlisted value reaches
			// super.
			if (!TextUtils.isEmpty(type)) {
				if (type.equals(CustomMessageType.HIT_TEXT)) {
					return YWBaseModel.TypeHitText;
				} else if (type.equals(CustomMessageType.RECIPE)) {
					return YWBaseModel.TypeRecipe;
				} else if (type.equals(CustomMessageType.AUCTION)) {
					return YWBaseModel.TypeAuction;
				} else if (type.equals(CustomMessageType.DATE)) {
					return YWBaseModel.DateStep;
				} else if (type.equals(CustomMessageType.ADD_FRIEND)) {
					return YWBaseModel.AddFriend;
				} else if (type.equals(CustomMessageType.DATE_ACCEPT)) {
					return YWBaseModel.DateAccept;
				} else if (type.equals(CustomMessageType.DATE_ABORT)) {
					return YWBaseModel.DateAbort;
				} else if (type.equals(CustomMessageType.DATE_RESULT)) {
					return YWBaseModel.DateResult;
				} else if (type.equals(CustomMessageType.DATE_RESULT_BACKWARD)) {
					return YWBaseModel.DateResultBackward;
				}
			}
		}
		// Reached for non-custom subtypes and for custom ones whose type is missing or unknown.
		return super.getCustomViewType(message);
	}

	@Override
	public boolean needHideHead(int type) {
		// Recipe, add-friend, date-abort, date-result and backward-result rows are drawn without
		// the sender's head; every other type defers to the kit.
		if (type == YWBaseModel.TypeRecipe || type == YWBaseModel.AddFriend || type == YWBaseModel.DateAbort ||
				type == YWBaseModel.DateResult || type == YWBaseModel.DateResultBackward) {
			return true;
		}
		return super.needHideHead(type);
	}

	@Override
	public boolean needHideName(int type) {
		return super.needHideName(type);
	}

	@Override
	public View getCustomView(Fragment fragment, YWMessage ywMessage, View convertView, final int viewType, YWContactHeadLoadHelper contactHeadLoadHelper) {
		// Every branch follows one pattern: a fresh row inflates its layout, builds the holder and
		// stores it in the tag, while a recycled row reuses the tag's holder. The cast assumes a
		// recycled view was created for the same viewType; a row of another type would fail the
		// cast.
		if (viewType == YWBaseModel.TypeHitText) {
			YWHitTextHolder holder;
			if (convertView == null) {

				convertView = View.inflate(fragment.getActivity(), R.layout.im_mask_text_item, null);

				holder = new YWHitTextHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWHitTextHolder) convertView.getTag();
			}
			// Tells the holder whether the current user sent the message; the add-friend,
			// date-abort and both date-result holders are filled without this flag.
			boolean isSendCenter = YWMessageService.isSelfMessage(ywMessage);
			holder.fill(fragment, ywMessage, isSendCenter);

		} else if (viewType == YWBaseModel.TypeRecipe) {
			YWRecipeHolder holder;
			if (convertView == null) {
				convertView = View.inflate(fragment.getActivity(), R.layout.im_recipe_item, null);

				holder = new YWRecipeHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWRecipeHolder) convertView.getTag();
			}
			boolean isSendCenter = YWMessageService.isSelfMessage(ywMessage);
			holder.fill(fragment, ywMessage, isSendCenter);
		} else if (viewType == YWBaseModel.TypeAuction) {
			YWAuctionHolder holder;
			if (convertView == null) {
				convertView = View.inflate(fragment.getActivity(), R.layout.im_auction_item, null);

				holder = new YWAuctionHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWAuctionHolder) convertView.getTag();
			}
			boolean isSendCenter = YWMessageService.isSelfMessage(ywMessage);
			holder.fill(fragment, ywMessage, isSendCenter);
		} else if (viewType == YWBaseModel.DateStep) {
			YWDateHolder holder;
			if (convertView == null) {
				convertView = View.inflate(fragment.getActivity(), R.layout.im_date, null);

				holder = new YWDateHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWDateHolder) convertView.getTag();
			}
			boolean isSendCenter = YWMessageService.isSelfMessage(ywMessage);
			// The date holder is filled without the fragment, unlike the other holders that take
			// one.
			holder.fill(ywMessage, isSendCenter);
		} else if (viewType == YWBaseModel.AddFriend) {
			YWAddFriendHolder holder;
			if (convertView == null) {
				convertView = View.inflate(fragment.getActivity(), R.layout.im_empty_tip, null);

				holder = new YWAddFriendHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWAddFriendHolder) convertView.getTag();
			}
			holder.fill(ywMessage);
		} else if (viewType == YWBaseModel.DateAccept) {
			YWDateAcceptHolder holder;
			if (convertView == null) {
				convertView = View.inflate(fragment.getActivity(), R.layout.im_date_accept, null);

				holder = new YWDateAcceptHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWDateAcceptHolder) convertView.getTag();
			}
			boolean isSendCenter = YWMessageService.isSelfMessage(ywMessage);
			holder.fill(fragment, ywMessage, isSendCenter);
		} else if (viewType == YWBaseModel.DateAbort) {
			YWDateAbortHolder holder;
			if (convertView == null) {
				convertView = View.inflate(fragment.getActivity(), R.layout.im_date_abort, null);

				holder = new YWDateAbortHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWDateAbortHolder) convertView.getTag();
			}
			holder.fill(fragment, ywMessage);
		} else if (viewType == YWBaseModel.DateResult) {
			YWDateResultHolder holder;
			if (convertView == null) {
				convertView = View.inflate(fragment.getActivity(), R.layout.im_date_result, null);

				holder = new YWDateResultHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWDateResultHolder) convertView.getTag();
			}
			holder.fill(fragment, ywMessage);
		} else if (viewType == YWBaseModel.DateResultBackward) {
			YWDateResultBackHolder holder;
			if (convertView == null) {
				convertView = View.inflate(fragment.getActivity(), R.layout.im_date_result_back, null);

				holder = new YWDateResultBackHolder(convertView, fragment.getActivity());
				convertView.setTag(holder);
			} else {
				holder = (YWDateResultBackHolder) convertView.getTag();
			}
			holder.fill(fragment, ywMessage);
		}
		else {
			// Unknown types return the superclass view directly instead of the shared return
			// below.
			return super.getCustomView(fragment, ywMessage, convertView, viewType, contactHeadLoadHelper);
		}
		return convertView;
	}

	//消息中是否允许双击事件
	@Override
	public boolean enableDoubleClickEnlargeMessageText(Fragment fragment) {
		return true;
	}

	//消息中的手机号码或者qq如果有单独处理，请返回true
	@Override
	public boolean onNumberClick(final Activity activity, final String clickString, final View widget) {
		// Offers call, add to phone contacts and copy for a tapped number; returning true tells
		// the kit not to run its own handling. ACTION_DIAL only opens the dialer with the number
		// filled in and does not place the call.
		final ArrayList<String> operationList = new ArrayList<String>();
		operationList.add("呼叫");
		operationList.add("添加到手机通讯录");
		operationList.add("复制到剪贴板");
		final String[] items = new String[operationList.size()];
		operationList.toArray(items);
		Dialog alertDialog = new WxAlertDialog.Builder(activity)
				.setItems(items,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								if (TextUtils.equals(items[which], "呼叫")) {
									Intent intent = new Intent(Intent.ACTION_DIAL);
									intent.setData(Uri.parse("tel:" + clickString));
									activity.startActivity(intent);
								} else if (TextUtils.equals(items[which], "添加到手机通讯录")) {
									// Each setType call replaces the previous one, so the intent
									// carries only the last MIME type, with the number put under
									// the Insert PHONE extra.
									Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
									intent.setType("vnd.android.cursor.item/person");
									intent.setType("vnd.android.cursor.item/contact");
									intent.setType("vnd.android.cursor.item/raw_contact");
									intent.putExtra(
											ContactsContract.Intents.Insert.PHONE,
											clickString);
									activity.startActivity(intent);
								} else if (TextUtils.equals(items[which], "复制到剪贴板")) {
									ClipboardManager cmb = (ClipboardManager) activity
											.getSystemService(Context.CLIPBOARD_SERVICE);
									cmb.setText(clickString);
								}
							}

						}).create();
		// The dialog can be closed with back or a tap outside; the dismiss listener below runs for
		// those closes as well as after a choice.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);

		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Redraws the tapped widget once the dialog closes, however it was closed.
				widget.invalidate();
			}
		});

		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
		return true;
	}

	@Override
	public List<ReplyBarItem> getCustomReplyBarItemList(final Fragment fragment, final YWConversation conversation, List<ReplyBarItem> list) {
		// Builds a new list from the kit's defaults: the camera item is put first, the album item
		// is appended with its label, the hide item is flagged and left out, and any other default
		// item is dropped. The goods and date items follow, so defaults in the order album,
		// camera, hide end as camera, album, goods, date.
		List<ReplyBarItem> replyBarItemList = new ArrayList<ReplyBarItem>();
		for (ReplyBarItem replyBarItem : list) {
			// 6001: 拍照, 6002: 相册, 6003: 隐藏
			if (replyBarItem.getItemId() == 6001) {
				replyBarItem.setNeedHide(false);
				// Clears the custom click listener on the kept camera and album items.
				replyBarItem.setOnClicklistener(null);
				replyBarItem.setItemImageRes(R.drawable.toolbar_more_btn_camera);
				replyBarItemList.add(0, replyBarItem);
			} else if (replyBarItem.getItemId() == 6002) {
				replyBarItem.setNeedHide(false);
				replyBarItem.setOnClicklistener(null);
				replyBarItem.setItemImageRes(R.drawable.toolbar_more_btn_image);
				replyBarItem.setItemLabel("相册");
				replyBarItemList.add(replyBarItem);
			} else if (replyBarItem.getItemId() == 6003) {
				replyBarItem.setNeedHide(true);
			}
		}
		ReplyBarItem replyBarItem = new ReplyBarItem();
		replyBarItem.setItemId(REPLYBAR_CART_ITEM_ID);
		replyBarItem.setItemImageRes(R.drawable.toolbar_more_btn_shoppingcart);
		replyBarItem.setItemLabel("宝贝");
		replyBarItem.setOnClicklistener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Only one-to-one conversations act; in a tribe conversation the tap does nothing.
				if (!(conversation.getConversationBody() instanceof YWP2PConversationBody)) {
					return;
				}
				IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
				// The contact's user id is passed to GoodActivity under the "nick" extra, with
				// "from" set to "friend".
				String nick = contact.getUserId();
				Intent intent = new Intent(fragment.getContext(), GoodActivity.class);
				intent.putExtra("from", "friend");
				intent.putExtra("nick", nick);
				fragment.getContext().startActivity(intent);
			}
		});
		replyBarItemList.add(replyBarItem);

		ReplyBarItem replyBarItemDate = new ReplyBarItem();
		replyBarItemDate.setItemId(REPLYBAR_DATE_ITEM_ID);
		replyBarItemDate.setItemImageRes(R.drawable.toolbar_more_icon_vs_btn);
		replyBarItemDate.setItemLabel("约步");
		replyBarItemDate.setOnClicklistener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!(conversation.getConversationBody() instanceof YWP2PConversationBody)) {
					return;
				}
				IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
				// Re-fetches the contact's profile through the logged-in user context; a null
				// profile skips navigation.
				contact = IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(),contact.getUserId(),contact.getAppKey());

				if(contact!=null) {
					// The profile is cast to YWUserProfile.UserInfo to reach the avatar path and
					// taobao id; "taobaoNick" receives the user id.
					YWUserProfile.UserInfo userinfo = (YWUserProfile.UserInfo) contact;
					//跳转到约吧
					Intent intent = new Intent(fragment.getContext(), DateActivity.class);
					intent.putExtra("taobaoNick", userinfo.getUserId());
					intent.putExtra("avatar", userinfo.getAvatarPath());
					intent.putExtra("userId", userinfo.getTaobaoId());
					fragment.getContext().startActivity(intent);
				}
			}
		});
		return replyBarItemList;
	}

	private boolean haveShortVideoLibrary() {
		// Probes the class once by reflection and caches both the answer and the fact that it was
		// checked in static fields; a missing class prints its stack trace and yields false.
		if (!haveCheckedShortVideoLibrary) {
			try {
				Class.forName("com.im.IMRecordVideoActivity");
				compiledShortVideoLibrary = true;
				haveCheckedShortVideoLibrary = true;
			} catch (ClassNotFoundException e) {
				compiledShortVideoLibrary = false;
				haveCheckedShortVideoLibrary = true;
				e.printStackTrace();
			}
		}
		return compiledShortVideoLibrary;
	}

	/**
	 * Values of the JSON "type" field that getCustomViewType compares exactly, so changing a
	 * string here stops older messages that carry the previous value from getting their custom
	 * view.
	 */
	public class CustomMessageType {

		public static final String HIT_TEXT = "Hit_Text";
		public static final String RECIPE = "Recipe";
		public static final String AUCTION = "Auction";
		public static final String DATE = "date_step";
		public static final String ADD_FRIEND = "add_friend";
		public static final String DATE_ACCEPT = "date_accept";
		public static final String DATE_ABORT = "date_abort";
		public static final String DATE_RESULT = "pk_steps_result";
		public static final String DATE_RESULT_BACKWARD = "pk_steps_result_backward";

	}

	//返回自定义时间
	@Override
	public String getCustomTimeString(Fragment fragment, YWConversation conversation, String time) {

		return "";
	}

	//返回自定义系统消息内容
	@Override
	public String getSystemMessageContent(Fragment fragment, YWConversation conversation, String msg) {

		return "";
	}

	//返回消息靠左或者靠右显示
	@Override
	public int getMessageShowAtLeftOrRight(Fragment fragment, YWMessage ywMessage, YWConversation conversation, String imBaseId) {

		return 0;
	}

	@Override
	public boolean onSendButtonClick(Fragment fragment, YWConversation conversation, String content) {

		return false;
	}

	@Override
	public boolean onResendMessage(Fragment fragment, YWMessage message, YWConversation conversation) {
		message.getMsgId();


		return false;
	}

}
