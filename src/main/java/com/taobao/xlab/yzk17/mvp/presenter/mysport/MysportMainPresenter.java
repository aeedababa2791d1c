/*
 * Pages through sport history with Mtop requests of PAGE_SIZE days each, using maxDate as the
 * cursor: empty means the newest page, otherwise it holds the date of the last day entry loaded.
 * Each response is merged into mMysportItemList, the view always receives the whole list, and the
 * list is also stored on UserLogin.yzkUser so loadCache can restore it. When a response starts
 * with a summary entry (type 0) and the next entry is not today, a day entry for today is
 * inserted, holding the step count from the summary.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mysport;

import android.app.Activity;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.mysport.AddSportItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.DaySportVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportItemVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MysportMainPresenter implements MysportMainContact.Presenter {

    /**
     * Number of days asked for in each request, sent as listDays.
     */
    private static final int PAGE_SIZE = 10;

    private MysportMainContact.View mView;

    /**
     * Paging cursor; the empty string means the next response is treated as a fresh first page.
     */
    private String maxDate = "";
    /**
     * Items accumulated across all loaded pages, in server order plus any inserted entry for
     * today.
     */
    private List<MysportItemVo> mMysportItemList = new ArrayList<>();


    private Disposable loadDisposable;


    // 'mActivity' is used in mtop
    private Activity mActivity;

    public MysportMainPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(MysportMainContact.View view) {
        mView = view;
    }

    @Override
    public void refreshData() {
        // Resetting the cursor makes the next response clear the list, and the previous request is
        // disposed so a late page cannot be appended after the reset.
        maxDate = "";
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadData();
    }

    @Override
    public void loadData() {
        loadDisposable = RxUtil.<JSONObject>createMtopObservable(mActivity, Constants.Mtop.MTOP_MYSPORT_GET_HOME[0], Constants.Mtop.MTOP_MYSPORT_GET_HOME[1],
                "maxDateStr", maxDate, "listDays", PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {

                        // An empty cursor marks this response as page one, so earlier items are
                        // dropped before the new ones are added.
                        if (TextUtils.isEmpty(maxDate)) {
                            mMysportItemList.clear();
                        }
                        List<MysportItemVo> mysportItemList = DataTransfers.toMysportItemList(jsonObject);

                        // dayLen counts day entries only: it drops by one when the first item is
                        // the type 0 summary, and a final value of 0 is reported as noMore.
                        int dayLen = mysportItemList.size();
                        if (dayLen > 0 && mysportItemList.get(0).getType() == 0) {
                            dayLen--;
                            // Example: items [summary] give dayLen 0, so today is added at index
                            // 1. Items [summary, yesterday, ...] also get today inserted after the
                            // summary. get(1) is reached only when dayLen is non-zero, so a second
                            // item exists.
                            if (dayLen == 0 || !DateUtil.getNowDate().equals(mysportItemList.get(1).getDaySportVo().getDateStr())) {
                                MysportItemVo mysportItemVo = new MysportItemVo();
                                mysportItemList.add(1, mysportItemVo);
                                mysportItemVo.setType(1);

                                DaySportVo daySportVo = new DaySportVo();
                                mysportItemVo.setDaySportVo(daySportVo);
                                daySportVo.setDateStr(DateUtil.getNowDate());
                                daySportVo.setImageUrlList(new ArrayList<String>());

                                List<AddSportItemVo> addSportItemList = new ArrayList<>();
                                daySportVo.setAddSportItemList(addSportItemList);
                                AddSportItemVo addSportItemVo3 = new AddSportItemVo();
                                addSportItemList.add(addSportItemVo3);
                                addSportItemVo3.setSubtype("步数");
                                // Today's step count comes from the summary at index 0.
                                addSportItemVo3.setDistance(mysportItemList.get(0).getSumUpVo().getTodayStep());
                                addSportItemVo3.setDistanceUnit("步");
                            }
                        }

                        // The cursor advances only when the last item is a day entry (type 1), and
                        // an inserted today entry counts when it is last.
                        if (mysportItemList.size() > 0 && mysportItemList.get(mysportItemList.size()-1).getType() == 1) {
                            maxDate = mysportItemList.get(mysportItemList.size()-1).getDaySportVo().getDateStr();
                        }
                        mMysportItemList.addAll(mysportItemList);
                        // noMore uses dayLen from before the insertion, so the inserted entry
                        // alone never signals more data.
                        mView.dealData(mMysportItemList, dayLen == 0);

                        // load finished, set false and cache
                        UserLogin.yzkUser.setMysportLoad(false);
                        // The list is stored for loadCache, which compares its size with this
                        // presenter's list.
                        UserLogin.yzkUser.setmMysportItemList(mMysportItemList);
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
        // Size alone decides whether the stored list is adopted. Equal sizes, including both
        // empty, leave the current list and the view unchanged.
        if (mMysportItemList.size() != UserLogin.yzkUser.getmMysportItemList().size()) {
            mMysportItemList = UserLogin.yzkUser.getmMysportItemList();
            mView.dealData(mMysportItemList, false);

            // The cursor is restored from the adopted list so the next loadData continues after
            // its last day entry.
            if (mMysportItemList.size() > 0 && mMysportItemList.get(mMysportItemList.size() - 1).getType() == 1) {
                maxDate = mMysportItemList.get(mMysportItemList.size() - 1).getDaySportVo().getDateStr();
            }
        }
    }

    @Override
    public void dropView() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

}
