/*
 * Models one raw material for a dish: its display word, its candidate goods, which good is shown,
 * and three view-state flags. The constructors differ only in whether they set center_word and
 * isSelect. Every other field starts as empty text, an empty list, index 0 or false. showIndex is
 * a position in goods, but nothing here links the two, so setGoods leaves showIndex unchanged even
 * if the new list is shorter.
 */
package com.taobao.xlab.yzk17.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 原材料，购物车-私厨模块
 */

public class Material {
    private String center_word = "";//材料名称
    private List<Good> goods = new ArrayList<>();//原材料选项列表
    private int showIndex = 0; //原材料选择索引
    private boolean isSelect= false; //是否是主推荐材料
    private boolean isShowKcal= false; //二级折叠列表是否展开
    private boolean isExpend = false;//材料和商品之间是否展开，展开后显示食材描述和热量以及商品列表

    public Material() {}

    public Material(String center_word) {
        this.center_word = center_word;
    }

    /**
     * Sets the name and the main-recommendation flag together. The one-argument constructor leaves
     * isSelect false.
     */
    public Material(String center_word, boolean isSelect) {
        this.center_word = center_word;
        this.isSelect = isSelect;
    }

    public String getCenter_word() {
        return center_word;
    }

    public void setCenter_word(String center_word) {
        this.center_word = center_word;
    }

    public List<Good> getGoods() {
        return goods;
    }

    public void setGoods(List<Good> goods) {
        // Stores the caller's list by reference, so changes the caller makes later show through
        // this material.
        this.goods = goods;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isShowKcal() {
        return isShowKcal;
    }

    public void setShowKcal(boolean showKcal) {
        isShowKcal = showKcal;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    @Override
    public String toString() {
        return "Material{" +
                "center_word='" + center_word + '\'' +
                ", goods=" + goods +
                ", showIndex=" + showIndex +
                ", isSelect=" + isSelect +
                ", isShowKcal=" + isShowKcal +
                ", isExpend=" + isExpend +
                '}';
    }
}
