// Stand-in for the image view framework's view: an ImageView whose features are called around its
// measuring, layout, size change and drawing, and whose loading feature fetches remote images.
package com.taobao.qui.image;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taobao.qui.image.callback.CanvasCallback;
import com.taobao.qui.image.callback.InterceptOnDrawCallback;
import com.taobao.qui.image.callback.InterceptOnMeasureCallback;
import com.taobao.qui.image.callback.LayoutCallback;
import com.taobao.qui.image.callback.MeasureCallback;
import com.taobao.qui.image.callback.SizeChangeCallback;
import com.taobao.qui.image.feature.AbsFeature;
import com.taobao.qui.image.feature.load.BaseImageLoadFeature;

import java.util.ArrayList;
import java.util.List;

public class IMBaseImageView extends ImageView {
    private final List<AbsFeature<? super ImageView>> mFeatures = new ArrayList<>();
    private BaseImageLoadFeature mLoadFeature;

    public IMBaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageLoadFeature(BaseImageLoadFeature feature) {
        if (mLoadFeature != null) {
            mFeatures.remove(mLoadFeature);
        }
        mLoadFeature = feature;
        addFeature(feature);
    }

    public void addFeature(AbsFeature<? super ImageView> feature) {
        feature.setHost(this);
        mFeatures.add(feature);
        requestLayout();
        invalidate();
    }

    public AbsFeature<? super ImageView> findIMFeature(Class<?> featureClass) {
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (featureClass.isInstance(feature)) {
                return feature;
            }
        }
        return null;
    }

    public void setRemoteUrlMode(boolean remoteUrlMode) {
    }

    public void releaseBitmap() {
        if (mLoadFeature != null) {
            mLoadFeature.release();
        }
    }

    public void setDefaultImageResId(int resId) {
        if (mLoadFeature != null) {
            mLoadFeature.setPlaceHoldImageResId(resId);
        } else {
            setImageResource(resId);
        }
    }

    public void setIMImageUrl(String url) {
        if (mLoadFeature != null) {
            mLoadFeature.setImageUrl(url);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof MeasureCallback) {
                ((MeasureCallback) feature).beforeOnMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        int[] size = new int[2];
        boolean measured = false;
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof InterceptOnMeasureCallback
                    && ((InterceptOnMeasureCallback) feature).interceptOnMeasure(widthMeasureSpec, heightMeasureSpec, size)) {
                setMeasuredDimension(size[0], size[1]);
                measured = true;
                break;
            }
        }
        if (!measured) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof MeasureCallback) {
                ((MeasureCallback) feature).afterOnMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof LayoutCallback) {
                ((LayoutCallback) feature).beforeOnLayout(changed, left, top, right, bottom);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof LayoutCallback) {
                ((LayoutCallback) feature).afterOnLayout(changed, left, top, right, bottom);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof SizeChangeCallback) {
                ((SizeChangeCallback) feature).beforeOnSizeChanged(w, h, oldw, oldh);
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof SizeChangeCallback) {
                ((SizeChangeCallback) feature).afterOnSizeChanged(w, h, oldw, oldh);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof CanvasCallback) {
                ((CanvasCallback) feature).beforeDraw(canvas);
            }
        }
        super.draw(canvas);
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof CanvasCallback) {
                ((CanvasCallback) feature).afterDraw(canvas);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof CanvasCallback) {
                ((CanvasCallback) feature).beforeOnDraw(canvas);
            }
        }
        boolean drawn = false;
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof InterceptOnDrawCallback && ((InterceptOnDrawCallback) feature).interceptOnDraw(canvas)) {
                drawn = true;
                break;
            }
        }
        if (!drawn) {
            super.onDraw(canvas);
        }
        for (AbsFeature<? super ImageView> feature : mFeatures) {
            if (feature instanceof CanvasCallback) {
                ((CanvasCallback) feature).afterOnDraw(canvas);
            }
        }
    }
}
