/*
 * Fetches one namespace's configuration through an MTOP API call and parses it into a ConfigDO.
 * syncRequest sends the name and version as request input, converts the MTOP response to a
 * NameSpaceMtopResponse, and parses its data string as JSON; failures are recorded in the error
 * fields inherited from ORequest.
 */
package com.taobao.orange.request;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.GlobalOrange;
import com.taobao.orange.model.ConfigDO;
import com.taobao.orange.model.NameSpaceInputDO;
import com.taobao.orange.model.NameSpaceMtopResponse;
import com.taobao.orange.util.OLog;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.util.MtopConvert;

public class ConfigRequest extends ORequest<ConfigDO> {
    private static final String TAG = "ConfigRequest";
    public String mName;
    public String mVersion;
    /**
     * name and version are copied into a fresh NameSpaceInputDO on each syncRequest call.
     */
    public ConfigRequest(String name, String version){
        this.mName = name;
        this.mVersion = version;
    }
    @Override
    public ConfigDO syncRequest() {
        NameSpaceInputDO inputDo = new NameSpaceInputDO();
        inputDo.name = mName;
        inputDo.version = mVersion;
        // The call is a synchronous GET, so syncRequest blocks the calling thread until the MTOP
        // response arrives.
        MtopResponse mtopResponse = Mtop.instance(GlobalOrange.getContext()).build(inputDo, null).reqMethod(
                MethodEnum.GET).syncRequest();
        if (mtopResponse.isApiSuccess()) {
            this.mIsSucess = true;
            //MTOP_SDK 转换outputdo
            try {
                BaseOutDo outDo = MtopConvert.mtopResponseToOutputDO(mtopResponse, NameSpaceMtopResponse.class);
                if (outDo != null) {
                    // The payload is expected to be a JSON string; a different data type raises
                    // ClassCastException, caught below as 8001.
                    String data = (String) outDo.getData();
                    ConfigDO configDO = JSON.parseObject(data, ConfigDO.class);
                    if (OLog.isPrintLog(OLog.Level.I)) {
                        OLog.i(TAG, "[syncRequest]", "configDO", configDO.toString());
                    }
                    return configDO;
                } else {
                    this.mErrorCode = 8000;
                    OLog.i(TAG, "[syncRequest] outputDo is empty");
                }
            } catch (Exception e) {
                this.mIsSucess = false;
                this.mErrorCode = 8001;
                this.mErrorMsg = e.toString();
                OLog.e(TAG, "[syncRequest] String value to ConfigDO failed", e);
            }
        } else {
            // On API failure the MTOP response code becomes the error code, and the message
            // concatenates that code, retCode and retMsg.
            this.mErrorCode = mtopResponse.getResponseCode();
            StringBuffer sb = new StringBuffer();
            sb.append("mtopResCode=").append(this.mErrorCode)
            .append("retCode=").append(mtopResponse.getRetCode())
            .append("retMsg=").append(mtopResponse.getRetMsg());
            this.mErrorMsg = sb.toString();
            OLog.i(TAG, "[syncRequest] MtopResponse api do not success", "error", this.mErrorMsg);
        }

        return null;
    }
}
