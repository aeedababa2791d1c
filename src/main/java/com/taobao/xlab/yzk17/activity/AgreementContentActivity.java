/*
 * Read-only viewer for the agreement page: it binds views with ButterKnife, makes the back bar
 * close the screen and loads the page from the app's assets.
 */
package com.taobao.xlab.yzk17.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.taobao.windvane.webview.WVWebView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;

/**
 * Shows the user agreement that ships with the app; the back bar closes it.
 */
public class AgreementContentActivity extends AppCompatActivity {

    /**
     * Shared with AgreementActivity, which loads the same asset page into its own web view.
     */
    public static final String AGREEMENT_URL = "file:///android_asset/agreement.html";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.wv_agreement)
    WVWebView wvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_content);
        // Must run after setContentView so the bound fields find their views, and before llBack is
        // used.
        ButterKnife.bind(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        wvAgreement.loadUrl(AGREEMENT_URL);
    }
}
