/*
 * Builds, once per process, the nine-entry ImageFilter list used for the filter picker. Names are
 * resolved from string resources using the Context passed on the first call; later calls ignore
 * their Context. The list's display order differs from each filter's index: positions 0 to 8 carry
 * indices 0, 6, 1, 7, 2, 3, 4, 5, 8.
 */
package com.alibaba.laiwang.tide.imageeditor.filter;

import android.content.Context;

import com.alibaba.laiwang.tide.imageeditor.R;

import java.util.ArrayList;
import java.util.List;

public class FilterMgr {

    private static FilterMgr sInstance = null;

    private List<ImageFilter> mImageFilterList;

    /**
     * Synchronized so two threads calling at the same time cannot both build the list.
     */
    public static synchronized FilterMgr getInstance(Context context){
        if(sInstance == null){
            sInstance = new FilterMgr();
            sInstance.initFilterVars(context);
        }
        return sInstance;
    }

    private void initFilterVars(Context context) {
        // Insertion order is the display order, and the third constructor argument is the filter
        // index. For example, the second entry is shown at position 1 but carries index 6.
        mImageFilterList = new ArrayList<ImageFilter>(9);
        mImageFilterList.add(new ImageFilter(R.drawable.filter_normal, context.getString(R.string.image_filter_ori), 0));
        mImageFilterList.add(new ImageFilter(R.drawable.filter_5, context.getString(R.string.image_filter_colorful), 6));
        mImageFilterList.add(new ImageFilter(R.drawable.filter_0, context.getString(R.string.image_filter_beauty), 1));
        mImageFilterList.add(new ImageFilter(R.drawable.filter_6, context.getString(R.string.image_filter_lomo), 7));
        mImageFilterList.add(new ImageFilter(R.drawable.filter_1, context.getString(R.string.image_filter_oldtime), 2));
        mImageFilterList.add(new ImageFilter(R.drawable.filter_8, context.getString(R.string.image_filter_film), 3));
        mImageFilterList.add(new ImageFilter(R.drawable.filter_3, context.getString(R.string.image_filter_sunrise), 4));
        mImageFilterList.add(new ImageFilter(R.drawable.filter_4, context.getString(R.string.image_filter_excellent), 5));
        mImageFilterList.add(new ImageFilter(R.drawable.filter_black, context.getString(R.string.image_filter_bw), 8));
    }

    /**
     * Returns the shared list itself, so changes made by any caller are seen by every other
     * caller.
     */
    public List<ImageFilter> getImageFilterList() {
        return mImageFilterList;
    }
}
