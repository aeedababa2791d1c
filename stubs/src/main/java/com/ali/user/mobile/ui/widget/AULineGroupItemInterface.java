// Stand-in for the AliUser SDK's grouped-row style contract (com.ali.user.mobile.ui.widget.AULineGroupItemInterface).
package com.ali.user.mobile.ui.widget;

public interface AULineGroupItemInterface {
    void setVisualStyle(int visualStyle);
}
