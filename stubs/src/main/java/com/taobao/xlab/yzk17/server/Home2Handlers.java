// Part of the stand-in of the app's server: the APIs of the newer home, channels, home pages and settings (issue 11).
package com.taobao.xlab.yzk17.server;

import java.util.Map;

class Home2Handlers {
    static void register(Map<String, Server.Handler> h) {
    }
}
