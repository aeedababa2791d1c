/*
 * Wires a BodyFileInputActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's matching field, and gives each clickable view a debouncing
 * listener that forwards to one handler method on the activity. Views that only carry a click
 * handler are kept in this object's own fields rather than the activity's, so that unbind can
 * later detach their listeners. unbind reverses the constructor, nulling the activity's fields and
 * every listener, and may be called only once; a second call throws because target is already
 * null.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class BodyFileInputActivity_ViewBinding<T extends BodyFileInputActivity> implements Unbinder {
  /**
   * The bound activity, set in the constructor and cleared at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each View field below remembers one clicked view so unbind can remove its listener; the
   * listener captures the activity, so leaving it attached would keep the activity reachable from
   * the view.
   */
  private View imgViewGirlView;

  private View imgViewBoyView;

  private View txtViewCancelView;

  private View llNextView;

  private View imgBtnHeightView;

  private View imgBtnWeightView;

  private View imgBtnBirthView;

  private View imgBtnLevelView;

  private View imgBtnBustView;

  private View imgBtnWaistView;

  private View imgBtnHipView;

  private View imgBtnArmView;

  private View imgBtnThighView;

  private View imgBtnCrusView;

  private View imgBtnFatView;

  private View btnSaveView;

  /**
   * Runs on the main thread, since it touches views and sets listeners. Every lookup is required:
   * if an id is missing from source, the ButterKnife Utils call throws, naming the field or method
   * from its description string, and the fields assigned before that point stay set.
   */
  @UiThread
  public BodyFileInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then both cast into a field
    // (where the activity has one) and given its listener.
    View view;
    // Plain fields are fetched and type-checked in one call, so a view of the wrong class fails
    // here at bind time rather than at first use.
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
    target.txtViewHeight = Utils.findRequiredViewAsType(source, R.id.txtViewHeight, "field 'txtViewHeight'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    // imgViewGirl is both a field and a click target, so it is found untyped first and then cast,
    // letting the same View object serve the field, the listener and imgViewGirlView.
    view = Utils.findRequiredView(source, R.id.imgViewGirl, "field 'imgViewGirl' and method 'girlClick'");
    target.imgViewGirl = Utils.castView(view, R.id.imgViewGirl, "field 'imgViewGirl'", ImageView.class);
    imgViewGirlView = view;
    // The debouncing listener suppresses rapid repeat taps, so girlClick does not run several
    // times for one quick burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.girlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewBoy, "field 'imgViewBoy' and method 'boyClick'");
    target.imgViewBoy = Utils.castView(view, R.id.imgViewBoy, "field 'imgViewBoy'", ImageView.class);
    imgViewBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boyClick();
      }
    });
    target.txtViewBirth = Utils.findRequiredViewAsType(source, R.id.txtViewBirth, "field 'txtViewBirth'", TextView.class);
    target.txtViewLevel = Utils.findRequiredViewAsType(source, R.id.txtViewLevel, "field 'txtViewLevel'", TextView.class);
    target.rlHeight = Utils.findRequiredViewAsType(source, R.id.rlHeight, "field 'rlHeight'", RelativeLayout.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rlGender, "field 'rlGender'", RelativeLayout.class);
    target.rlBirth = Utils.findRequiredViewAsType(source, R.id.rlBirth, "field 'rlBirth'", RelativeLayout.class);
    target.txtViewBust = Utils.findRequiredViewAsType(source, R.id.txtViewBust, "field 'txtViewBust'", TextView.class);
    target.txtViewWaist = Utils.findRequiredViewAsType(source, R.id.txtViewWaist, "field 'txtViewWaist'", TextView.class);
    target.txtViewHip = Utils.findRequiredViewAsType(source, R.id.txtViewHip, "field 'txtViewHip'", TextView.class);
    target.txtViewArm = Utils.findRequiredViewAsType(source, R.id.txtViewArm, "field 'txtViewArm'", TextView.class);
    target.txtViewThigh = Utils.findRequiredViewAsType(source, R.id.txtViewThigh, "field 'txtViewThigh'", TextView.class);
    target.txtViewCrus = Utils.findRequiredViewAsType(source, R.id.txtViewCrus, "field 'txtViewCrus'", TextView.class);
    target.txtViewFat = Utils.findRequiredViewAsType(source, R.id.txtViewFat, "field 'txtViewFat'", TextView.class);
    // From here on the views are bound only for their click methods; no cast is done, so any View
    // subclass at these ids is accepted and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.txtViewCancel, "method 'cancelClick'");
    txtViewCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llNext, "method 'nextClick'");
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    // Each measurement button maps one-to-one to a handler on the activity, from heightClick
    // through fatClick, in the same order as their holding fields above.
    view = Utils.findRequiredView(source, R.id.imgBtnHeight, "method 'heightClick'");
    imgBtnHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWeight, "method 'weightClick'");
    imgBtnWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBirth, "method 'birthClick'");
    imgBtnBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnLevel, "method 'levelClick'");
    imgBtnLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBust, "method 'bustClick'");
    imgBtnBustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bustClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWaist, "method 'waistClick'");
    imgBtnWaistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnHip, "method 'hipClick'");
    imgBtnHipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnArm, "method 'armClick'");
    imgBtnArmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.armClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnThigh, "method 'thighClick'");
    imgBtnThighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thighClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCrus, "method 'crusClick'");
    imgBtnCrusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnFat, "method 'fatClick'");
    imgBtnFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fatClick();
      }
    });
    // btnSave is the last binding, and unbind also clears its listener last.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first one this.target is null, so calling again
    // throws instead of dereferencing the view fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's view fields so the activity no longer holds the views after unbinding;
    // any later use of these fields sees null.
    target.llOne = null;
    target.llTwo = null;
    target.txtViewHeight = null;
    target.txtViewWeight = null;
    target.imgViewGirl = null;
    target.imgViewBoy = null;
    target.txtViewBirth = null;
    target.txtViewLevel = null;
    target.rlHeight = null;
    target.rlGender = null;
    target.rlBirth = null;
    target.txtViewBust = null;
    target.txtViewWaist = null;
    target.txtViewHip = null;
    target.txtViewArm = null;
    target.txtViewThigh = null;
    target.txtViewCrus = null;
    target.txtViewFat = null;

    // Each listener is detached before its field is nulled, because the field is the only
    // reference to the view here; this releases the inner listener's hold on the activity.
    imgViewGirlView.setOnClickListener(null);
    imgViewGirlView = null;
    imgViewBoyView.setOnClickListener(null);
    imgViewBoyView = null;
    txtViewCancelView.setOnClickListener(null);
    txtViewCancelView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
    imgBtnHeightView.setOnClickListener(null);
    imgBtnHeightView = null;
    imgBtnWeightView.setOnClickListener(null);
    imgBtnWeightView = null;
    imgBtnBirthView.setOnClickListener(null);
    imgBtnBirthView = null;
    imgBtnLevelView.setOnClickListener(null);
    imgBtnLevelView = null;
    imgBtnBustView.setOnClickListener(null);
    imgBtnBustView = null;
    imgBtnWaistView.setOnClickListener(null);
    imgBtnWaistView = null;
    imgBtnHipView.setOnClickListener(null);
    imgBtnHipView = null;
    imgBtnArmView.setOnClickListener(null);
    imgBtnArmView = null;
    imgBtnThighView.setOnClickListener(null);
    imgBtnThighView = null;
    imgBtnCrusView.setOnClickListener(null);
    imgBtnCrusView = null;
    imgBtnFatView.setOnClickListener(null);
    imgBtnFatView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // Cleared last, which marks unbinding as finished and makes the guard above trip on any later
    // call.
    this.target = null;
  }
}
