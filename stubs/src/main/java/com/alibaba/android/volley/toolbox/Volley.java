// Stand-in for the networking library's entry: a request queue over the given HTTP stack.
package com.alibaba.android.volley.toolbox;

import android.content.Context;

import com.alibaba.android.volley.RequestQueue;

public class Volley {
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        // No disk cache, unlike Volley's queue.
        return new RequestQueue(stack == null ? new HurlStack() : stack);
    }
}
