// Stand-in for the IM SDK's content provider DAO base: a subclass names the content uri and turns
// rows into objects and objects into values.
package com.alibaba.mobileim.lib.model.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public abstract class AbstractCommonTemplateDAO<T> {
    protected final Context context;
    protected Uri uri;

    public AbstractCommonTemplateDAO(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public abstract T fillObject(Cursor cursor);

    public abstract ContentValues fillContentValue(T t);
}
