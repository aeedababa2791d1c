// Stand-in for the IM SDK's message body: content, summary and an object the app can attach.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    private String mContent;
    private String mSummary;
    private Object mExtraData;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getSummary() {
        return mSummary != null ? mSummary : mContent;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public Object getExtraData() {
        return mExtraData;
    }

    public void setExtraData(Object extraData) {
        mExtraData = extraData;
    }
}
