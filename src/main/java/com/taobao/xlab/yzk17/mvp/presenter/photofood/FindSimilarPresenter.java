/*
 * Looks up goods similar to an already uploaded photo and reports them to a
 * FindSimilarContact.View. loadData chains two requests, passing the tfsId from the first into the
 * second, and sends the parsed list to dealData, dealEmpty or dealError on the main thread.
 * takeView must be called before loadData, since every callback uses mView, and dropView cancels
 * the chain.
 */
package com.taobao.xlab.yzk17.mvp.presenter.photofood;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodAuctionVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class FindSimilarPresenter implements FindSimilarContact.Presenter {
    private FindSimilarContact.View mView;
    /**
     * Handle of the latest loadData chain; dropView disposes it so that no callback reaches a view
     * that has been dropped.
     */
    private Disposable disposable;
    private Context mContext;

    public FindSimilarPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(FindSimilarContact.View view) {
        mView = view;
    }

    @Override
    public void loadData(String prefix) {
        Observable<JSONObject> tfsObservalble = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_GET_TFSID[0], Constants.Mtop.MTOP_GET_TFSID[1],
                "path", prefix);

        // flatMap starts the search only after the first request emits, once for each emission.
        // subscribeOn(io) moves the work off the calling thread, and observeOn puts both consumers
        // on the main thread. A failure in either request ends the chain in the error consumer.
        disposable = tfsObservalble.flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> apply(@NonNull JSONObject jsonObject) throws Exception {
                // optString yields an empty string when the response has no tfsId, and that empty
                // value is still sent as searchimg.
                String tfsId = jsonObject.optString("tfsId");
                return RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_PAILITAO[0], Constants.Mtop.MTOP_PAILITAO[1],
                        "n", 20,
                        "m", "spdata",
                        "searchimg", tfsId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        List<FoodAuctionVo> foodAuctionVoList = DataTransfers.toFoodAuctionVoList(jsonObject);
                        // An empty list is the no-result case here, and the view gets a fixed
                        // message instead of the list.
                        if (foodAuctionVoList.size() == 0) {
                            mView.dealEmpty("暂未找到相关商品");
                        } else {
                            mView.dealData(foodAuctionVoList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // getMessage can return null for some exceptions, and a null is passed to
                        // the view unchanged.
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void dropView() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
