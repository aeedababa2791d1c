/*
 * Binds the diary detail screen's views into the fields of a DiaryDetailActivity, routes clicks on
 * seven views to its handler methods, and undoes all of it in unbind. The constructor finds each
 * view by id inside the given source view and casts it to the field's type. For each clickable
 * view it also keeps the view in a private field, so that unbind can later remove that view's
 * listener. Each listener is a ButterKnife DebouncingOnClickListener that forwards to one method
 * on the activity. The constructor runs first, and unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.PieChartView;

public class DiaryDetailActivity_ViewBinding<T extends DiaryDetailActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it back to null as its last
   * step, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These seven private view fields keep each clicked view reachable after binding. This lets
   * unbind remove the listener even from views such as llBack that have no field on the activity.
   */
  private View btnAdjustView;

  private View rlAdjustBasicView;

  private View llBackView;

  private View imgBtnCameraView;

  private View imgBtnWriteView;

  private View rlAdjustCostView;

  private View rlAdjustInputView;

  /**
   * Must run on the UI thread. Each findRequired call throws, naming the field or method from its
   * description string, when source lacks the id or the view has the wrong type. The layout must
   * therefore contain every id used here.
   */
  @UiThread
  public DiaryDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field-only views are looked up and cast in one step and get no listener.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    target.txtViewBalance = Utils.findRequiredViewAsType(source, R.id.txtViewBalance, "field 'txtViewBalance'", TextView.class);
    target.txtViewInput = Utils.findRequiredViewAsType(source, R.id.txtViewInput, "field 'txtViewInput'", TextView.class);
    target.txtViewCost = Utils.findRequiredViewAsType(source, R.id.txtViewCost, "field 'txtViewCost'", TextView.class);
    target.txtViewBasic = Utils.findRequiredViewAsType(source, R.id.txtViewBasic, "field 'txtViewBasic'", TextView.class);
    target.llKinds = Utils.findRequiredViewAsType(source, R.id.llKinds, "field 'llKinds'", LinearLayout.class);
    target.txtViewFat = Utils.findRequiredViewAsType(source, R.id.txtViewFat, "field 'txtViewFat'", TextView.class);
    target.txtViewFatKcal = Utils.findRequiredViewAsType(source, R.id.txtViewFatKcal, "field 'txtViewFatKcal'", TextView.class);
    target.txtViewProtein = Utils.findRequiredViewAsType(source, R.id.txtViewProtein, "field 'txtViewProtein'", TextView.class);
    target.txtViewProteinKcal = Utils.findRequiredViewAsType(source, R.id.txtViewProteinKcal, "field 'txtViewProteinKcal'", TextView.class);
    target.txtViewCho = Utils.findRequiredViewAsType(source, R.id.txtViewCho, "field 'txtViewCho'", TextView.class);
    target.txtViewChoKcal = Utils.findRequiredViewAsType(source, R.id.txtViewChoKcal, "field 'txtViewChoKcal'", TextView.class);
    target.energyChartView = Utils.findRequiredViewAsType(source, R.id.energyChartView, "field 'energyChartView'", PieChartView.class);
    target.txtViewKcalAll = Utils.findRequiredViewAsType(source, R.id.txtViewKcalAll, "field 'txtViewKcalAll'", TextView.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    target.llTrendBox = Utils.findRequiredViewAsType(source, R.id.llTrendBox, "field 'llTrendBox'", LinearLayout.class);
    target.llTrend = Utils.findRequiredViewAsType(source, R.id.llTrend, "field 'llTrend'", LinearLayout.class);
    target.llFatSubs = Utils.findRequiredViewAsType(source, R.id.llFatSubs, "field 'llFatSubs'", LinearLayout.class);
    target.llDiary = Utils.findRequiredViewAsType(source, R.id.llDiary, "field 'llDiary'", LinearLayout.class);
    // btnAdjust is both a field and a click target. So the view is first looked up untyped, then
    // cast for the field, kept in btnAdjustView, and finally given its listener; the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnAdjust, "field 'btnAdjust' and method 'adjustClick'");
    target.btnAdjust = Utils.castView(view, R.id.btnAdjust, "field 'btnAdjust'", Button.class);
    btnAdjustView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap reaches adjustClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adjustClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdjustBasic, "field 'rlAdjustBasic' and method 'adjustBasicClick'");
    target.rlAdjustBasic = Utils.castView(view, R.id.rlAdjustBasic, "field 'rlAdjustBasic'", RelativeLayout.class);
    rlAdjustBasicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adjustBasicClick();
      }
    });
    // imgBtnAdjustBasic gets only a field; no click listener is set on it here.
    target.imgBtnAdjustBasic = Utils.findRequiredViewAsType(source, R.id.imgBtnAdjustBasic, "field 'imgBtnAdjustBasic'", ImageButton.class);
    // From here on the views are click-only. The activity has no field for them, so the reference
    // kept in this binding is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCamera, "method 'cameraClick'");
    imgBtnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWrite, "method 'writeClick'");
    imgBtnWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdjustCost, "method 'adjustCostClick'");
    rlAdjustCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adjustCostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdjustInput, "method 'adjustInputClick'");
    rlAdjustInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adjustInputClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so a repeat call stops here instead of
    // reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.llContent = null;
    target.txtViewTitle = null;
    target.txtViewBalance = null;
    target.txtViewInput = null;
    target.txtViewCost = null;
    target.txtViewBasic = null;
    target.llKinds = null;
    target.txtViewFat = null;
    target.txtViewFatKcal = null;
    target.txtViewProtein = null;
    target.txtViewProteinKcal = null;
    target.txtViewCho = null;
    target.txtViewChoKcal = null;
    target.energyChartView = null;
    target.txtViewKcalAll = null;
    target.llBalance = null;
    target.llTrendBox = null;
    target.llTrend = null;
    target.llFatSubs = null;
    target.llDiary = null;
    target.btnAdjust = null;
    target.rlAdjustBasic = null;
    target.imgBtnAdjustBasic = null;

    btnAdjustView.setOnClickListener(null);
    btnAdjustView = null;
    rlAdjustBasicView.setOnClickListener(null);
    rlAdjustBasicView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgBtnCameraView.setOnClickListener(null);
    imgBtnCameraView = null;
    imgBtnWriteView.setOnClickListener(null);
    imgBtnWriteView = null;
    rlAdjustCostView.setOnClickListener(null);
    rlAdjustCostView = null;
    rlAdjustInputView.setOnClickListener(null);
    rlAdjustInputView = null;

    // Cleared last so that the guard at the top catches any later call.
    this.target = null;
  }
}
