/*
 * Connects CommunicationFragment's annotated fields and click handlers to views found in a given
 * root view. The constructor fills seven fields, then wraps four clickable views in
 * DebouncingOnClickListener instances that call msgClick, followClick, fanClick and searchClick.
 * unbind reverses this by nulling the fields and detaching the listeners, and it may be called
 * only once.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.xlab.yzk17.R;

public class CommunicationFragment_ViewBinding<T extends CommunicationFragment> implements Unbinder {
    protected T target;

    /**
     * Each stored view is kept only so that unbind can remove its click listener.
     */
    private View view2131756368;

    private View view2131756370;

    private View view2131756371;

    private View view2131756372;


    @UiThread
    public CommunicationFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing or of the wrong
        // type. The quoted text names the field or method in that error.
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
        target.txtViewMsg = Utils.findRequiredViewAsType(source, R.id.txtViewMsg, "field 'txtViewMsg'", TextView.class);
        target.txtViewFollow = Utils.findRequiredViewAsType(source, R.id.txtViewFollow, "field 'txtViewFollow'", TextView.class);
        target.txtViewFan = Utils.findRequiredViewAsType(source, R.id.txtViewFan, "field 'txtViewFan'", TextView.class);
        target.vUnderline = Utils.findRequiredView(source, R.id.vUnderline, "field 'vUnderline'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rlMsg, "method 'msgClick'");
        view2131756368 = view;
        // The DebouncingOnClickListener stops rapid repeated taps from reaching the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFollow, "method 'followClick'");
        view2131756370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFan, "method 'fanClick'");
        view2131756371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSearch, "method 'searchClick'");
        view2131756372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlHead = null;
        target.txtViewMsg = null;
        target.txtViewFollow = null;
        target.txtViewFan = null;
        target.vUnderline = null;
        target.viewPager = null;
        target.refreshLayout = null;

        // Removing the listeners breaks the links from these views back to the fragment, so the
        // views do not keep it reachable.
        view2131756368.setOnClickListener(null);
        view2131756368 = null;
        view2131756370.setOnClickListener(null);
        view2131756370 = null;
        view2131756371.setOnClickListener(null);
        view2131756371 = null;
        view2131756372.setOnClickListener(null);
        view2131756372 = null;

        this.target = null;
    }
}
