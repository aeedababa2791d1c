/*
 * Loads the sport index in one Mtop request with no parameters and passes the JSON response,
 * converted by DataTransfers.toMySportIndexVo, to the view. The request is subscribed on the io
 * scheduler and observed on the main thread, so both view callbacks run on the UI thread. The
 * Disposable is kept so that dropView can cancel a request still in flight after the screen goes
 * away.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mysport;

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

public class MysportIndexPresenter implements MysportIndexContact.Presenter {

    private MysportIndexContact.View mView;

    private Disposable loadDisposable;

    // 'mActivity' is used in mtop
    private Activity mActivity;

    public MysportIndexPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(MysportIndexContact.View view) {
        mView = view;
    }

    @Override
    public void loadData() {
        loadDisposable = RxUtil.<JSONObject>createMtopObservable(mActivity, Constants.Mtop.MTOP_MYSPORT_INDEX[0], Constants.Mtop.MTOP_MYSPORT_INDEX[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The converted object is passed straight on and is not kept in this
                        // presenter.
                        mView.dealData(DataTransfers.toMySportIndexVo(jsonObject));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void dropView() {
        // Disposing stops any late result or error from reaching mView.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

}
