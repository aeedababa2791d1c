/*
 * Lets the user choose one of three meal types. Tapping a row records the choice and shows only
 * that row's check mark; nothing is sent yet. The Set button sends the choice in a
 * SetMealTypeRequest. On SUCCESS the cached user is updated, RESULT_OK is set and the screen
 * closes; otherwise a toast appears and the screen stays open.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.SetMealTypeRequest;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class MealSetActivity extends AppCompatActivity {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.rlCook)
    RelativeLayout rlCook;
    @BindView(R.id.rlFat)
    RelativeLayout rlFat;
    @BindView(R.id.rlChild)
    RelativeLayout rlChild;
    @BindView(R.id.btnSet)
    Button btnSet;
    @BindView(R.id.imgBtnCookClick)
    ImageButton imgBtnCookClick;
    @BindView(R.id.imgBtnFatClick)
    ImageButton imgBtnFatClick;
    @BindView(R.id.imgBtnChildClick)
    ImageButton imgBtnChildClick;

    /**
     * Read from the logged-in user when the activity is constructed, before onCreate, so
     * UserLogin.yzkUser must already be set.
     */
    private String mealType = UserLogin.yzkUser.getMealType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_set);
        ButterKnife.bind(this);

        Eyes.setStatusBarLightMode(this, Color.WHITE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMealType();
            }
        });
        // Each row sets mealType and makes its own check visible. INVISIBLE hides the other checks
        // but keeps their space, so the rows do not shift.
        rlCook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mealType = "家常";
                imgBtnCookClick.setVisibility(View.VISIBLE);
                imgBtnFatClick.setVisibility(View.INVISIBLE);
                imgBtnChildClick.setVisibility(View.INVISIBLE);
            }
        });
        rlFat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mealType = "减肥";
                imgBtnCookClick.setVisibility(View.INVISIBLE);
                imgBtnFatClick.setVisibility(View.VISIBLE);
                imgBtnChildClick.setVisibility(View.INVISIBLE);
            }
        });
        rlChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mealType = "儿童";
                imgBtnCookClick.setVisibility(View.INVISIBLE);
                imgBtnFatClick.setVisibility(View.INVISIBLE);
                imgBtnChildClick.setVisibility(View.VISIBLE);
            }
        });

        // Shows the check for the stored type. Any other value leaves the checks as the layout
        // defines them.
        if ("家常".equals(mealType)) {
            imgBtnCookClick.setVisibility(View.VISIBLE);
        } else if ("减肥".equals(mealType)) {
            imgBtnFatClick.setVisibility(View.VISIBLE);
        } else if ("儿童".equals(mealType)) {
            imgBtnChildClick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the selected mealType asynchronously. The result is handled on the UI thread through
     * runOnUiThread, because it updates views, shows a toast or finishes the activity.
     */
    private void setMealType() {
        SetMealTypeRequest request = new SetMealTypeRequest();
        request.setMealType(mealType);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object object) {
                final MtopResponse mr = event.getMtopResponse();
                runOnUiThread(new Runnable() {
                    public void run() {
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            // The cached user is changed only after the server accepts the type,
                            // so a failed request keeps the old value.
                            UserLogin.yzkUser.setMealType(mealType);
                            Intent intent = new Intent();
                            // RESULT_OK with an empty intent tells the calling screen that the
                            // type changed.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }
}
