/*
 * Loads the diary detail for one date on an io thread, caches the parsed result and passes it to
 * the view on the main thread. getDiaryDetailVo returns that cache, which is null before the first
 * success. Each call to loadData replaces the cache with the latest result, and dropView cancels
 * the most recent request.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class DiaryDetailPresenter implements DiaryDetailContact.Presenter {

    private DiaryDetailContact.View mView;
    private Context mContext;
    /**
     * Replaced on every successful load. A failed load leaves the previous value in place.
     */
    private DiaryDetailVo mDiaryDetailVo;
    private Disposable loadDisposable;

    public DiaryDetailPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(DiaryDetailContact.View view) {
        mView = view;
    }

    @Override
    public void loadData(String writeDate) {
        // writeDate is sent unchanged as the "date" parameter, so its format is whatever the
        // caller supplies.
        loadDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_DIARY_DETAIL_QUERY[0], Constants.Mtop.MTOP_DIARY_DETAIL_QUERY[1], "date", writeDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The result is cached before dealData runs, so the view can read it
                        // through getDiaryDetailVo during rendering.
                        mDiaryDetailVo = DataTransfers.toDiaryDetailVo(jsonObject);
                        mView.dealData(mDiaryDetailVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });

    }

    @Override
    public DiaryDetailVo getDiaryDetailVo() {
        return mDiaryDetailVo;
    }

    @Override
    public void dropView() {
        // loadDisposable is null when loadData was never called.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
