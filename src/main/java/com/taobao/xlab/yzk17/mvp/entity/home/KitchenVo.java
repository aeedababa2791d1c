/*
 * Groups a list of RecipeVo entries with an object type string, a time phrase and two boolean
 * flags, as a plain mutable bean.
 */
package com.taobao.xlab.yzk17.mvp.entity.home;

import java.util.ArrayList;

public class KitchenVo {
    private String objectType;
    private String timePhrase;
    /**
     * The getter isSetMealType and the setter setSetMealType make JavaBeans introspection name
     * this property "setMealType".
     */
    private boolean setMealType;
    /**
     * Starts empty rather than null, and getRecipeVos returns this same list, so callers can add
     * entries in place.
     */
    private ArrayList<RecipeVo> recipeVos = new ArrayList<>();
    private boolean collect;

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getTimePhrase() {
        return timePhrase;
    }

    public void setTimePhrase(String timePhrase) {
        this.timePhrase = timePhrase;
    }

    public ArrayList<RecipeVo> getRecipeVos() {
        return recipeVos;
    }

    public void setRecipeVos(ArrayList<RecipeVo> recipeVos) {
        this.recipeVos = recipeVos;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isSetMealType() {
        return setMealType;
    }

    public void setSetMealType(boolean setMealType) {
        this.setMealType = setMealType;
    }

    @Override
    public String toString() {
        // recipeVos prints through the list's toString, which calls each element's own toString.
        return "KitchenVo{" +
                "objectType='" + objectType + '\'' +
                ", timePhrase='" + timePhrase + '\'' +
                ", setMealType=" + setMealType +
                ", recipeVos=" + recipeVos +
                ", collect=" + collect +
                '}';
    }
}
