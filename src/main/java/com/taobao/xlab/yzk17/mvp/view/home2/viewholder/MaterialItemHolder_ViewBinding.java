/*
 * Binds a MaterialItemHolder to its card view. It stores imgViewPic, txtViewTitle and txtViewDesc
 * in the holder and forwards taps on rlRoot to cardClick. unbind clears those references and the
 * listener, and it throws if the bindings were already cleared.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class MaterialItemHolder_ViewBinding<T extends MaterialItemHolder> implements Unbinder {
  protected T target;

  /**
   * This is the rlRoot view, kept so that unbind can detach its listener.
   */
  private View view2131756021;

  @UiThread
  public MaterialItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with the quoted field name instead of causing a null
    // dereference later in fill.
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewDesc = Utils.findRequiredViewAsType(source, R.id.txtViewDesc, "field 'txtViewDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRoot, "method 'cardClick'");
    view2131756021 = view;
    // Rapid repeated taps are debounced, so one tap starts the recipe activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewTitle = null;
    target.txtViewDesc = null;

    // The listener is detached before the reference is dropped so that the card stops calling into
    // the unbound holder.
    view2131756021.setOnClickListener(null);
    view2131756021 = null;

    this.target = null;
  }
}
