/*
 * Fetches a nutrition summary for one food name and passes it to the attached view. takeView must
 * run before loadData, because both result callbacks call mView. The request runs on the IO
 * scheduler, and results are delivered on the main thread before DataTransfers.toFoodInfoVo
 * converts them. dropView disposes the pending request so no callback reaches a view that has gone
 * away.
 */
package com.taobao.xlab.yzk17.mvp.presenter.phototfood2;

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

public class NutritionPresenter implements NutritionContact.Presenter {
    private Activity mActivity;
    private NutritionContact.View mView;

    /**
     * Holds only the latest request; calling loadData again replaces it, so dropView disposes only
     * the most recent one.
     */
    private Disposable loadDisposable;

    public NutritionPresenter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void takeView(NutritionContact.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void loadData(String material) {
        // Sends the material text as the single "foodName" parameter, with the endpoint taken from
        // the first two entries of MTOP_MATERIAL_SUMMARY.
        loadDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_MATERIAL_SUMMARY[0],
                Constants.Mtop.MTOP_MATERIAL_SUMMARY[1], "foodName", material)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.dealData(DataTransfers.toFoodInfoVo(jsonObject));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Only the error's message text, which may be null, reaches the view.
                        mView.dealError(throwable.getMessage());
                    }
                });
    }
}
