// Part of the stand-in of the app's server: the APIs of barcode scan, goods and price watch (issue 13).
package com.taobao.xlab.yzk17.server;

import java.util.Map;

class ScanHandlers {
    static void register(Map<String, Server.Handler> h) {
    }
}
