/*
 * Fetches one sport-detail record through an Mtop call with no extra parameters, converts the JSON
 * to a SportVo and hands it to the view. The call runs on an io thread and both callbacks run on
 * the main thread, passing either the SportVo or the error message. takeView must come before a
 * result arrives, and dropView disposes the current subscription.
 */
package com.taobao.xlab.yzk17.mvp.presenter.sport;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.entity.sport.SportVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class SportMainPresenter implements SportMainContact.Presenter {

    private SportMainContact.View mView;
    private Context mContext;
    private Disposable disposable;

    public SportMainPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void takeView(SportMainContact.View view) {
        mView = view;
    }

    @Override
    public void loadData() {
        // disposable holds only the latest subscription; a call still pending from an earlier
        // loadData is not tracked, so dropView cancels only the newest one.
        disposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_GET_SPORT_DETAIL[0], Constants.Mtop.MTOP_GET_SPORT_DETAIL[1])
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject result) throws Exception {
                        SportVo sportVo = DataTransfers.toSportVo(result);
                        mView.dealData(sportVo);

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
        if (disposable != null)
            disposable.dispose();
    }
}
