/*
 * Plain holder for one meal slot: a meal time string and a recipe list that callers fill through
 * getRecipeList, since the list has no setter.
 */
package com.taobao.xlab.yzk17.activity.meal.model;

import java.util.ArrayList;
import java.util.List;

public class Dinner {

    private String mealTime;
    private List<Recipe> recipeList = new ArrayList<>();

    public String getMealTime() {
        return mealTime;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public List<Recipe> getRecipeList() {
        return recipeList;
    }
}
