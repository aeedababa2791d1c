/*
 * Runs a seven-step plan wizard whose panels inside llContent are tagged "1" to "7" and shown one
 * at a time as the user moves forward and back. The steps cover body data, a daily energy figure,
 * a calorie change rate, protein and carb levels, one relax day, two to four sport days, a weight
 * target, and a name and reward. Every input writes into the single plan object held by the
 * presenter, and the private cal and render methods read it back to refresh the text views. Values
 * from dialogs arrive through bus events, and edited text arrives through activity results. The
 * type extra (1, 2 or 3) picks the texts, the ruler ranges, and whether intake goes down or up.
 */
package com.taobao.xlab.yzk17.mvp.view.shape;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;
import com.taobao.xlab.yzk17.mvp.presenter.shape.ShapeMainContact;
import com.taobao.xlab.yzk17.mvp.presenter.shape.ShapeMainPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.DoubleUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.AdjustDialog;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.DateDialog;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;
import com.taobao.xlab.yzk17.mvp.view.shape.widget.SaveDialog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.ConcurrentDateUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShapeMainActivity extends BaseActivity implements ShapeMainContact.View {
    /**
     * Extra key read in initView for the plan type; a missing value falls back to 1.
     */
    public static final String INTENT_TYPE = "intent_type";
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.txtViewProgress)
    TextView txtViewProgress;
    @BindView(R.id.vProgress)
    View vProgress;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewNext)
    TextView txtViewNext;
    @BindView(R.id.rlBirth)
    RelativeLayout rlBirth;
    @BindView(R.id.rlGender)
    RelativeLayout rlGender;
    @BindView(R.id.rlHeight)
    RelativeLayout rlHeight;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.txtViewTip)
    TextView txtViewTip;
    @BindView(R.id.txtViewBmiTip)
    TextView txtViewBmiTip;
    @BindView(R.id.txtViewHelpTwo)
    TextView txtViewHelpTwo;
    @BindView(R.id.txtViewHelpFive)
    TextView txtViewHelpFive;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    @BindView(R.id.imgViewGirl)
    ImageView imgViewGirl;
    @BindView(R.id.imgViewBoy)
    ImageView imgViewBoy;
    @BindView(R.id.txtViewHeight)
    TextView txtViewHeight;
    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;
    @BindView(R.id.txtViewBirth)
    TextView txtViewBirth;
    @BindView(R.id.txtViewLevel)
    TextView txtViewLevel;
    @BindView(R.id.txtViewNowWeight)
    TextView txtViewNowWeight;
    @BindView(R.id.txtViewPeriod)
    TextView txtViewPeriod;
    @BindView(R.id.txtViewHelp)
    TextView txtViewHelp;
    @BindView(R.id.txtViewBasic)
    TextView txtViewBasic;
    @BindView(R.id.txtViewBasicTitle)
    TextView txtViewBasicTitle;
    @BindView(R.id.txtViewInputKcal)
    TextView txtViewInputKcal;
    @BindView(R.id.txtViewReduceKcal)
    TextView txtViewReduceKcal;
    @BindView(R.id.txtViewKcalPercent)
    TextView txtViewKcalPercent;
    @BindView(R.id.txtViewProtein)
    TextView txtViewProtein;
    @BindView(R.id.txtViewProteinKcal)
    TextView txtViewProteinKcal;
    @BindView(R.id.txtViewChoKcal)
    TextView txtViewChoKcal;
    @BindView(R.id.txtViewChoPercent)
    TextView txtViewChoPercent;
    @BindView(R.id.txtViewScale)
    TextView txtViewScale;
    @BindView(R.id.txtViewThreeHelp)
    TextView txtViewThreeHelp;
    @BindView(R.id.llThreeHelp)
    LinearLayout llThreeHelp;
    @BindView(R.id.txtViewRelaxDay)
    TextView txtViewRelaxDay;
    @BindView(R.id.txtViewSportDays)
    TextView txtViewSportDays;
    @BindView(R.id.txtViewReward)
    TextView txtViewReward;
    @BindView(R.id.txtViewName)
    TextView txtViewName;
    @BindView(R.id.txtViewFinishHelp)
    TextView txtViewFinishHelp;
    @BindView(R.id.llFinishHelp)
    LinearLayout llFinishHelp;
    @BindView(R.id.srvKcalPercent)
    ScaleRulerView srvKcalPercent;//热量
    @BindView(R.id.srvProtein)
    ScaleRulerView srvProtein; //蛋白
    @BindView(R.id.srvCho)
    ScaleRulerView srvCho;//碳水
    @BindView(R.id.srvReduceTarget)
    ScaleRulerView srvReduceTarget;// 减重目标
    @BindView(R.id.llRelaxDay)
    LinearLayout llRelaxDay;
    @BindView(R.id.txtViewIncreaseTitle)
    TextView txtViewIncreaseTitle;
    @BindView(R.id.txtViewProteinTitle)
    TextView txtViewProteinTitle;
    @BindView(R.id.txtViewReduceTarget)
    TextView txtViewReduceTarget;
    @BindView(R.id.txtViewWeightTarget)
    TextView txtViewWeightTarget;

    private ShapeMainContact.Presenter presenter;
    private int type;
    /**
     * Request codes passed to the edit screen so onActivityResult can tell a returned plan name
     * from a returned reward.
     */
    private static int INTENT_CODE_NAME = 10001;
    private static int INTENT_CODE_REWARD = 10002;
    /**
     * Activity multipliers indexed by the plan's activity level 0 to 3, in the same order as
     * LEVEL_LIST and LEVEL_SHORT_LIST; calBasic applies one of them to the resting estimate.
     */
    private static final double[] BASIC_RADIO = new double[]{1.0, 1.02, 1.05, 1.200};
    /**
     * Long descriptions shown in the level picker; the chosen index is stored as the activity
     * level.
     */
    private static final List<String> LEVEL_LIST = new ArrayList<String>() {{
        add("活动频率较小，大部分时间为坐姿");
        add("偶尔运动或散步，每周运动约半小时");
        add("有固定运动习惯，每周运动3次/1.5小时以上");
        add("频繁运动或工作中需较大体力支出");
    }};

    /**
     * Short labels for txtViewLevel, indexed by the same activity level as LEVEL_LIST.
     */
    private static final List<String> LEVEL_SHORT_LIST = new ArrayList<String>() {{
        add("很少");
        add("较少");
        add("固定");
        add("频繁");
    }};

    /**
     * Maps a weekday tag number to its Chinese numeral for the sport-day summary; 0 is Sunday,
     * which renderFive moves to the end of the text.
     */
    public static final Map<Integer, String> NUM_UP_MAP = new HashMap<Integer, String>() {{
        put(1, "一");
        put(2, "二");
        put(3, "三");
        put(4, "四");
        put(5, "五");
        put(6, "六");
        put(0, "日");
    }};

    /**
     * Progress bar widths in dp for steps 1 to 6, indexed by process - 1; step 7 hides the bar, so
     * there are only six entries.
     */
    private static final List<Integer> PROGRESS_WIDTH_LIST = new ArrayList<Integer>() {{
        add(72);
        add(91);
        add(127);
        add(198);
        add(236);
        add(309);
    }};
    /**
     * Percent labels that go with PROGRESS_WIDTH_LIST, indexed the same way.
     */
    private static final List<Integer> PROGRESS_PERCENT_LIST = new ArrayList<Integer>() {{
        add(22);
        add(35);
        add(55);
        add(65);
        add(75);
        add(95);
    }};
    /**
     * Current wizard step, 1 to 7; it must always match the tag of the visible panel, because
     * backClick and nextClick look panels up by this number.
     */
    private int process = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.shape_main;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Any value other than 1, 2 or 3 leaves all help texts at their layout defaults.
        this.type = intent.getExtras().getInt(INTENT_TYPE, 1);
        presenter = new ShapeMainPresenter(this);
        // The view is attached before loadBasic so the data callback has a live view; onDestroy
        // detaches it again.
        presenter.takeView(this);
        presenter.loadBasic();
        // Types 1 and 2 set texts for a reduction plan, with BMI warnings at 18.5 and 24 to match
        // the blocks in calBmi and nextClick; type 3 sets texts for an increase plan and has no
        // BMI warning.
        if (1 == type) {
            txtViewBmiTip.setText("亲，你的 BMI 低于 18.5，从身体健康角度，不建议继续减脂。");
            txtViewHelpTwo.setText("　　极低的热量摄入水平对身体有损害，也不易坚持。建议由易到难来实行，减少区间为10% - 30%，绝对值不超过800。");
            txtViewHelpFive.setText("　　运动使人快乐。选择自己熟悉并喜欢的运动，每周坚持2~4次，每次不少于20分钟。如果当天运动条件受限，建议以步行8000步替代。");
            txtViewProteinTitle.setText("请选择蛋白质水平 (每公斤体重1.5-2克)");
            txtViewIncreaseTitle.setText("请选择希望减少摄入的热量比率");
        } else if (2 == type) {
            txtViewBmiTip.setText("亲，你的 BMI 高于 24，从身体健康角度，建议减脂。");
            txtViewHelpTwo.setText("　　减少区间0% - 20%，建议在开始执行时，不需要减少初始热量值。如果体重增加或者没有下降，可以逐步减少摄入热量。");
            txtViewHelpFive.setText("　　运动使人快乐。选择自己熟悉并喜欢的运动，每周坚持2~4次，每次不少于20分钟。如果当天运动条件受限，建议以步行8000步替代。减脂保肌不建议做超过半小时的中高强度有氧，最好用长时低强度有氧来替代。");
            txtViewProteinTitle.setText("请选择蛋白质水平 (每公斤体重1.5-2克)");
            txtViewIncreaseTitle.setText("请选择希望减少摄入的热量比率");
        } else if (3 == type) {
            txtViewHelpTwo.setText("　　建议增加的热量区间为5% - 25%，一口吃不成胖子，由易到难来实行。");
            txtViewHelpFive.setText("　　运动使人健壮。选择适合自己的力量训练，每周坚持2~4次，每次不少于30分钟。");
            txtViewProteinTitle.setText("请选择蛋白质水平 (每公斤体重1.5-2.2克)");
            txtViewIncreaseTitle.setText("请选择希望增加摄入的热量比率");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if initView never ran, so the null check keeps the detach from
        // throwing.
        if (null != presenter) {
            presenter.dropView();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * The edit screen sends its text back under the same "intent_comment" key used to launch it;
     * only RESULT_OK is handled, so a cancelled edit keeps the old value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_CODE_NAME) {
                String name = data.getExtras().getString("intent_comment");
                presenter.getShapePlanTo().setName(name);
                // renderSeven shows the default label again if the returned text is empty.
                renderSeven();
            } else if (requestCode == INTENT_CODE_REWARD) {
                String reward = data.getExtras().getString("intent_comment");
                presenter.getShapePlanTo().setReward(reward);
                renderSeven();
            }
        }
    }

    /**
     * Receives the loaded basic data, highlights the gender icon, fills the step 1 fields, and
     * wires the rulers for the current type. It ends with calBasic, calBmi and renderSix so that
     * the energy, intake, protein and target texts are filled before the user touches a ruler.
     */
    @Override
    public void dealData(final BasicCostVo basicCostVo) {
        if ("FEMALE".equals(basicCostVo.getGender())) {
            imgViewGirl.setImageResource(R.drawable.day_icon_girl_highlighted);
            imgViewBoy.setImageResource(R.drawable.day_icon_boy);
        } else if ("MALE".equals(basicCostVo.getGender())) {
            imgViewGirl.setImageResource(R.drawable.day_icon_girl);
            imgViewBoy.setImageResource(R.drawable.day_icon_boy_highlighted);
        }
        txtViewHeight.setText(basicCostVo.getHeight() + "cm");
        txtViewWeight.setHint("上一次称重 " + CommonUtil.subZeroAndDot(String.valueOf(basicCostVo.getWeight())) + "kg");
        txtViewBirth.setText(basicCostVo.getBrithDate());
        txtViewLevel.setText(LEVEL_SHORT_LIST.get(presenter.getShapePlanTo().getActivityLevel()));
        // One jin is half a kilogram, so the weight in kg is doubled; 60 kg shows as 120.
        txtViewNowWeight.setText("当前体重为" + CommonUtil.subZeroAndDot(String.valueOf(basicCostVo.getWeight() * 2.0F)) + "斤");
        // The plan period runs from today to 28 days later, formatted as month.day.
        txtViewPeriod.setText(DateUtil.getAfterStaticDay(0, "M.dd") + " - " + DateUtil.getAfterStaticDay(28, "M.dd"));
        if (1 == type) {
            srvKcalPercent.initViewParam(20, 30, 10, 1.0);
            // 热量减幅
            srvKcalPercent.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
                public void onValueChange(float value) {
                    // The ruler value is a whole percent: 20 becomes 0.2. Intake is then the
                    // energy need minus that share, never below 1200 kcal. Example: 1379 kcal at
                    // 20% takes off 275 (mul truncated to int), leaving 1104, which is raised to
                    // 1200.
                    presenter.getShapePlanTo().setReducePercent(DoubleUtil.divide(value, 100.0));
                    int reduceKcal = (int) DoubleUtil.mul(presenter.getShapePlanTo().getEnergyBasic(), presenter.getShapePlanTo().getReducePercent());
                    int inputkcal = presenter.getShapePlanTo().getEnergyBasic() - reduceKcal;
                    presenter.getShapePlanTo().setInputKcal(inputkcal < 1200 ? 1200 : inputkcal);
                    renderTwo();
                    // Protein share is measured against intake, so it has to be redone after every
                    // change to intake.
                    updateProteinPercent();
                }
            });
            // The starting rate, target and protein settings are written to the plan before
            // calBasic runs at the end, so the first rendering uses them.
            presenter.getShapePlanTo().setReducePercent(0.2);
            // 蛋白质占比
            srvProtein.initViewParam(18, 20, 15, 0.1);
            // 减重目标
            presenter.getShapePlanTo().setReduceWeight(-5);
            srvReduceTarget.initViewParam(5, 10, 1, 1.0);
            srvReduceTarget.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
                public void onValueChange(float value) {
                    // The ruler shows a positive amount, but a loss is stored as a negative
                    // number, so renderSix prints it as for example "-5斤".
                    presenter.getShapePlanTo().setReduceWeight(-1 * (int) value);
                    renderSix();
                }
            });

        } else if (2 == type) {
            // Type 2 uses the same reduction arithmetic as type 1 but with a 10% start and its own
            // ruler settings.
            srvKcalPercent.initViewParam(10, 20, 0, 1.0);
            // 热量减幅
            srvKcalPercent.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
                public void onValueChange(float value) {
                    presenter.getShapePlanTo().setReducePercent(DoubleUtil.divide(value, 100.0));
                    int reduceKcal = (int) DoubleUtil.mul(presenter.getShapePlanTo().getEnergyBasic(), presenter.getShapePlanTo().getReducePercent());
                    int inputkcal = presenter.getShapePlanTo().getEnergyBasic() - reduceKcal;
                    presenter.getShapePlanTo().setInputKcal(inputkcal < 1200 ? 1200 : inputkcal);
                    renderTwo();
                    updateProteinPercent();
                }
            });
            presenter.getShapePlanTo().setReducePercent(0.1);
            // 蛋白质占比
            srvProtein.initViewParam(18, 20, 15, 0.1);
            // 减重目标
            presenter.getShapePlanTo().setReduceWeight(0);
            srvReduceTarget.initViewParam(0, 5, -5, 1.0);
            srvReduceTarget.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
                public void onValueChange(float value) {
                    // The ruler value is stored as it is, so its sign decides whether renderSix
                    // adds a "+".
                    presenter.getShapePlanTo().setReduceWeight((int) value);
                    renderSix();
                }
            });

        } else if (3 == type) {
            srvKcalPercent.initViewParam(15, 25, 5, 1.0);
            // 热量减幅
            srvKcalPercent.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
                // For type 3 the percent is added to the energy need instead of taken away, and
                // there is no 1200 floor because the base is already at least 1200.
                public void onValueChange(float value) {
                    presenter.getShapePlanTo().setReducePercent(DoubleUtil.divide(value, 100.0));
                    int reduceKcal = (int) DoubleUtil.mul(presenter.getShapePlanTo().getEnergyBasic(), presenter.getShapePlanTo().getReducePercent());
                    presenter.getShapePlanTo().setInputKcal(presenter.getShapePlanTo().getEnergyBasic() + reduceKcal);
                    renderTwo();
                    updateProteinPercent();
                }
            });
            presenter.getShapePlanTo().setReducePercent(0.15);
            // 蛋白质占比
            srvProtein.initViewParam(18, 22, 15, 0.1);
            // 减重目标
            presenter.getShapePlanTo().setReduceWeight(5);
            srvReduceTarget.initViewParam(5, 10, 1, 1.0);
            srvReduceTarget.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
                public void onValueChange(float value) {
                    presenter.getShapePlanTo().setReduceWeight((int) value);
                    renderSix();
                }
            });
        }
        // 蛋白质占比
        srvProtein.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            // The ruler value is ten times grams of protein per kg, so 18 means 1.8 g/kg. At 4
            // kcal per gram and 60 kg that gives round(60*18*4/10) = 432 kcal, and the share is
            // 432 divided by the current intake.
            public void onValueChange(float value) {
                presenter.getShapePlanTo().setProteinIndex(DoubleUtil.divide(value, 10.0));
                int proteinKcal = Math.round(presenter.getShapePlanTo().getWeight() * value * 4 / 10);
                presenter.getShapePlanTo().setProteinPercent(DoubleUtil.divide(proteinKcal, presenter.getShapePlanTo().getInputKcal()));
                renderThree();
            }
        });
        // 碳占比
        srvCho.initViewParam(40, 55, 15, 1.0);
        srvCho.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            public void onValueChange(float value) {
                // Carbs are given as a percent of intake, so 55 is stored as 0.55.
                presenter.getShapePlanTo().setChoPercent(DoubleUtil.divide(value, 100.0));
                renderThree();
            }
        });

        // Height, gender and birth date rows are shown only when the loaded data marks them as
        // changeable.
        rlHeight.setVisibility(basicCostVo.isHeightChangeable() ? View.VISIBLE : View.GONE);
        rlGender.setVisibility(basicCostVo.isGenderChangeable() ? View.VISIBLE : View.GONE);
        rlBirth.setVisibility(basicCostVo.isBrithDateChangeable() ? View.VISIBLE : View.GONE);
        // calBasic comes before calBmi, and both come after the listeners and starting rates
        // above, because calBasic uses the rate that was just set.
        calBasic();
        calBmi();
        renderSix();
    }


    @Override
    public void dealError(String msg) {

    }

    @Override
    public void saveSuccess() {
        // On dismiss the screen finishes and then asks the presenter to load the plan.
        SaveDialog dialog = new SaveDialog(this);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ShapeMainActivity.this.finish();
                presenter.loadPlan();

            }
        });
    }

    @OnClick(R.id.llBack)
    void backClick() {
        // On step 1 the back button leaves the screen; on later steps it shows the previous panel.
        if (process == 1) {
            finish();
        } else {
            llContent.findViewWithTag(String.valueOf(process)).setVisibility(View.GONE);
            llContent.findViewWithTag(String.valueOf(process - 1)).setVisibility(View.VISIBLE);
            txtViewTitle.setText("第 " + (--process) + "/7 步");
            // The new step is always below 7 here, so the next button hidden on the last step
            // comes back.
            txtViewNext.setVisibility(process == 7 ? View.GONE : View.VISIBLE);
            renderProgress();
            // Steps 4 and 5 need their dim or bright next-button state worked out again, because
            // step panels do not keep it.
            if (process == 4) {
                renderFour();
            }
            if (process == 5) {
                renderFive();
            }
        }
    }

    @OnClick(R.id.txtViewNext)
    void nextClick() {
        // These checks keep the same rules that dim the next button: BMI under 18.5 for type 1 or
        // over 24 for type 2 on step 1, no relax day on step 4, and fewer than 2 or more than 4
        // sport days on step 5.
        if ((type == 1 && process == 1 && presenter.getShapePlanTo().getBmi() < 18.5)
                || (type == 2 && process == 1 && presenter.getShapePlanTo().getBmi() > 24d)
                || (process == 4 && presenter.getShapePlanTo().getRelaxDay() == -1)
                || (process == 5 && (presenter.getShapePlanTo().getSportDayList().size() < 2 || presenter.getShapePlanTo().getSportDayList().size() > 4))) {
            return;
        }
        if (process < 7) {
            // The button is hidden when moving from step 6 to 7, because the last step saves with
            // its own control.
            txtViewNext.setVisibility(process == 6 ? View.GONE : View.VISIBLE);
            llContent.findViewWithTag(String.valueOf(process)).setVisibility(View.GONE);
            llContent.findViewWithTag(String.valueOf(process + 1)).setVisibility(View.VISIBLE);
            txtViewTitle.setText("第 " + (++process) + "/7 步");
        }
        renderProgress();
        // Reaching step 2 means the body data from step 1 is complete, so it is saved at this
        // point.
        if (process == 2) {
            presenter.saveBasic();
        }
        if (process == 4) {
            renderFour();
        }
        if (process == 5) {
            renderFive();
        }

    }

    @OnClick(R.id.llHelp)
    void helpClick() {
        llHelp.setVisibility(View.GONE);
        txtViewHelp.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rlHeight)
    void heightClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // 0x40003 is the event code that onEventReceived handles as a new height, so the dialog
        // result comes back to this screen through the bus.
        dialog.initParam(presenter.getShapePlanTo().getHeight(), 250f, 0f, 1.0, "cm", 0x40003);
        dialog.show();
    }

    @OnClick(R.id.rlWeight)
    void weightClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // The value from this dialog comes back as event 0x40004 and is stored as the weight.
        dialog.initParam(presenter.getShapePlanTo().getWeight(), 250f, 25f, 0.1, "kg", 0x40004);
        dialog.show();
    }

    @OnClick(R.id.rlGirl)
    void girlClick() {
        imgViewGirl.setImageResource(R.drawable.day_icon_girl_highlighted);
        imgViewBoy.setImageResource(R.drawable.day_icon_boy);
        // A gender change alters the constant in calBasic (-161 for FEMALE, +5 otherwise), so the
        // energy figures are computed again. BMI does not depend on gender.
        presenter.getShapePlanTo().setGender("FEMALE");
        calBasic();
    }

    @OnClick(R.id.rlBoy)
    void boyClick() {
        imgViewGirl.setImageResource(R.drawable.day_icon_girl);
        imgViewBoy.setImageResource(R.drawable.day_icon_boy_highlighted);
        presenter.getShapePlanTo().setGender("MALE");
        calBasic();
    }

    @OnClick(R.id.rlBirth)
    void birthClick() {
        DateDialog dialog = new DateDialog(this);
        dialog.initParam(presenter.getShapePlanTo().getBrithDate());
        dialog.show();
    }

    @OnClick(R.id.rlLevel)
    void levelClick() {
        CommonOptionDialog dialog = new CommonOptionDialog(this);
        // The dialog opens on the current activity level; the choice returns as an option whose
        // first value indexes LEVEL_SHORT_LIST.
        dialog.initParam(LEVEL_LIST, new CommonOptionDialog.CommonOption(1, presenter.getShapePlanTo().getActivityLevel()));
        dialog.show();
    }

    @OnClick(R.id.llThreeHelp)
    void threeHelpClick() {
        llThreeHelp.setVisibility(View.GONE);
        txtViewThreeHelp.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.txtViewMon, R.id.txtViewTue, R.id.txtViewWed, R.id.txtViewThu, R.id.txtViewFri, R.id.txtViewSat, R.id.txtViewSun})
    void relaxClick(TextView txtView) {
        int relaxDay = presenter.getShapePlanTo().getRelaxDay();
        // Day views are tagged "prefix_N", and N is the weekday number used as the relax day and
        // as the key in NUM_UP_MAP.
        int tag = Integer.parseInt(String.valueOf(txtView.getTag()).split("_")[1]);
        // Tapping the day that is already selected changes nothing, so a relax day can be switched
        // to another day but never cleared.
        if (relaxDay != tag) {
            // -1 means no relax day yet, so there is no old view to reset.
            if (relaxDay > -1) {
                TextView oldTv = llRelaxDay.findViewWithTag("relax_" + relaxDay);
                oldTv.setBackgroundResource(R.drawable.shape_day_border);
                oldTv.setTextColor(Color.parseColor("#939393"));
            }
            txtView.setBackgroundResource(R.drawable.shape_day_select_border);
            txtView.setTextColor(Color.parseColor("#ffffff"));
            presenter.getShapePlanTo().setRelaxDay(tag);
            renderFour();
        }
    }

    @OnClick({R.id.txtViewMon2, R.id.txtViewTue2, R.id.txtViewWed2, R.id.txtViewThu2, R.id.txtViewFri2, R.id.txtViewSat2, R.id.txtViewSun2})
    void sportClick(TextView txtView) {
        List<Integer> dayList = presenter.getShapePlanTo().getSportDayList();
        // The tag is kept as an Integer so that dayList.remove below removes by value and not by
        // index; tag 3 removes the day 3, not the fourth entry.
        Integer tag = Integer.parseInt(String.valueOf(txtView.getTag()).split("_")[1]);
        if (dayList.contains(tag)) {
            txtView.setBackgroundColor(Color.parseColor("#f0f0f0"));
            txtView.setTextColor(Color.parseColor("#939393"));
            dayList.remove(tag);
        } else {
            // Selection stops at four days, the same maximum that nextClick checks.
            if (dayList.size() == 4) {
                return;
            }
            txtView.setBackgroundColor(Color.parseColor("#5fbb71"));
            txtView.setTextColor(Color.parseColor("#ffffff"));
            dayList.add(tag);
            // The list is kept sorted so renderFive can build the summary in weekday order.
            Collections.sort(dayList);
        }
        renderFive();
    }

    @OnClick(R.id.txtViewReward)
    void rewardClick() {
        // The edit screen gets the current text and a 12-character limit, and returns through
        // INTENT_CODE_REWARD.
        IRouter.init(this, EditActivtiy.class)
                .put("intent_comment", presenter.getShapePlanTo().getReward())
                .put("intent_title", "奖励内容")
                .put("intent_limit", 12)
                .navigate(INTENT_CODE_REWARD);
    }

    @OnClick(R.id.txtViewName)
    void nameClick() {
        IRouter.init(this, EditActivtiy.class)
                .put("intent_comment", presenter.getShapePlanTo().getName())
                .put("intent_title", "计划名称")
                .put("intent_limit", 12)
                .navigate(INTENT_CODE_NAME);
    }

    @OnClick(R.id.llFinishHelp)
    void finishHelpClick() {
        llFinishHelp.setVisibility(View.GONE);
        txtViewFinishHelp.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.llSave)
    void saveClick() {
        // The type goes along with the save; success comes back through saveSuccess.
        presenter.save(this.type);
    }


    /**
     * Delivered on the main thread so the handlers can update views directly; each code updates
     * one plan field and recalculates only what depends on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event == null)
            return;
        if (0x40003 == event.getCode()) {
            // The height value is a float and is rounded to whole centimetres, so 170.6 becomes
            // 171.
            presenter.getShapePlanTo().setHeight(Math.round((float) event.getData()));
            txtViewHeight.setText(presenter.getShapePlanTo().getHeight() + "cm");
            calBasic();
            calBmi();
        } else if (0x40004 == event.getCode()) {
            // Weight keeps its decimal; both the kg label and the jin label are refreshed, and BMI
            // is recalculated along with energy.
            presenter.getShapePlanTo().setWeight((float) event.getData());
            txtViewWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(presenter.getShapePlanTo().getWeight())) + "kg");
            txtViewNowWeight.setText("当前体重为" + CommonUtil.subZeroAndDot(String.valueOf(presenter.getShapePlanTo().getWeight() * 2.0F)) + "斤");
            calBasic();
            calBmi();

        } else if (0x40005 == event.getCode()) {
            // The birth date is stored as text and must stay in the slash-separated form that
            // calAge splits.
            presenter.getShapePlanTo().setBrithDate(String.valueOf(event.getData()));
            txtViewBirth.setText(presenter.getShapePlanTo().getBrithDate());
            calBasic();
        } else if (0x50001 == event.getCode()) {
            CommonOptionDialog.CommonOption commonOption = (CommonOptionDialog.CommonOption) event.getData();
            // Only energy depends on activity level, so BMI is not recalculated here.
            presenter.getShapePlanTo().setActivityLevel(commonOption.getOption1());
            txtViewLevel.setText(LEVEL_SHORT_LIST.get(commonOption.getOption1()));
            calBasic();
        }

    }


    /**
     * Computes the daily energy need from weight in kg, height in cm, age and gender, times the
     * activity multiplier. Example: 60 kg, 170 cm, age 30, female, level 1 gives (600 + 1062.5 -
     * 150 - 161) * 1.02 = 1378.53, rounded half up to 1379. Both the need and the intake are kept
     * at 1200 kcal or more.
     */
    private void calBasic() {
        double ret = BASIC_RADIO[presenter.getShapePlanTo().getActivityLevel()] *
                (10 * presenter.getShapePlanTo().getWeight() + 6.25 * presenter.getShapePlanTo().getHeight() - 5 * calAge() + ("FEMALE".equals(presenter.getShapePlanTo().getGender()) ? -161 : 5));
        int energyBasic = new BigDecimal(ret).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        energyBasic = (energyBasic < 1200 ? 1200 : energyBasic);
        presenter.getShapePlanTo().setEnergyBasic(energyBasic);
        // Here the reduction is rounded with Math.round, while the ruler listeners truncate after
        // mul, so the same rate can differ by 1 kcal depending on which path last set the intake.
        int reduceKcal = (int) Math.round(energyBasic * presenter.getShapePlanTo().getReducePercent());
        if (1 == type || 2 == type) {
            int inputkcal = energyBasic - reduceKcal;
            presenter.getShapePlanTo().setInputKcal(inputkcal < 1200 ? 1200 : energyBasic - reduceKcal);
        } else {
            presenter.getShapePlanTo().setInputKcal(energyBasic + reduceKcal);
        }
        // The energy labels are refreshed first, then protein share, because the share depends on
        // the new intake.
        renderOne();
        renderTwo();
        updateProteinPercent();
    }

    /**
     * Works out age in whole years from a "year/month/day" string. Month and day digits are joined
     * into one number, so month 05 day 20 becomes 520. This keeps two-digit parts in order, and
     * the year is reduced by one while today's number is still below the birthday number.
     */
    private int calAge() {
        String[] dates = presenter.getShapePlanTo().getBrithDate().split("/");
        int year = Integer.parseInt(dates[0]);
        int monthDay = Integer.parseInt(dates[1] + dates[2]);
        String[] nowDates = ConcurrentDateUtil.getDateFormat("yyyy/MM/dd").format(new Date()).split("/");
        int nowYear = Integer.parseInt(nowDates[0]);
        int nowMonthDay = Integer.parseInt(nowDates[1] + nowDates[2]);
        int age = nowYear - year;
        if (nowMonthDay < monthDay) {
            age -= 1;
        }
        return age;
    }

    private void calBmi() {
        if (presenter.getShapePlanTo().getHeight() > 0) {
            // Height is in cm, so weight times 10000 over height squared gives kg/m²; 60 kg at 170
            // cm gives 20.76. A height of 0 is skipped so there is no division by zero, and the
            // stored BMI keeps its old value.
            double bmi = (presenter.getShapePlanTo().getWeight() * 10000) / Math.pow(presenter.getShapePlanTo().getHeight(), 2.0);

            // Only types 1 and 2 dim the next button; the same limits block the step in nextClick.
            if (type == 1) {
                txtViewTip.setVisibility(bmi < 18.5 ? View.GONE : View.VISIBLE);
                txtViewBmiTip.setVisibility(bmi < 18.5 ? View.VISIBLE : View.GONE);
                txtViewNext.setAlpha(bmi < 18.5 ? 0.3f : 1f);
            } else if (type == 2) {
                txtViewTip.setVisibility(bmi > 24d ? View.GONE : View.VISIBLE);
                txtViewBmiTip.setVisibility(bmi > 24d ? View.VISIBLE : View.GONE);
                txtViewNext.setAlpha(bmi > 24d ? 0.3f : 1f);
            }
            presenter.getShapePlanTo().setBmi(bmi);

        }
    }

    private void updateProteinPercent() {
        int proteinKcal = (int) Math.round(presenter.getShapePlanTo().getWeight() * presenter.getShapePlanTo().getProteinIndex() * 4.0);
        // The protein share is measured against intake, so it must be recomputed after intake
        // changes. A zero intake is not possible because of the 1200 floors.
        presenter.getShapePlanTo().setProteinPercent(DoubleUtil.divide(proteinKcal, presenter.getShapePlanTo().getInputKcal()));
        renderThree();
    }

    private void renderOne() {
        txtViewBasic.setText(presenter.getShapePlanTo().getEnergyBasic() + "kcal");
    }

    private void renderTwo() {
        txtViewKcalPercent.setText(CommonUtil.subZeroAndDot(String.valueOf(DoubleUtil.mul(presenter.getShapePlanTo().getReducePercent(), 100.0))) + "%");
        txtViewBasicTitle.setText("目前所需热量水平：" + presenter.getShapePlanTo().getEnergyBasic() + "kcal");
        int reduceKcal = (int) Math.round(presenter.getShapePlanTo().getEnergyBasic() * presenter.getShapePlanTo().getReducePercent());
        txtViewReduceKcal.setText(reduceKcal + "kcal");
        txtViewInputKcal.setText(presenter.getShapePlanTo().getInputKcal() + "kcal");
    }

    private void renderThree() {
        // Shows grams per kg, protein kcal, carb percent and kcal, and a protein : carb : fat
        // ratio in whole percents. Fat is the remainder, kept between 10 and 29, and carbs absorb
        // the change. Example: protein 25 and carbs 70 leave fat at 5, which becomes 10 with carbs
        // at 65.
        txtViewProtein.setText(String.valueOf(presenter.getShapePlanTo().getProteinIndex()));
        int proteinKcal = (int) Math.round(presenter.getShapePlanTo().getWeight() * presenter.getShapePlanTo().getProteinIndex() * 4);
        txtViewProteinKcal.setText(proteinKcal + "kcal/天");
        txtViewChoPercent.setText(CommonUtil.subZeroAndDot(String.valueOf(DoubleUtil.mul(presenter.getShapePlanTo().getChoPercent(), 100.0))) + "%");
        txtViewChoKcal.setText((int) DoubleUtil.mul(presenter.getShapePlanTo().getChoPercent(), presenter.getShapePlanTo().getInputKcal()) + "kcal/天");
        int proteinScale = (int) DoubleUtil.mul(presenter.getShapePlanTo().getProteinPercent(), 100);
        int choScale = (int) DoubleUtil.mul(presenter.getShapePlanTo().getChoPercent(), 100);
        int fatScale = 100 - proteinScale - choScale;
        if (fatScale < 10) {
            fatScale = 10;
            choScale = 100 - proteinScale - 10;
        }
        if (fatScale > 29) {
            fatScale = 29;
            choScale = 100 - proteinScale - 29;
        }
        txtViewScale.setText(proteinScale + " : " + choScale + " : " + fatScale);
    }

    private void renderFour() {
        int relaxDay = presenter.getShapePlanTo().getRelaxDay();
        // The label reuses the text of the selected day view, found by its "relax_N" tag.
        if (relaxDay > -1) {
            TextView tv = llRelaxDay.findViewWithTag("relax_" + relaxDay);
            txtViewRelaxDay.setText("每" + tv.getText() + "是放松日");
        }
        txtViewNext.setAlpha(relaxDay > -1 ? 1f : 0.3f);
    }

    private void renderFive() {
        List<Integer> dayList = presenter.getShapePlanTo().getSportDayList();
        if (dayList.size() > 0) {
            // Builds text such as "每周二、四、日" for days [0, 2, 4]. Sunday (0) sorts first but is
            // added last. Without Sunday, the trailing "、" is removed. With an empty list the
            // label is cleared.
            String info = "每周";
            String sunday = "";
            for (Integer day : dayList) {
                if (day == 0) {
                    sunday = "日";
                } else {
                    info += NUM_UP_MAP.get(day) + "、";
                }
            }
            if (TextUtils.isEmpty(sunday)) {
                info = info.substring(0, info.length() - 1);
            } else {
                info = info + sunday;
            }
            txtViewSportDays.setText(info);
        } else {
            txtViewSportDays.setText("");
        }
        // The button is bright only for two to four days, the same range nextClick allows.
        txtViewNext.setAlpha(dayList.size() >= 2 && dayList.size() <= 4 ? 1f : 0.3f);
    }

    private void renderSix() {
        int reduceWeight = presenter.getShapePlanTo().getReduceWeight();
        // Negative targets already have a minus sign, so only positive ones get "+"; zero shows as
        // "0斤".
        txtViewReduceTarget.setText((reduceWeight > 0 ? "+" : "") + reduceWeight + "斤");
        txtViewWeightTarget.setText((reduceWeight > 0 ? "+" : "") + reduceWeight + "斤");
    }

    private void renderSeven() {
        // Empty name or reward falls back to default labels that invite the user to set them.
        txtViewName.setText(TextUtils.isEmpty(presenter.getShapePlanTo().getName()) ? "塑形计划" : presenter.getShapePlanTo().getName());
        txtViewReward.setText(TextUtils.isEmpty(presenter.getShapePlanTo().getReward()) ? "设定奖励内容" : presenter.getShapePlanTo().getReward());
    }

    private void renderProgress() {
        if (process == 7) {
            llProgress.setVisibility(View.GONE);
        } else {
            llProgress.setVisibility(View.VISIBLE);
            // Steps 1 to 6 index the two progress lists at process - 1; the width is given in dp
            // and turned into pixels before the layout is requested again.
            txtViewProgress.setText(PROGRESS_PERCENT_LIST.get(process - 1) + "%");
            ViewGroup.LayoutParams lp = vProgress.getLayoutParams();
            lp.width = CommonUtil.dip2px(this, PROGRESS_WIDTH_LIST.get(process - 1));
            vProgress.requestLayout();
        }
    }
}
