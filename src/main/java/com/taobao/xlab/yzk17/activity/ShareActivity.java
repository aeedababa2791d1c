/*
 * Shows a local picture passed in the launching intent next to a text box capped at 140
 * characters, with a label counting the characters left. On submit it uploads the picture to
 * object storage under a per-user, timestamped key. Only when the upload succeeds does it send a
 * "shareRecipe" dialog request carrying the recipe id, the image link, the title and the typed
 * text, and then close. The object key is kept in the url field between the click handler and the
 * upload callback. The back controls simply close the screen.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.model.mtop.DialogRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONObject;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener{
    private RelativeLayout rl_back, rl_submit;
    private ImageView iv_back,iv_pic;
    private Button btn_submit,btn_back;
    private EditText et_content;
    private TextView tv_limit;
    private String recipeId = "";
    private String path = "";
    private String title = "";
    private String url = "";

    /**
     * One-second resolution timestamp used in the object key, so two uploads by the same user
     * within one second get the same key.
     */
    private static final SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Filled with user id then timestamp: for user id 42 the key is user/42/ followed by the
     * 14-digit timestamp and .png.
     */
    private static final String key = "user/%s/%s.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share);

        Intent intent = getIntent();
        // All three extras are read once here and reused by the image load and the share message.
        path = intent.getStringExtra("path");
        recipeId = intent.getStringExtra("recipeId");
        title = intent.getStringExtra("title");

        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        iv_back = (ImageButton)findViewById(R.id.iv_back);
        btn_back = (Button)findViewById(R.id.btn_back);
        rl_submit = (RelativeLayout)findViewById(R.id.rl_submit);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        iv_pic = (ImageView)findViewById(R.id.iv_pic);
        et_content = (EditText)findViewById(R.id.et_content);
        tv_limit = (TextView)findViewById(R.id.tv_limit);
        // Screens narrower than 1080 pixels get a different text box background.
        if(CommonUtil.getScreenWidth(getApplicationContext()) < 1080) {
            et_content.setBackgroundResource(R.drawable.top_bottom_1);
        }
        et_content.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Trimming calls setText, which fires this watcher again, but the text is then
                // exactly 140 long so the branch is skipped and there is no loop; the cursor is
                // moved to the end because setText resets it.
                if (et_content.getText().length() > 140) {
                    et_content.setText(et_content.getText().toString().substring(0, 140));
                    et_content.setSelection(et_content.getText().length());
                }
                int left = 140 - et_content.getText().length();
                tv_limit.setText(left + "字");
                // Below 20 left the label switches colour, e.g. 125 typed characters give left =
                // 15 and the buttonColor colour.
                if(left >= 20) {
                    tv_limit.setTextColor(getResources().getColor(R.color.colorDark));
                } else {
                    tv_limit.setTextColor(getResources().getColor(R.color.buttonColor));
                }
            }
        });

        rl_back.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        rl_submit.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        Glide.with(this).load(path).into(iv_pic);
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back:
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_submit:
            case R.id.rl_submit:
                // Stored in a field rather than a local because the upload callback reads it when
                // the upload finishes to build the image link.
                url = String.format(key, Login.getUserId(), df1.format(new Date()));
                String ak = EnvConfig.EnvProperties().getExtraData("oss_key_id");
                String ks = EnvConfig.EnvProperties().getExtraData("oss_key_secret");
                // Key id and secret come from the environment config's extra data.
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ak,ks);

                // A new client is built on every submit.
                OSS oss = new OSSClient(getApplicationContext(), "http://oss.example", credentialProvider);
                PutObjectRequest put = new PutObjectRequest("xlab-yzk", url, path);
                // Kept because inside the anonymous callback "this" refers to the callback, not
                // the activity.
                final Activity activity = this;

                // Asynchronous: onClick returns at once and nothing here disables the submit
                // controls while the upload runs.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        DialogRequest dialogRequest = new DialogRequest();
                        dialogRequest.setType("shareRecipe");

                        Map<String, String> msgMap = new HashMap<String, String>();
                        msgMap.put("recipeId", recipeId);
                        msgMap.put("shareImg", "http://bucket.oss.example/" + url);
                        msgMap.put("shareTitle", title);
                        // The text is read at callback time, so edits made while uploading are
                        // included.
                        msgMap.put("shareDesc", et_content.getText().toString());
                        JSONObject msgObj = new JSONObject(msgMap);

                        // The message is the map serialised as a JSON string.
                        dialogRequest.setMsg(""+msgObj);
                        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(dialogRequest, null);
                        // Sent without a listener; the activity closes whatever that request's
                        // outcome is.
                        mb.asyncRequest();

                        activity.finish();
                    }
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        if (clientExcepion != null) {
                            // 本地异常，如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                            Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                            Log.e("HostId", String.valueOf(serviceException.getHostId()));
                            Log.e("RawMessage", String.valueOf(serviceException.getRawMessage()));
                        }
                    }
                });
                break;

        }
    }
}
