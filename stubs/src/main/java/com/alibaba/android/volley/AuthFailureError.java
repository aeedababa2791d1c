// Stand-in for the networking library's authentication failure.
package com.alibaba.android.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError(NetworkResponse response) {
        super(response, null);
    }
}
