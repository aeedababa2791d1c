/*
 * Pages through a channel's posts, using the publish time of the last post received as a cursor.
 * loadData sends the cursor when one is held, appends the results to an accumulated list and hands
 * the whole list to the view. refreshData clears the cursor and cancels any request in flight
 * before loading the first page again. Each successful load also clears the user's channel-load
 * flag.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.channel.PostVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 探一探控制器
 */

public class ChannelDetailPresenter implements ChannelDetailContact.Presenter {
    /**
     * Accumulates every page since the last first-page load; it is cleared only when a response
     * arrives while no cursor is set.
     */
    private List<PostVo> mPostList = new ArrayList<>();
    private ChannelDetailContact.View mView;
    private Disposable loadDisposable;
    /**
     * Null or empty means the next request asks for the newest page, with no maxTimeStr sent.
     */
    private String nextDate = null;
    private Context mContext;
    /**
     * Requested page size; a page shorter than this tells the view the end was reached.
     */
    private int pageSize = 10;

    public ChannelDetailPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void takeView(ChannelDetailContact.View view) {
        mView = view;
    }

    @Override
    public void loadData(long channelId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("channelId", String.valueOf(channelId));
        paramMap.put("flowPosts", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(nextDate)) {
            paramMap.put("maxTimeStr", nextDate);
        }
        loadDisposable = RxUtil.createMtopObservable(mContext, Constants.Mtop.MTOP_CHANNEL_DETAIL[0], Constants.Mtop.MTOP_CHANNEL_DETAIL[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        List<PostVo> tempList = DataTransfers.toPostVoList(jsonObject);
                        // The check is made when the response arrives, so a first-page response
                        // replaces the list rather than adding to it.
                        if (TextUtils.isEmpty(nextDate)) {
                            mPostList.clear();
                        }
                        mPostList.addAll(tempList);
                        if (tempList.size() > 0) {
                            // An empty page leaves the cursor unchanged, so the next call asks for
                            // the same range again.
                            nextDate = tempList.get(tempList.size() - 1).getPublishTime();
                        }
                        // Example: with pageSize 10, a page of 7 posts renders with isEnd true; a
                        // page of exactly 10 renders false even if nothing follows.
                        mView.renderChannel(mPostList, tempList.size() < pageSize);
                        UserLogin.yzkUser.setChannelLoad(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void refreshData(long channelId) {
        nextDate = null;
        // Disposing first keeps a response from the earlier request from reaching the view or
        // moving the reset cursor.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadData(channelId);
    }


    @Override
    public void dropView() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
