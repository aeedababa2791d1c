/*
 * Requests the configuration index through an MTOP API call, passing the client's current
 * app-index and version-index versions, and parses the returned data string into an IndexDO. The
 * flow matches ConfigRequest: a blocking GET, conversion to IndexMtopResponse, then JSON parsing,
 * with outcomes stored in the error fields inherited from ORequest.
 */
package com.taobao.orange.request;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.GlobalOrange;
import com.taobao.orange.model.IndexDO;
import com.taobao.orange.model.IndexInputDO;
import com.taobao.orange.model.IndexMtopResponse;
import com.taobao.orange.util.OLog;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

public class IndexRequest extends ORequest<IndexDO> {
    private static final String TAG = "IndexRequest";
    public String mClientAppIndexVersion;
    public String mClientVersionIndexVersion;
    /**
     * Both values are copied into IndexInputDO on every syncRequest call, so changing the fields
     * between calls changes the next request.
     */
    public IndexRequest(String clientAppIndexVersion,String clientVersionIndexVersion){
        this.mClientAppIndexVersion = clientAppIndexVersion;
        this.mClientVersionIndexVersion = clientVersionIndexVersion;
    }
    @Override
    public IndexDO syncRequest() {
        //1 requst mpop interface
        IndexInputDO inputDo = new IndexInputDO();
        inputDo.clientAppIndexVersion = mClientAppIndexVersion;
        inputDo.clientVersionIndexVersion = mClientVersionIndexVersion;
        MtopResponse mtopResponse = Mtop.instance(GlobalOrange.getContext()).build(inputDo, null).reqMethod(
                MethodEnum.GET).syncRequest();
        if (mtopResponse.isApiSuccess()) {
            this.mIsSucess = true;
            //MTOP_SDK 转换outputdo
            try {
                BaseOutDo outDo = MtopConvert.mtopResponseToOutputDO(mtopResponse, IndexMtopResponse.class);
                if (outDo != null) {
                    // The cast assumes the data field holds JSON text; a ClassCastException or
                    // parse error is caught below with 8001.
                    String data = (String) outDo.getData();
                    IndexDO appIndexDo = JSON.parseObject(data, IndexDO.class);
                    if (OLog.isPrintLog(OLog.Level.I)) {
                        OLog.i(TAG, "syncRequest", "appindexDO", appIndexDo.toString());
                    }
                    return appIndexDo;
                } else {
                    // A null converted output leaves null as the result, with code 8000 logged as
                    // an error.
                    this.mErrorCode = 8000;
                    OLog.e(TAG, "[syncRequest] outputDo is empty");
                }
            } catch (Exception e) {
                this.mIsSucess = false;
                this.mErrorCode = 8001;
                this.mErrorMsg = e.toString();
                OLog.e(TAG, "[syncRequest] String value to IndexDO failed", e);
            }
        } else {
            // For a failed API call the error code is the MTOP response code rather than a value
            // in the 8000 range, and the message carries retCode and retMsg.
            this.mErrorCode = mtopResponse.getResponseCode();
            StringBuffer sb = new StringBuffer();
            sb.append("mtopResCode=").append(this.mErrorCode)
            .append("retCode=").append(mtopResponse.getRetCode())
            .append("retMsg=").append(mtopResponse.getRetMsg());
            this.mErrorMsg = sb.toString();
            OLog.e(TAG, "[syncRequest] MtopResponse api do not success", "error", mErrorMsg);
        }
        return null;
    }

}
