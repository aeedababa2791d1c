// Stand-in for the IM SDK's content provider helper: each account's rows live under its own path.
package com.alibaba.mobileim.lib.model.datamodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class DataBaseUtils {
    public static Cursor doContentResolverQueryWrapper(Context context, Uri uri, String lid, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return context.getContentResolver().query(Uri.withAppendedPath(uri, lid), projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            return null;
        }
    }

    public static Uri insertValue(Context context, Uri uri, String lid, ContentValues values) {
        try {
            return context.getContentResolver().insert(Uri.withAppendedPath(uri, lid), values);
        } catch (Exception e) {
            return null;
        }
    }
}
