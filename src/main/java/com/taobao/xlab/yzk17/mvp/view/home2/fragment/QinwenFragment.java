/*
 * Hosts a collapsing home screen whose header fades into a toolbar and whose body is a stack of
 * card containers, each filled by its own holder. initView sets up the toolbar, creates the
 * presenter, inflates each card into its FrameLayout, and wires the scroll fade and
 * pull-to-refresh. loadData starts a refresh that asks the presenter for every section. The
 * presenter answers through the render methods, and each one hands its value object to the
 * matching holder; renderSense also fills the header and ends the refresh. The cached senseVo ties
 * together the header extend button, the scroll fade and the click handlers, while bus events
 * toggle the offline indicators.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.conversation.YWConversation;
import com.bumptech.glide.Glide;
import com.dalnotro.netmonitorlibrary.netStateLib.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseFragment;
import com.taobao.xlab.yzk17.mvp.entity.home.KitchenVo;
import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.CalorieVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ChannelVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ClockVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.SportBrandVo;
import com.taobao.xlab.yzk17.mvp.presenter.home2.QinwenContact;
import com.taobao.xlab.yzk17.mvp.presenter.home2.QinwenPresenter;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home.HomeSearchActivity;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.CalorieHolder;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.ChannelHolder;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.ClockInHolder;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.MaterialHolder;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.SenseHolder;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.SportBrandHolder;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.SportHintHolder;
import com.taobao.xlab.yzk17.mvp.view.home2.viewholder.WeatherHolder;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;

import java.util.ArrayList;

import me.shihao.library.XStatusBarHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view and as the sense card's listener, so SenseHolder can report a
 * finished collect back here.
 */
