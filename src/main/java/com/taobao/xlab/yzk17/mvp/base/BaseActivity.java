/*
 * onCreate sets the subclass's layout, binds its views with ButterKnife, styles the status bar,
 * runs initView and then optionally registers with the event bus, while onDestroy unbinds and
 * unregisters. Subclasses pick the layout and both options by overriding the hooks.
 */
package com.taobao.xlab.yzk17.mvp.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

/**
 * Base Activity：设置布局、绑定视图、状态栏样式与事件分发注册。
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding because ButterKnife looks the views up in it.
        // initView runs only after both steps, so subclasses can use their bound views there.
        setContentView(getContentLayoutId());
        mUnbinder = ButterKnife.bind(this);
        if (isLightStatusBar()) {
            Eyes.setStatusBarLightMode(this, Color.WHITE);
        } else {
            Eyes.translucentStatusBar(this);
        }
        initView();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && Unbinder.EMPTY != mUnbinder) {
            mUnbinder.unbind();
        }
        // isRegisterEventBus is asked again here, so it must return the same value as it did in
        // onCreate, or registration and unregistration will not pair up.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * 状态栏是否为浅色（白底深色图标）
     *
     * @return 默认浅色，false则透明沉浸
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * 是否注册事件分发
     *
     * @return 默认不绑定，true绑定
     */
    protected boolean isRegisterEventBus() {
        return false;
    }
}
