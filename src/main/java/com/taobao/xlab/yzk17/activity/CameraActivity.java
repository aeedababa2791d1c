/*
 * Captures a food photo with the camera or takes one from the gallery, previews it under one of
 * four swipeable filters, and passes the result on according to the "from" intent extra. Pressing
 * the shutter opens the confirm panel and animates its buttons in. Meanwhile the camera callback
 * decodes, scales, rotates and crops the frame on the main thread, and the preview is shown when
 * both the animation and the bitmap are done. filterPosition is the shared filter choice, changed
 * by swipes, thumbnail taps and cancel, and renderFilter applies it to the preview, the tip and
 * the thumbnails. Confirming runs storeTask, which checks write-storage permission before
 * submitPic sends the image to the food screen, back to the caller, or to a saved JPEG whose path
 * is returned.
 */
package com.taobao.xlab.yzk17.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.laiwang.tide.imageeditor.filter.view.FilterLayout;
import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.painichi.FilterBox;
import com.taobao.xlab.yzk17.activity.painichi.FilterHolder;
import com.taobao.xlab.yzk17.activity.painichi.SlideFilterLayout;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.photofood2.FoodMainActivity;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.ImageUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.OnClickEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements FilterHolder.OnFilterListener so that taps on the filter thumbnails arrive in
 * onClick(int) with the list index of the tapped card.
 */
public class CameraActivity extends AppCompatActivity implements FilterHolder.OnFilterListener {

    /**
     * Must stay equal to FILTER_LIST.size() - 1, because both slide directions wrap around at this
     * value.
     */
    private static final int MAX_FILTER_POSITION = 3; // FILTER_LIST 的最大下标
    /**
     * The list index is what filterPosition and the thumbnail holders use. "position" is the
     * filter index given to SlideFilterLayout, kept as a numeric string and parsed on each use, so
     * list index 2 renders filter 6. "text" and "english" become the two lines of the viewfinder
     * tip. The thumbnails call filterLayout.setFilterIndex with the list index itself.
     */
    private static final List<Map<String, String>> FILTER_LIST = new ArrayList<Map<String, String>>() {{
        add(new HashMap<String, String>() {{
            put("position", "0");
            put("text", "智能");
            put("english", "Smart");
        }});
        add(new HashMap<String, String>() {{
            put("position", "1");
            put("text", "绚丽");
            put("english", "Gorgeous");
        }});
        add(new HashMap<String, String>() {{
            put("position", "6");
            put("text", "日出");
            put("english", "Sunrise");
        }});
        add(new HashMap<String, String>() {{
            put("position", "3");
            put("text", "乐摸");
            put("english", "Lomo");
        }});
    }};

    @BindView(R.id.camera)
    CameraView mCameraView; //相机意图镜
    @BindView(R.id.ib_take)
    ImageButton ibTake;   //拍照按钮
    @BindView(R.id.rl_sure)
    RelativeLayout rlSure; //确认重置框
    @BindView(R.id.ib_cancel)
    ImageButton ibCancel; //cancel
    @BindView(R.id.ib_ok)
    ImageButton ibOk;   //ok
    @BindView(R.id.ib_flash)
    ImageButton ibFlash; //flash
    @BindView(R.id.btn_album)
    ImageButton btnAlbum; //相册
    @BindView(R.id.btn_cancel)
    ImageButton btnCancel; //关闭
    @BindView(R.id.ib_narrow)
    ImageButton ibNarrow; //屏幕变换
    @BindView(R.id.v_topmask)
    View topmask; //位于取景器上部的蒙层
    @BindView(R.id.v_bottommask)
    View bottommask; //位于取景器下部的蒙层
    @BindView(R.id.tv_camera_tip)
    CardSilkFont tvCameraTip;    //相机提示
    @BindView(R.id.mSlideFilterLayout)
    SlideFilterLayout mSlideFilterLayout; //添加美颜的视图层
    @BindView(R.id.rlFilterLayout)
    RelativeLayout rlFilterLayout;
    @BindView(R.id.filterLayout)
    FilterLayout filterLayout;
    @BindView(R.id.filterBox)
    FilterBox filterBox;

