/*
 * Connects an AddSportActivity to the views of its layout and sends clicks on them to the
 * activity's handler methods. The constructor looks up each view by id under the given source view
 * and writes the typed views into the activity's fields. It attaches a debouncing click listener
 * to each clickable view and keeps that view in a private field. unbind reverses this: it nulls
 * the activity's fields, detaches each stored listener and finally drops the target, so it can
 * succeed once per binding and only after the constructor has completed.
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

import com.nex3z.flowlayout.FlowLayout;
import com.taobao.xlab.yzk17.R;

public class AddSportActivity_ViewBinding<T extends AddSportActivity> implements Unbinder {
  /**
   * Activity being bound; set first in the constructor and cleared last in unbind, where a null
   * value marks the binding as already released.
   */
  protected T target;

  /**
   * Each private View field below holds a view that received a click listener, so unbind can
   * detach it later; views bound only as activity fields, without a handler, are not kept here.
   */
  private View txtViewItemView;

  private View rlDistanceView;

  private View rlCapacityView;

  private View txtViewStrengthIntensityView;

  private View txtViewAerobicIntensityView;

  private View txtViewDateView;

  private View btnSaveView;

  private View llBackView;

  private View rlPicView;

  private View imgBtnItemView;

  private View imgBtnStrengthIntensityView;

  private View imgBtnAerobicIntensityView;

  private View imgBtnDateView;

  private View rlCommentView;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent under source or, for the
   * typed lookups, if the view has a different class; the quoted text only names the field or
   * method in that error, so the layout has to contain every id used here.
   */
  @UiThread
  public AddSportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    target.rlKcal = Utils.findRequiredViewAsType(source, R.id.rlKcal, "field 'rlKcal'", RelativeLayout.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    target.rlTimes = Utils.findRequiredViewAsType(source, R.id.rlTimes, "field 'rlTimes'", RelativeLayout.class);
    target.txtViewTimes = Utils.findRequiredViewAsType(source, R.id.txtViewTimes, "field 'txtViewTimes'", TextView.class);
    // txtViewItem is both an activity field and clickable, so it is found untyped first, then cast
    // for the field and kept for unbind; the same three steps repeat for every view that has both
    // a field and a handler.
    view = Utils.findRequiredView(source, R.id.txtViewItem, "field 'txtViewItem' and method 'itemClick'");
    target.txtViewItem = Utils.castView(view, R.id.txtViewItem, "field 'txtViewItem'", TextView.class);
    txtViewItemView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // quick double tap does not run itemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    target.flowLayoutItems = Utils.findRequiredViewAsType(source, R.id.flowLayoutItems, "field 'flowLayoutItems'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.rlDistance, "field 'rlDistance' and method 'distanceClick'");
    target.rlDistance = Utils.castView(view, R.id.rlDistance, "field 'rlDistance'", RelativeLayout.class);
    rlDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.distanceClick();
      }
    });
    target.txtViewDistance = Utils.findRequiredViewAsType(source, R.id.txtViewDistance, "field 'txtViewDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCapacity, "field 'rlCapacity' and method 'capacityClick'");
    target.rlCapacity = Utils.castView(view, R.id.rlCapacity, "field 'rlCapacity'", RelativeLayout.class);
    rlCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capacityClick();
      }
    });
    target.txtViewCapacity = Utils.findRequiredViewAsType(source, R.id.txtViewCapacity, "field 'txtViewCapacity'", TextView.class);
    target.rlStrengthIntensity = Utils.findRequiredViewAsType(source, R.id.rlStrengthIntensity, "field 'rlStrengthIntensity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtViewStrengthIntensity, "field 'txtViewStrengthIntensity' and method 'strengthIntensityClick'");
    target.txtViewStrengthIntensity = Utils.castView(view, R.id.txtViewStrengthIntensity, "field 'txtViewStrengthIntensity'", TextView.class);
    txtViewStrengthIntensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.strengthIntensityClick();
      }
    });
    target.rlAerobicIntensity = Utils.findRequiredViewAsType(source, R.id.rlAerobicIntensity, "field 'rlAerobicIntensity'", RelativeLayout.class);
    // The aerobic intensity text is wired to setRlAerobicIntensity, the same handler that
    // imgBtnAerobicIntensity calls further down.
    view = Utils.findRequiredView(source, R.id.txtViewAerobicIntensity, "field 'txtViewAerobicIntensity' and method 'setRlAerobicIntensity'");
    target.txtViewAerobicIntensity = Utils.castView(view, R.id.txtViewAerobicIntensity, "field 'txtViewAerobicIntensity'", TextView.class);
    txtViewAerobicIntensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlAerobicIntensity();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewDate, "field 'txtViewDate' and method 'dateClick'");
    target.txtViewDate = Utils.castView(view, R.id.txtViewDate, "field 'txtViewDate'", TextView.class);
    txtViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick();
      }
    });
    target.txtViewComment = Utils.findRequiredViewAsType(source, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    // The field name txtViewResut must match the activity's field exactly; renaming only one side
    // breaks compilation.
    target.txtViewResut = Utils.findRequiredViewAsType(source, R.id.txtViewResut, "field 'txtViewResut'", TextView.class);
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rlMask, "field 'rlMask'", RelativeLayout.class);
    target.imgViewPlay = Utils.findRequiredViewAsType(source, R.id.imgViewPlay, "field 'imgViewPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    // From here on the views have a handler but no activity field, so they are looked up without a
    // cast and kept only for unbind.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPic, "method 'picClick'");
    rlPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick();
      }
    });
    // imgBtnItem, imgBtnStrengthIntensity, imgBtnAerobicIntensity and imgBtnDate reuse the
    // handlers of the text views above, so tapping either the text or its button runs the same
    // method.
    view = Utils.findRequiredView(source, R.id.imgBtnItem, "method 'itemClick'");
    imgBtnItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnStrengthIntensity, "method 'strengthIntensityClick'");
    imgBtnStrengthIntensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.strengthIntensityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnAerobicIntensity, "method 'setRlAerobicIntensity'");
    imgBtnAerobicIntensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlAerobicIntensity();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnDate, "method 'dateClick'");
    imgBtnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComment, "method 'commentClick'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
  }

  /**
   * Subclasses that override this must call super. A second call throws IllegalStateException
   * because target is already null. Afterwards no listener is left to call a handler on the
   * activity, and its view fields read null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRoot = null;
    target.imgViewPic = null;
    target.rlKcal = null;
    target.txtViewKcal = null;
    target.rlTimes = null;
    target.txtViewTimes = null;
    target.txtViewItem = null;
    target.flowLayoutItems = null;
    target.rlDistance = null;
    target.txtViewDistance = null;
    target.rlCapacity = null;
    target.txtViewCapacity = null;
    target.rlStrengthIntensity = null;
    target.txtViewStrengthIntensity = null;
    target.rlAerobicIntensity = null;
    target.txtViewAerobicIntensity = null;
    target.txtViewDate = null;
    target.txtViewComment = null;
    target.rlResult = null;
    target.txtViewResut = null;
    target.rlMask = null;
    target.imgViewPlay = null;
    target.btnSave = null;

    // Every listener field is non-null here, since the constructor either set all of them or
    // threw; each listener is removed before its reference is dropped.
    txtViewItemView.setOnClickListener(null);
    txtViewItemView = null;
    rlDistanceView.setOnClickListener(null);
    rlDistanceView = null;
    rlCapacityView.setOnClickListener(null);
    rlCapacityView = null;
    txtViewStrengthIntensityView.setOnClickListener(null);
    txtViewStrengthIntensityView = null;
    txtViewAerobicIntensityView.setOnClickListener(null);
    txtViewAerobicIntensityView = null;
    txtViewDateView.setOnClickListener(null);
    txtViewDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlPicView.setOnClickListener(null);
    rlPicView = null;
    imgBtnItemView.setOnClickListener(null);
    imgBtnItemView = null;
    imgBtnStrengthIntensityView.setOnClickListener(null);
    imgBtnStrengthIntensityView = null;
    imgBtnAerobicIntensityView.setOnClickListener(null);
    imgBtnAerobicIntensityView = null;
    imgBtnDateView.setOnClickListener(null);
    imgBtnDateView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;

    // Cleared last, so the null check at the top only trips once everything above has been
    // released.
    this.target = null;
  }
}
