/*
 * Connects AerobicDistanceActivity's annotated fields and click methods to views inside a given
 * source view, and undoes that connection. The constructor looks up each required view by id,
 * assigns the typed fields, and puts a DebouncingOnClickListener on eight clickable views; each
 * listener calls the matching activity method. Each clickable view is also kept in a field of its
 * own so unbind can detach its listener. unbind nulls the activity's view fields and this
 * binding's references, and it may run only once.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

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

public class AerobicDistanceActivity_ViewBinding<T extends AerobicDistanceActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View view2131756720;

  private View view2131755290;

  private View view2131756728;

  private View view2131756732;

  private View view2131756730;

  private View view2131756706;

  private View view2131756735;

  private View view2131756737;

  @UiThread
  public AerobicDistanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the id is absent from the source view or the view has the wrong type. The
    // string names the field in that error.
    target.txtViewDuration = Utils.findRequiredViewAsType(source, R.id.txtViewDuration, "field 'txtViewDuration'", TextView.class);
    target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rlDistance, "field 'rlDistance'", RelativeLayout.class);
    target.txtViewDistance = Utils.findRequiredViewAsType(source, R.id.txtViewDistance, "field 'txtViewDistance'", TextView.class);
    target.rlUnit = Utils.findRequiredViewAsType(source, R.id.rlUnit, "field 'rlUnit'", RelativeLayout.class);
    target.rlStep = Utils.findRequiredViewAsType(source, R.id.rlStep, "field 'rlStep'", RelativeLayout.class);
    target.txtViewStep = Utils.findRequiredViewAsType(source, R.id.txtViewStep, "field 'txtViewStep'", TextView.class);
    target.rlFloor = Utils.findRequiredViewAsType(source, R.id.rlFloor, "field 'rlFloor'", RelativeLayout.class);
    target.txtViewFloor = Utils.findRequiredViewAsType(source, R.id.txtViewFloor, "field 'txtViewFloor'", TextView.class);
    target.imgViewKm = Utils.findRequiredViewAsType(source, R.id.imgViewKm, "field 'imgViewKm'", ImageView.class);
    target.imgViewM = Utils.findRequiredViewAsType(source, R.id.imgViewM, "field 'imgViewM'", ImageView.class);
    // btnFinish is both a field and a click target. It is looked up once as a View, cast for the
    // field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'finishClick'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    view2131756720 = view;
    // The debouncing listener ignores further clicks until the current one's frame has passed.
    // This keeps a fast double tap from running finishClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClick();
      }
    });
    // llBack and the views after it are not fields. They are looked up only to attach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnDuration, "method 'durationClick'");
    view2131756728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.durationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlKm, "method 'kmClick'");
    view2131756732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlM, "method 'mClick'");
    view2131756730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnDistance, "method 'distanceClick'");
    view2131756706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.distanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnStep, "method 'stepClick'");
    view2131756735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnFloor, "method 'floorClick'");
    view2131756737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.floorClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of dereferencing the already cleared references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewDuration = null;
    target.rlDistance = null;
    target.txtViewDistance = null;
    target.rlUnit = null;
    target.rlStep = null;
    target.txtViewStep = null;
    target.rlFloor = null;
    target.txtViewFloor = null;
    target.imgViewKm = null;
    target.imgViewM = null;
    target.btnFinish = null;

    // Listeners are removed so that the views stop calling into the activity after unbinding.
    view2131756720.setOnClickListener(null);
    view2131756720 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756728.setOnClickListener(null);
    view2131756728 = null;
    view2131756732.setOnClickListener(null);
    view2131756732 = null;
    view2131756730.setOnClickListener(null);
    view2131756730 = null;
    view2131756706.setOnClickListener(null);
    view2131756706 = null;
    view2131756735.setOnClickListener(null);
    view2131756735 = null;
    view2131756737.setOnClickListener(null);
    view2131756737 = null;

    this.target = null;
  }
}
