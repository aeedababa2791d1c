/*
 * Shows one rule entry by copying the version and detail strings of a JSON object into two text
 * views; absent keys show as empty text.
 */
package com.taobao.xlab.yzk17.view.holder.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONObject;

/**
 * 规则说明
 */
public class DateRuleHolder extends BaseHolder {
    private static final String TAG = "AddRequestHolder";
    @BindView(R.id.tv_edition)
    TextView tvEdition;
    @BindView(R.id.tv_detail)
    TextView tvDetail;


    public DateRuleHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static DateRuleHolder newInstance(View view) {
        return new DateRuleHolder(view);
    }

    /**
     * The object is read only during this call, and no listener or field keeps it afterwards.
     */
    public void fill(final JSONObject functionDetail) {
        String edition = functionDetail.optString("version");
        String detail = functionDetail.optString("detail");
        tvEdition.setText(edition);
        tvDetail.setText(detail);
    }

}
