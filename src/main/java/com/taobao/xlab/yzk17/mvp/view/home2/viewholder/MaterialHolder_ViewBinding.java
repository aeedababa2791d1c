/*
 * Binds a MaterialHolder to its inflated view. The constructor fills llRoot, materialItemBox and
 * rlExtend from required lookups, sends imgBtnExtend clicks to extendClick and sends llPackage
 * clicks to packageClick. unbind clears the fields, detaches both listeners and drops the target,
 * and it throws if called a second time.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.MaterialItemBox;

public class MaterialHolder_ViewBinding<T extends MaterialHolder> implements Unbinder {
  protected T target;

  /**
   * This is the imgBtnExtend view, kept so that unbind can remove its listener.
   */
  private View view2131756394;

  /**
   * This is the llPackage view, kept for the same reason.
   */
  private View view2131756418;

  @UiThread
  public MaterialHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the layout lacks the id or the view has
    // the wrong class, so the layout must provide all three fields and both buttons.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.materialItemBox = Utils.findRequiredViewAsType(source, R.id.materialItemBox, "field 'materialItemBox'", MaterialItemBox.class);
    target.rlExtend = Utils.findRequiredViewAsType(source, R.id.rlExtend, "field 'rlExtend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBtnExtend, "method 'extendClick'");
    view2131756394 = view;
    // Debouncing drops extra taps that arrive in quick succession, which keeps one tap from
    // starting the expand animation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPackage, "method 'packageClick'");
    view2131756418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.packageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.materialItemBox = null;
    target.rlExtend = null;

    // Both listeners are detached so that no click can reach the holder after its fields are set
    // to null.
    view2131756394.setOnClickListener(null);
    view2131756394 = null;
    view2131756418.setOnClickListener(null);
    view2131756418 = null;

    this.target = null;
  }
}
