/*
 * Fetches the user's basic cost data, caches it in mBasicCostVo and hands it to the view. adjust
 * resends the cached height, weight, gender, birth date and activity level together with a
 * caller-supplied basal metabolism rate. adjust therefore needs a successful loadData first,
 * because it dereferences the cached object. Requests run on an io thread, results are delivered
 * on the main thread, and dropView disposes of both subscriptions.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class BasicCostAdjustPresenter implements BasicCostAdjustContact.Presenter {

    private BasicCostAdjustContact.View mView;
    private Context mContext;
    private Disposable loadDisposable;
    private Disposable saveDisposable;
    /**
     * Result of the last successful load, returned by getBasicCostVo. It is null until a load
     * succeeds.
     */
    private BasicCostVo mBasicCostVo;

    public BasicCostAdjustPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(BasicCostAdjustContact.View view) {
        mView = view;
    }

    @Override
    public void loadData() {
        loadDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_DIARY_BASIC_QUERY[0], Constants.Mtop.MTOP_DIARY_BASIC_QUERY[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The result is cached before the view is notified, so dealData can
                        // already read it through getBasicCostVo.
                        mBasicCostVo = DataTransfers.toBasicCostVo(jsonObject);
                        mView.dealData(mBasicCostVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });

    }

    @Override
    public void adjust(int enegyBasic) {
        // Only basalMetabolismRate comes from the caller, and every other field is taken from the
        // loaded object. A successful adjust does not update mBasicCostVo, so getBasicCostVo still
        // returns the loaded values until loadData runs again.
        saveDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_DIARY_BASIC_ADJUST[0], Constants.Mtop.MTOP_DIARY_BASIC_ADJUST[1], "height", mBasicCostVo.getHeight(), "weight", mBasicCostVo.getWeight(), "gender", mBasicCostVo.getGender(), "birthDate", mBasicCostVo.getBrithDate(), "activityLevel", mBasicCostVo.getActivityLevel(), "basalMetabolismRate", enegyBasic)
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
    public BasicCostVo getBasicCostVo() {
        return mBasicCostVo;
    }

    @Override
    public void dropView() {
        // A disposable is null if its request was never started, which is why each is checked
        // before dispose.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
    }
}
