// Stand-in for the IM SDK's core version check: one library, nothing to compare.
package com.alibaba.mobileim.utility;

public class CoreCheckVersion {
    public static void doCheck(String ttid) {
    }
}
