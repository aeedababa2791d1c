/*
 * Fills the activity's photoView and imgBtnMenu fields with views found by id in the source view.
 * A missing or wrongly typed view fails with an exception naming the field. unbind clears both
 * fields and drops the target reference.
 */
package com.taobao.xlab.yzk17.widget.viewbigimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

import uk.co.senab.photoview.PhotoView;

public class PainichiViewImageActivity_ViewBinding<T extends PainichiViewImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PainichiViewImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    target.imgBtnMenu = Utils.findRequiredViewAsType(source, R.id.imgBtnMenu, "field 'imgBtnMenu'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoView = null;
    target.imgBtnMenu = null;

    this.target = null;
  }
}
