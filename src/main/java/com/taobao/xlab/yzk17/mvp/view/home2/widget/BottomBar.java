/*
 * A horizontal tab strip, 50 dip tall, that tracks one selected index and reports taps to a
 * listener. addTab tags each tab with its insertion index and attaches a click handler. The
 * handler compares that index with the current one and calls onTabReselect or onTabSelect.
 * setCurrentTab moves the selected state. The listener must be set before any tab is tapped.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    /**
     * -1 means nothing is selected yet, so the first onTabSelect reports -1 as the last position.
     */
    private int position = -1;
    private OnTabSelectListener onTabSelectListener;
    private List<BottomBarTab> tabList = new ArrayList<>();
    private Context mContext;

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public BottomBar(Context context) {
        this(context,null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(mContext, 50f));
        setLayoutParams(lp);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void addTab(BottomBarTab tab) {
        // The tag is the tab's index in tabList; it stays valid because tabs are only ever
        // appended.
        tab.setTag(tabList.size());
        tabList.add(tab);
        addView(tab);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                if(pos == position) {
                    onTabSelectListener.onTabReselect(pos);
                } else {
                    onTabSelectListener.onTabSelect(position,pos);
                    // Index 2 is reported to the listener but does not take the selection. The
                    // earlier tab stays highlighted, and tapping index 2 again still counts as a
                    // new selection.
                    if(pos!=2) {
                        setCurrentTab(pos);
                    }
                }
            }
        });
    }

    /**
     * position must be a valid tabList index. The old tab is deselected first, so at most one tab
     * is selected at a time.
     */
    public void setCurrentTab(int position) {
        if(this.position!=-1) {
            tabList.get(this.position).setSelected(false);
        }
        tabList.get(position).setSelected(true);
        this.position = position;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int lastPosition,int newPosition);
        void onTabReselect(int position);
    }
}
