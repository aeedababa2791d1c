/*
 * Supplies the IM kit with user names and avatars, and routes head clicks to a profile page.
 * mUserInfo is a shared static cache of UserInfo entries keyed by account id, and every method
 * here reads or writes it. initProfileCallback must run once an IM kit exists. It installs a click
 * listener that reads the cache, and a profile callback that answers from the cache or stores a
 * placeholder and fetches the real data asynchronously. When a response arrives, the cache entry
 * is replaced and the contact service is notified. The register and refresh helpers change entries
 * directly, and clearUserCache empties the cache so later lookups fetch again.
 */
package com.taobao.xlab.yzk17.openim.sample;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.model.mtop.FriendInfoRequest;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONObject;

/**
 * 设置头像点击回调、用户信息获取回调
 */
public class YWUserProfile {

    private static final String TAG = YWUserProfile.class.getSimpleName();
    /**
     * 客户信息缓存，缓存的用户才可呈现相应的头像和昵称，如果想自己控制，可直接从网络上获取即可
     */
    public static Map<String, IYWContact> mUserInfo = new HashMap<>();

    /**
     * If getIMKit returns null, neither callback is installed and the method does nothing. Each
     * call installs fresh listeners on the contact service.
     */
    public static void initProfileCallback() {
        YWIMKit imKit = YWSampleHelper.getInstance().getIMKit();
        if (imKit != null) {
            final IYWContactService contactManager = imKit.getContactService();
            contactManager.setContactHeadClickListener(new IYWContactHeadClickListener() {

                // Your own head opens the home page with the logged-in user's id. Any other user
                // needs a cached UserInfo with a taobaoId above 0; otherwise the click is ignored.
                @Override
                public void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean isConversationListPage) {
                    //头像点击回调，开发者可根据该回调跳转到用户详情页面
                    if (userId.equals(Login.getNick())) {
                        IRouter.init(fragment.getActivity(), HomePageActivity.class).put("intent_user_id", UserLogin.yzkUser.getUserId()).navigate();
                    } else {
                        UserInfo userInfo = (UserInfo) mUserInfo.get(userId);
                        // Placeholders and failed fetches both carry a taobaoId of 0. Clicking a
                        // user whose data has not yet arrived, or whose fetch failed, therefore
                        // does nothing.
                        if (userInfo != null && userInfo.getTaobaoId() > 0) {
                            IRouter.init(fragment.getActivity(), HomePageActivity.class).put("intent_user_id", userInfo.getTaobaoId()).navigate();
                        }
                    }

                }

                @Override
                public void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId) {
                }

                @Override
                public void onCustomHeadClick(Fragment fragment, YWConversation conversation) {
                }
            });
            //设置客户信息回调，当需要用户信息呈现的时候，即上层notifyUpdate的时候，会回调到这里
            contactManager.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {

                @Override
                public Intent onShowProfileActivity(String userId, String appKey) {
                    return null;
                }

                @Override
                public void updateContactInfo(Contact mContact) {

                }

                // Returns at once, from the cache or with a placeholder; it never waits for the
                // network.
                @Override
                public IYWContact onFetchContactInfo(String userId, String appKey) {
                    //返回用户昵称、头像信息
                    IYWContact temp = mUserInfo.get(userId);
                    // The placeholder name is a single space. TextUtils.isEmpty(" ") is false, so
                    // while a request is pending, later calls for the same user return the
                    // placeholder instead of sending another request. A failed fetch also stores "
                    // ", so the user is not retried until the entry is replaced or the cache is
                    // cleared.
                    if (temp == null || TextUtils.isEmpty(temp.getShowName())) {
                        //先缓存一份占位信息，再去服务器上取得用户信息
                        temp = new UserInfo(" ", null, userId, appKey);
                        mUserInfo.put(userId, temp);
                        final List<String> uids = new ArrayList<>();
                        uids.add(userId);
                        {
                            FriendInfoRequest request = new FriendInfoRequest();
                            request.setTaobaoNick(userId);
                            // The request carries the requested account id as taobaoNick. The
                            // reply is handled in the listener below, after this method has
                            // already returned.
                            MtopBuilder mb = Mtop.instance(GlobalServiceProxy.getGlobalContext()).build(request, null);
                            mb.addListener(new MtopCallback.MtopFinishListener() {
                                @Override
                                public void onFinished(MtopFinishEvent event, Object o) {
                                    MtopResponse mr = event.getMtopResponse();
                                    // Only a retCode of exactly "SUCCESS" counts as success. Any
                                    // other code, or a null one, takes the fallback branch.
                                    if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                                        JSONObject data = mr.getDataJsonObject();
                                        String taobaoNick = data.optString("taobaoNick");
                                        // This long shadows the outer String userId only inside
                                        // this block. It becomes the entry's taobaoId, and 0 when
                                        // the field is missing.
                                        long userId = data.optLong("userId", 0);
                                        if (!TextUtils.isEmpty(taobaoNick)) {
                                            // The entry is keyed by the taobaoNick in the reply,
                                            // so it replaces the placeholder only if that nick
                                            // equals the requested id. A success reply with an
                                            // empty taobaoNick registers nothing and leaves the
                                            // placeholder in place.
                                            registerFriendInfo(taobaoNick, data.optString("userNick"), data.optString("avatar"), data.optString("groupName"), userId, data.optBoolean("isDiary",false), data.optString("friendNick"));
                                            contactManager.notifyContactProfileUpdate(taobaoNick, appKey);
                                        }
                                    } else {
                                        // Here userId is the String account id passed to
                                        // onFetchContactInfo. The user is cached with a blank
                                        // name, a default avatar and taobaoId 0, then the contact
                                        // service is notified.
                                        registerFriendInfo(userId, " ", "http://avatars.example/user_avatar/userimage_defult.png", "", 0, false, "");
                                        contactManager.notifyContactProfileUpdate(userId, appKey);
                                    }
                                }
                            });
                            // Asynchronous, so the placeholder is returned first. According to the
                            // comment above, a later notify makes the kit call onFetchContactInfo
                            // again, and that call finds the registered entry.
                            mb.asyncRequest();
                        }
                    }
                    return temp;
                }
            });
        }
    }

    /**
     * Overwrites any entry for userId, including a fetched one. groupName, taobaoId and friendNick
     * stay at their defaults, and the contact service is not notified.
     */
    public static void registerUserInfo(String userId, String nickName, String avatar) {
        IYWContact temp = new UserInfo(nickName, avatar, userId, YWLogin.getAppKey());
        mUserInfo.put(userId, temp);
    }

    /**
     * The key and the contact id are taobaoNick, while userNick becomes the shown name. The
     * numeric userId is stored as taobaoId, which enables head clicks.
     */
    public static void registerFriendInfo(String taobaoNick, String userNick, String avatar, String groupName, long userId, boolean isDiary, String friendNick) {
        IYWContact temp = new UserInfo(userNick, avatar, taobaoNick, YWLogin.getAppKey(), groupName, userId, isDiary, friendNick);
        mUserInfo.put(taobaoNick, temp);
    }

    /**
     * Does nothing when the user is not cached. Otherwise it changes the name on the cached
     * object, puts it back under the same key, and notifies the contact service.
     */
    public static void refreshFriendNick(String userId, String nickName) {
        UserInfo userInfo = (UserInfo) mUserInfo.get(userId);
        if (userInfo != null) {
            userInfo.setShowName(nickName);
            mUserInfo.put(userId, userInfo);
            notifyContactProfileUpdate(userId);
        }
    }

    /**
     * Changes the cached object in place, so no put is needed, then notifies the contact service.
     * Uncached users are ignored.
     */
    public static void refreshUserAvatar(String userId, String url) {
        UserInfo userInfo = (UserInfo) mUserInfo.get(userId);
        if (userInfo != null) {
            userInfo.setmAvatarPath(url);
            notifyContactProfileUpdate(userId);
        }
    }

    /**
     * Notifies with YWLogin's app key, not the app key that came with a fetch request. If there is
     * no IM kit, nothing is sent.
     */
    public static void notifyContactProfileUpdate(String userId) {
        YWIMKit imKit = YWSampleHelper.getInstance().getIMKit();
        if (imKit != null) {
            final IYWContactService contactManager = imKit.getContactService();
            contactManager.notifyContactProfileUpdate(userId, YWLogin.getAppKey());
        }
    }

    /**
     * Entries the kit asks for later are fetched again, each one starting as a placeholder.
     */
    public static void clearUserCache() {
        mUserInfo.clear();
    }

    /**
     * The contact model the kit reads through the IYWContact getters. It also carries groupName,
     * taobaoId, isDiary and friendNick, which the four-argument constructor leaves as null, 0,
     * false and null.
     */
    public static class UserInfo implements IYWContact {

        /**
         * 用户昵称
         */
        private String mUserNick;
        /**
         * 头像存储路径
         */
        private String mAvatarPath;
        /**
         * 用户账号
         */
        private String mUserId;
        /**
         * appkey
         */
        private String mAppKey;

        private String groupName;

        private long taobaoId;

        public UserInfo(String nickName, String avatarPath, String userId,
                        String appKey) {
            super();
            this.mUserNick = nickName;
            this.mAvatarPath = avatarPath;
            this.mUserId = userId;
            this.mAppKey = appKey;
        }

        /**
         * Used for fetched friends. taobaoId here is the numeric id that the head click listener
         * requires to be above 0.
         */
        public UserInfo(String nickName, String avatarPath, String userId,
                        String appKey, String groupName, long taobaoId, boolean isDiary, String friendNick) {
            this.mUserNick = nickName;
            this.mAvatarPath = avatarPath;
            this.mUserId = userId;
            this.mAppKey = appKey;
            this.groupName = groupName;
            this.taobaoId = taobaoId;
            this.isDiary = isDiary;
            this.friendNick = friendNick;
        }

        @Override
        public String getAppKey() {

            return mAppKey;
        }

        /**
         * Contact方法，上层获取用户头像调用此方法
         * 返回的String is the imagePath or url
         */
        @Override
        public String getAvatarPath() {

            return mAvatarPath;
        }

        /**
         * Contact方法，上层获取用户昵称调用此方法
         */
        @Override
        public String getShowName() {

            return mUserNick;
        }

        /**
         * Contact方法，上层获取用户id调用此方法
         */
        @Override
        public String getUserId() {

            return mUserId;
        }

        public String getGroupName() {
            return groupName;
        }

        public long getTaobaoId() {
            return taobaoId;
        }

        public void setTaobaoId(long taobaoId) {
            this.taobaoId = taobaoId;
        }

        /**
         * getShowName returns this value, so a name set here appears after the next profile update
         * notify.
         */
        public void setShowName(String mUserNick) {
            this.mUserNick = mUserNick;
        }

        public void setmAvatarPath(String mAvatarPath) {
            this.mAvatarPath = mAvatarPath;
        }

        public void setmUserId(String mUserId) {
            this.mUserId = mUserId;
        }

        public void setmAppKey(String mAppKey) {
            this.mAppKey = mAppKey;
        }

        private boolean isDiary;

        public boolean isDiary() {
            return isDiary;
        }

        public void setDiary(boolean diary) {
            isDiary = diary;
        }

        private String friendNick;

        public String getFriendNick() {
            return friendNick;
        }

        public void setFriendNick(String friendNick) {
            this.friendNick = friendNick;
        }

        /**
         * isDiary and friendNick are not included in the output.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "mUserNick='" + mUserNick + '\'' +
                    ", mAvatarPath='" + mAvatarPath + '\'' +
                    ", mUserId='" + mUserId + '\'' +
                    ", mAppKey='" + mAppKey + '\'' +
                    ", groupName='" + groupName + '\'' +
                    ", taobaoId=" + taobaoId +
                    '}';
        }
    }
}
