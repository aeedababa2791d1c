/*
 * Connects a KitchenHolder to its inflated views. The constructor looks up each required view by
 * id in source, checks its type and stores it in the holder's fields. It also attaches click
 * listeners that call the holder's click methods. Views with listeners are kept in private fields
 * so unbind can detach them. unbind may be called only once; it clears every field it set and the
 * holder reference.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.home.widget.KitchenBox;

/**
 * The type parameter lets a binding for a subclass of KitchenHolder reuse these assignments.
 */
public class KitchenHolder_ViewBinding<T extends KitchenHolder> implements Unbinder {
  protected T target;

  /**
   * Holds the imgBtnPackage view only so unbind can remove its listener.
   */
  private View view2131756510;

  /**
   * Holds the imgBtnExtend view only so unbind can remove its listener.
   */
  private View view2131756394;

  /**
   * Holds the rlCook view only so unbind can remove its listener.
   */
  private View view2131756513;

  /**
   * Holds the rlFat view only so unbind can remove its listener.
   */
  private View view2131756516;

  /**
   * Holds the rlChild view only so unbind can remove its listener.
   */
  private View view2131756519;

  /**
   * Holds the btnSet view only so unbind can remove its listener.
   */
  private View view2131756445;

  @UiThread
  public KitchenHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type, so a layout without these ids fails at bind time rather than later.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    // imgBtnPackage is both a field and a click target, so it is found once, cast separately, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.imgBtnPackage, "field 'imgBtnPackage' and method 'packageClick'");
    target.imgBtnPackage = Utils.castView(view, R.id.imgBtnPackage, "field 'imgBtnPackage'", ImageButton.class);
    view2131756510 = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores rapid repeat clicks;
    // doClick forwards to the holder's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.packageClick();
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.llSet, "field 'llSet'", LinearLayout.class);
    target.kitchenBox = Utils.findRequiredViewAsType(source, R.id.kitchenBox, "field 'kitchenBox'", KitchenBox.class);
    target.imgBtnCookClick = Utils.findRequiredViewAsType(source, R.id.imgBtnCookClick, "field 'imgBtnCookClick'", ImageButton.class);
    target.imgBtnFatClick = Utils.findRequiredViewAsType(source, R.id.imgBtnFatClick, "field 'imgBtnFatClick'", ImageButton.class);
    target.imgBtnChildClick = Utils.findRequiredViewAsType(source, R.id.imgBtnChildClick, "field 'imgBtnChildClick'", ImageButton.class);
    target.txtViewKind = Utils.findRequiredViewAsType(source, R.id.txtViewKind, "field 'txtViewKind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBtnExtend, "field 'imgBtnExtend' and method 'extendClick'");
    target.imgBtnExtend = Utils.castView(view, R.id.imgBtnExtend, "field 'imgBtnExtend'", ImageButton.class);
    view2131756394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extendClick();
      }
    });
    // rlCook, rlFat, rlChild and btnSet have no holder fields; they are looked up only to receive
    // listeners.
    view = Utils.findRequiredView(source, R.id.rlCook, "method 'cookClick'");
    view2131756513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFat, "method 'fatClick'");
    view2131756516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChild, "method 'childClick'");
    view2131756519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.childClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSet, "method 'setClick'");
    view2131756445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the views.
    target.llRoot = null;
    target.rlHead = null;
    target.imgBtnPackage = null;
    target.rlContent = null;
    target.llSet = null;
    target.kitchenBox = null;
    target.imgBtnCookClick = null;
    target.imgBtnFatClick = null;
    target.imgBtnChildClick = null;
    target.txtViewKind = null;
    target.imgBtnExtend = null;

    // Removing each listener also releases the listener's reference to the holder.
    view2131756510.setOnClickListener(null);
    view2131756510 = null;
    view2131756394.setOnClickListener(null);
    view2131756394 = null;
    view2131756513.setOnClickListener(null);
    view2131756513 = null;
    view2131756516.setOnClickListener(null);
    view2131756516 = null;
    view2131756519.setOnClickListener(null);
    view2131756519 = null;
    view2131756445.setOnClickListener(null);
    view2131756445 = null;

    this.target = null;
  }
}
