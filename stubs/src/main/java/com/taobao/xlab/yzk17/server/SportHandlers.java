// Part of the stand-in of the app's server: the APIs of steps, sport, weight, body and shape (issue 15).
package com.taobao.xlab.yzk17.server;

import java.util.Map;

class SportHandlers {
    static void register(Map<String, Server.Handler> h) {
    }
}
