/*
 * Shows a sport summary: PK wins and totals, a medal count, distance, and one bar per day of step
 * counts. initView attaches the presenter and starts a single refresh whose onRefresh calls
 * loadData. The presenter answers with dealData, which fills every view and then turns
 * pull-to-refresh off, or with dealError, which leaves it on. The screen also listens on the event
 * bus for code 65537, sent from its own PK panel or from PkDetailActivity; it then closes and
 * posts 196617 after a delay.
 */
package com.taobao.xlab.yzk17.mvp.view.sport;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomFooter;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.sport.DayStepVo;
import com.taobao.xlab.yzk17.mvp.entity.sport.SportVo;
import com.taobao.xlab.yzk17.mvp.presenter.sport.SportMainContact;
import com.taobao.xlab.yzk17.mvp.presenter.sport.SportMainPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.BarView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportMainActivity extends BaseActivity implements SportMainContact.View {

    @BindView(R.id.xRefreshView) XRefreshView xRefreshView;
    @BindView(R.id.llContainer) LinearLayout llContainer;

    @BindView(R.id.txtViewPkWinCount) TextView txtViewPkWinCount;
    @BindView(R.id.txtViewPkAllCount) TextView txtViewPkAllCount;
    @BindView(R.id.txtViewMedalCount) TextView txtViewMedalCount;
    @BindView(R.id.txtViewKm) TextView txtViewKm;

    @BindView(R.id.llSteps) LinearLayout llSteps;

    @BindView(R.id.llKmEmpty) LinearLayout llKmEmpty;
    @BindView(R.id.llKmFull) LinearLayout llKmFull;
    @BindView(R.id.llPkEmpty) LinearLayout llPkEmpty;
    @BindView(R.id.llPkFull) LinearLayout llPkFull;

    private SportMainContact.Presenter presenter;
    private LayoutInflater inflater = null;

    @Override
    protected void initView() {
        inflater = LayoutInflater.from(this);
        presenter = new SportMainPresenter(getApplicationContext());
        presenter.takeView(this);
        //下拉刷新不可用时，下拉还能移动head
        xRefreshView.setPullRefreshEnable(true);
        // Load-more is off and onLoadMore below is empty, because this screen has no paged data.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(this, true));
        xRefreshView.setCustomFooterView(new XRefreshCustomFooter(this, true));
        xRefreshView.setPinnedTime(100);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                presenter.loadData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });
        xRefreshView.startRefresh();
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.llPkContainer)
    void pkClick() {
        // The visibility that dealData set on llPkFull serves as the state. When PK history
        // exists, the tap opens PkDetailActivity; otherwise it sends 65537, which this activity
        // receives itself in onEventReceived.
        if(llPkFull.getVisibility()==View.VISIBLE){
            //查看详情
            IRouter.init(this, PkDetailActivity.class).navigate();
        }else{
            //开始一个新的PK
            EventBusUtil.sendEvent(new BusEvent<>(65537));
        }
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.sport_main;
    }

    @Override
    public void dealData(SportVo sportVo) {
        xRefreshView.stopRefresh();
        // After the first successful load, pull-to-refresh is disabled, so the data is fetched
        // once per visit; dealError does not disable it, which leaves a retry possible.
        xRefreshView.setPullRefreshEnable(false);

        llContainer.setVisibility(View.VISIBLE);

        // Each full/empty pair uses complementary conditions, so exactly one panel of the pair
        // shows: a PK count of 0 shows llPkEmpty, and a distance of 0.05 km is under the 0.1
        // threshold and shows llKmEmpty.
        llPkFull.setVisibility(sportVo.getPkAllCount()>0?View.VISIBLE:View.GONE);
        llPkEmpty.setVisibility(sportVo.getPkAllCount()==0?View.VISIBLE:View.GONE);
        llKmFull.setVisibility(sportVo.getDistanceKm()>=0.1?View.VISIBLE:View.GONE);
        llKmEmpty.setVisibility((sportVo.getDistanceKm()<0.1)?View.VISIBLE:View.GONE);

        txtViewPkWinCount.setText(String.valueOf(sportVo.getPkWinCount()));
        txtViewPkAllCount.setText("共"+sportVo.getPkAllCount()+"次");
        txtViewMedalCount.setText(String.valueOf(sportVo.getMedalCount()));
        // The distance is rounded up to whole kilometres, so 2.3 km shows as 3 and 0.1 km as 1.
        txtViewKm.setText(String.valueOf((int) Math.ceil(sportVo.getDistanceKm())));

        // Old bars are removed first, so a repeated dealData does not append a second set.
        llSteps.removeAllViews();
        for (int i=0;i<sportVo.getDayStepVoList().size();i++){
            addStep(sportVo.getDayStepVoList().get(i), sportVo.getMaxStep());
        }
    }

    private void addStep(DayStepVo vo, int maxStep) {
        // Inflating with llSteps as parent but without attaching gives the row the layout params
        // of llSteps; the explicit addView then attaches it.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.sport_step_bar, llSteps, false);
        llSteps.addView(ll);
        BarView bvPercent = (BarView) ll.findViewById(R.id.bv_percent);
        TextView tvDate = (TextView) ll.findViewById(R.id.tv_date);
        TextView tvStep = (TextView) ll.findViewById(R.id.tv_step);

        // Bar height scales the step count to a 48 dp maximum; with maxStep 10000 and 2500 steps
        // it is a quarter of 48 dp, 12 dp in pixels. maxStep of zero gives a bar of height zero. The
        // multiply happens before the divide so integer division does not round small ratios to
        // zero.
        int barHeight = maxStep == 0 ? 0
                : vo.getStep() * CommonUtil.dip2px(YzkApplication.context, 48) / maxStep;

        // Nonzero bars shorter than 6 dp are raised to 6 dp so small counts stay visible. At a
        // density of 3, 48 dp is 144 px, and 100 steps against a maxStep of 10000 gives
        // 100*144/10000 = 1 px, which is raised to 18 px. A zero bar stays zero.
        if (barHeight > 0 && barHeight < CommonUtil.dip2px(YzkApplication.context,
                6)) {
            barHeight = CommonUtil.dip2px(YzkApplication.context,
                    6);
        }
        bvPercent.setValue(barHeight, Color.parseColor("#222222"));
        tvDate.setText(vo.getDateStr());
        tvStep.setText(StringUtil.rmbFormat(vo.getStep()));
    }

    @Override
    public void dealError(String msg) {
        // Only the spinner stops, marked as failed; the views keep whatever they already showed.
        xRefreshView.stopRefresh(false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.dropView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final BusEvent event) {
        if (event == null) {
            return;
        }
        if (65537 == event.getCode()) {
            finish();
            // finish() is only requested here. The follow-up 196617 event is posted 300 ms later
            // on RxJava's computation scheduler, because no scheduler is given, so it is sent off
            // the main thread.
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    EventBus.getDefault().post(new BusEvent<>(196617));
                }
            });
        }
    }
}
