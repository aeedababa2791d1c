/*
 * Loads the privacy settings through RxUtil, converts the JSON reply with DataTransfers and hands
 * the result to the bound view. takeView must come first, since both callbacks use mView. The work
 * runs on an IO thread and results arrive on the main thread.
 */
package com.taobao.xlab.yzk17.mvp.presenter.setting;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.entity.setting.HomePrivacyVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Presenter，管理View 和 Model
 */
public class HomePrivacyPresenter implements HomePrivacyContact.Presenter{
    // 上下文
    private Activity mActivity;
    // ui
    private HomePrivacyContact.View mView;
    // rx触发器
    private Disposable loadDisposable;
    // 读取数据
    private HomePrivacyVo homePrivacyVo;

    public HomePrivacyPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(HomePrivacyContact.View view) {
        mView = view;
    }

    /**
     * Each call replaces loadDisposable, so dropView cancels only the most recent load.
     */
    @Override
    public void loadData() {
        loadDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_SETTING_PRIVACY_GET[0], Constants.Mtop.MTOP_SETTING_PRIVACY_GET[1])
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull JSONObject jsonObject) throws Exception {
                        // The converted object is also kept in homePrivacyVo as the latest
                        // successful result before the view renders it.
                        homePrivacyVo = DataTransfers.toHomePrivacyVo(jsonObject);
                        mView.renderData(homePrivacyVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Only the throwable's message reaches the view, and that message may be
                        // null.
                        mView.renderError(throwable.getMessage());
                    }
                });
    }

    /**
     * Disposing stops a pending load from calling the view after it is detached; if no load was
     * started, nothing happens.
     */
    @Override
    public void dropView() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
