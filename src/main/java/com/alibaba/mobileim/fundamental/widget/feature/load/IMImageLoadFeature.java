/*
 * Loads a remote image by URL into a host ImageView through one Volley ImageLoader backed by an
 * IMImageCache, showing a placeholder or error image along the way. setImageUrl(String) puts the
 * URL into the config, setImageUrl(config) settles the load state, and setImageUrlInner then calls
 * loadImageIfNecessary. That method starts a request unless one is in flight or the same URL
 * already loaded. mState follows each load from INIT through LOADING to success or failure.
 * mScrollState records whether pause or release has stopped loading, so that resume can start it
 * again.
 */
package com.alibaba.mobileim.fundamental.widget.feature.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alibaba.android.volley.VolleyError;
import com.alibaba.android.volley.toolbox.HttpProxyStack;
import com.alibaba.android.volley.toolbox.ImageLoader;
import com.alibaba.android.volley.toolbox.Volley;
import com.alibaba.glide.request.Request;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.utility.IMImageCache;
import com.alibaba.wxlib.config.StorageConstant;
import com.taobao.qui.image.IMBaseImageView;
import com.taobao.qui.image.callback.LayoutCallback;
import com.taobao.qui.image.feature.load.BaseImageLoadFeature;
import com.taobao.qui.image.feature.load.IMImageViewConfig;
import com.taobao.qui.image.feature.load.RecyclableBitmapDrawable;

import java.util.Arrays;

public class IMImageLoadFeature extends BaseImageLoadFeature implements LayoutCallback {

    /**
     * DUPLICATE marks a new config whose URL equals the one that already loaded successfully, so
     * no new request is made for it.
     */
    private static final int S_INIT = 0;
    private static final int S_DUPLICATE = 1;
    private static final int S_RELEASE = 2;
    private static final int S_LOADING = 3;
    private static final int S_DONE_SUC = 4;
    private static final int S_DONE_FAIL = 5;

    private int mState = S_INIT;

    private String mUrl;
    LoadSuccListener mSuccListener;
    LoadFailListener mFailListener;

    private int mPlaceHoldResourceId;
    private Drawable mPlaceHoldDrawable;
    private int mErrorImageId;

    private IMImageViewConfig mConfig;

    /**
     * 0 means loading may proceed; pause and release set it to 1, and restore and resume set it
     * back to 0.
     */
    private int mScrollState = 0;

    /**
     * Static, so one cache and one request queue serve every instance; both are built when the
     * class is initialised, using the application from IMChannel.
     */
    private static IMImageCache imImageCache = IMImageCache.findOrCreateCache(IMChannel
            .getApplication(),
            StorageConstant.getFilePath());
    public static ImageLoader imageLoader = new ImageLoader(Volley.newRequestQueue(
            IMChannel.getApplication(),new HttpProxyStack()),
            imImageCache);
    /**
     * Handle of the last request started; pause and release cancel it and drop the reference.
     */
    ImageLoader.ImageContainer mImageContainer;
    Request target;

    @Override
    public void setHost(ImageView host) {
        super.setHost(host);
        // A URL set before any host existed is loaded once the host arrives.
        if (!TextUtils.isEmpty(mUrl)) {
            loadImageIfNecessary(false);
        }
    }

    private static final int S_SHOWING = 0;
    private static final int S_HIDING = 1;


