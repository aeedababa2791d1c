/*
 * Carries one record of push message statistics and moves it between an Android database row and
 * Java fields. The Cursor constructor reads each column by name, turning the four duration columns
 * into list objects and the msgIds column into a set of longs, and getContentValues writes the
 * same columns back, so both must keep matching column names and text formats. The no-argument
 * constructor starts a fresh record stamped with the current server time in seconds, which also
 * becomes its id. isInCurDay tells whether latestTime falls within today's bounds.
 */
package com.alibaba.tcms.xpushmodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.tcms.utils.PushLog;
import com.alibaba.tcms.utils.TcmsTimeUtils;
import com.alibaba.wxlib.util.TimeUtils;

import java.util.HashSet;

public class XPushMsgStatisticData {
    private static final String TAG = "XPushMsgStatisticData";
    /**
     * Stored in the column recordId; a record from the no-argument constructor uses its creation
     * time in seconds, the same value as latestTime.
     */
    private long                  id;
    private String                       appKey;                                //app key,区分不同应用
    private String                       xpushVersion;                          //xpush版本
    private PowerOnOffDurationList       powerOnOffDurationList;                    //开机开关机状态
    private NetworkOnOffDurationList     networkOnOffDurationList;                  //网络开关状态
    private TcmsAliveDurationList        tcmsAliveDurationList;                 //连接的存活时间段
    private TcmsConnectDurationList      tcmsConnectDurationList;                   //连接的连通时间段
    private int                          msgToAppCount;                     //消息到达app的数目
    private int                          msgToAppCountIncPowerOnOff;        //消息到达app的数目，包括补推的
    /**
     * msgToAppCountNetOff, msgToNativeCountNetOff and msgInTimeCountNetOff are each read from and
     * written to a column of the same name; the no-argument constructor does not assign them, so a
     * new record starts them at 0.
     */
    private int                          msgToAppCountNetOff;
    private int                          msgToNativeCountNetOff;
    private int                          msgTotalCount;                     //消息总数目
    private int                          msgTotalCountIncPowerOnOff;        //消息总数目，包括补推的
    private int                          msgInTimeCount;                            //消息准时到达用户的数目
    private int                          msgInTimeCountNetOff;
    private long                         latestTime;                                //最近一条推送消息到达的时间
    /**
     * Persisted in the column monitorHasSend, not one named after the field; a new record starts
     * at 0.
     */
    private int                          monitorDataHasSend;                            //监控数据是否已经发送
    private HashSet<Long>                msgIdSet;                                  //消息id集合

    /**
     * Expects the cursor to sit on a row; each value is looked up by column name, so statement
     * order does not matter, but each name must match a key written by getContentValues. The
     * duration columns go as text to each list class's String constructor; for
     * TcmsConnectDurationList bad text yields a partial or empty list rather than failing the row.
     */
    public XPushMsgStatisticData(Cursor cursor) {
        id                        = cursor.getLong(cursor.getColumnIndex("recordId"));
        appKey                    = cursor.getString(cursor.getColumnIndex("appKey"));
        xpushVersion              = cursor.getString(cursor.getColumnIndex("xpushVersion"));
        powerOnOffDurationList    = new PowerOnOffDurationList(cursor.getString(cursor.getColumnIndex("powerOnOffDuration")));
        networkOnOffDurationList  = new NetworkOnOffDurationList(cursor.getString(cursor.getColumnIndex("networkOnOffDuration")));
        tcmsAliveDurationList   = new TcmsAliveDurationList(cursor.getString(cursor.getColumnIndex("tcmsAliveOnOff")));
        tcmsConnectDurationList   = new TcmsConnectDurationList(cursor.getString(cursor.getColumnIndex("tcmsConnectOnOff")));
        latestTime                = cursor.getLong(cursor.getColumnIndex("latestTime"));

        msgTotalCount             = cursor.getInt(cursor.getColumnIndex("msgTotalCount"));
        msgToAppCount             = cursor.getInt(cursor.getColumnIndex("msgToAppCount"));
        msgTotalCountIncPowerOnOff = cursor.getInt(cursor.getColumnIndex("msgTotalCountIncPowerOnOff"));
        msgToAppCountIncPowerOnOff = cursor.getInt(cursor.getColumnIndex("msgToAppCountIncPowerOnOff"));
        msgToNativeCountNetOff = cursor.getInt(cursor.getColumnIndex("msgToNativeCountNetOff"));
        msgToAppCountNetOff = cursor.getInt(cursor.getColumnIndex("msgToAppCountNetOff"));
        msgInTimeCount           = cursor.getInt(cursor.getColumnIndex("msgInTimeCount"));
        msgInTimeCountNetOff = cursor.getInt(cursor.getColumnIndex("msgInTimeCountNetOff"));
        monitorDataHasSend = cursor.getInt(cursor.getColumnIndex("monitorHasSend"));
        // The msgIds text is the HashSet.toString form written by getContentValues.
        msgIdSet                  = getMsgIdSet(cursor.getString(cursor.getColumnIndex("msgIds")));
    }

