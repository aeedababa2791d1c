/*
 * Reads one summary bucket for all videos in the external MediaStore video table.
 */
package com.alibaba.mobileim.ui.multi.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alibaba.mobileim.lib.model.upload.AbstractCommonTemplateDAO;
import com.alibaba.mobileim.ui.multi.common.ImageBucket;

import java.util.ArrayList;

public class VideoBucketDAO extends AbstractCommonTemplateDAO<ImageBucket> {

    public static final String COUNT = "count";

    public VideoBucketDAO(Context context) {
        super(context, null);
        this.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public ImageBucket fillObject(Cursor cur) {
        ImageBucket videoBucket = new ImageBucket();
        videoBucket.setBucketId("wx_video_bucket");
        videoBucket.setBucketName("视频");
        // The cursor must have a column aliased "count"; otherwise getColumnIndexOrThrow throws.
        // The bucket's id and name are fixed, and its list starts empty.
        videoBucket.setCount(cur.getInt(cur
                .getColumnIndexOrThrow(VideoBucketDAO.COUNT)));
        videoBucket.setImageList(new ArrayList<>());

        return videoBucket;
    }

    @Override
    public ContentValues fillContentValue(ImageBucket bucket) {
        return null;
    }

}
