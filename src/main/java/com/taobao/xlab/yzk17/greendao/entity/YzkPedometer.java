/*
 * Holds one step-count record: the owning user, the time it was recorded and the amount counted as
 * a float. The four-argument constructor and the setters fill the same four fields, and toString
 * prints them all. Only id is a boxed Long, so it can be null, while the other fields default to
 * zero when the empty constructor is used.
 */
package com.taobao.xlab.yzk17.greendao.entity;

/**
 * 计步记录
 */

public class YzkPedometer {

    private Long id;

    private long userId;

    private long recordTime;

    private float recordAmount;

    public float getRecordAmount() {
        return recordAmount;
    }

    public void setRecordAmount(float recordAmount) {
        this.recordAmount = recordAmount;
    }
    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public YzkPedometer(Long id, long userId, long recordTime,
            float recordAmount) {
        this.id = id;
        this.userId = userId;
        this.recordTime = recordTime;
        this.recordAmount = recordAmount;
    }

    public YzkPedometer() {
    }

    @Override
    public String toString() {
        return "YzkPedometer{" +
                "id=" + id +
                ", userId=" + userId +
                ", recordTime=" + recordTime +
                ", recordAmount=" + recordAmount +
                '}';
    }
}
