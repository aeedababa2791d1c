// Stand-in for the app's own server behind the mtop gateway: MtopBuilder hands it each call (API
// name, version, parameters, signed-in user) and it answers from the handler registered for the
// API name. Each area registers its handlers in its own *Handlers class.
package com.taobao.xlab.yzk17.server;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class Server {
    /** One API: the call's parameters (all as strings) and the caller's store give the data. */
    public interface Handler {
        JSONObject handle(Map<String, String> params, Store store) throws Exception;
    }

    /** Thrown by a handler to answer a business error code. */
    public static class Fail extends RuntimeException {
        final String retCode;
        /** What a business error answers besides its code (e.g. the request it ran into). */
        JSONObject data;

        public Fail(String retCode, String retMsg) {
            super(retMsg);
            this.retCode = retCode;
        }

        public Fail(String retCode, String retMsg, JSONObject data) {
            this(retCode, retMsg);
            this.data = data;
        }
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    static {
        StartHandlers.register(HANDLERS);
        HomeHandlers.register(HANDLERS);
        Home2Handlers.register(HANDLERS);
        DiaryHandlers.register(HANDLERS);
        ScanHandlers.register(HANDLERS);
        MealHandlers.register(HANDLERS);
        SportHandlers.register(HANDLERS);
        ContactHandlers.register(HANDLERS);
        Pictures.route();
    }

    public static synchronized MtopResponse call(String api, String version, Map<String, String> params,
                                                 String userId, String nick, long start) {
        Handler handler = HANDLERS.get(api);
        String retCode = "SUCCESS";
        String retMsg = "调用成功";
        JSONObject data = null;
        if (handler == null) {
            retCode = "FAIL_SYS_API_NOT_FOUNDED";
            retMsg = "API不存在";
        } else {
            try {
                Store store = new Store(userId, nick);
                // Each signed-in caller's nick (the sign-in's) is kept, so that others see and find the user.
                if (!store.userId().isEmpty()) store.obj("profile").put("taobaoNick", store.nick());
                data = handler.handle(params, store);
            } catch (Fail f) {
                retCode = f.retCode;
                retMsg = f.getMessage();
                data = f.data;
            } catch (Exception e) {
                retCode = "FAIL_SYS_SERVICE_INNER_FAULT";
                retMsg = String.valueOf(e);
            }
        }
        return new MtopResponse(api, version, retCode, retMsg, data, System.currentTimeMillis() - start);
    }
}
