// Stand-in for the IM SDK's tracker: tracking accepts and drops.
package com.alibaba.wxlib.track;

import android.app.Application;

public class Tracker {
    public static void enable(Application app) {
    }
}
