// Stand-in for the statistics SDK (com.taobao.statistic): events are accepted and dropped (nothing is sent).
package com.taobao.statistic;

import java.util.Properties;

public class TBS {
    public static void updateUserAccount(String nick, String userId) {
    }

    public static class Page {
        public static void buttonClicked(String name) {
        }
    }

    public static class Adv {
        public static void ctrlClicked(String page, CT type, String name, Object... args) {
        }
    }

    public static class Ext {
        public static void commitEvent(String eventId, Properties properties) {
        }

        public static void commitEvent(String page, int eventId, Object... args) {
        }

        public static void commitEventBegin(String eventId, Properties properties) {
        }

        public static void commitEventEnd(String eventId, Properties properties) {
        }
    }
}
