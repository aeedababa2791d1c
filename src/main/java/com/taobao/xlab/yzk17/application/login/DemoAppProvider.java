/*
 * Presets the default Taobao app provider right after its constructor runs: WindVane init and old
 * SSO off, SSO v2 login with its UI on, and not the Taobao app.
 */
package com.taobao.xlab.yzk17.application.login;

import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class DemoAppProvider extends DefaultTaobaoAppProvider {

    public DemoAppProvider(){
        super();

        // 主站层
        this.needWindVaneInit = false;
        this.needSsoV2Login = true;
        this.needSsoV2LoginUI = true;
        this.needSsoLogin = false;
        // 是否是手机淘宝app
        this.isTaobaoApp = false;
    }

}
