/*
 * Shows a fixed list of diary entries that arrives as a JSON string in the "data" extra. onCreate
 * parses the "result" array in reverse order into string maps, adding the "avatar" and "nick"
 * extras to every map. dealContent then inflates one row per map into llContent and hands the map
 * to a DetailItemHolder. Pull refresh and load are turned off, so the list is built once per
 * creation. Any parse error is printed and dealContent is skipped.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.diary.DetailItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DateDiaryActivity extends AppCompatActivity {
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Filled only in onCreate and read only by dealContent; every map carries the same nine keys,
     * with "time" taken from the entry's gmtCreate.
     */
    private ArrayList<Map<String, String>> diarysList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_today_diary);
        ButterKnife.bind(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both pull gestures are disabled and auto refresh is off, so the refresh view only acts
        // as a scrolling container for the rows.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);
        try {
            Intent intent = getIntent();
            // An absent or malformed extra makes the parse below throw; the catch at the end
            // handles it, and no rows are built.
            String data = intent.getStringExtra("data");
            String avatar = intent.getStringExtra("avatar");
            String nick = intent.getStringExtra("nick");

            JSONObject dataObj = new JSONObject(data);
            // The "result" value is taken as text and parsed again as an array. If the key is
            // missing, the "{}" default is not an array and throws, so the screen stays empty.
            JSONArray diaryArr = new JSONArray(dataObj.optString("result", "{}"));
            // Walks backwards so the last element of result becomes the first row, e.g. entries
            // [a, b, c] are listed as c, b, a.
            for (int i = diaryArr.length() - 1; i >= 0; i--) {
                // Each element is turned into text and parsed again; an element that is not an
                // object throws and stops the whole list.
                JSONObject diaryObj = new JSONObject(diaryArr.get(i)+"");
                Map<String, String> diaryMap = new HashMap<String, String>();
                diaryMap.put("writeKind", diaryObj.optString("writeKind"));
                diaryMap.put("picUrl", diaryObj.optString("picUrl"));
                diaryMap.put("writeComment", diaryObj.optString("writeComment"));
                diaryMap.put("writeShop", diaryObj.optString("writeShop"));
                diaryMap.put("writeWho", diaryObj.optString("writeWho"));
                diaryMap.put("time", diaryObj.optString("gmtCreate"));
                diaryMap.put("kcal", diaryObj.optString("kcal"));
                // Avatar and nick come from the extras, so every row shows the same author.
                diaryMap.put("avatar", avatar);
                diaryMap.put("nick", nick);
                diarysList.add(diaryMap);
            }

            // Runs only after the whole array parsed; a failure partway leaves diarysList partly
            // filled but never displayed.
            dealContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealContent() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clears old rows first, so a second call would not duplicate the list.
        llContent.removeAllViews();

        // One view per element of diarysList, the first included.
        for (int i = 0; i < diarysList.size(); i++) {
            // Inflated against llContent without attaching, so the row gets llContent's layout
            // params, and is then added explicitly before the holder fills it.
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.food_diary_detail_item, llContent, false);
            llContent.addView(ll);
            DetailItemHolder holder = DetailItemHolder.newInstance(ll);
            holder.setmActivity(this);
            holder.fill(diarysList.get(i));
        }
    }
}
