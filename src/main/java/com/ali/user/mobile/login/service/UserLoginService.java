/*
 * Declares a contract for login operations: applying for a token, binding and logging in under an
 * ASO session, checking binding, and logging in by token, SSO token or a unified gateway login.
 * The binding and token-login methods take a LoginParam, and each method returns its own
 * response-data type from the rpc packages, so callers depend only on this interface and not on an
 * implementation.
 */
package com.ali.user.mobile.login.service;

import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceBindAndLoginResponseData;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceTryBindLoginResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMLoginTokenServiceResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

import java.util.Map;

/**
 * Implementations must provide every method shown here, and H5_QUERY_STRING is a fixed key
 * constant shared by any class using this interface. The applyToken ext map carries optional extra
 * parameters, while asoBindAndLogin and asoTryBind both need a token alongside the LoginParam.
 */
public interface UserLoginService {
    /**
     * 外部传入的H5页面参数
     */
    public static final String H5_QUERY_STRING = "aliusersdk_h5querystring";
   /**
    * 申请Token
    * @param scene
    * @param sceneValue
    * @param ext 扩展参数
    */
    public MtopMLoginTokenServiceResponseData applyToken(String scene, String sceneValue ,
    		Map<String,String> ext);
    /**
     * ASO登录态下,绑定和登录
     * @param token
     * @param loginParam
     */
    public MtopMloginServiceBindAndLoginResponseData asoBindAndLogin(String token, LoginParam loginParam);
    
    /**
     * ASO登录态下,绑定查询
     * @param token
     * @param loginParam
     */
    public MtopMloginServiceTryBindLoginResponseData asoTryBind(String token, LoginParam loginParam);
    
    /**
     * Token登录
     *  
     * @param loginParam
     */
    public MtopMloginServiceLoginResponseData loginByToken(LoginParam loginParam);
    
    /**
     * 一体化登录
     *  
     * @param loginParam
     */
    public MtopMloginServiceLoginResponseData unifyLoginWithTaobaoGW(LoginParam loginParam);
    
    /**
     * SSO Token登录
     * 
     * @param loginParam
     */
    public MtopMloginServiceLoginResponseData loginBySSOToken(LoginParam loginParam);
}
