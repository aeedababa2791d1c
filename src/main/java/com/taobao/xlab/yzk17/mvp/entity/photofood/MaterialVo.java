/*
 * A mutable material entry. It holds a name, nutrition text, kcal and unit, and a default weight.
 * It also holds three size options, each with a short name, picture URL and weight, plus a
 * selection state, two flags, and real kcal and weight ints. It implements Parcelable:
 * writeToParcel packs 19 values into an Android Parcel, and CREATOR.createFromParcel reads them
 * back in the same order to rebuild the object. No code here converts the string weights into the
 * int ones.
 */
package com.taobao.xlab.yzk17.mvp.entity.photofood;

import android.os.Parcel;
import android.os.Parcelable;

public class MaterialVo implements Parcelable {
    private String material;
    private String nutrition;
    private int kcal;
    private String unit;
    /**
     * defaultWeight and the small, medium and large weights are strings, so a value like "100"
     * must be parsed by the caller before it can feed realWeight.
     */
    private String defaultWeight;
    private String smallShortName;
    /**
     * The three size groups share one shape. Adding another means new fields, accessors and
     * toString parts, plus entries at the same position in both writeToParcel and
     * createFromParcel.
     */
    private String smallPicUrl;
    private String smallWeight;
    private String mediumShortName;
    private String mediumPicUrl;
    private String mediumWeight;
    private String largeShortName;
    private String largePicUrl;
    private String largeWeight;

    /**
     * selectState is a free int with no constants or range defined here, and it is parcelled as a
     * plain int.
     */
    private int selectState;
    /**
     * userInput and recipe each travel through a Parcel as one byte, 1 for true and 0 for false.
     */
    private boolean userInput;
    private boolean recipe;

    //存放实际的热量
    private int realKcal;

    //存放实际的重量
    private int realWeight;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getNutrition() {
        return nutrition;
    }

    public void setNutrition(String nutrition) {
        this.nutrition = nutrition;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDefaultWeight() {
        return defaultWeight;
    }

    public void setDefaultWeight(String defaultWeight) {
        this.defaultWeight = defaultWeight;
    }

    public String getSmallShortName() {
        return smallShortName;
    }

    public void setSmallShortName(String smallShortName) {
        this.smallShortName = smallShortName;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getSmallWeight() {
        return smallWeight;
    }

    public void setSmallWeight(String smallWeight) {
        this.smallWeight = smallWeight;
    }

    public String getMediumShortName() {
        return mediumShortName;
    }

    public void setMediumShortName(String mediumShortName) {
        this.mediumShortName = mediumShortName;
    }

    public String getMediumPicUrl() {
        return mediumPicUrl;
    }

    public void setMediumPicUrl(String mediumPicUrl) {
        this.mediumPicUrl = mediumPicUrl;
    }

    public String getMediumWeight() {
        return mediumWeight;
    }

    public void setMediumWeight(String mediumWeight) {
        this.mediumWeight = mediumWeight;
    }

    public String getLargeShortName() {
        return largeShortName;
    }

    public void setLargeShortName(String largeShortName) {
        this.largeShortName = largeShortName;
    }

    public String getLargePicUrl() {
        return largePicUrl;
    }

    public void setLargePicUrl(String largePicUrl) {
        this.largePicUrl = largePicUrl;
    }

    public String getLargeWeight() {
        return largeWeight;
    }

    public void setLargeWeight(String largeWeight) {
        this.largeWeight = largeWeight;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public boolean isUserInput() {
        return userInput;
    }

    public void setUserInput(boolean userInput) {
        this.userInput = userInput;
    }

    public boolean isRecipe() {
        return recipe;
    }

    public void setRecipe(boolean recipe) {
        this.recipe = recipe;
    }

    public int getRealKcal() {
        return realKcal;
    }

    public void setRealKcal(int realKcal) {
        this.realKcal = realKcal;
    }

    public int getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(int realWeight) {
        this.realWeight = realWeight;
    }

    @Override
    public String toString() {
        return "MaterialVo{" +
                "material='" + material + '\'' +
                ", nutrition='" + nutrition + '\'' +
                ", kcal=" + kcal +
                ", unit='" + unit + '\'' +
                ", defaultWeight='" + defaultWeight + '\'' +
                ", smallShortName='" + smallShortName + '\'' +
                ", smallPicUrl='" + smallPicUrl + '\'' +
                ", smallWeight='" + smallWeight + '\'' +
                ", mediumShortName='" + mediumShortName + '\'' +
                ", mediumPicUrl='" + mediumPicUrl + '\'' +
                ", mediumWeight='" + mediumWeight + '\'' +
                ", largeShortName='" + largeShortName + '\'' +
                ", largePicUrl='" + largePicUrl + '\'' +
                ", largeWeight='" + largeWeight + '\'' +
                ", selectState=" + selectState +
                ", userInput=" + userInput +
                ", recipe=" + recipe +
                ", realKcal=" + realKcal +
                ", realWeight=" + realWeight +
                '}';
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: 13 strings with kcal as the
     * third value, then selectState, two flag bytes, realKcal and realWeight. A Parcel carries no
     * field names, so moving, adding or dropping a read without the same change in writeToParcel
     * shifts every later value into the wrong field.
     */
    public static final Creator<MaterialVo> CREATOR = new Creator<MaterialVo>() {
        @Override
        public MaterialVo createFromParcel(Parcel source) {
            MaterialVo _vo = new MaterialVo();

            _vo.setMaterial(source.readString());
            _vo.setNutrition(source.readString());
            _vo.setKcal(source.readInt());
            _vo.setUnit(source.readString());
            _vo.setDefaultWeight(source.readString());
            _vo.setSmallShortName(source.readString());
            _vo.setSmallPicUrl(source.readString());
            _vo.setSmallWeight(source.readString());
            _vo.setMediumShortName(source.readString());
            _vo.setMediumPicUrl(source.readString());
            _vo.setMediumWeight(source.readString());
            _vo.setLargeShortName(source.readString());
            _vo.setLargePicUrl(source.readString());
            _vo.setLargeWeight(source.readString());

            _vo.setSelectState(source.readInt());
            // A flag reads true only for byte 1, and any other byte, such as 2, reads as false.
            _vo.setUserInput(source.readByte() == 1);
            _vo.setRecipe(source.readByte() == 1);
            _vo.setRealKcal(source.readInt());
            _vo.setRealWeight(source.readInt());

            return _vo;
        }

        @Override
        public MaterialVo[] newArray(int size) {
            return new MaterialVo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so every field is written the same way on every call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(material);
        dest.writeString(nutrition);
        dest.writeInt(kcal);
        dest.writeString(unit);
        dest.writeString(defaultWeight);
        dest.writeString(smallShortName);
        dest.writeString(smallPicUrl);
        dest.writeString(smallWeight);
        dest.writeString(mediumShortName);
        dest.writeString(mediumPicUrl);
        dest.writeString(mediumWeight);
        dest.writeString(largeShortName);
        dest.writeString(largePicUrl);
        dest.writeString(largeWeight);

        dest.writeInt(selectState);
        // Booleans go out as single bytes because createFromParcel reads them with readByte.
        // Writing them as ints instead would shift realKcal and realWeight.
        dest.writeByte(userInput ? (byte) 1 : (byte) 0);
        dest.writeByte(recipe ? (byte) 1 : (byte) 0);
        dest.writeInt(realKcal);
        dest.writeInt(realWeight);
    }
}
