/*
 * Looks up a taocode on the server and shows the item behind it. loadTaocode sends the code under
 * the key password, runs the call on the io scheduler and converts the JSON to an AuctionVo with
 * DataTransfers; on the main thread it then passes the result to the view. takeView must come
 * before loadTaocode, and dropView cancels a call that is still pending.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Resolves a taocode taken from the clipboard to the item it shares; only an item the code names
 * is shown.
 */
public class HomeMainPresenter implements HomeMainContact.Presenter {

    private HomeMainContact.View mView;
    private Context mContext;
    private Disposable taocodeDisposable;

    public HomeMainPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(HomeMainContact.View view) {
        mView = view;
    }

    @Override
    public void loadTaocode(String taocode) {
        taocodeDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_TAOCODE[0], Constants.Mtop.MTOP_TAOCODE[1], "password", taocode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        AuctionVo auctionVo = DataTransfers.toTaocodeVo(jsonObject);
                        // An item id of 0, the default for AuctionVo's long field, is read as no
                        // item, so nothing is rendered; a reply that yields itemId 0 is dropped
                        // without notice.
                        if (auctionVo.getItemId() > 0) {
                            mView.renderTaocode(auctionVo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored, so the view sees nothing after a failed lookup.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void dropView() {
        if (taocodeDisposable != null) {
            taocodeDisposable.dispose();
        }
    }
}
