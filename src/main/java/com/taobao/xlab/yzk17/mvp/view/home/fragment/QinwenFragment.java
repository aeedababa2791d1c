/*
 * Builds a home screen of stacked sections, each filled by a holder that inflates its own layout
 * into a container and later renders one result object. initView must run first: it creates the
 * presenter, attaches the fragment as its view and sets up the holders. A pull-to-refresh or
 * loadData then asks the presenter for kitchen, diary, weather, gym and sense data, and the
 * presenter calls the matching render method back. Event bus codes trigger single reloads, toggle
 * the offline banner or open a bottom action sheet, and onDestroy releases the holders and the
 * throttle key.
 */
package com.taobao.xlab.yzk17.mvp.view.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.conversation.YWConversation;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.dalnotro.netmonitorlibrary.netStateLib.NetUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseFragment;
import com.taobao.xlab.yzk17.mvp.entity.home.DiaryVo;
import com.taobao.xlab.yzk17.mvp.entity.home.GymVo;
import com.taobao.xlab.yzk17.mvp.entity.home.KitchenVo;
import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;
import com.taobao.xlab.yzk17.mvp.presenter.home.QinwenContact;
import com.taobao.xlab.yzk17.mvp.presenter.home.QinwenPresenter;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.HomeSearchActivity;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.DiaryHolder;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.KitchenHolder;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.MsgHolder;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.MySportHolder;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.SenseHolder;
import com.taobao.xlab.yzk17.mvp.view.home.viewholder.SportHolder;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.mvp.view.photofood2.FoodMainActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 亲问
 */
public class QinwenFragment extends BaseFragment implements QinwenContact.View {
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @BindView(R.id.scrollView)
    XScrollView scrollView;

    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    //感知
    @BindView(R.id.llSense)
    LinearLayout llSense;

    //消息
    @BindView(R.id.llMsg)
    LinearLayout llMsg;

    //今日小厨
    @BindView(R.id.llKitchen)
    LinearLayout llKitchen;

    //我的健身房
    @BindView(R.id.llGym)
    LinearLayout llGym;

    //今日观察
    @BindView(R.id.llDiary)
    LinearLayout llDiary;

    //有氧运动
    @BindView(R.id.llWeather)
    LinearLayout llWeather;

    //网络显示
    @BindView(R.id.txtViewNet)
    TextView txtViewNet;

