// Stand-in for the image editor's watermark text field: a plain EditText.
package com.alibaba.laiwang.tide.imageeditor.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class WatermarkEditText extends EditText {
    public WatermarkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
