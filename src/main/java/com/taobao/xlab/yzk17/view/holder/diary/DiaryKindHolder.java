/*
 * Fills one diary row of four text columns from a JSON string. A "+" in the second column colors
 * columns two and three green and enlarges column two; a "-" does the same in red. The constructor
 * records the layout's own colors and size before any fill changes them, so fill can restore them
 * for other values. The caller sets the divider's visibility separately.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

import org.json.JSONException;
import org.json.JSONObject;

public class DiaryKindHolder extends com.taobao.xlab.yzk17.view.holder.BaseHolder {

    private static final String TAG = "DiaryKindHolder";
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    CardSilkFont tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_item4)
    TextView tvItem4;

    /**
     * Captured once in the constructor from the inflated layout, and used as restore values for
     * rows that are neither "+" nor "-".
     */
    private ColorStateList defaultItem2Colors;
    private ColorStateList defaultItem3Colors;
    /**
     * getTextSize returns pixels, which is why the restore call passes COMPLEX_UNIT_PX.
     */
    private float defaultItem2Size;


    public DiaryKindHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        defaultItem2Colors = tvItem2.getTextColors();
        defaultItem3Colors = tvItem3.getTextColors();
        defaultItem2Size = tvItem2.getTextSize();
    }

    public static DiaryKindHolder newInstance(View view) {
        return new DiaryKindHolder(view);
    }

    /**
     * Missing keys show as empty text through optString. Malformed JSON leaves every view as it
     * was and is only printed.
     */
    public void fill(String item) {
        try {
            JSONObject itemObj = new JSONObject(item);
            String item2 = itemObj.optString("item2");
            tvItem1.setText(itemObj.optString("item1"));
            tvItem2.setText(item2);
            tvItem3.setText(itemObj.optString("item3"));
            tvItem4.setText(itemObj.optString("item4"));
            // Sets color and size for "+" or "-", and restores the layout's styling otherwise so a
            // recycled row does not keep an earlier row's look.
            if ("+".equals(item2)) {
                tvItem2.setTextColor(Color.parseColor("#00ae0c"));
                tvItem3.setTextColor(Color.parseColor("#00ae0c"));
                // setTextSize with no unit argument takes sp, unlike the pixel restore below.
                tvItem2.setTextSize(20);
            } else if ("-".equals(item2)) {
                tvItem2.setTextColor(Color.parseColor("#e71818"));
                tvItem3.setTextColor(Color.parseColor("#e71818"));
                tvItem2.setTextSize(20);
            } else {
                tvItem2.setTextColor(defaultItem2Colors);
                tvItem3.setTextColor(defaultItem3Colors);
                tvItem2.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultItem2Size);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one of the View visibility constants: VISIBLE, INVISIBLE or GONE.
     */
    public void setDividerVisibility(int visibility)
    {
        vDivider.setVisibility(visibility);
    }
}
