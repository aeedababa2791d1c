/*
 * Carries every value one home page item may show: a type code, a date, a day's food detail and
 * sport data, channel images and comments, profile data such as avatar, nick, BMI and follower
 * counts, step statistics, diet and sport day counts with tips, follow and fan user lists, and
 * several open-to settings. It does no computing: each field is set and read through its own
 * setter and getter, and toString lists all of them. Fields left unset keep the Java defaults,
 * which are 0 for numbers and null for strings, objects and lists.
 */
package com.taobao.xlab.yzk17.mvp.entity.channel;

import com.taobao.xlab.yzk17.mvp.entity.diary.DayDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.DaySportVo;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;
import com.taobao.xlab.yzk17.mvp.entity.sport.DayStepVo;

import java.util.ArrayList;
import java.util.List;

public class HomePageItemVo {

    /**
     * Plain int code; the class attaches no meaning to it and never checks its range, so callers
     * decide which other fields matter for a given value.
     */
    private int type;
    private String dateStr;
    /**
     * Both day objects start null and stay so unless set, so readers must check them before
     * dereferencing.
     */
    private DayDetailVo dayDetailVo;
    private DaySportVo daySportVo;
    /**
     * Images and comments are two separate lists; nothing here keeps them the same length or pairs
     * entry i of one with entry i of the other.
     */
    private List<String> channelImageList;
    private List<String> channelCommentList;
    private String avatar;
    /**
     * Stored as given; this class holds no height or weight to compute it from.
     */
    private double bmi;
    private int dietManageDays;
    /**
     * Kept independently of dietManageDays; no setter updates one from the other, so a caller
     * setting both must keep them consistent.
     */
    private int dietManageDaysInLastN;
    private String dietManageTips;
    /**
     * The counts are separate from the fan and follow user lists below; setting a list leaves the
     * matching count unchanged, so a three-element fanUserList can sit beside a fansCount that is
     * still 0.
     */
    private int fansCount;
    private int followCount;
    /**
     * The step list and the three lastNDays totals are independent fields: replacing dayStepList
     * does not recompute the sum, average or distance.
     */
    private List<DayStepVo> dayStepList;
    private int lastNDaysStepsAvg;
    /**
     * Held as an int, so it carries only whole kilometres.
     */
    private int lastNDaysStepsDistanceKM;
    private int lastNDaysStepsSum;
    private String nick;
    private int sportsPunchDays;
    /**
     * Like the diet pair, sportsPunchDays and this count are stored side by side with no link
     * enforced here.
     */
    private int sportsPunchDaysInLastN;
    private String sportsPunchTips;
    /**
     * Held as an int rather than a boolean; any value passes through unchanged.
     */
    private int visitorFollowed;
    private String coverImageUrl;
    /**
     * Declared as ArrayList rather than List, so the setters accept only ArrayList instances and
     * callers can use ArrayList methods on what the getters return.
     */
    private ArrayList<FollowVo> followUserList;
    private ArrayList<FollowVo> fanUserList;
    private int operatorUser;
    /**
     * The four open-to fields are raw int codes with no validation and no default other than 0.
     */
    private int globalOpenTo;
    private int foodDiaryOpenTo;
    private int mySportsOpenTo;
    private int bodyWeightOpenTo;
    /**
     * taobaoNick is kept apart from nick; the class never fills one from the other.
     */
    private String taobaoNick;
    private String bodyPlanDesc;

    public String getTaobaoNick() {
        return taobaoNick;
    }

