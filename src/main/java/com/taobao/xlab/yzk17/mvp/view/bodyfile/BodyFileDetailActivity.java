/*
 * Shows a stored body profile: an overall score with a matching color and radar image, three
 * indexes with their tips, a basal figure, a target weight, a weight trend chart with date labels,
 * and one editable row per measurement. The profile arrives as a parcelable in the launching
 * intent, and dealData redraws every view from it. The presenter's calSuccess hands back a
 * recomputed profile that goes through the same redraw. Tapping a row opens an AdjustDialog tagged
 * with a numeric code; the chosen value comes back as a BusEvent, which onEventReceived matches by
 * code, writes into the profile and the tapped row, and saves through the presenter. A switch
 * hides or shows the secondary parts of the rows, and its state is applied again after every
 * redraw.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.DayWeightVo;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.ItemIndexVo;
import com.taobao.xlab.yzk17.mvp.presenter.bodyfile.BodyFileDetailContact;
import com.taobao.xlab.yzk17.mvp.presenter.bodyfile.BodyFileDetailPresenter;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.bodyfile.widget.PointView;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.AdjustDialog;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of the body-file detail contract; the presenter is created in initView and
 * released in onDestroy.
 */
public class BodyFileDetailActivity extends BaseActivity implements BodyFileDetailContact.View {
    /**
     * Extras keys: the first carries the BodyFileDetailVo parcelable, the second a source tag;
     * when that tag equals "input", the rate screen opens on top at once.
     */
    public static final String INTENT_BODY_FILE_DETAIL = "intent_body_file_detail";
    public static final String INTENT_BODY_FILE_FROM = "intent_body_file_from";
    /**
     * Codes for each measurement's AdjustDialog; each value is distinct, so onEventReceived can
     * tell which row a BusEvent answers. The weight dialog uses its own literal code instead of
     * one of these.
     */
    public static final int INTENT_CODE_BUST = 65536 + 1;
    public static final int INTENT_CODE_WAIST = 65536 + 2;
    public static final int INTENT_CODE_HIP = 65536 + 3;
    public static final int INTENT_CODE_ARM = 65536 + 4;
    public static final int INTENT_CODE_THIGH = 65536 + 5;
    public static final int INTENT_CODE_CRUS = 65536 + 6;
    public static final int INTENT_CODE_FAT = 65536 + 7;
    @BindView(R.id.pointView)
    PointView pointView;
    @BindView(R.id.viewSwitchSlide)
    View viewSwitchSlide;
    @BindView(R.id.llDates)
    LinearLayout llDates;
    @BindView(R.id.txtViewLine1)
    TextView txtViewLine1;
    @BindView(R.id.txtViewLine2)
    TextView txtViewLine2;
    @BindView(R.id.txtViewLine3)
    TextView txtViewLine3;
    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;
    @BindView(R.id.txtViewScore)
    TextView txtViewScore;
    @BindView(R.id.txtViewComment)
    TextView txtViewComment;
    @BindView(R.id.txtViewWhr)
    TextView txtViewWhr;
    @BindView(R.id.txtViewWhrTip)
    TextView txtViewWhrTip;
    @BindView(R.id.txtViewBmi)
    TextView txtViewBmi;
    @BindView(R.id.txtViewBmiTip)
    TextView txtViewBmiTip;
    @BindView(R.id.txtViewBfr)
    TextView txtViewBfr;
    @BindView(R.id.txtViewBfrTip)
    TextView txtViewBfrTip;
    @BindView(R.id.txtViewBasic)
    TextView txtViewBasic;
    @BindView(R.id.imgViewRadar)
    ImageView imgViewRadar;
    @BindView(R.id.llStatic)
    LinearLayout llStatic;
    @BindView(R.id.rlWeightTrend)
    RelativeLayout rlWeightTrend;
    @BindView(R.id.txtViewWeightTrend)
    TextView txtViewWeightTrend;
    /**
     * Profile currently on screen; calSuccess replaces it and onEventReceived edits it in place.
     */
    private BodyFileDetailVo bodyFileDetailVo;
    private BodyFileDetailContact.Presenter presenter;
    /**
     * Whether the secondary row details are visible; it starts on and is applied again after each
     * redraw.
     */
    private boolean switchOn = true;
    /**
     * Value text of the row last tapped; onEventReceived writes the dialog result into it, so it
     * must be set before a result event is handled.
     */
    private TextView txtViewNow;
    /**
     * Views the switch toggles, gathered by addItem and cleared at the start of each row rebuild.
     */
    private List<View> switchViewList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.bodyfile_detail;
    }

    @Override
    protected void initView() {
        // The presenter is bound before dealData runs, so the refresh and save calls can reach it.
        presenter = new BodyFileDetailPresenter(this);
        presenter.takeView(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras must carry the profile, because dealData dereferences it right away.
        bodyFileDetailVo = bundle.getParcelable(INTENT_BODY_FILE_DETAIL);
        String from = bundle.getString(INTENT_BODY_FILE_FROM, "");
        // When the screen is opened from the input flow, the rate screen is pushed on top. This
        // screen is still filled below it, so it is ready when the user comes back.
        if ("input".equals(from)) {
            IRouter.init(this, BodyFileRateActivity.class)
                    .put(INTENT_BODY_FILE_DETAIL, bodyFileDetailVo)
                    .navigate();
        }
        dealData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen into BaseActivity's event bus handling, which is how AdjustDialog
        // results reach onEventReceived.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the view that initView handed to takeView.
            presenter.dropView();
        }
    }

    @Override
    public void calSuccess(BodyFileDetailVo bodyFileDetailVo) {
        this.bodyFileDetailVo = bodyFileDetailVo;
        dealData();
    }

    @Override
    public void dealError(String msg) {

    }

    @OnClick(R.id.ibBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.llRefresh)
    void refresh() {
        // The recalculation runs only when AntiClickUtil.check passes for this id with a 2000
        // interval, so rapid repeated taps do not start several requests.
        if (AntiClickUtil.check(R.id.llRefresh, 2000)) {
            presenter.calBody();
        }
    }

    @OnClick({R.id.txtViewRateNow, R.id.imgBtnRateNow})
    void rateClick() {
        IRouter.init(this, BodyFileRateActivity.class)
                .put(INTENT_BODY_FILE_DETAIL, bodyFileDetailVo)
                .navigate();
    }


    @OnClick(R.id.imgBtnWhrExplain)
    void whrExplainClick() {
        // Each explain button opens WebViewActivity under the "url" extra, with a guide page
        // chosen by its type parameter.
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", "http://bodyguide.example/bodyfile/guide?type=whr");
        startActivity(intent);
    }

    @OnClick(R.id.imgBtnBmiExplain)
    void bmiExplainClick() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", "http://bodyguide.example/bodyfile/guide?type=bmi");
        startActivity(intent);
    }

    @OnClick(R.id.imgBtnBfrExplain)
    void bfrExplainClick() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", "http://bodyguide.example/bodyfile/guide?type=bfr");
        startActivity(intent);
    }

    @OnClick(R.id.imgBtnBasicExplain)
    void basicExplainClick() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", "http://bodyguide.example/bodyfile/guide?type=basic");
        startActivity(intent);
    }

    @OnClick(R.id.imgBtnNiceExplain)
    void niceExplainClick() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", "http://bodyguide.example/bodyfile/guide?type=nice");
        startActivity(intent);
    }

    @OnClick(R.id.llSwitch)
    void switchClick(View viewSwitchBg) {
        int visibility;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewSwitchSlide.getLayoutParams();
        if (switchOn) {
            switchOn = false;
            viewSwitchBg.setBackgroundResource(R.drawable.switch_off_bg);
            lp.rightMargin = CommonUtil.dip2px(this, 38);
            visibility = View.GONE;
        } else {
            switchOn = true;
            viewSwitchBg.setBackgroundResource(R.drawable.switch_on_bg);
            lp.rightMargin = CommonUtil.dip2px(this, 20);
            visibility = View.VISIBLE;
        }
        // Changing the margin on the existing layout params takes effect only after a new layout
        // pass is requested.
        viewSwitchSlide.requestLayout();
        int len = switchViewList.size();
        for (int i = 0; i < len; i++) {
            switchViewList.get(i).setVisibility(visibility);
        }
    }

    /**
     * Inflates one measurement row into llStatic and chooses its look from the item's value and
     * level. It also records in switchViewList which parts of the row the switch may hide.
     */
    private void addItem(final ItemIndexVo vo) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bodyfile_detail_item, llStatic, false);
        llStatic.addView(rl);
        TextView txtViewName = (TextView) rl.findViewById(R.id.txtViewName);
        ImageView imgViewZan = (ImageView) rl.findViewById(R.id.imgViewZan);
        LinearLayout llDistance = (LinearLayout) rl.findViewById(R.id.llDistance);
        ImageView imgViewArrow = (ImageView) rl.findViewById(R.id.imgViewArrow);
        TextView txtViewDistance = (TextView) rl.findViewById(R.id.txtViewDistance);
        final TextView txtViewValue = (TextView) rl.findViewById(R.id.txtViewValue);
        TextView txtViewPeriod = (TextView) rl.findViewById(R.id.txtViewPeriod);
        txtViewName.setText(vo.getName());
        // A zero value means nothing is recorded yet, so the marker, the distance and the value
        // are all hidden.
        if (vo.getCurrentVal() == 0) {
            imgViewZan.setVisibility(View.GONE);
            llDistance.setVisibility(View.GONE);
            txtViewValue.setVisibility(View.GONE);
        } else if (vo.getLevel() == 0) {
            imgViewZan.setVisibility(View.VISIBLE);
            llDistance.setVisibility(View.GONE);
            switchViewList.add(imgViewZan);
        } else {
            imgViewZan.setVisibility(View.GONE);
            llDistance.setVisibility(View.VISIBLE);
            // A level of -1 picks the down arrow and any other non-zero level the up arrow; a
            // distance of -3.5 is shown as 3.5 beside the arrow.
            txtViewDistance.setText(String.valueOf(Math.abs(vo.getDistance())));
            imgViewArrow.setImageResource(vo.getLevel() == -1 ? R.drawable.file_icon_down : R.drawable.file_icon_up);
            switchViewList.add(llDistance);
        }
        txtViewValue.setText(CommonUtil.subZeroAndDot(String.valueOf(vo.getCurrentVal())));
        txtViewPeriod.setText(CommonUtil.subZeroAndDot(String.valueOf(vo.getLowerBound())) + " ~ "
                + CommonUtil.subZeroAndDot(String.valueOf(vo.getUpperBound())));
        // Only the marker or distance, plus the range, are tracked. The value text is not, so the
        // switch never hides a recorded value and never reveals a zero one.
        switchViewList.add(txtViewPeriod);
        // Tapping the row opens this item's dialog and remembers which value text should receive
        // the result.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustThing(vo);
                txtViewNow = txtViewValue;
            }
        });
    }

    /**
     * Builds the body-fat row from the same layout with a fixed title and no marker, distance or
     * range. Its value is always visible, and only the next button, not the whole row, opens the
     * dialog. It adds nothing to switchViewList, so the switch leaves this row unchanged.
     */
    private void addBfrItem(final ItemIndexVo vo) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.bodyfile_detail_item, llStatic, false);
        llStatic.addView(rl);
        TextView txtViewName = (TextView) rl.findViewById(R.id.txtViewName);
        ImageView imgViewZan = (ImageView) rl.findViewById(R.id.imgViewZan);
        LinearLayout llDistance = (LinearLayout) rl.findViewById(R.id.llDistance);
        final TextView txtViewValue = (TextView) rl.findViewById(R.id.txtViewValue);
        TextView txtViewPeriod = (TextView) rl.findViewById(R.id.txtViewPeriod);
        ImageButton imgBtnNext = (ImageButton) rl.findViewById(R.id.imgBtnNext);
        txtViewName.setText("体脂率");
        imgViewZan.setVisibility(View.GONE);
        llDistance.setVisibility(View.GONE);
        txtViewPeriod.setVisibility(View.GONE);
        txtViewValue.setText(CommonUtil.subZeroAndDot(String.valueOf(vo.getCurrentVal())));
        imgBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustThing(vo);
                txtViewNow = txtViewValue;
            }
        });
    }

    /**
     * Redraws the whole screen from bodyFileDetailVo. It runs again after each recalculation, so
     * containers are emptied before they are filled.
     */
    private void dealData() {
        int score = bodyFileDetailVo.getFinalScore();
        int color;
        // The score bands are below 60, 60 to 69, 70 to 79, 80 to 89, and 90 or more; each band
        // picks one color and one radar image. The color is then used for both the score and the
        // comment text.
        if (score < 60) {
            color = Color.parseColor("#05c8be");
            imgViewRadar.setImageResource(R.drawable.file_icon_rale_blue);
        } else if (score < 70) {
            color = Color.parseColor("#23d4a4");
            imgViewRadar.setImageResource(R.drawable.file_icon_rale_green);
        } else if (score < 80) {
            color = Color.parseColor("#ffd200");
            imgViewRadar.setImageResource(R.drawable.file_icon_rale_yellow);
        } else if (score < 90) {
            color = Color.parseColor("#ff9c00");
            imgViewRadar.setImageResource(R.drawable.file_icon_rale_orange);
        } else {
            color = Color.parseColor("#fc3854");
            imgViewRadar.setImageResource(R.drawable.file_icon_rale_red);
        }
        txtViewScore.setTextColor(color);
        txtViewComment.setTextColor(color);
        txtViewScore.setText(String.valueOf(score));
        txtViewComment.setText(bodyFileDetailVo.getComment());
        txtViewWhrTip.setText(bodyFileDetailVo.getWhrVo().getComment());
        txtViewWhr.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getWhrVo().getCurrentVal())));
        txtViewBmiTip.setText(bodyFileDetailVo.getBmiVo().getComment());
        txtViewBmi.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getBmiVo().getCurrentVal())));
        txtViewBfrTip.setText(bodyFileDetailVo.getBfrVo().getComment());
        txtViewBfr.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getBfrVo().getCurrentVal())));
        txtViewBasic.setText(bodyFileDetailVo.getBasal() + "kcal");
        txtViewWeight.setText("当前目标是：" + CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getTargetWeight())) + "公斤");
        //deal points
        List<DayWeightVo> dayWeightList = bodyFileDetailVo.getDayWeightList();
        // The date labels are removed first so a redraw does not append a second set.
        llDates.removeAllViews();
        if (dayWeightList.size() > 0) {
            // Each weight is cut to whole kilos and rounded out to the tens above and below, so
            // 63.5 gives 70 and 50. Across the list the widest pair wins: 63.5 and 78.2 give 80
            // and 50, and the middle line shows 65.
            int maxWeight = (((int) dayWeightList.get(0).getWeight()) / 10 + 1) * 10;
            int minWeight = (((int) dayWeightList.get(0).getWeight()) / 10 - 1) * 10;
            int len = dayWeightList.size();
            for (int i = 0; i < len; i++) {
                int tmpMaxWeight = (((int) dayWeightList.get(i).getWeight()) / 10 + 1) * 10;
                int tmpMinWeight = (((int) dayWeightList.get(i).getWeight()) / 10 - 1) * 10;
                maxWeight = Math.max(maxWeight, tmpMaxWeight);
                minWeight = Math.min(minWeight, tmpMinWeight);
                TextView txtView = new TextView(this);
                txtView.setGravity(Gravity.CENTER);
                // Zero width with weight 1 spreads the date labels evenly, one per point.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                txtView.setTextSize(12);
                txtView.setTextColor(Color.parseColor("#333333"));
                txtView.setText(dayWeightList.get(i).getDate());
                llDates.addView(txtView, lp);
            }
            txtViewLine1.setText(String.valueOf(maxWeight));
            txtViewLine2.setText(String.valueOf((maxWeight + minWeight) / 2));
            txtViewLine3.setText(String.valueOf(minWeight));
            // The chart gets the same bounds as the axis labels, so its points line up with them.
            pointView.setValue(dayWeightList, maxWeight, minWeight);
            txtViewWeightTrend.setVisibility(View.VISIBLE);
            rlWeightTrend.setVisibility(View.VISIBLE);
        } else {
            txtViewWeightTrend.setVisibility(View.GONE);
            rlWeightTrend.setVisibility(View.GONE);
        }
        // The rows are rebuilt in a fixed order with a fresh switch list, and the body-fat row
        // comes last.
        llStatic.removeAllViews();
        switchViewList.clear();
        addItem(bodyFileDetailVo.getWeightVo());
        addItem(bodyFileDetailVo.getBustVo());
        addItem(bodyFileDetailVo.getWaistVo());
        addItem(bodyFileDetailVo.getHipVo());
        addItem(bodyFileDetailVo.getArmVo());
        addItem(bodyFileDetailVo.getThighVo());
        addItem(bodyFileDetailVo.getCalfVo());
        addBfrItem(bodyFileDetailVo.getBfrVo());
        // New rows start with their tracked parts visible, so a switch that is off is applied
        // again here.
        if (!switchOn) {
            for (View view : switchViewList) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens an AdjustDialog chosen by the item's display name. It passes the current value, two
     * bounds, a step, a unit, and the code that onEventReceived will match. Weight steps by 0.1
     * kg; the other items step by 1, and one bound depends on gender. A name that matches no
     * branch opens nothing.
     */
    private void adjustThing(ItemIndexVo vo) {
        if ("体重".equals(vo.getName())) {
            AdjustDialog dialog = new AdjustDialog(this);
            // 262148: weight event code
            dialog.initParam((float) vo.getCurrentVal(), 250f, 25f, 0.1, "kg", 262148);
            dialog.show();
        } else if ("胸围".equals(vo.getName())) {
            AdjustDialog dialog = new AdjustDialog(this);
            // Only the exact string "FEMALE" selects the first set of bounds; any other gender
            // value, including null, falls to the else branch.
            if ("FEMALE".equals(bodyFileDetailVo.getGender())) {
                dialog.initParam((float) vo.getCurrentVal(), 160f, 50f, 1, "cm", INTENT_CODE_BUST);
            } else {
                dialog.initParam((float) vo.getCurrentVal(), 160f, 55f, 1, "cm", INTENT_CODE_BUST);
            }
            dialog.show();
        } else if ("腰围".equals(vo.getName())) {
            AdjustDialog dialog = new AdjustDialog(this);
            if ("FEMALE".equals(bodyFileDetailVo.getGender())) {
                dialog.initParam((float) vo.getCurrentVal(), 170f, 45f, 1, "cm", INTENT_CODE_WAIST);
            } else {
                dialog.initParam((float) vo.getCurrentVal(), 170f, 50f, 1, "cm", INTENT_CODE_WAIST);
            }
            dialog.show();
        } else if ("臀围".equals(vo.getName())) {
            AdjustDialog dialog = new AdjustDialog(this);
            if ("FEMALE".equals(bodyFileDetailVo.getGender())) {
                dialog.initParam((float) vo.getCurrentVal(), 170f, 50f, 1, "cm", INTENT_CODE_HIP);
            } else {
                dialog.initParam((float) vo.getCurrentVal(), 170f, 55f, 1, "cm", INTENT_CODE_HIP);
            }
            dialog.show();
        } else if ("上臂围".equals(vo.getName())) {
            AdjustDialog dialog = new AdjustDialog(this);
            if ("FEMALE".equals(bodyFileDetailVo.getGender())) {
                dialog.initParam((float) vo.getCurrentVal(), 55f, 14f, 1, "cm", INTENT_CODE_ARM);
            } else {
                dialog.initParam((float) vo.getCurrentVal(), 55f, 15f, 1, "cm", INTENT_CODE_ARM);
            }
            dialog.show();
        } else if ("大腿围".equals(vo.getName())) {
            AdjustDialog dialog = new AdjustDialog(this);
            if ("FEMALE".equals(bodyFileDetailVo.getGender())) {
                dialog.initParam((float) vo.getCurrentVal(), 110f, 22f, 1, "cm", INTENT_CODE_THIGH);
            } else {
                dialog.initParam((float) vo.getCurrentVal(), 110f, 25f, 1, "cm", INTENT_CODE_THIGH);
            }
            dialog.show();
        } else if ("小腿围".equals(vo.getName())) {
            AdjustDialog dialog = new AdjustDialog(this);
            if ("FEMALE".equals(bodyFileDetailVo.getGender())) {
                dialog.initParam((float) vo.getCurrentVal(), 90f, 14f, 1, "cm", INTENT_CODE_CRUS);
            } else {
                dialog.initParam((float) vo.getCurrentVal(), 90f, 15f, 1, "cm", INTENT_CODE_CRUS);
            }
            dialog.show();
        } else if ("BFR".equals(vo.getName())) {
            // Body fat uses the percent unit and INTENT_CODE_FAT, and both of its bounds depend on
            // gender.
            AdjustDialog dialog = new AdjustDialog(this);
            if ("FEMALE".equals(bodyFileDetailVo.getGender())) {
                dialog.initParam((float) vo.getCurrentVal(), 50f, 10f, 1, "%", INTENT_CODE_FAT);
            } else {
                dialog.initParam((float) vo.getCurrentVal(), 51f, 4f, 1, "%", INTENT_CODE_FAT);
            }
            dialog.show();
        }
    }

    /**
     * Delivered on the main thread because every branch updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event != null) {
            // Weight keeps its decimals: the data is turned into a string and parsed as a double,
            // so 62.3 stays 62.3.
            if (262148 == event.getCode()) {
                bodyFileDetailVo.getWeightVo().setCurrentVal(Double.parseDouble(String.valueOf(event.getData())));
                txtViewNow.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getWeightVo().getCurrentVal())));
                presenter.saveIndex("weight", bodyFileDetailVo.getWeightVo().getCurrentVal(), "kg");
            } else if (INTENT_CODE_BUST == event.getCode()) {
                // A zero value means addItem hid this row's value text, so the first entry makes
                // it visible.
                if (bodyFileDetailVo.getBustVo().getCurrentVal() == 0) {
                    txtViewNow.setVisibility(View.VISIBLE);
                }
                // The other measurements are cast to float and rounded to whole numbers, so 87.6
                // becomes 88.
                bodyFileDetailVo.getBustVo().setCurrentVal(Math.round((float) event.getData()));
                txtViewNow.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getBustVo().getCurrentVal())));
                // Each branch saves the new value with its own key and unit, and these keys differ
                // from the display names.
                presenter.saveIndex("bust", bodyFileDetailVo.getBustVo().getCurrentVal(), "cm");
            } else if (INTENT_CODE_WAIST == event.getCode()) {
                if (bodyFileDetailVo.getWaistVo().getCurrentVal() == 0) {
                    txtViewNow.setVisibility(View.VISIBLE);
                }
                bodyFileDetailVo.getWaistVo().setCurrentVal(Math.round((float) event.getData()));
                txtViewNow.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getWaistVo().getCurrentVal())));
                presenter.saveIndex("waist", bodyFileDetailVo.getWaistVo().getCurrentVal(), "cm");
            } else if (INTENT_CODE_HIP == event.getCode()) {
                if (bodyFileDetailVo.getHipVo().getCurrentVal() == 0) {
                    txtViewNow.setVisibility(View.VISIBLE);
                }
                bodyFileDetailVo.getHipVo().setCurrentVal(Math.round((float) event.getData()));
                txtViewNow.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getHipVo().getCurrentVal())));
                presenter.saveIndex("hip", bodyFileDetailVo.getHipVo().getCurrentVal(), "cm");
            } else if (INTENT_CODE_ARM == event.getCode()) {
                if (bodyFileDetailVo.getArmVo().getCurrentVal() == 0) {
                    txtViewNow.setVisibility(View.VISIBLE);
                }
                bodyFileDetailVo.getArmVo().setCurrentVal(Math.round((float) event.getData()));
                txtViewNow.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getArmVo().getCurrentVal())));
                presenter.saveIndex("upper_arm", bodyFileDetailVo.getArmVo().getCurrentVal(), "cm");
            } else if (INTENT_CODE_THIGH == event.getCode()) {
                if (bodyFileDetailVo.getThighVo().getCurrentVal() == 0) {
                    txtViewNow.setVisibility(View.VISIBLE);
                }
                bodyFileDetailVo.getThighVo().setCurrentVal(Math.round((float) event.getData()));
                txtViewNow.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getThighVo().getCurrentVal())));
                presenter.saveIndex("thigh", bodyFileDetailVo.getThighVo().getCurrentVal(), "cm");
            } else if (INTENT_CODE_CRUS == event.getCode()) {
                if (bodyFileDetailVo.getCalfVo().getCurrentVal() == 0) {
                    txtViewNow.setVisibility(View.VISIBLE);
                }
                bodyFileDetailVo.getCalfVo().setCurrentVal(Math.round((float) event.getData()));
                txtViewNow.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getCalfVo().getCurrentVal())));
                presenter.saveIndex("crus", bodyFileDetailVo.getCalfVo().getCurrentVal(), "cm");
            } else if (INTENT_CODE_FAT == event.getCode()) {
                // Body fat is rounded the same way. The summary figure at the top shows the same
                // value, so it is updated as well. No visibility check is needed here because
                // addBfrItem never hides the value.
                bodyFileDetailVo.getBfrVo().setCurrentVal(Math.round((float) event.getData()));
                txtViewNow.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getBfrVo().getCurrentVal())));
                txtViewBfr.setText(CommonUtil.subZeroAndDot(String.valueOf(bodyFileDetailVo.getBfrVo().getCurrentVal())));
                presenter.saveIndex("body_fat_percentage", bodyFileDetailVo.getBfrVo().getCurrentVal(), "%");
            }
        }
    }
}