    /**
     * Fields not assigned here, such as msgTotalCountIncPowerOnOff, keep Java's default of 0; the
     * empty string skips parsing in TcmsConnectDurationList, so its list starts empty.
     */
    public XPushMsgStatisticData() {
        appKey                    = "";
        xpushVersion              = "20170731";
        powerOnOffDurationList = new PowerOnOffDurationList("");
        networkOnOffDurationList  = new NetworkOnOffDurationList("");
        tcmsAliveDurationList = new TcmsAliveDurationList("");
        tcmsConnectDurationList = new TcmsConnectDurationList("");
        msgToAppCount  = 0;
        msgTotalCount = 0;
        msgInTimeCount = 0;
        monitorDataHasSend = 0;
        msgIdSet                  = new HashSet<Long>();
        // Server time in seconds, matching the second-based day bounds isInCurDay compares
        // against; id copies it, so a new record's recordId is its creation second.
        latestTime                = TcmsTimeUtils.getServerTimeInSec();
        id                        = latestTime;
    }

    /**
     * Returns an empty set for null, empty or two-character input such as "[]"; otherwise drops
     * the first and last characters and splits on commas, so "[7, 42]" gives "7" and " 42", which
     * are trimmed and parsed to 7 and 42.
     */
    private HashSet<Long> getMsgIdSet(String msgIds) {
        HashSet<Long> msgIdSet   = new HashSet<Long>();

        if (!TextUtils.isEmpty(msgIds) && msgIds.length() > 2) {
            // stored as HashSet.toString(), e.g. "[1, 2]"
            String[] msgIdStrs = msgIds.substring(1, msgIds.length() - 1).split(",");
            for (String strMsgId : msgIdStrs) {
                try {
                    // A bad element, such as "x" in "[7, x]", is logged and skipped so the rest
                    // still loads; duplicate ids collapse because the result is a set.
                    msgIdSet.add(Long.parseLong(strMsgId.trim()));
                } catch (Exception e) {
                    PushLog.e(TAG, "Long.parseLong Exception:" + strMsgId);
                }
            }
        }
        return msgIdSet;
    }

