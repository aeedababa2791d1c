package com.alibaba.android.shareframework.plugin.common;

public final class R {

    public static final class drawable {

        public static final int qzone_share_icon = 2130838978;

        public static final int copy_share_icon = 2130838433;

        public static final int weibo_share_icon = 2130839165;

        public static final int tx_weibo_share_icon = 2130839129;

        public static final int sms_share_icon = 2130839047;
    }
}
