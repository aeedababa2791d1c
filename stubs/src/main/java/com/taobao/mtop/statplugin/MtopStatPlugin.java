// Stand-in for the WindVane plugin that reports gateway statistics (accepts and drops).
package com.taobao.mtop.statplugin;

public class MtopStatPlugin {
    public static void register() {
    }
}
