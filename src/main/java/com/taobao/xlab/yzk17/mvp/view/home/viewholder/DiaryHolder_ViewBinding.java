/*
 * Binds DiaryHolder's fields to views under source and attaches ButterKnife's debouncing listeners
 * for each of its click methods. imgBtnDiaryList, txtViewKcal and txtViewNeed serve as both fields
 * and click targets. imgBtnFork and imgBtnAdd are clickable only and are not stored in the holder.
 * Each of the five clickable views is also kept in a private field named after its number, so
 * unbind can clear its listener. unbind nulls every holder field, listener and the target, and a
 * second call throws IllegalStateException.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home.widget.CirclePercentChart;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

public class DiaryHolder_ViewBinding<T extends DiaryHolder> implements Unbinder {
  protected T target;

  private View view2131756466;

  private View view2131756182;

  private View view2131756467;

  private View view2131756468;

  private View view2131756197;

  @UiThread
  public DiaryHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtViewGreet = Utils.findRequiredViewAsType(source, R.id.txtViewGreet, "field 'txtViewGreet'", TextView.class);
    target.txtViewDiary = Utils.findRequiredViewAsType(source, R.id.txtViewDiary, "field 'txtViewDiary'", TextView.class);
    // The view is found once and then cast, because it is used both as the holder's field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.imgBtnDiaryList, "field 'imgBtnDiaryList' and method 'listClick'");
    target.imgBtnDiaryList = Utils.castView(view, R.id.imgBtnDiaryList, "field 'imgBtnDiaryList'", ImageButton.class);
    view2131756466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listClick();
      }
    });
    target.imgViewIcon = Utils.findRequiredViewAsType(source, R.id.imgViewIcon, "field 'imgViewIcon'", ImageView.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    // txtViewKcal and txtViewNeed both call detailClick, so a tap on either one opens the same
    // screen.
    view = Utils.findRequiredView(source, R.id.txtViewKcal, "field 'txtViewKcal' and method 'detailClick'");
    target.txtViewKcal = Utils.castView(view, R.id.txtViewKcal, "field 'txtViewKcal'", CardBoldFont.class);
    view2131756182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewNeed, "field 'txtViewNeed' and method 'detailClick'");
    target.txtViewNeed = Utils.castView(view, R.id.txtViewNeed, "field 'txtViewNeed'", CardBoldFont.class);
    view2131756467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detailClick();
      }
    });
    target.txtViewBalance = Utils.findRequiredViewAsType(source, R.id.txtViewBalance, "field 'txtViewBalance'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", CirclePercentChart.class);
    // The fork button is looked up only to attach addClick; no field in the holder is assigned.
    view = Utils.findRequiredView(source, R.id.imgBtnFork, "method 'addClick'");
    view2131756468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // The add button gets the same addClick handler as the fork button.
    view = Utils.findRequiredView(source, R.id.imgBtnAdd, "method 'addClick'");
    view2131756197 = view;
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
    // This guard makes unbind work only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewGreet = null;
    target.txtViewDiary = null;
    target.imgBtnDiaryList = null;
    target.imgViewIcon = null;
    target.txtViewTitle = null;
    target.txtViewKcal = null;
    target.txtViewNeed = null;
    target.txtViewBalance = null;
    target.chart = null;

    // Listeners come off all five views, including the two that never became holder fields.
    view2131756466.setOnClickListener(null);
    view2131756466 = null;
    view2131756182.setOnClickListener(null);
    view2131756182 = null;
    view2131756467.setOnClickListener(null);
    view2131756467 = null;
    view2131756468.setOnClickListener(null);
    view2131756468 = null;
    view2131756197.setOnClickListener(null);
    view2131756197 = null;

    // Clearing target last is what arms the guard for any later unbind call.
    this.target = null;
  }
}
