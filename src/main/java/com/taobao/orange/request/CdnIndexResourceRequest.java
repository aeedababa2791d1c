/*
 * Fetches the index document from a CDN URL, checks its MD5 when one is expected, and parses the
 * JSON into an IndexDO. syncRequest gets the text from syncCDN, which decodes the body with the
 * charset from ORequest.getContentType; failures in either method are recorded in the inherited
 * error fields and signalled by a null result.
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
import com.taobao.orange.model.IndexDO;
import com.taobao.orange.util.MD5Util;
import com.taobao.orange.util.OLog;
import com.taobao.orange.util.StringUtil;

public class CdnIndexResourceRequest extends ORequest<IndexDO> {
    private static final String TAG = "CdnIndexResourceRequest";
    public String mUrl;
    public String mMD5;

    /**
     * md5 may be empty, in which case any downloaded content is accepted without a digest check.
     */
    public CdnIndexResourceRequest(String url, String md5){
        this.mUrl = url;
        this.mMD5 = md5;
    }
    @Override
    public IndexDO syncRequest() {
        if(StringUtil.isBlank(mUrl)){
            this.mErrorCode = 8003;
            return null;
        }

        try{
            String content = syncCDN(mUrl);
            if(StringUtil.isBlank(content)){
                // If syncCDN recorded nothing, the inherited default 8002 is still set (null
                // response or empty 200 body), and it is replaced by 8000 to mark empty content;
                // codes set by syncCDN are left alone.
                if(mErrorCode == 8002) mErrorCode = 8000;
                OLog.e(TAG, "[syncRequest]get content from cdn is null!");
                return null;
            }

            // A mismatch rejects the content with 8004 before parsing, so content that fails the
            // digest never reaches the JSON parser.
            if(!TextUtils.isEmpty(mMD5) && !MD5Util.md5(content).equals(mMD5)){
                this.mErrorCode = 8004;
                OLog.e(TAG, "[syncRequest]get content from cdn MD5 error!");
                return null;
            }

            IndexDO indexDO = JSON.parseObject(content, IndexDO.class);
            // mIsSucess turns true only here, after JSON.parseObject returned; syncCDN catches its
            // own exceptions, so the catch below handles exceptions from the MD5 step, parsing or
            // logging.
            this.mIsSucess = true;
            if (OLog.isPrintLog(OLog.Level.I)) {
                OLog.i(TAG, "cdn syncRequest", "appindexDO", indexDO.toString());
            }
            return indexDO;
        }catch (Exception e){
            this.mIsSucess = false;
            this.mErrorCode = 8001;
            this.mErrorMsg = e.toString();
            OLog.e(TAG, "[syncRequest] String content to IndexDO failed", e);
        }

        return null;
    }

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
            // Blocks the calling thread until the network layer returns a response or null, or
            // throws.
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
                // Any status other than 200 is copied as the error code and the method falls
                // through to return null.
                this.mErrorCode = response.getStatusCode();
                this.mErrorMsg = "cdn " + response.getStatusCode() + "::" + response.getDesc();
                OLog.e(TAG, "[syncCDN]get content from cdn failed!", "url", url, "detail", mErrorMsg);
            }
        } catch (Exception e) {
            this.mIsSucess = false;
            this.mErrorCode = 8001;
            this.mErrorMsg = e.toString();
            OLog.e(TAG, "[syncCDN]get content from cdn exception,url:" + url + ",detail:", e);
        }

        return null;
    }
}
