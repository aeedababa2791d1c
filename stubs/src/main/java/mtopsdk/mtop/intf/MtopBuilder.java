// Stand-in for the mtop gateway SDK's call builder. It reads the call's API name, version and
// parameters (an IMTOPDataObject's fields by reflection, or an MtopRequest's JSON data), hands
// them to the in-process server off the main thread, and answers the listeners on the main
// thread; syncRequest answers on the calling thread.
package mtopsdk.mtop.intf;

import android.os.Handler;
import android.os.Looper;

import com.taobao.xlab.yzk17.server.Server;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class MtopBuilder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mtop");
        t.setDaemon(true);
        return t;
    });
    /** Calls whose answer is not yet returned or queued for the main thread, for tests that wait for the server. */
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();

    private final Mtop mtop;
    private final String api;
    private final String version;
    private final boolean needSession;
    private final Map<String, String> params = new HashMap<>();
    private final List<MtopListener> listeners = new ArrayList<>();
    private String reqUserId;

    MtopBuilder(Mtop mtop, IMTOPDataObject request) {
        this.mtop = mtop;
        Map<String, String> head = new HashMap<>();
        for (Class<?> c = request.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    Object value = f.get(request);
                    if (value == null) continue;
                    boolean system = f.getName().equals("API_NAME") || f.getName().equals("VERSION")
                            || f.getName().equals("NEED_ECODE") || f.getName().equals("NEED_SESSION");
                    (system ? head : params).put(f.getName(), String.valueOf(value));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        this.api = head.get("API_NAME");
        this.version = head.get("VERSION");
        this.needSession = "true".equals(head.get("NEED_SESSION"));
    }

    MtopBuilder(Mtop mtop, MtopRequest request) {
        this.mtop = mtop;
        this.api = request.getApiName();
        this.version = request.getVersion();
        this.needSession = false;
        try {
            JSONObject data = new JSONObject(request.getData() == null ? "{}" : request.getData());
            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, data.optString(key));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The method is ignored here, since the in-process server sends nothing over HTTP; the real
     * mtop SDK sends the call with the chosen GET or POST.
     */
    public MtopBuilder reqMethod(MethodEnum method) {
        return this;
    }

    public MtopBuilder setBizId(int bizId) {
        return this;
    }

    public MtopBuilder setReqUserId(String userId) {
        this.reqUserId = userId;
        return this;
    }

    public MtopBuilder addListener(MtopListener listener) {
        listeners.add(listener);
        return this;
    }

    public MtopResponse syncRequest() {
        IN_FLIGHT.incrementAndGet();
        try {
            return call();
        } finally {
            IN_FLIGHT.decrementAndGet();
        }
    }

    private MtopResponse call() {
        long start = System.currentTimeMillis();
        String user = reqUserId != null ? reqUserId : mtop.userId;
        if (needSession && mtop.sid == null) {
            return new MtopResponse(api, version, "FAIL_SYS_SESSION_EXPIRED", "Session过期",
                    null, System.currentTimeMillis() - start);
        }
        return Server.call(api, version, params, user, mtop.nick, start);
    }

    public void asyncRequest() {
        IN_FLIGHT.incrementAndGet();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final MtopResponse response = call();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only finish listeners are called; a listener of any other MtopListener
                        // type is kept but never answered, while the real mtop SDK also serves its
                        // other listener kinds.
                        for (MtopListener listener : listeners) {
                            if (listener instanceof MtopCallback.MtopFinishListener) {
                                ((MtopCallback.MtopFinishListener) listener)
                                        .onFinished(new MtopFinishEvent(response), null);
                            }
                        }
                    }
                });
                // answered once the listeners' turn is queued: a queue a finished test drops keeps no count
                IN_FLIGHT.decrementAndGet();
            }
        });
    }

    public static int inFlight() {
        return IN_FLIGHT.get();
    }
}
