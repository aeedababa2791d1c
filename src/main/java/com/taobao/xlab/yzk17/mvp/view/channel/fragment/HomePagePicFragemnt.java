/*
 * Shows one picture from the "picUrl" argument. Paths ending in ".gif" go to a plain ImageView
 * sized to fit the screen, and all others go to a zoomable PhotoView. For a gif, Glide first
 * fetches a bitmap through CommonUtil.getOssPicUrl only to read its size, then resizes imgView and
 * loads the original path into it. A one-second RxJava timer then hides the progress bar, and
 * onDestroy disposes that timer.
 */
package com.taobao.xlab.yzk17.mvp.view.channel.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseFragment;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

public class HomePagePicFragemnt extends BaseFragment {

    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * Timer that hides the progress bar, kept so onDestroy can cancel it.
     */
    private Disposable disposable;
    private int screenWidth;
    /**
     * Height limit for the gif view: 376dp converted to pixels in initView.
     */
    private int maxHeight;
    private ViewGroup.LayoutParams picLp;

    @Override
    protected int getContentLayoutId() {
        return R.layout.channel_homepage_pic_viewer_item;
    }

    @Override
    protected void initView() {
        screenWidth = CommonUtil.getScreenWidth(mActivity);
        maxHeight = CommonUtil.dip2px(mActivity, 376);

        picLp = imgView.getLayoutParams();

        final String picPath = getArguments().getString("picUrl", "");
        if (picPath.endsWith(".gif")) {
            loading.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            imgView.setVisibility(View.VISIBLE);

            Glide.with(this).load(CommonUtil.getOssPicUrl(picPath)).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();

                    int picWidth;
                    int picHeight;
                    // Compares aspect ratios by cross-multiplying instead of dividing. With
                    // screenWidth 1080, maxHeight 1128 and a 400x200 bitmap, 1128*400 is greater
                    // than 1080*200, so the picture is width-bound and becomes 1080x540. Otherwise
                    // the height is capped at maxHeight and the width is scaled to match.
                    if ((maxHeight * width) > (screenWidth * height)) {
                        picWidth = screenWidth;
                        picHeight = picWidth * height / width;
                    } else {
                        picHeight = maxHeight;
                        picWidth = picHeight * width / height;
                    }

                    picLp.width = picWidth;
                    picLp.height = picHeight;
                    // picLp is imgView's own LayoutParams object, so changing its fields only
                    // takes effect after requestLayout.
                    imgView.requestLayout();

                    Glide.with(mActivity).load(picPath).into(imgView);
                    // The delay runs on a timer thread, so the result is moved to the main thread
                    // before the view is touched.
                    disposable = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            loading.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else {
            loading.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            imgView.setVisibility(View.GONE);

            Glide.with(mActivity).load(picPath).into(photoView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null until a gif bitmap is ready; non-gif pictures never create it.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
