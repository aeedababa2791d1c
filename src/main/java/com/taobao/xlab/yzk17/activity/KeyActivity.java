/*
 * Checks pasted text against the shared-code pattern and sends the captured code in a
 * TaoCodeRequest. On the main thread it turns the reply into an item JSON that opens
 * QinwenActivity with type hangjia. Text that does not match, or a reply without a usable item id,
 * only shows a toast and keeps the screen open.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.TaoCodeRequest;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.regex.Matcher;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a pasted shared code ("￥code￥"), looks up its item and asks the assistant about it, as the
 * code found on the clipboard does on the home screen.
 */
public class KeyActivity extends AppCompatActivity {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query(((EditText) findViewById(R.id.et_key)).getText().toString().trim());
            }
        });
    }

    private void query(String text) {
        Matcher matcher = AppConstants.TAOCODE_PATTERN.matcher(text);
        // matches() needs the whole trimmed text to fit the pattern, so extra words around the
        // code are rejected rather than searched.
        if (!matcher.matches()) {
            Toast.makeText(this, "请粘贴完整的淘口令", Toast.LENGTH_SHORT).show();
            return;
        }
        TaoCodeRequest request = new TaoCodeRequest();
        // Only capture group 1 of the pattern is sent as the password.
        request.setPassword(matcher.group(1));
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                final MtopResponse mr = event.getMtopResponse();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = mr.getDataJsonObject();
                        // The item id is parsed from the reply's url field; a missing data object
                        // yields an empty id, so the check below rejects it.
                        String itemId = data == null ? "" : CommonUtil.analyzeIdFromUrl(data.optString("url"));
                        // A non-SUCCESS code, a null id or an empty id all end here, so data is
                        // non-null past this point.
                        if (!"SUCCESS".equals(mr.getRetCode()) || itemId == null || itemId.isEmpty()) {
                            Toast.makeText(KeyActivity.this, "没有找到这个口令的宝贝", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // Reply fields are copied into the item passed on: content becomes
                            // title, while picUrl and price keep their names, and missing fields
                            // become empty strings through optString.
                            JSONObject item = new JSONObject().put("itemId", itemId).put("title", data.optString("content"))
                                    .put("picUrl", data.optString("picUrl")).put("price", data.optString("price"));
                            Intent intent = new Intent(getApplicationContext(), QinwenActivity.class);
                            intent.putExtra("type", "hangjia");
                            intent.putExtra("data", item.toString());
                            startActivity(intent);
                            // Finishing after startActivity removes this screen from the back
                            // stack, so going back from the opened chat skips it.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }
}
