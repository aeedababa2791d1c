// Stand-in for the AliUser SDK's Taobao-line provider (com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider).
package com.ali.user.mobile.app.login.dataprovider;

import com.ali.user.mobile.app.dataprovider.DataProvider;

public class TaobaoAppProvider extends DataProvider {
    /** Sign-in with an Alipay account is not offered here. */
    public boolean needAlipayLogin() {
        return false;
    }

    public boolean isFindPWDDegrade() {
        return false;
    }
}
