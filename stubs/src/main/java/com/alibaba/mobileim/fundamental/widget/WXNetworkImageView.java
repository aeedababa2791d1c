// Stand-in for the IM SDK's network image view: loads its url through Glide, showing the default
// image while loading and when there is no url.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class WXNetworkImageView extends ImageView {
    private int mDefaultImageResId;

    public WXNetworkImageView(Context context) {
        super(context);
    }

    public WXNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        mDefaultImageResId = resId;
    }

    public void setIMImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(mDefaultImageResId);
        } else {
            Glide.with(getContext()).load(url).placeholder(mDefaultImageResId).into(this);
        }
    }
}
