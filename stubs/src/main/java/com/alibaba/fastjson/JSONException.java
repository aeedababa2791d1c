// Stand-in for fastjson's JSONException: thrown when text is not valid JSON or a value can't be mapped.
package com.alibaba.fastjson;

public class JSONException extends RuntimeException {
    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
