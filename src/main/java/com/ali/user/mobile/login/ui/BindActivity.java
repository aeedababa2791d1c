/*
 * Hosts a single bind fragment in R.id.loginContainer, built from intent extras and tagged
 * "aliuser_taobao_bind". A HomeWatcher is created and started in onCreate, restarted in onRestart
 * and stopped in onDestroy. A Home press finishes the activity; a press or a long press sends a
 * local PAUSE broadcast. Activity results are forwarded to the bind fragment while it is visible.
 * The nested receiver sends the same broadcast for ACTION_CLOSE_SYSTEM_DIALOGS.
 */
package com.ali.user.mobile.login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.security.ui.R;
import com.alibaba.fastjson.JSON;

public class BindActivity extends UserLoginActivity {
    private static final String LOG_TAG = "HomeReceiver";

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";

    public final String TAG = "BindActivity";

    /**
     * Created in onCreate; onRestart and onDestroy dereference it without checks.
     */
    private HomeWatcher mHomeWatcher;
    private BroadcastReceiver mHomeReceiver;

    protected void onRestart() {
        Log.d(TAG, "onRestart");
        mHomeWatcher.startWatch();
        super.onRestart();
    }

    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    /**
     * Its constants repeat the outer class's names and values and shadow them inside the receiver.
     */
    class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String LOG_TAG = "HomeReceiver";

        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

        private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

        private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AliUserLog.i(LOG_TAG, "onReceive: action: " + action);
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // android.intent.action.CLOSE_SYSTEM_DIALOGS
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Every branch is empty, so every reason, including a missing one, reaches the
                // same broadcast below.
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    // 短按Home键
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    //长按Home键 或者 activity切换键
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                    // 锁屏
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
                    // samsung 长按Home键
                }

                Intent intent2 = new Intent("com.ali.user.sdk.meizu.PAUSE");
                // The application context gives the app-wide LocalBroadcastManager instance, which
                // delivers only within this process.
                LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent2);
            }
        }
    }

    boolean callback = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // finish only schedules destruction, so the broadcast after it is still sent.
                finish();

                Intent intent = new Intent("com.ali.user.sdk.meizu.PAUSE");
                LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);

            }

            @Override
            public void onHomeLongPressed() {
                // A long press only notifies listeners and leaves the activity open.
                Intent intent = new Intent("com.ali.user.sdk.meizu.PAUSE");
                LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);

            }
        });
        mHomeWatcher.startWatch();
    }

    @Override
    protected void openFragmentByAppId(Intent intent) {
        // The bind flag defaults to true when the extra is absent; the account id and nick may be
        // null.
        boolean isNeedBind = intent.getBooleanExtra("aliusersdk_isNeedBind", true);
        String accountId = intent.getStringExtra("aliusersdk_accountId");
        String taobaoNick = intent.getStringExtra("aliusersdk_taobaoNick");
        TaobaoBindFragment bindFragment = new TaobaoBindFragment();
        bindFragment.setNeedBind(isNeedBind, accountId, taobaoNick);
        // Arguments are attached before the fragment is committed, which is when the fragment can
        // still accept them.
        setFragmentArgs(intent, bindFragment);
        commitFragment2Background(bindFragment);
    }

    /**
     * The superclass handles the result first. The copy sent on reaches only a visible bind
     * fragment, so a hidden or missing one gets nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment bindLoginFragment = mFragmentManager.findFragmentByTag("aliuser_taobao_bind");
        if (bindLoginFragment != null && bindLoginFragment.isVisible()) {
            bindLoginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Without a LoginParam extra no arguments are set, so both register flags are dropped as well.
     * The parameter is re-encoded as a JSON string under "key_loginParam", the form
     * AlipayUserLoginFragment.initParams parses.
     */
    protected void setFragmentArgs(Intent intent, Fragment loginFragment) {
        if (intent != null) {
            LoginParam loginParam = (LoginParam) intent.getSerializableExtra("key_loginParam");
            if (loginParam != null) {
                Bundle loginParamBundle = new Bundle();
                loginParamBundle.putBoolean("ut_from_register",
                        intent.getBooleanExtra("ut_from_register", false));
                loginParamBundle.putBoolean("from_register", intent.getBooleanExtra("from_register", false));
                loginParamBundle.putSerializable("key_loginParam", JSON.toJSONString(loginParam));
                loginFragment.setArguments(loginParamBundle);
            }

        }
    }

    /**
     * Removal and addition are separate transactions. commitAllowingStateLoss lets them run after
     * state is saved, at the cost of the change being lost if the activity is restored.
     */
    protected void commitFragment2Background(Fragment loginFragment) {
        Fragment fragment = mFragmentManager.findFragmentById(R.id.loginContainer);
        if (fragment != null) {
            mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (loginFragment != null) {
            // onActivityResult looks up this tag to forward results.
            mFragmentManager.beginTransaction()
                    .add(R.id.loginContainer, loginFragment, "aliuser_taobao_bind").commitAllowingStateLoss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomeWatcher.stopWatch();
    }
}
