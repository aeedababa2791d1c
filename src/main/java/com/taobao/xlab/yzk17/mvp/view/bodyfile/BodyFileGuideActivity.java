/*
 * Guide screen whose layout has two tappable areas: back closes it, and test opens the input
 * screen.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

public class BodyFileGuideActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.bodyfile_guide;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.llTest)
    void testClick() {
        IRouter.init(this, BodyFileInputActivity.class).navigate();
        // Finishing right after navigating removes the guide, so going back from the input screen
        // skips it.
        finish();
    }
}
