/*
 * Mutable record of one logged sport item: type and subtype, calories, distance and duration with
 * their units, sets, reps, intensity, weight, training volume, creation time, image and video
 * links, a comment and an average speed. Instances are held in MysportDetailVo's item list. There
 * is no constructor logic, so every string starts null and every number starts at 0 until a setter
 * runs. Getters return exactly what was stored, and toString renders all eighteen fields.
 */
package com.taobao.xlab.yzk17.mvp.entity.mysport;

public class AddSportItemVo {

    /**
     * type and subtype are free text here, unlike MysportItemVo's int type, and no allowed set of
     * values is enforced.
     */
    private String type;
    private String subtype;
    /**
     * Unlike AddMysportTo, unset numbers here read as 0 rather than -1, so an absent value and a
     * real zero look the same.
     */
    private int consumedKcal;
    private double distance;
    private String distanceUnit;
    /**
     * duration is a double here, while AddMysportTo and MysportDetailVo keep duration as an int.
     * Copying it into either needs a cast that drops the fraction, so 12.9 becomes 12.
     */
    private double duration;
    private String durationUnit;
    private int groupCount;
    private int timesPerGroup;
    private int intensity;
    private int weightPerTime;
    /**
     * The weight unit is named weightPerTimeUnit here but weightUnit in AddMysportTo, so code that
     * maps one onto the other has to pair them by hand.
     */
    private String weightPerTimeUnit;
    /**
     * trainingVolume is stored as given and is not derived from groupCount, timesPerGroup and
     * weightPerTime. Setting 3 sets of 10 at 20 does not make it 600.
     */
    private int trainingVolume;
    /**
     * The creation time is kept as an unparsed string, so ordering or comparing items by it
     * depends on its text format.
     */
    private String gmtCreate;
    private String imageUrl;
    private String comment;
    /**
     * avgSpeed is stored independently of distance and duration and is not recomputed when either
     * of them changes.
     */
    private double avgSpeed;
    private String videoUrl;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public int getConsumedKcal() {
        return consumedKcal;
    }

    public void setConsumedKcal(int consumedKcal) {
        this.consumedKcal = consumedKcal;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getTimesPerGroup() {
        return timesPerGroup;
    }

    public void setTimesPerGroup(int timesPerGroup) {
        this.timesPerGroup = timesPerGroup;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getWeightPerTime() {
        return weightPerTime;
    }

    public void setWeightPerTime(int weightPerTime) {
        this.weightPerTime = weightPerTime;
    }

    public String getWeightPerTimeUnit() {
        return weightPerTimeUnit;
    }

    public void setWeightPerTimeUnit(String weightPerTimeUnit) {
        this.weightPerTimeUnit = weightPerTimeUnit;
    }

    public int getTrainingVolume() {
        return trainingVolume;
    }

    public void setTrainingVolume(int trainingVolume) {
        this.trainingVolume = trainingVolume;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // Unset strings print as 'null' inside the quotes, and unset numbers print as 0 or 0.0.
        return "AddSportItemVo{" +
                "type='" + type + '\'' +
                ", subtype='" + subtype + '\'' +
                ", consumedKcal=" + consumedKcal +
                ", distance=" + distance +
                ", distanceUnit='" + distanceUnit + '\'' +
                ", duration=" + duration +
                ", durationUnit='" + durationUnit + '\'' +
                ", groupCount=" + groupCount +
                ", timesPerGroup=" + timesPerGroup +
                ", intensity=" + intensity +
                ", weightPerTime=" + weightPerTime +
                ", weightPerTimeUnit='" + weightPerTimeUnit + '\'' +
                ", trainingVolume=" + trainingVolume +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", comment='" + comment + '\'' +
                ", avgSpeed=" + avgSpeed +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
