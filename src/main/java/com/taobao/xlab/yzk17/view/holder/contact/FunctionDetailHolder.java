/*
 * Holds a single text view for one line of a feature description. FunctionHolder fills one of
 * these for each detail entry it gets from FunctionDetailBox.getCardHolder.
 */
package com.taobao.xlab.yzk17.view.holder.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

/**
 * 单项功能详情
 */
public class FunctionDetailHolder extends BaseHolder {
    private static final String TAG = "AddRequestHolder";
    @BindView(R.id.tv_detail)
    TextView tvDetail;


    public FunctionDetailHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static FunctionDetailHolder newInstance(View view) {
        return new FunctionDetailHolder(view);
    }

    /**
     * Callers pass each array element already converted to a string.
     */
    public void fill(String detail) {
        tvDetail.setText(detail);
    }

}
