// Stand-in for the networking library's error, with the response when the server answered one.
package com.alibaba.android.volley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response, Throwable cause) {
        super(cause);
        networkResponse = response;
    }
}
