// Stand-in for the crash reporter's main-looper watch (com.alibaba.motu.watch): nothing is sampled.
package com.alibaba.motu.watch;

public class MotuWatch {
    private static final MotuWatch INSTANCE = new MotuWatch();

    public static MotuWatch getInstance() {
        return INSTANCE;
    }

    public void closeMainLooperSampling() {
    }
}
