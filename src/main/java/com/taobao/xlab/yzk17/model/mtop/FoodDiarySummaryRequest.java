/*
 * Asks mtop.tao.guard.card.fooddiarysummary at version 1.0 for a summary over a timeRange string.
 * It implements IMTOPDataObject so the MTOP SDK can accept it, and each instance starts with
 * NEED_ECODE true and NEED_SESSION false.
 */
package com.taobao.xlab.yzk17.model.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 吃吃卡
 */
public class FoodDiarySummaryRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.tao.guard.card.fooddiarysummary";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = false;

    /**
     * A free-form string that is null until set. This class neither parses the range nor checks
     * that its bounds are in order.
     */
    private String timeRange;

    public FoodDiarySummaryRequest() {
    }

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

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
