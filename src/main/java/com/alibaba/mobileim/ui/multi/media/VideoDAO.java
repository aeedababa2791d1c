/*
 * Maps one row of the external MediaStore video table into a VideoVO, copying id, title, album,
 * artist, display name, MIME type, file path, duration, size and modification date. A thumbnail
 * path comes from an extra column. fillContentValue returns null.
 */
package com.alibaba.mobileim.ui.multi.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alibaba.mobileim.lib.model.upload.AbstractCommonTemplateDAO;
import com.alibaba.mobileim.ui.multi.common.VideoVO;

public class VideoDAO extends AbstractCommonTemplateDAO<VideoVO> {

    public static final String ThumbnailPathName = "thumbnailpath";// 缩略图路径
    public static final String ThumbnailName = "th";

    public VideoDAO(Context context) {
        super(context, null);
        this.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public VideoVO fillObject(Cursor cursor) {
        VideoVO videoVO = new VideoVO();
        // Each column is looked up by name with getColumnIndexOrThrow, so any column missing from
        // the query's projection throws IllegalArgumentException instead of reading a wrong index.
        videoVO.id = cursor.getInt(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        videoVO.title = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        videoVO.album = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
        videoVO.artist = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
        videoVO.displayName = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
        videoVO.mimeType = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
        videoVO.path = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        // MediaStore gives the duration in milliseconds, read here as an int.
        videoVO.duration = cursor.getInt(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        videoVO.size = cursor.getLong(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
        // The dateAdd field actually gets DATE_MODIFIED, which MediaStore keeps as seconds since
        // the epoch, read here as a string.
        videoVO.dateAdd = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
        // "thumbnailpath" is not a MediaStore column, so the query must supply it, for example as
        // an alias.
        videoVO.thumbnailPath = cursor.getString(cursor
                .getColumnIndexOrThrow(ThumbnailPathName));

        return videoVO;
    }

    @Override
    public ContentValues fillContentValue(VideoVO videoVO) {
        return null;
    }

}
