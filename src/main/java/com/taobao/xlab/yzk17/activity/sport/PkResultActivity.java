/*
 * Screen that sends one asynchronous mtop request when it is created and fills the history box
 * with the records it gets back. The network callback hands the response to a Handler on the main
 * thread. That Handler either passes the data to dealData or writes a service error text into
 * tvEmpty. dealData fills one DateHisHolder per record, in server order, and hides the divider of
 * the last row.
 */
package com.taobao.xlab.yzk17.activity.sport;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.contact.DateHisHolder;
import com.taobao.xlab.yzk17.widget.contact.DateHisBox;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约步战绩: the finished step challenges, newest first, with both step counts and a trophy on wins.
 */
public class PkResultActivity extends AppCompatActivity {
    private TextView tvEmpty;
    private DateHisBox dateHisBox;

    /**
     * Created with the activity, so it is bound to the main thread's looper; the mtop callback
     * posts through it because views may only be changed there.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pk_result);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        dateHisBox = (DateHisBox) findViewById(R.id.dateHisBox);
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        MtopRequest request = new MtopRequest();
        request.setApiName("mtop.tao.guard.pedometer.getPkHistory");
        request.setVersion("1.0");
        request.setNeedEcode(true);
        // Asks for page 0 with 20 records; this screen never asks for further pages.
        request.setData("{\"pageSize\":\"20\",\"pageNo\":\"0\"}");
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                final MtopResponse mr = event.getMtopResponse();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any other return code fills no rows and puts the error text in tvEmpty.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            dealData(mr.getDataJsonObject());
                        } else {
                            tvEmpty.setText(R.string.service_error_info);
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    private void dealData(JSONObject data) {
        try {
            // A missing result falls back to "[]", so the empty text shows instead of an
            // exception. optString also turns an array value into its JSON text, so result may be
            // an array or a string holding one.
            JSONArray hisArr = new JSONArray(data.optString("result", "[]"));
            tvEmpty.setVisibility(hisArr.length() == 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < hisArr.length(); i++) {
                DateHisHolder holder = dateHisBox.getCardHolder(i);
                holder.fill(hisArr.getJSONObject(i));
                // Only the final row loses its divider; with 3 records, rows 0 and 1 keep theirs
                // and row 2 hides it.
                if (i == hisArr.length() - 1) {
                    holder.setDividerVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            // A malformed record stops the loop there, and the rows already filled stay shown.
            e.printStackTrace();
        }
    }
}
