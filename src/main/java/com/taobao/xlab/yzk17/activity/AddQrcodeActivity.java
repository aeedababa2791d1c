/*
 * Shows the logged-in user's QR code and avatar, both loaded through Glide from UserLogin.yzkUser,
 * with a back label taken from the "back" intent extra. The add-friend row posts a BusEvent with
 * code 196616 on the default EventBus and then closes the screen; the back row only closes it.
 */
package com.taobao.xlab.yzk17.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import org.greenrobot.eventbus.EventBus;

public class AddQrcodeActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.rlAddFriend)
    RelativeLayout rlAddFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addqrcode);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);

        String back = getIntent().getStringExtra("back");
        tvBack.setText(back);
        // Glide is given the application context, so these loads follow the application lifecycle
        // rather than this activity's. DiskCacheStrategy.ALL keeps both the source and the resized
        // images on disk.
        Glide.with(YzkApplication.context).load(UserLogin.yzkUser.getQrcode())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivQrcode);
        Glide.with(YzkApplication.context)
                .load(UserLogin.yzkUser.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivHead);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish(), so subscribers receive it from this screen
                // while it is still open, and it closes right after.
                EventBus.getDefault().post(new BusEvent<>(196616));
                finish();
            }
        });
    }
}
