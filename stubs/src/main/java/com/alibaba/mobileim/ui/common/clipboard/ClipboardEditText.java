// Stand-in for the IM SDK's chat input box.
package com.alibaba.mobileim.ui.common.clipboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClipboardEditText extends EditText {
    public ClipboardEditText(Context context) {
        super(context);
    }

    public ClipboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
