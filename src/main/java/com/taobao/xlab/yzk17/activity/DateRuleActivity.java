/*
 * Builds the rule screen from two parallel string arrays. For each index it wraps the matching
 * version and detail in a JSON object and hands it to the DateRuleBox card holder at that index.
 */
package com.taobao.xlab.yzk17.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.contact.DateRuleBox;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约步规则说明: one card per rule, its version and text from the date_rule_* arrays.
 */
public class DateRuleActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.dateRuleBox)
    DateRuleBox dateRuleBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_rule);
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String[] versions = getResources().getStringArray(R.array.date_rule_versions);
        // The arrays are paired by index, so details needs at least as many entries as versions;
        // versions alone sets how many cards are filled.
        String[] details = getResources().getStringArray(R.array.date_rule_details);
        try {
            for (int i = 0; i < versions.length; i++) {
                // Index 0 of both arrays fills card 0, index 1 fills card 1, and so on.
                dateRuleBox.getCardHolder(i).fill(new JSONObject().put("version", versions[i]).put("detail", details[i]));
            }
        } catch (JSONException e) {
            // A throw here stops the loop, so cards after the failing index are left unfilled.
            e.printStackTrace();
        }
    }
}
