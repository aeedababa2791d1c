/*
 * Fetches one day's sport detail through an Mtop request and hands the converted result to the
 * view, and sends a step-count correction for a day. Each request is subscribed on the io
 * scheduler and observed on the Android main thread, and its Disposable is kept so dropView can
 * cancel it. takeView has to come before any result arrives, because both callbacks call mView
 * without a null check. The last parsed detail is cached so getMysportDetailVo can return it
 * later.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mysport;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportDetailVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class MysportDetailPresenter implements MysportDetailContact.Presenter {

    private MysportDetailContact.View mView;
    /**
     * Stays null until the first successful load and is replaced on each later success.
     */
    private MysportDetailVo mysportDetailVo;

    /**
     * Each field holds only the latest subscription of its kind, which is all that dropView
     * disposes.
     */
    private Disposable loadDisposable;
    private Disposable stepDisposable;

    // 'mActivity' is used in mtop
    private Activity mActivity;

    public MysportDetailPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(MysportDetailContact.View view) {
        mView = view;
    }

    @Override
    public void loadData(String recordDate) {
        // The first two entries of MTOP_MYSPORT_GET_DETAIL are passed as the API arguments, and
        // recordDate is sent under the key recordDateStr.
        loadDisposable = RxUtil.<JSONObject>createMtopObservable(mActivity, Constants.Mtop.MTOP_MYSPORT_GET_DETAIL[0], Constants.Mtop.MTOP_MYSPORT_GET_DETAIL[1],
                "recordDateStr", recordDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The detail is stored before the view is notified, so getMysportDetailVo
                        // already returns the new value inside dealData.
                        mysportDetailVo = DataTransfers.toMysportDetailVo(jsonObject);
                        mView.dealData(mysportDetailVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Only the message is passed on, and a Throwable created without one gives
                        // null here.
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public MysportDetailVo getMysportDetailVo() {
        return mysportDetailVo;
    }

    @Override
    public void adjustStep(String dateStr, int oldSteps, int revisedSteps) {
        // Sends the day with the step counts before and after correction. Both the response and
        // any error are received here without further action.
        stepDisposable = RxUtil.<JSONObject>createMtopObservable(mActivity, Constants.Mtop.MTOP_MYSPORT_ADJUST_STEP[0], Constants.Mtop.MTOP_MYSPORT_ADJUST_STEP[1],
                "dateStr", dateStr, "oldSteps", oldSteps, "revisedSteps", revisedSteps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void dropView() {
        // The null checks cover a view that is dropped before any request was started.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (stepDisposable != null) {
            stepDisposable.dispose();
        }
    }

}
