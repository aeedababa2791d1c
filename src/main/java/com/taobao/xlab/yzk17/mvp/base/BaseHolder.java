/*
 * Holds the bound views of one item layout. addSubviewById inflates a layout, appends it to a
 * parent, binds this holder to it and stores the holder as the view's tag so it can be fetched
 * back from the view. destroy releases the binding.
 */
package com.taobao.xlab.yzk17.mvp.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Basic view holder that binds the views of an inflated item layout. <br/>
 */
public abstract class BaseHolder {
    private Unbinder mUnbinder;

    protected View mView;

    public void init(View view) {
        mView = view;
        mUnbinder = ButterKnife.bind(this, view);
    }

    public View addSubviewById(ViewGroup rootView, @LayoutRes int id, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(id, rootView, false);
        rootView.addView(v);
        this.init(v);
        v.setTag(this);
        return v;
    }

    public void destroy() {
        // Returns early when init never ran or nothing was bound.
        if (mUnbinder == null || Unbinder.EMPTY == mUnbinder) {
            return;
        }

        mUnbinder.unbind();
    }
}
