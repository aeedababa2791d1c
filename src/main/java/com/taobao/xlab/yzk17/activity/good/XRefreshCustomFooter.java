/*
 * Custom load-more footer for XRefreshView, which calls its state methods; each method sets which
 * of the hint text, click text and loading animation is visible. The isBack flag, fixed at
 * construction, chooses between two footer layouts that must both contain the content, loading,
 * hint and click views by id. show collapses the footer by setting the content height to zero
 * rather than by changing its visibility.
 */
package com.taobao.xlab.yzk17.activity.good;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.taobao.xlab.yzk17.R;

/**
 * Footer使用自定义Layout
 */
public class XRefreshCustomFooter extends LinearLayout implements IFooterCallBack {

    private Context mContext;
    private View mContentView;
    private TextView mHintView;
    private TextView mClickView;
    private View mLoadImage;
    /**
     * Starts true, so a first show(true) changes nothing.
     */
    private boolean showing = true;
    private AnimationDrawable upProgressAnimation;
    private boolean isBack = false;

    public XRefreshCustomFooter(Context context) {
        super(context);
        initView(context);
    }

    public XRefreshCustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XRefreshCustomFooter(Context context, boolean isBack) {
        super(context);
        // Must be set before initView because it picks the layout; the field initializer to false
        // has already run by this point.
        this.isBack = isBack;
        initView(context);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // When auto load-more is off, tapping the click text asks the view to load more.
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        mHintView.setVisibility(GONE);
        mLoadImage.setVisibility(GONE);
        upProgressAnimation.stop();
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        mHintView.setVisibility(GONE);
        mLoadImage.setVisibility(VISIBLE);
        upProgressAnimation.start();
        mClickView.setVisibility(GONE);
        // Entering the loading state always makes the footer visible again if it had been
        // collapsed.
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        mHintView.setVisibility(GONE);
        mLoadImage.setVisibility(GONE);
        upProgressAnimation.stop();
        mClickView.setText(R.string.xrefreshview_footer_hint_release);
        mClickView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        // A true flag shows the normal hint and a false flag shows the failure hint.
        if (hideFooter) {
            mHintView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            mHintView.setText(R.string.xrefreshview_footer_hint_fail);
        }
        mHintView.setVisibility(VISIBLE);
        mLoadImage.setVisibility(GONE);
        upProgressAnimation.stop();
        mClickView.setVisibility(GONE);
    }

    @Override
    public void onStateComplete() {
        mHintView.setText(R.string.xrefreshview_footer_hint_complete);
        mHintView.setVisibility(VISIBLE);
        mLoadImage.setVisibility(GONE);
        upProgressAnimation.stop();
        mClickView.setVisibility(GONE);
    }

    @Override
    public void show(boolean show) {
        // Layout params are rewritten only when the requested state differs from the current one;
        // for example, show(false) sets the content height to 0 and show(true) sets it to
        // WRAP_CONTENT.
        if (show != showing) {
            showing = show;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            lp.height = show ? LinearLayout.LayoutParams.WRAP_CONTENT : 0;
            mContentView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    private void initView(Context context) {
        mContext = context;
        ViewGroup moreView;
        if(isBack){
            moreView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.xrefreshview_custom_footer_back, this);
        } else {
            moreView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.xrefreshview_custom_footer, this);
        }
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContentView = moreView.findViewById(R.id.xrefreshview_footer_content);
        mLoadImage = moreView.findViewById(R.id.xrefreshview_footer_loading);
        // The loading view's background must be an AnimationDrawable, otherwise this cast throws
        // during construction.
        upProgressAnimation = (AnimationDrawable) mLoadImage.getBackground();
        mHintView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_hint_textview);
        mClickView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_click_textview);
    }

    @Override
    public int getFooterHeight() {
        // Reports the measured height, which is 0 until the footer has been measured.
        return getMeasuredHeight();
    }
}
