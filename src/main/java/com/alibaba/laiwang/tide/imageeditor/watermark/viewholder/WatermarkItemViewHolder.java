/*
 * Holds a watermark row's picture view and its selection indicator view.
 */
package com.alibaba.laiwang.tide.imageeditor.watermark.viewholder;

import android.widget.ImageView;

public class WatermarkItemViewHolder {
    public ImageView watermarkImageView;
    public ImageView watermarkSelectorImageView;
}
