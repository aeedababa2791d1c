/*
 * Pairs follow and fan counts with the lists of FollowVo entries behind them, as a plain mutable
 * bean.
 */
package com.taobao.xlab.yzk17.mvp.entity.home2;

import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;

import java.util.ArrayList;

public class CommunicationRelationVo {
    /**
     * The counts are stored apart from the lists, so followCount need not equal
     * followUserList.size().
     */
    private int followCount;
    private int fansCount;
    /**
     * Both lists start null, unlike the pre-filled lists in DiaryVo and KitchenVo. A reader must
     * check for null before iterating if the setters were never called.
     */
    private ArrayList<FollowVo> followUserList;
    private ArrayList<FollowVo> fanUserList;

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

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

    @Override
    public String toString() {
        // A null list prints as null, and a filled one prints through each FollowVo's own
        // toString.
        return "CommunicationRelationVo{" +
                "followCount=" + followCount +
                ", fansCount=" + fansCount +
                ", followUserList=" + followUserList +
                ", fanUserList=" + fanUserList +
                '}';
    }
}
