/*
 * Loads a paged history list through a remote Mtop call and hands the growing list to the view.
 * loadData asks for page pageNo with pageSize 20 on an io thread and delivers on the main thread,
 * where results are appended to pkDetailVoList and pageNo advances. refreshData sets isRefresh and
 * resets pageNo to 0, so the next successful response clears the list first. takeView must run
 * before any result arrives, since both callbacks call mView.
 */
package com.taobao.xlab.yzk17.mvp.presenter.sport;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.entity.sport.PkDetailVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PkDetailPresenter implements PkDetailContact.Presenter {

    private Context mContext;
    private PkDetailContact.View mView;
    private Disposable disposable;
    private int pageSize = 20;

    private int pageNo = 0;
    private List<PkDetailVo> pkDetailVoList = new ArrayList<>();
    /**
     * Set by refreshData and cleared by the next successful response, which then replaces the list
     * instead of extending it.
     */
    private boolean isRefresh = false;

    public PkDetailPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(PkDetailContact.View view) {
        mView = view;
    }

    @Override
    public void loadData() {
        // Each call disposes the earlier subscription before replacing disposable, so dropView
        // cancels the only pending one.
        if (disposable != null)
            disposable.dispose();
        disposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_GET_PK_HISTORY[0], Constants.Mtop.MTOP_GET_PK_HISTORY[1],
                "pageSize",pageSize,
                "pageNo", pageNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(@NonNull JSONObject result) throws Exception {
                List<PkDetailVo> tempList = DataTransfers.toPkDetailVoList(result);
                if (isRefresh) {
                    isRefresh = false;
                    pkDetailVoList.clear();
                }
                pkDetailVoList.addAll(tempList);
                // A page shorter than pageSize, e.g. 7 of 20 items, passes true; a full page of 20
                // passes false.
                mView.dealData(pkDetailVoList,tempList.size()<pageSize?true:false);
                // pageNo advances only on success, so after an error the next loadData asks for
                // the same page again.
                pageNo++;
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
        isRefresh = true;
        pageNo = 0;
        loadData();
    }

    @Override
    public void dropView() {
        if (disposable != null)
            disposable.dispose();
    }
}
