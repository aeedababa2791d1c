/*
 * Holds a list of connection on/off intervals that round-trips through a JSON array of strings.
 * The String constructor parses each array element with TcmsConnectStatusOnOff's String
 * constructor, and toString writes each item's JSON text back as a string element. isValid tests a
 * timestamp against the stored intervals, and getAppropriateDuration picks, or appends, the
 * interval a caller should update next. Both work on the live list, which the List constructor and
 * the setter store by reference, so sorting and appending here also change the caller's list.
 */
package com.alibaba.tcms.xpushmodel;

import android.text.TextUtils;

import com.alibaba.tcms.utils.PushLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class TcmsConnectDurationList {
    private static final String TAG = "TcmsConnectDurationList";
    private List<TcmsConnectStatusOnOff>     tcmsConnectOnOffList;

    public TcmsConnectDurationList(String tcmsConnctOnOffStatus) {
        tcmsConnectOnOffList = new ArrayList<>();
        if (!TextUtils.isEmpty(tcmsConnctOnOffStatus)) {
            try {
                JSONArray jsonArray = new JSONArray(tcmsConnctOnOffStatus);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read as a string holding a JSON object, matching what
                    // toString writes; a parse failure ends the loop, keeping the items added
                    // before it and only logging the exception.
                    TcmsConnectStatusOnOff item = new TcmsConnectStatusOnOff(jsonArray.getString(i));
                    tcmsConnectOnOffList.add(item);
                }
            } catch (Exception e) {
                PushLog.e(TAG, e);
            }
        }
    }

    public TcmsConnectDurationList(List<TcmsConnectStatusOnOff> tcmsConnectOnOffList) {
        this.tcmsConnectOnOffList = tcmsConnectOnOffList;
    }

    public List<TcmsConnectStatusOnOff> getNetworkOnOffList() {
        return tcmsConnectOnOffList;
    }

    public void setNetworkOnOffList(List<TcmsConnectStatusOnOff> tcmsConnectOnOffList) {
        this.tcmsConnectOnOffList = tcmsConnectOnOffList;
    }

    /**
     * Returns false when curTime lies in any closed range from an item's off time to its on time:
     * off 100 and on 200 reject 100, 150 and 200; an item whose on time is 0 never matches a
     * positive curTime.
     */
    public boolean isValid(long curTime) {
        for (TcmsConnectStatusOnOff item : tcmsConnectOnOffList) {
            if (curTime >= item.getTcmsStatusOffTime()
                    && curTime <= item.getTcmsStatusOnTime()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Items are put as JSON strings rather than nested objects, which is the form the String
        // constructor reads back; an empty list gives "[]".
        JSONArray jsonArray = new JSONArray();
        try {
            for (TcmsConnectStatusOnOff item : tcmsConnectOnOffList) {
                jsonArray.put(item.toString());
            }
        } catch (Exception e) {
            PushLog.e(TAG, e);
        }
        return jsonArray.toString();
    }


    public TcmsConnectStatusOnOff getAppropriateDuration(long timeMillis, boolean bBackgroudCallback) {
        // A null list, possible through the List constructor or the setter, is replaced with an
        // empty one before use.
        if (tcmsConnectOnOffList == null) {
            tcmsConnectOnOffList = new ArrayList<>();
        }
        if (bBackgroudCallback) {
            // An empty list gets one (0, 0) item, which the final get(0) returns.
            if (tcmsConnectOnOffList.size() == 0) {
                TcmsConnectStatusOnOff tcmsConnectionOnOff = new TcmsConnectStatusOnOff(0, 0);
                tcmsConnectOnOffList.add(tcmsConnectionOnOff);
            } else {
                // compareTo orders by descending off time, so index 0 is the item with the largest
                // off time; in the background case it is returned whatever its on time.
                Collections.sort(tcmsConnectOnOffList);
            }

            return tcmsConnectOnOffList.get(0);
        } else {
            if (tcmsConnectOnOffList.size() == 0) {
                TcmsConnectStatusOnOff tcmsConnectionOnOff = new TcmsConnectStatusOnOff(0, 0);
                tcmsConnectOnOffList.add(tcmsConnectionOnOff);
            } else {
                Collections.sort(tcmsConnectOnOffList);

                TcmsConnectStatusOnOff currentDuration = tcmsConnectOnOffList.get(0);
                // The front item is reused only when its off time is positive and its on time is
                // 0, e.g. off 500 and on 0; off 500 with on 600 instead appends a new (0, 0) item
                // at the end and returns that item, not index 0.
                if (currentDuration.getTcmsStatusOffTime() > 0 && currentDuration.getTcmsStatusOnTime() == 0) {
                    return tcmsConnectOnOffList.get(0);
                } else {
                    TcmsConnectStatusOnOff tcmsConnectionOnOff = new TcmsConnectStatusOnOff(0, 0);
                    tcmsConnectOnOffList.add(tcmsConnectionOnOff);
                    return tcmsConnectionOnOff;
                }
            }
            return tcmsConnectOnOffList.get(0);
        }
    }
}
