/*
 * Base view for a tab of the bottom bar; init builds the views and initData fills them from a tab
 * entity.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the BottomBar; a subclass builds its views in init and shows the entity's title and
 * icons in initData.
 */
public abstract class BottomBarTab extends LinearLayout {
    protected Context mContext;

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mContext is set before init so subclasses can use it there; init runs before a
        // subclass's own field initializers.
        mContext = context;
        init();
    }

    public abstract void init();

    public abstract void initData(CustomTabEntity tabEntity);

    /**
     * Shows or hides the tab's unread dot; a tab without one ignores it.
     */
    public void setPointVisibility(int visibility) {
    }
}
