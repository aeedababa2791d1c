/*
 * Holds a person's body data for a basal energy figure: height, weight, gender, birth date,
 * activity level, flags telling whether three of those may be edited, and the energy value itself.
 * Everything is a plain stored field with a getter and setter.
 */
package com.taobao.xlab.yzk17.mvp.entity.diary;

public class BasicCostVo {

    //身高 体重 性别 年龄 身体活动水平
    private int height;
    /**
     * Weight is a float while height is an int, so height holds only whole units.
     */
    private float weight;
    private String gender;
    /**
     * Kept as an unparsed string; nothing here checks its format.
     */
    private String brithDate;
    /**
     * An int level stored as given, with no range check.
     */
    private int activityLevel;
    /**
     * These flags only inform: the setters for gender, birth date and height never consult them,
     * so keeping those fields read-only is up to callers.
     */
    private boolean genderChangeable;//是否可编辑
    private boolean brithDateChangeable;//是否可编辑
    private boolean heightChangeable;//是否可编辑
    /**
     * Stored, not derived: changing height, weight or activity level leaves this value as it was.
     */
    private int energyBasic;//基础代谢

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBrithDate() {
        return brithDate;
    }

    public void setBrithDate(String brithDate) {
        this.brithDate = brithDate;
    }

    public int getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }

    public boolean isGenderChangeable() {
        return genderChangeable;
    }

    public void setGenderChangeable(boolean genderChangeable) {
        this.genderChangeable = genderChangeable;
    }

    public boolean isBrithDateChangeable() {
        return brithDateChangeable;
    }

    public void setBrithDateChangeable(boolean brithDateChangeable) {
        this.brithDateChangeable = brithDateChangeable;
    }

    public boolean isHeightChangeable() {
        return heightChangeable;
    }

    public void setHeightChangeable(boolean heightChangeable) {
        this.heightChangeable = heightChangeable;
    }

    public int getEnergyBasic() {
        return energyBasic;
    }

    public void setEnergyBasic(int energyBasic) {
        this.energyBasic = energyBasic;
    }

    @Override
    public String toString() {
        return "BasicCostVo{" +
                "height=" + height +
                ", weight=" + weight +
                ", gender='" + gender + '\'' +
                ", brithDate='" + brithDate + '\'' +
                ", activityLevel=" + activityLevel +
                ", genderChangeable=" + genderChangeable +
                ", brithDateChangeable=" + brithDateChangeable +
                ", heightChangeable=" + heightChangeable +
                ", energyBasic=" + energyBasic +
                '}';
    }
}
