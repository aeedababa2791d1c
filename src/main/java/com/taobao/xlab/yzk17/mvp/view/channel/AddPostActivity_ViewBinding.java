/*
 * Connects AddPostActivity's annotated fields and click methods to views in the inflated layout.
 * The constructor looks up each required id in source, casts it into the target's field, and wraps
 * the save button, back area and media area in debouncing listeners that call saveClick, backClick
 * and picClick. unbind reverses this: it nulls the target's fields, removes the three listeners
 * and drops the target, so a second call throws.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AddPostActivity_ViewBinding<T extends AddPostActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View btnSaveView;

  private View backView;

  private View picView;

  @UiThread
  public AddPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // btnSave is looked up once and serves both as the target's field and as the source of
    // saveClick.
    View view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.editTextComment, "field 'editTextComment'", EditText.class);
    target.llChanel = Utils.findRequiredViewAsType(source, R.id.llChanel, "field 'llChanel'", LinearLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    target.txtViewResult = Utils.findRequiredViewAsType(source, R.id.txtViewResult, "field 'txtViewResult'", TextView.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rlMask, "field 'rlMask'", RelativeLayout.class);
    target.imgViewPlay = Utils.findRequiredViewAsType(source, R.id.imgViewPlay, "field 'imgViewPlay'", ImageView.class);
    // llBack and rlPic have no matching field, so they are held only here for listener removal.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPic, "method 'picClick'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeat call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRoot = null;
    target.btnSave = null;
    target.imgViewPic = null;
    target.editTextComment = null;
    target.llChanel = null;
    target.rlResult = null;
    target.txtViewResult = null;
    target.rlMask = null;
    target.imgViewPlay = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
    picView.setOnClickListener(null);
    picView = null;

    this.target = null;
  }
}
