// Stand-in for es.dmoral.toasty.Toasty: toasts for errors, notes and successes (plain Toasts;
// withIcon adds a ✕, ℹ or ✓ mark in front of the text).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "✕ ", message, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "ℹ ", message, duration, withIcon);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, "✓ ", message, duration, withIcon);
    }

    private static Toast make(Context context, String icon, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, withIcon ? icon + message : message, duration);
    }
}
