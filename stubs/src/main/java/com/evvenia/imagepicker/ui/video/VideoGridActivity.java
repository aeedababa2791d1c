// Stand-in for com.evvenia.imagepicker.ui.video.VideoGridActivity: the image grid listing the
// device's videos from MediaStore instead; returns the picked ones as ArrayList<VideoItem> under
// "extra_result_items" with result code 1003.
package com.evvenia.imagepicker.ui.video;

import android.content.Intent;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.evvenia.imagepicker.VideoPicker;
import com.evvenia.imagepicker.bean.VideoItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;

public class VideoGridActivity extends ImageGridActivity {

    public static final int RESULT_CODE_VIDEOS = 1003;

    @Override
    protected void loadItems() {
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        while (c.moveToNext()) {
            VideoItem item = new VideoItem();
            item.path = c.getString(0);
            item.name = c.getString(1);
            item.size = c.getLong(2);
            item.width = c.getInt(3);
            item.height = c.getInt(4);
            item.mimeType = c.getString(5);
            item.addTime = c.getLong(6);
            item.timeLong = c.getLong(7);
            items.add(item);
            paths.add(item.path);
        }
        c.close();
    }

    @Override
    protected boolean isMultiMode() {
        return VideoPicker.getInstance().isMultiMode();
    }

    @Override
    protected void showThumb(String path, ImageView view, int size) {
        view.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND));
    }

    @Override
    protected void deliver() {
        setResult(RESULT_CODE_VIDEOS, new Intent().putExtra(EXTRA_RESULT_ITEMS, picked));
        finish();
    }
}
