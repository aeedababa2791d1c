// Stand-in for the IM SDK's base-library version check: one library, nothing to compare.
package com.alibaba.wxlib.util;

public class WxLibCheckVersion {
    public static void doCheck(String ttid) {
    }
}
