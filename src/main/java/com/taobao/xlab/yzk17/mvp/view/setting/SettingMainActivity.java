/*
 * Settings screen that sends each row tap to another screen through IRouter, or to a web page
 * through an explicit Intent. Back and exit both close this activity. Taps reach these methods
 * through the binding class, which ties each layout id to one handler.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.content.Intent;

import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AboutActivity;
import com.taobao.xlab.yzk17.activity.FeedbackActivity;
import com.taobao.xlab.yzk17.activity.MeActivity;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

public class SettingMainActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.setting_main;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }



    @OnClick(R.id.rlPrivacy)
    void privacyClick() {
        IRouter.init(this, PrivacySettingActivity.class).navigate();
    }

    @OnClick(R.id.rlAbout)
    void aboutClick() {
        IRouter.init(this, AboutActivity.class).navigate();
    }

    @OnClick(R.id.rlFeedback)
    void feedbackClick() {
        IRouter.init(this, FeedbackActivity.class).navigate();
    }

    @OnClick(R.id.rlComment)
    void commentClick() {

    }



    @OnClick(R.id.rlExit)
    void exitClick() {
        // finish() only schedules the close, so the logout call below still runs with this
        // activity as its context.
        finish();
        UserLogin.logout(this);
    }

    @OnClick(R.id.rlMe)
    void meClick() {
        IRouter.init(this, MeActivity.class).navigate();
    }

    @OnClick(R.id.rlQa)
    void qaClick() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        // The page address is passed under the "url" extra key.
        intent.putExtra("url", "http://app.example/docs/qa");
        startActivity(intent);
    }



}
