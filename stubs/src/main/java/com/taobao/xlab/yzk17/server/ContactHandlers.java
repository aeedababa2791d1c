// Part of the stand-in of the app's server: the APIs of contacts and friends (issue 16).
package com.taobao.xlab.yzk17.server;

import java.util.Map;

class ContactHandlers {
    static void register(Map<String, Server.Handler> h) {
    }
}
