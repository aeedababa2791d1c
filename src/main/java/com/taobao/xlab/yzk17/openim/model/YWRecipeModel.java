/*
 * Wraps one DefaultItem under type TypeRecipe (2), which the constructor sets.
 */
package com.taobao.xlab.yzk17.openim.model;

import com.taobao.xlab.yzk17.model.DefaultItem;

public class YWRecipeModel extends YWBaseModel {
    /**
     * This field is package-private, so code in this package can also reach it without the getter.
     */
    DefaultItem recipeItem;
    public YWRecipeModel(){
        setType(TypeRecipe);
    }

    public void setRecipeItem(DefaultItem recipeItem) {
        this.recipeItem = recipeItem;
    }

    public DefaultItem getRecipeItem() {
        return recipeItem;
    }
}