    public void setTaobaoNick(String taobaoNick) {
        this.taobaoNick = taobaoNick;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public DayDetailVo getDayDetailVo() {
        return dayDetailVo;
    }

    public void setDayDetailVo(DayDetailVo dayDetailVo) {
        this.dayDetailVo = dayDetailVo;
    }

    public DaySportVo getDaySportVo() {
        return daySportVo;
    }

    public void setDaySportVo(DaySportVo daySportVo) {
        this.daySportVo = daySportVo;
    }

    public List<String> getChannelImageList() {
        return channelImageList;
    }

    public void setChannelImageList(List<String> channelImageList) {
        this.channelImageList = channelImageList;
    }

    public List<String> getChannelCommentList() {
        return channelCommentList;
    }

    public void setChannelCommentList(List<String> channelCommentList) {
        this.channelCommentList = channelCommentList;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public int getDietManageDays() {
        return dietManageDays;
    }

    public void setDietManageDays(int dietManageDays) {
        this.dietManageDays = dietManageDays;
    }

    public int getDietManageDaysInLastN() {
        return dietManageDaysInLastN;
    }

    public void setDietManageDaysInLastN(int dietManageDaysInLastN) {
        this.dietManageDaysInLastN = dietManageDaysInLastN;
    }

    public String getDietManageTips() {
        return dietManageTips;
    }

    public void setDietManageTips(String dietManageTips) {
        this.dietManageTips = dietManageTips;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public List<DayStepVo> getDayStepList() {
        return dayStepList;
    }

    public void setDayStepList(List<DayStepVo> dayStepList) {
        this.dayStepList = dayStepList;
    }

    public int getLastNDaysStepsAvg() {
        return lastNDaysStepsAvg;
    }

    public void setLastNDaysStepsAvg(int lastNDaysStepsAvg) {
        this.lastNDaysStepsAvg = lastNDaysStepsAvg;
    }

    public int getLastNDaysStepsDistanceKM() {
        return lastNDaysStepsDistanceKM;
    }

    public void setLastNDaysStepsDistanceKM(int lastNDaysStepsDistanceKM) {
        this.lastNDaysStepsDistanceKM = lastNDaysStepsDistanceKM;
    }

    public int getLastNDaysStepsSum() {
        return lastNDaysStepsSum;
    }

    public void setLastNDaysStepsSum(int lastNDaysStepsSum) {
        this.lastNDaysStepsSum = lastNDaysStepsSum;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSportsPunchDays() {
        return sportsPunchDays;
    }

    public void setSportsPunchDays(int sportsPunchDays) {
        this.sportsPunchDays = sportsPunchDays;
    }

    public int getSportsPunchDaysInLastN() {
        return sportsPunchDaysInLastN;
    }

    public void setSportsPunchDaysInLastN(int sportsPunchDaysInLastN) {
        this.sportsPunchDaysInLastN = sportsPunchDaysInLastN;
    }

    public String getSportsPunchTips() {
        return sportsPunchTips;
    }

    public void setSportsPunchTips(String sportsPunchTips) {
        this.sportsPunchTips = sportsPunchTips;
    }

    public int getVisitorFollowed() {
        return visitorFollowed;
    }

    public void setVisitorFollowed(int visitorFollowed) {
        this.visitorFollowed = visitorFollowed;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this item.
     */
    public ArrayList<FollowVo> getFollowUserList() {
        return followUserList;
    }

    public void setFollowUserList(ArrayList<FollowVo> followUserList) {
        this.followUserList = followUserList;
    }

    public ArrayList<FollowVo> getFanUserList() {
        return fanUserList;
    }

    public void setFanUserList(ArrayList<FollowVo> fanUserList) {
        this.fanUserList = fanUserList;
    }

    public int getOperatorUser() {
        return operatorUser;
    }

    public void setOperatorUser(int operatorUser) {
        this.operatorUser = operatorUser;
    }

    public int getGlobalOpenTo() {
        return globalOpenTo;
    }

    public void setGlobalOpenTo(int globalOpenTo) {
        this.globalOpenTo = globalOpenTo;
    }

    public int getFoodDiaryOpenTo() {
        return foodDiaryOpenTo;
    }

    public void setFoodDiaryOpenTo(int foodDiaryOpenTo) {
        this.foodDiaryOpenTo = foodDiaryOpenTo;
    }

    public int getMySportsOpenTo() {
        return mySportsOpenTo;
    }

    public void setMySportsOpenTo(int mySportsOpenTo) {
        this.mySportsOpenTo = mySportsOpenTo;
    }

    public int getBodyWeightOpenTo() {
        return bodyWeightOpenTo;
    }

    public void setBodyWeightOpenTo(int bodyWeightOpenTo) {
        this.bodyWeightOpenTo = bodyWeightOpenTo;
    }

    public String getBodyPlanDesc() {
        return bodyPlanDesc;
    }

    public void setBodyPlanDesc(String bodyPlanDesc) {
        this.bodyPlanDesc = bodyPlanDesc;
    }

    /**
     * String fields are wrapped in single quotes, so a null one prints as 'null'; nested objects
     * and lists print through their own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "HomePageItemVo{" +
                "type=" + type +
                ", dateStr='" + dateStr + '\'' +
                ", dayDetailVo=" + dayDetailVo +
                ", daySportVo=" + daySportVo +
                ", channelImageList=" + channelImageList +
                ", channelCommentList=" + channelCommentList +
                ", avatar='" + avatar + '\'' +
                ", bmi=" + bmi +
                ", dietManageDays=" + dietManageDays +
                ", dietManageDaysInLastN=" + dietManageDaysInLastN +
                ", dietManageTips='" + dietManageTips + '\'' +
                ", fansCount=" + fansCount +
                ", followCount=" + followCount +
                ", dayStepList=" + dayStepList +
                ", lastNDaysStepsAvg=" + lastNDaysStepsAvg +
                ", lastNDaysStepsDistanceKM=" + lastNDaysStepsDistanceKM +
                ", lastNDaysStepsSum=" + lastNDaysStepsSum +
                ", nick='" + nick + '\'' +
                ", sportsPunchDays=" + sportsPunchDays +
                ", sportsPunchDaysInLastN=" + sportsPunchDaysInLastN +
                ", sportsPunchTips='" + sportsPunchTips + '\'' +
                ", visitorFollowed=" + visitorFollowed +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", followUserList=" + followUserList +
                ", fanUserList=" + fanUserList +
                ", operatorUser=" + operatorUser +
                ", globalOpenTo=" + globalOpenTo +
                ", foodDiaryOpenTo=" + foodDiaryOpenTo +
                ", mySportsOpenTo=" + mySportsOpenTo +
                ", bodyWeightOpenTo=" + bodyWeightOpenTo +
                ", taobaoNick='" + taobaoNick + '\'' +
                ", bodyPlanDesc='" + bodyPlanDesc + '\'' +
                '}';
    }
}
