// Stand-in for the config SDK's model (com.taobao.orange.model): the gateway answer for a namespace (JSON text).
package com.taobao.orange.model;

import mtopsdk.mtop.domain.BaseOutDo;

public class NameSpaceMtopResponse extends BaseOutDo {
    private String data;

    @Override
    public Object getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
