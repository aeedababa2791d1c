/*
 * Plain holder for one day's meals: date text, weekday, a comment and a list of Dinner slots. The
 * list starts empty and is never replaced; callers add to the list returned by getDinnerList.
 */
package com.taobao.xlab.yzk17.activity.meal.model;

import java.util.ArrayList;
import java.util.List;

public class OneMeal {

    private String dateStr;
    private String weekday;
    private String comment;
    private List<Dinner> dinnerList = new ArrayList<>();

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Dinner> getDinnerList() {
        return dinnerList;
    }
}
