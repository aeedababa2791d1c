package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.taobao.xlab.yzk17.R;

/**
 * Fills itself when built from XML by inflating a layout resource as its own children, so all of
 * its content comes from that layout.
 */
public class ViewfinderTaobaoView extends RelativeLayout {

    public ViewfinderTaobaoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated views straight under this view.
        mLayoutInflater.inflate(R.layout.viewfinder_taobao, this, true);
    }
}
