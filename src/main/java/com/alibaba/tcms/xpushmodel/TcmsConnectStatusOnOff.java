/*
 * Models one connection interval as an on time and an off time, stored as a JSON object with the
 * keys TcmsConnectStatusOnTime and TcmsConnectStatusOffTime. Instances order by descending off
 * time, which lets TcmsConnectDurationList sort the item with the latest off time to the front.
 */
package com.alibaba.tcms.xpushmodel;

import android.support.annotation.NonNull;

import com.alibaba.tcms.utils.PushLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TcmsConnectStatusOnOff implements Comparable<TcmsConnectStatusOnOff> {
    private static final String TAG = "TcmsConnectStatusOnOff";
    private long tcmsStatusOnTime;
    private long tcmsStatusOffTime;

    public TcmsConnectStatusOnOff(long tcmsStatusOnTime, long tcmsStatusOffTime) {
        this.tcmsStatusOnTime = tcmsStatusOnTime;
        this.tcmsStatusOffTime = tcmsStatusOffTime;
    }

    /**
     * Parses the text toString writes; a missing key, or text that fails to parse, leaves the
     * unread times at 0, and the failure is only logged.
     */
    public TcmsConnectStatusOnOff(String tcmsStatusOnOffDuration) {
        try {
            JSONObject jsonObj = new JSONObject(tcmsStatusOnOffDuration);
            if (jsonObj.has("TcmsConnectStatusOnTime")) {
                this.tcmsStatusOnTime = jsonObj.getLong("TcmsConnectStatusOnTime");
            }

            if (jsonObj.has("TcmsConnectStatusOffTime")) {
                this.tcmsStatusOffTime = jsonObj.getLong("TcmsConnectStatusOffTime");
            }
        } catch (JSONException e) {
            PushLog.e(TAG, e);
        }
    }

    public long getTcmsStatusOnTime() {
        return tcmsStatusOnTime;
    }

    public void setTcmsStatusOnTime(long tcmsStatusOnTime) {
        this.tcmsStatusOnTime = tcmsStatusOnTime;
    }

    public long getTcmsStatusOffTime() {
        return tcmsStatusOffTime;
    }

    public void setTcmsStatusOffTime(long tcmsStatusOffTime) {
        this.tcmsStatusOffTime = tcmsStatusOffTime;
    }

    @Override
    public int compareTo(@NonNull TcmsConnectStatusOnOff o) {
        // Descending by off time: off 200 against off 100 gives -1, so 200 sorts first; equal off
        // times compare as 0 whatever their on times, and Collections.sort keeps such ties in list
        // order.
        return tcmsStatusOffTime > o.tcmsStatusOffTime ? -1 : (tcmsStatusOffTime == o.tcmsStatusOffTime ? 0 : 1);
    }

    @Override
    public String toString() {
        // These keys must match the ones the String constructor reads so stored records parse
        // back; if put fails, the exception is logged and the object built so far is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TcmsConnectStatusOnTime", tcmsStatusOnTime);
            jsonObject.put("TcmsConnectStatusOffTime", tcmsStatusOffTime);
            return jsonObject.toString();
        } catch (Exception e) {
            PushLog.e(TAG, e);
        }

        return jsonObject.toString();
    }
}
