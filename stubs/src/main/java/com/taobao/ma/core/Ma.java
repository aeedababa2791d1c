// Stand-in for the scanner SDK's entry point: decoding hands on to zxing, which needs no key or set-up.
package com.taobao.ma.core;

import com.taobao.ma.common.config.MaConfig;

public class Ma {
    public static void init(MaConfig config) {
    }
}
