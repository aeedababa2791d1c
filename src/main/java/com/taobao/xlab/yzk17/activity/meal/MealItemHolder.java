/*
 * Drives one meal-time card. fill sets the meal label and shows one recipe row per recipe through
 * MealRecipeItemBox, registering this holder as each row's delete listener. onDelete removes the
 * recipe and redraws the rows. The add button opens AddRecipeActivity with the date, meal time and
 * weekday from the latest fill call.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.model.Dinner;
import com.taobao.xlab.yzk17.activity.meal.model.Recipe;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MealItemHolder extends BaseHolder implements MealRecipeItemHolder.OnMenuListener {
    @BindView(R.id.txtViewMealTime)
    TextView txtViewMealTime;
    @BindView(R.id.mealRecipeItemBox)
    MealRecipeItemBox mealRecipeItemBox;
    @BindView(R.id.imgBtnAdd)
    ImageButton imgBtnAdd;

    /**
     * Set by fill and read when the add button is clicked, so the click always uses the most
     * recently filled values.
     */
    private String dateStr;
    private Dinner dinner;
    private String weekday;

    /**
     * Turns the meal-time code from Dinner into the label shown on the card. The empty code maps
     * to an empty label.
     */
    private static Map<String, String> MEAL_TIME_MAP = new HashMap<String, String>() {{
        put("BREAKFAST", "早餐");
        put("LUNCH", "午餐");
        put("DINNER", "晚餐");
        put("", "");
    }};

    public MealItemHolder(View view) {
        super();

        this.view = view;

        ButterKnife.bind(this, view);

        imgBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(view.getContext(), AddRecipeActivity.class);
                intent.putExtra("dateStr", dateStr);
                intent.putExtra("mealTime", dinner.getMealTime());
                intent.putExtra("weekday", weekday);
                view.getContext().startActivity(intent);
            }
        });
    }

    public static MealItemHolder newInstance(View view) {
        return new MealItemHolder(view);
    }

    /**
     * Hides every row, then shows exactly one row per recipe, reusing rows by index.
     */
    public void fill(Dinner dinner, String dateStr, String weekday) {
        this.dinner = dinner;
        this.dateStr = dateStr;
        this.weekday = weekday;

        mealRecipeItemBox.hideAllCards();
        txtViewMealTime.setText(MEAL_TIME_MAP.get(dinner.getMealTime()));
        List<Recipe> recipeList = dinner.getRecipeList();
        for (int i = 0; i < recipeList.size(); i++) {
            MealRecipeItemHolder holder = mealRecipeItemBox.getCardHolder(i);
            holder.fill(recipeList.get(i), i);
            holder.setOnMenuListener(this);
        }
    }

    /**
     * Removes the recipe and refills the rows so the positions close the gap. Deleting position 1
     * of three refills old recipe 2 into row 1 and leaves row 2 hidden.
     */
    @Override
    public void onDelete(int position) {
        dinner.getRecipeList().remove(position);

        mealRecipeItemBox.hideAllCards();
        List<Recipe> recipeList = dinner.getRecipeList();
        for (int i = 0; i < recipeList.size(); i++) {
            MealRecipeItemHolder holder = mealRecipeItemBox.getCardHolder(i);
            holder.fill(recipeList.get(i), i);
        }
    }
}
