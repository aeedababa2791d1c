/*
 * Attaches DinnerRecipeItemHolder's five bound views when ButterKnife.bind runs, and releases them
 * in unbind. Each id is resolved under source and cast to its field's type, including the llTime
 * row that fill hides or shows.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class DinnerRecipeItemHolder_ViewBinding<T extends DinnerRecipeItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DinnerRecipeItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, with the quoted
    // field name in the error.
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewMaterial = Utils.findRequiredViewAsType(source, R.id.txtViewMaterial, "field 'txtViewMaterial'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.txtViewTime = Utils.findRequiredViewAsType(source, R.id.txtViewTime, "field 'txtViewTime'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run once; it clears target at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewTitle = null;
    target.txtViewMaterial = null;
    target.llTime = null;
    target.txtViewTime = null;

    this.target = null;
  }
}
