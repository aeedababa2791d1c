/*
 * Sends one intake adjustment for a diary entry through the same Mtop endpoint as energy-cost
 * adjustments and reports the result to the view on the main thread. takeView must run before
 * adjust, and dropView disposes the pending request.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class EnergyInputAdjustPresenter implements EnergyInputAdjustContact.Presenter {
    private EnergyInputAdjustContact.View mView;

    private Context mContext;

    private Disposable adjustDisposable;

    public EnergyInputAdjustPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(EnergyInputAdjustContact.View view) {
        mView = view;
    }

    @Override
    public void adjust(String diaryId, int adjustAmount) {
        // Here adjustType is "nutrient" and adjustDateOrId carries the diary ID, not a date; this
        // is how the request differs from EnergyCostAdjustPresenter. The response body is ignored
        // on success.
        adjustDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_DIARY_ENERGY_ADJUST[0],
                Constants.Mtop.MTOP_DIARY_ENERGY_ADJUST[1], "adjustType", "nutrient", "adjustDateOrId", diaryId,
                "adjustAmount", adjustAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.dealAdjustSuccess();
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
        // adjustDisposable is null until adjust runs, and only the most recent request is kept.
        if (adjustDisposable != null) {
            adjustDisposable.dispose();
        }
    }
}
