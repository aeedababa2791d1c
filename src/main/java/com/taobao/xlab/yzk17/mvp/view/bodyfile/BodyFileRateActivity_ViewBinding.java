/*
 * Binds a BodyFileRateActivity to its views. The constructor looks up every required id and
 * assigns it to the activity's field of the same name. It also wires the single clickable view,
 * llBack, to backClick through a debouncing listener. unbind later nulls all those fields,
 * detaches the listener and clears target, and may be called only once.
 */
package com.taobao.xlab.yzk17.mvp.view.bodyfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.bodyfile.widget.RadarView;

public class BodyFileRateActivity_ViewBinding<T extends BodyFileRateActivity> implements Unbinder {
  /**
   * Bound activity, non-null from construction until unbind, whose guard uses it to detect a
   * second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back listener, which captures the activity.
   */
  private View llBackView;

  /**
   * Runs on the main thread. Each lookup is required, so a missing id or a view of the wrong class
   * throws from Utils; the constructor then fails, leaving the fields bound so far assigned.
   */
  @UiThread
  public BodyFileRateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtViewScore = Utils.findRequiredViewAsType(source, R.id.txtViewScore, "field 'txtViewScore'", TextView.class);
    target.txtViewComment = Utils.findRequiredViewAsType(source, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
    // The view at R.id.radarView must be a RadarView; the type check happens here rather than when
    // initView first calls setValue on it.
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarView.class);
    target.txtViewStar = Utils.findRequiredViewAsType(source, R.id.txtViewStar, "field 'txtViewStar'", TextView.class);
    target.txtViewStarDetail = Utils.findRequiredViewAsType(source, R.id.txtViewStarDetail, "field 'txtViewStarDetail'", TextView.class);
    target.llBmi = Utils.findRequiredViewAsType(source, R.id.llBmi, "field 'llBmi'", LinearLayout.class);
    target.txtViewBmi = Utils.findRequiredViewAsType(source, R.id.txtViewBmi, "field 'txtViewBmi'", TextView.class);
    target.llWhr = Utils.findRequiredViewAsType(source, R.id.llWhr, "field 'llWhr'", LinearLayout.class);
    target.txtViewWhr = Utils.findRequiredViewAsType(source, R.id.txtViewWhr, "field 'txtViewWhr'", TextView.class);
    target.llBfr = Utils.findRequiredViewAsType(source, R.id.llBfr, "field 'llBfr'", LinearLayout.class);
    target.txtViewBfr = Utils.findRequiredViewAsType(source, R.id.txtViewBfr, "field 'txtViewBfr'", TextView.class);
    target.llBust = Utils.findRequiredViewAsType(source, R.id.llBust, "field 'llBust'", LinearLayout.class);
    target.txtViewBust = Utils.findRequiredViewAsType(source, R.id.txtViewBust, "field 'txtViewBust'", TextView.class);
    target.llWaist = Utils.findRequiredViewAsType(source, R.id.llWaist, "field 'llWaist'", LinearLayout.class);
    target.txtViewWaist = Utils.findRequiredViewAsType(source, R.id.txtViewWaist, "field 'txtViewWaist'", TextView.class);
    target.llHip = Utils.findRequiredViewAsType(source, R.id.llHip, "field 'llHip'", LinearLayout.class);
    target.txtViewHip = Utils.findRequiredViewAsType(source, R.id.txtViewHip, "field 'txtViewHip'", TextView.class);
    target.llSport = Utils.findRequiredViewAsType(source, R.id.llSport, "field 'llSport'", LinearLayout.class);
    target.txtViewSport = Utils.findRequiredViewAsType(source, R.id.txtViewSport, "field 'txtViewSport'", TextView.class);
    target.llDiet = Utils.findRequiredViewAsType(source, R.id.llDiet, "field 'llDiet'", LinearLayout.class);
    target.txtViewDiet = Utils.findRequiredViewAsType(source, R.id.txtViewDiet, "field 'txtViewDiet'", TextView.class);
    target.llArm = Utils.findRequiredViewAsType(source, R.id.llArm, "field 'llArm'", LinearLayout.class);
    target.txtViewArm = Utils.findRequiredViewAsType(source, R.id.txtViewArm, "field 'txtViewArm'", TextView.class);
    target.llThigh = Utils.findRequiredViewAsType(source, R.id.llThigh, "field 'llThigh'", LinearLayout.class);
    target.txtViewThigh = Utils.findRequiredViewAsType(source, R.id.txtViewThigh, "field 'txtViewThigh'", TextView.class);
    target.llCalf = Utils.findRequiredViewAsType(source, R.id.llCalf, "field 'llCalf'", LinearLayout.class);
    target.txtViewCalf = Utils.findRequiredViewAsType(source, R.id.txtViewCalf, "field 'txtViewCalf'", TextView.class);
    // llBack has no activity field, so it is found untyped and any View type is accepted; only its
    // click is bound.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    // Debounced, so rapid repeat taps on back are suppressed rather than each one calling finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields and the listener stay
   * bound.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of dereferencing llBackView, which is
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the activity stops referencing its views; code
    // touching them afterwards gets null.
    target.txtViewScore = null;
    target.txtViewComment = null;
    target.radarView = null;
    target.txtViewStar = null;
    target.txtViewStarDetail = null;
    target.llBmi = null;
    target.txtViewBmi = null;
    target.llWhr = null;
    target.txtViewWhr = null;
    target.llBfr = null;
    target.txtViewBfr = null;
    target.llBust = null;
    target.txtViewBust = null;
    target.llWaist = null;
    target.txtViewWaist = null;
    target.llHip = null;
    target.txtViewHip = null;
    target.llSport = null;
    target.txtViewSport = null;
    target.llDiet = null;
    target.txtViewDiet = null;
    target.llArm = null;
    target.txtViewArm = null;
    target.llThigh = null;
    target.txtViewThigh = null;
    target.llCalf = null;
    target.txtViewCalf = null;

    // The listener is detached before the field is nulled, since the field is the only reference
    // to the view here.
    llBackView.setOnClickListener(null);
    llBackView = null;

    // Cleared last, so any later unbind trips the guard.
    this.target = null;
  }
}