    /**
     * Builds the column values for an insert or update using the same names the Cursor constructor
     * reads; the four list fields are written through their toString, so none of them may be null
     * when this runs.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // recordId comes from id, which has no setter, so a record keeps the id it was loaded or
        // created with.
        values.put("recordId", id);
        values.put("appKey", appKey);
        values.put("xpushVersion", xpushVersion);
        values.put("powerOnOffDuration", powerOnOffDurationList.toString());
        values.put("networkOnOffDuration", networkOnOffDurationList.toString());
        values.put("tcmsAliveOnOff", tcmsAliveDurationList.toString());
        values.put("tcmsConnectOnOff", tcmsConnectDurationList.toString());

        values.put("latestTime", latestTime);
        values.put("msgTotalCount", msgTotalCount);
        values.put("msgToAppCount", msgToAppCount);

        values.put("msgTotalCountIncPowerOnOff", msgTotalCountIncPowerOnOff);
        values.put("msgToAppCountIncPowerOnOff", msgToAppCountIncPowerOnOff);

        values.put("msgToNativeCountNetOff", msgToNativeCountNetOff);
        values.put("msgToAppCountNetOff", msgToAppCountNetOff);

        values.put("msgInTimeCount", msgInTimeCount);
        values.put("msgInTimeCountNetOff", msgInTimeCountNetOff);
        values.put("monitorHasSend", monitorDataHasSend);

        // HashSet.toString gives bracketed, comma-and-space text such as "[7, 42]", the form
        // getMsgIdSet strips and splits; an empty set writes "[]", which reads back as empty.
        values.put("msgIds", msgIdSet.toString());
        return values;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getXpushVersion() {
        return xpushVersion;
    }

    public void setXpushVersion(String xpushVersion) {
        this.xpushVersion = xpushVersion;
    }

    public PowerOnOffDurationList getPowerOnOffDurationList() {
        return powerOnOffDurationList;
    }

    public void setPowerOnOffDurationList(PowerOnOffDurationList powerOnOffDurationList) {
        this.powerOnOffDurationList = powerOnOffDurationList;
    }

    public NetworkOnOffDurationList getNetworkOnOffDurationList() {
        return networkOnOffDurationList;
    }

    public void setNetworkOnOffDurationList(NetworkOnOffDurationList networkOnOffDurationList) {
        this.networkOnOffDurationList = networkOnOffDurationList;
    }

    public TcmsAliveDurationList getTcmsAliveDurationList() {
        return tcmsAliveDurationList;
    }

    public void setTcmsAliveDurationList(TcmsAliveDurationList tcmsAliveDurationList) {
        this.tcmsAliveDurationList = tcmsAliveDurationList;
    }

    public TcmsConnectDurationList getTcmsConnectDurationList() {
        return tcmsConnectDurationList;
    }

    public void setTcmsConnectDurationList(TcmsConnectDurationList tcmsConnectDurationList) {
        this.tcmsConnectDurationList = tcmsConnectDurationList;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public int getMsgTotalCount() {
        return msgTotalCount;
    }

    public void setMsgTotalCount(int msgTotalCount) {
        this.msgTotalCount = msgTotalCount;
    }

    public int getMsgToAppCount() {
        return msgToAppCount;
    }

    public void setMsgToAppCount(int msgToAppCount) {
        this.msgToAppCount = msgToAppCount;
    }

    public int getMsgInTimeCount() {
        return msgInTimeCount;
    }

    public int getMsgTotalCountIncPowerOnOff() {
        return msgTotalCountIncPowerOnOff;
    }

    public void setMsgTotalCountIncPowerOnOff(int msgTotalCountIncPowerOnOff) {
        this.msgTotalCountIncPowerOnOff = msgTotalCountIncPowerOnOff;
    }

    public int getMsgToAppCountIncPowerOnOff() {
        return msgToAppCountIncPowerOnOff;
    }

    public void setMsgToAppCountIncPowerOnOff(int msgToAppCountIncPowerOnOff) {
        this.msgToAppCountIncPowerOnOff = msgToAppCountIncPowerOnOff;
    }

    public int getMsgToNativeCountNetOff() {
        return msgToNativeCountNetOff;
    }

    public void setMsgToNativeCountNetOff(int msgToNativeCountNetOff) {
        this.msgToNativeCountNetOff = msgToNativeCountNetOff;
    }

    public int getMsgToAppCountNetOff() {
        return msgToAppCountNetOff;
    }

    public void setMsgToAppCountNetOff(int msgToAppCountNetOff) {
        this.msgToAppCountNetOff = msgToAppCountNetOff;
    }

    public void setMsgInTimeCount(int msgInTimeCount) {
        this.msgInTimeCount = msgInTimeCount;
    }

    public int getMsgInTimeCountNetOff() {
        return msgInTimeCountNetOff;
    }

    public void setMsgInTimeCountNetOff(int msgInTimeCountNetOff) {
        this.msgInTimeCountNetOff = msgInTimeCountNetOff;
    }

    /**
     * Only the constructors assign id; callers can read it but not change it.
     */
    public long getId() {
        return id;
    }

    public int getMonitorDataHasSend() {
        return monitorDataHasSend;
    }

    public void setMonitorDataHasSend(int monitorDataHasSend) {
        this.monitorDataHasSend = monitorDataHasSend;
    }

    /**
     * Compares latestTime against the start and end of the current day as returned by TimeUtils in
     * seconds, with both ends inclusive, so latestTime must also be in seconds, as the no-argument
     * constructor sets it.
     */
    public boolean isInCurDay() {
        return latestTime >= TimeUtils.getCurDay0ClockInSec() && latestTime <= TimeUtils.getCurDay24ClockInSec();
    }
}
