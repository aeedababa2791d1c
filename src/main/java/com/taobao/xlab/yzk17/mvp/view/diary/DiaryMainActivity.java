/*
 * Shows the user's diary list in a RecyclerView inside an XRefreshView and acts as the view for a
 * DiaryMainContact presenter. initView builds the presenter, the adapter and the refresh widget. A
 * pull-down calls presenter.refreshData and a pull-up calls presenter.loadData, and the presenter
 * answers through dealData, dealError or dealEmpty. onResume either opens a diary detail from the
 * intent extras or starts a refresh or cache load. EventBus events carrying a DiaryDetailVo pass
 * updated energy totals back to the presenter.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.adapter.DiaryMainAdapter;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryItemVo;
import com.taobao.xlab.yzk17.mvp.presenter.diary.DiaryMainContact;
import com.taobao.xlab.yzk17.mvp.presenter.diary.DiaryMainPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomFooter;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.mvp.view.photofood2.FoodMainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiaryMainActivity extends BaseActivity implements DiaryMainContact.View {

    @BindView(R.id.xRefreshView) XRefreshView xRefreshView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btnAdd) Button btnAdd;
    private DiaryMainAdapter adapter;
    private DiaryMainContact.Presenter presenter;
    /**
     * Holds the time extra of the last detail opened from onResume. Because it starts empty, an
     * absent time extra (read as "") never triggers navigation, while any other value triggers it
     * once.
     */
    private String lastTime = "";

    @Override
    protected void initView() {
        // The presenter is built with the application context, and takeView hands it this activity
        // to receive the deal callbacks.
        presenter = new DiaryMainPresenter(getApplicationContext());
        presenter.takeView(this);
        //初始化刷新工具
        adapter = new DiaryMainAdapter();
        XRefreshCustomFooter footer =new XRefreshCustomFooter(this);
        footer.setBgColor(getResources().getColor(R.color.yzkWhite));
        // The load-more footer is attached through the adapter, with the same white background as
        // the header.
        adapter.setCustomLoadMoreView(footer);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(100);
        // Pull-up loading is enabled but not automatic: the user has to drag up at the end of the
        // list for onLoadMore to fire.
        xRefreshView.setPullLoadEnable(true);
        //关闭滑到底部时自动加载更多
        xRefreshView.setAutoLoadMore(false);
        //允许RecyclerView上拉加载
        xRefreshView.enableRecyclerViewPullUp(true);
        //设置重新回到顶部的时间
        xRefreshView.setScrollBackDuration(100);
        XRefreshCustomHeader header = new XRefreshCustomHeader(this);
        header.setBgColor(getResources().getColor(R.color.yzkWhite));
        //设置刷新的header，自定义header，切记一定要设置header的宽高参数
        xRefreshView.setCustomHeaderView(header);
        
        // Both gestures only forward to the presenter. The widget stays in its refreshing or
        // loading state until one of the deal methods stops it.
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
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.diary_main;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    
    @Override
    public void dealData(List<DiaryItemVo> diaryItemVoList, boolean isLoadComplete) {
        if (xRefreshView != null){
            btnAdd.setVisibility(View.GONE);
            adapter.setData(diaryItemVoList);
            xRefreshView.stopLoadMore(true);
            xRefreshView.stopRefresh();
            xRefreshView.setLoadComplete(isLoadComplete);
        }
    }

    @Override
    public void dealError(String msg) {
        if(xRefreshView != null) {
            btnAdd.setVisibility(View.GONE);
            xRefreshView.stopLoadMore(false);
            xRefreshView.stopRefresh(false);
        }
    }

    /**
     * With no diaries, the add button is shown as the entry point. Both the load-more state and
     * a pull-down refresh are stopped.
     */
    @Override
    public void dealEmpty() {
        if(xRefreshView != null) {
            btnAdd.setVisibility(View.VISIBLE);
            xRefreshView.stopLoadMore(false);
            xRefreshView.stopRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        if (xRefreshView != null) {
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
        }
        if (presenter != null)
        {
            presenter.dropView();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The same intent is read on every resume, which is why lastTime guards against reopening
        // the detail. Example: with extras writeDate="x" and time="t1", the first resume opens
        // DiaryDetailActivity with CLEAR_TOP and stores t1. A later resume with the same extras
        // finds t1 equal to lastTime and skips the navigation.
        super.onResume();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            String writeDate = bundle.getString("writeDate");
            String time = bundle.getString("time", "");
            if (!TextUtils.isEmpty(writeDate)) {
                if (! lastTime.equals(time)){
                    IRouter.init(this, DiaryDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .put("writeDate", writeDate)
                        .navigate();
                    lastTime = time;
                }
            }
        }
        // If the diary list is already loaded, a refresh starts on the main thread after 100 ms.
        // Otherwise the presenter loads the cached data.
        if (UserLogin.yzkUser.isDiaryLoad()){
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>(){
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        xRefreshView.startRefresh();
                    }
                });
        }
        else {
            presenter.loadCache();
        }
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick({R.id.imgBtnCamera, R.id.btnAdd})
    void cameraClick() {
        // Posts event code 196615 for some other subscriber to handle. btnAdd, which is visible
        // only when the list is empty, uses this same handler.
        EventBus.getDefault().post(new BusEvent<String>(196615));
    }

    @OnClick(R.id.imgBtnWrite)
    void writeClick(){
        // Clears the bitmap held on UserLogin before opening FoodMainActivity.
        UserLogin.bitmap = null;
        IRouter.init(this, FoodMainActivity.class).navigate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (null == event) {
            return;
        }
        if (262145 == event.getCode()) {
            DiaryDetailVo diaryDetailVo = (DiaryDetailVo) event.getData();
            presenter.updateEnergyCost(diaryDetailVo.getWriteDate(), diaryDetailVo.getEnergyCostTotal());
        }
        else if (262150 == event.getCode()) {
            DiaryDetailVo diaryDetailVo = (DiaryDetailVo) event.getData();
            presenter.updateEnergyInput(diaryDetailVo.getWriteDate(), diaryDetailVo.getEnergyInputTotal());
        }
    }
}
