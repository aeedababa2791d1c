/*
 * Binds one recipe card from a map of strings. fill stores the title, loads the picture, joins the
 * materials and shows the cooking time. Tapping the card opens the recipe MainActivity with the
 * title from the last fill.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.recipe.MainActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.Map;

public class DinnerRecipeItemHolder extends BaseHolder {

    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewMaterial)
    TextView txtViewMaterial;
    @BindView(R.id.txtViewTime)
    TextView txtViewTime;
    @BindView(R.id.llTime)
    LinearLayout llTime;

    /**
     * Set by fill and read at click time, so the activity receives the title of the most recently
     * bound recipe.
     */
    private String recipeTitle;

    public DinnerRecipeItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);

        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the title as the "recipeTitle" extra; this is null if the card is tapped
                // before fill runs.
                Intent intent = new Intent(view.getContext(), MainActivity.class);
                intent.putExtra("recipeTitle", recipeTitle);
                view.getContext().startActivity(intent);
            }
        });
    }

    public static DinnerRecipeItemHolder newInstance(View view) {
        return new DinnerRecipeItemHolder(view);
    }

    public void fill(Map<String,String> dataMap) {
        recipeTitle = dataMap.get("title");

        Glide.with(YzkApplication.context).load(CommonUtil.getPicUrl(dataMap.get("imageUrl"))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewPic);

        txtViewTitle.setText(recipeTitle);

        // Materials arrive as one ";"-separated string and are shown joined with "、".
        String [] materils = dataMap.get("materials").split(";");
        StringBuilder sb = new StringBuilder();

        // The separator goes after every entry but the last: "egg;tomato" becomes "egg、tomato",
        // and a single entry gets no separator.
        for(int i=0; i<materils.length; i++){
            sb.append(materils[i]+ (i == materils.length-1 ? "" : "、"));
        }

        txtViewMaterial.setText(sb.toString());

        String time = dataMap.get("timeConsume");

        // isEmpty is true for null or "", and then the whole time row is hidden; the text below is
        // still set.
        llTime.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        txtViewTime.setText( CommonUtil.subZeroAndDot(time)+"分钟");

    }

}
