/*
 * Shows the detail page for one diary day: energy input, cost, basal and balance, the
 * fat/protein/carbohydrate split with a pie chart, nutrition notes, trend tips, fat sub-types and
 * per-meal diary items. The diary date comes from the launching intent, and a pull-to-refresh
 * started in initView asks the presenter to load that day. The presenter answers through dealData,
 * which rebuilds every dynamic list from the returned value object. Adjustment screens report back
 * over EventBus; onEventReceived patches the presenter's cached object, recomputes the balance and
 * calls dealData again. Diary items can be shared to WeChat through a share dialog and the share
 * framework.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.shareframework.IShareFramework;
import com.alibaba.android.shareframework.ShareFrameworkService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.painichi.ShareDialog;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatSharePlugin;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatTimelineSharePlugin;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.CategoryVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailItemVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailMaterialVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailVo;
import com.taobao.xlab.yzk17.mvp.presenter.diary.DiaryDetailContact;
import com.taobao.xlab.yzk17.mvp.presenter.diary.DiaryDetailPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.diary.ViewHolder.DiaryDetailItemHolder;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.PieChartView;
import com.taobao.xlab.yzk17.mvp.view.home.widget.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.mvp.view.photofood2.FoodMainActivity;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiaryDetailActivity extends BaseActivity implements DiaryDetailContact.View, ShareDialog.ShareLinstener,
        DiaryDetailItemHolder.ShareListener {

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;

    @BindView(R.id.btnAdjust)
    Button btnAdjust;

    @BindView(R.id.txtViewBalance)
    TextView txtViewBalance;

    @BindView(R.id.txtViewInput)
    TextView txtViewInput;

    @BindView(R.id.txtViewCost)
    TextView txtViewCost;

    @BindView(R.id.txtViewBasic)
    TextView txtViewBasic;

    @BindView(R.id.llKinds)
    LinearLayout llKinds;

    @BindView(R.id.txtViewFat)
    TextView txtViewFat;

    @BindView(R.id.txtViewFatKcal)
    TextView txtViewFatKcal;

    @BindView(R.id.txtViewProtein)
    TextView txtViewProtein;

    @BindView(R.id.txtViewProteinKcal)
    TextView txtViewProteinKcal;

    @BindView(R.id.txtViewCho)
    TextView txtViewCho;

    @BindView(R.id.txtViewChoKcal)
    TextView txtViewChoKcal;

    @BindView(R.id.energyChartView)
    PieChartView energyChartView;

    @BindView(R.id.txtViewKcalAll)
    TextView txtViewKcalAll;

    @BindView(R.id.llBalance)
    LinearLayout llBalance;

    @BindView(R.id.llTrendBox)
    LinearLayout llTrendBox;

    @BindView(R.id.llTrend)
    LinearLayout llTrend;

    @BindView(R.id.llFatSubs)
    LinearLayout llFatSubs;

    @BindView(R.id.llDiary)
    LinearLayout llDiary;

    @BindView(R.id.imgBtnAdjustBasic)
    ImageButton imgBtnAdjustBasic;

    @BindView(R.id.rlAdjustBasic)
    RelativeLayout rlAdjustBasic;

    /**
     * Created in initView and detached in onDestroy; its cached DiaryDetailVo feeds the click
     * handlers and the event handler.
     */
    private DiaryDetailContact.Presenter presenter;

    /**
     * Read from the intent extras and passed to every loadData call.
     */
    private String writeDate;

    private ShareDialog shareDialog;
    private IShareFramework mShareFramework;
    private List<SharePluginInfo> pluginInfoList;

    /**
     * newBitmap, id and comment are set by onShare(Bitmap, String, String) and read later by
     * share() once the user picks a target in the dialog.
     */
    private Bitmap newBitmap = null;
    private String id, comment;

    /**
     * Set to true by dealData when the loaded date is today; adjustBasicClick only navigates while
     * it is true.
     */
    private boolean isToday = false;

    @Override
    protected void initView() {
        // The launching intent must carry extras with a "writeDate" string, or getExtras() returns
        // null and this line throws.
        Intent intent = getIntent();
        writeDate = intent.getExtras().getString("writeDate");

        presenter = new DiaryDetailPresenter(getApplicationContext());
        presenter.takeView(this);

        // init refresh
        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down refresh is used; load-more stays off, and onLoadMore below is left empty
        // to match.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPinnedTime(100);

        XRefreshCustomHeader header = new XRefreshCustomHeader(this);
        header.setBgColor(getResources().getColor(R.color.yzkWhite));
        xRefreshView.setCustomHeaderView(header);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // Each pull-down reloads the same date; the result arrives in dealData or
                // dealError.
                presenter.loadData(writeDate);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

        });

        // Starts the first load right away, which calls onRefresh above and so presenter.loadData.
        xRefreshView.startRefresh();

        initShare();
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.diary_detail;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers this activity with EventBus so onEventReceived gets the results sent back by
        // the adjustment screens.
        return true;
    }

    @Override
    public void dealData(DiaryDetailVo diaryDetailVo) {
        // Skips all work once the bound views are gone, so a late presenter callback cannot touch
        // a torn-down layout.
        if (xRefreshView != null) {
            llContent.setVisibility(View.VISIBLE);

            // Today shows the today label and the adjust controls; other days hide them and use
            // the default energy background, with yesterday getting its own label and older dates
            // a Chinese-formatted date.
            if (DateUtil.getNowDate().equals(diaryDetailVo.getWriteDate())) {
                txtViewTitle.setText("今天");
                btnAdjust.setVisibility(View.VISIBLE);
                imgBtnAdjustBasic.setVisibility(View.VISIBLE);
                isToday = true;
            } else {
                btnAdjust.setVisibility(View.GONE);
                imgBtnAdjustBasic.setVisibility(View.GONE);
                rlAdjustBasic.setBackgroundResource(R.drawable.diary_energy_bg_default);

                if (DateUtil.getYesterDate().equals(diaryDetailVo.getWriteDate())) {
                    txtViewTitle.setText("昨天");
                } else {
                    txtViewTitle.setText(DateUtil.parseDateToCn(diaryDetailVo.getWriteDate()));
                }
            }

            txtViewBalance.setText(diaryDetailVo.getEnergyBalance() + "kcal");
            txtViewInput.setText(String.valueOf(diaryDetailVo.getEnergyInputTotal()));
            txtViewCost.setText(String.valueOf(diaryDetailVo.getEnergyCostTotal()));
            txtViewBasic.setText(String.valueOf(diaryDetailVo.getEnergyBasal()));

            // Each list container is emptied before refilling, so calling dealData again from
            // onEventReceived replaces rows instead of adding duplicates.
            llKinds.removeAllViews();
            for (int i = 0; i < diaryDetailVo.getInputDetailList().size(); i++) {
                addKind(diaryDetailVo.getInputDetailList().get(i));
            }

            // The prefix before the percent is three characters (two characters plus a space), so
            // the colour span from index 3 covers only the number and the percent sign.
            Spannable span1 = new SpannableString("脂肪 " + diaryDetailVo.getFatPercent() + "%");

            // A fat share above 25 percent is shown in red, otherwise in dark grey.
            if (diaryDetailVo.getFatPercent() > 25) {
                span1.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2424")), 3, span1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 3, span1.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txtViewFat.setText(span1);

            txtViewFatKcal.setText(diaryDetailVo.getFatQuantity() + "kcal");
            txtViewProtein.setText("蛋白质 " + diaryDetailVo.getProteinPercent() + "%");
            txtViewProteinKcal.setText(diaryDetailVo.getProteinQuantity() + "kcal");
            txtViewCho.setText("碳水化合物 " + diaryDetailVo.getChoPercent() + "%");
            txtViewChoKcal.setText(diaryDetailVo.getChoQuantity() + "kcal");

            // Each percentage is turned into pie-slice degrees; for example 25 percent gives 25 *
            // 360 / 100 = 90 degrees.
            energyChartView.setValue(diaryDetailVo.getFatPercent() * 360 / 100,
                    diaryDetailVo.getProteinPercent() * 360 / 100, diaryDetailVo.getChoPercent() * 360 / 100);
            // The centre total is the sum of the three nutrient kcal values, not the energy input
            // total shown above.
            txtViewKcalAll.setText(String.valueOf(diaryDetailVo.getFatQuantity() + diaryDetailVo.getProteinQuantity()
                    + diaryDetailVo.getChoQuantity()));

            llBalance.removeAllViews();

            for (int i = 0; i < diaryDetailVo.getNutritionBalanceList().size(); i++) {
                addBalanceItem(diaryDetailVo.getNutritionBalanceList().get(i));
            }

            // The whole trend box is hidden when there are no tips, and the numbering passed to
            // addTrendItem starts at 1.
            if (diaryDetailVo.getTrendTipList().size() > 0) {
                llTrendBox.setVisibility(View.VISIBLE);

                llTrend.removeAllViews();

                for (int i = 0; i < diaryDetailVo.getTrendTipList().size(); i++) {
                    addTrendItem(diaryDetailVo.getTrendTipList().get(i), i + 1);
                }
            } else {
                llTrendBox.setVisibility(View.GONE);
            }

            llFatSubs.removeAllViews();

            for (int i = 0; i < diaryDetailVo.getFatChildList().size(); i++) {
                addFatSub(diaryDetailVo.getFatChildList().get(i));
            }

            llDiary.removeAllViews();

            for (int i = 0; i < diaryDetailVo.getDiaryDetailItemList().size(); i++) {
                // The second argument is true only for the final item, so that item has no divider
                // below it.
                addDiary(diaryDetailVo.getDiaryDetailItemList().get(i), i == diaryDetailVo.getDiaryDetailItemList()
                        .size() - 1);
            }

            // After a successful load, pull refresh is turned off, so later changes reach the page
            // only through onEventReceived.
            xRefreshView.stopRefresh();
            xRefreshView.setPullRefreshEnable(false);
        }
    }

    /**
     * The holder inflates its own row into llDiary and reports share taps back through
     * onShare(Bitmap, String, String).
     */
    private void addDiary(DiaryDetailItemVo itemVo, boolean isLast) {
        DiaryDetailItemHolder holder = new DiaryDetailItemHolder();

        holder.addSubviewById(llDiary, R.layout.diary_detail_item, this);
        holder.fill(itemVo);
        holder.setDividerVisibility(isLast ? View.GONE : View.VISIBLE);
        holder.setShareListener(this);
    }

    private void addFatSub(CategoryVo categoryVo) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.diary_detail_fat_sub_item, llFatSubs, false);
        llFatSubs.addView(ll);

        TextView txtViewName = (TextView) ll.findViewById(R.id.txtViewName);
        TextView txtViewKcal = (TextView) ll.findViewById(R.id.txtViewKcal);
        TextView txtViewPercent = (TextView) ll.findViewById(R.id.txtViewPercent);

        // Saturated fat above 10 percent or trans fat above 1 percent gets a red percent; every
        // other row uses grey.
        if ((("饱和脂肪酸".equals(categoryVo.getName()) && categoryVo.getPercent() > 10) || ("反式脂肪酸".equals(categoryVo
                .getName()) && categoryVo.getPercent() > 1))) {
            txtViewPercent.setTextColor(Color.parseColor("#ff2424"));
        } else {
            txtViewPercent.setTextColor(Color.parseColor("#939393"));
        }

        txtViewName.setText(categoryVo.getName());
        txtViewKcal.setText(categoryVo.getQuantity() + "kcal");
        txtViewPercent.setText(categoryVo.getPercent() + "%");
    }

    private void addKind(CategoryVo categoryVo) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.diary_detail_kind_item, llKinds, false);
        llKinds.addView(ll);

        TextView txtViewKind = (TextView) ll.findViewById(R.id.txtViewKind);
        TextView txtViewValue = (TextView) ll.findViewById(R.id.txtViewValue);

        // The name and percent share one label with no separator, e.g. a name followed directly by
        // "30%".
        txtViewKind.setText(categoryVo.getName() + categoryVo.getPercent() + "%");
        txtViewValue.setText(String.valueOf(categoryVo.getQuantity()));
    }

    private void addBalanceItem(CategoryVo categoryVo) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.diary_detail_balance_item, llBalance, false);
        llBalance.addView(rl);

        TextView txtViewName = (TextView) rl.findViewById(R.id.txtViewName);
        TextView txtViewInfomation = (TextView) rl.findViewById(R.id.txtViewInfomation);

        txtViewName.setText(categoryVo.getName());
        txtViewInfomation.setText(categoryVo.getInfomation());
    }

    /**
     * The parameter i is the 1-based position shown as the index; the first row hides its divider
     * so no line sits above the list.
     */
    private void addTrendItem(String trendTip, int i) {
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.diary_summary_trend_item, llTrend, false);
        llTrend.addView(rl);

        View vDivider = rl.findViewById(R.id.vDivider);
        TextView txtViewIndex = (TextView) rl.findViewById(R.id.txtViewIndex);
        TextView txtViewTip = (TextView) rl.findViewById(R.id.txtViewTip);

        txtViewIndex.setText(String.valueOf(i));
        txtViewTip.setText(trendTip);

        if (i == 1) {
            vDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Registers a WeChat chat plugin and a timeline plugin, then caches the plugin list that
     * share() indexes into.
     */
    private void initShare() {
        mShareFramework = new ShareFrameworkService();

        mShareFramework.setShouldShortenUrl(false);

        mShareFramework.registerSharePlugin(new AbstractWeChatSharePlugin() {

            @Override
            public String getAppId() {
                return "YOUR_WECHAT_APP_ID";
            }
        });

        mShareFramework.registerSharePlugin(new AbstractWeChatTimelineSharePlugin() {

            @Override
            public String getAppId() {
                return "YOUR_WECHAT_APP_ID";
            }
        });

        pluginInfoList = mShareFramework.getPluginInfos();
    }

    @Override
    public void dealError(String msg) {
        if (xRefreshView != null) {
            // Only stops the refresh animation; the content keeps whatever was shown before.
            xRefreshView.stopRefresh(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Refresh and load-more are stopped and the view detached from the presenter before
        // super.onDestroy, so no callback arrives after teardown.
        if (xRefreshView != null) {
            xRefreshView.stopRefresh();
            xRefreshView.stopLoadMore();
        }

        if (presenter != null) {
            presenter.dropView();
        }

        super.onDestroy();
    }

    @OnClick(R.id.imgBtnBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.btnWrite)
    void cameraClick() {
        // Posts bus event code 196615 for another component to handle; this activity does not
        // react to that code itself.
        EventBus.getDefault().post(new BusEvent<>(196615));
    }

    @OnClick(R.id.btnCamera)
    void writeClick() {
        // The shared UserLogin.bitmap is cleared before the food screen opens.
        UserLogin.bitmap = null;
        IRouter.init(this, FoodMainActivity.class).navigate();
    }

    /**
     * This and the other adjust handlers read the presenter's cached detail, so they depend on
     * dealData having run first.
     */
    @OnClick(R.id.btnAdjust)
    void adjustClick() {
        IRouter.init(this, EnergyBalanceActivity.class)
                .put("energyBasic", presenter.getDiaryDetailVo().getEnergyBasal())
                .put("energyCost", presenter.getDiaryDetailVo().getEnergyCostTotal())
                .put("writeDate", presenter.getDiaryDetailVo().getWriteDate()).navigate();
    }

    @OnClick(R.id.btnAdjustCost)
    void adjustCostClick() {
        // Started with a request code; the new cost comes back as bus event 262145, handled in
        // onEventReceived.
        IRouter.init(this, EnergyCostAdjustActivity.class)
                .put("energyCost", presenter.getDiaryDetailVo().getEnergyCostTotal())
                .put("writeDate", presenter.getDiaryDetailVo().getWriteDate()).navigate(Constants.INTENT_CODE_ENERGY_COST_ADJUST);
    }

    @OnClick(R.id.rlAdjustBasic)
    void adjustBasicClick() {
        if (isToday) {
            // The new basal value comes back as bus event 262146 and carries an Integer.
            IRouter.init(this, BasicCostAdjustActivity.class)
                    .put("energyBasic", presenter.getDiaryDetailVo().getEnergyBasal()).navigate(Constants.INTENT_CODE_ENERGY_BASIC_ADJUST);
        }
    }

    @OnClick(R.id.btnAdjustInput)
    void adjustInputClick() {
        IRouter.init(this, MealDetailActivity.class).put("mealList", presenter.getDiaryDetailVo().getMealList())
                .put("writeDate", presenter.getDiaryDetailVo().getWriteDate()).navigate();
    }

    @Override
    public void onSave() {

    }

    @Override
    public void onShare(int where) {
        share(where);
    }

    @Override
    public void onShare(Bitmap bitmap, String id, String comment) {
        newBitmap = bitmap;
        this.id = id;
        this.comment = comment;

        // A new dialog is built on every share tap; its choice comes back through onShare(int).
        shareDialog = new ShareDialog(this, false);

        shareDialog.setShareLinstener(this);
        shareDialog.show();
    }

    /**
     * The argument i is used directly as an index into pluginInfoList, so it must stay within that
     * list's range.
     */
    private void share(int i) {
        ShareInfo shareInfo = new ShareInfo();

        // Falls back to a fixed slogan when the item comment is empty, and to the app logo below
        // when no bitmap was passed.
        shareInfo.mContent = TextUtils.isEmpty(comment) ? "无痛减肥 · 智能分析 · 快乐约步" : comment;
        shareInfo.mTitle = "亲问，热量管家";

        shareInfo.mUrl = "http://share.example/diary?id=" + id;
        if (newBitmap == null) {
            shareInfo.mImageBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        } else {
            shareInfo.mImageBitmap = newBitmap;
        }

        SharePluginInfo pluginInfo = pluginInfoList.get(i);

        mShareFramework.share(pluginInfo.mPluginKey, shareInfo, this, new IShareCallback() {

            @Override
            public void onSharePrepare() {

            }

            @Override
            public void onShareFinish() {
                // The dismissal is posted to the UI thread so it runs there whichever thread the
                // callback comes on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shareDialog != null) {
                            shareDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread, so dealData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event == null) {
            return;
        }

        // Only the cost total is taken from the event object. The balance is recomputed as input
        // minus basal minus cost, for example 1800 - 1400 - 300 = 100.
        if (262145 == event.getCode()) {
            DiaryDetailVo diaryDetailVo = (DiaryDetailVo) event.getData();

            presenter.getDiaryDetailVo().setEnergyCostTotal(diaryDetailVo.getEnergyCostTotal());
            presenter.getDiaryDetailVo().setEnergyBalance(
                    presenter.getDiaryDetailVo().getEnergyInputTotal() - presenter.getDiaryDetailVo().getEnergyBasal()
                            - diaryDetailVo.getEnergyCostTotal());

            dealData(presenter.getDiaryDetailVo());
        } else if (262146 == event.getCode()) {
            // The payload is cast to Integer, so the sender must post a boxed int for this code.
            presenter.getDiaryDetailVo().setEnergyBasal((Integer) event.getData());
            presenter.getDiaryDetailVo().setEnergyBalance(
                    presenter.getDiaryDetailVo().getEnergyInputTotal() - presenter.getDiaryDetailVo().getEnergyBasal()
                            - presenter.getDiaryDetailVo().getEnergyCostTotal());

            dealData(presenter.getDiaryDetailVo());
        } else if (262150 == event.getCode()) {
            // The event carries the new input total and the meal kind (writeKind) it applies to.
            DiaryDetailVo diaryDetailVo = (DiaryDetailVo) event.getData();

            for (int i = 0; i < presenter.getDiaryDetailVo().getDiaryDetailItemList().size(); i++) {
                DiaryDetailItemVo diaryDetailItemVo = presenter.getDiaryDetailVo().getDiaryDetailItemList().get(i);

                // Only the first item whose writeKind matches gets a manual-adjustment entry; when
                // none match, just the totals change.
                if (diaryDetailVo.getWriteKind().equals(diaryDetailItemVo.getWriteKind())) {
                    DiaryDetailMaterialVo diaryDetailMaterialVo = new DiaryDetailMaterialVo();

                    diaryDetailMaterialVo.setMaterial("手工调整");
                    // The entry holds the difference from the old total, for example a new 2000
                    // against an old 1800 gives "200". It must be computed before the total is
                    // overwritten below.
                    diaryDetailMaterialVo.setKcal(String.valueOf(diaryDetailVo.getEnergyInputTotal()
                            - presenter.getDiaryDetailVo().getEnergyInputTotal()));

                    diaryDetailItemVo.getMaterialVos().add(diaryDetailMaterialVo);

                    break;
                }
            }

            // The stored total and the balance are updated after the adjustment entry, then
            // dealData redraws the page, including the new material row.
            presenter.getDiaryDetailVo().setEnergyInputTotal(diaryDetailVo.getEnergyInputTotal());
            presenter.getDiaryDetailVo().setEnergyBalance(
                    presenter.getDiaryDetailVo().getEnergyInputTotal() - presenter.getDiaryDetailVo().getEnergyBasal()
                            - presenter.getDiaryDetailVo().getEnergyCostTotal());

            dealData(presenter.getDiaryDetailVo());
        }
    }

}