public class QinwenFragment extends BaseFragment implements QinwenContact.View,
        SenseHolder.SenseListener {
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.imgBtnSearch)
    ImageButton imgBtnSearch;
    @BindView(R.id.txtViewSenseTip)
    TextView txtViewSenseTip;
    @BindView(R.id.txtViewSenseTitle)
    TextView txtViewSenseTitle;
    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.imgBtnExtend)
    ImageButton imgBtnExtend;
    @BindView(R.id.vShadow)
    View vShadow;

    /**
     * Empty containers that initView fills with each card's layout; the holders keep the inflated
     * views.
     */
    @BindView(R.id.frameLayoutSense)
    FrameLayout frameLayoutSense;
    @BindView(R.id.frameLayoutChannel)
    FrameLayout frameLayoutChannel;
    @BindView(R.id.frameLayoutCalorie)
    FrameLayout frameLayoutCalorie;
    @BindView(R.id.frameLayoutClockIn)
    FrameLayout frameLayoutClockIn;
    @BindView(R.id.frameLayoutSportHint)
    FrameLayout frameLayoutSportHint;
    @BindView(R.id.frameLayoutMaterial)
    FrameLayout frameLayoutMaterial;
    @BindView(R.id.frameLayoutSportBrand)
    FrameLayout frameLayoutSportBrand;
    @BindView(R.id.frameLayoutWeather)
    FrameLayout frameLayoutWeather;

    /**
     * Drives the whole reload: its refresh callback fires every section load, and only renderSense
     * or renderError end the spinner.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Offline indicators, set from the network state in initView and updated later by bus events.
     */
    @BindView(R.id.imgViewUnlink)
    ImageView imgViewUnlink;
    @BindView(R.id.llUnlink)
    LinearLayout llUnlink;
    @BindView(R.id.txtViewNet)
    TextView txtViewNet;

    /**
     * Created in initView with this fragment as its view; every render callback comes from it.
     */
    private QinwenContact.Presenter presenter;

    /**
     * Each holder owns one card's inflated layout and is released in onDestroy.
     */
    private SenseHolder senseHolder;
    private ChannelHolder channelHolder;
    private CalorieHolder calorieHolder;
    private ClockInHolder clockInHolder;
    private SportHintHolder sportHintHolder;
    private MaterialHolder materialHolder;
    private SportBrandHolder sportBrandHolder;
    private WeatherHolder weatherHolder;

    /**
     * Last value passed to renderSense, null until the first one arrives, so the scroll fade and
     * extendClick check it before reading isCollect.
     */
    private SenseVo senseVo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home2_qinwen;
    }

    @Override
    protected void initView() {
        // Initial offline state: both views are shown only if the network is unavailable when the
        // view is built; later changes arrive through onEventReceived.
        txtViewNet.setVisibility(NetUtils.isNetworkAvailable(mActivity)?View.GONE:View.VISIBLE);
        llUnlink.setVisibility(!NetUtils.isNetworkAvailable(mActivity)?View.VISIBLE:View.GONE);
        // Lays the content under the status bar, then pads the toolbar so its content sits below
        // the status bar.
        XStatusBarHelper.immersiveStatusBar(mActivity);
        XStatusBarHelper.setHeightAndPadding(mActivity, toolbar);
        ((AppCompatActivity) mActivity).setSupportActionBar(toolbar);
        ((AppCompatActivity) mActivity).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Must exist before the refresh listener below can run, since onRefresh calls it directly.
        presenter = new QinwenPresenter(mActivity);
        presenter.takeView(this);

        // The sense card also gets this fragment as its listener, so onCollect can reveal the
        // extend button.
        senseHolder = new SenseHolder();
        senseHolder.addSubviewById(frameLayoutSense, R.layout.home2_qinwen_sense, mActivity);
        senseHolder.setSenseListener(this);

        channelHolder = new ChannelHolder();
        channelHolder.addSubviewById(frameLayoutChannel, R.layout.home2_qinwen_channel, mActivity);
        calorieHolder = new CalorieHolder();
        calorieHolder.addSubviewById(frameLayoutCalorie, R.layout.home2_qinwen_calorie, mActivity);
        clockInHolder = new ClockInHolder();
        clockInHolder.addSubviewById(frameLayoutClockIn, R.layout.home2_qinwen_clock_in, mActivity);
        sportHintHolder = new SportHintHolder();
        sportHintHolder.addSubviewById(frameLayoutSportHint, R.layout.home2_qinwen_sport_hint,
                mActivity);
        materialHolder = new MaterialHolder();
        materialHolder.addSubviewById(frameLayoutMaterial, R.layout.home2_qinwen_material,
                mActivity);
        weatherHolder = new WeatherHolder();
        weatherHolder.addSubviewById(frameLayoutWeather, R.layout.home2_qinwen_weather, mActivity);


        // Fade between the expanded header and the collapsed toolbar as the app bar scrolls
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // p is the collapsed fraction, 0 when fully expanded and 1 when fully collapsed;
                // verticalOffset is zero or negative, hence the abs.
                float total = appBarLayout.getTotalScrollRange() * 1.0f;
                float p = Math.abs(verticalOffset) / total;
                // Past halfway the toolbar items fade in over the second half. For example, a
                // total of 400 and an offset of -300 give p 0.75 and alpha (0.75-0.5)*2 = 0.5. The
                // header items are zeroed and set GONE so they cannot take taps.
                if (p > 0.5) {
                    txtViewTitle.setAlpha((p - 0.5f) * 2);
                    txtViewNet.setAlpha((p - 0.5f) * 2);
                    imgBtnSearch.setAlpha((p - 0.5f) * 2);

                    txtViewSenseTip.setAlpha(0);
                    txtViewSenseTitle.setAlpha(0);
                    rlSearch.setAlpha(0);
                    imgViewUnlink.setAlpha(0);
                    imgBtnExtend.setAlpha(0);
                    vShadow.setAlpha(0);

                    rlSearch.setVisibility(View.GONE);
                    imgBtnExtend.setVisibility(View.GONE);
                    vShadow.setVisibility(View.GONE);
                    imgViewUnlink.setVisibility(View.GONE);
                } else {
                    txtViewTitle.setAlpha(0);
                    txtViewNet.setAlpha(0);
                    imgBtnSearch.setAlpha(0);

                    txtViewSenseTip.setAlpha(1 - (p * 2));
                    txtViewSenseTitle.setAlpha(1 - (p * 2));
                    // The search bar and unlink icon are capped at 0.8; for example, p 0.05 gives
                    // 0.9, which is drawn as 0.8.
                    float searchAlpha = (1 - (p * 2));
                    rlSearch.setAlpha(searchAlpha > 0.8 ? 0.8f : searchAlpha);
                    imgViewUnlink.setAlpha(searchAlpha > 0.8 ? 0.8f : searchAlpha);
                    imgBtnExtend.setAlpha(searchAlpha);
                    vShadow.setAlpha(searchAlpha);

                    rlSearch.setVisibility(View.VISIBLE);
                    imgViewUnlink.setVisibility(View.VISIBLE);
                    // The extend button comes back only for collected sense data; otherwise the
                    // visibility set by renderSense or extendClick is kept.
                    if (senseVo != null && senseVo.isCollect()) {
                        imgBtnExtend.setVisibility(View.VISIBLE);
                    }
                    vShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        // Load more is turned off, so only a pull-down refresh reloads the page.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each load runs on its own. The sense reply or an error ends the refresh, so
                // other sections may still arrive after the spinner stops.
                presenter.loadSense();
                presenter.loadChannel();
                presenter.loadCalorie();
                presenter.loadClock();
                presenter.loadSportHint();
                presenter.loadMaterial();
                // Unread chat messages are checked locally rather than through the presenter.
                loadMsg();
                presenter.loadUnRead();
            }
        });

    }

    @Override
    protected boolean shouldLoad() {
        // Gates loadData on key 1001 with the given interval; onDestroy releases the key.
        return AntiClickUtil.check(1001, 600000);
    }

    @Override
    protected void loadData() {
        // Starts a refresh from code, which runs the onRefresh listener above and shows the header
        // spinner.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks skip any holder that was never created.
        if (senseHolder != null) {
            senseHolder.destroy();
        }
        if (channelHolder != null) {
            channelHolder.destroy();
        }
        if (calorieHolder != null) {
            calorieHolder.destroy();
        }
        if (clockInHolder != null) {
            clockInHolder.destroy();
        }
        if (sportHintHolder != null) {
            sportHintHolder.destroy();
        }
        if (materialHolder != null) {
            materialHolder.destroy();
        }
        if (sportBrandHolder != null) {
            sportBrandHolder.destroy();
        }
        if (weatherHolder != null) {
            weatherHolder.destroy();
        }
        // Releases the 1001 key used by shouldLoad.
        AntiClickUtil.remove(1001);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to bus registration, so onEventReceived receives the network events.
        return true;
    }

    @Override
    public void renderSense(SenseVo senseVo) {
        // A successful sense load ends the pull-to-refresh for the whole page.
        refreshLayout.finishRefresh();

        this.senseVo = senseVo;
        // The header extend button follows the collected flag. The title and image fill the
        // expanded header, and the card gets the full object.
        imgBtnExtend.setVisibility(senseVo.isCollect() ? View.VISIBLE : View.GONE);
        txtViewSenseTitle.setText(senseVo.getTitle());
        Glide.with(mActivity).load(senseVo.getImageUrl()).into(imgViewPic);
        senseHolder.renderView(senseVo);
    }

    @Override
    public void renderChannel(ChannelVo channelVo) {
        channelHolder.renderView(channelVo);
    }

    @Override
    public void renderCalorie(CalorieVo calorieVo) {
        calorieHolder.renderView(calorieVo);
    }

    @Override
    public void renderClock(ClockVo clockVo) {
        clockInHolder.renderView(clockVo);
    }

    @Override
    public void renderSportHint(WeatherVo weatherVo) {
        sportHintHolder.renderView(weatherVo);
    }

    @Override
    public void renderMaterial(KitchenVo kitchenVo) {
        materialHolder.renderView(kitchenVo);
    }

    @Override
    public void renderSportBrand(SportBrandVo sportBrandVo) {
        sportBrandHolder.renderView(sportBrandVo);
    }

    @Override
    public void renderWeather(WeatherVo weatherVo) {
        weatherHolder.renderView(weatherVo);
    }

    @Override
    public void renderError(String msg) {
        // Ends the refresh as failed; msg is not shown.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onCollect() {
        // Called by SenseHolder after a collect, so the extend button appears without a reload.
        imgBtnExtend.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.imgBtnSearch, R.id.rlSearch})
    void searchClick() {
        // Reached from both the toolbar icon and the header search bar. It does nothing when
        // isBlackUser is true; otherwise it opens search without a transition animation.
        if (!UserLogin.yzkUser.isBlackUser())
            IRouter.init(mActivity, HomeSearchActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).navigate();
    }

    @OnClick({R.id.imgBtnExtend, R.id.txtViewSenseTip, R.id.txtViewSenseTitle})
    void extendClick() {
        // Taps on the header tip, title or button are ignored until sense data arrives. Collected
        // data expands the card and hides the button; uncollected data asks the card to collect,
        // after which onCollect shows the button.
        if (senseVo != null) {
            if (senseVo.isCollect()) {
                imgBtnExtend.setVisibility(View.GONE);
                senseHolder.extend();
            } else {
                senseHolder.collect();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event != null) {
            // network lost / network restored
            if (196610 == event.getCode()) {
                // Both offline views follow these events, matching the check in initView.
                txtViewNet.setVisibility(View.VISIBLE);
                llUnlink.setVisibility(View.VISIBLE);
            } else if (196611 == event.getCode()) {
                txtViewNet.setVisibility(View.GONE);
                llUnlink.setVisibility(View.GONE);
            }
        }
    }

    public void loadMsg() {
        // Posts a bus event with code 196613 and value 3 only when at least one conversation is
        // unread; nothing is sent when there are none.
        ArrayList<YWConversation> conversations = YWSampleHelper.getInstance().getUnreadConversationList();
        if(conversations.size()>0){
            EventBusUtil.sendEvent(new BusEvent(196613,  3));
        }
    }
}
