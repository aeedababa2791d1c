/*
 * Holds fixed OSS storage settings: the endpoint and bucket name.
 */
package com.taobao.xlab.yzk17.mvp.util;

public class Config {
    public static final String OSS_ENDPOINT = "http://cn-hangzhou.oss.example";
    public static final String OSS_BUCKET_NAME = "xlab-yzk";
}
