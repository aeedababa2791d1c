/*
 * Checks that DoubleUtil keeps percent conversions exact where plain double math would not.
 */
package com.taobao.xlab.yzk17.mvp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleUtilTest {

    /**
     * The shape plan stores slider percents as fractions and sends them back as whole percents.
     */
    @Test
    public void percentsSurviveTheRoundTrip() {
        // Plain 0.58 * 100 gives 57.99999999999999, which the cast truncates to 57.
        assertEquals(58, (int) DoubleUtil.mul(0.58, 100));
        assertEquals(0.55, DoubleUtil.divide(55, 100.0), 0);
        // 432 / 1500 is 0.288, so the expected 29 rather than 28 means divide rounds the result to
        // 0.29 before the multiply.
        assertEquals(29, (int) DoubleUtil.mul(DoubleUtil.divide(432, 1500), 100));
    }
}
