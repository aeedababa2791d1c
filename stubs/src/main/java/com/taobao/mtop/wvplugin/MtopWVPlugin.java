// Stand-in for the WindVane plugin that lets pages call the gateway (no page here calls it).
package com.taobao.mtop.wvplugin;

public class MtopWVPlugin {
    public static void register() {
    }
}
