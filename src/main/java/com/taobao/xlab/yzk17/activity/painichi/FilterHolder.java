/*
 * Binds one filter item's background and filter image views through ButterKnife and reports taps
 * as an index. fill sets the image and the index the click listener reports, so a reused card
 * reports the index it was last filled with. The click handler reads the listener field when
 * tapped, so the listener can be set or replaced at any time.
 */
package com.taobao.xlab.yzk17.activity.painichi;

import android.graphics.Bitmap;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.diary.BaseHolder;

public class FilterHolder extends BaseHolder {
    @BindView(R.id.imgViewBg)
    RoundedImageView imgViewBg;
    @BindView(R.id.imgViewFilter)
    RoundedImageView imgViewFilter;
    /**
     * Stays 0 until fill is called, so a tap on a card that was never filled reports index 0.
     */
    private int index = 0;
    private OnFilterListener onFilterListener;

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    public FilterHolder(View view){
        this.view = view;
        // Must run before fill or setBgVisibility, since it assigns the two image view fields
        // those methods use.
        ButterKnife.bind(this, view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFilterListener != null){
                    onFilterListener.onClick(index);
                }
            }
        });
    }

    public static FilterHolder newInstance(View view){
        return new FilterHolder(view);
    }

    public void fill(Bitmap bitmap, int index){
        this.index = index;
        imgViewFilter.setImageBitmap(bitmap);
    }

    public void setBgVisibility(int visibility) {
        imgViewBg.setVisibility(visibility);
    }

    public interface OnFilterListener{
        void onClick(int index);
    }
}
