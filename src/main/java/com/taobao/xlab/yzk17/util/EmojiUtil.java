/*
 * Adds an input filter that strips emoji from whatever is typed or pasted into an EditText.
 */
package com.taobao.xlab.yzk17.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Keeps emoji out of text fields (names and nicknames the server stores as plain text).
 */
public class EmojiUtil {

    public static void setProhibitEmoji(EditText editText) {
        InputFilter[] old = editText.getFilters();
        // Copies the existing filters and appends this one, so length limits and other filters
        // already set keep working.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean dropped = false;
                // Only the inserted range start..end is checked; text already in the field is left
                // as it is.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmoji(c)) {
                        dropped = true;
                    } else {
                        kept.append(c);
                    }
                }
                // Returning null accepts the input unchanged; otherwise the kept characters
                // replace it, so pasting "a", an emoji above U+FFFF and "b" inserts "ab".
                return dropped ? kept.toString() : null;
            }
        };
        editText.setFilters(filters);
    }

    /**
     * Surrogate halves (emoji above U+FFFF), the symbol blocks U+2100-U+27BF and U+2B00-U+2BFF,
     * and the variation selector that turns a character into an emoji.
     */
    private static boolean isEmoji(char c) {
        // Whole blocks are rejected, not only the emoji in them, so characters such as U+2122 are
        // dropped too.
        return Character.isSurrogate(c)
                || (c >= 0x2100 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F;
    }
}
