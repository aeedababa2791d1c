/*
 * Displays the current user's name, avatar and QR image, all taken from UserLogin.yzkUser and
 * loaded by Glide, with a back bar that closes the screen.
 */
package com.taobao.xlab.yzk17.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;

/**
 * The user's QR code card, which a friend scans to send a friend request. The "back" extra names
 * the screen it returns to.
 */
public class MyQrcodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        // Callers name the previous screen here, for example MeActivity passes 我; without the
        // extra the label falls back to 返回.
        String back = getIntent().getStringExtra("back");
        ((TextView) findViewById(R.id.tv_back)).setText(back == null ? "返回" : back);
        ((TextView) findViewById(R.id.tv_nick)).setText(UserLogin.yzkUser.getUserName());
        // The card heading above uses the user name from yzkUser rather than the Taobao nick, even
        // though the view is called tv_nick.
        Glide.with(this).load(UserLogin.yzkUser.getAvatar()).into((ImageView) findViewById(R.id.iv_avatar));
        Glide.with(this).load(UserLogin.yzkUser.getQrcode()).into((ImageView) findViewById(R.id.iv_qrcode));
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
