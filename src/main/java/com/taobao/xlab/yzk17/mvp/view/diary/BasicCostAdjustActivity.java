/*
 * Lets the user edit the inputs of a daily basic energy figure and save it. initView attaches the
 * presenter, asks it to load a BasicCostVo, and shows the energyBasic passed in the intent until
 * dealData fills in the form. Each edit writes into the presenter's BasicCostVo and calls calBasic
 * to recompute energyBasic. Edits come from gender and activity-level taps, or from height, weight
 * and birth-date values arriving on the EventBus. Saving passes energyBasic to presenter.adjust;
 * on success the value is posted on the bus and returned as the activity result.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;
import com.taobao.xlab.yzk17.mvp.presenter.diary.BasicCostAdjustContact;
import com.taobao.xlab.yzk17.mvp.presenter.diary.BasicCostAdjustPresenter;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.AdjustDialog;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.DateDialog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.ConcurrentDateUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

import java.math.BigDecimal;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasicCostAdjustActivity extends BaseActivity implements BasicCostAdjustContact.View {
    /**
     * Multipliers indexed by activity level minus one, so levels 1 to 4 map to 1.0 through 1.2.
     */
    private static final double[] BASIC_RADIO = {1.0, 1.02, 1.05, 1.2};

    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.txtViewBasicFormula)
    TextView txtViewBasicFormula;
    @BindView(R.id.txtViewBasic)
    CardBoldFont txtViewBasic;
    @BindView(R.id.txtViewHeight)
    TextView txtViewHeight;
    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;
    @BindView(R.id.imgViewGirl)
    ImageView imgViewGirl;
    @BindView(R.id.imgViewBoy)
    ImageView imgViewBoy;
    @BindView(R.id.txtViewBirth)
    TextView txtViewBirth;
    @BindView(R.id.imgBtnLevel1)
    ImageButton imgBtnLevel1;
    @BindView(R.id.imgBtnLevel2)
    ImageButton imgBtnLevel2;
    @BindView(R.id.imgBtnLevel3)
    ImageButton imgBtnLevel3;
    @BindView(R.id.imgBtnLevel4)
    ImageButton imgBtnLevel4;
    @BindView(R.id.rlGender)
    RelativeLayout rlGender;
    @BindView(R.id.rlBirth)
    RelativeLayout rlBirth;


    private BasicCostAdjustContact.Presenter presenter;
    /**
     * Latest computed value: shown in txtViewBasic, sent by saveClick and returned by
     * dealAdjustSuccess.
     */
    private int energyBasic;

    @Override
    protected void initView() {
        presenter = new BasicCostAdjustPresenter(getApplicationContext());
        presenter.takeView(this);
        // takeView must come before loadData so the presenter has a view to call back with
        // dealData or dealError.
        presenter.loadData();

        Intent intent = getIntent();
        // The intent must carry extras containing "energyBasic"; with no extras bundle this call
        // fails.
        energyBasic = intent.getExtras().getInt("energyBasic");
        txtViewBasic.setText(String.valueOf(energyBasic));
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.diary_basic_cost_adjust;
    }

    @Override
    public void dealData(BasicCostVo basicCostVo) {
        txtViewInfo.setVisibility(View.GONE);
        // Loaded data replaces the info text with the form; dealError uses this visibility to
        // decide where messages appear.
        scrollView.setVisibility(View.VISIBLE);

        // Any gender other than these two strings leaves both icons as they are in the layout.
        if ("FEMALE".equals(basicCostVo.getGender())) {
            imgViewGirl.setImageResource(R.drawable.day_icon_girl_highlighted);
            imgViewBoy.setImageResource(R.drawable.day_icon_boy);
        } else if ("MALE".equals(basicCostVo.getGender())) {
            imgViewGirl.setImageResource(R.drawable.day_icon_girl);
            imgViewBoy.setImageResource(R.drawable.day_icon_boy_highlighted);
        }

        txtViewHeight.setText(basicCostVo.getHeight() + "cm");
        txtViewWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(basicCostVo.getWeight())) + "kg");
        txtViewBirth.setText(basicCostVo.getBrithDate());
        renderLevel(basicCostVo.getActivityLevel());

        // The loaded data decides whether the gender and birth-date rows appear at all.
        rlGender.setVisibility(basicCostVo.isGenderChangeable() ? View.VISIBLE : View.GONE);
        rlBirth.setVisibility(basicCostVo.isBrithDateChangeable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dealAdjustSuccess() {
        // The same value goes to bus subscribers under code 262146 and back to the caller as the
        // result extra.
        EventBusUtil.sendEvent(new BusEvent<>(262146, energyBasic));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("energyBasic", energyBasic);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        BasicCostAdjustActivity.this.finish();
    }

    @Override
    public void dealError(String msg) {
        txtViewInfo.setText(msg);
        // While the form is hidden, the message shows in txtViewInfo. Once data is loaded that
        // label is hidden, so a toast is shown instead.
        if (txtViewInfo.getVisibility() != View.VISIBLE) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        // Clears the save guard so the user can retry right after a failure instead of waiting out
        // the 30000 window.
        AntiClickUtil.remove(R.id.btnSave);
    }

    /**
     * Shows only the marker for the chosen level; any value outside 1 to 4 leaves all four hidden.
     */
    private void renderLevel(int level) {
        imgBtnLevel1.setVisibility(View.INVISIBLE);
        imgBtnLevel2.setVisibility(View.INVISIBLE);
        imgBtnLevel3.setVisibility(View.INVISIBLE);
        imgBtnLevel4.setVisibility(View.INVISIBLE);
        if (1 == level) {
            imgBtnLevel1.setVisibility(View.VISIBLE);
        } else if (2 == level) {
            imgBtnLevel2.setVisibility(View.VISIBLE);
        } else if (3 == level) {
            imgBtnLevel3.setVisibility(View.VISIBLE);
        } else if (4 == level) {
            imgBtnLevel4.setVisibility(View.VISIBLE);
        }
    }

    private void calBasic(){
        // Activity level must be 1 to 4, or the array index throws.
        double radio = BASIC_RADIO[presenter.getBasicCostVo().getActivityLevel()-1];
        // Weight, height and age terms plus a gender constant, scaled by the level multiplier and
        // rounded half up. Example: 60 kg, 170 cm, age 30, female, level 2 gives 600 + 1062.5 -
        // 150 - 161 = 1351.5, times 1.02 = 1378.53, shown as 1379.
        double energy = 10 * presenter.getBasicCostVo().getWeight() + 6.25 * presenter.getBasicCostVo().getHeight() - 5 * calAge();
        energy = energy + ("FEMALE".equals(presenter.getBasicCostVo().getGender()) ? -161 : 5);

        energy = radio * energy;
        energyBasic = new BigDecimal(energy).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        txtViewBasic.setText(String.valueOf(energyBasic));
    }

    private int calAge(){
        // The birth date is read as "yyyy/MM/dd". Joining month and day gives a number that can be
        // compared, so "05" + "20" becomes 520; this relies on zero-padded month and day.
        String[] dates = presenter.getBasicCostVo().getBrithDate().split("/");
        int year = Integer.parseInt(dates[0]);
        int monthDay = Integer.parseInt(dates[1] + dates[2]);

        dates = ConcurrentDateUtil.getDateFormat("yyyy/MM/dd").format(new Date()).split("/");
        int nowYear = Integer.parseInt(dates[0]);
        int nowMonthDay = Integer.parseInt(dates[1] + dates[2]);

        // If today's month-day number (say 301) is below the birth one (520), the birthday has not
        // come yet this year, so one year is taken off.
        if (nowMonthDay < monthDay){
            return nowYear - year - 1;
        } else {
            return nowYear - year;
        }
    }


    @OnClick(R.id.llBack)
    void backClick(){
        BasicCostAdjustActivity.this.finish();
    }

    @OnClick(R.id.btnSave)
    void saveClick(){
        // presenter.adjust runs only when AntiClickUtil.check passes for btnSave with 30000;
        // dealError and onDestroy remove that entry.
        if (AntiClickUtil.check(R.id.btnSave,30000)) {
            presenter.adjust(energyBasic);
        }
    }


    @OnClick(R.id.imgBtnHeight)
    void heightClick(){
        AdjustDialog dialog = new AdjustDialog(this);
        // The dialog gets the current value, bounds 250 and 0, step 1, the unit, and the event
        // code that onEventReceived handles as height.
        dialog.initParam(presenter.getBasicCostVo().getHeight(), 250, 0, 1, "cm", 262147);
        dialog.show();
    }

    @OnClick(R.id.imgBtnWeight)
    void weightClick(){
        AdjustDialog dialog = new AdjustDialog(this);
        // Same as height, but with step 0.1 and the code that onEventReceived handles as weight.
        dialog.initParam(presenter.getBasicCostVo().getWeight(), 200, 0, 0.1, "kg", 262148);
        dialog.show();
    }

    @OnClick(R.id.imgViewGirl)
    void girlClick(){
        imgViewGirl.setImageResource(R.drawable.day_icon_girl_highlighted);
        imgViewBoy.setImageResource(R.drawable.day_icon_boy);
        presenter.getBasicCostVo().setGender("FEMALE");

        calBasic();
    }

    @OnClick(R.id.imgViewBoy)
    void boyClick(){
        imgViewGirl.setImageResource(R.drawable.day_icon_girl);
        imgViewBoy.setImageResource(R.drawable.day_icon_boy_highlighted);
        presenter.getBasicCostVo().setGender("MALE");

        calBasic();
    }

    @OnClick(R.id.imgBtnBirth)
    void birthClick(){
        DateDialog dialog = new DateDialog(this);
        // The dialog starts at the current birth date; onEventReceived handles code 262149 as a
        // new birth date.
        dialog.initParam(presenter.getBasicCostVo().getBrithDate());
        dialog.show();
    }


    @OnClick(R.id.rlLevel1)
    void level1Click(){
        presenter.getBasicCostVo().setActivityLevel(1);
        renderLevel(1);

        calBasic();
    }

    @OnClick(R.id.rlLevel2)
    void level2Click(){
        presenter.getBasicCostVo().setActivityLevel(2);
        renderLevel(2);

        calBasic();
    }

    @OnClick(R.id.rlLevel3)
    void level3Click(){
        presenter.getBasicCostVo().setActivityLevel(3);
        renderLevel(3);

        calBasic();
    }

    @OnClick(R.id.rlLevel4)
    void level4Click(){
        presenter.getBasicCostVo().setActivityLevel(4);
        renderLevel(4);

        calBasic();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the save guard entry and detaches this view from the presenter.
        AntiClickUtil.remove(R.id.btnSave);
        if (presenter != null){
            presenter.dropView();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // EventBus registration is what lets onEventReceived get the dialog results.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent busEvent) {
        if (busEvent != null) {
            if (262147 == busEvent.getCode()) {
                // The event data is cast to float and the height is stored rounded to a whole
                // number, so 172.6 becomes 173.
                presenter.getBasicCostVo().setHeight(Math.round((float)busEvent.getData()));

                txtViewHeight.setText(presenter.getBasicCostVo().getHeight() + "cm");
                calBasic();
            } else if (262148 == busEvent.getCode()) {
                presenter.getBasicCostVo().setWeight((float)busEvent.getData());

                txtViewWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(presenter.getBasicCostVo().getWeight())) + "kg");
                calBasic();
            } else if (262149 == busEvent.getCode()) {
                presenter.getBasicCostVo().setBrithDate(String.valueOf(busEvent.getData()));

                txtViewBirth.setText(presenter.getBasicCostVo().getBrithDate());
                calBasic();
            }
        }
    }
}
