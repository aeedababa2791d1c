/*
 * Binds one staple food card from a JSONObject. fill shows the name, image, calorie text and
 * nutrition, and colours the calorie text by the kcal number. Tapping the card opens
 * DinnerDetailActivity with the name and the source "staple".
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONObject;

public class FoodItemHolder extends BaseHolder {

    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;
    @BindView(R.id.txtViewNutrition)
    TextView txtViewNutrition;

    private String title;


    public FoodItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);

        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the title from the last fill and the fixed source "staple" as extras.
                Intent intent = new Intent(view.getContext(), DinnerDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("source", "staple");
                view.getContext().startActivity(intent);
            }
        });
    }

    public static FoodItemHolder newInstance(View view) {
        return new FoodItemHolder(view);
    }

    public void fill(JSONObject data) {

        // optString and optInt return "" and 0 for missing keys, so a partial object still binds
        // without throwing.
        title=data.optString("name");
        // Unlike the other holders, the image URL is passed to Glide as given, not through
        // CommonUtil.getPicUrl.
        Glide.with(YzkApplication.context).load(data.optString("imageUrl")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewPic);
        txtViewTitle.setText(title);
        txtViewKcal.setText(data.optString("kcalDesc"));
        // kcal 400 or more turns the text red (#ff1717) and anything lower grey (#939393): 400 is
        // red and 399 is grey.
        txtViewKcal.setTextColor(data.optInt("kcal") >= 400 ? Color.parseColor("#ff1717") : Color.parseColor("#939393"));
        txtViewNutrition.setText(data.optString("nutrition"));
    }

}
