/*
 * Load-more footer for XRefreshView. It inflates its layout into itself, then switches among a
 * hint text, a looping loading animation and a clickable prompt as the refresh view reports
 * states. The states run from ready or release-to-load, through refreshing, to finish or complete.
 * show collapses or restores the footer by setting the content height rather than its visibility.
 */
package com.taobao.xlab.yzk17.mvp.view.home.widget;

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

public class XRefreshCustomFooter extends LinearLayout implements IFooterCallBack {
    /**
     * Context kept from construction and used for inflation.
     */
    private Context mContext;

    private TextView mHintView;
    // 内容控件
    private View mContentView;
    // 显示进度条的控件
    private View mLoadImage;
    // 进度条动画
    private AnimationDrawable upProgressAnimation;

    private TextView mClickView;

    /**
     * Starts true, so the first show(true) changes nothing and only show(false) collapses the
     * content.
     */
    private boolean showing = true;


    public XRefreshCustomFooter(Context context) {
        super(context);
        initView(context);
    }

    public XRefreshCustomFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 设置背景颜色
     *
     * @param bgColor
     */
    public void setBgColor(int bgColor) {
        mContentView.setBackgroundColor(bgColor);
    }

    /**
     * 不是自动加载更多的时候执行该方法
     */
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        // Used when loading is not automatic: the prompt invites a tap, and a tap asks the refresh
        // view to load more.
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    /**
     * 准备刷新
     */
    public void onStateReady() {
        // Idle state: the hint and spinner are hidden and only the tap prompt shows.
        mHintView.setVisibility(View.GONE);
        mLoadImage.setVisibility(View.GONE);
        upProgressAnimation.stop();
        mClickView.setText(R.string.xrefreshview_footer_hint_click);
        mClickView.setVisibility(View.VISIBLE);
    }

    /**
     * 正在刷新
     */
    public void onStateRefreshing() {
        // Only the spinner shows while loading; show(true) re-expands the content in case it was
        // collapsed earlier.
        mHintView.setVisibility(View.GONE);
        mLoadImage.setVisibility(View.VISIBLE);
        upProgressAnimation.start();
        mClickView.setVisibility(View.GONE);
        show(true);
    }

    /**
     * 释放刷新
     */
    public void onReleaseToLoadMore() {
        // Same layout as the ready state, but the prompt text tells the user to release.
        mHintView.setVisibility(View.GONE);
        mLoadImage.setVisibility(View.GONE);
        upProgressAnimation.stop();
        mClickView.setText(R.string.xrefreshview_footer_hint_release);
        mClickView.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新完毕
     */
    @Override
    public void onStateFinish(boolean hideFooter) {
        // hideFooter true picks the normal hint and false the failure hint; either way the hint is
        // shown and the spinner stopped.
        if (hideFooter) {
            mHintView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            mHintView.setText(R.string.xrefreshview_footer_hint_fail);
        }
        mHintView.setVisibility(View.VISIBLE);
        mLoadImage.setVisibility(View.GONE);
        upProgressAnimation.stop();
        mClickView.setVisibility(View.GONE);
    }

    /**
     * 刷新完毕
     */
    public void onStateComplete() {
        // End state: shows the complete hint and hides the spinner and the prompt.
        mHintView.setText(R.string.xrefreshview_footer_hint_complete);
        mHintView.setVisibility(View.VISIBLE);
        mLoadImage.setVisibility(View.GONE);
        upProgressAnimation.stop();
        mClickView.setVisibility(View.GONE);
    }

    @Override
    public void show(boolean show) {
        // Acts only when the requested state differs, which avoids needless layout passes. Hiding
        // sets the content height to 0, so the view stays in the hierarchy and WRAP_CONTENT
        // restores it.
        if (show != showing) {
            showing = show;
            LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
            lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
            mContentView.setLayoutParams(lp);
        }
    }

    @Override
    public int getFooterHeight() {
        // Measured height, which is 0 until the first measure pass.
        return getMeasuredHeight();
    }

    public boolean isShowing() {
        return showing;
    }

    private void initView(Context context) {
        mContext = context;
        // With a non-null root, inflate attaches the layout to this footer and returns the footer
        // itself, so the params set below apply to this view.
        ViewGroup moreView = (ViewGroup) LayoutInflater.from(mContext).inflate(
                R.layout.xrefreshview_custom_footer, this);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        moreView.setLayoutParams(lp);
        mContentView = moreView.findViewById(R.id.xrefreshview_footer_content);
        mLoadImage = moreView.findViewById(R.id.xrefreshview_footer_loading);
        // The loading view's background must be an AnimationDrawable for this cast and the later
        // start and stop calls.
        upProgressAnimation = (AnimationDrawable) mLoadImage.getBackground();
        mHintView = (TextView) moreView
                .findViewById(R.id.xrefreshview_footer_hint_textview);
        mClickView = (TextView) moreView
                .findViewById(R.id.xrefreshview_footer_click_textview);
    }
}
