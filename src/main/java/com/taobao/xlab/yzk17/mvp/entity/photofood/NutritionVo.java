/*
 * A mutable nutrient entry holding an id, color, details, effect, English text, a morebetter int
 * and a nutrient name, all set and read through accessors. It implements Parcelable, so
 * writeToParcel and CREATOR.createFromParcel must move the seven values in one shared order.
 * toString prints all seven in declaration order.
 */
package com.taobao.xlab.yzk17.mvp.entity.photofood;

import android.os.Parcel;
import android.os.Parcelable;

public class NutritionVo implements Parcelable {
    private String id;
    private String color;
    private String details;
    private String effect;
    private String english;
    /**
     * morebetter is the only int. It travels sixth in the Parcel, between english and nutrient,
     * and no meaning is given to its values here.
     */
    private int morebetter;
    private String nutrient;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public int getMorebetter() {
        return morebetter;
    }

    public void setMorebetter(int morebetter) {
        this.morebetter = morebetter;
    }

    public String getNutrient() {
        return nutrient;
    }

    public void setNutrient(String nutrient) {
        this.nutrient = nutrient;
    }

    @Override
    public String toString() {
        return "NutritionVo{" +
                "id='" + id + '\'' +
                ", color='" + color + '\'' +
                ", details='" + details + '\'' +
                ", effect='" + effect + '\'' +
                ", english='" + english + '\'' +
                ", morebetter=" + morebetter +
                ", nutrient='" + nutrient + '\'' +
                '}';
    }

    /**
     * Reads id, color, details, effect, english, morebetter and nutrient in that order, mirroring
     * writeToParcel. Changing one side alone puts values into the wrong fields or reads a string
     * where an int was written.
     */
    public static final Creator<NutritionVo> CREATOR = new Creator<NutritionVo>() {
        @Override
        public NutritionVo createFromParcel(Parcel source) {
            NutritionVo _vo = new NutritionVo();

            _vo.setId(source.readString());
            _vo.setColor(source.readString());
            _vo.setDetails(source.readString());
            _vo.setEffect(source.readString());
            _vo.setEnglish(source.readString());
            _vo.setMorebetter(source.readInt());
            _vo.setNutrient(source.readString());

            return _vo;
        }

        @Override
        public NutritionVo[] newArray(int size) {
            // Only allocates the array, so every slot starts null.
            return new NutritionVo[size];
        }
    };

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused, so the seven values are written the same way on every call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(color);
        dest.writeString(details);
        dest.writeString(effect);
        dest.writeString(english);
        dest.writeInt(morebetter);
        dest.writeString(nutrient);
    }
}
