/*
 * Looks up every view of a MySportHolder layout by id, stores each in the holder's matching field,
 * and attaches debounced click listeners that call the holder's handlers. The four number fields
 * and the sport button call sportClick, the chart and the add button call addClick, and the avatar
 * calls friendClick. Each clickable view is also kept in a private field so unbind can remove its
 * listener. unbind clears the holder's fields and those listeners, and may run only once.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home.widget.CirclePercentChart;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

public class MySportHolder_ViewBinding<T extends MySportHolder> implements Unbinder {
  protected T target;

  /**
   * The eight View fields exist so unbind can reach the listeners; imgBtnAdd has no holder field,
   * so addButtonView is its only reference.
   */
  private View kcalView;

  private View targetKcalView;

  private View stepView;

  private View targetStepView;

  private View chartView;

  private View sportButtonView;

  private View avatarView;

  private View addButtonView;

  /**
   * Runs on the UI thread; any id missing from source makes the lookup throw, so the layout must
   * contain all fifteen ids.
   */
  @UiThread
  public MySportHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string names the field and method bound to this id, and appears only in the error thrown
    // when the view is absent.
    view = Utils.findRequiredView(source, R.id.txtViewKcal, "field 'txtViewKcal' and method 'sportClick'");
    // castView checks that the found view is a CardBoldFont and fails with the field name if it is
    // not.
    target.txtViewKcal = Utils.castView(view, R.id.txtViewKcal, "field 'txtViewKcal'", CardBoldFont.class);
    kcalView = view;
    // Debouncing drops a tap that arrives before the main thread has handled the previous one, so
    // sportClick does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewTargetKcal, "field 'txtViewTargetKcal' and method 'sportClick'");
    target.txtViewTargetKcal = Utils.castView(view, R.id.txtViewTargetKcal, "field 'txtViewTargetKcal'", CardBoldFont.class);
    targetKcalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewStep, "field 'txtViewStep' and method 'sportClick'");
    target.txtViewStep = Utils.castView(view, R.id.txtViewStep, "field 'txtViewStep'", CardBoldFont.class);
    stepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewTargetStep, "field 'txtViewTargetStep' and method 'sportClick'");
    target.txtViewTargetStep = Utils.castView(view, R.id.txtViewTargetStep, "field 'txtViewTargetStep'", CardBoldFont.class);
    targetStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick();
      }
    });
    // The chart shares addClick with the add button, not sportClick.
    view = Utils.findRequiredView(source, R.id.chart, "field 'chart' and method 'addClick'");
    target.chart = Utils.castView(view, R.id.chart, "field 'chart'", CirclePercentChart.class);
    chartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // These four views have no click handler, so one typed lookup is enough and no view reference
    // is kept.
    target.imgViewZan = Utils.findRequiredViewAsType(source, R.id.imgViewZan, "field 'imgViewZan'", ImageView.class);
    target.rlPercent = Utils.findRequiredViewAsType(source, R.id.rlPercent, "field 'rlPercent'", RelativeLayout.class);
    target.txtViewPercent = Utils.findRequiredViewAsType(source, R.id.txtViewPercent, "field 'txtViewPercent'", CardBoldFont.class);
    target.txtViewPercentSign = Utils.findRequiredViewAsType(source, R.id.txtViewPercentSign, "field 'txtViewPercentSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBtnSport, "field 'imgBtnSport' and method 'sportClick'");
    target.imgBtnSport = Utils.castView(view, R.id.imgBtnSport, "field 'imgBtnSport'", ImageButton.class);
    sportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick();
      }
    });
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rlDate, "field 'rlDate'", RelativeLayout.class);
    // Taps here go to friendClick, which returns early when the holder has not been rendered.
    view = Utils.findRequiredView(source, R.id.imgViewAvatar, "field 'imgViewAvatar' and method 'friendClick'");
    target.imgViewAvatar = Utils.castView(view, R.id.imgViewAvatar, "field 'imgViewAvatar'", RoundedImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendClick();
      }
    });
    target.txtViewFriendStep = Utils.findRequiredViewAsType(source, R.id.txtViewFriendStep, "field 'txtViewFriendStep'", TextView.class);
    target.txtViewUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtViewUpdateTime, "field 'txtViewUpdateTime'", TextView.class);
    // imgBtnAdd is bound only for its click; the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.imgBtnAdd, "method 'addClick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are cleared, any holder code that touches them throws
    // NullPointerException.
    target.txtViewKcal = null;
    target.txtViewTargetKcal = null;
    target.txtViewStep = null;
    target.txtViewTargetStep = null;
    target.chart = null;
    target.imgViewZan = null;
    target.rlPercent = null;
    target.txtViewPercent = null;
    target.txtViewPercentSign = null;
    target.imgBtnSport = null;
    target.rlDate = null;
    target.imgViewAvatar = null;
    target.txtViewFriendStep = null;
    target.txtViewUpdateTime = null;

    // Each listener reaches the holder through target, so removing them breaks the link from the
    // views to the holder.
    kcalView.setOnClickListener(null);
    kcalView = null;
    targetKcalView.setOnClickListener(null);
    targetKcalView = null;
    stepView.setOnClickListener(null);
    stepView = null;
    targetStepView.setOnClickListener(null);
    targetStepView = null;
    chartView.setOnClickListener(null);
    chartView = null;
    sportButtonView.setOnClickListener(null);
    sportButtonView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    // Clearing target last is what the null check at the top of unbind relies on.
    this.target = null;
  }
}
