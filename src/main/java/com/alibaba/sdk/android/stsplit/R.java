package com.alibaba.sdk.android.stsplit;

public final class R {

    public static final class string {
        public static int aliwx_insert_sdcard = com.alibaba.sdk.android.R.string.aliwx_insert_sdcard;
        public static int app_name = com.alibaba.sdk.android.R.string.app_name;
        public static int glideTag = com.alibaba.sdk.android.R.string.glideTag;
    }

    public static final class layout {
        public static int activity_main = com.alibaba.sdk.android.R.layout.activity_main;
    }

    public static final class id {
        public static int activity_main = com.alibaba.sdk.android.R.id.activity_main;
    }

    public static final class drawable {
        public static int aliwx_head_default = com.alibaba.sdk.android.R.drawable.aliwx_head_default;
        public static int aliwx_room_head_default = com.alibaba.sdk.android.R.drawable.aliwx_room_head_default;
        public static int aliwx_s001 = com.alibaba.sdk.android.R.drawable.aliwx_s001;
        public static int aliwx_s002 = com.alibaba.sdk.android.R.drawable.aliwx_s002;
        public static int aliwx_s003 = com.alibaba.sdk.android.R.drawable.aliwx_s003;
        public static int aliwx_s004 = com.alibaba.sdk.android.R.drawable.aliwx_s004;
        public static int aliwx_s005 = com.alibaba.sdk.android.R.drawable.aliwx_s005;
        public static int aliwx_s006 = com.alibaba.sdk.android.R.drawable.aliwx_s006;
        public static int aliwx_s007 = com.alibaba.sdk.android.R.drawable.aliwx_s007;
        public static int aliwx_s008 = com.alibaba.sdk.android.R.drawable.aliwx_s008;
        public static int aliwx_s009 = com.alibaba.sdk.android.R.drawable.aliwx_s009;
        public static int aliwx_s010 = com.alibaba.sdk.android.R.drawable.aliwx_s010;
        public static int aliwx_s011 = com.alibaba.sdk.android.R.drawable.aliwx_s011;
        public static int aliwx_s012 = com.alibaba.sdk.android.R.drawable.aliwx_s012;
        public static int aliwx_s013 = com.alibaba.sdk.android.R.drawable.aliwx_s013;
        public static int aliwx_s014 = com.alibaba.sdk.android.R.drawable.aliwx_s014;
        public static int aliwx_s015 = com.alibaba.sdk.android.R.drawable.aliwx_s015;
        public static int aliwx_s016 = com.alibaba.sdk.android.R.drawable.aliwx_s016;
        public static int aliwx_s017 = com.alibaba.sdk.android.R.drawable.aliwx_s017;
        public static int aliwx_s018 = com.alibaba.sdk.android.R.drawable.aliwx_s018;
        public static int aliwx_s019 = com.alibaba.sdk.android.R.drawable.aliwx_s019;
        public static int aliwx_s020 = com.alibaba.sdk.android.R.drawable.aliwx_s020;
        public static int aliwx_s021 = com.alibaba.sdk.android.R.drawable.aliwx_s021;
        public static int aliwx_s022 = com.alibaba.sdk.android.R.drawable.aliwx_s022;
        public static int aliwx_s023 = com.alibaba.sdk.android.R.drawable.aliwx_s023;
        public static int aliwx_s024 = com.alibaba.sdk.android.R.drawable.aliwx_s024;
        public static int aliwx_s025 = com.alibaba.sdk.android.R.drawable.aliwx_s025;
        public static int aliwx_s026 = com.alibaba.sdk.android.R.drawable.aliwx_s026;
        public static int aliwx_s027 = com.alibaba.sdk.android.R.drawable.aliwx_s027;
        public static int aliwx_s028 = com.alibaba.sdk.android.R.drawable.aliwx_s028;
        public static int aliwx_s029 = com.alibaba.sdk.android.R.drawable.aliwx_s029;
        public static int aliwx_s030 = com.alibaba.sdk.android.R.drawable.aliwx_s030;
        public static int aliwx_s031 = com.alibaba.sdk.android.R.drawable.aliwx_s031;
        public static int aliwx_s032 = com.alibaba.sdk.android.R.drawable.aliwx_s032;
        public static int aliwx_s033 = com.alibaba.sdk.android.R.drawable.aliwx_s033;
        public static int aliwx_s034 = com.alibaba.sdk.android.R.drawable.aliwx_s034;
        public static int aliwx_s035 = com.alibaba.sdk.android.R.drawable.aliwx_s035;
        public static int aliwx_s036 = com.alibaba.sdk.android.R.drawable.aliwx_s036;
        public static int aliwx_s037 = com.alibaba.sdk.android.R.drawable.aliwx_s037;
        public static int aliwx_s038 = com.alibaba.sdk.android.R.drawable.aliwx_s038;
        public static int aliwx_s039 = com.alibaba.sdk.android.R.drawable.aliwx_s039;
        public static int aliwx_s040 = com.alibaba.sdk.android.R.drawable.aliwx_s040;
        public static int aliwx_s041 = com.alibaba.sdk.android.R.drawable.aliwx_s041;
        public static int aliwx_s042 = com.alibaba.sdk.android.R.drawable.aliwx_s042;
        public static int aliwx_s043 = com.alibaba.sdk.android.R.drawable.aliwx_s043;
        public static int aliwx_s044 = com.alibaba.sdk.android.R.drawable.aliwx_s044;
        public static int aliwx_s045 = com.alibaba.sdk.android.R.drawable.aliwx_s045;
        public static int aliwx_s046 = com.alibaba.sdk.android.R.drawable.aliwx_s046;
        public static int aliwx_s047 = com.alibaba.sdk.android.R.drawable.aliwx_s047;
        public static int aliwx_s048 = com.alibaba.sdk.android.R.drawable.aliwx_s048;
        public static int aliwx_s049 = com.alibaba.sdk.android.R.drawable.aliwx_s049;
        public static int aliwx_s050 = com.alibaba.sdk.android.R.drawable.aliwx_s050;
        public static int aliwx_s051 = com.alibaba.sdk.android.R.drawable.aliwx_s051;
        public static int aliwx_s052 = com.alibaba.sdk.android.R.drawable.aliwx_s052;
        public static int aliwx_s053 = com.alibaba.sdk.android.R.drawable.aliwx_s053;
        public static int aliwx_s054 = com.alibaba.sdk.android.R.drawable.aliwx_s054;
        public static int aliwx_s055 = com.alibaba.sdk.android.R.drawable.aliwx_s055;
        public static int aliwx_s056 = com.alibaba.sdk.android.R.drawable.aliwx_s056;
        public static int aliwx_s057 = com.alibaba.sdk.android.R.drawable.aliwx_s057;
        public static int aliwx_s058 = com.alibaba.sdk.android.R.drawable.aliwx_s058;
        public static int aliwx_s059 = com.alibaba.sdk.android.R.drawable.aliwx_s059;
        public static int aliwx_s060 = com.alibaba.sdk.android.R.drawable.aliwx_s060;
        public static int aliwx_s061 = com.alibaba.sdk.android.R.drawable.aliwx_s061;
        public static int aliwx_s062 = com.alibaba.sdk.android.R.drawable.aliwx_s062;
        public static int aliwx_s063 = com.alibaba.sdk.android.R.drawable.aliwx_s063;
        public static int aliwx_s064 = com.alibaba.sdk.android.R.drawable.aliwx_s064;
        public static int aliwx_s065 = com.alibaba.sdk.android.R.drawable.aliwx_s065;
        public static int aliwx_s066 = com.alibaba.sdk.android.R.drawable.aliwx_s066;
        public static int aliwx_s067 = com.alibaba.sdk.android.R.drawable.aliwx_s067;
        public static int aliwx_s068 = com.alibaba.sdk.android.R.drawable.aliwx_s068;
        public static int aliwx_s069 = com.alibaba.sdk.android.R.drawable.aliwx_s069;
        public static int aliwx_s070 = com.alibaba.sdk.android.R.drawable.aliwx_s070;
        public static int aliwx_s071 = com.alibaba.sdk.android.R.drawable.aliwx_s071;
        public static int aliwx_s072 = com.alibaba.sdk.android.R.drawable.aliwx_s072;
        public static int aliwx_s073 = com.alibaba.sdk.android.R.drawable.aliwx_s073;
        public static int aliwx_s074 = com.alibaba.sdk.android.R.drawable.aliwx_s074;
        public static int aliwx_s075 = com.alibaba.sdk.android.R.drawable.aliwx_s075;
        public static int aliwx_s076 = com.alibaba.sdk.android.R.drawable.aliwx_s076;
        public static int aliwx_s077 = com.alibaba.sdk.android.R.drawable.aliwx_s077;
        public static int aliwx_s078 = com.alibaba.sdk.android.R.drawable.aliwx_s078;
        public static int aliwx_s079 = com.alibaba.sdk.android.R.drawable.aliwx_s079;
        public static int aliwx_s080 = com.alibaba.sdk.android.R.drawable.aliwx_s080;
        public static int aliwx_s081 = com.alibaba.sdk.android.R.drawable.aliwx_s081;
        public static int aliwx_s082 = com.alibaba.sdk.android.R.drawable.aliwx_s082;
        public static int aliwx_s083 = com.alibaba.sdk.android.R.drawable.aliwx_s083;
        public static int aliwx_s084 = com.alibaba.sdk.android.R.drawable.aliwx_s084;
        public static int aliwx_s085 = com.alibaba.sdk.android.R.drawable.aliwx_s085;
        public static int aliwx_s086 = com.alibaba.sdk.android.R.drawable.aliwx_s086;
        public static int aliwx_s087 = com.alibaba.sdk.android.R.drawable.aliwx_s087;
        public static int aliwx_s088 = com.alibaba.sdk.android.R.drawable.aliwx_s088;
        public static int aliwx_s089 = com.alibaba.sdk.android.R.drawable.aliwx_s089;
        public static int aliwx_s090 = com.alibaba.sdk.android.R.drawable.aliwx_s090;
        public static int aliwx_s091 = com.alibaba.sdk.android.R.drawable.aliwx_s091;
        public static int aliwx_s092 = com.alibaba.sdk.android.R.drawable.aliwx_s092;
        public static int aliwx_s093 = com.alibaba.sdk.android.R.drawable.aliwx_s093;
        public static int aliwx_s094 = com.alibaba.sdk.android.R.drawable.aliwx_s094;
        public static int aliwx_s095 = com.alibaba.sdk.android.R.drawable.aliwx_s095;
        public static int aliwx_s096 = com.alibaba.sdk.android.R.drawable.aliwx_s096;
        public static int aliwx_s097 = com.alibaba.sdk.android.R.drawable.aliwx_s097;
        public static int aliwx_s098 = com.alibaba.sdk.android.R.drawable.aliwx_s098;
        public static int aliwx_s099 = com.alibaba.sdk.android.R.drawable.aliwx_s099;
        public static int aliwx_tribe_head_default = com.alibaba.sdk.android.R.drawable.aliwx_tribe_head_default;
    }

    public static final class dimen {
        public static int activity_horizontal_margin = com.alibaba.sdk.android.R.dimen.activity_horizontal_margin;
        public static int activity_vertical_margin = com.alibaba.sdk.android.R.dimen.activity_vertical_margin;
    }

    public static final class color {
        public static int colorAccent = com.alibaba.sdk.android.R.color.colorAccent;
        public static int colorPrimary = com.alibaba.sdk.android.R.color.colorPrimary;
        public static int colorPrimaryDark = com.alibaba.sdk.android.R.color.colorPrimaryDark;
    }
}
