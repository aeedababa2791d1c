/*
 * Base activity that passes alerts, toasts and progress dialogs to an ActivityUIHelper created in
 * onCreate. A subclass can set isLoginObserver to register a local receiver that finishes the
 * activity when the login success action is broadcast. onDestroy unregisters that receiver and
 * finishes the helper. Keyboard requests made before the window has focus are held until
 * onWindowFocusChanged reports focus.
 */
package com.ali.user.mobile.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.base.helper.ActivityUIHelper;

public class BaseFragmentActivity extends FragmentActivity {

    private BroadcastReceiver      mLoginReceiver;
    /**
     * Read only in onCreate, so it must be true before super.onCreate runs here for the receiver
     * to be registered.
     */
    protected boolean              isLoginObserver;

    private ActivityUIHelper       mActivityHelper;

    /**
     * Set together with waitForFocusView when a keyboard request arrives before the window has
     * focus.
     */
    private boolean waitForFocus;
    private View waitForFocusView;
    /**
     * Mirrors the last value passed to onWindowFocusChanged; it starts false, so early requests
     * are deferred.
     */
    private boolean             hasFocus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityHelper = new ActivityUIHelper(this);

        if (isLoginObserver) {
            mLoginReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("com.ali.user.sdk.login.SUCCESS".equals(action)) {
                        finish();
                    }
                }
            };
            // LocalBroadcastManager delivers only broadcasts sent within this app process.
            LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(
                    mLoginReceiver,
                    new IntentFilter("com.ali.user.sdk.login.SUCCESS"));
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
        // A pending request is replayed on each focus gain until the posted runnable clears
        // waitForFocus.
        if(hasFocus && waitForFocus){
            invokeInputMethod(waitForFocusView);
        }
    }

    protected void showInputMethodPannel(final View view){
        if(hasFocus){
            invokeInputMethod(view);
        }else{
            // A later request replaces any view still pending.
            waitForFocus = true;
            waitForFocusView = view;
        }
    }

    private void invokeInputMethod(final View view){
        View activityRootView = getWindow().getDecorView();
        // Posting runs the focus and keyboard request on the UI thread after the current message
        // finishes.
        activityRootView.post(new Runnable() {

            @Override
            public void run() {
                try {
                    view.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, 0);
                    // Cleared only on success; if an exception is thrown, the request stays
                    // pending for the next focus gain.
                    waitForFocus = false;
                    // Showing the keyboard also closes any progress dialog.
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void alert(String title, String message, String positiveButtonText,
                      DialogInterface.OnClickListener onOKlickListener, String negativeButtonText,
                      DialogInterface.OnClickListener onCancelClickListener) {
        mActivityHelper.alert(title, message, positiveButtonText, onOKlickListener,
                              negativeButtonText, onCancelClickListener);
    }

    public void toast(final String toast, final int duration) {
        mActivityHelper.toast(toast, duration);
    }

    public void showProgress(final String msg) {
        mActivityHelper.showProgress(msg);
    }

    public void dismissProgressDialog() {
        mActivityHelper.dismissProgressDialog();
    }

    public void dismissAlertDialog() {
        mActivityHelper.dismissAlertDialog();
    }

    @Override
    public void onDestroy() {

        if (mActivityHelper != null) {
            mActivityHelper.finish();
        }

        if(waitForFocusView != null){
            // Drops the pending view so it is not referenced after destruction.
            waitForFocusView = null;
        }

        // Non-null only when isLoginObserver was true in onCreate, which pairs this call with the
        // registration there.
        if (mLoginReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                mLoginReceiver);
        }

        super.onDestroy();
    }

    /* Hides the soft keyboard when the user touches down outside a focused input. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
