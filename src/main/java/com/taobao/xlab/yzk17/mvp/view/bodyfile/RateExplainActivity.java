/*
 * Shows a rating explanation screen whose layout is picked from the INTENT_NAME extra, and closes
 * itself when the llBack view is tapped.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.content.Intent;

import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;

/**
 * 评分解释
 */
public class RateExplainActivity extends BaseActivity{

    public static final String INTENT_NAME = "intent_name";

    @Override
    protected int getContentLayoutId() {
        Intent intent = getIntent();
        // Falls back to "bmi" both when the intent carries no extras and when the extras lack the
        // key, so a bare launch shows the BMI explanation.
        String name = intent.getExtras() == null ? "bmi" : intent.getExtras().getString(INTENT_NAME,"bmi");
        if ("whr".equals(name)){
             return R.layout.bodyfile_rate_explain_whr;
        }else if ("bmi".equals(name)){
            return R.layout.bodyfile_rate_explain_bmi;
        }else if ("bfr".equals(name)){
            return R.layout.bodyfile_rate_explain_bfr;
        }else if ("basic".equals(name)){
            return R.layout.bodyfile_rate_explain_basic;
        }else if ("nice".equals(name)){
            return R.layout.bodyfile_rate_explain_nice;
        }
        // Any name outside the five known keys, including a known key in another letter case such
        // as "BMI", yields layout id 0.
        return 0;
    }

    @Override
    protected void initView() {
        return;
    }

    @OnClick(R.id.llBack)
    void backClick(){
        finish();
    }
}
