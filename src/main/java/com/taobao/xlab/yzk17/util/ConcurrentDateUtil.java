/*
 * Caches one DateFormat per pattern per thread in a ThreadLocal map.
 */
package com.taobao.xlab.yzk17.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * SimpleDateFormat is not thread-safe: each thread gets its own format per pattern, kept until
 * the thread calls remove().
 */
public class ConcurrentDateUtil {

    private static final ThreadLocal<Map<String, DateFormat>> FORMATS = new ThreadLocal<Map<String, DateFormat>>() {
        @Override
        protected Map<String, DateFormat> initialValue() {
            // Each thread starts with its own empty map on its first get.
            return new HashMap<>();
        }
    };

    public static DateFormat getDateFormat(String pattern) {
        Map<String, DateFormat> formats = FORMATS.get();
        DateFormat format = formats.get(pattern);
        // The first request for a pattern on a thread builds the format; later requests on that
        // thread get the same instance, while another thread gets its own.
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            formats.put(pattern, format);
        }
        return format;
    }

    public static void remove() {
        // Drops this thread's map, so the next call rebuilds the formats; this matters on pooled
        // threads.
        FORMATS.remove();
    }
}
