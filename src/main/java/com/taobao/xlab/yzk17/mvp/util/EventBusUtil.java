/*
 * Thin static wrapper over the default EventBus instance.
 */
package com.taobao.xlab.yzk17.mvp.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on, and posts {@link BusEvent}s to, the default event bus.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so one that is already registered is
        // skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(BusEvent event) {
        // Delivered to registered subscribers whose handler accepts a BusEvent.
        EventBus.getDefault().post(event);
    }
}
