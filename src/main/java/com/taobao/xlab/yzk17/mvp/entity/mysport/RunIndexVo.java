/*
 * Carries one running index row: a distance name, a duration description, a vdot value and the
 * duration description for the next level, all kept as strings.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

public class RunIndexVo {
    private String distanceName;
    private String durationDesc;
    /**
     * Every field, vdot included, is text, so values arrive already formatted, and nothing here
     * parses, compares or ranks them. All four fields start null.
     */
    private String vdot;
    private String nextLevelDurationDesc;

    public String getDistanceName() {
        return distanceName;
    }

    public void setDistanceName(String distanceName) {
        this.distanceName = distanceName;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public void setDurationDesc(String durationDesc) {
        this.durationDesc = durationDesc;
    }

    public String getVdot() {
        return vdot;
    }

    public void setVdot(String vdot) {
        this.vdot = vdot;
    }

    public String getNextLevelDurationDesc() {
        return nextLevelDurationDesc;
    }

    public void setNextLevelDurationDesc(String nextLevelDurationDesc) {
        this.nextLevelDurationDesc = nextLevelDurationDesc;
    }

    @Override
    public String toString() {
        return "RunIndexVo{" +
                "distanceName='" + distanceName + '\'' +
                ", durationDesc='" + durationDesc + '\'' +
                ", vdot='" + vdot + '\'' +
                ", nextLevelDurationDesc='" + nextLevelDurationDesc + '\'' +
                '}';
    }
}
