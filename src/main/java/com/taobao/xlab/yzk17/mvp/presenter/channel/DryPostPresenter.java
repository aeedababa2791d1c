/*
 * Loads dry-post lists for a category and tag, paging with the rankContent value of the last post
 * as a cursor. refreshData resets the cursor to 0 and replaces the list, and on its first success
 * it also parses and renders the tabs. loadData sends the current cursor and appends the next page
 * to the list built by refreshData, so a successful refresh must come first. dropView disposes
 * both requests.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.TabVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 干货控制器
 */

public class DryPostPresenter implements DryPostContact.Presenter {
    /**
     * Parsed from the first successful refresh only; later refreshes reuse it and never render the
     * tabs again.
     */
    private List<TabVo> mTabList;
    private DryPostContact.View mView;
    private List<DryPostVo> mDryPostList;
    /**
     * Cursor sent as rankContent; 0 asks for the first page, and after each non-empty response it
     * holds the last post's value.
     */
    private int rankContent = 0;
    private Disposable refreshDisposable;
    private Activity mActivity;
    private Disposable loadDisposable;

    public DryPostPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(DryPostContact.View view) {
        mView = view;
    }

    @Override
    public void refreshData(final String category, final String tag) {
        rankContent = 0;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("category", category);
        paramMap.put("tag", tag);
        paramMap.put("rankContent", String.valueOf(rankContent));
        refreshDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_DRY_POST[0], Constants.Mtop.MTOP_CHANNEL_DRY_POST[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The previous list, which the view may still hold, is emptied before a
                        // new list replaces it.
                        if (mDryPostList != null) {
                            mDryPostList.clear();
                        }
                        if (mTabList == null) {
                            mTabList = DataTransfers.toDryTabLst(jsonObject);
                            mView.renderTab(mTabList);
                        }
                        mDryPostList = DataTransfers.toDryPostList(jsonObject);
                        // For one specific category and tag pair, a placeholder post of type 2 is
                        // put at the head of the list; it does not come from the response.
                        if ("塑形学堂".equals(category) && "每日常识".equals(tag)) {
                            DryPostVo dryPostVo = new DryPostVo();
                            dryPostVo.setType(2);
                            mDryPostList.add(0, dryPostVo);
                        }
                        // In that category the three listed tags always render as ended, so no
                        // paging follows. Elsewhere a page of fewer than 10 posts ends the list: 9
                        // posts gives true and 10 gives false.
                        if ("塑形学堂".equals(category) && ("减脂手册".equals(tag) || "每日常识".equals(tag) || "指标解读".equals(tag))) {
                            mView.renderData(mDryPostList, true);
                        } else {
                            mView.renderData(mDryPostList, mDryPostList.size() >= 10 ? false : true);
                        }

                        // When the placeholder was inserted and the response held no posts, the
                        // cursor is taken from the placeholder.
                        if (mDryPostList.size() > 0) {
                            rankContent = mDryPostList.get(mDryPostList.size() - 1).getRankContent();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void loadData(String category, String tag) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("category", category);
        paramMap.put("tag", tag);
        paramMap.put("rankContent", String.valueOf(rankContent));

        loadDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_DRY_POST[0], Constants.Mtop.MTOP_CHANNEL_DRY_POST[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // Example: a page of 4 posts is appended and renders with isEnd true, and
                        // the cursor moves to the fourth post's rankContent.
                        List<DryPostVo> tempList = DataTransfers.toDryPostList(jsonObject);
                        mDryPostList.addAll(tempList);
                        mView.renderData(mDryPostList, tempList.size() < 10);
                        // An empty page leaves the cursor unchanged, so a repeat call asks for the
                        // same page.
                        if (tempList.size() > 0) {
                            rankContent = tempList.get(tempList.size() - 1).getRankContent();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void dropView() {
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
