/*
 * Binds the views of a CameraActivity layout to the activity's fields and clears them again. The
 * constructor looks up each required view by id in the source view and assigns it to a target
 * field, with a type check where a type is given. unbind sets every one of those fields back to
 * null and drops the target reference, so a second call throws.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alibaba.laiwang.tide.imageeditor.filter.view.FilterLayout;
import com.google.android.cameraview.CameraView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.painichi.FilterBox;
import com.taobao.xlab.yzk17.activity.painichi.SlideFilterLayout;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

public class CameraActivity_ViewBinding<T extends CameraActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public CameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name is used only in that error message.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraView'", CameraView.class);
    target.ibTake = Utils.findRequiredViewAsType(source, R.id.ib_take, "field 'ibTake'", ImageButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageButton.class);
    target.btnAlbum = Utils.findRequiredViewAsType(source, R.id.btn_album, "field 'btnAlbum'", ImageButton.class);
    target.ibFlash = Utils.findRequiredViewAsType(source, R.id.ib_flash, "field 'ibFlash'", ImageButton.class);
    target.ibNarrow = Utils.findRequiredViewAsType(source, R.id.ib_narrow, "field 'ibNarrow'", ImageButton.class);
    // The two mask views are bound as plain View, so no type check is made for them.
    target.topmask = Utils.findRequiredView(source, R.id.v_topmask, "field 'topmask'");
    target.bottommask = Utils.findRequiredView(source, R.id.v_bottommask, "field 'bottommask'");
    target.rlFilterLayout = Utils.findRequiredViewAsType(source, R.id.rlFilterLayout, "field 'rlFilterLayout'", RelativeLayout.class);
    target.mSlideFilterLayout = Utils.findRequiredViewAsType(source, R.id.mSlideFilterLayout, "field 'mSlideFilterLayout'", SlideFilterLayout.class);
    target.filterBox = Utils.findRequiredViewAsType(source, R.id.filterBox, "field 'filterBox'", FilterBox.class);
    target.rlSure = Utils.findRequiredViewAsType(source, R.id.rl_sure, "field 'rlSure'", RelativeLayout.class);
    target.ibCancel = Utils.findRequiredViewAsType(source, R.id.ib_cancel, "field 'ibCancel'", ImageButton.class);
    target.ibOk = Utils.findRequiredViewAsType(source, R.id.ib_ok, "field 'ibOk'", ImageButton.class);
    target.tvCameraTip = Utils.findRequiredViewAsType(source, R.id.tv_camera_tip, "field 'tvCameraTip'", CardSilkFont.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FilterLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCameraView = null;
    target.ibTake = null;
    target.btnCancel = null;
    target.btnAlbum = null;
    target.ibFlash = null;
    target.ibNarrow = null;
    target.topmask = null;
    target.bottommask = null;
    target.rlFilterLayout = null;
    target.mSlideFilterLayout = null;
    target.filterBox = null;
    target.rlSure = null;
    target.ibCancel = null;
    target.ibOk = null;
    target.tvCameraTip = null;
    target.filterLayout = null;

    // Dropping the reference lets the activity be collected, and marks these bindings as cleared.
    this.target = null;
  }
}
