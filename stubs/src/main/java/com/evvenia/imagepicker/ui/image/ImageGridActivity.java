// Stand-in for com.evvenia.imagepicker.ui.image.ImageGridActivity: a grid of the device's pictures
// from MediaStore, newest first. A tap picks one and returns it (result code 1004, extra
// "extra_result_items": ArrayList<ImageItem>); in multi mode taps mark pictures and Back returns
// the marked ones. VideoGridActivity and PhotoPicker's screen reuse it through its hooks.
package com.evvenia.imagepicker.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    /** The items on show and, at the same index, their file paths. */
    protected final ArrayList<Serializable> items = new ArrayList<>();
    protected final ArrayList<String> paths = new ArrayList<>();
    protected final ArrayList<Serializable> picked = new ArrayList<>();
    private int cell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cell = getResources().getDisplayMetrics().widthPixels / 3;
        loadItems();
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setAlpha(picked.contains(items.get(position)) ? 0.4f : 1f);
                showThumb(paths.get(position), view, cell);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Serializable item = items.get(position);
                if (!picked.remove(item)) {
                    picked.add(item);
                }
                if (!isMultiMode() || picked.size() >= pickLimit()) {
                    deliver();
                } else {
                    ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
                }
            }
        });
        setContentView(grid);
    }

    @Override
    public void onBackPressed() {
        if (picked.isEmpty()) {
            super.onBackPressed();
        } else {
            deliver();
        }
    }

    /** Fills items and paths. */
    protected void loadItems() {
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        while (c.moveToNext()) {
            ImageItem item = new ImageItem();
            item.path = c.getString(0);
            item.name = c.getString(1);
            items.add(item);
            paths.add(item.path);
        }
        c.close();
    }

    protected boolean isMultiMode() {
        return ImagePicker.getInstance().isMultiMode();
    }

    protected int pickLimit() {
        // This stub sets no limit on marked items, whereas the library's picker reads its limit
        // from ImagePicker, which defaults to 9.
        return Integer.MAX_VALUE;
    }

    protected void showThumb(String path, ImageView view, int size) {
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        // With no loader set this stub decodes the file itself, whereas the library's grid always
        // draws thumbnails through the ImageLoader set on ImagePicker.
        if (loader != null) {
            loader.displayImage(this, path, view, size, size);
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = Math.max(1, Math.min(opts.outWidth, opts.outHeight) / size);
        opts.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, opts));
    }

    /** Returns the picked items to the caller. */
    protected void deliver() {
        setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, picked));
        finish();
    }
}
