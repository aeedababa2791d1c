/*
 * Downloads a configuration document from a CDN URL, optionally verifies its MD5, and parses the
 * JSON into a ConfigDO. syncRequest calls syncCDN for the decoded text, and both write failures
 * into the error fields inherited from ORequest, so after a null result callers read getErrorCode
 * and getErrorMsg.
 */
package com.taobao.orange.request;

import android.text.TextUtils;

import anetwork.channel.Network;
import anetwork.channel.Request;
import anetwork.channel.Response;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.GlobalOrange;
import com.taobao.orange.model.ConfigDO;
import com.taobao.orange.util.MD5Util;
import com.taobao.orange.util.OLog;
import com.taobao.orange.util.StringUtil;

public class CdnConfigResourceRequest extends ORequest<ConfigDO> {
    private static final String TAG = "CdnConfigResourceRequest";
    public String mUrl;
    public String mMD5;
    /**
     * A blank url makes both methods fail with 8003; an empty or null md5 turns the digest check
     * off.
     */
    public CdnConfigResourceRequest(String url, String md5){
        this.mUrl = url;
        this.mMD5 = md5;
    }
    @Override
    public ConfigDO syncRequest() {
        if(StringUtil.isBlank(mUrl)){
            this.mErrorCode = 8003;
            return null;
        }

        try{
            String content = syncCDN(mUrl);
            if(StringUtil.isBlank(content)){
                // syncCDN keeps the inherited default 8002 when the response is null or a 200
                // reply has no bytes, so that case is reported as 8000; a status such as 404 stays
                // as the code.
                if(mErrorCode == 8002) mErrorCode = 8000;
                OLog.e(TAG, "[syncRequest]get content from cdn is null!");
                return null;
            }

            // The digest of the decoded text must match mMD5 exactly, including letter case.
            if(!TextUtils.isEmpty(mMD5) && !MD5Util.md5(content).equals(mMD5)){
                this.mErrorCode = 8004;
                OLog.e(TAG, "[syncRequest]get content from cdn MD5 error!", "mMD5", mMD5, "md5", MD5Util.md5(content));
                return null;
            }

            ConfigDO configDO = JSON.parseObject(content, ConfigDO.class);

            // Success is set only after parsing completes; a parse exception falls into the catch
            // below and yields 8001.
            this.mIsSucess = true;
            if (OLog.isPrintLog(OLog.Level.I)) {
                OLog.i(TAG, "[syncRequest]", "configDO", configDO.toString());
            }
            return configDO;
        }catch (Exception e){
            this.mIsSucess = false;
            this.mErrorCode = 8001;
            this.mErrorMsg = e.toString();
            OLog.e(TAG, "[syncRequest] String content to IndexDO failed", e);
        }

        return null;
    }

    /**
     * Returns the decoded body for status 200, or an empty string when that reply carries no
     * bytes; any other outcome returns null.
     */
    public String syncCDN(String url){
        if(StringUtil.isBlank(url)){
            this.mErrorCode = 8003;
            return null;
        }else{
            if (OLog.isPrintLog(OLog.Level.I)) {
                OLog.i(TAG, "[syncCDN] cdn url:" + url);
            }
        }

        try {
            Network network = new DegradableNetwork(GlobalOrange.getContext());
            Request request = new RequestImpl(url);
            Response response = network.syncSend(request, null);
            //http error
            if(response == null){
                OLog.e(TAG, "[syncCDN]get content by http error,result is null!url:" + url);
                return null;
            }

            //response
            if (response.getStatusCode() == 200) {
                String strResult = "";
                if (response.getBytedata() != null) {
                    // Get the content type of this response.
                    String charset = ORequest.getContentType(response);
                    strResult = new String(response.getBytedata(), charset);
                }
                return strResult;
            } else {//cdn error
                // A non-200 status becomes the error code itself, e.g. 503 with the message "cdn
                // 503::" followed by the response description.
                this.mErrorCode = response.getStatusCode();
                this.mErrorMsg = "cdn " + response.getStatusCode() + "::" + response.getDesc();
                OLog.e(TAG, "[syncCDN]get content from cdn failed!", "url", url, "detail", mErrorMsg);
            }
        } catch (Exception e) {
            // Network and decoding exceptions are reported with code 8001 and the exception text.
            this.mIsSucess = false;
            this.mErrorCode = 8001;
            this.mErrorMsg = e.toString();
            OLog.e(TAG, "[syncCDN]get content from cdn exception,url:" + url + ",detail:", e);
        }

        return null;
    }
}
