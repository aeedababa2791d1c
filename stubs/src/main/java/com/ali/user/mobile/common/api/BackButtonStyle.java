// Stand-in for the AliUser SDK's back button style option (com.ali.user.mobile.common.api.BackButtonStyle).
package com.ali.user.mobile.common.api;

public class BackButtonStyle {
    public int background;
    public int textColor;
    public float textSize;
    public int paddingLeft;
    public int layoutHeight;
}
