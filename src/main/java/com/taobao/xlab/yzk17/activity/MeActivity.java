/*
 * Fills the profile from the shared UserLogin.yzkUser and lets the user rename themselves. save
 * sends an UpdateUserInfoRequest, and only after the server answers SUCCESS does it copy the new
 * name into yzkUser, where other screens read it. The back label depends on which screen opened
 * this one, and the QR code row opens MyQrcodeActivity with a label pointing back here.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.UpdateUserInfoRequest;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;

/**
 * The signed-in user's own page: avatar, Taobao nick and the name the assistant calls the user,
 * which can be changed here, and the way to the user's QR code.
 */
public class MeActivity extends AppCompatActivity {

    private EditText etName;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        etName = (EditText) findViewById(R.id.et_name);
        ((TextView) findViewById(R.id.tv_back)).setText("qinwen".equals(getIntent().getStringExtra("from")) ? "亲问" : "返回");
        ((TextView) findViewById(R.id.tv_nick)).setText(UserLogin.yzkUser.getTaobaoNick());
        // The editable name starts as the stored user name, not the Taobao nick shown above it.
        etName.setText(UserLogin.yzkUser.getUserName());
        // Glide ties the avatar load to this activity's lifecycle.
        Glide.with(this).load(UserLogin.yzkUser.getAvatar()).into((ImageView) findViewById(R.id.iv_avatar));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.rl_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MyQrcodeActivity.class);
                // Sets the label MyQrcodeActivity shows on its back bar, naming this screen.
                intent.putExtra("back", "我");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so a name of only spaces is caught by the empty check in save.
                save(etName.getText().toString().trim());
            }
        });
    }

    private void save(final String userName) {
        if (StringUtils.isEmpty(userName)) {
            Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        // The local yzkUser is not changed yet; it changes only in the success branch below.
        request.setUserName(userName);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                final MtopResponse mr = event.getMtopResponse();
                // The reply is handled on the main thread because it shows toasts and updates user
                // state that the UI reads.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            // userName is the final parameter, so this stores exactly the name
                            // that was sent, even if the field was edited in the meantime.
                            UserLogin.yzkUser.setUserName(userName);
                            Toast.makeText(MeActivity.this, "已保存", Toast.LENGTH_SHORT).show();
                        } else {
                            // On failure the server's own message is shown and the stored name
                            // stays as before.
                            Toast.makeText(MeActivity.this, mr.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }
}
