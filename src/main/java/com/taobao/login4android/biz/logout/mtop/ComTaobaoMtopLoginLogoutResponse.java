/*
 * Response wrapper for the logout API. It holds the typed data payload that getData returns, which
 * is null until setData is called.
 */
package com.taobao.login4android.biz.logout.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

public class ComTaobaoMtopLoginLogoutResponse extends BaseOutDo {

    private ComTaobaoMtopLoginLogoutResponseData data;

    @Override
    public ComTaobaoMtopLoginLogoutResponseData getData() {
        return this.data;
    }

    public void setData(ComTaobaoMtopLoginLogoutResponseData data) {
        this.data = data;
    }
}
