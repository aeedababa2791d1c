// Stand-in for the IM SDK's smiley set: images, their shortcut codes and meanings, grid size and
// tab icon.
package com.alibaba.mobileim.fundamental.model;

public class YWIMSmiley {
    private final int[] mResArray;
    private final String[] mShortCuts;
    private final String[] mMeanings;
    private int mHorizontalCount;
    private int mVerticalCount;
    private int mIndicatorIconResId;

    public YWIMSmiley(int[] resArray) {
        this(resArray, null, null);
    }

    public YWIMSmiley(int[] resArray, String[] shortCuts, String[] meanings) {
        this(resArray, shortCuts, meanings, 7, 3);
    }

    public YWIMSmiley(int[] resArray, String[] shortCuts, String[] meanings, int horizontalCount, int verticalCount) {
        mResArray = resArray;
        mShortCuts = shortCuts;
        mMeanings = meanings;
        mHorizontalCount = horizontalCount;
        mVerticalCount = verticalCount;
    }

    public int[] getResArray() {
        return mResArray;
    }

    public String[] getShortCuts() {
        return mShortCuts;
    }

    public void setHorizontalCount(int count) {
        mHorizontalCount = count;
    }

    public void setVerticalCount(int count) {
        mVerticalCount = count;
    }

    public void setIndicatorIconResId(int resId) {
        mIndicatorIconResId = resId;
    }
}
