package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.MaterialKcalItemBox;

/**
 * Links the MaterialAndKcalActivity item box and summary text to views in a source view, and sends
 * clicks on back, add and save to its handlers through debouncing listeners. The three clickable
 * views are kept so unbind can detach them. unbind then nulls the activity's fields and throws if
 * called again.
 */
public class MaterialAndKcalActivity_ViewBinding<T extends MaterialAndKcalActivity> implements Unbinder {
  protected T target;

  /**
   * The llBack view, kept so unbind can remove its backClick listener.
   */
  private View view2131755290;

  /**
   * The imgBtnAdd view, wired to addClick.
   */
  private View view2131756197;

  /**
   * The btnSave view, wired to saveClick.
   */
  private View view2131756000;

  @UiThread
  public MaterialAndKcalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.materialKcalItemBox = Utils.findRequiredViewAsType(source, R.id.materialKcalItemBox, "field 'materialKcalItemBox'", MaterialKcalItemBox.class);
    target.txtViewAll = Utils.findRequiredViewAsType(source, R.id.txtViewAll, "field 'txtViewAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnAdd, "method 'addClick'");
    view2131756197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    view2131756000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.materialKcalItemBox = null;
    target.txtViewAll = null;

    // Each listener is removed before its view field is cleared, releasing the captured target.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756197.setOnClickListener(null);
    view2131756197 = null;
    view2131756000.setOnClickListener(null);
    view2131756000 = null;

    this.target = null;
  }
}
