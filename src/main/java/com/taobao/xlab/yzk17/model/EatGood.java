/*
 * Holds the candidate goods for one recommended material and the position of the good currently
 * shown. goodShowIndex starts at 0. Nothing here checks it against goodList's size, so callers
 * that switch goods or replace the list must keep it in range.
 */
package com.taobao.xlab.yzk17.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐食材库
 * 食材包含多个原材料，一个原材料又包含多个商品
 * 换产品动作是在材料上的，一整个材料对应一个商品select，名为goodShowIndex
 */

public class EatGood {
    private List<Good> goodList = new ArrayList<>();
    private int goodShowIndex = 0; //推荐食材模块-商品展示-素材切换

    public List<Good> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<Good> goodList) {
        this.goodList = goodList;
    }

    public int getGoodShowIndex() {
        return goodShowIndex;
    }

    public void setGoodShowIndex(int goodShowIndex) {
        this.goodShowIndex = goodShowIndex;
    }

    @Override
    public String toString() {
        return "EatGood{" +
                "goodList=" + goodList +
                ", goodShowIndex=" + goodShowIndex +
                '}';
    }
}
