/*
 * Starts the repeating cookie injection on the main thread. Any previously stored CookieRunnable
 * is removed first, then a new one is posted to a shared static Handler after a 5-second delay,
 * after which it reschedules itself.
 */
package com.taobao.login4android.cookie;

import android.os.Handler;

import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.utils.MainThreadExecutor;

/**
 * 维护注入VST
 */
public class InjectCookieInit {
    private final static String TAG = "Login.InjectCookieInit";
    /**
     * remove cancels only the runnable stored here, and initViaHandler replaces it on each call.
     */
    static Runnable runnable;
    static Handler handler;
    private static final int TIME = 5000; // 5秒

    public static void initViaHandler() {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Cancelling first stops repeated init calls from leaving a second self-repeating
                // chain on the handler.
                InjectCookieInit.remove();
                if (Debuggable.isDebug()) {
                    try {
                        AliUserLog.d(TAG, "InitVstCookie 初始化开始");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (null == handler) {
                    // new Handler() binds to the current thread's Looper, which here is the main
                    // thread.
                    handler = new Handler();
                }
                if (handler != null) {
                    runnable = new CookieRunnable(handler);
                    handler.postDelayed(runnable, TIME);
                }
            }
        });

    }

    public static void remove() {
        try {
            // A Handler created here needs a Looper on the calling thread; if creation fails, the
            // exception is caught and printed.
            if (handler == null) {
                handler = new Handler();
            }

            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
