/*
 * Logs the current Taobao user into the OpenIM kit and keeps the kit and its core in one eagerly
 * created instance. init must run first. It builds the kit from the Taobao nick and the app key,
 * then logs in with a one-time Taobao token as a havana_token password and reports the result to
 * the given callback. The static getters read the fields init sets.
 */
package com.taobao.xlab.yzk17.application.login;

import android.content.Context;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.mobileim.utility.IMAutoLoginInfoStoreUtil;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;

public class YWLogin {
    private static YWLogin instance = new YWLogin();

    private  YWIMKit mIMKit;
    private YWIMCore mIMCore;

    public void init( Context context,IWxCallback callback){
        mIMKit = (YWIMKit) YWAPI.getIMKitInstance(Login.getNick(), getAppKey());
        mIMCore = mIMKit.getIMCore();
        YWSampleHelper.getInstance().initIMKit(Login.getNick());
        IYWLoginService mLoginService = mIMKit.getLoginService();
        IMAutoLoginInfoStoreUtil.getLoginUserId();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(Login.getNick(), Login.getOneTimeToken());
        loginParam.setPwdType(YWPwdType.havana_token);
        mLoginService.login(loginParam, callback);
    }

    public static YWLogin getInstance(){
        return instance;
    }

    /**
     * Before init has run, mIMCore is null and this call throws a NullPointerException.
     */
    public static IYWContactService getContactService(){
        return instance.mIMCore.getContactService();
    }

    public static YWIMKit getIMKit(){
        return instance.mIMKit;
    }

    /**
     * Read from EnvConfig's extra data under the key yw_app_key.
     */
    public static String getAppKey(){
        String appKey = EnvConfig.EnvProperties()
                .getExtraData("yw_app_key");
        return appKey;
    }
}
