/*
 * Lists PK detail records in a pull-to-refresh RecyclerView fed by a presenter. initView attaches
 * this view to the presenter and starts a refresh at once. A pull down calls refreshData and a
 * pull up calls loadData. The presenter answers through dealData or dealError, and both end the
 * spinner. The presenter is detached in onDestroy, and the PK button leaves the screen and
 * broadcasts event 65537.
 */
package com.taobao.xlab.yzk17.mvp.view.sport;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomFooter;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.mvp.adapter.PkDetailAdapter;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.sport.PkDetailVo;
import com.taobao.xlab.yzk17.mvp.presenter.sport.PkDetailContact;
import com.taobao.xlab.yzk17.mvp.presenter.sport.PkDetailPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;

import java.util.List;

public class PkDetailActivity extends BaseActivity implements PkDetailContact.View {

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PkDetailContact.Presenter presenter;
    private PkDetailAdapter pkDetailAdapter;

    @Override
    protected void initView() {
        // The presenter gets the application context; this activity reaches it only through
        // takeView and is released again by dropView in onDestroy.
        presenter = new PkDetailPresenter(getApplicationContext());
        presenter.takeView(this);

        pkDetailAdapter = new PkDetailAdapter();
        pkDetailAdapter.setCustomLoadMoreView(new XRefreshCustomFooter(this, true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(pkDetailAdapter);

        xRefreshView.setPinnedTime(100);
        xRefreshView.setPullLoadEnable(true);
        // With auto load-more off, loadData runs only after the user pulls up past the end of the
        // list.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.setScrollBackDuration(100);
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(this, true));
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
        // startRefresh drives the listener's onRefresh, so the first page is requested through the
        // same path as a manual pull.
        xRefreshView.startRefresh();
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.txtViewPk)
    void pkClick() {
        //再挑一个
        finish();
        // Event 65537 is handled by SportMainActivity, which finishes itself and posts event
        // 196617 300 ms later.
        EventBusUtil.sendEvent(new BusEvent<>(65537));
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.sport_pk_detail;
    }

    @Override
    public void dealData(List<PkDetailVo> pkDetailVoList, boolean isLoadComplete) {
        // The list passed in replaces the adapter's content, and both stops are called so the
        // result closes whichever request produced it. setLoadComplete(true) turns off further
        // pull-up loading once the presenter reports no more data.
        pkDetailAdapter.setData(pkDetailVoList);
        xRefreshView.stopLoadMore(true);
        xRefreshView.stopRefresh();
        xRefreshView.setLoadComplete(isLoadComplete);
    }

    @Override
    public void dealError(String msg) {
        // Both stops report failure, and load-complete is left unchanged, so pulling again issues
        // a new request.
        xRefreshView.stopLoadMore(false);
        xRefreshView.stopRefresh(false);
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy complete even when presenter was never assigned.
        if(presenter!=null){
            presenter.dropView();
        }
    }
}
