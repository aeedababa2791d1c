/*
 * Measures the display width of strings, pulls leading integers out of text and formats whole
 * numbers with grouping separators.
 */
package com.taobao.xlab.yzk17.mvp.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	// Counts ASCII characters as one and all others as two.
	public static int length(String s) {
		int len;
		if (s == null) {
			len = 0;
		} else {
			char[] c = s.toCharArray();
			len = 0;
			for (int i = 0; i < c.length; i++) {
				len++;
				if (!isLetter(c[i])) {
					len++;
				}
			}
		}
		return len;
	}

	public static boolean isLetter(char c) {
		int k = 0x80;
		// c / 0x80 is zero only when c is below 128, so "a中" has length 1 + 2 = 3.
		return c / k == 0 ? true : false;
	}

	private static final Pattern PATTERN_WEIGHT = Pattern.compile("(\\d+).*");

	/**
	 * The whole string must start with digits: "250g" gives 250 and "g250" gives 0.
	 */
	public static int analyzeWeight(String weight) {
		Matcher m = PATTERN_WEIGHT.matcher(weight);
		if (m.matches()) {
			return Integer.parseInt(m.group(1));
		} else {
			return 0;
		}
	}

	public static final DecimalFormat RMB_FORMAT = new DecimalFormat("##,###");

	public static String rmbFormat(int number) {
		return RMB_FORMAT.format(number);
	}
}
