// Stand-in for the IM SDK's default split customizer, used when the app names none.
package com.alibaba.mobileim.xplugin.stsplit;

public class YWSTSplitCustomizer {
}
