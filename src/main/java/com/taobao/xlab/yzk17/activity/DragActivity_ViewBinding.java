/*
 * Connects DragActivity's view fields to its inflated layout and later releases them. The
 * constructor looks up each id in the source view and stores the result in the matching target
 * field. unbind sets every one of those fields back to null and drops the target. The constructor
 * must therefore run first, and unbind may run only once.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.IconFont;

/**
 * Generic in T, so a subclass of DragActivity can be bound by this same class while keeping its
 * own type.
 */
public class DragActivity_ViewBinding<T extends DragActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the marker that the bindings are
   * live.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is absent from source, and the quoted
   * field description is what that error names.
   */
  @UiThread
  public DragActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ibCake = Utils.findRequiredViewAsType(source, R.id.ib_cake, "field 'ibCake'", ImageButton.class);
    target.ibCamera = Utils.findRequiredViewAsType(source, R.id.ib_camera, "field 'ibCamera'", ImageButton.class);
    target.ibExpert = Utils.findRequiredViewAsType(source, R.id.ib_expert, "field 'ibExpert'", ImageButton.class);
    target.ibBarcode = Utils.findRequiredViewAsType(source, R.id.ib_barcode, "field 'ibBarcode'", ImageButton.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlMicro = Utils.findRequiredViewAsType(source, R.id.rl_micro, "field 'rlMicro'", RelativeLayout.class);
    target.ifKey = Utils.findRequiredViewAsType(source, R.id.if_key, "field 'ifKey'", IconFont.class);
    target.ifIcon = Utils.findRequiredViewAsType(source, R.id.if_icon, "field 'ifIcon'", IconFont.class);
    target.ifMicro = Utils.findRequiredViewAsType(source, R.id.if_micro, "field 'ifMicro'", IconFont.class);
    target.tvMicroTip = Utils.findRequiredViewAsType(source, R.id.tv_micro_tip, "field 'tvMicroTip'", TextView.class);
    target.rlLines = Utils.findRequiredViewAsType(source, R.id.rl_lines, "field 'rlLines'", RelativeLayout.class);
    // The eight line views are bound as plain View, with no type cast.
    target.line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.v_line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.v_line4, "field 'line4'");
    target.line5 = Utils.findRequiredView(source, R.id.v_line5, "field 'line5'");
    target.line6 = Utils.findRequiredView(source, R.id.v_line6, "field 'line6'");
    target.line7 = Utils.findRequiredView(source, R.id.v_line7, "field 'line7'");
    target.line8 = Utils.findRequiredView(source, R.id.v_line8, "field 'line8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the view hierarchy be collected even while the activity object is
    // still referenced.
    target.rlRoot = null;
    target.ibCake = null;
    target.ibCamera = null;
    target.ibExpert = null;
    target.ibBarcode = null;
    target.rlMask = null;
    target.rlInput = null;
    target.etInput = null;
    target.rlHead = null;
    target.rlMicro = null;
    target.ifKey = null;
    target.ifIcon = null;
    target.ifMicro = null;
    target.tvMicroTip = null;
    target.rlLines = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.line7 = null;
    target.line8 = null;

    this.target = null;
  }
}
