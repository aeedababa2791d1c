/*
 * Binds a SportBrandHolder to its view by storing five required views in its fields. The layout
 * has no click handlers. unbind sets the fields back to null and throws on a second call.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class SportBrandHolder_ViewBinding<T extends SportBrandHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SportBrandHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not the
    // expected type, so a mismatched layout fails here at binding time.
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    target.txtViewReason = Utils.findRequiredViewAsType(source, R.id.txtViewReason, "field 'txtViewReason'", TextView.class);
    target.imgViewLogo = Utils.findRequiredViewAsType(source, R.id.imgViewLogo, "field 'imgViewLogo'", ImageView.class);
    target.txtViewDesc = Utils.findRequiredViewAsType(source, R.id.txtViewDesc, "field 'txtViewDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already released, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewPrice = null;
    target.txtViewReason = null;
    target.imgViewLogo = null;
    target.txtViewDesc = null;

    this.target = null;
  }
}