    /**
     * true means CameraView.FLASH_AUTO and false means FLASH_OFF. Together with isNarrow it also
     * picks which of four flash icons is shown.
     */
    private boolean flashOn = true;  //记录闪光灯状态
    /**
     * true is the square mode: the bottom mask is visible, captures are cropped by
     * centerSquareScaleBitmap, and the preview container takes the square-viewfinder height.
     */
    private boolean isNarrow = true; // 记录屏幕的伸缩
    /**
     * true while the confirm buttons fly in. The posted capture work leaves showPicture to the
     * animation-end listener in that case.
     */
    private boolean isAnimating = false;
    /**
     * Set only inside the posted capture runnable and cleared by clearPicture and by a new
     * capture. The OK button reads it to tell whether a camera shot is ready.
     */
    private Bitmap picture; //存储相机拍摄返回的bitmap
    private Uri photoUri;
    /**
     * Created during construction on the main thread, so its posts run on the UI thread after the
     * current callback returns.
     */
    private Handler mHandler = new Handler();
    /**
     * Replaced in onCreate by the intent extra, which may be null. Null, empty and "painichi" use
     * the in-screen confirm flow, and "avatar" skips it and saves a file.
     */
    private String from = "";
    /**
     * Index into FILTER_LIST, always kept within 0..MAX_FILTER_POSITION by the slide listener,
     * showPicture, handleImage, cancel and onClick.
     */
    private int filterPosition = 0;
    /**
     * Kept so that the next filter tip can end this animation before queuing its own.
     */
    private AnimatorSet tipAnimateSet = null;
    /**
     * Set to this in onCreate and registered on every FilterHolder after the thumbnails are
     * filled.
     */
    private FilterHolder.OnFilterListener mContext;

    /**
     * A left swipe moves to the next filter and a right swipe to the previous one, with
     * wrap-around: left from 3 goes to 0, and right from 0 goes to 3.
     */
    private SlideFilterLayout.SlideListener mSlideListener = new SlideFilterLayout.SlideListener() {
        @Override
        public void onLeftSlide() {
            if (filterPosition < MAX_FILTER_POSITION) {
                filterPosition++;
            } else {
                filterPosition = 0;
            }
            renderFilter();
        }

        @Override
        public void onRightSlide() {
            if (filterPosition > 0) {
                filterPosition--;
            } else {
                filterPosition = MAX_FILTER_POSITION;
            }
            renderFilter();
        }
    };

    private AlertDialog mAlertDialog;
    private Handler mBackgroundHandler;
    /**
     * 0 after a camera capture and 1 after a gallery pick. It is passed to FoodMainActivity as the
     * "source" extra.
     */
    private int source = 0;
    /**
     * Records an OK press made before the captured bitmap exists, so that the capture runnable
     * calls storeTask itself. clearPicture resets it.
     */
    private boolean okBtnHasClicked;

