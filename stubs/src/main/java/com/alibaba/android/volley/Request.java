// Stand-in for the networking library's request: the URL and the headers it sends.
package com.alibaba.android.volley;

import java.util.Collections;
import java.util.Map;

public class Request<T> {
    private final String url;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }
}
