// Stand-in for the AliUser SDK's screen customisation hook (com.ali.user.mobile.ui.widget.WidgetExtension):
// the host app names its own login fragments here.
package com.ali.user.mobile.ui.widget;

public class WidgetExtension {
    public static WidgetExtension widgetExtension;
    private Class<?> fullyCustomizeLoginFragment;
    private Class<?> fullyCustomizeAlipayFragment;
    private Class<?> fullyCustomizeAccountFragment;

    public Class<?> getFullyCustomizeLoginFragment() { return fullyCustomizeLoginFragment; }
    public void setFullyCustomizeLoginFragment(Class<?> c) { fullyCustomizeLoginFragment = c; }
    public Class<?> getFullyCustomizeAlipayFragment() { return fullyCustomizeAlipayFragment; }
    public Class<?> getFullyCustomizeAccountFragment() { return fullyCustomizeAccountFragment; }
}
