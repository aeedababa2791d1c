// Stand-in for the update SDK (com.alibaba.android.update4mtl): how an update is offered.
package com.alibaba.android.update4mtl;

public enum UpdatePriority {
    PRI_NORMAL_TYPE("normal"),
    FORCE_TYPE("force"),
    FORCE_WHEN_WIFI_TYPE("force_wifi"),
    SILENT_TYPE("silent"),
    SILENT_A_TYPE("silent_a"),
    SILENT_B_TYPE("silent_b"),
    NOT_DISTURB_A_TYPE("not_disturb_a"),
    NOT_DISTURB_B_TYPE("not_disturb_b");

    private final String value;

    UpdatePriority(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
