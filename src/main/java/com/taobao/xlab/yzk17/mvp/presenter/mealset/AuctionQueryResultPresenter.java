/*
 * Fetches items matching a material name, keeps the full reply, and shows the view only the items
 * whose shop type passes two filter flags. loadData stores the reply in auctionList and calls
 * filterAuactionList to rebuild showAuctionList. Each toggle method flips a flag, reports it to
 * the view and rebuilds the same list. toggleSelect indexes into showAuctionList, so positions
 * refer to the filtered list the view last received.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mealset;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据搜索的名称获得到货品查询结果
 */
public class AuctionQueryResultPresenter implements AuctionQueryContact.Presenter {



    private Disposable disposable;
    private AuctionQueryContact.View mView;
    /**
     * 淘宝/天猫两个筛选状态，初始都是选中
     */
    private boolean isTaobao = true;
    private boolean isTmall = true;
    /**
     * Full reply of the last loadData; showAuctionList is its filtered subset and is cleared and
     * refilled in place, so the view keeps getting the same list instance.
     */
    private List<AuctionVo> auctionList = new ArrayList<>();
    private List<AuctionVo> showAuctionList = new ArrayList<>();
    private Context mContext;

    public AuctionQueryResultPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(AuctionQueryContact.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        if(disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void loadData(String q) {

        disposable =  RxUtil.createMtopObservable(mContext,
                            Constants.Mtop.MTOP_MATERIAL_QURTY[0],
                            Constants.Mtop.MTOP_MATERIAL_QURTY[1],
                            "materialName", q, "source", "staple")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        auctionList = DataTransfers.toAuctionVoList(jsonObject);
                        // An empty reply replaces auctionList but leaves showAuctionList as it
                        // was, and the view gets a fixed message instead of data.
                        if (auctionList.size() > 0) {
                            filterAuactionList();
                            mView.initData(showAuctionList);
                        } else {
                            mView.showError("\u6682\u672a\u627e\u5230\u76f8\u5173\u5546\u54c1");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void toggleTaobao() {
        isTaobao = !isTaobao;
        mView.renderTaobao(isTaobao);
        // Refilters from the unchanged full list, so toggling back restores the hidden items
        // without a new request.
        filterAuactionList();
        mView.initData(showAuctionList);
    }

    @Override
    public void toggleTmall() {
        isTmall = !isTmall;
        mView.renderTmall(isTmall);
        filterAuactionList();
        mView.initData(showAuctionList);
    }

    @Override
    public void toggleSelect(boolean isSelect, int position) {
        // The position indexes the filtered list, and the flag is set on the shared AuctionVo, so
        // it also shows in auctionList and survives refiltering.
        AuctionVo auctionVo = showAuctionList.get(position);
        if (auctionVo != null) {
            auctionVo.setSelect(isSelect);
        }
    }



    // ---------------------------private methods -----------------------------

    private void filterAuactionList() {
        // Rebuilt from scratch on each call. Because && binds tighter than ||, an item is skipped
        // only when its own type's flag is off: with isTaobao false and isTmall true, types 0, 1
        // and 2 leave 1 and 2, and any type other than 0 or 1 always passes.
        showAuctionList.clear();
        for (AuctionVo vo : auctionList) {
            // 跳过未选中的店铺类型：0 为淘宝，1 为天猫
            if (!isTaobao && vo.getShopType() == 0 || !isTmall && 1 == vo.getShopType()) {
                continue;
            }
            showAuctionList.add(vo);
        }
    }
}