    private boolean loadImageIfNecessary(boolean isInLayoutPass) {
        // Without a host, config or URL nothing can load: the placeholder is shown only if no load
        // has happened yet, and the fail listener gets code -1.
        if (getHost() == null || mConfig == null || TextUtils.isEmpty(mUrl)) {
            if (mState == S_INIT) {
                fillImageDrawable(null, false);
            }
            if (mFailListener != null) {
                mFailListener.onFail(getHost(), mUrl, -1);
            }
            return false;
        }


        // A request in flight is not repeated, and a URL that already loaded reports success again
        // with a null drawable and isImmediate true instead of being fetched.
        if (mState == S_LOADING) {
            return false;
        } else if (mState == S_DONE_SUC || mState == S_DUPLICATE) {//上次加载成功，直接返回结果
            if (mSuccListener != null) {
                mSuccListener.onSuccess(getHost(), mUrl, null, true);
            }
            return false;
        }


        // The state is set before get() because the loader may call onResponse at once for a
        // cached bitmap, and that callback only accepts responses while LOADING.
        mState = S_LOADING;
        mImageContainer = imageLoader.get(mUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response,
                                   boolean isImmediate) {
                // A response is ignored if it has no bitmap, if the state has left LOADING, or if
                // it is for a URL other than the current mUrl, so a stale request cannot overwrite
                // a newer image.
                if (mState == S_LOADING && response.getBitmap() != null
                        && !TextUtils.isEmpty(response.getRequestUrl()) &&
                        response.getRequestUrl().equals(mUrl)) {
                    mState = S_DONE_SUC;
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(response.getBitmap());
                    fillImageDrawable(bitmapDrawable, false);
                    if (mSuccListener != null) {
                        // The listener gets its own BitmapDrawable wrapping the same bitmap, not
                        // the drawable set on the host.
                        mSuccListener.onSuccess(getHost(), mUrl, new BitmapDrawable(response.getBitmap()), isImmediate);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (mState == S_LOADING) {
                    mState = S_DONE_FAIL;
                    // -1 stands for a failure without an HTTP response; otherwise the response
                    // status, for example 404, is passed to the listener.
                    int reqStatus = -1;
                    if (error != null && error.networkResponse != null) {
                        reqStatus = error.networkResponse.statusCode;
                    }
                    fillImageDrawable(null, true);
                    if (mFailListener != null) {
                        mFailListener.onFail(getHost(), mUrl, reqStatus);
                    }
                }
            }
        }, mConfig.maxHeight, mConfig.maxWidth, false, false, false);
        return false;
    }

    @Override
    public void beforeOnLayout(boolean changed, int left, int top,
                               int right, int bottom) {

    }

    @Override
    public void afterOnLayout(boolean changed, int left, int top,
                              int right, int bottom) {

    }

    @Override
    public void setImageUrl(String url) {
        setImageUrlInner(url);
    }

    @Override
    public void setImageUrl(IMImageViewConfig config) {
        // DUPLICATE is kept only when the last load succeeded and the new config has the same URL,
        // as when the same URL is set twice; every other case resets to INIT, so
        // loadImageIfNecessary fetches again.
        if (mState == S_DONE_SUC || mState == S_DUPLICATE) {
            if (TextUtils.isEmpty(mUrl)) {
                mState = S_INIT;
            } else if (mUrl.equals(config.mSourceUrl)) {
                mState = S_DUPLICATE;
            } else {
                mState = S_INIT;
            }
        } else {
            mState = S_INIT;
        }
        setImageUrlInner(config);
    }

    private void setImageUrlInner(String url) {
        // The existing config object is reused, so its other settings, such as the max sizes,
        // carry over to the new URL.
        if (mConfig == null) {
            mConfig = new IMImageViewConfig(url);
        }
        mConfig.mSourceUrl = url;
        setImageUrl(mConfig);
    }

    private void setImageUrlInner(IMImageViewConfig config) {
        // A null config still replaces mConfig, but it leaves mUrl unchanged and starts no load.
        mConfig = config;
        if (config != null) {
            mUrl = mConfig.mSourceUrl;
            loadImageIfNecessary(false);
        }
    }

    @Override
    public String getImageUrl() {
        return mUrl;
    }

    @Override
    public void setSuccessListener(LoadSuccListener listener) {
        this.mSuccListener = listener;
    }

    @Override
    public void setFailListener(LoadFailListener listener) {
        this.mFailListener = listener;
    }

    @Override
    public void setProgressListener(LoadProgressListener listener) {
    }

    @Override
    public void setPlaceHoldImageResId(int resId) {
        mPlaceHoldResourceId = resId;
    }

    @Override
    public void setPlaceHoldDrawable(Drawable drawable) {
        mPlaceHoldDrawable = drawable;
        // Clearing the resource id lets the error path in fillImageDrawable fall through to this
        // drawable.
        mPlaceHoldResourceId = 0;
    }

    @Override
    public void setErrorImageResId(int resId) {
        mErrorImageId = resId;
    }

