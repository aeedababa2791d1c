/*
 * Links the FoodMainActivity fields to views found by id in a source view, and routes view clicks
 * to its handler methods. Each listener is a DebouncingOnClickListener that filters quick repeated
 * clicks. Both imgViewPic and imgBtnLarge call largeClick. Each view that gets a listener is also
 * kept in a field, so unbind can detach it later. The constructor must run before the activity
 * touches its views; after unbind the activity's fields are null, and a second unbind throws.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.RecipeTitleBox;

public class FoodMainActivity_ViewBinding<T extends FoodMainActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * The imgViewPic view, kept so unbind can remove its largeClick listener.
   */
  private View view2131756024;

  /**
   * The imgBtnLarge view, also wired to largeClick.
   */
  private View view2131756882;

  /**
   * The imgBtnDirection view, wired to directionClick.
   */
  private View view2131756886;

  /**
   * The llBack view, which has no field in the activity and only a backClick listener.
   */
  private View view2131755290;

  /**
   * The imgBtnCamera view, wired to cameraClick.
   */
  private View view2131756161;

  /**
   * The rlAdd view, wired to addClick.
   */
  private View view2131756819;

  /**
   * The rlTao view, wired to taoClick.
   */
  private View view2131756890;

  /**
   * The rlDiary view, wired to diaryClick.
   */
  private View view2131756452;

  @UiThread
  public FoodMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found in source.
    view = Utils.findRequiredView(source, R.id.imgViewPic, "field 'imgViewPic' and method 'largeClick'");
    target.imgViewPic = Utils.castView(view, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    view2131756024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.largeClick();
      }
    });
    target.txtViewWater = Utils.findRequiredViewAsType(source, R.id.txtViewWater, "field 'txtViewWater'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBtnLarge, "field 'imgBtnLarge' and method 'largeClick'");
    target.imgBtnLarge = Utils.castView(view, R.id.imgBtnLarge, "field 'imgBtnLarge'", ImageButton.class);
    view2131756882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.largeClick();
      }
    });
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
    target.llRecipe = Utils.findRequiredViewAsType(source, R.id.llRecipe, "field 'llRecipe'", LinearLayout.class);
    target.llDiary = Utils.findRequiredViewAsType(source, R.id.llDiary, "field 'llDiary'", LinearLayout.class);
    target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBtnDirection, "field 'imgBtnDirection' and method 'directionClick'");
    target.imgBtnDirection = Utils.castView(view, R.id.imgBtnDirection, "field 'imgBtnDirection'", ImageButton.class);
    view2131756886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.directionClick();
      }
    });
    target.rlTitles = Utils.findRequiredViewAsType(source, R.id.rlTitles, "field 'rlTitles'", RelativeLayout.class);
    target.recipeTitleBox = Utils.findRequiredViewAsType(source, R.id.recipeTitleBox, "field 'recipeTitleBox'", RecipeTitleBox.class);
    target.llTitles = Utils.findRequiredViewAsType(source, R.id.llTitles, "field 'llTitles'", LinearLayout.class);
    target.llTao = Utils.findRequiredViewAsType(source, R.id.llTao, "field 'llTao'", LinearLayout.class);
    // Views bound only to a method are looked up without being cast, since no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnCamera, "method 'cameraClick'");
    view2131756161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdd, "method 'addClick'");
    view2131756819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTao, "method 'taoClick'");
    view2131756890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDiary, "method 'diaryClick'");
    view2131756452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diaryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call after release fails here instead of dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgViewPic = null;
    target.txtViewWater = null;
    target.imgBtnLarge = null;
    target.txtViewInfo = null;
    target.llRecipe = null;
    target.llDiary = null;
    target.txtViewKcal = null;
    target.imgBtnDirection = null;
    target.rlTitles = null;
    target.recipeTitleBox = null;
    target.llTitles = null;
    target.llTao = null;

    // Removing each listener drops the captured target reference before the view field is cleared.
    view2131756024.setOnClickListener(null);
    view2131756024 = null;
    view2131756882.setOnClickListener(null);
    view2131756882 = null;
    view2131756886.setOnClickListener(null);
    view2131756886 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131756161.setOnClickListener(null);
    view2131756161 = null;
    view2131756819.setOnClickListener(null);
    view2131756819 = null;
    view2131756890.setOnClickListener(null);
    view2131756890 = null;
    view2131756452.setOnClickListener(null);
    view2131756452 = null;

    this.target = null;
  }
}
