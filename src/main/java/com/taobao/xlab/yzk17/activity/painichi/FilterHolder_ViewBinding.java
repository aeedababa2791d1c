/*
 * Assigns FilterHolder's two image fields from the source view by id. findRequiredViewAsType
 * throws if either view is missing or has another type. unbind sets the fields back to null.
 */
package com.taobao.xlab.yzk17.activity.painichi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class FilterHolder_ViewBinding<T extends FilterHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgViewBg = Utils.findRequiredViewAsType(source, R.id.imgViewBg, "field 'imgViewBg'", RoundedImageView.class);
    target.imgViewFilter = Utils.findRequiredViewAsType(source, R.id.imgViewFilter, "field 'imgViewFilter'", RoundedImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The first call sets target to null, so any later call throws
    // and does not silently pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewBg = null;
    target.imgViewFilter = null;

    this.target = null;
  }
}
