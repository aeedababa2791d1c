/*
 * Builds the message list for the communication screen and loads its relation data. loadIm puts a
 * fixed assistant entry first, adds one entry per single-chat or shop conversation from the IM
 * kit, and starts two requests together: one fills names and avatars for those contacts, the other
 * inserts follow and like messages right after the assistant. The flags isImLoad and isZanLoad
 * gate the process, so a new loadIm is ignored while either request is running. dealIm removes
 * duplicates once a success handler finds both flags set. Both request handlers run on the main
 * thread, where the shared list is changed.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home2;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationRelationVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationUserVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationPresenter implements CommunicationContact.Presenter {
  private Activity mActivity;
  private CommunicationContact.View mView;
  /**
   * Subscriptions are kept so dropView can cancel requests in flight; each load overwrites its own
   * field.
   */
  private Disposable relationDisposable;
  private Disposable userDisposable;
  private Disposable followDisposable;
  private CommunicationRelationVo communicationRelationVo;
  /**
   * Shared list: entry 0 is the assistant, followed by follow and like entries and then
   * conversation entries; dealIm may replace it with a new list object.
   */
  private List<CommunicationUserVo> imUserList = new ArrayList<>();
  /**
   * true means the name request is not in flight; loadIm sets it false and the request's success
   * or error handler sets it back.
   */
  private boolean isImLoad = true;
  /**
   * Same role as isImLoad for the follow and like request; loadIm only starts when both are true.
   */
  private boolean isZanLoad = true;

  public CommunicationPresenter(Activity activity) {
    mActivity = activity;
  }

  @Override
  public void takeView(CommunicationContact.View view) {
    mView = view;
  }

  @Override
  public void dropView() {
    if (relationDisposable != null) {
      relationDisposable.dispose();
    }
    if (userDisposable != null) {
      userDisposable.dispose();
    }
    if (followDisposable != null) {
      followDisposable.dispose();
    }
    // Both gates are reset because disposed requests never reach the handlers that would set them
    // back, and loadIm would otherwise stay blocked.
    isImLoad = true;
    isZanLoad = true;
  }

  @Override
  public void loadData() {
    relationDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_COMMUNICATION_RELATION[0], Constants.Mtop.MTOP_COMMUNICATION_RELATION[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
              @Override
              public void accept(@NonNull JSONObject jsonObject) throws Exception {
                communicationRelationVo = DataTransfers.toCommunicationRelationVo(jsonObject);
                // Tags are rendered before the main data, and the parsed result is also kept in
                // communicationRelationVo.
                mView.renderTag(communicationRelationVo);
                mView.renderData(communicationRelationVo);
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                mView.renderError(throwable.getMessage());
              }
            });
  }

  @Override
  public void loadIm() {
    // Guards against overlapping loads: if an earlier call's requests are still running, this call
    // does nothing.
    if (isImLoad && isZanLoad) {
      isImLoad = false;
      isZanLoad = false;

      // Cleared so entries from a previous load do not remain. The assistant entry is added first
      // so it sits at index 0, which fillFollowAndZan relies on.
      imUserList.clear();
      final CommunicationUserVo qinwenVo = new CommunicationUserVo();
      imUserList.add(qinwenVo);
      qinwenVo.setType(1);
      qinwenVo.setUserNick("亲问");
      // Falls back to a fixed default avatar URL when the logged-in user's avatar is empty.
      qinwenVo.setUserAvatar(TextUtils.isEmpty(UserLogin.yzkUser.getYzkAvatar()) ?
              "http://avatars.example/user_avatar/assistantimage_astronaut.png" : UserLogin.yzkUser.getYzkAvatar());
      qinwenVo.setStatus(1);
      try {
        // Only the first element of the stored dialog JSON array is read. On an empty array or a
        // JSONException the assistant entry gets no time or text but stays in the list.
        JSONArray arr = new JSONArray(UserLogin.dialogDetail);
        if (arr.length() > 0) {
          JSONObject dialogObj = new JSONObject("" + arr.get(0));
          qinwenVo.setTime(CommonUtil.analyzeTime(dialogObj.optString("createTime")));
          JSONObject msgObj = new JSONObject(dialogObj.optString("msg", "{}"));
          // Three known message types map to fixed labels; any other type shows the inner msg
          // string, or an empty string when it is absent.
          if ("foodGodTab".equals(msgObj.optString("type"))) {
            qinwenVo.setText("菜谱");
          } else if ("auctionInfo".equals(msgObj.optString("type"))) {
            qinwenVo.setText("商品");
          } else if ("auctionAdvice".equals(msgObj.optString("type"))) {
            qinwenVo.setText("行家");
          } else {
            qinwenVo.setText(msgObj.optString("msg"));
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      // Collects the contacts' user IDs separated by semicolons, so IDs a, b, c give "a;b;c". With
      // no conversations it stays empty.
      String taobaoUserNicks ="";
      List<YWConversation> conversations = getConversationList();
      int len = conversations.size();
      for (int i = 0; i < len; i++) {
        CommunicationUserVo communicationUserVo = new CommunicationUserVo();
        imUserList.add(communicationUserVo);
        YWConversation conversation = conversations.get(i);
        IYWContact contact = ((YWP2PConversationBody)conversation.getConversationBody()).getContact();
        // Replaces the body's contact with its profile info, looked up by user ID and app key;
        // that contact supplies the ID and avatar below.
        contact = IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), contact.getUserId(), contact.getAppKey());
        // The contact's user ID goes into taobaoUserNick, which fillUserName later matches against
        // the response's taobaoNick. userId is never set here, so dealIm never drops these
        // entries.
        communicationUserVo.setTaobaoUserNick(contact.getUserId());
        communicationUserVo.setUserAvatar(contact.getAvatarPath());
        communicationUserVo.setText(conversation.getLatestContent());
        communicationUserVo.setTime(AppConstants.DF_TIME_COMMON.format(new Date(conversation.getLatestTimeInMillisecond())));
        // Status is 1 when the conversation has no unread messages and 0 otherwise.
        communicationUserVo.setStatus(conversation.getUnreadCount() == 0 ? 1 : 0);
        if (i == len - 1) {
          taobaoUserNicks = taobaoUserNicks + contact.getUserId();
        } else {
          taobaoUserNicks = taobaoUserNicks + contact.getUserId() + ";";
        }
      }

      // Both requests start together, so their handlers may finish in either order.
      userDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_COMMUNICATION_FIND_USERS[0], Constants.Mtop.MTOP_COMMUNICATION_FIND_USERS[1], "taobaoNicks", taobaoUserNicks)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                  fillUserName(jsonObject);
                  // The list is rendered with names filled in before deduplication, and dealIm may
                  // then render it again.
                  mView.renderIm(imUserList);
                  isImLoad = true;
                  dealIm();
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                  // On failure only the gate is reset; this handler does not render the list.
                  isImLoad = true;
                }
              });
      // Requests follow and like messages with parameter n set to "10".
      followDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_COMMUNICATION_FOLLOW_ZAN_MESSAGE[0], Constants.Mtop.MTOP_COMMUNICATION_FOLLOW_ZAN_MESSAGE[1], "n", "10")
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                  fillFollowAndZan(jsonObject);
                  isZanLoad = true;
                  dealIm();
                }
              }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                  isZanLoad = true;
                }
              });
    }
  }

  /**
   * Runs only when both flags are true, that is, from the success handler that finishes last.
   * Keeps the first entry for each non-empty userId in list order, and always keeps entries whose
   * userId is empty. For example, userIds "", 7, 9, 7, "" become "", 7, 9, "".
   */
  private void dealIm() {
    if (isImLoad && isZanLoad) {
      List<CommunicationUserVo> tempImUserList = new ArrayList<>();
      boolean isExist = false;
      int len = imUserList.size();
      for (int i = 0; i < len; i++) {
        isExist = false;
        int len1 = tempImUserList.size();
        for (int j = 0; j < len1; j++) {
          // An entry counts as a duplicate only when both IDs are non-empty and equal.
          if (!TextUtils.isEmpty(imUserList.get(i).getUserId()) && !TextUtils.isEmpty(tempImUserList.get(j).getUserId())) {
            if (imUserList.get(i).getUserId().equals(tempImUserList.get(j).getUserId())) {
              isExist = true;
              break;
            }
          }
        }
        if (!isExist) {
          tempImUserList.add(imUserList.get(i));
        }
      }
      // A new list object replaces the field, so the View gets a different list from the one
      // passed to the earlier renderIm.
      imUserList = tempImUserList;
      mView.renderIm(imUserList);
    }
  }

  /**
   * For each user object in result, every entry whose taobaoUserNick equals taobaoNick gets the
   * returned name and avatar and is registered with the IM profile. A missing result counts as an
   * empty array, and a JSONException stops the remaining objects.
   */
  private void fillUserName(JSONObject jsonObject) {
    try {
      JSONArray userArr = new JSONArray(jsonObject.optString("result", "[]"));
      int len = userArr.length();
      for (int i = 0; i < len; i++) {
        JSONObject userObj = new JSONObject(String.valueOf(userArr.get(i)));
        String userName = userObj.optString("userName");
        String taobaoNick = userObj.optString("taobaoNick");
        String userAvatar = userObj.optString("userAvatar");
        int len1 = imUserList.size();
        for (int j = 0; j < len1; j++) {
          CommunicationUserVo vo = imUserList.get(j);
          if (taobaoNick.equals(vo.getTaobaoUserNick())) {
            vo.setUserNick(userName);
            vo.setUserAvatar(userAvatar);
            // Registers the avatar just set on the entry, which is the response's userAvatar.
            YWUserProfile.registerFriendInfo(taobaoNick, userName, vo.getUserAvatar(), "", userObj.optLong("userId"), false, "");
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Turns each result object that has a non-empty fromUserId into an entry placed right after the
   * assistant; objects without one are skipped.
   */
  private void fillFollowAndZan(JSONObject jsonObject) {
    try {
      JSONArray userArr = new JSONArray(jsonObject.optString("result", "[]"));
      int len = userArr.length();
      // Walks the array backwards while inserting at index 1, so the final order matches the
      // response. For result [A, B], B goes in first and A is then placed before it, giving
      // [assistant, A, B, ...].
      for (int i = len - 1; i >= 0; i--) {
        JSONObject userObj = new JSONObject(String.valueOf(userArr.get(i)));
        if (!TextUtils.isEmpty(userObj.optString("fromUserId"))) {
          CommunicationUserVo communicationUserVo = new CommunicationUserVo();
          //这里注意添加到第二个位置，亲问是放在第一个的
          imUserList.add(1, communicationUserVo);
          communicationUserVo.setUserId(userObj.optString("fromUserId"));
          communicationUserVo.setUserNick(userObj.optString("fromUserNick"));
          communicationUserVo.setTaobaoUserNick(userObj.optString("fromUserTaobaoNick"));
          communicationUserVo.setUserAvatar(userObj.optString("fromUserAvatar"));
          communicationUserVo.setText(userObj.optString("messageText"));
          communicationUserVo.setTime(userObj.optString("gmtCreate"));
          // Status defaults to 1 when the object has no status field.
          communicationUserVo.setStatus(userObj.optInt("status", 1));
          YWUserProfile.registerFriendInfo(userObj.optString("fromUserTaobaoNick"), userObj.optString("fromUserNick"), userObj.optString("fromUserAvatar"), "", userObj.optLong("fromUserId"), false, "");
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns an empty list, never null, when the IM kit or its conversation service is null.
   */
  private List<YWConversation> getConversationList() {
    ArrayList<YWConversation> list = new ArrayList<>();
    YWIMKit ywimKit = YWLogin.getIMKit();
    if (ywimKit != null) {
      IYWConversationService conversationService = ywimKit.getConversationService();
      if (conversationService != null) {
        List<YWConversation> mConversations = conversationService.getConversationList();
        for (YWConversation conversation : mConversations) {//只保留单聊和店铺会话
          // Only single-chat and shop conversations are kept.
          if (conversation.getConversationType() == YWConversationType.P2P || conversation.getConversationType() == YWConversationType.SHOP) {
            list.add(conversation);
          }
        }
      }
    }
    return list;
  }
}
