/*
 * Fetches one post's detail by content id and hands it to the view. loadData builds the request
 * with RxUtil, runs it on the io scheduler, converts the JSON with DataTransfers and calls
 * renderData on the main thread. takeView must come before loadData, because the result goes
 * straight to the stored view.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import android.app.Activity;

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
 * Loads one tips post (cover, text, pictures, items and tags) by its content id.
 */
public class DryPostDetailPresenter implements DryPostDetailContact.Presenter {
    private Activity mActivity;
    private DryPostDetailContact.View mView;
    private Disposable loadDisposable;

    public DryPostDetailPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(DryPostDetailContact.View view) {
        mView = view;
    }

    @Override
    public void loadData(String id) {
        // The two entries of MTOP_CHANNEL_DRY_POST_DETAIL are passed as given, with the id sent
        // under the key contentId.
        loadDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_DRY_POST_DETAIL[0], Constants.Mtop.MTOP_CHANNEL_DRY_POST_DETAIL[1], "contentId", id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.renderData(DataTransfers.toDryPostDetailVo(jsonObject));
                    }
                }, new Consumer<Throwable>() {
                    // On failure nothing is sent to the view.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void dropView() {
        // Null when loadData was never called; disposing stops a pending result from reaching a
        // view that is going away.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
