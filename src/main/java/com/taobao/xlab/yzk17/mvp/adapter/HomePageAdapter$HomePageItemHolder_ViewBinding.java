/*
 * Connects a HomePageItemHolder to the views of one day's entry layout. The constructor resolves
 * nineteen views from source by resource id and writes them into the holder's fields. Two of them
 * are plain View dividers, and the rest are cast to their declared widget classes. unbind reverses
 * this by nulling the same fields and dropping target, which is the binder's only state.
 * Construction is marked @UiThread, and overrides of unbind must call this one, as @CallSuper
 * requires.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class HomePageAdapter$HomePageItemHolder_ViewBinding<T extends HomePageAdapter.HomePageItemHolder> implements Unbinder {
  protected T target;

  /**
   * Binding must happen after source is inflated. Every lookup here is required, so a missing id
   * or a view of another class throws instead of leaving the field null.
   */
  @UiThread
  public HomePageAdapter$HomePageItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtViewDay = Utils.findRequiredViewAsType(source, R.id.txtViewDay, "field 'txtViewDay'", TextView.class);
    target.txtViewMonth = Utils.findRequiredViewAsType(source, R.id.txtViewMonth, "field 'txtViewMonth'", TextView.class);
    target.txtViewInput = Utils.findRequiredViewAsType(source, R.id.txtViewInput, "field 'txtViewInput'", TextView.class);
    target.txtViewBalance = Utils.findRequiredViewAsType(source, R.id.txtViewBalance, "field 'txtViewBalance'", TextView.class);
    target.txtViewCost = Utils.findRequiredViewAsType(source, R.id.txtViewCost, "field 'txtViewCost'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    target.hsvDiaryPic = Utils.findRequiredViewAsType(source, R.id.hsvDiaryPic, "field 'hsvDiaryPic'", HorizontalScrollView.class);
    target.llDiaryPic = Utils.findRequiredViewAsType(source, R.id.llDiaryPic, "field 'llDiaryPic'", LinearLayout.class);
    target.txtViewDiaryComment = Utils.findRequiredViewAsType(source, R.id.txtViewDiaryComment, "field 'txtViewDiaryComment'", TextView.class);
    target.llSportItem = Utils.findRequiredViewAsType(source, R.id.llSportItem, "field 'llSportItem'", LinearLayout.class);
    target.hsvSportPic = Utils.findRequiredViewAsType(source, R.id.hsvSportPic, "field 'hsvSportPic'", HorizontalScrollView.class);
    target.llSportPic = Utils.findRequiredViewAsType(source, R.id.llSportPic, "field 'llSportPic'", LinearLayout.class);
    target.txtViewSportComment = Utils.findRequiredViewAsType(source, R.id.txtViewSportComment, "field 'txtViewSportComment'", TextView.class);
    target.hsvChannelPic = Utils.findRequiredViewAsType(source, R.id.hsvChannelPic, "field 'hsvChannelPic'", HorizontalScrollView.class);
    target.llChannelPic = Utils.findRequiredViewAsType(source, R.id.llChannelPic, "field 'llChannelPic'", LinearLayout.class);
    target.txtViewChannelComment = Utils.findRequiredViewAsType(source, R.id.txtViewChannelComment, "field 'txtViewChannelComment'", TextView.class);
    // Dividers are fetched without a type check because the holder only calls setVisibility on
    // them, which any View has.
    target.vDividerDiary = Utils.findRequiredView(source, R.id.vDividerDiary, "field 'vDividerDiary'");
    target.vDividerSport = Utils.findRequiredView(source, R.id.vDividerSport, "field 'vDividerSport'");
    target.llStatic = Utils.findRequiredViewAsType(source, R.id.llStatic, "field 'llStatic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, since the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewDay = null;
    target.txtViewMonth = null;
    target.txtViewInput = null;
    target.txtViewBalance = null;
    target.txtViewCost = null;
    target.txtViewWeight = null;
    target.hsvDiaryPic = null;
    target.llDiaryPic = null;
    target.txtViewDiaryComment = null;
    target.llSportItem = null;
    target.hsvSportPic = null;
    target.llSportPic = null;
    target.txtViewSportComment = null;
    target.hsvChannelPic = null;
    target.llChannelPic = null;
    target.txtViewChannelComment = null;
    target.vDividerDiary = null;
    target.vDividerSport = null;
    target.llStatic = null;

    // Clearing target last drops the binder's hold on the holder and arms the already-cleared
    // check above.
    this.target = null;
  }
}
