// Stand-in for the AliUser SDK's check-code row (com.ali.user.mobile.ui.widget.AUCheckCodeGetter):
// the code input, the code image and a tap on the image to ask for a new one.
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AUCheckCodeGetter extends LinearLayout {
    private final AUInputBox checkCodeInput;
    private final ImageView checkCodeImage;
    private CheckCodeGetCallback callback;

    public interface CheckCodeGetCallback {
        void onRefresh();
    }

    public AUCheckCodeGetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkCodeInput = new AUInputBox(context, null);
        addView(checkCodeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkCodeImage = new ImageView(context);
        checkCodeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRefresh();
                }
            }
        });
        addView(checkCodeImage);
    }

    public AUInputBox getCheckCodeInput() {
        return checkCodeInput;
    }

    public void setCheckCallback(CheckCodeGetCallback callback) {
        this.callback = callback;
    }

    public void setCheckCodeImg(Drawable drawable) {
        checkCodeImage.setImageDrawable(drawable);
    }

    /** The image shows at once; there is no loading animation to stop. */
    public void stopAnimation() {
    }
}
