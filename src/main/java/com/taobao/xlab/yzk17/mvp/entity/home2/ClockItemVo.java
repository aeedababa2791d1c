/*
 * Data holder for one item on a clock-in card, filled field by field through setters; of its
 * fields, only the accomplished flag and the item description can be read back here.
 */
package com.taobao.xlab.yzk17.mvp.entity.home2;

public class ClockItemVo {

    private String unit;
    private boolean accomplished;
    private int current;
    private String name;
    private int target;
    /**
     * Free text for the item, the one string field that has a getter.
     */
    private String itemDesc;

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isAccomplished() {
        return accomplished;
    }

    public void setAccomplished(boolean accomplished) {
        this.accomplished = accomplished;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }
}
