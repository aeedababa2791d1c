/*
 * Pairs an int itemType with two optional payloads, a SumUpVo and a DayDetailVo. Nothing here
 * links the type to which payload is set; both start null and are set independently.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

public class DiaryItemVo {
    private int itemType;
    private SumUpVo sumUpVo;
    private DayDetailVo dayDetailVo;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SumUpVo getSumUpVo() {
        return sumUpVo;
    }

    public void setSumUpVo(SumUpVo sumUpVo) {
        this.sumUpVo = sumUpVo;
    }

    public DayDetailVo getDayDetailVo() {
        return dayDetailVo;
    }

    public void setDayDetailVo(DayDetailVo dayDetailVo) {
        this.dayDetailVo = dayDetailVo;
    }

    @Override
    public String toString() {
        // Payloads that were never set print as null.
        return "DiaryItemVo{" +
                "itemType=" + itemType +
                ", sumUpVo=" + sumUpVo +
                ", dayDetailVo=" + dayDetailVo +
                '}';
    }
}
