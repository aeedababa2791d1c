/*
 * Shows a background image under a transparent status bar and opens HomeActivity when that image
 * is tapped.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.StatusBarUtil;

public class GuardActivity extends AppCompatActivity{

    @BindView(R.id.imgViewBg)
    ImageView imgViewBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard);
        // Binding must follow setContentView, because imgViewBg is looked up in the layout just
        // set.
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
        imgViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // CLEAR_TOP closes any activities above an existing HomeActivity in the task; this
                // screen is not finished here, so it can stay below a new HomeActivity.
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
                startActivity(intent);
            }
        });
    }
}
