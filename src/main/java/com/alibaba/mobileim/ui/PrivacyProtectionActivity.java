/*
 * Full-screen activity with no window title; it shows the privacy protection layout and sets the
 * title bar text. requestWindowFeature has to run before setContentView, or Android throws.
 */
package com.alibaba.mobileim.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.alibaba.sdk.android.R;
import com.taobao.qui.component.titlebar.CoTitleBar;

/**
 * 隐私保护条款的activity
 */
public class PrivacyProtectionActivity extends Activity {
    CoTitleBar coTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_protection);
        coTitleBar = (CoTitleBar) findViewById(R.id.cotitle);
        coTitleBar.setTitle("隐私保护条款");
    }
}
