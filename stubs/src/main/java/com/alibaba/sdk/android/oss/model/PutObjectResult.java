// Stand-in for OSS's PutObjectResult: answers the stored object's file: URL.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String url;

    public PutObjectResult(String url) {
        this.url = url;
    }

    /**
     * The real SDK returns the server callback's reply body here; this stub returns the stored
     * file's URL.
     */
    public String getServerCallbackReturnBody() {
        return url;
    }
}
