/*
 * Parcelable record for one scored measurement. It holds a name, the measured value, its score,
 * its level compared with the standard, lower and upper bounds, the distance from the middle of
 * the standard, and a comment and a full comment. writeToParcel and createFromParcel use one fixed
 * order that mixes strings, ints and doubles, so the two must change together. BodyFileDetailVo
 * nests many of these through writeParcelable.
 */
package com.taobao.xlab.yzk17.mvp.entity.bodyfile;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemIndexVo implements Parcelable {
	
	private String comment;
	/**测试打分*/
	private int currentScore;
	/**测试值*/
	private double currentVal;
	/**项目名称*/
	private String name;
	/**标准中间值距离测试值差值*/
	private double distance;
	/**
	 * Stored and parceled exactly as set; nothing here relates them to currentVal or distance.
	 */
	private double lowerBound;
	private double upperBound;
	/**与标准值比较的等级*/
	private int level;
	private String fullComment;
	
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public int getCurrentScore() {
		return currentScore;
	}
	public void setCurrentScore(int currentScore) {
		this.currentScore = currentScore;
	}
	public double getCurrentVal() {
		return currentVal;
	}
	public void setCurrentVal(double currentVal) {
		this.currentVal = currentVal;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public double getLowerBound() {
		return lowerBound;
	}
	public void setLowerBound(double lowerBound) {
		this.lowerBound = lowerBound;
	}
	public double getUpperBound() {
		return upperBound;
	}
	public void setUpperBound(double upperBound) {
		this.upperBound = upperBound;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getFullComment() {
		return fullComment;
	}
	public void setFullComment(String fullComment) {
		this.fullComment = fullComment;
	}
	@Override
	public int describeContents() {
		return 0;
	}
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// The order is String, int, double, String, double, double, double, int, String. Reading
		// one slot with the wrong type shifts every later field.
		dest.writeString(comment);
		dest.writeInt(currentScore);
		dest.writeDouble(currentVal);
		dest.writeString(name);
		dest.writeDouble(distance);
		dest.writeDouble(lowerBound);
		dest.writeDouble(upperBound);
		dest.writeInt(level);
		dest.writeString(fullComment);
	}
    
    public static final Parcelable.Creator<ItemIndexVo> CREATOR = new Creator<ItemIndexVo>() {
        public ItemIndexVo[] newArray(int size) {
            return new ItemIndexVo[size];
        }  
        @Override  
        public ItemIndexVo createFromParcel(Parcel source) {
        	
        	// Fills the fields through setters in write order, with no validation, so nulls and
        	// any numbers pass through unchanged.
        	ItemIndexVo obj = new ItemIndexVo();
        	obj.setComment(source.readString());
        	obj.setCurrentScore(source.readInt());
        	obj.setCurrentVal(source.readDouble());
        	obj.setName(source.readString());
        	obj.setDistance(source.readDouble());
        	obj.setLowerBound(source.readDouble());
        	obj.setUpperBound(source.readDouble());
        	obj.setLevel(source.readInt());
        	obj.setFullComment(source.readString());
        	return obj;
        }  
    };
	@Override
	public String toString() {
		// Appears inside BodyFileDetailVo.toString through string concatenation.
		return "ItemIndexVo{comment='" + comment + "', currentScore="
				+ currentScore + ", currentVal=" + currentVal + ", name='"
				+ name + "', distance=" + distance + ", lowerBound="
				+ lowerBound + ", upperBound=" + upperBound + ", level="
				+ level + ", fullComment='" + fullComment + "'}";
	}
	
	
}
