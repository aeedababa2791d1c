/*
 * Customizes an IM kit's chat page through hooks the kit calls while it builds and refreshes that
 * page. These hooks cover message bubbles and image masking, the title bar, a banner for tribe
 * chats, item padding, input bar styling, text colors and the long-press menu. Three fields carry
 * state between calls. `taobaoId` is filled while the title view is built and is read later by the
 * home button's click handler. `mIsMyComputerConv` comes from the intent in `onStart`. The biz
 * service arrives through `onInitFinished`. Most other hooks return fixed resource ids or flags.
 */
package com.taobao.xlab.yzk17.openim.sample;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;
import com.alibaba.mobileim.ui.common.clipboard.ClipboardEditText;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.alibaba.mobileim.utility.YWIMImageUtils;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePageActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class YWChattingUISample extends IMChattingPageUI {
  /**
   * Set from the "extraMyComputer" intent extra in onStart (false when absent) and exposed through
   * isMyComputerConv.
   */
  private boolean mIsMyComputerConv;
  /**
   * Stored when the kit reports init finished; no shown method reads it.
   */
  private IMChattingBizService chattingBizService;
  /**
   * Zero means no id is known, and the home button navigates only when this is positive. Only
   * getCustomTitleView writes it, and only when it falls back to a profile lookup that returns a
   * contact with a show name.
   */
  private long taobaoId = 0;

  public YWChattingUISample(Pointcut connect) {
    super(connect);
  }

  @Override
  public void init(Fragment fragment, YWConversation conversation) {

  }

  @Override
  public int getMsgBackgroundResId(YWConversation conversation, YWMessage msg, boolean isSelfMsg) {
    // Sub types 66 and 17 return -1, so those messages get no bubble resource. Every other sub
    // type gets the right bubble for the user's own messages and the left bubble for others.
    int msgSubType = msg.getSubType();
    if (msgSubType == 66
        || msgSubType == 17) {
      return -1;
    } else {
      return isSelfMsg ? R.drawable.chat_bubble_right : R.drawable.chat_bubble_left;
    }
  }

  @Override
  public int getRightCustomMsgBackgroundResId(YWConversation conversation) {
    // Custom messages on both sides get -1, so no bubble resource is supplied for them.
    return -1;
  }

  @Override
  public int getLeftCustomMsgBackgroundResId(YWConversation conversation) {
    return -1;
  }

  @Override
  public int getLeftImageMsgBackgroundResId() {
    return R.drawable.chat_bubble_left;
  }

  @Override
  public int getRightImageMsgBackgroundResId() {
    // Both image sides use the left bubble drawable, matching the mask shape built in
    // processBitmapOfLeftImageMsg.
    return R.drawable.chat_bubble_left;
  }

  @Override
  public boolean needRoundChattingImage() {
    // Asking the kit for rounded chat images leads it to the bitmap processing hooks below.
    return true;
  }

  @Override
  public Bitmap processBitmapOfLeftImageMsg(Bitmap originBitmap) {
    //创建一个位图，位图的存储格式为Bitmap.Config中的某个值，
    //常见的格式有ARGB_8888(设置一个像素占用4byte)，还有一种压缩格式RGB_565（一个像素占用2字节）
    Bitmap maskedBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    //显示一个.9后缀名为Bitmap形式的资源,ninepatch已经拥有填充bitmap的各种信息
    Bitmap distBitmap = YWIMImageUtils.getFromCacheOrDecodeResource(R.drawable.chat_bubble_left);
    // The nine-patch chunk stored in the decoded drawable lets the bubble stretch to any image
    // size without distorting its corners and tail.
    NinePatch np = new NinePatch(distBitmap, distBitmap.getNinePatchChunk(), null);
    //调用Bitmap为参数的构造函数
    Canvas canvas = new Canvas(maskedBitmap);
    Paint paint = new Paint();
    Rect rectSrc = new Rect(0, 0, originBitmap.getWidth(), originBitmap.getHeight());
    RectF rectDist = new RectF(0, 0, originBitmap.getWidth(), originBitmap.getHeight());
    // The bubble is drawn first, stretched to the full image size. For a 200x150 image the bubble
    // fills 0,0 to 200,150 on a transparent 200x150 ARGB canvas.
    np.draw(canvas, rectDist);
    canvas.drawARGB(0, 0, 0, 0);
    //绘制模式，Mode为SRC_ATOP，只显示源图与目标位图相交的部分
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    // Source and destination are the same rectangle, so the image is copied pixel for pixel
    // without scaling.
    canvas.drawBitmap(originBitmap, rectSrc, rectSrc, paint);
    return maskedBitmap;
  }

  @Override
  public Bitmap processBitmapOfRightImageMsg(Bitmap originBitmap) {
    // Right-side images get exactly the same left-bubble mask.
    return processBitmapOfLeftImageMsg(originBitmap);
  }

  @Override
  public int getChattingBackgroundResId() {
    // Returns a color resource, not a drawable, as the page background.
    return R.color.chatBg;
  }

  @Override
  public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
    return false;
  }

  @Override
  public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
    // Inflating against a throwaway RelativeLayout with attachToRoot false gives the layout's root
    // params a parent type to resolve against without attaching the view anywhere.
    View view = inflater.inflate(R.layout.im_chatting_title, new RelativeLayout(context), false);
    view.setBackgroundColor(Color.parseColor("#ffffff"));
    TextView textView = (TextView) view.findViewById(R.id.title);
    String title = "";
    conversation.getConversationType();
    // P2P and SHOP chats both carry a P2P body, which is cast so the contact's name can be read.
    if (conversation.getConversationType() == YWConversationType.P2P || conversation.getConversationType() == YWConversationType.SHOP) {
      YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
      // The contact's own show name wins. Otherwise the title comes from the contact service's
      // profile for the same user id and app key.
      if (!TextUtils.isEmpty(conversationBody.getContact().getShowName())) {
        title = conversationBody.getContact().getShowName();
      } else {
        YWIMKit imKit = YWSampleHelper.getInstance().getIMKit();
        if (imKit != null) {
          IYWContact contact = imKit.getContactService().getContactProfileInfo(conversationBody.getContact().getUserId(), conversationBody.getContact().getAppKey());
          if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
            // The cast assumes the profile returned is a YWUserProfile.UserInfo, the only type
            // here that carries a Taobao id.
            YWUserProfile.UserInfo userInfo = (YWUserProfile.UserInfo) contact;
            title = userInfo.getShowName();
            taobaoId = userInfo.getTaobaoId();
          }
        }
      }
    } else if (conversation.getConversationBody() instanceof YWTribeConversationBody) {
      // Tribe chats are recognized by their body type and titled with the tribe name.
      title = ((YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeName();
    } else if (conversation.getConversationType() == YWConversationType.SHOP) {
      title = AccountUtils.getShortUserID(conversation.getConversationId());
    }
    // When no branch yields a name, the title stays empty.
    textView.setText(title);
    textView.setTextColor(Color.parseColor("#000000"));
    textView.setTextSize(18);

    //设置返回
    LinearLayout llBack = (LinearLayout) view.findViewById(R.id.llBack);
    ImageButton imgBtnHome = (ImageButton) view.findViewById(R.id.imgBtnHome);
    llBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Back simply finishes the activity hosting the chat fragment.
        fragment.getActivity().finish();
      }
    });
    imgBtnHome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This reads the field at click time, so it uses whatever the last title build stored. It
        // stays zero, and the tap does nothing, when the title came straight from the contact's
        // show name.
        if (taobaoId > 0) {
          IRouter.init(fragment.getActivity(), HomePageActivity.class)
              .put("intent_user_id", taobaoId)
              .navigate();
        }
      }
    });

    return view;
  }

  @Override
  public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage message) {
    return false;
  }

  @Override
  public String getImageSavePath(Fragment fragment, YWMessage message) {
    return null;
  }

  @Override
  public int getDefaultHeadImageResId() {
    return R.drawable.userimage_defult;
  }

  @Override
  public boolean isNeedRoundRectHead() {
    return true;
  }

  @Override
  public int getRoundRectRadius() {
    return 60;
  }

  @Override
  public float getRoundRadiusDps() {
    return 60;
  }

  @Override
  public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
    // Continues only when the intent exists and carries both the tribe id and the conversation
    // type extras.
    if (!(intent == null || !intent.hasExtra("extraTribeId") || !intent.hasExtra("conversationType"))) {
      long mTribeId = intent.getLongExtra("extraTribeId", 0);
      int conversationType = intent.getIntExtra("conversationType", -1);
      // A missing id reads as 0 and a missing type as -1, so either one rejects the banner.
      if (mTribeId <= 0 || conversationType != YWConversationType.Tribe.getValue()) {
        return null;
      } else {
        YWIMKit mIMKit = YWSampleHelper.getInstance().getIMKit();
        if (mIMKit == null) {
          return null;
        }
        YWTribe tribe = mIMKit.getTribeService().getTribe(mTribeId);
        // The banner appears only when the tribe is known locally and its receive type is 0. Its
        // text tells the user they have blocked this tribe's messages.
        if (tribe != null && tribe.getMsgRecType() == 0) {
          Activity context = fragment.getActivity();
          TextView view = new TextView(context);
          // The height comes from a dimension resource, and the top margin equals the title bar
          // height so the banner sits just under the title.
          ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.hint_text_view_height));
          lp.setMargins(0, (int) context.getResources().getDimension(R.dimen.title_bar_height), 0, 0);
          view.setLayoutParams(lp);
          view.setGravity(Gravity.CENTER);
          view.setBackgroundResource(R.color.colorDark);
          view.setText("你屏蔽了本群的消息，点击接收群消息");
          view.setTextColor(context.getResources().getColor(R.color.aliwx_common_bg_white_color));
          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
          });
          return view;
        }
      }
    }
    return null;
  }

  @Override
  public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
    // These are the same intent checks as getChattingFragmentCustomViewAdvice but without the
    // tribe lookup. This can return true while that method returns null, for a tribe that is
    // unknown, or when the kit is absent or the receive type is nonzero.
    if (!(intent == null || !intent.hasExtra("extraTribeId") || !intent.hasExtra("conversationType"))) {
      long mTribeId = intent.getLongExtra("extraTribeId", 0);
      int conversationType = intent.getIntExtra("conversationType", -1);
      if (mTribeId <= 0 || conversationType != YWConversationType.Tribe.getValue()) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Unblocks the tribe through the IM core and hides the given banner once the server call
   * succeeds.
   */
  private void receiveTribeMsg(YWTribe tribe, final View view) {
    YWSampleHelper.getInstance().getIMKit().getIMCore().getTribeService().unblockTribe(tribe, new IWxCallback() {
      @Override
      public void onSuccess(Object... result) {
        // Posting to the main looper makes the visibility change run on the UI thread, whatever
        // thread the callback arrives on.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            view.setVisibility(View.GONE);
          }
        });
      }

      @Override
      public void onProgress(int progress) {

      }

      @Override
      public void onError(int code, String info) {
      }
    });
  }

  @Override
  public void modifyRightItemParentViewAfterSetValue(YWMessage message, RelativeLayout itemParentView, Fragment fragment, YWConversation conversation) {
    if (message != null && itemParentView != null) {
      // Padding depends on sub type. Types 1 and 4 get 0.5dp on every side, types 0 and 2 get 5dp,
      // type 66 gets none, and all other types are left untouched.
      switch (message.getSubType()) {
        case 1:
        case 4: {
          int padding = CommonUtil.dip2px(fragment.getActivity(), 0.5f);
          itemParentView.setPadding(padding, padding, padding, padding);
        }
        break;
        case 0:
        case 2: {
          int padding = CommonUtil.dip2px(fragment.getActivity(), 5);
          itemParentView.setPadding(padding, padding, padding, padding);
        }
        break;
        case 66: {//下面的逻辑是解决消息提醒气泡突出遮罩层
          itemParentView.setPadding(0, 0, 0, 0);
          // getClipChildren exists only from API 18, so on older versions clipping is turned off
          // on every call. From API 18 this is skipped once clipping is already off.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
              || itemParentView.getClipChildren()) {//已取消裁剪则不需要修改
            itemParentView.setClipChildren(false);
            itemParentView.setClipToPadding(false);
            View maskView = itemParentView.findViewById(R.id.mask_container);
            if (maskView != null) {
              ViewGroup parentView = (ViewGroup) maskView.getParent();
              // Walks at most five ancestors up from the mask container's parent, stopping early
              // at a null parent, so that a bubble drawn past its bounds is not cut by any of
              // them.
              for (int i = 0; i < 5 && parentView != null; i++) {
                parentView.setClipChildren(false);
                parentView.setClipToPadding(false);
                parentView = (ViewGroup) parentView.getParent();
              }
            }
          }
        }
        break;
      }
    }
  }

  @Override
  public void modifyLeftItemParentViewAfterSetValue(YWMessage message, RelativeLayout itemParentView, Fragment fragment, YWConversation conversation) {
    // Left items get the same padding and clipping rules as right items.
    modifyRightItemParentViewAfterSetValue(message, itemParentView, fragment, conversation);
  }

  @Override
  public boolean needHideChattingReplyBar() {
    return false;
  }

  @Override
  public boolean needHideChattingReplyBar(YWConversation conversation) {
    return false;
  }

  @Override
  public boolean needHideFaceView() {
    return false;
  }

  @Override
  public boolean needHideVoiceView() {
    // Hides the voice input toggle, consistent with the 0 returned for its background.
    return true;
  }

  @Override
  public int getCustomChattingReplyBarHeight() {
    // A value of 0 here and for the edit text height below leaves these heights to the kit.
    return 0;
  }

  @Override
  public int getCustomChattingInputEditTextHeight() {
    return 0;
  }

  @Override
  public int getFaceViewBgResId() {
    return R.drawable.toolbar_chat_icon_express;
  }

  @Override
  public int getExpandViewCheckedBgResId() {
    return R.drawable.toolbar_chat_icon_more_highlighted;
  }

  @Override
  public int getExpandViewUnCheckedBgResId() {
    return R.drawable.toolbar_chat_icon_more;
  }

  @Override
  public int getSendButtonBgId() {
    return R.drawable.btn_card_sure_style;
  }

  @Override
  public int getVoiceViewBgResId() {
    return 0;
  }

  @Override
  public int getKeyboardViewBgResId() {
    // The keyboard toggle reuses the highlighted expression icon.
    return R.drawable.toolbar_chat_icon_express_highlighted;
  }

  @Override
  public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation, List<YWInputViewPlugin> plugins) {
    if (plugins != null && plugins.size() > 0) {
      ClipboardEditText mInputText = null;
      View mExpandView = null;
      View parentSendView = null;
      // The plugin with id 1 holds the chat_inputtext field and id 3 is the expand view. Other ids
      // pass through unchanged.
      for (YWInputViewPlugin plugin : plugins) {
        if (plugin.getId() == 1) {
          mInputText = (ClipboardEditText) plugin.getView().findViewById(R.id.chat_inputtext);
          mInputText.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.yzkWhite));
          mInputText.setPadding(CommonUtil.dip2px(fragment.getActivity(), 10), 0, 0, 0);
          mInputText.setHint("请输入文字");
          mInputText.setHintTextColor(fragment.getActivity().getResources().getColor(R.color.hintColor));
          // The edit text's grandparent is treated as the whole send bar; its background is
          // replaced and the send button is looked up under it.
          parentSendView = (View) mInputText.getParent().getParent();
          if (parentSendView != null) {
            parentSendView.setBackgroundDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.reply_bar_bg));
          }
        } else if (plugin.getId() == 3) {
          mExpandView = plugin.getView();
        }
      }
      if (mInputText != null && mExpandView != null) {
        mInputText.addTextChangedListener(new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {

          }

          @Override
          public void afterTextChanged(Editable s) {

          }
        });
      }
      // Restyles the send button with white normal text. A zero shadow radius with a fully
      // transparent color removes any text shadow.
      if (parentSendView != null) {
        Button sendButton = (Button) parentSendView.findViewById(R.id.chat_send);
        if (sendButton != null) {
          sendButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.yzkWhite));
          sendButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
          sendButton.setShadowLayer(0, 0, 0, 0x00ffffff);
        }
      }
    }

    // The same list is returned in its original order; only the views inside it may have been
    // restyled.
    return plugins;
  }

  @Override
  public void onInitFinished(IMChattingBizService chattingBizService) {
    this.chattingBizService = chattingBizService;
  }

  @Override
  public int getCustomTextColor(YWConversation conversation, boolean fromSelf, int textType) {
    // Text type 1 uses the common text color, and types 2 and 3 use dark blue. Any other type
    // defers to the kit's default. The values returned are color resource ids.
    switch (textType) {
      case 1: {
        return R.color.commonText;
      }
      case 2:
      case 3: {
        return R.color.dark_blue;
      }
    }
    return super.getCustomTextColor(conversation, fromSelf, textType);
  }

  /**
   * Description:是否需要显示昵称
   *
   * @param leftOrRight  左边或者右边
   */
  @Override
  public boolean needShowName(YWConversation conversation, boolean leftOrRight) {
    return false;
  }


  /**
   * Description:是否需要强制设置聊天界面位置和键盘刚好对齐
   */
  @Override
  public boolean needAlignReplyBar() {
    // Returning true asks the kit to keep the chat list aligned with the reply bar when the
    // keyboard opens.
    return true;
  }

  @Override
  public void onStart(Fragment fragment, Intent intent, ChattingDetailPresenter chattingPage) {
    super.onStart(fragment, intent, chattingPage);
    // The intent is dereferenced without a null check, so this hook expects the kit to pass a
    // non-null intent.
    mIsMyComputerConv = intent.getBooleanExtra("extraMyComputer", false);
  }

  public boolean isMyComputerConv() {
    return mIsMyComputerConv;
  }

  @Override
  public List<String> getMenuList(IYWContact user, YWMessage message) {
    // A new empty list is returned on each call, so no custom menu entries are offered.
    return new ArrayList<String>();
  }

  @Override
  public void onItemClick(IYWContact iywContact, YWMessage message, Bitmap bitmap, String text) {
    // The clicked entry's text is shown as a toast using the application context, not the
    // fragment's activity.
    IMNotificationUtils.getInstance().showToast(text, YWChannel.getApplication());
  }
}
