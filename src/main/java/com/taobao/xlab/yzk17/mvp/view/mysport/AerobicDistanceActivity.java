/*
 * Lets the user edit one aerobic sport record's duration plus one measure picked by dataType
 * (distance with a unit, a step count or a floor count), and hands every field back to the caller
 * as the activity result. initView reads the record from the launching intent's extras, shows only
 * the row that matches dataType, and renders the duration from the hour, minute and second option
 * indices. The duration is picked in a CommonOptionDialog, and the choice returns through an
 * EventBus BusEvent. Distance, steps and floors are each edited in AdjustAmountActivity and come
 * back through onActivityResult, keyed by request code. finishClick writes the fields back under
 * the same keys initView read.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AerobicDistanceActivity extends BaseActivity{
    @BindView(R.id.txtViewDuration)
    TextView txtViewDuration;
    @BindView(R.id.rlDistance)
    RelativeLayout rlDistance;
    @BindView(R.id.txtViewDistance)
    TextView txtViewDistance;
    @BindView(R.id.rlUnit)
    RelativeLayout rlUnit;

    @BindView(R.id.rlStep)
    RelativeLayout rlStep;
    @BindView(R.id.txtViewStep)
    TextView txtViewStep;

    @BindView(R.id.rlFloor)
    RelativeLayout rlFloor;
    @BindView(R.id.txtViewFloor)
    TextView txtViewFloor;


    @BindView(R.id.imgViewKm)
    ImageView imgViewKm;
    @BindView(R.id.imgViewM)
    ImageView imgViewM;
    @BindView(R.id.btnFinish)
    Button btnFinish;


    /**
     * Record fields as received from the caller. Any numeric value of -1 or lower is shown as an
     * empty text field rather than a number.
     */
    private String name;
    private int dataType;
    private int duration;
    private double distance;
    private String distanceUnit;
    private int step;
    private int floor;

    /**
     * Extra keys for the picker's selected indices. finishClick writes the same literal strings,
     * so both must stay in step.
     */
    public static final String INTENT_HOUR = "intent_hour";
    public static final String INTENT_MINUTE = "intent_minute";
    public static final String INTENT_SECOND = "intent_second";

    /**
     * Option data for the three-level picker. hourList[i] labels hour i, minuteList[i] holds the
     * 60 minute labels under that hour, and secondList[i][j] holds the 60 second labels under that
     * minute. initData fills them.
     */
    private List<String> hourList = new ArrayList<>();
    private List<List<String>> minuteList = new ArrayList<>();
    private List<List<List<String>>> secondList = new ArrayList<>();

    /**
     * Selected picker indices. Every list starts at 0, so an index equals the value it labels; for
     * example, minuteOption 5 is "5分钟".
     */
    private int hourOption = 0;
    private int minuteOption = 0;
    private int secondOption = 0;


    @Override
    protected int getContentLayoutId() {
        return R.layout.mysport_aerobic_distance;
    }

    @Override
    protected void initView() {
        // Runs first so the picker lists are filled before any dialog can open.
        initData();
        Intent intent = getIntent();
        // The launching intent is expected to carry these extras. A missing int or double key
        // reads as 0, and a missing string reads as null.
        Bundle b = intent.getExtras();
        name = b.getString("name");
        dataType = b.getInt("dataType");
        duration = b.getInt("duration");
        distance = b.getDouble("distance");
        distanceUnit = b.getString("distanceUnit");
        step = b.getInt("step");
        floor = b.getInt("floor");
        hourOption = b.getInt(INTENT_HOUR);
        minuteOption = b.getInt(INTENT_MINUTE);
        secondOption = b.getInt(INTENT_SECOND);
        // This duration text is replaced by renderDuration at the end of initView.
        txtViewDuration.setText(duration>-1?String.valueOf(duration):"");
        txtViewDistance.setText(distance>-1?CommonUtil.subZeroAndDot(String.valueOf(distance)):"");
        txtViewStep.setText(step>-1?String.valueOf(step):"");
        txtViewFloor.setText(floor>-1?String.valueOf(floor):"");
        // dataType picks the visible measure row: 2 is distance plus unit choice, 3 is steps and 4
        // is floors. Any other value makes no row visible here.
        if (2==dataType) {
            rlDistance.setVisibility(View.VISIBLE);
            rlUnit.setVisibility(View.VISIBLE);
            // An empty or missing unit falls back to "米", which also decides which editor
            // distanceClick opens.
            if (TextUtils.isEmpty(distanceUnit)) distanceUnit="米";
            if ("千米".equals(distanceUnit)) {
                imgViewKm.setVisibility(View.VISIBLE);
                imgViewM.setVisibility(View.GONE);
            }
            else if ("米".equals(distanceUnit)) {
                imgViewKm.setVisibility(View.GONE);
                imgViewM.setVisibility(View.VISIBLE);
            }
        } else if (3==dataType) {
            rlStep.setVisibility(View.VISIBLE);
        } else if(4==dataType) {
            rlFloor.setVisibility(View.VISIBLE);
        }

        // Runs after the option indices are read, so the text and the button alpha reflect the
        // incoming selection.
        renderDuration();
        renderButton();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick(R.id.llBack)
    void backClick(){
        finish();
    }

    @OnClick(R.id.btnFinish)
    void finishClick(){
        // Finishing is refused while the duration is 0h 0m 0s. renderButton dims the button to 0.3
        // alpha in that same state.
        if (0==hourOption&&0==minuteOption&&0==secondOption) return;
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("name",name);
        b.putInt("dataType",dataType);
        b.putInt("duration",duration);
        b.putDouble("distance",distance);
        b.putString("distanceUnit",distanceUnit);
        b.putInt("step",step);
        b.putInt("floor",floor);
        b.putInt("intent_hour",hourOption);
        b.putInt("intent_minute",minuteOption);
        b.putInt("intent_second",secondOption);
        intent.putExtras(b);
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick(R.id.imgBtnDuration)
    void durationClick(){
        // Type 11 tags this dialog's selection. onEventReceived accepts only CommonOption events
        // of type 11, so the two must match.
        CommonOptionDialog dCommon = new CommonOptionDialog(this);
        dCommon.initParam(hourList, minuteList,
                secondList, new CommonOptionDialog.CommonOption(11,
                        hourOption, minuteOption, secondOption));
        dCommon.show();
    }
    @OnClick(R.id.rlKm)
    void kmClick(){
        // Switching to this unit changes only the unit; the distance value is kept unchanged.
        distanceUnit = "千米";
        imgViewKm.setVisibility(View.VISIBLE);
        imgViewM.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlM)
    void mClick(){
        distanceUnit = "米";
        imgViewKm.setVisibility(View.GONE);
        imgViewM.setVisibility(View.VISIBLE);

        // Switching to "米" drops the fractional part, so 2.75 becomes 2.0. This matches the
        // whole-number amount that distanceClick sends for this unit.
        distance=(int) distance;
        txtViewDistance.setText(distance>-1?CommonUtil.subZeroAndDot(String.valueOf(distance)):"");
    }

    @OnClick(R.id.imgBtnDistance)
    void distanceClick(){
        // For "米", the amount goes out as an int with dataType 2 and comes back under
        // INTENT_CODE_ADJUST_DISTANCE_MI, where it is read as an int. Otherwise it goes out as a
        // double with dataType 1 and is read back as a double under INTENT_CODE_ADJUST_DISTANCE.
        if ("米".equals(distanceUnit)) {
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title", "距离")
                    .put("amount", (int)distance)
                    .put("dataType", 2)
                    .navigate(Constants.INTENT_CODE_ADJUST_DISTANCE_MI);
        } else{
            IRouter.init(this,AdjustAmountActivity.class)
                    .put("title", "距离")
                    .put("amount", distance)
                    .put("dataType", 1)
                    .navigate(Constants.INTENT_CODE_ADJUST_DISTANCE);
        }
    }

    @OnClick(R.id.imgBtnStep)
    void stepClick(){
        IRouter.init(this,AdjustAmountActivity.class)
                .put("title", "步数")
                .put("amount", step)
                .put("dataType", 2)
                .navigate(Constants.INTENT_CODE_ADJUST_STEP);
    }

    @OnClick(R.id.imgBtnFloor)
    void floorClick(){
        IRouter.init(this,AdjustAmountActivity.class)
                .put("title", "层数")
                .put("amount", floor)
                .put("dataType", 2)
                .navigate(Constants.INTENT_CODE_ADJUST_FLOOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave every field unchanged. Each request code updates one
        // field and reads "amount" with the type its request sent.
        if(RESULT_OK == resultCode){
            if(Constants.INTENT_CODE_ADJUST_DISTANCE == requestCode){
                Bundle b = data.getExtras();
                distance = b.getDouble("amount");
                txtViewDistance.setText(distance>-1?CommonUtil.subZeroAndDot(String.valueOf(distance)):"");
            } else if(Constants.INTENT_CODE_ADJUST_STEP == requestCode){
                Bundle b = data.getExtras();
                step = b.getInt("amount");
                txtViewStep.setText(step>-1?String.valueOf(step):"");
            } else if(Constants.INTENT_CODE_ADJUST_FLOOR == requestCode){
                Bundle b = data.getExtras();
                floor = b.getInt("amount");
                txtViewFloor.setText(floor>-1?String.valueOf(floor):"");
            }else if(Constants.INTENT_CODE_ADJUST_DURATION == requestCode){
                Bundle b = data.getExtras();
                duration = b.getInt("amount");
                txtViewDuration.setText(duration>-1?String.valueOf(duration):"");
                // Here the button alpha follows the duration field. Every other path sets it from
                // the option indices through renderButton.
                btnFinish.setAlpha(duration>-1?1.0f:0.3f);
            } else if(Constants.INTENT_CODE_ADJUST_DISTANCE_MI == requestCode){
                Bundle b = data.getExtras();
                // The int amount is widened to double. For example, 1500 is stored as 1500.0.
                distance = b.getInt("amount");
                txtViewDistance.setText(distance>-1?CommonUtil.subZeroAndDot(String.valueOf(distance)):"");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if(event==null) return;
        // Only events with code 327681 are handled. The cast expects a CommonOption payload.
        if(event.getCode() == 327681){
            CommonOptionDialog.CommonOption op = (CommonOptionDialog.CommonOption) event.getData();
            if (op.getType()==11){
                hourOption = op.getOption1();
                minuteOption = op.getOption2();
                secondOption = op.getOption3();
                renderDuration();
                renderButton();
            }
        }
    }

    private void renderButton(){
        // At 0.3 alpha the button looks disabled, and finishClick ignores taps in that state.
        btnFinish.setAlpha((0==hourOption&&0==minuteOption&&0==secondOption)?0.3f:1.0f);
    }

    private void renderDuration() {
        // Zero parts are skipped. For example, 1, 0 and 30 render as "1小时30秒", and all zeros
        // render as an empty string.
        String s="";
        if (hourOption>0) s+=hourOption+"小时";
        if (minuteOption>0) s+=minuteOption+"分钟";
        if (secondOption>0) s+=secondOption+"秒";
        txtViewDuration.setText(s);
    }


    /**
     * Builds 24 × 60 × 60 labels. Each hour gets its own minute list and each minute its own
     * seconds list, index-aligned as the nested picker expects. The lists are never cleared, so
     * another call would append duplicates.
     */
    private void initData(){


        //小时
        for(int i = 0; i < 24; i++){
            String str = String.valueOf(i) + "小时";
            hourList.add(str);
            List<String> mItemList = new ArrayList<String>();
            minuteList.add(mItemList);
            List<List<String>> mSecondList = new ArrayList<>();
            secondList.add(mSecondList);
            //分钟
            for(int j = 0; j < 60; j++){
                str = String.valueOf(j) + "分钟";
                mItemList.add(str);
                List<String> mSecond1List = new ArrayList<String>();
                mSecondList.add(mSecond1List);
                //秒
                for(int k = 0; k < 60; k++){
                    str = String.valueOf(k) + "秒";
                    mSecond1List.add(str);
                }
            }
        }

    }
}
