// Stand-in for io.github.rockerhieu.emojicon.EmojiconTextView: a TextView; the platform draws the
// Unicode emoji in its text itself.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    /**
     * Custom emojicon attributes in attrs are ignored here.
     */
    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
