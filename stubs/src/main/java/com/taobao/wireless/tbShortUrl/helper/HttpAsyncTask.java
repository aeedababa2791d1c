// Stand-in for the short-URL library's background request: encodes through the online service
// off the calling thread.
package com.taobao.wireless.tbShortUrl.helper;

import android.os.AsyncTask;

import com.taobao.wireless.tbShortUrl.util.ShortUrlUtil;

public class HttpAsyncTask extends AsyncTask<Object, Void, Object> {
    private final String srcUrl;
    private final Integer parseType;
    private final Long timeOut;

    public HttpAsyncTask(String srcUrl, Integer parseType, Long timeOut) {
        this.srcUrl = srcUrl;
        this.parseType = parseType;
        this.timeOut = timeOut;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return ShortUrlUtil.encodeShortUrlByTimeOutAction(srcUrl, timeOut, parseType);
    }
}
