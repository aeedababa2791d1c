// Stand-in for the AliUser SDK's "Verify" web page plugin (com.ali.user.mobile.windvane.SecurityGuardBridge):
// there is no security SDK here to answer a page's verify calls, so the plugin offers none.
package com.ali.user.mobile.windvane;

public class SecurityGuardBridge {
}
