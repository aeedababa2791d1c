/*
 * Holds one category of raw materials in a basket: a type label, its Material list, two display
 * flags and a total amount. Nothing here recomputes sumAmount from materialList. The total is only
 * what setSumAmount last stored, and getSumAmountStr formats it for display.
 */
package com.taobao.xlab.yzk17.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:购物篮的原材料种类
 */

public class MaterialKind {
    private String type="";
    /**
     * Starts as an empty mutable list, so getMaterialList returns null only after
     * setMaterialList(null). The getter hands out the live list, so callers that add to it change
     * this object.
     */
    private List<Material> materialList=new ArrayList<>();
    private boolean isSelect=false;
    private boolean isShow=false;
    private float sumAmount=0;

    public MaterialKind(){}
    public MaterialKind(String type,boolean isShow,boolean isSelect){
        this.type=type;
        this.isShow=isShow;
        this.isSelect=isSelect;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Material> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<Material> materialList) {
        this.materialList = materialList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public float getSumAmount() {
        return sumAmount;
    }

    /**
     * Widens the float to its exact binary value, then rounds to two places half-up; for example
     * 12.5f gives "12.50" and the default 0 gives "0.00".
     */
    public String getSumAmountStr(){
        return new BigDecimal(sumAmount).setScale(2, BigDecimal.ROUND_HALF_UP)+"";
    }

    public void setSumAmount(float sumAmount) {
        this.sumAmount = sumAmount;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public String toString() {
        return "MaterialKind{" +
                "type='" + type + '\'' +
                ", materialList=" + materialList +
                ", isSelect=" + isSelect +
                ", isShow=" + isShow +
                ", sumAmount=" + sumAmount +
                '}';
    }
}
