/*
 * Static front end over the Taobao login SDK. initLogin sets up Login, remote config, login status
 * and the login screen's look, then the login methods start a login with or without UI and relay
 * the SDK's login broadcasts to an ILoginCallBack. The session getters pass straight through to
 * Login. The class also holds process-wide state shared by callers: the current YzkUser, a dialog
 * detail string and a bitmap. YzkUser is a mutable bean whose getters hand out its live lists and
 * maps, so changes made through them show up for every reader of UserLogin.yzkUser.
 */
package com.taobao.xlab.yzk17.application.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.session.SessionManagerSecurity;
import com.taobao.orange.OrangeConfig;
import com.taobao.xlab.yzk17.application.GlobalServiceProxy;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportItemVo;
import com.taobao.xlab.yzk17.provider.YzkAppProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 淘宝登录
 */
public class UserLogin {
    /**
     * Shared by the whole process; the field is not final, so any caller may also swap in a new
     * instance.
     */
    public static YzkUser yzkUser = new YzkUser();
    /**
     * Starts as the text of an empty JSON array rather than null.
     */
    public static String dialogDetail = "[]";
    /**
     * Null until some caller stores an image.
     */
    public static Bitmap bitmap = null;
    /**
     * 初始化淘宝登录sdk
     */
    public static void initLogin() {
        // Login.init receives the ttid and login environment from EnvConfig, the security session
        // manager and a YzkAppProvider; OrangeConfig and LoginStatus are set up right after it
        // with the same context.
        Context context = GlobalServiceProxy.getGlobalContext();
        Login.init(context, EnvConfig.EnvProperties().getTtid(), null,
                EnvConfig.EnvProperties().getLoginEnvType(), SessionManagerSecurity.getInstance(context),
                new YzkAppProvider());
        OrangeConfig.getInstance().init(context);
        LoginStatus.init(context);

        // Register and find-password entries and the login title are shown; the back button is
        // not.
        LoginApprearanceExtensions apprearanceExtensions = new LoginApprearanceExtensions() {
            @Override
            public boolean needRegister() {
                return true;
            }

            @Override
            public boolean needFindPwd() {
                return true;
            }

            @Override
            public boolean needLoginTitle() {
                return true;
            }

            @Override
            public boolean needLoginBackButton() {
                return false;
            }
        };

        // The whole login page is replaced by CustLoginFragment, which itself hides the title
        // bar's back and right buttons and the register link.
        apprearanceExtensions.setFullyCustomizeLoginFragment(CustLoginFragment.class);
        AliUserLogin.setLoginAppreanceExtions(apprearanceExtensions);
    }

    /**
     * 阿里通行证不带UI登录
     */
    public static void loginWithOutUi() {
        // Does nothing when a valid session exists; otherwise Login.login(false) starts the login,
        // the false being what loginWithUi passes as true.
        if (!Login.checkSessionValid()) {
            Login.login(false);
        }
    }

    /**
     * 阿里通行证不带UI登录，登录时注册回调接口
     */
    public static void loginWithOutUi(ILoginCallBack callBack) {
        // When a session is already valid, onSuccess runs at once on the calling thread and no
        // receiver is registered. Otherwise the receiver is registered before the login starts, so
        // the result broadcast reaches callBack.
        if (isLogined()) {
            callBack.onSuccess();
        } else {
            registerLoginCallBack(callBack);
            loginWithOutUi();
        }
    }

    /**
     * 阿里通行证带UI登录
     */
    public static void loginWithUi() {
        // Same session check as loginWithOutUi, but passes true so the SDK may show its login
        // page, here the CustLoginFragment set in initLogin.
        if (!Login.checkSessionValid()) {
            Login.login(true);
        }
    }

    /**
     * 阿里通行证带UI登录，登录时注册回调接口
     */
    public static void loginWithUi(ILoginCallBack callBack) {
        // Registers first in both branches, so the callback also hears later broadcasts such as
        // logout.
        registerLoginCallBack(callBack);
        if (!isLogined()) {
            loginWithUi();
        } else {
            // With a valid session, Login.login(false) is still called, then onSuccess runs
            // directly instead of waiting for a broadcast.
            Login.login(false);
            callBack.onSuccess();
        }
    }

