/*
 * Runs a two-step body-profile form. Step one edits height, weight, gender, birth date and
 * activity level; step two edits body measurements and body-fat percentage. initView builds the
 * presenter, attaches this view and asks it to load the basic record, and the record then arrives
 * in dealBasic. Each row opens a dialog tagged with an int code, and the chosen value returns as a
 * BusEvent on the main thread. onEventReceived matches that code and writes the value into the
 * presenter's shared input object and its label. The next button saves the basic data, and the
 * save button asks the presenter to calculate.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;
import com.taobao.xlab.yzk17.mvp.presenter.bodyfile.BodyFileInputContact;
import com.taobao.xlab.yzk17.mvp.presenter.bodyfile.BodyFileInputPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.AdjustDialog;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.DateDialog;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BodyFileInputActivity extends BaseActivity implements BodyFileInputContact.View {

    /**
     * Measurement request codes run from (1<<16)|1 = 65537 up to (1<<16)|7 = 65543. The upper half
     * is 1, so they cannot collide with the 4<<16|n and 5<<16|1 codes used for the step-one
     * dialogs. Every code must stay distinct because onEventReceived chooses a branch by code
     * alone.
     */
    public static final int INTENT_CODE_BUST = (1<<16)|1;

    public static final int INTENT_CODE_WAIST = (1<<16)|2;

    public static final int INTENT_CODE_HIP = (1<<16)|3;

    public static final int INTENT_CODE_ARM = (1<<16)|4;

    public static final int INTENT_CODE_THIGH = (1<<16)|5;

    public static final int INTENT_CODE_CRUS = (1<<16)|6;

    public static final int INTENT_CODE_FAT = (1<<16)|7;

    @BindView(R.id.llOne)
    LinearLayout llOne;

    @BindView(R.id.llTwo)
    LinearLayout llTwo;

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

    @BindView(R.id.txtViewBust)
    TextView txtViewBust;

    @BindView(R.id.txtViewWaist)
    TextView txtViewWaist;

    @BindView(R.id.txtViewHip)
    TextView txtViewHip;

    @BindView(R.id.txtViewArm)
    TextView txtViewArm;

    @BindView(R.id.txtViewThigh)
    TextView txtViewThigh;

    @BindView(R.id.txtViewCrus)
    TextView txtViewCrus;

    @BindView(R.id.txtViewFat)
    TextView txtViewFat;

    @BindView(R.id.rlHeight)
    RelativeLayout rlHeight;

    @BindView(R.id.rlGender)
    RelativeLayout rlGender;

    @BindView(R.id.rlBirth)
    RelativeLayout rlBirth;

    /**
     * Created in initView. Its input object is the single store that every click handler reads
     * from and that onEventReceived writes to.
     */
    private BodyFileInputContact.Presenter presenter;

    /**
     * Tracks the visible step: 1 means llOne is showing and 2 means llTwo is showing. Only
     * nextClick and cancelClick change it, and cancelClick uses it to choose between going back a
     * step and closing the screen.
     */
    private int process = 1;

    /**
     * Short labels for txtViewLevel, looked up by activity level. They must stay in the same order
     * as LEVEL_LIST, because one index picks from both lists. Any level outside 0 to 3 throws
     * IndexOutOfBoundsException.
     */
    private final static List<String> LEVEL_SHORT_LIST = new ArrayList<String>() {{
        add("很少");
        add("较少");
        add("固定");
        add("频繁");
    }};

    /**
     * Full descriptions shown as choices in the option dialog. The position of the chosen entry
     * becomes the stored activity level.
     */
    private final static List<String> LEVEL_LIST = new ArrayList<String>() {{
        add("活动频率较小，大部分时间为坐姿");
        add("偶尔运动或散步，每周运动约半小时");
        add("有固定运动习惯，每周运动3次/1.5小时以上");
        add("频繁运动或工作中需较大体力支出");
    }};

    @Override
    protected int getContentLayoutId() {
        return R.layout.bodyfile_input;
    }

    @Override
    protected void initView() {
        // The view is attached before loadBasic runs, so the result has a view to reach when the
        // presenter returns it.
        presenter = new BodyFileInputPresenter(this);

        presenter.takeView(this);

        presenter.loadBasic();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to event bus registration, which onEventReceived needs in order to get dialog
        // results.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter is assigned only in initView, so this check avoids a NullPointerException if
        // the screen is destroyed before that has run.
        if (presenter != null) {
            presenter.dropView();
        }
    }

    @Override
    public void dealBasic(BasicCostVo vo) {
        // A gender other than "FEMALE" or "MALE", including null, leaves both icons as the layout
        // set them.
        if ("FEMALE".equals(vo.getGender())) {
            imgViewGirl.setImageResource(R.drawable.day_icon_girl_highlighted);
            imgViewBoy.setImageResource(R.drawable.day_icon_boy);
        } else if ("MALE".equals(vo.getGender())) {
            imgViewGirl.setImageResource(R.drawable.day_icon_girl);
            imgViewBoy.setImageResource(R.drawable.day_icon_boy_highlighted);
        }
        this.txtViewHeight.setText(vo.getHeight() + "cm");
        // The previous weight is shown only as a hint, so the field looks empty until a new weight
        // comes back from the dialog and is set as real text.
        this.txtViewWeight.setHint("上一次称重 " + CommonUtil.subZeroAndDot(String.valueOf(vo.getWeight())) + "kg");
        this.txtViewBirth.setText(vo.getBrithDate());
        // The level label is read from the presenter's input object, not from vo, so it relies on
        // the presenter having filled that object.
        this.txtViewLevel.setText(LEVEL_SHORT_LIST.get(presenter.getBodyFileInputTo().getActivityLevel()));

        // Rows the record marks as not changeable are removed with GONE, so they can no longer be
        // clicked to open their dialogs.
        this.rlHeight.setVisibility(vo.isHeightChangeable() ? View.VISIBLE : View.GONE);
        this.rlGender.setVisibility(vo.isGenderChangeable() ? View.VISIBLE : View.GONE);
        this.rlBirth.setVisibility(vo.isBrithDateChangeable() ? View.VISIBLE : View.GONE);
    }
    @Override
    public void dealError(String msg) {

    }

    @Override
    public void saveSuccess() {

    }

    @OnClick(R.id.cancel)
    void cancelClick() {
        // On step two, cancel goes back to step one instead of closing the screen. Values already
        // entered stay in the input object.
        if (1 == process) {
            this.finish();
        } else {
            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);

            process = 1;
        }
    }

    @OnClick(R.id.next)
    void nextClick() {
        // The screen switches to step two before saveBasic is called, so the step change does not
        // wait for the save result.
        llOne.setVisibility(View.GONE);
        llTwo.setVisibility(View.VISIBLE);

        process = 2;
        presenter.saveBasic();
    }

    @OnClick(R.id.rlHeight)
    void heightClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // The code 4<<16|3 (262147) is the one onEventReceived matches to store the rounded
        // height.
        dialog.initParam(presenter.getBodyFileInputTo().getHeight(), 250,
                0, 1.f, "cm", 4<<16|3);
        dialog.show();
    }

    @OnClick(R.id.rlWeight)
    void weightClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // Weight uses code 4<<16|4 and a 0.1 step. Unlike the other numeric values, the result is
        // stored as a float without rounding.
        dialog.initParam(presenter.getBodyFileInputTo().getWeight(), 250,
                25, 0.1, "kg", 4<<16|4);
        dialog.show();
    }

    @OnClick(R.id.llGirl)
    void girlClick() {
        imgViewGirl.setImageResource(R.drawable.day_icon_girl_highlighted);
        imgViewBoy.setImageResource(R.drawable.day_icon_boy);

        // Gender is written directly with no dialog or event. Later measurement dialogs read this
        // value to choose their female or male defaults.
        presenter.getBodyFileInputTo().setGender("FEMALE");
    }

    @OnClick(R.id.llBoy)
    void boyClick() {
        imgViewGirl.setImageResource(R.drawable.day_icon_girl);
        imgViewBoy.setImageResource(R.drawable.day_icon_boy_highlighted);

        presenter.getBodyFileInputTo().setGender("MALE");
    }

    @OnClick(R.id.rlBirth)
    void birthClick() {
        DateDialog dialog = new DateDialog(this);
        // The dialog starts at the stored birth date. Its result comes back with code 4<<16|5 and
        // is stored as its String form.
        dialog.initParam(presenter.getBodyFileInputTo().getBrithDate());
        dialog.show();
    }

    @OnClick(R.id.rlLevel)
    void levelClick() {
        CommonOptionDialog dialog = new CommonOptionDialog(this);
        // The current level is passed in for preselection. The choice returns with code 5<<16|1,
        // and its option1 is used as the new level index.
        dialog.initParam(LEVEL_LIST, new CommonOptionDialog.CommonOption(1, presenter.getBodyFileInputTo().getActivityLevel()));
        dialog.show();
    }

    @OnClick(R.id.rlBust)
    void bustClick() {

        AdjustDialog dialog = new AdjustDialog(this);
        // A stored 0 counts as not yet entered and is replaced by a starting value that depends on
        // gender. For example, a female with bust 0 opens at 105, while a male opens at 107. Any
        // gender other than "FEMALE", including null, uses the male numbers.
        if ("FEMALE".equals(presenter.getBodyFileInputTo().getGender())) {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getBust() ?
                    105 : presenter.getBodyFileInputTo().getBust(), 160,
                    50, 1.f, "cm", INTENT_CODE_BUST);
        } else {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getBust() ?
                            107 : presenter.getBodyFileInputTo().getBust(), 160, 55, 1.f, "cm",
                    INTENT_CODE_BUST);
        }

        dialog.show();
    }

    @OnClick(R.id.rlWaist)
    void waistClick() {

        AdjustDialog dialog = new AdjustDialog(this);
        // Same pattern as bust: 0 opens at 107 for a female and 110 otherwise, with 170 and a
        // gender-specific 45 or 50 passed alongside.
        if ("FEMALE".equals(presenter.getBodyFileInputTo().getGender())) {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getWaist() ?
                            107 : presenter.getBodyFileInputTo().getWaist(), 170,
                    45, 1.f, "cm", INTENT_CODE_WAIST);
        } else {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getWaist() ?
                            110 : presenter.getBodyFileInputTo().getWaist(), 170,
                    50, 1.f, "cm", INTENT_CODE_WAIST);
        }

        dialog.show();
    }

    @OnClick(R.id.rlHip)
    void hipClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // A stored 0 opens at 110 for a female or 112 otherwise.
        if ("FEMALE".equals(presenter.getBodyFileInputTo().getGender())) {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getHip() ?
                            110 : presenter.getBodyFileInputTo().getHip(), 170,
                    50, 1.f, "cm", INTENT_CODE_HIP);
        } else {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getHip() ?
                            112 : presenter.getBodyFileInputTo().getHip(), 170,
                    55, 1.f, "cm", INTENT_CODE_HIP);
        }

        dialog.show();
    }

    @OnClick(R.id.rlArm)
    void armClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // A stored 0 opens at 34 for a female or 35 otherwise. Only the third argument, 14 or 15,
        // differs between the two branches apart from the start value.
        if ("FEMALE".equals(presenter.getBodyFileInputTo().getGender())) {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getArm() ?
                            34 : presenter.getBodyFileInputTo().getArm(), 55,
                    14, 1.f, "cm", INTENT_CODE_ARM);
        } else {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getArm() ?
                            35 : presenter.getBodyFileInputTo().getArm(), 55,
                    15, 1.f, "cm", INTENT_CODE_ARM);
        }

        dialog.show();
    }

    @OnClick(R.id.rlThigh)
    void thighClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // A stored 0 opens at 66 for a female or 67 otherwise.
        if ("FEMALE".equals(presenter.getBodyFileInputTo().getGender())) {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getThigh() ?
                            66 : presenter.getBodyFileInputTo().getThigh(), 110,
                    22, 1.f, "cm", INTENT_CODE_THIGH);
        } else {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getThigh() ?
                            67 : presenter.getBodyFileInputTo().getThigh(), 110,
                    25, 1.f, "cm", INTENT_CODE_THIGH);
        }

        dialog.show();
    }

    @OnClick(R.id.rlCrus)
    void crusClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // Both genders open at 52 when no value is stored. Only the third argument, 14 or 15,
        // differs.
        if ("FEMALE".equals(presenter.getBodyFileInputTo().getGender())) {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getCrus() ?
                            52 : presenter.getBodyFileInputTo().getCrus(), 90,
                    14, 1.f, "cm", INTENT_CODE_CRUS);
        } else {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getCrus() ?
                            52 : presenter.getBodyFileInputTo().getCrus(), 90,
                    15, 1.f, "cm", INTENT_CODE_CRUS);
        }

        dialog.show();
    }

    @OnClick(R.id.rlFat)
    void fatClick() {
        AdjustDialog dialog = new AdjustDialog(this);
        // Body fat uses "%" as its unit. A stored 0 opens at 30 for a female or 27 otherwise, and
        // the other numbers also differ by gender (50 and 10 against 51 and 4).
        if ("FEMALE".equals(presenter.getBodyFileInputTo().getGender())) {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getFat() ?
                            30 : presenter.getBodyFileInputTo().getFat(), 50,
                    10, 1.f, "%", INTENT_CODE_FAT);
        } else {
            dialog.initParam(0 == presenter.getBodyFileInputTo().getFat() ?
                            27 : presenter.getBodyFileInputTo().getFat(), 51,
                    4, 1.f, "%", INTENT_CODE_FAT);
        }

        dialog.show();
    }

    @OnClick(R.id.save)
    void saveClick() {
        // The step-two values reach the presenter only through the shared input object, which the
        // measurement events have already updated.
        this.presenter.calBody();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent busEvent) {
        // A null event is ignored, and so is any code not listed here, so codes meant for other
        // screens pass through harmlessly.
        if (busEvent != null) {
            if ((4<<16|3) == busEvent.getCode()) {
                // The dialog value is cast to float and then rounded to an int, so 170.6 is stored
                // as 171. If the data is not a Float, the cast throws ClassCastException.
                presenter.getBodyFileInputTo().setHeight(Math.round(((float)busEvent.getData())));
                this.txtViewHeight.setText(presenter.getBodyFileInputTo().getHeight() + "cm");
            } else if ((4<<16|4) == busEvent.getCode()) {
                presenter.getBodyFileInputTo().setWeight((float)busEvent.getData());
                // Weight stays a float, so 62.5 is kept as 62.5. It is set as text, which replaces
                // the "last weighing" hint from dealBasic.
                this.txtViewWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(presenter.getBodyFileInputTo().getWeight())) + "kg");
            } else if ((4<<16|5) == busEvent.getCode()) {
                presenter.getBodyFileInputTo().setBrithDate(String.valueOf(busEvent.getData()));
                this.txtViewBirth.setText(presenter.getBodyFileInputTo().getBrithDate());
            } else if ((5<<16|1) == busEvent.getCode()) {
                // The option's option1 is both the stored level and the index into
                // LEVEL_SHORT_LIST. It must therefore lie between 0 and 3.
                CommonOptionDialog.CommonOption option = (CommonOptionDialog.CommonOption) busEvent.getData();
                presenter.getBodyFileInputTo().setActivityLevel(option.getOption1());
                this.txtViewLevel.setText(LEVEL_SHORT_LIST.get(option.getOption1()));
            } else if (INTENT_CODE_BUST == busEvent.getCode()) {
                presenter.getBodyFileInputTo().setBust(Math.round(((float)busEvent.getData())));
                this.txtViewBust.setText(presenter.getBodyFileInputTo().getBust() + "cm");
                // Each measurement label switches to the common text color once a real value
                // exists, which sets it apart from rows still unset.
                this.txtViewBust.setTextColor(getResources().getColor(R.color.commonText));
            } else if (INTENT_CODE_WAIST == busEvent.getCode()) {
                presenter.getBodyFileInputTo().setWaist(Math.round(((float)busEvent.getData())));
                this.txtViewWaist.setText(presenter.getBodyFileInputTo().getWaist() + "cm");
                this.txtViewWaist.setTextColor(getResources().getColor(R.color.commonText));
            } else if (INTENT_CODE_HIP == busEvent.getCode()) {
                presenter.getBodyFileInputTo().setHip(Math.round(((float)busEvent.getData())));
                this.txtViewHip.setText(presenter.getBodyFileInputTo().getHip() + "cm");
                this.txtViewHip.setTextColor(getResources().getColor(R.color.commonText));
            } else if (INTENT_CODE_ARM == busEvent.getCode()) {
                presenter.getBodyFileInputTo().setArm(Math.round(((float)busEvent.getData())));
                this.txtViewArm.setText(presenter.getBodyFileInputTo().getArm() + "cm");
                this.txtViewArm.setTextColor(getResources().getColor(R.color.commonText));
            } else if (INTENT_CODE_THIGH == busEvent.getCode()) {
                presenter.getBodyFileInputTo().setThigh(Math.round(((float)busEvent.getData())));
                this.txtViewThigh.setText(presenter.getBodyFileInputTo().getThigh() + "cm");
                this.txtViewThigh.setTextColor(getResources().getColor(R.color.commonText));
            } else if (INTENT_CODE_CRUS == busEvent.getCode()) {
                presenter.getBodyFileInputTo().setCrus(Math.round(((float)busEvent.getData())));
                this.txtViewCrus.setText(presenter.getBodyFileInputTo().getCrus() + "cm");
                this.txtViewCrus.setTextColor(getResources().getColor(R.color.commonText));
            } else if (INTENT_CODE_FAT == busEvent.getCode()) {
                // Body fat is rounded the same way as the measurements, so 27.5 becomes 28. It is
                // shown with "%" instead of "cm".
                presenter.getBodyFileInputTo().setFat(Math.round(((float)busEvent.getData())));
                this.txtViewFat.setText(presenter.getBodyFileInputTo().getFat() + "%");
                this.txtViewFat.setTextColor(getResources().getColor(R.color.commonText));
            }
        }
    }
}
