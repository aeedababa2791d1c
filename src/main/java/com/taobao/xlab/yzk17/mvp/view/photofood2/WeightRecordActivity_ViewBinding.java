/*
 * Connects a WeightRecordActivity to its layout. It looks up each view by id in the source view,
 * stores it in the matching field of the activity, and attaches click listeners that call the
 * activity's handler methods. It also keeps every clicked view in a field so that unbind can
 * remove those listeners later. The constructor and unbind must run as a pair: after unbind, the
 * activity's view fields are null, and a second unbind throws.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;

public class WeightRecordActivity_ViewBinding<T extends WeightRecordActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each view field like this one holds a view that has a click listener, so that unbind can
   * detach the listener without looking the view up again.
   */
  private View view2131756000;

  private View view2131755929;

  private View view2131755290;

  private View view2131756022;

  private View view2131756718;

  private View view2131756854;

  @UiThread
  public WeightRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description when the id is missing or the view has
    // the wrong type, instead of leaving the field null.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // btnSave is both stored as a field and wired to saveClick, so its view is fetched once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view2131756000 = view;
    // ButterKnife's debouncing listener wraps the handler so that quick repeated taps do not run
    // saveClick several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.scaleRulerView = Utils.findRequiredViewAsType(source, R.id.scaleRulerView, "field 'scaleRulerView'", ScaleRulerView.class);
    target.txtViewTip = Utils.findRequiredViewAsType(source, R.id.txtViewTip, "field 'txtViewTip'", TextView.class);
    // The comment text and the rlComment row below both call commentClick, so tapping either one
    // opens the editor.
    view = Utils.findRequiredView(source, R.id.txtViewComment, "field 'txtViewComment' and method 'commentClick'");
    target.txtViewComment = Utils.castView(view, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
    view2131755929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    target.txtViewResult = Utils.findRequiredViewAsType(source, R.id.txtViewResult, "field 'txtViewResult'", TextView.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rlMask, "field 'rlMask'", RelativeLayout.class);
    // llBack is used only for its click handler, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPic, "method 'picClick'");
    view2131756022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComment, "method 'commentClick'");
    view2131756718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMethod, "method 'methodClick'");
    view2131756854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every view field so that the activity no longer refers to its views after unbinding.
    target.rlRoot = null;
    target.btnSave = null;
    target.imgViewPic = null;
    target.txtViewWeight = null;
    target.scaleRulerView = null;
    target.txtViewTip = null;
    target.txtViewComment = null;
    target.rlResult = null;
    target.txtViewResult = null;
    target.rlMask = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // anonymous handlers.
    view2131756000.setOnClickListener(null);
    view2131756000 = null;
    view2131755929.setOnClickListener(null);
    view2131755929 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756022.setOnClickListener(null);
    view2131756022 = null;
    view2131756718.setOnClickListener(null);
    view2131756718 = null;
    view2131756854.setOnClickListener(null);
    view2131756854 = null;

    // Clearing target last is what makes any later unbind call fail with the check above.
    this.target = null;
  }
}
