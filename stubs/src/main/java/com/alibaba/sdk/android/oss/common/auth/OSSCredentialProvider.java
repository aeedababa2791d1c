// Stand-in for OSS's credential provider.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
