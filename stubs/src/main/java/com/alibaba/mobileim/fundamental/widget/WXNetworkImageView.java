// Stand-in for the IM SDK's network image view: the image view framework's view with the IM image
// load feature (IMImageLoadFeature) as its loader.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.mobileim.fundamental.widget.feature.load.IMImageLoadFeature;
import com.taobao.qui.image.IMBaseImageView;
import com.taobao.qui.image.feature.load.BaseImageLoadFeature;
import com.taobao.qui.image.feature.load.IMImageViewConfig;

public class WXNetworkImageView extends IMBaseImageView {
    private final IMImageLoadFeature mLoadFeature = new IMImageLoadFeature();

    public WXNetworkImageView(Context context) {
        this(context, null);
    }

    public WXNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mLoadFeature.constructor(context, attrs, 0);
        setImageLoadFeature(mLoadFeature);
    }

    public void setSuccListener(BaseImageLoadFeature.LoadSuccListener listener) {
        mLoadFeature.setSuccessListener(listener);
    }

    public void setImageUrl(IMImageViewConfig config) {
        mLoadFeature.setImageUrl(config);
    }
}
