// Stand-in for the config SDK's timing monitor (com.taobao.orange.statis): timings are accepted and dropped.
package com.taobao.orange.statis;

public class TimeMonitor {
    public String config_name;

    public static void register() {
    }

    public void commit(boolean isIndex, long createTime) {
    }
}
