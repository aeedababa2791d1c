/*
 * Collects a text opinion and sends it as a chat message through DialogRequest, tagged with a
 * feedback scene. The server reply arrives on a listener and is posted to the main thread. There,
 * success thanks the user and closes the screen, while any other result shows the generic service
 * error and keeps the text for another try.
 */
package com.taobao.xlab.yzk17.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.DialogRequest;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;

/**
 * Sends the user's opinion to the assistant the way the chat takes it: "反馈" followed by the text.
 */
public class FeedbackActivity extends AppCompatActivity {

    private EditText etFeedback;
    /**
     * Bound to the main looper so the network callback can show toasts and call finish() on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input of only spaces counts as empty and is rejected by
                // submit.
                submit(etFeedback.getText().toString().trim());
            }
        });
    }

    private void submit(String text) {
        if (StringUtils.isEmpty(text)) {
            Toast.makeText(this, "请写下你的意见", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogRequest request = new DialogRequest();
        // For example the text 太贵了 goes out as 反馈 太贵了, with one space after the prefix.
        request.setMsg("反馈 " + text);
        request.setType("sendText");
        // Fixed JSON context sent as a raw string: scene feedback, an empty id and the os name.
        request.setOther("{\"scene\":\"feedback\",\"id\":\"\",\"os\":\"android\"}");
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                final MtopResponse mr = event.getMtopResponse();
                // onFinished is not assumed to run on the UI thread, so all UI work is posted to
                // mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact ret code SUCCESS counts; every other code takes the error
                        // path and leaves the screen open with the text intact.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            Toast.makeText(FeedbackActivity.this, "感谢你的反馈", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(FeedbackActivity.this, getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }
}
