/*
 * Shows the picture layout and closes when the image is tapped.
 */
package com.taobao.xlab.yzk17.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.taobao.xlab.yzk17.R;

/**
 * Shows the app's picture full screen; a tap closes it.
 */
public class PictureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        // The image view is the only on-screen close control; the system back key also closes the
        // activity by default.
        findViewById(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
