/*
 * Wraps one dish card. fill copies a dish JSON object into the card's picture, title, calorie,
 * nutrition and tag views. A click on the card opens DinnerDetailActivity with the last filled
 * title and the source "normal". Because MarketItemBox reuses cards, fill removes the previous
 * tags before adding new ones.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nex3z.flowlayout.FlowLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketItemHolder extends BaseHolder {
    /**
     * Set by fill and read when the card is clicked; it stays null until the first fill.
     */
    private String title;

    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;
    @BindView(R.id.txtViewNutrition)
    TextView txtViewNutrition;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    public MarketItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.getContext(), DinnerDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("source", "normal");
                view.getContext().startActivity(intent);
            }
        });
    }

    public static MarketItemHolder newInstance(View view) {
        return new MarketItemHolder(view);
    }

    public void fill(JSONObject data) {
        try {
            title = data.optString("name");
            String url = data.optString("imageUrl");
            RequestManager manager = Glide.with(YzkApplication.context);
            // A URL containing "http" anywhere is loaded as is; otherwise it goes through
            // CommonUtil.getPicUrl first. Glide is given the application context and caches all
            // image versions on disk.
            manager.load(url.indexOf("http") > -1 ? url : CommonUtil.getPicUrl(url)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewPic);
            txtViewTitle.setText(title);
            txtViewKcal.setText(data.optString("kcalDesc"));
            // Calories of 400 or more show in red and lower values in grey, so 400 is red and 399
            // is grey. A missing kcal counts as 0.
            txtViewKcal.setTextColor(data.optInt("kcal") >= 400 ? Color.parseColor("#ff1717") : Color.parseColor("#939393"));
            txtViewNutrition.setText(data.optString("nutrition"));
            flowLayout.removeAllViews();
            // A missing recipeTitleList gives an empty string, which fails to parse as an array.
            // The card then ends up with no tags, since removeAllViews already ran.
            JSONArray recipeTitleList = new JSONArray(data.optString("recipeTitleList"));
            int len = recipeTitleList.length();
            for (int i = 0; i < len; i++) {
                addTitleMark(String.valueOf(recipeTitleList.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加标签（类似tag）
     * @param title 标签内容
     */
    private void addTitleMark(String title) {
        // Each tag is a 12sp centered label with 8dp horizontal padding, 24dp tall and as wide as
        // its text.
        TextView txtView = new TextView(view.getContext());
        txtView.setText(title);
        txtView.setTextSize(12);
        txtView.setTextColor(view.getResources().getColor(R.color.colorDark));
        txtView.setPadding(CommonUtil.dip2px(view.getContext(), 8), 0, CommonUtil.dip2px(view.getContext(), 8), 0);
        txtView.setBackgroundResource(R.drawable.market_mark_bg);
        txtView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams txtViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dip2px(view.getContext(),24));
        flowLayout.addView(txtView, txtViewLp);
    }
}
