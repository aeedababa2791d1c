// Stand-in for com.flyco.dialog.widget.NormalDialog: a message with a row of buttons; each button
// calls the OnBtnClickL given at its position.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    private LinearLayout root;
    private String content = "";
    private int contentGravity = Gravity.START;
    private int contentTextColor = Color.BLACK;
    private String[] btnTexts = {"", ""};
    private int[] btnTextColors = {};
    private OnBtnClickL[] btnListeners = {};

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.85f);
    }

    /** The dialog has no title in this stand-in, so hiding it changes nothing. */
    public NormalDialog isTitleShow(boolean show) {
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        contentGravity = gravity;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        contentTextColor = color;
        return this;
    }

    /**
     * Any number of buttons is accepted here, while the library's alert dialogs throw
     * IllegalStateException unless btnText and setOnBtnClickL get one to three items.
     */
    public NormalDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        btnTextColors = colors;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        btnListeners = listeners;
    }

    @Override
    public View onCreateView() {
        root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        root.removeAllViews();

        TextView message = new TextView(mContext);
        message.setText(content);
        message.setGravity(contentGravity);
        message.setTextColor(contentTextColor);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(mContext);
        for (int i = 0; i < btnTexts.length; i++) {
            TextView btn = new TextView(mContext);
            btn.setText(btnTexts[i]);
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(pad, pad, pad, pad);
            if (i < btnTextColors.length) {
                btn.setTextColor(btnTextColors[i]);
            }
            final int index = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnListeners.length && btnListeners[index] != null) {
                        btnListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
    }
}
