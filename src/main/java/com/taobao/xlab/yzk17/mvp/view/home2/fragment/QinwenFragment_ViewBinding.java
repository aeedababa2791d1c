/*
 * Connects QinwenFragment's annotated fields and click handlers to the views of an inflated
 * layout, and undoes that link on request. The constructor looks up each view by id in source and
 * casts it to the field's type, failing with a message that names the field if the view is missing
 * or of the wrong type. Five views also get click listeners that call searchClick or extendClick.
 * Those views are kept in fields so unbind can detach them. unbind clears every field and listener
 * and may be called only once.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.xlab.yzk17.R;

/**
 * The type parameter lets a subclass of the fragment reuse the same binding.
 */
public class QinwenFragment_ViewBinding<T extends QinwenFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * References to clickable views, kept only so unbind can remove their listeners.
   */
  private View imgBtnSearchView;

  private View txtViewSenseTipView;

  private View txtViewSenseTitleView;

  private View rlSearchView;

  private View imgBtnExtendView;

  @UiThread
  public QinwenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up first and then cast, so the same reference
    // serves as both the field and the listener host.
    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    // The message names both the field and the method, so a missing imgBtnSearch reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.imgBtnSearch, "field 'imgBtnSearch' and method 'searchClick'");
    target.imgBtnSearch = Utils.castView(view, R.id.imgBtnSearch, "field 'imgBtnSearch'", ImageButton.class);
    imgBtnSearchView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls searchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    // The tip, the title and the extend button all route to extendClick, giving the header three
    // tap targets.
    view = Utils.findRequiredView(source, R.id.txtViewSenseTip, "field 'txtViewSenseTip' and method 'extendClick'");
    target.txtViewSenseTip = Utils.castView(view, R.id.txtViewSenseTip, "field 'txtViewSenseTip'", TextView.class);
    txtViewSenseTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewSenseTitle, "field 'txtViewSenseTitle' and method 'extendClick'");
    target.txtViewSenseTitle = Utils.castView(view, R.id.txtViewSenseTitle, "field 'txtViewSenseTitle'", TextView.class);
    txtViewSenseTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extendClick();
      }
    });
    target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    // The header search bar shares searchClick with the toolbar icon.
    view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'searchClick'");
    target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnExtend, "field 'imgBtnExtend' and method 'extendClick'");
    target.imgBtnExtend = Utils.castView(view, R.id.imgBtnExtend, "field 'imgBtnExtend'", ImageButton.class);
    imgBtnExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extendClick();
      }
    });
    // vShadow is typed as a plain View, so no cast is needed.
    target.vShadow = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow'");
    target.frameLayoutSense = Utils.findRequiredViewAsType(source, R.id.frameLayoutSense, "field 'frameLayoutSense'", FrameLayout.class);
    target.frameLayoutChannel = Utils.findRequiredViewAsType(source, R.id.frameLayoutChannel, "field 'frameLayoutChannel'", FrameLayout.class);
    target.frameLayoutCalorie = Utils.findRequiredViewAsType(source, R.id.frameLayoutCalorie, "field 'frameLayoutCalorie'", FrameLayout.class);
    target.frameLayoutClockIn = Utils.findRequiredViewAsType(source, R.id.frameLayoutClockIn, "field 'frameLayoutClockIn'", FrameLayout.class);
    target.frameLayoutSportHint = Utils.findRequiredViewAsType(source, R.id.frameLayoutSportHint, "field 'frameLayoutSportHint'", FrameLayout.class);
    target.frameLayoutMaterial = Utils.findRequiredViewAsType(source, R.id.frameLayoutMaterial, "field 'frameLayoutMaterial'", FrameLayout.class);
    target.frameLayoutSportBrand = Utils.findRequiredViewAsType(source, R.id.frameLayoutSportBrand, "field 'frameLayoutSportBrand'", FrameLayout.class);
    target.frameLayoutWeather = Utils.findRequiredViewAsType(source, R.id.frameLayoutWeather, "field 'frameLayoutWeather'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgViewUnlink = Utils.findRequiredViewAsType(source, R.id.imgViewUnlink, "field 'imgViewUnlink'", ImageView.class);
    target.llUnlink = Utils.findRequiredViewAsType(source, R.id.llUnlink, "field 'llUnlink'", LinearLayout.class);
    target.txtViewNet = Utils.findRequiredViewAsType(source, R.id.txtViewNet, "field 'txtViewNet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the fragment keeps no views once its layout is gone.
    target.appBar = null;
    target.toolbar = null;
    target.txtViewTitle = null;
    target.imgBtnSearch = null;
    target.txtViewSenseTip = null;
    target.txtViewSenseTitle = null;
    target.imgViewPic = null;
    target.rlSearch = null;
    target.imgBtnExtend = null;
    target.vShadow = null;
    target.frameLayoutSense = null;
    target.frameLayoutChannel = null;
    target.frameLayoutCalorie = null;
    target.frameLayoutClockIn = null;
    target.frameLayoutSportHint = null;
    target.frameLayoutMaterial = null;
    target.frameLayoutSportBrand = null;
    target.frameLayoutWeather = null;
    target.refreshLayout = null;
    target.imgViewUnlink = null;
    target.llUnlink = null;
    target.txtViewNet = null;

    // Listeners are detached so the views no longer reference the fragment through their
    // callbacks.
    imgBtnSearchView.setOnClickListener(null);
    imgBtnSearchView = null;
    txtViewSenseTipView.setOnClickListener(null);
    txtViewSenseTipView = null;
    txtViewSenseTitleView.setOnClickListener(null);
    txtViewSenseTitleView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    imgBtnExtendView.setOnClickListener(null);
    imgBtnExtendView = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
