package com.taobao.xlab.yzk17.view.holder.diary;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of a diary kind listing with four text cells; a "+" or "-" in the second cell sets a
 * color and a larger size.
 */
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


    public DiaryKindHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static DiaryKindHolder newInstance(View view) {
        return new DiaryKindHolder(view);
    }

    public void fill(String item) {
        try {
            JSONObject itemObj = new JSONObject(item);
            String item2 = itemObj.optString("item2");
            tvItem1.setText(itemObj.optString("item1"));
            tvItem2.setText(item2);
            tvItem3.setText(itemObj.optString("item3"));
            tvItem4.setText(itemObj.optString("item4"));
            // Sets color and size only, never resets them, so a recycled row that showed "+" or
            // "-" keeps that styling when refilled with another value.
            if ("+".equals(item2)) {
                tvItem2.setTextColor(Color.parseColor("#00ae0c"));
                tvItem3.setTextColor(Color.parseColor("#00ae0c"));
                // Size 20 is in the default unit of setTextSize, scaled pixels.
                tvItem2.setTextSize(20);
            } else if ("-".equals(item2)) {
                tvItem2.setTextColor(Color.parseColor("#e71818"));
                tvItem3.setTextColor(Color.parseColor("#e71818"));
                tvItem2.setTextSize(20);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDividerVisibility(int visibility)
    {
        vDivider.setVisibility(visibility);
    }
}
