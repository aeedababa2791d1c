// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle: how a header moves with the
// pull (this stand-in keeps it above the content in every style).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Translate is the only value here, while the library also has Scale, FixedBehind and
     * FixedFront.
     */
    Translate
}
