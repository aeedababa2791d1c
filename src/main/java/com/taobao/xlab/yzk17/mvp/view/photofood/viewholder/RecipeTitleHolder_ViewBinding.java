/*
 * Attaches a RecipeTitleHolder to its views with ButterKnife. The constructor finds the title
 * text, select button and divider under source and stores them on the holder, and unbind later
 * sets them to null. unbind works only once: a second call finds target null and throws.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class RecipeTitleHolder_ViewBinding<T extends RecipeTitleHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecipeTitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.imgBtnSelect = Utils.findRequiredViewAsType(source, R.id.imgBtnSelect, "field 'imgBtnSelect'", ImageButton.class);
    // The divider is kept as a plain View, so no type check runs on it.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtViewTitle = null;
    target.imgBtnSelect = null;
    target.vDivider = null;
  }
}
