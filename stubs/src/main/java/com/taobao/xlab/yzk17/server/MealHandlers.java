// Part of the stand-in of the app's server: the APIs of meals, recipes, market and basket (issue 14).
package com.taobao.xlab.yzk17.server;

import java.util.Map;

class MealHandlers {
    static void register(Map<String, Server.Handler> h) {
    }
}
