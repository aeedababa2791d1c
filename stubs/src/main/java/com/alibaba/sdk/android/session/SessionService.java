// Stand-in for the open SDK's session service (the open account session).
package com.alibaba.sdk.android.session;

public interface SessionService {
}