    @Override
    public void restore() {
        // mState is left as it is, so after release a new request starts, while an earlier success
        // only reports success again; with no config, the URL path builds one and resets the
        // state.
        mScrollState = 0;
        if (mConfig != null) {
            setImageUrlInner(mConfig);
        } else {
            setImageUrlInner(mUrl);
        }
    }

    @Override
    public void release() {
        mScrollState = 1;
        WxLog.i("cky",this.hashCode() + " release in feature");
        // A second release does nothing beyond marking the scroll state.
        if (mState == S_RELEASE){
            return ;
        }
        mState = S_RELEASE;
        if (mImageContainer != null) {
            // The container is cancelled, reset and dropped; mState is already RELEASE, so any
            // late callback fails the LOADING check.
            mImageContainer.cancelRequest();
            mImageContainer.reSet();
            mImageContainer = null;
        }
        if (getHost() != null) {
            fillImageDrawable(null, false);
        }

    }

    public boolean isScroll() {
        return mScrollState != 0;
    }

    @Override
    public void pause() {
        WxLog.i("cky",this.hashCode() + " pause in feature");
        mScrollState = 1;
        // This runs whenever a container is held, including after a finished load; the current
        // host drawable is rewrapped and kept on screen, and mState stays unchanged.
        if (mImageContainer != null) {
            mImageContainer.cancelRequest();
            fillImageDrawable(new RecyclableBitmapDrawable(getHost().getDrawable()), false);
            mImageContainer = null;
        }
    }

    @Override
    public void pause(long startScrollTime) {

    }

    @Override
    public void resume() {
        // Acts only after pause or release. A load left in LOADING is reset to INIT so
        // loadImageIfNecessary requests it again, while a successful load is left alone.
        if (mScrollState != 0) {
            mScrollState = 0;
            if (mState != S_DONE_SUC) {
                WxLog.i("cky",this.hashCode() + " resume in feature");
                if (mState == S_LOADING) {
                    mState = S_INIT;
                }
                loadImageIfNecessary(false);
            }
        }
    }

    public void fillImageDrawable(Drawable drawable, boolean isError) {
        // A real image wins. Without one, the error path clears the image and then tries the error
        // resource, the placeholder resource and the placeholder drawable in that order. The
        // normal path tries the placeholder drawable before its resource, and if neither is set
        // the previous image stays.
        if (drawable != null) {
            setImageDrawableInner(drawable);
        } else {

            if (isError) {
                setImageDrawableInner(null);
                if (mErrorImageId > 0) {
                    setImageResourceInner(mErrorImageId);
                } else if (mPlaceHoldResourceId > 0) {
                    setImageResourceInner(mPlaceHoldResourceId);
                } else if (mPlaceHoldDrawable != null) {
                    setImageDrawableInner(mPlaceHoldDrawable);
                }
            } else {
                if (mPlaceHoldDrawable != null) {
                    setImageDrawableInner(mPlaceHoldDrawable);
                } else if (mPlaceHoldResourceId > 0) {
                    setImageResourceInner(mPlaceHoldResourceId);
                }

            }

        }
        // The cast requires every host to be an IMBaseImageView.
        if (getHost() != null) {
            ((IMBaseImageView) getHost()).setRemoteUrlMode(true);
        }
    }

    private void setBackgroundInner(Drawable drawable) {
        if (getHost() == null) {
            return;
        }
        // setBackground exists from API 16 (Jelly Bean) on; older versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getHost().setBackground(drawable);
        } else {
            getHost().setBackgroundDrawable(drawable);
        }
    }

    private void setBackgroundResourceInner(int resourceId) {
        if (getHost() != null) {
            getHost().setBackgroundResource(resourceId);
        }
    }

    private void setImageDrawableInner(Drawable d) {
        if (getHost() != null) {
            getHost().setImageDrawable(d);
        }
    }

    private void setImageResourceInner(int resId) {
        if (getHost() != null) {
            getHost().setImageResource(resId);
        }
    }

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyle) {

        if (attrs != null) {
            int[] attrsArray = new int[] {
                    android.R.attr.src, android.R.attr.background
            };
            TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
            // android:src from the layout becomes the placeholder drawable; recycle returns the
            // TypedArray to the system, so it must not be read after this.
            mPlaceHoldDrawable = ta.getDrawable(Arrays.binarySearch(attrsArray, android.R.attr.src));
            ta.recycle();
        }
    }
}
