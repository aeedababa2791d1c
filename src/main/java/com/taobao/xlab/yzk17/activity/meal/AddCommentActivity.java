/*
 * Lets the user edit a free-text remark for one day's meal set and send it to the server. onCreate
 * reads dateStr, weekday and any existing comment from the launching Intent. It shows the date
 * converted from yyyy-MM-dd to yyyy/MM/dd and wires the back and submit controls. Submitting sends
 * a POST remark request keyed by the Monday of dateStr's week plus the weekday. A SUCCESS reply is
 * tagged with dateStr, posted on the EventBus as an "addComment" MealEvent, and the screen closes;
 * any other reply shows a service-error toast. The keyboard is shown on resume and hidden on
 * pause.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.AddUserWeekRecipeRemarkRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentActivity extends AppCompatActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.editTextComment)
    EditText editTextComment;
    @BindView(R.id.txtViewDate)
    TextView txtViewDate;
    /**
     * Both are set from Intent extras in onCreate and read later by addComment and its callback;
     * dateStr must be in yyyy-MM-dd form for the two DateUtil conversions.
     */
    private  String dateStr;
    private  String weekday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_add_comment);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Intent intent = this.getIntent();
        dateStr = intent.getStringExtra("dateStr");
        weekday = intent.getStringExtra("weekday");
        String comment = intent.getStringExtra("comment");
        txtViewDate.setText("套餐日期 " + DateUtil.dateTrans(dateStr, "yyyy-MM-dd", "yyyy/MM/dd"));
        editTextComment.setText(comment);
        // Moves the cursor after any prefilled comment so editing continues at its end.
        editTextComment.setSelection(editTextComment.getText().length());
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addComment();
            }
        });
    }

    private void addComment() {
        AddUserWeekRecipeRemarkRequest request = new AddUserWeekRecipeRemarkRequest();
        request.setRemark(editTextComment.getText().toString());
        // The server identifies the week by its Monday, derived from dateStr, and the day within
        // that week by weekday.
        request.setMealSetMonday(DateUtil.getThisWeekMonday(dateStr, "yyyy-MM-dd", "yyyy-MM-dd"));
        request.setWeekday(weekday);
        MtopBuilder req =
                Mtop.instance(this)
                        .build(request, null)
                        .reqMethod(MethodEnum.POST);
        // UI work inside this listener goes through runOnUiThread, so finish and the toast run on
        // the main thread whichever thread delivers the callback.
        req.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(final MtopFinishEvent event, Object o) {
                MtopResponse mr = event.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    JSONObject data = mr.getDataJsonObject();
                    // A SUCCESS reply without a data object posts nothing and leaves the screen
                    // open with no message.
                    if (data != null) {
                        try {
                            // dateStr is added so whoever receives the event can match the result
                            // to its day; a JSONException here is only printed, and the event is
                            // still posted.
                            data.put("dateStr", dateStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new MealItemFragment.MealEvent("addComment", data));
                        AddCommentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                } else {
                    AddCommentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        req.asyncRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtil.hideKeyboard(this, editTextComment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this, editTextComment);
    }
}
