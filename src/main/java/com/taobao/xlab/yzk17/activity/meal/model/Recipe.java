/*
 * Plain holder for one recipe entry: a numeric id, a separate string recipeId, a title and a user
 * mark.
 */
package com.taobao.xlab.yzk17.activity.meal.model;

public class Recipe {

    private long id;
    private String recipeId;
    private String title;
    /**
     * No range is enforced on userMark; it is 0 until set.
     */
    private int userMark;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserMark() {
        return userMark;
    }

    public void setUserMark(int userMark) {
        this.userMark = userMark;
    }
}
