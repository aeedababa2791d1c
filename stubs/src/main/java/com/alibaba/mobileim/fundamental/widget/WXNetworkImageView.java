// Stand-in for the IM SDK's network image view: loads its url through Glide, showing the default
// image while loading and when there is no url, and tells the success listener.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.taobao.qui.image.feature.load.BaseImageLoadFeature;
import com.taobao.qui.image.feature.load.IMImageViewConfig;

public class WXNetworkImageView extends ImageView {
    private int mDefaultImageResId;
    private BaseImageLoadFeature.LoadSuccListener mSuccListener;

    public WXNetworkImageView(Context context) {
        super(context);
    }

    public WXNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImageResId(int resId) {
        mDefaultImageResId = resId;
    }

    public void setSuccListener(BaseImageLoadFeature.LoadSuccListener listener) {
        mSuccListener = listener;
    }

    public void setImageUrl(IMImageViewConfig config) {
        setIMImageUrl(config.mSourceUrl);
    }

    public void setIMImageUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(mDefaultImageResId);
            return;
        }
        Glide.with(getContext()).load(url).placeholder(mDefaultImageResId)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (mSuccListener != null) {
                            mSuccListener.onSuccess(WXNetworkImageView.this, url, resource, isFromMemoryCache);
                        }
                        return false;
                    }
                }).into(this);
    }
}
