/*
 * Groups sport items into three lists: aerobic, strength and last. Each list starts empty, so a
 * fresh instance returns a non-null list from every getter until a setter passes null.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

import java.util.ArrayList;
import java.util.List;

public class BasicSportInfoVo {
    private List<SportItemVo> aerobicSportItemList = new ArrayList<>();

    private List<SportItemVo> strengthSportItemList = new ArrayList<>();

    private List<SportItemVo> lastSportItemList = new ArrayList<>();

    public  BasicSportInfoVo(){}

    /**
     * Getters hand out the live list rather than a copy, so adding to the result changes this
     * object. Setters likewise keep the caller's own list, and a null argument replaces the empty
     * default.
     */
    public List<SportItemVo> getAerobicSportItemList() {
        return aerobicSportItemList;
    }

    public void setAerobicSportItemList(List<SportItemVo> aerobicSportItemList) {
        this.aerobicSportItemList = aerobicSportItemList;
    }

    public List<SportItemVo> getStrengthSportItemList() {
        return strengthSportItemList;
    }

    public void setStrengthSportItemList(List<SportItemVo> strengthSportItemList) {
        this.strengthSportItemList = strengthSportItemList;
    }

    public List<SportItemVo> getLastSportItemList() {
        return lastSportItemList;
    }

    public void setLastSportItemList(List<SportItemVo> lastSportItemList) {
        this.lastSportItemList = lastSportItemList;
    }

    @Override
    public String toString() {
        return "BasicSportInfoVo{" +
                "aerobicSportItemList=" + aerobicSportItemList +
                ", strengthSportItemList=" + strengthSportItemList +
                ", lastSportItemList=" + lastSportItemList +
                '}';
    }
}
