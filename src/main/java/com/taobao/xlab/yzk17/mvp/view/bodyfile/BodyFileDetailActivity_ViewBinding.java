/*
 * Binds the detail activity's views and click handlers with ButterKnife. The constructor looks up
 * twenty required views by id and stores them in the activity's fields. It then attaches
 * debouncing click listeners that forward taps to the activity's handler methods, and keeps each
 * clicked view in a private field. unbind undoes this: it nulls the activity's view fields,
 * removes each listener and drops the target. The constructor must run on the UI thread before the
 * activity reads these fields, and unbind can be called only once.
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
import com.taobao.xlab.yzk17.mvp.view.bodyfile.widget.PointView;

public class BodyFileDetailActivity_ViewBinding<T extends BodyFileDetailActivity> implements Unbinder {
  /**
   * Kept so the listeners and unbind can reach the activity; it becomes null at the end of unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field holds a view that only has a click listener, so unbind can detach that
   * listener; the activity has no field for these views.
   */
  private View llBackView;

  private View llRefreshView;

  private View rlRateView;

  private View llScoreView;

  private View imgBtnWhrExplainView;

  private View imgBtnBmiExplainView;

  private View imgBtnBfrExplainView;

  private View imgBtnBasicExplainView;

  private View imgBtnNiceExplainView;

  private View viewSwitchBgView;

  @UiThread
  public BodyFileDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error, so the layout must contain
    // every id bound here.
    target.txtViewScore = Utils.findRequiredViewAsType(source, R.id.txtViewScore, "field 'txtViewScore'", TextView.class);
    target.txtViewComment = Utils.findRequiredViewAsType(source, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
    target.txtViewWhrTip = Utils.findRequiredViewAsType(source, R.id.txtViewWhrTip, "field 'txtViewWhrTip'", TextView.class);
    target.txtViewWhr = Utils.findRequiredViewAsType(source, R.id.txtViewWhr, "field 'txtViewWhr'", TextView.class);
    target.txtViewBmiTip = Utils.findRequiredViewAsType(source, R.id.txtViewBmiTip, "field 'txtViewBmiTip'", TextView.class);
    target.txtViewBmi = Utils.findRequiredViewAsType(source, R.id.txtViewBmi, "field 'txtViewBmi'", TextView.class);
    target.txtViewBfrTip = Utils.findRequiredViewAsType(source, R.id.txtViewBfrTip, "field 'txtViewBfrTip'", TextView.class);
    target.txtViewBfr = Utils.findRequiredViewAsType(source, R.id.txtViewBfr, "field 'txtViewBfr'", TextView.class);
    target.txtViewBasic = Utils.findRequiredViewAsType(source, R.id.txtViewBasic, "field 'txtViewBasic'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.txtViewLine1 = Utils.findRequiredViewAsType(source, R.id.txtViewLine1, "field 'txtViewLine1'", TextView.class);
    target.txtViewLine2 = Utils.findRequiredViewAsType(source, R.id.txtViewLine2, "field 'txtViewLine2'", TextView.class);
    target.txtViewLine3 = Utils.findRequiredViewAsType(source, R.id.txtViewLine3, "field 'txtViewLine3'", TextView.class);
    target.llDates = Utils.findRequiredViewAsType(source, R.id.llDates, "field 'llDates'", LinearLayout.class);
    target.pointView = Utils.findRequiredViewAsType(source, R.id.pointView, "field 'pointView'", PointView.class);
    target.llStatic = Utils.findRequiredViewAsType(source, R.id.llStatic, "field 'llStatic'", LinearLayout.class);
    // The activity declares this field as a plain View, so no cast is requested.
    target.viewSwitchSlide = Utils.findRequiredView(source, R.id.viewSwitchSlide, "field 'viewSwitchSlide'");
    target.txtViewWeightTrend = Utils.findRequiredViewAsType(source, R.id.txtViewWeightTrend, "field 'txtViewWeightTrend'", TextView.class);
    target.rlWeightTrend = Utils.findRequiredViewAsType(source, R.id.rlWeightTrend, "field 'rlWeightTrend'", RelativeLayout.class);
    target.imgViewRadar = Utils.findRequiredViewAsType(source, R.id.imgViewRadar, "field 'imgViewRadar'", ImageView.class);
    // One local is reused for each view that gets a listener, and each value is copied into its
    // own field before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls backClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRefresh, "method 'refresh'");
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRate, "method 'rateClick'");
    rlRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateClick();
      }
    });
    // Both the rate row and the score area call rateClick, so tapping either one starts the same
    // action.
    view = Utils.findRequiredView(source, R.id.llScore, "method 'rateClick'");
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWhrExplain, "method 'whrExplainClick'");
    imgBtnWhrExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whrExplainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBmiExplain, "method 'bmiExplainClick'");
    imgBtnBmiExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bmiExplainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBfrExplain, "method 'bfrExplainClick'");
    imgBtnBfrExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bfrExplainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBasicExplain, "method 'basicExplainClick'");
    imgBtnBasicExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.basicExplainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnNiceExplain, "method 'niceExplainClick'");
    imgBtnNiceExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.niceExplainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSwitchBg, "method 'switchClick'");
    viewSwitchBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // switchClick is the only handler here that receives the clicked view, which is
        // viewSwitchBg.
        target.switchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the layout's views, so any later
    // use of them in the activity fails with a NullPointerException.
    target.txtViewScore = null;
    target.txtViewComment = null;
    target.txtViewWhrTip = null;
    target.txtViewWhr = null;
    target.txtViewBmiTip = null;
    target.txtViewBmi = null;
    target.txtViewBfrTip = null;
    target.txtViewBfr = null;
    target.txtViewBasic = null;
    target.txtViewWeight = null;
    target.txtViewLine1 = null;
    target.txtViewLine2 = null;
    target.txtViewLine3 = null;
    target.llDates = null;
    target.pointView = null;
    target.llStatic = null;
    target.viewSwitchSlide = null;
    target.txtViewWeightTrend = null;
    target.rlWeightTrend = null;
    target.imgViewRadar = null;

    // Removing each listener breaks the link from the view through the anonymous listener back to
    // the activity before the field is cleared.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
    rlRateView.setOnClickListener(null);
    rlRateView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    imgBtnWhrExplainView.setOnClickListener(null);
    imgBtnWhrExplainView = null;
    imgBtnBmiExplainView.setOnClickListener(null);
    imgBtnBmiExplainView = null;
    imgBtnBfrExplainView.setOnClickListener(null);
    imgBtnBfrExplainView = null;
    imgBtnBasicExplainView.setOnClickListener(null);
    imgBtnBasicExplainView = null;
    imgBtnNiceExplainView.setOnClickListener(null);
    imgBtnNiceExplainView = null;
    viewSwitchBgView.setOnClickListener(null);
    viewSwitchBgView = null;

    // This is cleared last so that the guard at the top treats only a finished unbind as already
    // cleared.
    this.target = null;
  }
}
