/*
 * Base fragment that inflates its layout once and reuses it when the view is recreated, binds
 * views with ButterKnife, can register with the event bus, and guards a data load behind several
 * checks. lazyLoad runs from onViewCreated, onHiddenChanged and onResume. It calls loadData only
 * when the view exists, the fragment is not hidden, it is resumed, the login session is valid with
 * a non-empty user id, and shouldLoad agrees. Because the view is kept, binding and bus
 * registration are undone in onDestroy rather than onDestroyView.
 */
package com.taobao.xlab.yzk17.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;

/**
 * Base Fragment，统一封装状态、加载控制显示逻辑。
 */

public abstract class BaseFragment extends Fragment{
	/**
	 * Inflated on the first onCreateView and kept until the fragment is destroyed; later
	 * onCreateView calls return this same instance.
	 */
	protected View mView;

    protected Activity mActivity;

    private Unbinder mUnbinder;

    private boolean isViewCreated;
    private boolean isUIVisible;
    private boolean isViewResume;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            // 复用已创建的视图，先从旧的父布局中移除
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                // A view can have only one parent, so returning it still attached would make the
                // new container throw when it adds the view.
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(getContentLayoutId(), container, false);
            try {
                // A bind failure is only printed, which leaves mUnbinder null, so onDestroy then
                // skips unbinding.
                mUnbinder = ButterKnife.bind(this, mView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // initView and bus registration sit in the first-inflation branch, so each runs once
            // per fragment instance even when the view is recreated.
            initView();
            if (isRegisterEventBus()) {
            	EventBusUtil.register(this);
            }
        }
        return mView;
    }

    protected void initView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // A fragment added hidden starts not visible and loads only after onHiddenChanged(false).
        isUIVisible = !isHidden();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // isUIVisible is first taken from isHidden() in onViewCreated, then follows each hide or
        // show.
        isUIVisible = !hidden;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        isViewResume = true;
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that showing the fragment while paused does not load; the load waits for the
        // next onResume.
        isViewResume = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isUIVisible = false;
    }

    /**
     * For example, a hidden fragment gets onViewCreated and then onResume with no load, then loads
     * on onHiddenChanged(false). Each later resume or show that passes every check calls loadData
     * again.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible 
        		&& Login.checkSessionValid() && !TextUtils.isEmpty(Login.getUserId())
        		&& isViewResume && shouldLoad()) {
            loadData();
        }
    }

    /**
     * Checked last in lazyLoad; return false, for example once data is loaded, to stop repeated
     * loads.
     */
    protected boolean shouldLoad() {
        return true;
    }

    /**
     * 作为Fragment生命周期的补充，实际使用时，多数情况并不需要重写此方法。<br>
     * 见{@link #shouldLoad()}
     */
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife hands back Unbinder.EMPTY when nothing was bound, and that case is skipped.
        if (mUnbinder != null && Unbinder.EMPTY != mUnbinder) {
            mUnbinder.unbind();
        }
        // This must return the same value it returned in onCreateView, so that unregister matches
        // register.
        if (isRegisterEventBus()) {
        	EventBusUtil.unregister(this);
        }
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
