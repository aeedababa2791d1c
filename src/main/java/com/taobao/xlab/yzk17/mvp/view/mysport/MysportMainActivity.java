/*
 * Shows a list of MysportItemVo items in a pull-to-refresh view whose data comes from
 * MysportMainPresenter, which reports back through dealData or dealError. initView wires the
 * presenter, the adapter and the custom header and footer: pull-down calls refreshData and pull-up
 * calls loadData. Each onResume may first forward to MysportDetailActivity when the launching
 * Intent carries a record date, then either refreshes after a short delay or loads cached data,
 * depending on a flag on the logged-in user. An event-bus message with code 65537 closes the
 * screen and relays a follow-up event.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.adapter.MysportMainAdapter;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportItemVo;
import com.taobao.xlab.yzk17.mvp.presenter.mysport.MysportMainContact;
import com.taobao.xlab.yzk17.mvp.presenter.mysport.MysportMainPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomFooter;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MysportMainActivity extends BaseActivity implements MysportMainContact.View {

    // 运动历史的view
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and attached with takeView; onDestroy detaches it with dropView, and the
     * null check there covers a destroy before initView ran.
     */
    private MysportMainContact.Presenter presenter;

    private MysportMainAdapter adapter;

    /**
     * Holds the "time" extra of the last Intent whose detail page was opened, so later onResume
     * calls with the same Intent do not open it again. Starts unset, so an Intent with no "time"
     * extra opens the detail page only once.
     */
    private String lastTime = null;


    @Override
    protected int getContentLayoutId() {
        return R.layout.mysport_main;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initView() {

        // The activity is attached as the presenter's view before any list callback is wired, so
        // pulls and resumes always find a view to report to.
        presenter = new MysportMainPresenter(MysportMainActivity.this);
        presenter.takeView(this);

        adapter = new MysportMainAdapter();

        XRefreshCustomFooter footer = new XRefreshCustomFooter(MysportMainActivity.this);
        footer.setBgColor(getResources().getColor(R.color.mysportBgColor));
        // The footer gets the same background color as the header, so the load-more strip matches
        // the page.
        adapter.setCustomLoadMoreView(footer);

       recyclerView.setHasFixedSize(true);
       recyclerView.setLayoutManager(new LinearLayoutManager(MysportMainActivity.this));
       recyclerView.setAdapter(adapter);

        // 设置刷新
        xRefreshView.setPinnedTime(100);
        xRefreshView.setPullLoadEnable(true);
        // With auto load off, loadData runs only when the user pulls up past the end of the list.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.setScrollBackDuration(100);

        XRefreshCustomHeader header = new XRefreshCustomHeader(MysportMainActivity.this);
        header.setBgColor(getResources().getColor(R.color.mysportBgColor));
        xRefreshView.setCustomHeaderView(header);

        // Both gestures end in dealData or dealError, which stop the matching animation.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                presenter.refreshData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                presenter.loadData();
            }
        });

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 若Intent中带有记录日期，则打开对应的详情页（同一time只打开一次）
     */
    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = this.getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            String recordDateStr = b.getString("recordDateStr");
            String time = b.getString("time", "");
            if (!TextUtils.isEmpty(recordDateStr)) {
                if (!time.equals(lastTime)) {
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a MysportDetailActivity already in the task
                    // by closing the activities above it, instead of stacking another copy.
                    IRouter.init(MysportMainActivity.this, MysportDetailActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .put("recordDateStr", recordDateStr)
                            .navigate();
                    lastTime = time;
                }
            }
        }

        // This runs on every resume, including on return from the detail or add pages. When the
        // flag is set, refreshData runs 100 ms later on the main thread; otherwise loadCache fills
        // the list.
        if (UserLogin.yzkUser.isMysportLoad()) {
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            presenter.refreshData();
                        }
                    });
        } else {
            presenter.loadCache();
        }

    }

    @Override
    protected void onDestroy() {
        // The refresh and load-more animations are stopped before the presenter is detached and
        // before super.onDestroy tears the activity down.
        if (xRefreshView != null) {
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
        }

        if (presenter != null) {
            presenter.dropView();
        }
        super.onDestroy();
    }

    @Override
    public void dealData(List<MysportItemVo> mysportItemList, boolean isComplete) {
        // While xRefreshView is null, nothing is updated, not even the adapter.
        if (xRefreshView != null) {
            adapter.setData(mysportItemList);
            xRefreshView.stopLoadMore(true);
            xRefreshView.stopRefresh();
            // isComplete goes straight to setLoadComplete, so the presenter's flag decides whether
            // the footer keeps offering more items.
            xRefreshView.setLoadComplete(isComplete);
        }
    }

    @Override
    public void dealError(String errorMessage) {
        // 做异常处理
        if (xRefreshView != null) {
            // Passing false ends both refresh and load-more as failed; the adapter keeps the items
            // it already shows.
            xRefreshView.stopLoadMore(false);
            xRefreshView.stopRefresh(false);
        }
    }

    @OnClick(R.id.llBack)
    void backClick() {
        this.finish();
    }

    @OnClick(R.id.imgBtnAdd)
    void addClick() {
        IRouter.init(MysportMainActivity.this, AddSportActivity.class).navigate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent busEvent) {
        // Only code 65537 is handled; every other event is ignored.
        if (busEvent != null && busEvent.getCode() == 65537) {
            MysportMainActivity.this.finish();
            // Without observeOn, the timer fires on RxJava's computation thread, so the 196617
            // event is posted 300 ms later, off the main thread, after finish has been requested.
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    EventBus.getDefault().post(new BusEvent(196617));
                }
            });
        }
    }

}
