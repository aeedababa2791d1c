package com.taobao.xlab.yzk17.mvp.view.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.taobao.xlab.yzk17.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull-to-refresh header for XRefreshView: an arrow while pulling, a loading mark while
 * refreshing, and a hint of the state.
 */
public class XRefreshCustomHeader extends LinearLayout implements IHeaderCallBack {

    private View mContentView;
    private View mArrowView;
    private View mLoadingView;
    private TextView mHintView;
    private TextView mTimeView;

    public XRefreshCustomHeader(Context context) {
        this(context, null);
    }

    public XRefreshCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentView = LayoutInflater.from(context).inflate(R.layout.xrefreshview_custom_header, this, false);
        addView(mContentView);
        mArrowView = findViewById(R.id.xrefreshview_header_arrow);
        mLoadingView = findViewById(R.id.xrefreshview_header_loading);
        mHintView = (TextView) findViewById(R.id.xrefreshview_header_hint_textview);
        mTimeView = (TextView) findViewById(R.id.xrefreshview_header_time);
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(int bgColor) {
        mContentView.setBackgroundColor(bgColor);
    }

    @Override
    public void onStateNormal() {
        mArrowView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mHintView.setText(R.string.xrefreshview_header_hint_normal);
    }

    @Override
    public void onStateReady() {
        mArrowView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mHintView.setText(R.string.xrefreshview_header_hint_ready);
    }

    @Override
    public void onStateRefreshing() {
        mArrowView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        mHintView.setText(R.string.xrefreshview_header_hint_loading);
    }

    @Override
    public void onStateFinish(boolean success) {
        mArrowView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mHintView.setText(success ? R.string.xrefreshview_header_hint_loaded : R.string.xrefreshview_header_hint_loaded_fail);
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
        mTimeView.setText(new SimpleDateFormat("HH:mm").format(new Date(lastRefreshTime)));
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
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }
}
