/*
 * Base for the synchronous requests: subclasses implement syncRequest, returning the parsed result
 * or null, and record the outcome in shared fields. mErrorCode starts at 8002, so a failure path
 * that sets no code reports that value.
 */
package com.taobao.orange.request;

import anetwork.channel.Response;

import java.util.List;

public abstract class ORequest<T> {
    public boolean mIsSucess = false;
    public int mErrorCode = 8002;
    public String mErrorMsg = "";

    public boolean isSuccess(){
        return this.mIsSucess;
    }
    public int getErrorCode(){
        return this.mErrorCode;
    }
    public String getErrorMsg(){
        return this.mErrorMsg;
    }
    public abstract T syncRequest();
    /**
     * Picks a Java charset from the Content-Type header, trying two spellings of its name; a
     * missing or multi-valued header, or no recognised name, gives UTF-8, while "text/html;
     * charset=GB2312" maps to GBK.
     */
    protected static String getContentType(Response response) {
        List<String> values = response.getConnHeadFields().get("Content-Type");
        if (values == null) {
            values = response.getConnHeadFields().get("content-type");
        }
        String contentType = null;
        if (values != null && values.size() == 1) {
            contentType = values.get(0);
        }
        if (contentType == null) {
            return "UTF-8";
        }
        if (contentType.toLowerCase().indexOf("utf-8") >= 0) {
            return "UTF-8";
        } else if (contentType.toLowerCase().indexOf("gb2312") >= 0) {
            return "GBK";
        } else if (contentType.toLowerCase().indexOf("gbk") >= 0) {
            return "GBK";
        }
        return "UTF-8";
    }
}
