/*
 * Checks DateUtil's conversions between date patterns, the Monday of a week, and the empty result
 * for input that cannot be parsed.
 */
package com.taobao.xlab.yzk17.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * Each pattern gets its own per-thread format, so one call can parse with one pattern and
     * format with another, and the next call works after remove().
     */
    @Test
    public void convertsBetweenPatterns() {
        assertEquals("3月5日", DateUtil.parseDateToCn("2017-03-05"));
        assertEquals("2017-03-05", DateUtil.dateTrans("20170305", "yyyyMMdd", "yyyy-MM-dd"));
        // 2024-03-10 is a Sunday, and the answer 3月4日 shows that a week here starts on Monday.
        assertEquals("3月4日", DateUtil.getThisWeekMonday("2024-03-10", "yyyy-MM-dd", "M月d日"));
        // Unparseable input yields an empty string, not an exception.
        assertEquals("", DateUtil.dateTrans("not a date", "yyyyMMdd", "yyyy-MM-dd"));
    }
}
