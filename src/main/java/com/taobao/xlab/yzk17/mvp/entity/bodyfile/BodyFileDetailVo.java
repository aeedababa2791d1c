/*
 * Parcelable value object for a body-file report. It holds a final score and comment, many
 * ItemIndexVo measurements including five radar-chart entries, a basal value, a target weight, a
 * list of daily weights, a SimilarStarVo and a gender. A Parcel is a flat stream without field
 * names, so writeToParcel and createFromParcel must handle the same fields in the same order with
 * matching types. A field added in one place must be added at the same position in the other.
 * toString prints every field.
 */
package com.taobao.xlab.yzk17.mvp.entity.bodyfile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BodyFileDetailVo implements Parcelable {
	
	/**打分成绩*/
	private int finalScore;
	private String comment;
	
	/**腰臀*/
	private ItemIndexVo whrVo;
	/**bmi身体水平*/
	private ItemIndexVo bmiVo;
	/**身体成分*/
	private ItemIndexVo bfrVo;
	/**基础代谢*/
	private int basal;
	/**目标体重*/
	private double targetWeight;
	/**体重波动情况*/
	private List<DayWeightVo> dayWeightList;
	/**体重*/
	private ItemIndexVo weightVo;
	/**胸围*/
	private ItemIndexVo bustVo;
	/**腰围*/
	private ItemIndexVo waistVo;
	/**臀围*/
	private ItemIndexVo hipVo;
	/**上臂*/
	private ItemIndexVo armVo;
	/**大腿*/
	private ItemIndexVo thighVo;
	/**小腿*/
	private ItemIndexVo calfVo;
	/**雷达图-身材*/
	private ItemIndexVo radarBmiVo;
	/**雷达图-腰臀*/
	private ItemIndexVo radarBwhVo;
	/**雷达图-运动*/
	private ItemIndexVo radarSportVo;
	/**雷达图-饮食*/
	private ItemIndexVo radarDietVo;
	/**雷达图-新陈代谢*/
	private ItemIndexVo radarAtcVo;
	/**
	 * Written with writeParcelable, so on reading it is resolved through the class loader passed
	 * to readParcelable.
	 */
	private SimilarStarVo similarStarVo;
	private String gender;
	
	public int getFinalScore() {
		return finalScore;
	}
	public void setFinalScore(int finalScore) {
		this.finalScore = finalScore;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public ItemIndexVo getWhrVo() {
		return whrVo;
	}
	public void setWhrVo(ItemIndexVo whrVo) {
		this.whrVo = whrVo;
	}
	public ItemIndexVo getBmiVo() {
		return bmiVo;
	}
	public void setBmiVo(ItemIndexVo bmiVo) {
		this.bmiVo = bmiVo;
	}
	public ItemIndexVo getBfrVo() {
		return bfrVo;
	}
	public void setBfrVo(ItemIndexVo bfrVo) {
		this.bfrVo = bfrVo;
	}
	public int getBasal() {
		return basal;
	}
	public void setBasal(int basal) {
		this.basal = basal;
	}
	public double getTargetWeight() {
		return targetWeight;
	}
	public void setTargetWeight(double targetWeight) {
		this.targetWeight = targetWeight;
	}
	public List<DayWeightVo> getDayWeightList() {
		return dayWeightList;
	}
	public void setDayWeightList(List<DayWeightVo> dayWeightList) {
		this.dayWeightList = dayWeightList;
	}
	public ItemIndexVo getWeightVo() {
		return weightVo;
	}
	public void setWeightVo(ItemIndexVo weightVo) {
		this.weightVo = weightVo;
	}
	public ItemIndexVo getBustVo() {
		return bustVo;
	}
	public void setBustVo(ItemIndexVo bustVo) {
		this.bustVo = bustVo;
	}
	public ItemIndexVo getWaistVo() {
		return waistVo;
	}
	public void setWaistVo(ItemIndexVo waistVo) {
		this.waistVo = waistVo;
	}
	public ItemIndexVo getHipVo() {
		return hipVo;
	}
	public void setHipVo(ItemIndexVo hipVo) {
		this.hipVo = hipVo;
	}
	public ItemIndexVo getArmVo() {
		return armVo;
	}
	public void setArmVo(ItemIndexVo armVo) {
		this.armVo = armVo;
	}
	public ItemIndexVo getThighVo() {
		return thighVo;
	}
	public void setThighVo(ItemIndexVo thighVo) {
		this.thighVo = thighVo;
	}
	public ItemIndexVo getCalfVo() {
		return calfVo;
	}
	public void setCalfVo(ItemIndexVo calfVo) {
		this.calfVo = calfVo;
	}
	public ItemIndexVo getRadarBmiVo() {
		return radarBmiVo;
	}
	public void setRadarBmiVo(ItemIndexVo radarBmiVo) {
		this.radarBmiVo = radarBmiVo;
	}
	public ItemIndexVo getRadarBwhVo() {
		return radarBwhVo;
	}
	public void setRadarBwhVo(ItemIndexVo radarBwhVo) {
		this.radarBwhVo = radarBwhVo;
	}
	public ItemIndexVo getRadarSportVo() {
		return radarSportVo;
	}
	public void setRadarSportVo(ItemIndexVo radarSportVo) {
		this.radarSportVo = radarSportVo;
	}
	public ItemIndexVo getRadarDietVo() {
		return radarDietVo;
	}
	public void setRadarDietVo(ItemIndexVo radarDietVo) {
		this.radarDietVo = radarDietVo;
	}
	public ItemIndexVo getRadarAtcVo() {
		return radarAtcVo;
	}
	public void setRadarAtcVo(ItemIndexVo radarAtcVo) {
		this.radarAtcVo = radarAtcVo;
	}
	public SimilarStarVo getSimilarStarVo() {
		return similarStarVo;
	}
	public void setSimilarStarVo(SimilarStarVo similarStarVo) {
		this.similarStarVo = similarStarVo;
	}
	
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	@Override
	public int describeContents() {
		// Returns 0 because none of the contents are file descriptors.
		return 0;
	}
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// Write order: score, comment, three vos, basal, target weight, day list, seven vos, five
		// radar vos, star vo, gender; createFromParcel mirrors it exactly.
		dest.writeInt(finalScore);
		dest.writeString(comment);
		// writeParcelable records the class name before the contents, and writes a null marker for
		// a null field.
		dest.writeParcelable(whrVo, flags);
		dest.writeParcelable(bmiVo, flags);
		dest.writeParcelable(bfrVo, flags);
		dest.writeInt(basal);
		dest.writeDouble(targetWeight);
		// Writes the list size and then each element through its own writeToParcel.
		dest.writeTypedList(dayWeightList);
		dest.writeParcelable(weightVo, flags);
		dest.writeParcelable(bustVo, flags);
		dest.writeParcelable(waistVo, flags);
		dest.writeParcelable(hipVo, flags);
		dest.writeParcelable(armVo, flags);
		dest.writeParcelable(thighVo, flags);
		dest.writeParcelable(calfVo, flags);
		dest.writeParcelable(radarBmiVo, flags);
		dest.writeParcelable(radarBwhVo, flags);
		dest.writeParcelable(radarSportVo, flags);
		dest.writeParcelable(radarDietVo, flags);
		dest.writeParcelable(radarAtcVo, flags);
		dest.writeParcelable(similarStarVo, flags);
		dest.writeString(gender);
	}
    
    public static final Parcelable.Creator<BodyFileDetailVo> CREATOR = new Creator<BodyFileDetailVo>() {
        // Used by the platform to build arrays of this type when unparceling.
        public BodyFileDetailVo[] newArray(int size) {
            return new BodyFileDetailVo[size];
        }  
        @Override  
        public BodyFileDetailVo createFromParcel(Parcel source) {
        	
        	BodyFileDetailVo obj = new BodyFileDetailVo();
        	obj.setFinalScore(source.readInt());
        	obj.setComment(source.readString());
        	// The loader of ItemIndexVo.class is reused for every nested read below, including the
        	// SimilarStarVo read.
        	Class<? extends Parcelable> type = ItemIndexVo.class;
        	// Yields null where null was written, so any nested vo may be null after a round trip.
        	ItemIndexVo vo = source.readParcelable(type.getClassLoader());
        	obj.setWhrVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setBmiVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setBfrVo(vo);
        	obj.setBasal(source.readInt());
        	obj.setTargetWeight(source.readDouble());
        	// A fresh list is always set, so after unparceling dayWeightList is never null.
        	List<DayWeightVo> dayWeightList = new ArrayList<DayWeightVo>();
        	// DayWeightVo.CREATOR builds each element in turn.
        	source.readTypedList(dayWeightList, DayWeightVo.CREATOR);
        	obj.setDayWeightList(dayWeightList);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setWeightVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setBustVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setWaistVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setHipVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setArmVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setThighVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setCalfVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setRadarBmiVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setRadarBwhVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setRadarSportVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setRadarDietVo(vo);
        	vo = source.readParcelable(type.getClassLoader());
        	obj.setRadarAtcVo(vo);
        	// The generic result is assigned as SimilarStarVo; a different type in the stream
        	// would throw ClassCastException here.
        	SimilarStarVo starVo = source.readParcelable(type.getClassLoader());
        	obj.setSimilarStarVo(starVo);
        	// Read last, matching the final writeString in writeToParcel.
        	obj.setGender(source.readString());
        	return obj;
        }  
    };
	@Override
	public String toString() {
		// Each nested value uses its own toString, and null fields print as "null".
		return "BodyFileDetailVo{finalScore=" + finalScore + ", comment='"
				+ comment + "', whrVo=" + whrVo + ", bmiVo=" + bmiVo
				+ ", bfrVo=" + bfrVo + ", basal=" + basal + ", targetWeight="
				+ targetWeight + ", dayWeightList=" + dayWeightList
				+ ", weightVo=" + weightVo + ", bustVo=" + bustVo
				+ ", waistVo=" + waistVo + ", hipVo=" + hipVo + ", armVo="
				+ armVo + ", thighVo=" + thighVo + ", calfVo=" + calfVo
				+ ", radarBmiVo=" + radarBmiVo + ", radarBwhVo=" + radarBwhVo
				+ ", radarSportVo=" + radarSportVo + ", radarDietVo="
				+ radarDietVo + ", radarAtcVo=" + radarAtcVo
				+ ", similarStarVo=" + similarStarVo + ", gender='" + gender
				+ "'}";
	}
	
}
