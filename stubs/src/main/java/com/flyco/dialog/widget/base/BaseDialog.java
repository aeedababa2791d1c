// Stand-in for com.flyco.dialog.widget.base.BaseDialog: a dialog whose subclass builds its view in
// onCreateView() and fills it in setUiBeforShow() each time it is shown; widthScale sets its width
// as a share of the screen's, and showAnim/dismissAnim play an animator on that view.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    private float widthScale = 1f;
    private Animator showAnim;
    private Animator dismissAnim;
    private View content;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    /**
     * These take a platform Animator in this stub; the library's BaseDialog takes its own
     * BaseAnimatorSet and runs it on the dialog's content.
     */
    @SuppressWarnings("unchecked")
    public T showAnim(Animator animator) {
        showAnim = animator;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(Animator animator) {
        dismissAnim = animator;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = onCreateView();
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * widthScale);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        if (showAnim != null) {
            showAnim.setTarget(content);
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim != null && content != null && isShowing()) {
            dismissAnim.setTarget(content);
            dismissAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeListener(this);
                    BaseDialog.super.dismiss();
                }
            });
            dismissAnim.start();
        } else {
            super.dismiss();
        }
    }
}
