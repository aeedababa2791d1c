/*
 * Shows the fashion picture grid of an item card. fill reads the fashionComments array from the
 * item's JSON message and puts up to nine entries into a three-column staggered grid. It also
 * computes picsHeight, the height of the grid's rows. The grid starts expanded or collapsed
 * according to the item's showFashion flag, and tapping the show area sets the flag and expands
 * the grid with a height animation that reads picsHeight. refreshFashionData must therefore run
 * before a tap for the animation to reach the right height.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.adapter.HangjiaFashionAdapter;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FashionHolder extends BaseModuleHodler {

    private static final String TAG = "FashionHolder";

    @BindView(R.id.rl_show) RelativeLayout rlShow;
    @BindView(R.id.ib_show) ImageView ibShow;
    @BindView(R.id.rl_pics) RelativeLayout rlPics;
    @BindView(R.id.rv_pics) RecyclerView rvPics;

    /**
     * Pixel height of the grid's rows, set by refreshFashionData and 0 until then.
     */
    private int picsHeight = 0;
    private HangjiaFashionAdapter adapter;

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    @Override
    public void fill(final DefaultItem defaultItem) {

        final Context mContext = view.getContext();

        try {
            JSONObject jsonObject = new JSONObject(defaultItem.getMsg());
            String fashionComments = jsonObject.optString("fashionComments", "[]");

            // Each fill builds a new adapter and layout manager, both with three columns, and
            // refreshFashionData writes into this adapter, so it must be assigned first.
            adapter = new HangjiaFashionAdapter(mContext, 3);
            rvPics.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            rvPics.setAdapter(adapter);

            refreshFashionData(fashionComments);

            // showFashion lives on the item, so a grid that was expanded stays expanded when the
            // card is filled again.
            if (defaultItem.isShowFashion()) {
                rlPics.setVisibility(View.VISIBLE);
                ibShow.setVisibility(View.GONE);
            } else {
                rlPics.setVisibility(View.GONE);
                ibShow.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Subscribed outside the try, so the tap still works even when the message failed to
        // parse; taps within 500 ms of the last accepted one are dropped.
        RxView.clicks(rlShow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Setting the flag first makes later fills show the grid directly instead
                        // of the show button.
                        defaultItem.setShowFashion(true);
                        ibShow.setVisibility(View.GONE);
                        rlPics.setVisibility(View.VISIBLE);
                        // Grows rlPics from 0 to picsHeight plus an extra 18dp over 300 ms.
                        AnimateUtil.addHeightAnimate(
                                rlPics,
                                0,
                                picsHeight + CommonUtil.dip2px(mContext, 18),
                                300,
                                null);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void refreshFashionData(String fashionComments) {
        // The width left for three columns is the screen width minus 55dp, and the row height is
        // taken as one column's width.
        int size = CommonUtil.getScreenWidth(YzkApplication.context) - CommonUtil.dip2px(YzkApplication.context, 55);
        int picHeight = size / 3;
        try {
            JSONArray jsonArray = new JSONArray(fashionComments);
            int length = jsonArray.length();
            // The row count is the length divided by 3 and rounded up, capped at three rows, with
            // zero entries still reserving one; for example, if 915px of width remain, picHeight
            // is 305, and five entries give two rows, or 610px.
            if (length <= 3) {
                picsHeight = picHeight;
            } else if (length <= 6) {
                picsHeight = picHeight * 2;
            } else {
                picsHeight = picHeight * 3;
            }
            List<String> fashionCommentsList = new ArrayList<>();
            // Takes at most nine entries, which matches the three-row cap, and stores each one as
            // its JSON text.
            for (int i = 0; i < 9 && i < length; i++) {
                fashionCommentsList.add(jsonArray.get(i).toString());
            }
            adapter.replaceAll(fashionCommentsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
