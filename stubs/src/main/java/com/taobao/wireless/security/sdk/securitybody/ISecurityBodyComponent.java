// Stand-in for the security guard SDK (com.taobao.wireless.security.sdk): signed device body for requests.
package com.taobao.wireless.security.sdk.securitybody;

public interface ISecurityBodyComponent {
    String getSecurityBodyData(String timestamp, String appKey);
}
