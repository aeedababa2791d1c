// Stand-in for the AliUser SDK's title bar style option (com.ali.user.mobile.common.api.TitleBarStyle).
package com.ali.user.mobile.common.api;

public class TitleBarStyle {
    public int background;
    public int height;
}
