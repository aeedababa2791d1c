/*
 * Presents the diary list screen: it fetches paged diary entries and a summary record through
 * RxUtil's Mtop observables, merges them into one list and hands that list to the view. The list
 * mDiaryItemVoList and the paging cursor writeDate are shared by every method. loadData appends
 * the page after the cursor, refreshData clears the cursor and rebuilds the list with a summary
 * item at index 0, and loadCache may swap in the list held on UserLogin.yzkUser. Requests run on
 * the io scheduler and results arrive on the main thread, so the list is only changed there.
 * takeView must run before any result arrives, and dropView disposes pending subscriptions.
 */
package com.taobao.xlab.yzk17.mvp.presenter.diary;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryItemVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DiaryMainPresenter implements DiaryMainContact.Presenter {

    private DiaryMainContact.View mView;

    private Context mContext;

    /**
     * 刷新订阅 可解绑
     */
    private Disposable refreshDisposable;

    /**
     * 加载订阅 可解绑
     */
    private Disposable loadDisposable;

    /**
     * 请求参数 时间
     */
    private String writeDate;

    /**
     * Items handed to the view: once a summary has arrived, index 0 holds it (item type 0),
     * followed by diary items in server order. loadCache or the subList in refreshData can replace
     * the reference, so other holders of the old list stop seeing updates.
     */
    private List<DiaryItemVo> mDiaryItemVoList = new ArrayList<>();

    public DiaryMainPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(DiaryMainContact.View view) {
        mView = view;
    }

    @Override
    public void loadData() {
        // Requests the page after the current cursor, which is the first page while writeDate is
        // null. On success the cursor moves to the writeDate of the last item received. The second
        // dealData argument is true when the page has fewer than 10 items, e.g. 7 gives true and
        // 10 gives false. An empty page changes neither the list nor the view, but the cache on
        // UserLogin.yzkUser is still written.
        loadDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_DIARY_QUERY[0],
                Constants.Mtop.MTOP_DIARY_QUERY[1], "writeDate", writeDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        List<DiaryItemVo> diaryItemVos = DataTransfers.toDayDetailVoList(jsonObject);
                        if (diaryItemVos.size() > 0) {
                            writeDate = diaryItemVos.get(diaryItemVos.size() - 1).getDayDetailVo().getWriteDate();
                            DiaryMainPresenter.this.mDiaryItemVoList.addAll(diaryItemVos);
                            mView.dealData(DiaryMainPresenter.this.mDiaryItemVoList, diaryItemVos.size() < 10);
                        }
                        /**
                         * 请求成功之后，更新缓存
                         */
                        UserLogin.yzkUser.setDiaryLoad(false);
                        UserLogin.yzkUser.setDiaryItemVoList(mDiaryItemVoList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });


    }

    @Override
    public void refreshData() {
        /**
         * 刷新时，重置请求时间
         */
        writeDate = null;
        // Both requests are built after the cursor is cleared, so the diary query asks for the
        // first page.
        Observable<JSONObject> sumUpObservalble = RxUtil.
                createMtopObservable(mContext, Constants.Mtop.MTOP_DIARY_SUMMARY[0], Constants.Mtop.MTOP_DIARY_SUMMARY[1]);
        Observable<JSONObject> diaryObservalble = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_DIARY_QUERY[0],
                Constants.Mtop.MTOP_DIARY_QUERY[1], "writeDate", writeDate);
        // mergeDelayError feeds both responses to one consumer in whichever order they arrive, and
        // an error from either one reaches dealError only after the other has finished.
        refreshDisposable = Observable.mergeDelayError(sumUpObservalble, diaryObservalble)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        /**
                         * 没有energyCostTotal字段时为日记列表，否则为汇总数据
                         */
                        if (jsonObject.isNull("energyCostTotal")) {
                            List<DiaryItemVo> diaryItemVos = DataTransfers.toDayDetailVoList(jsonObject);
                            if (diaryItemVos.size() > 0) {
                                // An empty cursor means this is the first page of a refresh, so
                                // the old diary items are dropped; a summary already at index 0
                                // is kept.
                                if (TextUtils.isEmpty(writeDate)) {
                                    // Keeps one element when index 0 is a summary and none
                                    // otherwise, e.g. [summary, a, b] becomes [summary] and [a, b]
                                    // becomes []; the size check guards get(0) on an empty list.
                                    mDiaryItemVoList = mDiaryItemVoList.subList(0, mDiaryItemVoList.size() > 0
                                            && mDiaryItemVoList.get(0).getItemType() == 0 ? 1 : 0);
                                }
                                writeDate = diaryItemVos.get(diaryItemVos.size() - 1).getDayDetailVo().getWriteDate();
                                DiaryMainPresenter.this.mDiaryItemVoList.addAll(diaryItemVos);
                                mView.dealData(DiaryMainPresenter.this.mDiaryItemVoList, diaryItemVos.size() < 10);
                            } else {
                                // Only a refresh reports an empty result to the view; loadData
                                // stays silent on an empty page.
                                mView.dealEmpty();
                            }
                            UserLogin.yzkUser.setDiaryLoad(false);
                            UserLogin.yzkUser.setDiaryItemVoList(mDiaryItemVoList);
                        } else {
                            /**
                             * 先移除旧的首项，再插入新的汇总数据
                             */
                            if (mDiaryItemVoList.size() > 0
                                    && mDiaryItemVoList.get(0).getItemType() == 0) {
                                // Checking the type first means a repeated refresh replaces the
                                // old summary instead of stacking a second one, and a diary item
                                // at index 0 is never removed.
                                mDiaryItemVoList.remove(0);
                            }
                            mDiaryItemVoList.add(0, DataTransfers.toSumUpVo(jsonObject));
                            mView.dealData(DiaryMainPresenter.this.mDiaryItemVoList, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });

    }

    @Override
    public void loadCache() {
        /**
         * 缓存条数与当前不一致时，使用缓存数据
         */
        if (mDiaryItemVoList.size() != UserLogin.yzkUser.getDiaryItemVoList().size()) {
            mDiaryItemVoList = UserLogin.yzkUser.getDiaryItemVoList();
            mView.dealData(mDiaryItemVoList, false);
            if (mDiaryItemVoList.size() > 1) {
                writeDate = mDiaryItemVoList.get(mDiaryItemVoList.size() - 1).getDayDetailVo().getWriteDate();
            }
        }
    }

    @Override
    public void updateEnergyCost(String writeDate, int energyCost) {
        // Updates the first item whose day detail has the given writeDate, then redraws. Items
        // without a day detail, such as the summary, are skipped, and no match means no view call.
        // writeDate must not be null, since equals is called on it.
        for (DiaryItemVo diaryItemVo : mDiaryItemVoList) {
            if (null != diaryItemVo.getDayDetailVo()
                    && writeDate.equals(diaryItemVo.getDayDetailVo().getWriteDate())) {
                diaryItemVo.getDayDetailVo().setEnergyCost(energyCost);
                mView.dealData(mDiaryItemVoList, false);
                break;
            }
        }
    }

    @Override
    public void updateEnergyInput(String writeDate, int energyInput) {
        // Same lookup as updateEnergyCost, but the value is written into the day detail's kcal
        // field.
        for (DiaryItemVo diaryItemVo : mDiaryItemVoList) {
            if (null != diaryItemVo.getDayDetailVo()
                    && writeDate.equals(diaryItemVo.getDayDetailVo().getWriteDate())) {
                diaryItemVo.getDayDetailVo().setKcal(energyInput);
                mView.dealData(mDiaryItemVoList, false);
                break;
            }
        }
    }

    @Override
    public void dropView() {
        // Each subscription is set only once its request starts, so either may still be null here.
        if (null != refreshDisposable) {
            refreshDisposable.dispose();
        }
        if (null != loadDisposable) {
            loadDisposable.dispose();
        }

    }
}
