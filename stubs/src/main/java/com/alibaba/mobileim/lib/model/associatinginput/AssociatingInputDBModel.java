// Stand-in for the IM SDK's associating input row: a seller, whether it is on and when it was
// last asked.
package com.alibaba.mobileim.lib.model.associatinginput;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.mobileim.lib.model.provider.AssociatingInputContract;

public class AssociatingInputDBModel {
    private final String sellerNick;
    private final boolean enable;
    private final long lastRequestTime;
    private final long requestInterval;

    public AssociatingInputDBModel(Cursor cursor) {
        sellerNick = cursor.getString(cursor.getColumnIndex(AssociatingInputContract.SELLER_NICK));
        enable = cursor.getInt(cursor.getColumnIndex(AssociatingInputContract.ENABLE)) != 0;
        lastRequestTime = cursor.getLong(cursor.getColumnIndex(AssociatingInputContract.LAST_REQUEST_TIME));
        requestInterval = cursor.getLong(cursor.getColumnIndex(AssociatingInputContract.REQUEST_INTERVAL));
    }

    public String getSellerNick() {
        return sellerNick;
    }

    public boolean isEnable() {
        return enable;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public long getRequestInterval() {
        return requestInterval;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(AssociatingInputContract.SELLER_NICK, sellerNick);
        values.put(AssociatingInputContract.ENABLE, enable ? 1 : 0);
        values.put(AssociatingInputContract.LAST_REQUEST_TIME, lastRequestTime);
        values.put(AssociatingInputContract.REQUEST_INTERVAL, requestInterval);
        return values;
    }
}
