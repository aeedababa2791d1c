// Stand-in for the AliUser SDK's text style option (com.ali.user.mobile.common.api.TextStyle).
package com.ali.user.mobile.common.api;

public class TextStyle {
    public int textColor;
    public float textSize;
    public int textBackground;
}
