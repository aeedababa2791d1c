/*
 * Routes double math through BigDecimal values built from each double's decimal string.
 */
package com.taobao.xlab.yzk17.mvp.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for doubles (0.58 * 100 gives 58, not 57.99999999999999).
 */
public class DoubleUtil {

    private static final int DIV_SCALE = 2;

    public static double mul(double v1, double v2) {
        // Double.toString gives the short decimal form, so BigDecimal sees 0.58 rather than its
        // long binary expansion; NaN or infinity makes the constructor throw
        // NumberFormatException.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * The quotient rounded half up to two decimals, e.g. 432 / 1500 gives 0.29.
     */
    public static double divide(double v1, double v2) {
        // A zero divisor throws ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}
