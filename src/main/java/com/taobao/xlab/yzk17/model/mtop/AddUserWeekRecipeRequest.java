/*
 * Request parameters for adding a recipe, by title, to a user's week plan; mealSetMonday, weekday
 * and mealTime place it in the week and the day. It uses the same mealSetMonday and weekday pair
 * and version 1.1 as the remark request, but names the addUserWeekRecipe api.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class AddUserWeekRecipeRequest implements IMTOPDataObject {

    /**
     * All four business fields start null; unlike the api fields below, none has a default.
     */
    private String recipeTitle;
    private String mealSetMonday;
    private String weekday;
    private String mealTime;

    /**
     * The api name, version and flags are per-instance values with setters, so changing one
     * affects only this request object.
     */
    private String API_NAME = "mtop.tao.guard.PackageRecommend.addUserWeekRecipe";
    private String VERSION = "1.1";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getRecipeTitle() {
        return recipeTitle;
    }

    public void setRecipeTitle(String recipeTitle) {
        this.recipeTitle = recipeTitle;
    }

    public String getMealSetMonday() {
        return mealSetMonday;
    }

    public void setMealSetMonday(String mealSetMonday) {
        this.mealSetMonday = mealSetMonday;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getMealTime() {
        return mealTime;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }
}
