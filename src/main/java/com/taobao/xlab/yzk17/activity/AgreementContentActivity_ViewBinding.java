/*
 * Binds AgreementContentActivity's back row and WebView by id; findRequiredViewAsType fails if
 * either view is missing or of the wrong type. unbind clears both fields and the target.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.taobao.windvane.webview.WVWebView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AgreementContentActivity_ViewBinding<T extends AgreementContentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AgreementContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.wvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'wvAgreement'", WVWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is nulled after the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.wvAgreement = null;

    this.target = null;
  }
}
