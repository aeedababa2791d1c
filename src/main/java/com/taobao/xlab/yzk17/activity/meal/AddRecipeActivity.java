package com.taobao.xlab.yzk17.activity.meal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.AddUserWeekRecipeRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.EmojiUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddRecipeActivity extends AppCompatActivity {
    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which gives null for an absent
     * extra.
     */
    private String dateStr = "";
    private String mealTime = "";
    private String weekday = "";
    /**
     * True when the field holds text and no request is pending; addReipe sends only while it is
     * true.
     */
    private boolean isOk = false;
    /**
     * Maps the mealTime code to its header label; a code not listed here makes get return null.
     */
    private static Map<String, String> MEAL_TIME_MAP = new HashMap<String, String>() {
        {
            put("BREAKFAST", "早餐");
            put("LUNCH", "午餐");
            put("DINNER", "晚餐");
            put("", "");
        }
    };
    @BindView(R.id.txtViewCancel)
    TextView txtViewCancel;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.editTxtRecipe)
    EditText editTxtRecipe;
    @BindView(R.id.txtViewNum)
    TextView txtViewNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_add_recipe);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        Intent intent = this.getIntent();
        dateStr = intent.getStringExtra("dateStr");
        mealTime = intent.getStringExtra("mealTime");
        weekday = intent.getStringExtra("weekday");
        txtViewTitle.setText("添加" + MEAL_TIME_MAP.get(mealTime));
        editTxtRecipe.addTextChangedListener(new TextWatcher() {
            String beforeText, nowText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                beforeText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                nowText = editTxtRecipe.getText().toString();
                // setText re-enters this watcher, so the trimmed text is checked again on the next
                // pass and then reaches the other branches; e.g. " ab" becomes "ab", then shows
                // 11字.
                if (nowText.length() > nowText.trim().length()) {
                    // 首尾有空白字符
                    nowText = nowText.trim();
                    editTxtRecipe.setText(nowText);
                    editTxtRecipe.setSelection(nowText.length());
                } else if (length(nowText) > 24) {
                    // 超过长度
                    nowText = nowText.substring(0, nowText.length() - 1);
                    // Drops the last character, and the setText re-enters the watcher until the
                    // weighted length is at most 24; e.g. 13 Chinese characters weigh 26, one is
                    // removed, leaving 24.
                    editTxtRecipe.setText(nowText);
                    editTxtRecipe.setSelection(nowText.length());
                } else {
                    // Remaining count in Chinese-character units, 12 minus half the weighted
                    // length with integer division: "ab" (2) gives 11, "a" (1) gives 12, five
                    // Chinese characters (10) give 7.
                    txtViewNum.setText((12 - length(nowText) / 2) + "字");
                    // Button state is only refreshed on this branch; the trimming branches reach
                    // it through the re-entrant call.
                    renderButtonState();
                }
            }
        });
        // Sets the initial state; with an empty field the button looks disabled and isOk is false.
        renderButtonState();
        EmojiUtil.setProhibitEmoji(editTxtRecipe);
        txtViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addReipe();
            }
        });
    }

    private void renderButtonState() {
        // The weighted length is zero only for an empty string, so any single character enables
        // submission.
        if (length(editTxtRecipe.getText().toString()) == 0) {
            btnSubmit.setBackgroundResource(R.drawable.btn_card_disable);
            isOk = false;
        } else {
            btnSubmit.setBackgroundResource(R.drawable.btn_card_sure_style);
            isOk = true;
        }
    }

    private void addReipe() {
        // Clearing isOk first stops repeated taps from sending duplicates while a request is
        // pending. A failed reply restores it through renderButtonState. A SUCCESS reply without
        // data leaves it false, so further taps send nothing.
        if (isOk) {
            isOk = false;
            AddUserWeekRecipeRequest request = new AddUserWeekRecipeRequest();
            request.setRecipeTitle(editTxtRecipe.getText().toString());
            request.setMealSetMonday(DateUtil.getThisWeekMonday(dateStr, "yyyy-MM-dd", "yyyy-MM-dd"));
            request.setWeekday(weekday);
            request.setMealTime(mealTime);
            MtopBuilder req =
                    Mtop.instance(this)
                            .build(request, null);
            req.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(final MtopFinishEvent event, Object o) {
                    MtopResponse mr = event.getMtopResponse();
                    if ("SUCCESS".equals(mr.getRetCode())) {
                        JSONObject data = mr.getDataJsonObject();
                        if (data != null) {
                            try {
                                data.put("dateStr", dateStr);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            EventBus.getDefault().post(new MealItemFragment.MealEvent("addRecipe", data));
                            AddRecipeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    } else {
                        AddRecipeActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
                                renderButtonState();
                            }
                        });
                    }
                }
            });
            req.asyncRequest();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtil.hideKeyboard(this, editTxtRecipe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this, editTxtRecipe);
    }

    /**
     * Weighted length: each char counts 1, plus 1 more when not ASCII; null gives 0. For example,
     * "a饭" weighs 1 + 2 = 3. It counts UTF-16 units, so a character stored as a surrogate pair
     * weighs 4.
     */
    public static int length(String s) {
        if (s == null)
            return 0;
        char[] c = s.toCharArray();
        int len = 0;
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }


    /**
     * Because char is unsigned, c / 0x80 is 0 exactly when c < 128. "Letter" here therefore means
     * any ASCII character, including digits, spaces and punctuation.
     */
    public static boolean isLetter(char c) {
        int k = 0x80;
        return c / k == 0 ? true : false;
    }
}
