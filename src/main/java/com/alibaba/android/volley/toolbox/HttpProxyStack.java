/*
 * Performs each request through a newly created HurlStack, so callers get HurlStack behaviour
 * behind the HttpStack interface with no stack state shared between requests.
 */
package com.alibaba.android.volley.toolbox;

import com.alibaba.android.volley.AuthFailureError;
import com.alibaba.android.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * {@link HttpStack} that delegates to {@link HurlStack}.
 */
public class HttpProxyStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        HurlStack hurlStack = new HurlStack();
        return hurlStack.performRequest(request, additionalHeaders);
    }

}