    //相机回调设置
    private CameraView.Callback mCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
        }

        /**
         * 拍照回调
         * @param cameraView
         * @param data
         */
        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            // Turns autofocus back on after the shutter handler turned it off for one device
            // brand.
            mCameraView.setAutoFocus(true);
            // In the in-screen flows a hidden confirm panel means the user already cancelled, so
            // the late frame is dropped. The "avatar" flow never shows the panel, so the check is
            // skipped there.
            if (rlSure.getVisibility() == View.GONE && (TextUtils.isEmpty(from) || "painichi".equals(from))) {
                return;
            }
            // Clearing both fields makes an OK press during decoding count as pending rather than
            // submitting a stale image.
            CameraActivity.this.picture = null;
            inputPath = null;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                    // realWidth is the width the preview would have at its own height under the
                    // camera aspect ratio. For a 4:3 ratio and a 1600-pixel view height: 1600 * 3
                    // / 4 = 1200, using integer arithmetic. Without a ratio a square is assumed.
                    AspectRatio ratio = mCameraView.getAspectRatio();
                    int cameraWidth = mCameraView.getWidth();
                    int cameraHeight = mCameraView.getHeight();
                    int realWidth = cameraHeight;
                    if (ratio != null) {
                        realWidth = cameraHeight * ratio.getY() / ratio.getX();
                    }

                    int digree = 0;
                    // scale maps the frame's short side onto realWidth. A frame wider than tall is
                    // also rotated by 90 degrees. Example: a 4000x3000 frame with realWidth 1200
                    // gives a scale of 3000 / 1200 = 2.5. That scales it to 1600x1200, and the
                    // rotation makes it 1200x1600.
                    float scale = bitmap.getWidth() / (float) realWidth;
                    if (bitmap.getWidth() > bitmap.getHeight()) {
                        digree = 90;
                        scale = bitmap.getHeight() / (float) realWidth;
                    }
                    if (scale > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), true);
                    }
                    if (digree != 0) {
                        Matrix m = new Matrix();
                        m.postRotate(digree);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    }

                    //在这里设置图片
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, Math.min(cameraWidth, bitmap.getWidth()), Math.min(cameraHeight, bitmap.getHeight()), null, true);
                    // The crop just above keeps the top-left region no larger than the preview
                    // view, so the picture matches the viewfinder. Square mode then cuts the part
                    // between the masks.
                    if (isNarrow) {
                        bitmap = centerSquareScaleBitmap(bitmap);
                    }
                    // From here both the animation-end listener and the OK button can use the
                    // bitmap.
                    picture = bitmap;

                    // In the in-screen flows the preview appears now only if the button animation
                    // has ended. Otherwise the end listener shows it because picture is now
                    // non-null. A pending OK is honoured here. Other flows store straight away
                    // without a preview.
                    if (TextUtils.isEmpty(from) || "painichi".equals(from)) {
                        // 开启动画后再显示图片
                        if (!isAnimating) {
                            showPicture();
                        }
                        if (okBtnHasClicked) {
                            storeTask();
                        }
                    } else {
                        storeTask();
                    }

                    // Each thumbnail is rendered from a downscaled copy. setFilterIndex(i) must
                    // come before getProcessedBitmap, because filterLayout holds one filter at a
                    // time. This also runs for flows that already stored the picture.
                    filterLayout.setBitmap(decreaseBitmapScale(picture));
                    for (int i = 0; i < FILTER_LIST.size(); i++) {
                        filterLayout.setFilterIndex(i);
                        FilterHolder filterHolder = filterBox.getCardHolder(i);
                        filterHolder.fill(filterLayout.getProcessedBitmap(), i);
                        filterHolder.setOnFilterListener(mContext);
                    }
                    filterBox.setVisibility(View.VISIBLE);
                    source = 0;

                }
            });
        }
    };

    /**
     * Applies filterPosition to three places: the large preview gets the filter index from
     * "position", the tip animates the two-line filter name, and only the selected thumbnail shows
     * its background. filterBox must provide a holder for each index from 0 to size - 1.
     */
    private void renderFilter() {
        Map<String, String> filterMap = FILTER_LIST.get(filterPosition);
        // The value goes through String.valueOf and then parseInt, so a non-numeric "position"
        // would throw NumberFormatException.
        mSlideFilterLayout.setFilterIndex(Integer.parseInt(String.valueOf(filterMap.get("position"))));
        initCameraTip(filterMap.get("text") + "\n" + filterMap.get("english"));
        for (int i = 0; i < FILTER_LIST.size(); i++) {
            FilterHolder filterHolder = filterBox.getCardHolder(i);
            filterHolder.setBgVisibility(i == filterPosition ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected void savePicture() {
    }

    /**
     * Requires picture to be non-null. It sizes the container, centres the filter layout inside
     * it, hands over the bitmap and then selects list index 1, so camera shots open on the second
     * filter while gallery picks open on the first.
     */
    protected void showPicture() {
        rlFilterLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams ivLp = rlFilterLayout.getLayoutParams();
        if (isNarrow) {
            // The square viewfinder plus a top-mask-sized band above and below it. For a 225-pixel
            // mask that is 1080 wide, the height is 225 * 2 + 1080 = 1530.
            ivLp.height = topmask.getHeight() * 2 + topmask.getWidth();
        } else {
            ivLp.height = picture.getHeight();
        }
        rlFilterLayout.requestLayout();

        RelativeLayout.LayoutParams sdLp = (RelativeLayout.LayoutParams) mSlideFilterLayout.getLayoutParams();
        sdLp.height = picture.getHeight();
        // Centres the picture vertically. For a 1530 container and a 1080 picture the top margin
        // is (1530 - 1080) / 2 = 225.
        sdLp.topMargin = (ivLp.height - sdLp.height) / 2;
        mSlideFilterLayout.requestLayout();
        mSlideFilterLayout.setBitmap(picture);
        filterPosition = 1;
        renderFilter();
    }

    /**
     * Shows the fixed capture prompt once from onCreate. Unlike the filter-name overload, its
     * AnimatorSet is not kept in tipAnimateSet, so a later filter tip does not end it.
     */
    protected void initCameraTip() {
        String tip = "对着美食拍一下\n营养热量自动分析和记录";

        Spannable textSpan = new SpannableString(tip);
        textSpan.setSpan(new AbsoluteSizeSpan(30, true), 0, tip.split("\\n")[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The outer post waits for the camera view to be laid out so its width is known. The inner
        // post waits for the tip to measure its new text before it is centred.
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                tvCameraTip.setX(mCameraView.getWidth());
                tvCameraTip.setText(textSpan);
                tvCameraTip.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = mCameraView.getHeight();
                        // Vertical centring: half the camera view height minus half the tip
                        // height.
                        tvCameraTip.setY(height / 2 - tvCameraTip.getHeight() / 2);
                        // The tip slides from the right edge to 0, decelerating, and then on to
                        // minus the view width, accelerating. With the 400 ms delay the whole run
                        // lasts 400 + 1400 + 1400 = 3200 ms.
                        ObjectAnimator animIn = ObjectAnimator.ofFloat(tvCameraTip, "x", mCameraView.getWidth(), 0).setDuration(1400);
                        animIn.setStartDelay(400);
                        animIn.setInterpolator(new DecelerateInterpolator(4));
                        ObjectAnimator animOut = ObjectAnimator.ofFloat(tvCameraTip, "x", 0, -mCameraView.getWidth()).setDuration(1400);
                        animOut.setInterpolator(new AccelerateInterpolator(4));
                        AnimatorSet animSet = new AnimatorSet();
                        animSet.playSequentially(animIn, animOut);
                        animSet.start();
                    }
                });
            }
        });
    }

    /**
     * 取景器提示语设置
     *
     * @param tip
     */
    private void initCameraTip(String tip) {
        // Filter-name version of the tip. If tip has no line break, the 30dp span covers the whole
        // text.
        Spannable textSpan = new SpannableString(tip);
        textSpan.setSpan(new AbsoluteSizeSpan(30, true), 0, tip.split("\\n")[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // end() jumps the running set to its final off-screen state, so quick swipes do not leave
        // two tips sliding at once. The new set is only assigned inside the posted runnable.
        if (tipAnimateSet != null) {
            tipAnimateSet.end();
        }
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                tvCameraTip.setX(mCameraView.getWidth());
                tvCameraTip.setText(textSpan);
                tvCameraTip.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = mCameraView.getHeight();
                        tvCameraTip.setY(height / 2 - tvCameraTip.getHeight() / 2);
                        ObjectAnimator animIn = ObjectAnimator.ofFloat(tvCameraTip, "x", mCameraView.getWidth(), 0).setDuration(1400);
                        animIn.setStartDelay(400);
                        animIn.setInterpolator(new DecelerateInterpolator(4));
                        ObjectAnimator animOut = ObjectAnimator.ofFloat(tvCameraTip, "x", 0, -mCameraView.getWidth()).setDuration(1400);
                        animOut.setInterpolator(new AccelerateInterpolator(4));
                        // Stored so that the next call can end it.
                        tipAnimateSet = new AnimatorSet();
                        tipAnimateSet.playSequentially(animIn, animOut);
                        tipAnimateSet.start();
                    }
                });
            }
        });
    }

    /**
     * 活动被拒绝授权的时候启动
     *
     * @param permission  权限
     * @param rationale   文字显示
     * @param requestCode request代码
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // When the system reports that a rationale should be shown, a dialog explains it and its
        // positive button repeats the request. The negative button only dismisses. Either way the
        // answer arrives in onRequestPermissionsResult with requestCode.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showAlertDialog("授权", rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(CameraActivity.this, new String[]{permission}, requestCode);
                        }
                    }, "确定", null, "取消");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Keeps the shown dialog in mAlertDialog so that onStop can dismiss it.
     */
    protected void showAlertDialog(@Nullable String title, @Nullable String message,
                                   @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                   @NonNull String positiveText,
                                   @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                   @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        mAlertDialog = builder.show();
    }

    /**
     * 在oncreat里面初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this); //绑定视图
        // Must be set before any capture or gallery pick, because both register it on the
        // thumbnail holders.
        mContext = this;
        //更改状态栏的各个颜色
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        from = getIntent().getStringExtra("from");
        //设置滤镜滑动监听
        mSlideFilterLayout.setSlideListener(mSlideListener);
        // The flash starts at FLASH_AUTO to match flashOn being true.
        if (mCameraView != null) {
            mCameraView.addCallback(mCallback);// 这个里面需要重写拍照方法
            mCameraView.setFlash(CameraView.FLASH_AUTO);
        }
        refreshFlashBtn();
        // The avatar flow hides the gallery button and skips the intro tip.
        if ("avatar".equals(from)) {
            btnAlbum.setVisibility(View.GONE);
        } else {
            initCameraTip();
        }
        ibTake.setOnClickListener(new OnClickEvent(1000) {
            @Override
            public void singleClick(View v) {

                // For in-screen flows the confirm panel opens at once and the narrow and flash
                // buttons are hidden. OK and cancel start fully transparent so they can fade in.
                if (TextUtils.isEmpty(from) || "painichi".equals(from)) {
                    rlSure.setVisibility(View.VISIBLE);
                    ibNarrow.setVisibility(View.GONE);
                    ibFlash.setVisibility(View.GONE);

                    ibOk.setAlpha(0f);
                    ibCancel.setAlpha(0f);

                    // Posted so the panel and its buttons have positions and widths after becoming
                    // visible.
                    rlSure.post(new Runnable() {
                        @Override
                        public void run() {
                            // The start offset places each button at the panel centre, so both fly
                            // outward to their layout spots in 250 ms while fading in. Example: a
                            // 1080 panel and a 160 button at x 100 give 540 - 80 - 100 = 360.
                            float cancelBeginX = rlSure.getWidth() / 2 - ibCancel.getWidth() / 2 - ibCancel.getX();
                            float okBeginX = rlSure.getWidth() / 2 - ibOk.getWidth() / 2 - ibOk.getX();
                            ObjectAnimator animX = ObjectAnimator.ofFloat(ibCancel, "translationX", cancelBeginX, 0);
                            ObjectAnimator animA = ObjectAnimator.ofFloat(ibCancel, "alpha", 0, 1);
                            ObjectAnimator animOkX = ObjectAnimator.ofFloat(ibOk, "translationX", okBeginX, 0);
                            ObjectAnimator animOkA = ObjectAnimator.ofFloat(ibOk, "alpha", 0, 1);
                            // The buttons stay disabled until the animation ends, so OK or cancel
                            // cannot fire mid-flight.
                            ibOk.setEnabled(false);
                            ibCancel.setEnabled(false);
                            AnimatorSet animSet = new AnimatorSet();
                            animSet.setDuration(250);
                            animSet.setInterpolator(new AccelerateInterpolator());
                            animSet.playTogether(animX, animA, animOkX, animOkA);
                            animSet.start();
                            // Set right after start(). The capture runnable runs later on the same
                            // thread and reads it.
                            isAnimating = true;
                            animSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    isAnimating = false;
                                    ibOk.setEnabled(true);
                                    ibCancel.setEnabled(true);
                                    // Shows a picture that arrived during the animation. The GONE
                                    // check stops the preview being set up twice.
                                    if (picture != null && rlFilterLayout.getVisibility() == View.GONE) {
                                        showPicture();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    isAnimating = false;
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                        }
                    });
                }

                // Autofocus is turned off before capture on one device brand. onPictureTaken turns
                // it back on.
                if ("OPPO".equals(Build.BRAND)) {
                    mCameraView.setAutoFocus(false);
                }

                // Runs for every flow. The frame is delivered to mCallback.onPictureTaken.
                mCameraView.takePicture();
            }
        });

       // 取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 相册按钮的点击事件
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image comes back to onActivityResult under PHOTO_PICKER_CODE.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, AppConstants.PHOTO_PICKER_CODE);
            }
        });
        // 闪光灯按钮的点击事件
        ibFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flash only alternates between auto and off.
                flashOn = !flashOn;
                mCameraView.setFlash(flashOn ? CameraView.FLASH_AUTO : CameraView.FLASH_OFF);
                refreshFlashBtn();
            }
        });

        //把屏幕伸缩的按钮
        ibNarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going from square to full view gives the top mask the topmask_transparent colour
                // and hides the bottom mask. Going back restores the white mask and the bottom
                // mask. The flag flips afterwards, and the flash icon is refreshed because its
                // variant depends on isNarrow.
                if (isNarrow) {
                    topmask.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.topmask_transparent));
                    ibNarrow.setImageResource(R.drawable.camera_icon_narrow);
                    bottommask.setVisibility(View.GONE);
                } else {
                    bottommask.setVisibility(View.VISIBLE);
                    topmask.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.yzkWhite));
                    ibNarrow.setImageResource(R.drawable.camera_icon_amplify_black);
                }
                isNarrow = !isNarrow;
                refreshFlashBtn();
            }
        });

        //移除图片，加载取新图片 cancel按钮的点击事件
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to list index 0, but only the large preview's filter is set here. The tip
                // and thumbnail highlight are not re-rendered.
                clearPicture();
                filterPosition = 0;
                Map<String, String> filterMap = FILTER_LIST.get(filterPosition);
                mSlideFilterLayout.setFilterIndex(Integer.parseInt(String.valueOf(filterMap.get("position"))));
            }
        });

        // 将图片提交至上一个页面，或者启动一个新的页面
        ibOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither a camera bitmap nor a gallery path, the press is only remembered,
                // and the capture runnable submits when the bitmap arrives. A gallery pick has
                // inputPath set, so it submits at once.
                if (picture == null && inputPath == null) {
                    okBtnHasClicked = true;
                } else {
                    storeTask();
                }
            }
        });

        // Posted so the mask heights are computed from the measured camera view.
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                renderTopmask();
            }
        });
    }

    /**
     * An empty from stores the filtered bitmap in the static UserLogin.bitmap, opens
     * FoodMainActivity with source and finishes. "painichi" stores it the same way and returns
     * RESULT_OK with an empty intent. "avatar" writes the unfiltered picture as a JPEG and returns
     * its path. Any other value does nothing.
     */
    public void submitPic() {
        if (TextUtils.isEmpty(from)) {
            UserLogin.bitmap = mSlideFilterLayout.getProcessedBitmap();
            IRouter.init(this, FoodMainActivity.class).put("source", source).navigate();
            finish();
        } else if ("painichi".equals(from)) {
            UserLogin.bitmap = mSlideFilterLayout.getProcessedBitmap();
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else if ("avatar".equals(from)) {
            String picturePath = null;
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                File path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The file goes under the public Pictures directory in a fixed folder plus the app
                // name, named with the current time in TIME_FORMAT_SHORT.
                String filename = "taobao/" + getString(R.string.app_name) + "/IMG_" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".jpg";
                File file = new File(path1, filename);
                // Creates the folder chain when the target folder is missing.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().getParentFile().mkdirs();
                    file.getParentFile().mkdirs();
                }
                photoUri = Uri.fromFile(file);
                OutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Quality 100 JPEG. Failing to open the stream is an IOException, which clears
                    // photoUri so that no path is returned.
                    picture.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (IOException e) {
                    photoUri = null;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            AppLog.e(e);
                        }
                    }
                    // Runs in finally after the stream is closed. It returns the file path and
                    // broadcasts a media-scanner request so the gallery can index the file.
                    if (photoUri != null) {
                        picturePath = photoUri.getPath();
                        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent2.setData(photoUri);
                        sendBroadcast(intent2);
                    }
                }
            }
            Intent intent = new Intent();
            // The path stays null when write permission is not held or the write failed.
            intent.putExtra("path", picturePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Every submission goes through PermissionUtil.grant for write storage. When granted it runs
     * submitPic, and when refused it points the user to app settings with a message.
     */
    public void storeTask() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                submitPic();
            }

            @Override
            public void ungranted() {
                toAppSetting("无法获取存储数据，请检查是否已经打开存储权限");
            }
        }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void toAppSetting(String content) {
        PermissionUtil.toAppSetting(this, content);
    }

    /**
     * 设置上下遮罩的高度
     */
    protected void renderTopmask() {
        // The viewfinder square is as tall as the view is wide, and diffHeight is the remaining
        // height. Up to 75dp goes to the top mask and the rest to the bottom mask. Example: a
        // 1080x1920 view at density 3 gives a diff of 840, a top of 225 and a bottom of 615.
        ViewGroup.LayoutParams topLp = topmask.getLayoutParams();
        ViewGroup.LayoutParams bottomLp = bottommask.getLayoutParams();
        int diffHeight = mCameraView.getHeight() - mCameraView.getWidth();
        int topHeight = CommonUtil.dip2px(getApplicationContext(), 75);
        if (diffHeight <= topHeight) {
            topLp.height = diffHeight;
            topmask.setLayoutParams(topLp);
            topmask.requestLayout();
        } else {
            bottommask.setVisibility(View.VISIBLE);
            topLp.height = topHeight;
            topmask.setLayoutParams(topLp);
            topmask.requestLayout();

            bottomLp.height = diffHeight - topHeight;
            bottommask.setLayoutParams(bottomLp);
            bottommask.requestLayout();
        }
    }

    /**
     * 闪光灯设置状态
     */
    protected void refreshFlashBtn() {
        // Black icon variants are used in square mode, where the top mask is yzkWhite.
        if (!flashOn) {
            ibFlash.setImageResource(isNarrow ? R.drawable.camera_icon_flash_black_off : R.drawable.camera_icon_flash_off);
        } else {
            ibFlash.setImageResource(isNarrow ? R.drawable.camera_icon_flash_black_on : R.drawable.camera_icon_flash_on);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables OK when returning to the screen. A camera start failure is only logged,
        // leaving the screen open.
        ibOk.setEnabled(true);
        try {
            mCameraView.start();
        } catch (Exception e) {
            AppLog.e("" + e);
        }
    }

    @Override
    protected void onPause() {
        // Stops the camera before the superclass pause so it is released whenever the activity
        // leaves the foreground.
        mCameraView.stop();
        super.onPause();
    }

    // Drops the picture and closes the confirm panel; used by cancel and by a failed album decode.
    private void clearPicture() {
        picture = null;
        inputPath = null;
        // Also drops a pending OK press so that it cannot submit the next capture.
        okBtnHasClicked = false;
        rlSure.setVisibility(View.GONE);
        rlFilterLayout.setVisibility(View.GONE);
        ibNarrow.setVisibility(View.VISIBLE);
        ibFlash.setVisibility(View.VISIBLE);
        filterBox.setVisibility(View.GONE);
    }

    /**
     * 相册图片设置
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful gallery picks that carry data are handled.
        if (resultCode == RESULT_OK && requestCode == AppConstants.PHOTO_PICKER_CODE && data != null) {
            // Kept in a field so that handleImage can rerun after the read permission is granted.
            photoUri = data.getData();
            handleImage();
        }

    }

    private void handleImage() {
        // Without read permission it requests it with REQUEST_READ_PERM and returns. The grant
        // path calls handleImage again with the saved photoUri.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    "请打开手机读取权限", AppConstants.REQUEST_READ_PERM);
            return;
        }
        rlSure.setVisibility(View.VISIBLE);
        // Stored before decoding; cleared again and the confirm panel closed if the preview set-up
        // below throws.
        inputPath = getPathFromUri(photoUri);
        try {
            // The full-size decode feeds the large preview. The thumbnails use a separate decode
            // with ImageUtil.pathToBitmapWithScale.
            Bitmap bitmap = ImageUtil.pathToBitmap(inputPath);
            mSlideFilterLayout.setBitmap(bitmap);
            rlFilterLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams ivLp = rlFilterLayout.getLayoutParams();
            // Uses the square-mode container height whatever isNarrow is.
            ivLp.height = topmask.getHeight() * 2 + topmask.getWidth();
            rlFilterLayout.requestLayout();
            RelativeLayout.LayoutParams sdLp = (RelativeLayout.LayoutParams) mSlideFilterLayout.getLayoutParams();
            // Fits the image to the mask width while keeping its aspect ratio. For a 1080-wide
            // mask and a 3000x4000 image: 1080 * 4000 / 3000 = 1440.
            sdLp.height = topmask.getWidth() * bitmap.getHeight() / bitmap.getWidth();
            sdLp.topMargin = (ivLp.height - sdLp.height) / 2;
            mSlideFilterLayout.requestLayout();
            filterLayout.setBitmap(ImageUtil.pathToBitmapWithScale(inputPath, 200));
            for (int i = 0; i < FILTER_LIST.size(); i++) {
                filterLayout.setFilterIndex(i);
                FilterHolder filterHolder = filterBox.getCardHolder(i);
                filterHolder.fill(filterLayout.getProcessedBitmap(), i);
                filterHolder.setOnFilterListener(mContext);
            }
            filterBox.setVisibility(View.VISIBLE);
            // Gallery picks open on list index 0.
            filterPosition = 0;
            renderFilter();
        } catch (Exception e) {
            e.printStackTrace();
            clearPicture();
            return;
        }
        ibNarrow.setVisibility(View.GONE);
        ibFlash.setVisibility(View.GONE);
        // Marks the image as a gallery pick for FoodMainActivity.
        source = 1;
    }


    /**
     * File path of the gallery image, or null for camera shots. When it is non-null, the OK button
     * submits immediately.
     */
    private String inputPath;

    /**
     * Starts from the URI's own path and replaces it with the MediaStore DATA column when the
     * query returns a row. Any exception during the query keeps the URI path.
     */
    private String getPathFromUri(Uri uri) {
        String inputPath = uri.getPath();
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                inputPath = cursor.getString(column_index);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return inputPath;
    }

    /**
     * Returns a width-by-width slice beginning at row y. Before the camera view is measured, y
     * centres the square. Afterwards, the top mask height is converted from view to bitmap rows so
     * the slice matches the unmasked area. Example: mask 225, view height 1600, bitmap height 1600
     * gives y = 225. createBitmap throws if y + widthOrg exceeds heightOrg.
     */
    public Bitmap centerSquareScaleBitmap(Bitmap bitmap) {
        if (bitmap == null)
            return null;

        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        int cameraHeight = mCameraView.getHeight();
        int y = (heightOrg - widthOrg) / 2;
        if (cameraHeight > 0)
            y = topmask.getHeight() * heightOrg / cameraHeight;
        Bitmap bitmapNew = Bitmap.createBitmap(bitmap, 0, y, widthOrg, widthOrg);


        return bitmapNew;
    }

    /**
     * Lazily starts a HandlerThread named "background" and caches its handler. onDestroy quits its
     * looper.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses a dialog still showing so that it does not outlive the visible activity.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackgroundHandler != null) {
            // quitSafely, available from API 18, still delivers messages that are already due.
            // Plain quit on older versions drops them. The field is reset so that a later call
            // would start a new thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBackgroundHandler.getLooper().quitSafely();
            } else {
                mBackgroundHandler.getLooper().quit();
            }
            mBackgroundHandler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reads only the first result, because requestPermission always asks for one permission.
        switch (requestCode) {
            case AppConstants.REQUEST_WRITE_PERM:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted write permission calls savePicture.
                    savePicture();
                }
                break;
            case AppConstants.REQUEST_READ_PERM:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the gallery pick using the photoUri saved in onActivityResult.
                    handleImage();
                } else {
                    PermissionUtil.toAppSetting(this, "无法获取照片数据，请检查是否已经打开存储权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * A thumbnail tap passes its list index, which becomes the current filter before re-rendering.
     */
    @Override
    public void onClick(int index) {
        filterPosition = index;
        renderFilter();
    }

    /**
     * Finds the smallest integer divisor that brings the smaller of the two values to 200 or
     * below, then shrinks by 1/scale. For a 1080-pixel side: 1080 / 5 = 216 is still above 200 and
     * 1080 / 6 = 180 is not, so the scale is 6.
     */
    private Bitmap decreaseBitmapScale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getWidth();
        int scale = 1;
        while (Math.min(width / scale, height / scale) > 200) {
            scale++;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(1f / scale, 1f / scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
