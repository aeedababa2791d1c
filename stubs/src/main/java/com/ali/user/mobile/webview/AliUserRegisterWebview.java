// Stand-in for the AliUser SDK's web sign-up screen (com.ali.user.mobile.webview.AliUserRegisterWebview).
package com.ali.user.mobile.webview;

public class AliUserRegisterWebview extends WebViewActivity {
}
