/*
 * Carries one strength index row for a subtype: a level number and its description, the 1rm, the
 * figure at 60% intensity, and the 1rm needed to advance.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

public class StrengthIndexVo {
    private String subtype;
    private int level;// 等级
    private String levelDesc;// 等级描述
    /**
     * All rm values are ints, so any fraction is dropped before the value is stored.
     */
    private int rm1; // 1rm
    /**
     * rm60Percent is stored, not computed. Setting rm1 to 100 leaves it at whatever value it
     * already had rather than 60.
     */
    private int rm60Percent;// 60%强度对应的数字
    /**
     * nextLevelRm is likewise independent of level and rm1, and it is not checked to be above rm1.
     */
    private int nextLevelRm;// 进阶所需的1rm

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public int getRm1() {
        return rm1;
    }

    public void setRm1(int rm1) {
        this.rm1 = rm1;
    }

    public int getRm60Percent() {
        return rm60Percent;
    }

    public void setRm60Percent(int rm60Percent) {
        this.rm60Percent = rm60Percent;
    }

    public int getNextLevelRm() {
        return nextLevelRm;
    }

    public void setNextLevelRm(int nextLevelRm) {
        this.nextLevelRm = nextLevelRm;
    }

    @Override
    public String toString() {
        return "StrengthIndexVo{" +
                "subtype='" + subtype + '\'' +
                ", level=" + level +
                ", levelDesc='" + levelDesc + '\'' +
                ", rm1=" + rm1 +
                ", rm60Percent=" + rm60Percent +
                ", nextLevelRm=" + nextLevelRm +
                '}';
    }
}
