/*
 * Data holder for a plan's clock-in card: a date range, a plan type, a target with its unit,
 * display texts and a list of ClockItemVo entries, all set one by one through setters.
 */
package com.taobao.xlab.yzk17.mvp.entity.home2;

import java.util.List;

/**
 * The body plan's clock-in card: plan period, plan kind and today's items.
 */
public class ClockVo {

    private String dateFrom;
    private String dateTo;
    private String planType;
    /**
     * target and targetUnit have setters only, so nothing here reads them back.
     */
    private int target;
    private String targetUnit;
    private String inspireText;
    private String planDesc;
    /**
     * The list is stored as given, not copied, so later changes to the caller's list show here; it
     * stays null until setClockItemList is called.
     */
    private List<ClockItemVo> clockItemList;

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public String getInspireText() {
        return inspireText;
    }

    public void setInspireText(String inspireText) {
        this.inspireText = inspireText;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public List<ClockItemVo> getClockItemList() {
        return clockItemList;
    }

    public void setClockItemList(List<ClockItemVo> clockItemList) {
        this.clockItemList = clockItemList;
    }
}
