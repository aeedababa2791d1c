/*
 * Custom pull-to-refresh header for XRefreshView, which calls its state methods to switch between
 * the arrow, the loading animation and the hint texts, and calls setRefreshTime to show how long
 * ago the last refresh happened. The arrow turns half a turn through rotateArrow on each normal or
 * ready state and is reset to zero rotation when a refresh finishes. The isBack flag, set in a
 * constructor before initView, picks one of two header layouts.
 */
package com.taobao.xlab.yzk17.activity.good;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.utils.Utils;
import com.taobao.xlab.yzk17.R;

import java.util.Calendar;

public class XRefreshCustomHeader extends LinearLayout implements IHeaderCallBack {

    // 内容布局
    private ViewGroup mContent;

    private TextView mHintTextView;
    private TextView mHeaderTimeTextView;
    private ImageView mImageLoading;
    private AnimationDrawable upProgressAnimation;
    private ImageView ivArrowPullDown;

    private Animation mRotateDownAnim;
    private Animation mRotateUpAnim;

    /**
     * Duration in milliseconds of the upward rotation; the downward rotation below uses 0 and
     * jumps at once.
     */
    private final int ROTATE_ANIM_DURATION = 180;
    private boolean isBack = false;

    public XRefreshCustomHeader(Context context) {
        super(context);
        initView(context);
    }

    public XRefreshCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XRefreshCustomHeader(Context context, boolean isBack) {
        super(context);
        this.isBack = isBack;
        initView(context);
    }
    /**
     * 初始化控件
     * @param context
     */
    private void initView(Context context) {
        if(isBack){
            mContent = (ViewGroup) LayoutInflater.from(context).inflate(
                    R.layout.xrefreshview_custom_header_back, this);
        }else {
            mContent = (ViewGroup) LayoutInflater.from(context).inflate(
                    R.layout.xrefreshview_custom_header, this);
        }

        ivArrowPullDown = (ImageView) findViewById(R.id.xrefreshview_header_arrow);
        mHintTextView = (TextView) findViewById(R.id.xrefreshview_header_hint_textview);
        mHeaderTimeTextView = (TextView) findViewById(R.id.xrefreshview_header_time);
        mImageLoading = (ImageView) findViewById(R.id.xrefreshview_header_loading);
        // The loading image's background must be an AnimationDrawable, otherwise this cast throws
        // during construction.
        upProgressAnimation = (AnimationDrawable) mImageLoading.getBackground();

        // Both rotations pivot on the arrow's centre, and fillAfter keeps the end angle after they
        // finish.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(0);
        mRotateDownAnim.setFillAfter(true);
    }

    /**
     * 设置最后刷新时间
     * @param lastRefreshTime
     */
    @Override
    public void setRefreshTime(long lastRefreshTime) {
        Calendar mCalendar = Calendar.getInstance();
        long refreshTime = mCalendar.getTimeInMillis();
        String refreshTimeText;
        // Whole minutes since the last refresh, truncated; a refresh made 90.5 minutes ago gives
        // 90.
        int minutes = (int) ((refreshTime - lastRefreshTime) / 1000 / 60);
        Resources resources = getContext().getResources();
        // Under a minute shows the just-now text; under 60 minutes shows the minute count, so 45
        // minutes gives 45.
        if (minutes < 1) {
            refreshTimeText = resources.getString(R.string.xrefreshview_refresh_justnow);
        } else if (minutes < 60) {
            refreshTimeText = Utils.format(resources.getString(R.string.xrefreshview_refresh_minutes_ago),
                    minutes);
        } else if (minutes < 24 * 60) {
            // From 60 up to 1439 minutes, the hour count is truncated: 90 minutes gives 1 hour.
            refreshTimeText = resources.getString(R.string.xrefreshview_refresh_hours_ago);
            refreshTimeText = Utils.format(refreshTimeText, minutes / 60);
        } else {
            refreshTimeText = resources.getString(R.string.xrefreshview_refresh_days_ago);
            // From 1440 minutes on, the day count is truncated: 3000 minutes gives 3000/60 = 50
            // hours and 50/24 = 2 days.
            refreshTimeText = Utils.format(refreshTimeText, minutes / 60 / 24);
        }
        mHeaderTimeTextView.setText(refreshTimeText);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateNormal() {
        mImageLoading.setVisibility(View.GONE);
        upProgressAnimation.stop();
        ivArrowPullDown.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_normal);

        rotateArrow();
    }

    @Override
    public void onStateReady() {
        mImageLoading.setVisibility(View.GONE);
        upProgressAnimation.stop();
        ivArrowPullDown.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_ready);
        // The last-refresh text is shown when the pull passes the refresh point and hidden again
        // in onStateFinish.
        mHeaderTimeTextView.setVisibility(VISIBLE);

        rotateArrow();
    }

    @Override
    public void onStateRefreshing() {
        ivArrowPullDown.setVisibility(View.GONE);
        mImageLoading.setVisibility(View.VISIBLE);
        mHintTextView.setText(R.string.xrefreshview_header_hint_loading);

        upProgressAnimation.start();
    }

    @Override
    public void onStateFinish(boolean success) {
        ivArrowPullDown.setVisibility(View.GONE);
        mImageLoading.setVisibility(View.GONE);
        upProgressAnimation.stop();
        mHintTextView.setText(success ? R.string.xrefreshview_header_hint_loaded
                : R.string.xrefreshview_header_hint_loaded_fail);
        mHeaderTimeTextView.setVisibility(GONE);
        // Resets the arrow angle so the next pull starts from the unrotated arrow.
        ivArrowPullDown.setRotation(0);
    }

    /**
     * Intentionally empty; the header does not react to drag distance.
     */
    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {

    }

    @Override
    public int getHeaderHeight() {
        // Reports the measured height, which is 0 until the header has been measured.
        return getMeasuredHeight();
    }

    private void rotateArrow() {
        // Snaps the target to the next multiple of 180 degrees: from 0 the arrow goes to 180, from
        // 180 to 360, and from 90 (mid-turn) the offset is 90, so it goes to 180.
        float offset = (ivArrowPullDown.getRotation() + 180f) % 180f;

        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(ivArrowPullDown, "rotation",
                ivArrowPullDown.getRotation(),ivArrowPullDown.getRotation()+180f-offset);
        // Runs for 135 ms, and each normal or ready state starts a new animation from the current
        // angle.
        arrowAnimator.setDuration(135);
        arrowAnimator.start();
    }
}
