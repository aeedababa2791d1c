// Stand-in for the AliUser SDK's settings holder (com.ali.user.mobile.common.api.AliUserLogin).
package com.ali.user.mobile.common.api;

import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.ui.widget.WidgetExtension;

public class AliUserLogin {
    public static LoginApprearanceExtensions mAppreanceExtentions;
    public static OnLoginCaller mLoginCaller;

    public static void setLoginAppreanceExtions(LoginApprearanceExtensions extensions) {
        mAppreanceExtentions = extensions;
        WidgetExtension.widgetExtension = extensions;
    }
}
