// Stand-in for the AliUser SDK's login screen appearance options (com.ali.user.mobile.common.api.LoginApprearanceExtensions).
// A null or empty value keeps the screen's own look.
package com.ali.user.mobile.common.api;

import com.ali.user.mobile.ui.widget.WidgetExtension;

public class LoginApprearanceExtensions extends WidgetExtension {
    public boolean needRegister() { return true; }
    public boolean needFindPwd() { return true; }
    public boolean needLoginTitle() { return true; }
    public boolean needLoginBackButton() { return true; }
    public boolean needHelp() { return true; }
    public String getLoginPageTitle() { return null; }
    public String getUserNameInputHint() { return null; }
    public String getPasswordInputHint() { return null; }
    public String getLoginButtonText() { return null; }
    public TextStyle getTitleStyle() { return null; }
    public TextStyle getRegisterStyle() { return null; }
    public BackButtonStyle getBackButtonStyle() { return null; }
    public TitleBarStyle getTitleBarStyle() { return null; }
}
