/*
 * Shows the avatar from the item on a help card whose other content is fixed in the layout, and
 * loads it only when a URL is present.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;

public class Help2Holder extends BaseHolder {

    public Help2Holder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static Help2Holder newInstance(View view) {
        return new Help2Holder(view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        Context context = view.getContext();
        RoundedImageView iv_avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
        if (defaultItem.getAvatar() != null) {
            Glide.with(context).load(defaultItem.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_avatar);
        }
    }
}
