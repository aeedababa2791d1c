/*
 * Attaches an AddDiaryActivity to its layout. The constructor resolves every annotated view into
 * the activity's fields and hooks seven clickable views to the matching click methods through
 * debounced listeners. unbind reverses this: it nulls the fields, then detaches and drops each
 * clicked view, and finally clears the target, after which a second call throws.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AddDiaryActivity_ViewBinding<T extends AddDiaryActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its already-cleared check.
   */
  protected T target;

  /**
   * These seven view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View view2131756828;

  private View view2131755287;

  private View view2131755290;

  private View view2131756855;

  private View view2131756821;

  private View view2131756824;

  private View view2131756827;

  @UiThread
  public AddDiaryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain each id with a compatible type or
    // binding fails here.
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    target.txtViewDateAndKind = Utils.findRequiredViewAsType(source, R.id.txtViewDateAndKind, "field 'txtViewDateAndKind'", TextView.class);
    target.txtViewSiteAndPrice = Utils.findRequiredViewAsType(source, R.id.txtViewSiteAndPrice, "field 'txtViewSiteAndPrice'", TextView.class);
    target.txtViewComment = Utils.findRequiredViewAsType(source, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
    // These two are kept as plain View, so no type cast is checked.
    target.viewSwitchBg = Utils.findRequiredView(source, R.id.viewSwitchBg, "field 'viewSwitchBg'");
    target.viewSwitchSlide = Utils.findRequiredView(source, R.id.viewSwitchSlide, "field 'viewSwitchSlide'");
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rlMask, "field 'rlMask'", RelativeLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    target.txtViewResut = Utils.findRequiredViewAsType(source, R.id.txtViewResut, "field 'txtViewResut'", TextView.class);
    target.txtViewAllKcal = Utils.findRequiredViewAsType(source, R.id.txtViewAllKcal, "field 'txtViewAllKcal'", TextView.class);
    View view;
    // rlSavePhoto is both a field and a click target. It is found once, cast into the field, and
    // the uncast view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlSavePhoto, "field 'rlSavePhoto' and method 'savePhotoClick'");
    target.rlSavePhoto = Utils.castView(view, R.id.rlSavePhoto, "field 'rlSavePhoto'", RelativeLayout.class);
    view2131756828 = view;
    // Debounced, so closely repeated taps call the activity's handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePhotoClick();
      }
    });
    // btnSubmit follows the same pattern, cast to Button.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131755287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    // The remaining four views are click targets only and have no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMaterialKcal, "method 'materialAndKcalClick'");
    view2131756855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialAndKcalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDateAndKind, "method 'dateAndKindClick'");
    view2131756821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateAndKindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSiteAndPrice, "method 'siteAndPriceClick'");
    view2131756824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.siteAndPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llComment, "method 'commentClick'");
    view2131756827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references are dropped first so the activity no longer points at any bound view.
    target.txtViewKcal = null;
    target.txtViewDateAndKind = null;
    target.txtViewSiteAndPrice = null;
    target.txtViewComment = null;
    target.viewSwitchBg = null;
    target.viewSwitchSlide = null;
    target.rlMask = null;
    target.rlResult = null;
    target.txtViewResut = null;
    target.txtViewAllKcal = null;
    target.rlSavePhoto = null;
    target.btnSubmit = null;

    // Each clicked view loses its listener, whose closure holds the target, before the reference
    // itself is dropped.
    view2131756828.setOnClickListener(null);
    view2131756828 = null;
    view2131755287.setOnClickListener(null);
    view2131755287 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756855.setOnClickListener(null);
    view2131756855 = null;
    view2131756821.setOnClickListener(null);
    view2131756821 = null;
    view2131756824.setOnClickListener(null);
    view2131756824 = null;
    view2131756827.setOnClickListener(null);
    view2131756827 = null;

    // Clearing the target last marks the binding as released.
    this.target = null;
  }
}
