// Stand-in for the image view framework's loading feature: what a loader of remote images offers its view.
package com.taobao.qui.image.feature.load;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.taobao.qui.image.feature.AbsFeature;

public abstract class BaseImageLoadFeature extends AbsFeature<ImageView> {
    public interface LoadSuccListener {
        void onSuccess(ImageView view, String url, Drawable drawable, boolean fromCache, Object... extras);
    }

    public interface LoadFailListener {
        void onFail(ImageView view, String url, int status);
    }

    public interface LoadProgressListener {
        void onProgress(ImageView view, String url, int progress);
    }

    public abstract void setImageUrl(String url);

    public abstract void setImageUrl(IMImageViewConfig config);

    public abstract String getImageUrl();

    public abstract void setSuccessListener(LoadSuccListener listener);

    public abstract void setFailListener(LoadFailListener listener);

    public abstract void setProgressListener(LoadProgressListener listener);

    public abstract void setPlaceHoldImageResId(int resId);

    public abstract void setPlaceHoldDrawable(Drawable drawable);

    public abstract void setErrorImageResId(int resId);

    public abstract void restore();

    public abstract void release();

    public abstract void pause();

    public abstract void pause(long startScrollTime);

    public abstract void resume();
}