    /**
     * Created in initView; the render callbacks and the event handler use it without a null check,
     * so they assume initView has run.
     */
    private QinwenContact.Presenter presenter;
    private SenseHolder senseHolder;
    private MsgHolder msgHolder;
    private KitchenHolder kitchenHolder;
    private DiaryHolder diaryHolder;
    private SportHolder sportHolder;
    private MySportHolder mySportHolder;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_qinwen;
    }

    /**
     * Every holder must exist before any render callback arrives, because each render method calls
     * its holder without a null check.
     */
    @Override
    protected void initView() {
        presenter = new QinwenPresenter(mActivity);
        presenter.takeView(this);

        //消息
        msgHolder = new MsgHolder();
        msgHolder.addSubviewById(llMsg, R.layout.home_qinwen_msg, mActivity);

        //今日感受
        senseHolder = new SenseHolder();
        senseHolder.addSubviewById(llSense, R.layout.home_qinwen_sense, mActivity);

        //今日小厨
        kitchenHolder = new KitchenHolder();
        kitchenHolder.addSubviewById(llKitchen, R.layout.home_qinwen_kitchen, mActivity);

        //今日观察
        diaryHolder = new DiaryHolder();
        diaryHolder.addSubviewById(llDiary, R.layout.home_qinwen_diary, mActivity);

        //今日有氧-天气
        sportHolder = new SportHolder();
        sportHolder.addSubviewById(llWeather, R.layout.home_qinwen_sport, mActivity);

        //今日健身房
        mySportHolder = new MySportHolder();
        mySportHolder.addSubviewById(llGym, R.layout.home_qinwen_mysport, mActivity);


        // Only pull-down refresh is enabled; pull-up loading stays off and onLoadMore below is
        // left empty.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);

        // A custom header with the white background colour replaces the library's default header.
        XRefreshCustomHeader header = new XRefreshCustomHeader(mActivity.getApplicationContext());
        header.setBgColor(getResources().getColor(R.color.yzkWhite));
        xRefreshView.setCustomHeaderView(header);// add the customize header

        //设置 固定时间
        xRefreshView.setPinnedTime(100);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh reloads five sections but not messages, which load only on the 196612
                // event. No load here stops the spinner itself; that happens in renderKitchen or
                // renderError.
                presenter.loadKitchen();
                presenter.loadDiary();
                presenter.loadWeather();
                presenter.loadGym();
                presenter.loadSense();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });

        // Sets the banner once from current connectivity: hidden when a network is available,
        // shown otherwise; the network events in onEventReceived keep it current afterwards.
        txtViewNet.setVisibility(NetUtils.isNetworkAvailable(mActivity) ? View.GONE : View.VISIBLE);

    }

    /**
     * Positions 0, 1 and 2 in showBottomDialog match these labels in order, so reordering the
     * array changes which action each row runs.
     */
    private static final String[] MENU_ITEMS = {"拍美食", "扫一扫", "手动记录"};

    /**
     * Builds and shows a full-width, untitled action sheet with mView passed in, then attaches the
     * item listener; every choice dismisses the dialog before acting.
     */
    private void showBottomDialog() {
        // 更多菜单
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), MENU_ITEMS, mView);
        dialog.itemTextColor(Color.parseColor("#333333"))
                .cornerRadius(0)
                .widthScale(1.0F)
                .cancelText(Color.parseColor("#333333"))
                .dividerHeight(0.5F)
                .lvBgColor(Color.parseColor("#ffffff"))
                .isTitleShow(false)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) { // 拍美食
                    // The first two choices only post an event code for some other subscriber to
                    // act on; the third navigates directly.
                    EventBus.getDefault().post(new BusEvent<>(196615));
                } else if (position == 1) { //扫一扫
                    EventBus.getDefault().post(new BusEvent<>(196616));
                } else if (position == 2) { //手动记录
                    // Clears the static UserLogin.bitmap before opening FoodMainActivity for
                    // manual entry.
                    UserLogin.bitmap = null;
                    IRouter.init(getActivity(), FoodMainActivity.class).navigate();
                }
            }
        });
    }

    @Override
    protected boolean shouldLoad() {
        // Passes key 1001 and a window of 10 * 60 * 1000 = 600000 ms, that is ten minutes, to
        // AntiClickUtil; onDestroy removes the same key.
        return AntiClickUtil.check(1001, 10 * 60 * 1000);
    }

    @Override
    protected void loadData() {
        // Starting the refresh from code drives the same onRefresh listener as a pull, so both
        // paths share one set of loads.
        xRefreshView.startRefresh();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this fragment into the base class's event bus handling, which
        // onEventReceived relies on.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The holder fields stay null if initView never ran, hence a null check before each
        // destroy.
        if (kitchenHolder != null) {
            kitchenHolder.destroy();
        }

        if (diaryHolder != null) {
            diaryHolder.destroy();
        }

        if (mySportHolder != null) {
            mySportHolder.destroy();
        }

        if (senseHolder != null) {
            senseHolder.destroy();
        }

        if (sportHolder != null) {
            sportHolder.destroy();
        }

        // Releases the throttle key 1001 used by shouldLoad.
        AntiClickUtil.remove(1001);
    }

    @Override
    public void renderKitchen(KitchenVo kitchenVo) {
        //停止刷新
        xRefreshView.stopRefresh();
        kitchenHolder.renderView(kitchenVo);
    }

    @Override
    public void renderDiary(DiaryVo diaryVo) {
        diaryHolder.renderView(diaryVo);
    }

    @Override
    public void renderMsg(ArrayList<YWConversation> yWConversations) {
        msgHolder.renderView(yWConversations);
    }

    @Override
    public void renderWeather(WeatherVo weatherVo) {
        sportHolder.renderView(weatherVo);
    }

    @Override
    public void renderGym(GymVo gymVo) {
        mySportHolder.renderView(gymVo);
    }

    @Override
    public void renderSense(SenseVo senseVo) {
        senseHolder.renderView(senseVo);
    }

    @Override
    public void renderError(String error) {
        // stopRefresh(false) ends the spinner as an unsuccessful refresh.
        xRefreshView.stopRefresh(false);
    }

    /**
     * Delivered on the main thread, so the handlers below may change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event == null) {
            return;
        }

        // Each code maps to one action; a code not listed here is ignored.
        if (196609 == event.getCode()) { //今日小厨
            presenter.loadKitchen();
        } else if (196610 == event.getCode()) { //网络断开
            txtViewNet.setVisibility(View.VISIBLE);
        } else if (196611 == event.getCode()) { //网络恢复
            txtViewNet.setVisibility(View.GONE);
        } else if (196612 == event.getCode()) { //消息
            presenter.loadMsg();
        } else if (196625 == event.getCode()) { //今日感受
            presenter.loadSense();
        } else if (196627 == event.getCode()) { //弹出对话框
            showBottomDialog();
        }
    }

    @OnClick(R.id.rlSearch)
    void searchClick() {
        // FLAG_ACTIVITY_NO_ANIMATION opens the search screen without a transition animation.
        IRouter.init(mActivity, HomeSearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).navigate();
    }

}
