/*
 * Submits a weight record for the attached view and can also issue a summary request. Both
 * requests run on the IO scheduler and deliver on the main thread. submit reports through
 * dealSuccess or dealError, so takeView must come first. Each request keeps its own Disposable,
 * and dropView disposes whichever of the two has been started.
 */
package com.taobao.xlab.yzk17.mvp.presenter.phototfood2;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WeightRecordPresenter implements WeightRecordContact.Presenter {

    private Activity mActivity;
    private WeightRecordContact.View mView;

    /**
     * Set only by loadData and null until it runs, which is why dropView checks it before
     * disposing.
     */
    private Disposable loadDisposable;
    /**
     * Set by submit; a second submit replaces it, so dropView disposes only the latest submission.
     */
    private Disposable submitDisposable;

    public WeightRecordPresenter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void takeView(WeightRecordContact.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (submitDisposable != null) {
            submitDisposable.dispose();
        }
    }

    @Override
    public void loadData() {
        loadDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_MATERIAL_SUMMARY[0],
                Constants.Mtop.MTOP_MATERIAL_SUMMARY[1])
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
    public void submit(String picUrl, double weight, String comment) {
        // Builds the request body as string pairs with the unit fixed to kilograms, so a weight of
        // 62.5 is sent as value "62.5" with unit "kg". The picture reference goes under "picUrl"
        // and the comment under "remark".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("profileType", "weight");
        paramMap.put("value", String.valueOf(weight));
        paramMap.put("unit", "kg");
        paramMap.put("picUrl", picUrl);
        paramMap.put("remark", comment);
        submitDisposable = RxUtil.createMtopObservable(mActivity,  Constants.Mtop.MTOP_WEIGHT_RECORD[0],
                Constants.Mtop.MTOP_WEIGHT_RECORD[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.dealSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Only the throwable's message is handed to the view.
                        mView.dealError(throwable.getMessage());
                    }
                });
    }
}
