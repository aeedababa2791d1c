// Part of the stand-in of the app's server: the APIs of the food diary and meal photos (issue 12).
package com.taobao.xlab.yzk17.server;

import java.util.Map;

class DiaryHandlers {
    static void register(Map<String, Server.Handler> h) {
    }
}
