/*
 * Presenter for the body-file result screen. It sends one measured index to the weight-record
 * endpoint, or requests a body calculation from the save endpoint. Each request is an RxJava Mtop
 * call that works on the io scheduler and delivers on the main thread. Results and errors go to
 * the view set by takeView, and dropView disposes both subscriptions.
 */
package com.taobao.xlab.yzk17.mvp.presenter.bodyfile;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileDetailVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BodyFileDetailPresenter implements BodyFileDetailContact.Presenter {

    /**
     * Subscriptions of the last saveIndex and calBody calls, kept so dropView can cancel them.
     */
    private Disposable indexDisposable;

    private Disposable calDisposable;
    private Activity mActivity;
    private BodyFileDetailContact.View mView;
    //从保存过来的
    private BodyFileDetailVo bodyFileDetailVo;

    public BodyFileDetailPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void takeView(BodyFileDetailContact.View view) {
        // Both request callbacks call mView, so takeView has to be called before saveIndex or
        // calBody.
        this.mView = view;
    }

    @Override
    public void saveIndex(String indexCode, double value,String unit) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("profileType", indexCode);
        // The double is sent as text, so a value of 60 goes out as "60.0".
        paramMap.put("value", String.valueOf(value));
        paramMap.put("unit",unit);
        indexDisposable = RxUtil.createMtopObservable(mActivity, Constants
                .Mtop.MTOP_WEIGHT_RECORD[0], Constants.Mtop.MTOP_WEIGHT_RECORD[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Only a failure reaches the view, as the throwable's message, which may
                        // be null.
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void calBody() {
        Map<String, String> paramMap = new HashMap<>();
        // Sends no measurements, only checkFirstTime as "true"; BodyFileInputPresenter.calBody
        // sends "false" with the entered measurements to a calculator endpoint instead.
        paramMap.put("checkFirstTime", "true");
        calDisposable = RxUtil.createMtopObservable(mActivity, Constants
                .Mtop.MTOP_BODY_FILE_SAVE[0], Constants.Mtop.MTOP_BODY_FILE_SAVE[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The converted result is kept in bodyFileDetailVo as well as handed to
                        // the view.
                        bodyFileDetailVo = DataTransfers.toBodyFileDetailVo(jsonObject);
                        mView.calSuccess(bodyFileDetailVo);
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
        // The null checks cover requests that were never started; disposing stops callbacks from
        // reaching a view that is being torn down.
        if (indexDisposable != null) {
            indexDisposable.dispose();
        }
        if (calDisposable != null) {
            calDisposable.dispose();
        }
    }
}
