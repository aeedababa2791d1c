/*
 * An icon-only bottom tab. init centers a single ImageView in a weight-1 column. initData stores
 * the tab entity and shows its unselected icon. setSelected switches between the entity's selected
 * and unselected icons, so initData must run before the first setSelected.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.CustomTabEntity;

public class SendBottomBarTab extends BottomBarTab {
    private ImageView imgView;
    private CustomTabEntity tabEntity;
    public SendBottomBarTab(Context context) {
        super(context, null);
    }

    @Override
    public void init() {
        // Zero width and weight 1 let it share the bar width equally with the other weighted tabs.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1f;
        setLayoutParams(lp);
        setOrientation(LinearLayout.VERTICAL);
        // Centering the column places the lone icon in the middle of the tab.
        setGravity(Gravity.CENTER);

        imgView = new ImageView(mContext);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams imgViewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(imgView, imgViewLp);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected) {
            imgView.setImageResource(tabEntity.getTabSelectedIcon());
        } else {
            imgView.setImageResource(tabEntity.getTabUnselectedIcon());
        }
    }

    @Override
    public void initData(CustomTabEntity tabEntity) {
        imgView.setImageResource(tabEntity.getTabUnselectedIcon());
        this.tabEntity = tabEntity;
    }
}
