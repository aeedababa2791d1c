// Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): root check.
package com.taobao.wireless.security.sdk.rootdetect;

public interface IRootDetectComponent {
    boolean isRoot();
}
