/*
 * DrawableAction is an Action that shows an image, from a resource id or a Drawable, in a
 * clickable ImageView that buildContentView creates once, on its first call. Setters store their
 * value and apply it to the view only if the view already exists, so values given before the build
 * are used during it.
 */
package com.taobao.qui.component.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.qui.QUI;

public class DrawableAction extends Action {

    /**
     * In dp; converted to pixels in buildContentView.
     */
    private static final int DEFAULT_HEIGHT = 40;
    /**
     * -1 means no resource; the code only uses ids greater than zero.
     */
    int resId = -1;
    Drawable drawable;
    ImageView imageView;
    View.OnClickListener onClickListener;

    public DrawableAction(int resId) {
        this.resId = resId;
    }

    public DrawableAction(int resId, View.OnClickListener listener) {
        this.resId = resId;
        this.onClickListener = listener;
    }

    public DrawableAction(Drawable drawable) {
        this.drawable = drawable;
    }

    public DrawableAction(Drawable drawable, View.OnClickListener listener) {
        this.drawable = drawable;
        this.onClickListener = listener;
    }

    /**
     * Calls imageView directly, so buildContentView must already have run. A null drawable is
     * stored but leaves the image shown.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (this.drawable != null) {
            imageView.setImageDrawable(this.drawable);
        }
    }

    /**
     * Like setDrawable(Drawable), needs the view to exist first; an id of zero or less is stored
     * but leaves the image shown.
     */
    public void setDrawable(int resId) {
        this.resId = resId;
        if (this.resId > 0) {
            imageView.setImageResource(resId);
        }
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public void setEnabled(boolean enable) {
        imageView.setEnabled(enable);
    }

    @Override
    protected View buildContentView(Context context) {
        if (imageView == null) {
            imageView = new ImageView(context);
            int padding = QUI.dp2px(context, 8);
            int rightPadding = QUI.dp2px(context, 8);
            imageView.setPadding(padding, padding, rightPadding, rightPadding);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
            int w = -2;
            int h = QUI.dp2px(context, DEFAULT_HEIGHT);
            // A resource id takes precedence over a drawable, and its width stays WRAP_CONTENT.
            if (resId > 0) {
                imageView.setImageResource(resId);
            } else if (drawable != null) {
                int dw = drawable.getIntrinsicWidth();
                int dh = drawable.getIntrinsicHeight();
                if (dh > 0 && dw > 0) {
                    // Keeps the drawable's aspect ratio at the fixed height: with 40dp = 120px and
                    // a 48x24 drawable, w = 120 * 48 / 24 = 240px. A missing intrinsic size falls
                    // back to WRAP_CONTENT.
                    w = (h * dw) / dh;
                } else {
                    w = -2;
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                imageView.setImageDrawable(drawable);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setOnClickListener(onClickListener);
        }
        return imageView;
    }

    @Override
    protected void setVisible(boolean visible) {
        if (imageView != null) {
            this.visible = visible;
            imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setActionListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        if (imageView != null) {
            imageView.setOnClickListener(onClickListener);
        }
    }
}
