/*
 * Binds and releases the three views of a GodMaterialHealthHolder: the constructor assigns each
 * field from the source view by id and type, and unbind clears them.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.RecipeHealthBox;

public class GodMaterialHealthHolder_ViewBinding<T extends GodMaterialHealthHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GodMaterialHealthHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name labels
    // the error raised when it doesn't.
    target.tvMaterials = Utils.findRequiredViewAsType(source, R.id.tv_materials, "field 'tvMaterials'", TextView.class);
    target.ibArrow = Utils.findRequiredViewAsType(source, R.id.ib_arrow, "field 'ibArrow'", ImageButton.class);
    target.rhbHealth = Utils.findRequiredViewAsType(source, R.id.rhb_health, "field 'rhbHealth'", RecipeHealthBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMaterials = null;
    target.ibArrow = null;
    target.rhbHealth = null;

    this.target = null;
  }
}
