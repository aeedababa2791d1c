/*
 * Attaches and releases the four WeatherHolder view fields. The constructor looks up each id in
 * the source view and casts it to the field's type; unbind clears the fields again.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.IconFont;

public class WeatherHolder_ViewBinding<T extends WeatherHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws when the id is missing or has the wrong type, and
    // names the field in the message.
    target.txtViewAqi = Utils.findRequiredViewAsType(source, R.id.txtViewAqi, "field 'txtViewAqi'", TextView.class);
    target.ifIcon = Utils.findRequiredViewAsType(source, R.id.ifIcon, "field 'ifIcon'", IconFont.class);
    target.txtViewFit = Utils.findRequiredViewAsType(source, R.id.txtViewFit, "field 'txtViewFit'", TextView.class);
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewAqi = null;
    target.ifIcon = null;
    target.txtViewFit = null;
    target.txtViewInfo = null;

    this.target = null;
  }
}
