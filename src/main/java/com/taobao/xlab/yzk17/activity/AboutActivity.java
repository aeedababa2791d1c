/*
 * Shows the about screen: the version from EnvConfig, rows that close the screen or open the
 * release page, the picture screen and the agreement, plus a line saying whether a newer version
 * exists. After the views are bound, onCreate sends an Mtop request for the server version. Its
 * callback posts onto the activity's handler, which calls getVersionTip to compare dotted version
 * segments with the installed versionName. It then writes either the tip or a service error text
 * into tvNew.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.model.mtop.GetAppVersionRequest;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class AboutActivity extends AppCompatActivity {
    /**
     * Shown when the installed version is not older than the server's, and also the fallback
     * whenever the comparison cannot be made.
     */
    private static final String NEW_INFO = "当前已是最新版本";
    private static final String OLD_INFO = "有新版本，可前往应用市场下载";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_function)
    RelativeLayout rlFunction;
    @BindView(R.id.rl_picture)
    RelativeLayout rlPicture;
    @BindView(R.id.tv_edition)
    TextView tvEdition;

    @BindView(R.id.tv_new)
    TextView tvNew;

    /**
     * Created while the activity is constructed, so it is bound to the main looper; initUpdate
     * uses it to move the Mtop result onto the UI thread before touching tvNew.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        // The displayed number comes from EnvConfig, while getVersionTip compares against the
        // PackageManager versionName, so the two can differ.
        tvEdition.setText("版本号 v" + EnvConfig.EnvProperties().getVersion());
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rlFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("url", "http://app-site.example/release");
                startActivity(intent);
            }
        });

        rlPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PictureActivity.class);
                startActivity(intent);
            }
        });

        // throttleFirst passes the first tap and drops any further taps within 1000 ms, so a
        // double tap opens the agreement screen only once.
        RxView.clicks(tvAgree).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {
                Intent intent = new Intent(getApplicationContext(), AgreementContentActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Runs after ButterKnife.bind because the callback writes into tvNew.
        initUpdate();
    }

    /**
     * 获取服务器版本号对比
     */
    private void initUpdate() {
        GetAppVersionRequest getAppVersionRequest = new GetAppVersionRequest();
        MtopBuilder mb = Mtop.instance(AboutActivity.this).build(getAppVersionRequest, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                // The tvNew update is posted to handler, so it runs on the main thread whatever
                // thread delivers onFinished.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a retCode of exactly "SUCCESS" is parsed; every other code shows
                        // the generic service error string.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            String version = mr.getDataJsonObject().optString("result");
                            tvNew.setText(getVersionTip(version));
                        } else {
                            tvNew.setText(getString(R.string.service_error_info));
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * 对比当前版本号
     */
    private String getVersionTip(String version) {
        try {
            String[] serverNum = version.split("\\.");
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String[] localNum = info.versionName.split("\\.");
            // Requiring localNum to be at least as long as serverNum keeps localNum[i] in bounds.
            // A server version with one segment, or one longer than the local version, skips the
            // loop and returns NEW_INFO.
            if (localNum.length >= serverNum.length && serverNum.length > 1) {
                // Segments are compared left to right and the first unequal pair decides. Server
                // "1.3.0" against local "1.2.5" gives OLD_INFO at i=1, and server "1.2" against
                // local "1.2.0" is equal throughout and falls through to NEW_INFO.
                for (int i = 0; i < serverNum.length; i++) {
                    if (Integer.parseInt(serverNum[i]) > Integer.parseInt(localNum[i])) {
                        return OLD_INFO;
                    }
                    if (Integer.parseInt(serverNum[i]) < Integer.parseInt(localNum[i])) {
                        return NEW_INFO;
                    }
                }
            }
            return NEW_INFO;
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
            return NEW_INFO;
        }
    }
}
