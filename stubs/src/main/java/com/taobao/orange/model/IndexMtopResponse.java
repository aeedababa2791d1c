// Stand-in for the config SDK's model (com.taobao.orange.model): the gateway answer for the index (JSON text).
package com.taobao.orange.model;

import mtopsdk.mtop.domain.BaseOutDo;

public class IndexMtopResponse extends BaseOutDo {
    private String data;

    @Override
    public Object getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
