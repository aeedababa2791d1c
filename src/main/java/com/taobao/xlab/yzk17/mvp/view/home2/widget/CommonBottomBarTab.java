/*
 * Builds a bottom tab in code, with an icon above a label and a small dot view layered over them.
 * init creates a RelativeLayout holding a centered vertical column with the icon and label, plus
 * the hidden dot. initData stores the tab entity and shows its unselected icon and title.
 * setSelected swaps the icon and label color using that stored entity, so initData must run before
 * the first setSelected.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class CommonBottomBarTab extends BottomBarTab {
    private ImageView imgView;
    private TextView txtView;
    private View pView;
    private CustomTabEntity tabEntity;
    public CommonBottomBarTab(Context context) {
        super(context, null);
    }

    @Override
    public void init() {
        // Zero width with weight 1 makes this tab share the bar's width equally with the other
        // weight-1 tabs.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1f;
        setLayoutParams(lp);
        setOrientation(LinearLayout.VERTICAL);

        // The RelativeLayout lets the dot overlap the icon column instead of stacking below it.
        RelativeLayout rl = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rl, rllp);

        LinearLayout ll = new LinearLayout(mContext);
        LayoutParams lllp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        rl.addView(ll, lllp);

        imgView = new ImageView(mContext);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams imgViewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addView(imgView, imgViewLp);

        txtView = new TextView(mContext);
        txtView.setTextColor(Color.parseColor("#899090"));
        txtView.setTextSize(10f);
        txtView.setTypeface(txtView.getTypeface(), Typeface.BOLD);
        // The 2-dip top margin is the gap between the icon and the label.
        MarginLayoutParams txtViewLp = new MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txtViewLp.topMargin = CommonUtil.dip2px(mContext, 2f);
        ll.addView(txtView, txtViewLp);

        pView = new View(mContext);
        pView.setBackgroundResource(R.drawable.bottom_bar_point);
        pView.setVisibility(GONE);
        RelativeLayout.LayoutParams pViewLp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(mContext, 8f), CommonUtil.dip2px(mContext, 8f));
        pViewLp.topMargin = CommonUtil.dip2px(mContext, 2f);
        // One tenth of the screen width plus 6 dip, so a 1080-pixel-wide screen gives 108 pixels
        // plus that offset. The value does not depend on this tab's actual width.
        pViewLp.leftMargin = CommonUtil.getScreenWidth(mContext)/10+ CommonUtil.dip2px(mContext, 6f);
        rl.addView(pView, pViewLp);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected) {
            imgView.setImageResource(tabEntity.getTabSelectedIcon());
            txtView.setTextColor(Color.parseColor("#333333"));
        } else {
            imgView.setImageResource(tabEntity.getTabUnselectedIcon());
            txtView.setTextColor(Color.parseColor("#899090"));
        }
    }

    @Override
    public void initData(CustomTabEntity tabEntity) {
        imgView.setImageResource(tabEntity.getTabUnselectedIcon());
        txtView.setText(tabEntity.getTabTitle());
        this.tabEntity = tabEntity;
    }

    @Override
    public void setPointVisibility(int visibility) {
        pView.setVisibility(visibility);
    }
}
