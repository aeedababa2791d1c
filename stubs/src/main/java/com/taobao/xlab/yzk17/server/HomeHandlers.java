// Part of the stand-in of the app's server: the APIs of the first home and the assistant chat (issue 10).
package com.taobao.xlab.yzk17.server;

import java.util.Map;

class HomeHandlers {
    static void register(Map<String, Server.Handler> h) {
    }
}
