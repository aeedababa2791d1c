/*
 * Shows a channel's posts in a pull-to-refresh list and lets the user start a new post for that
 * channel. initView reads the channel id and name from extras, attaches the presenter, and sets up
 * the adapter, list, header and footer; pull-down calls refreshData and pull-up calls loadData,
 * both with channelId. Results return through renderChannel, which replaces the adapter data and
 * ends both refresh states, or through dealError, which ends them as failed. onResume starts a
 * refresh on the first resume and on a later one only when UserLogin.yzkUser.isChannelLoad() is
 * true.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.adapter.ChannelDetailAdapter;
import com.taobao.xlab.yzk17.mvp.adapter.RectDecoration;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.channel.PostVo;
import com.taobao.xlab.yzk17.mvp.presenter.channel.ChannelDetailContact;
import com.taobao.xlab.yzk17.mvp.presenter.channel.ChannelDetailPresenter;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomFooter;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChannelDetailActivity extends BaseActivity implements ChannelDetailContact.View {
    /**
     * Extras keys read in initView; AddPostActivity is opened with its own key instead.
     */
    public static String INTENT_CHANNEL_ID = "channelId";
    public static String INTENT_CHANNEL_NAME = "channelName";

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChannelDetailContact.Presenter presenter;
    private ChannelDetailAdapter adapter;

    private long channelId;

    /**
     * Becomes true after the first automatic refresh, and onResume reads it to decide whether to
     * refresh again.
     */
    private boolean isLoad = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_channel_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // channelId is reused for every presenter call and passed on to AddPostActivity.
        channelId = bundle.getLong(INTENT_CHANNEL_ID);
        String channelName = bundle.getString(INTENT_CHANNEL_NAME);

        txtViewTitle.setText(channelName);

        // The presenter is built with the application context, not the activity.
        presenter = new ChannelDetailPresenter(getApplicationContext());
        presenter.takeView(this);

        adapter = new ChannelDetailAdapter();

        XRefreshCustomFooter footer = new XRefreshCustomFooter(this);
        footer.setBgColor(getResources().getColor(R.color.yzkWhite));
        // The footer goes to the adapter, matching the RecyclerView pull-up mode turned on below.
        adapter.setCustomLoadMoreView(footer);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The 10 dp gap between items is converted to pixels for the decoration.
        recyclerView.addItemDecoration(new RectDecoration(this, CommonUtil.dip2px(this, 10), getResources().getColor(R.color.home_bg)));

        xRefreshView.setPinnedTime(100);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.setScrollBackDuration(100);

        XRefreshCustomHeader header = new XRefreshCustomHeader(this);
        header.setBgColor(getResources().getColor(R.color.yzkWhite));
        xRefreshView.setCustomHeaderView(header);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                presenter.refreshData(channelId);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                presenter.loadData(channelId);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the first resume has isLoad false and refreshes; later resumes return here
        // unless isChannelLoad() is true.
        if (isLoad && !UserLogin.yzkUser.isChannelLoad()) {
            return;
        }

        // startRefresh is delayed by 100 ms, and isLoad is only set once it has actually run.
        Observable
                .timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong){
                        xRefreshView.startRefresh();
                        isLoad = true;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dropView();
        }
    }

    @Override
    public void renderChannel(List<PostVo> postList, boolean isLoadComplete) {
        // Results arriving after xRefreshView has been nulled are dropped.
        if (xRefreshView != null) {
            adapter.setData(postList);
            // The same callback serves both refresh and load-more, so both are stopped;
            // isLoadComplete tells the view whether more pages can be pulled.
            xRefreshView.stopLoadMore(true);
            xRefreshView.stopRefresh();
            xRefreshView.setLoadComplete(isLoadComplete);
        }
    }

    @Override
    public void dealError(String msg) {
        // Passing false ends both refresh states as failed.
        xRefreshView.stopLoadMore(false);
        xRefreshView.stopRefresh(false);
    }

    @OnClick(R.id.llBack)
    void backClick(){
        this.finish();
    }

    @OnClick(R.id.rlPost)
    void addClick() {
        // Passing channelId lets AddPostActivity preselect this channel in its renderChannel.
        IRouter.init(this, AddPostActivity.class).put(AddPostActivity.INTENT_CHANNEL_ID, channelId).navigate();
    }
}
