/*
 * Reads thumbnail file paths from the external MediaStore video thumbnail table.
 */
package com.alibaba.mobileim.ui.multi.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alibaba.mobileim.lib.model.upload.AbstractCommonTemplateDAO;

public class VideoThumbnailDAO extends AbstractCommonTemplateDAO<String> {

    public VideoThumbnailDAO(Context context) {
        super(context, null);
        this.uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
    }

    @Override
    public String fillObject(Cursor cursor) {
        // Returns the DATA column, the thumbnail's file path; the row is turned into no other
        // object.
        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
    }

    @Override
    public ContentValues fillContentValue(String thumbPath) {
        return null;
    }

}
