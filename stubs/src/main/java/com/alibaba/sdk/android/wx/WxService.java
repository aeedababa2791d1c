// Stand-in for the open SDK's IM service: the IM UI interface a plugin provides.
package com.alibaba.sdk.android.wx;

public interface WxService {
    interface IOpenWxUiApi extends com.taobao.tae.sdk.api.IOpenWxUiApi {
    }
}
