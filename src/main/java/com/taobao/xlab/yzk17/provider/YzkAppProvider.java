/*
 * Configures the Taobao login provider by setting inherited flags in the constructor: WindVane
 * init and SsoV2 login on, marked as the Taobao app, and plain SSO login off.
 */
package com.taobao.xlab.yzk17.provider;

import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class YzkAppProvider extends DefaultTaobaoAppProvider {

    public YzkAppProvider() {
        // 需要初始化 WindVane
        needWindVaneInit = true;
        // SsoV2登录
        needSsoV2Login = true;
        // 淘宝客户端
        isTaobaoApp = true;
        // 不使用 sso 单点登录
        needSsoLogin = false;
    }
}
