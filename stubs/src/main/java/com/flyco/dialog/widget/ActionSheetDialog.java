// Stand-in for com.flyco.dialog.widget.ActionSheetDialog: a bottom sheet listing the items with a
// cancel button under them; a tapped item goes to the OnOperItemClickL.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {

    private final String[] items;
    private int itemTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private float cornerRadius;
    private float dividerHeight = 1;
    private int lvBgColor = Color.WHITE;
    private OnOperItemClickL onItemClick;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, animateView);
        this.items = items;
    }

    public ActionSheetDialog itemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public ActionSheetDialog cornerRadius(float radiusDp) {
        cornerRadius = radiusDp;
        return this;
    }

    /** The sheet has no title in this stand-in, so hiding it changes nothing. */
    public ActionSheetDialog isTitleShow(boolean show) {
        return this;
    }

    public ActionSheetDialog cancelText(int color) {
        cancelTextColor = color;
        return this;
    }

    public ActionSheetDialog dividerHeight(float heightDp) {
        dividerHeight = heightDp;
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        lvBgColor = color;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onItemClick = listener;
    }

    @Override
    public View onCreateView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView list = new ListView(mContext);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(lvBgColor);
        bg.setCornerRadius(cornerRadius * density);
        list.setBackground(bg);
        list.setDivider(new ColorDrawable(Color.LTGRAY));
        list.setDividerHeight(Math.max(1, (int) (dividerHeight * density)));
        // Rows keep the platform list row's height and text size here; the library's sheet sets
        // its own item height and text size (itemHeight, itemTextSize), which this stub does not
        // offer.
        list.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(itemTextColor);
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClick != null) {
                    onItemClick.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list);

        TextView cancel = new TextView(mContext);
        // The label is the platform's cancel string in this stub, where the library shows its own
        // default cancel text.
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(cancelTextColor);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(lvBgColor);
        int pad = (int) (14 * density);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * density);
        root.addView(cancel, lp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }
}