    /**
     * 注册登录回调
     */
    public static void registerLoginCallBack(final ILoginCallBack callBack) {
        // Each call adds its own receiver through LoginBroadcastHelper on the global context, so
        // callbacks from earlier calls keep getting broadcasts too.
        Context context = GlobalServiceProxy.getGlobalContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action text is mapped by enum name to a LoginAction; for example an action
                // named NOTIFY_LOGIN_CANCEL ends in callBack.onCancel().
                if (intent != null) {
                    String action = intent.getAction();
                    LoginAction loginAction = LoginAction.valueOf(action);
                    if (loginAction != null) {
                        switch (loginAction) {
                            case NOTIFY_LOGIN_SUCCESS:// 登录成功
                                callBack.onSuccess();
                                break;
                            case NOTIFY_LOGOUT:// 登出
                                callBack.onLogout();
                                break;
                            case NOTIFY_LOGIN_CANCEL:// 登录取消
                                callBack.onCancel();
                                break;
                            case NOTIFY_LOGIN_FAILED:// 登录失败
                                callBack.onFailed();
                                break;
                            case NOTIFY_USER_LOGIN:// 登录中
                                callBack.isInLogin();
                                break;
                            // Any other LoginAction is ignored.
                            default:
                                break;
                        }
                    }
                }
            }
        };
        // The callback object is captured by the anonymous receiver and is reachable for as long
        // as that receiver stays registered.
        LoginBroadcastHelper.registerLoginReceiver(context, receiver);
    }

    /**
     * 当前用户是否登录
     *
     * @return boolean true：已登录；false：未登录
     */
    public static boolean isLogined() {
        // Validity is judged by Login.checkSessionValid, the same check the login methods use to
        // decide whether to start a login.
        return Login.checkSessionValid();
    }

    /**
     * 注销淘宝登陆
     */
    public static void logout(Context activity) {
        Login.logout(activity);
    }

    /**
     * 注销淘宝登陆
     */
    public static void logout() {
        Login.logout();
    }

    /**
     * 获取会话 id
     */
    public static String getSid() {
        // Like the other getters here, this forwards to Login on every call and caches nothing, so
        // the result follows the current session.
        return Login.getSid();
    }

    /**
     * 获取用户昵称
     */
    public static String getNick() {
        return Login.getNick();
    }

    /**
     * 获取用户加密 id
     */
    public static String getEcode() {
        return Login.getEcode();
    }

    /**
     * 获取用户 id
     */
    public static String getUserId() {
        // Returns the Taobao id as a String, unlike YzkUser.getUserId, which returns the app's own
        // long account id.
        return Login.getUserId();
    }

    /**
     * 刷新 cookie
     */
    public static void refreshCookies() {
        Login.refreshCookies();
    }

    /**
     * 获取 ssoToken
     */
    public static String getSsoToken() {
        return Login.getSsoToken();
    }

    /**
     * 获取是否评论过商品
     */
    public static boolean getCommentUsed() {
        return Login.getCommentUsed();
    }

    /**
     * 获取用户头像URL
     */
    public static String getHeadPicLink() {
        return Login.getHeadPicLink();
    }


    /**
     * @Description: 用户信息封装
     */
    public static class YzkUser {
        /**
         * Fields without an access modifier are package-private, so classes in this package may
         * read them directly as well as through the accessors.
         */
        long userId;                     //控糖账户id
        String taobaoNick;               //淘宝昵称
        String userName;                 //用户名称
        String avatar;                   //淘宝头像
        String qrcode;                   //淘宝二维码
        int isAgree;                     //是否已同意
        long maskId;                     //用户token
        /**
         * Defaults to false, while every load flag in this class starts true until a caller clears
         * it.
         */
        boolean blackUser = false;             //是否是黑名单用户，true是黑名单，false不是
        String topicToken;               //主题token
        String yzkToken;                 //控糖token
        String connectToken;             //连接微康token
        String yzkAvatar;                //控糖头像
        /**
         * 同步饮食日志
         */
        boolean isDiaryLoad = true;
        /**
         * 同步联系人
         */
        boolean isContactLoad = true;
        /**
         * 记录所有饮食日志的数量
         */
        List<Map<String, String>> fooddiaryDetail = new ArrayList<>();
        /**
         * 联系人
         */
        JSONObject contactObj = new JSONObject();
        /**
         * 用户的饮食日志
         */
        Map<Integer, List<JSONObject>> goods = new HashMap<>();
        /**
         * goods对应下标
         */
        Map<Integer, Integer> goodIndexes = new HashMap<>();

        /**
         * 纬度
         */
        private double latitude;

        /**
         * 经度
         */
        private double longitude;

        /**
         * 三餐类型（例如：早餐）
         */
        private String mealType;

        /**
         * 日记详情
         */
        private List<DiaryItemVo> diaryItemVoList = new ArrayList<>();

        /**
         * 同步运动
         */
        private boolean isMysportLoad = true;

        /**
         * 运动记录集合
         */
        private List<MysportItemVo> mMysportItemList = new ArrayList<>();

        /**
         * 是否关爱频道
         */
        boolean isChannelLoad = true;

        /**
         * The setters store the passed list, map or JSON object itself, and the getters return the
         * stored one, so edits through either reference change this user.
         */
        public boolean isChannelLoad() {
            return isChannelLoad;
        }

        public void setChannelLoad(boolean channelLoad) {
            isChannelLoad = channelLoad;
        }

        public boolean isMysportLoad() {
            return isMysportLoad;
        }

        public void setMysportLoad(boolean mysportLoad) {
            isMysportLoad = mysportLoad;
        }

        public List<MysportItemVo> getmMysportItemList() {
            return mMysportItemList;
        }

        /**
         * Setting null is accepted and makes later getters return null in place of the default
         * empty list.
         */
        public void setmMysportItemList(List<MysportItemVo> mMysportItemList) {
            this.mMysportItemList = mMysportItemList;
        }

        public List<DiaryItemVo> getDiaryItemVoList() {
            return diaryItemVoList;
        }

        public void setDiaryItemVoList(List<DiaryItemVo> diaryItemVoList) {
            this.diaryItemVoList = diaryItemVoList;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getTaobaoNick() {
            return taobaoNick;
        }

        public void setTaobaoNick(String taobaoNick) {
            this.taobaoNick = taobaoNick;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        /**
         * isAgree is an int, not a boolean; this bean places no limit on its values.
         */
        public int getIsAgree() {
            return isAgree;
        }

        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }

        public long getMaskId() {
            return maskId;
        }

        public void setMaskId(long maskId) {
            this.maskId = maskId;
        }

        public String getTopicToken() {
            return topicToken;
        }

        public void setTopicToken(String topicToken) {
            this.topicToken = topicToken;
        }

        public String getYzkToken() {
            return yzkToken;
        }

        public void setYzkToken(String yzkToken) {
            this.yzkToken = yzkToken;
        }

        public String getConnectToken() {
            return connectToken;
        }

        public void setConnectToken(String connectToken) {
            this.connectToken = connectToken;
        }

        public String getYzkAvatar() {
            return yzkAvatar;
        }

        public void setYzkAvatar(String yzkAvatar) {
            this.yzkAvatar = yzkAvatar;
        }

        public boolean isDiaryLoad() {
            return isDiaryLoad;
        }

        public void setDiaryLoad(boolean diaryLoad) {
            isDiaryLoad = diaryLoad;
        }

        public boolean isContactLoad() {
            return isContactLoad;
        }

        public void setContactLoad(boolean contactLoad) {
            isContactLoad = contactLoad;
        }

        public List<Map<String, String>> getFooddiaryDetail() {
            return fooddiaryDetail;
        }

        public void setFooddiaryDetail(List<Map<String, String>> fooddiaryDetail) {
            this.fooddiaryDetail = fooddiaryDetail;
        }

        public JSONObject getContactObj() {
            return contactObj;
        }

        public void setContactObj(JSONObject contactObj) {
            this.contactObj = contactObj;
        }

        /**
         * Keys of goods and goodIndexes are Integers; this bean does not check that both maps hold
         * the same keys.
         */
        public Map<Integer, List<JSONObject>> getGoods() {
            return goods;
        }

        public void setGoods(Map<Integer, List<JSONObject>> goods) {
            this.goods = goods;
        }

        public Map<Integer, Integer> getGoodIndexes() {
            return goodIndexes;
        }

        public void setGoodIndexes(Map<Integer, Integer> goodIndexes) {
            this.goodIndexes = goodIndexes;
        }

        /**
         * An unset latitude or longitude reads as 0.0, and an unset userId or maskId as 0.
         */
        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getMealType() {
            return mealType;
        }

        public void setMealType(String mealType) {
            this.mealType = mealType;
        }

        public boolean isBlackUser() {
            return blackUser;
        }

        public void setBlackUser(boolean blackUser) {
            this.blackUser = blackUser;
        }

        @Override
        public String toString() {
            // Joins every field in one line; nested lists, maps and the JSON object print through
            // their own toString, and null Strings print as the text null.
            return "YzkUser{" +
                    "userId=" + userId +
                    ", taobaoNick='" + taobaoNick + '\'' +
                    ", userName='" + userName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", qrcode='" + qrcode + '\'' +
                    ", isAgree=" + isAgree +
                    ", maskId=" + maskId +
                    ", blackUser=" + blackUser +
                    ", topicToken='" + topicToken + '\'' +
                    ", yzkToken='" + yzkToken + '\'' +
                    ", connectToken='" + connectToken + '\'' +
                    ", yzkAvatar='" + yzkAvatar + '\'' +
                    ", isDiaryLoad=" + isDiaryLoad +
                    ", isContactLoad=" + isContactLoad +
                    ", fooddiaryDetail=" + fooddiaryDetail +
                    ", contactObj=" + contactObj +
                    ", goods=" + goods +
                    ", goodIndexes=" + goodIndexes +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", mealType='" + mealType + '\'' +
                    ", diaryItemVoList=" + diaryItemVoList +
                    ", isMysportLoad=" + isMysportLoad +
                    ", mMysportItemList=" + mMysportItemList +
                    ", isChannelLoad=" + isChannelLoad +
                    '}';
        }
    }

}
