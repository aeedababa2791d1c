/*
 * Connects MaterialKcalItemHolder's view fields to the views of its item layout and routes their
 * clicks to the holder's handler methods. The constructor finds each view by ID, casts it to the
 * field's type, assigns it on the target, and for each clickable view stores the view in one of
 * the numbered fields and attaches a DebouncingOnClickListener whose doClick calls the matching
 * holder method. unbind undoes this: it nulls every holder field, detaches each stored listener
 * and clears target. A second unbind throws.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2.viewholder;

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
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;

public class MaterialKcalItemHolder_ViewBinding<T extends MaterialKcalItemHolder> implements Unbinder {
  /**
   * The bound holder; unbind sets it to null, and that null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these eight fields keeps a view that got a click listener, so unbind can remove the
   * listener even from views the holder has no field for.
   */
  private View view2131755948;

  private View view2131756834;

  private View view2131756836;

  private View view2131756839;

  private View view2131756842;

  private View view2131756178;

  private View view2131755285;

  private View view2131756835;

  /**
   * Binding must happen on the UI thread. findRequiredView and findRequiredViewAsType fail if the
   * layout lacks an ID, and the string argument names the field or method for that error message.
   */
  @UiThread
  public MaterialKcalItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBtnSelect = Utils.findRequiredViewAsType(source, R.id.imgBtnSelect, "field 'imgBtnSelect'", ImageButton.class);
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    // txtViewWeight and imgBtnDown both route to arrowClick, so tapping either the weight summary
    // or the arrow toggles the detail panel.
    view = Utils.findRequiredView(source, R.id.txtViewWeight, "field 'txtViewWeight' and method 'arrowClick'");
    target.txtViewWeight = Utils.castView(view, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    view2131755948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnDown, "field 'imgBtnDown' and method 'arrowClick'");
    target.imgBtnDown = Utils.castView(view, R.id.imgBtnDown, "field 'imgBtnDown'", ImageButton.class);
    view2131756834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.arrowClick();
      }
    });
    target.txtViewNutrition = Utils.findRequiredViewAsType(source, R.id.txtViewNutrition, "field 'txtViewNutrition'", TextView.class);
    target.scaleRulerView = Utils.findRequiredViewAsType(source, R.id.scaleRulerView, "field 'scaleRulerView'", ScaleRulerView.class);
    target.txtViewValue = Utils.findRequiredViewAsType(source, R.id.txtViewValue, "field 'txtViewValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSmall, "field 'rlSmall' and method 'smallClick'");
    target.rlSmall = Utils.castView(view, R.id.rlSmall, "field 'rlSmall'", RelativeLayout.class);
    view2131756836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smallClick();
      }
    });
    target.imgViewSmall = Utils.findRequiredViewAsType(source, R.id.imgViewSmall, "field 'imgViewSmall'", ImageView.class);
    target.txtViewSmall = Utils.findRequiredViewAsType(source, R.id.txtViewSmall, "field 'txtViewSmall'", TextView.class);
    // The rlMedium ID is assigned to the holder field spelled rlMeium.
    view = Utils.findRequiredView(source, R.id.rlMedium, "field 'rlMeium' and method 'mediumClick'");
    target.rlMeium = Utils.castView(view, R.id.rlMedium, "field 'rlMeium'", RelativeLayout.class);
    view2131756839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mediumClick();
      }
    });
    target.imgViewMedium = Utils.findRequiredViewAsType(source, R.id.imgViewMedium, "field 'imgViewMedium'", ImageView.class);
    target.txtViewMedium = Utils.findRequiredViewAsType(source, R.id.txtViewMedium, "field 'txtViewMedium'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLarge, "field 'rlLarge' and method 'largeClick'");
    target.rlLarge = Utils.castView(view, R.id.rlLarge, "field 'rlLarge'", RelativeLayout.class);
    view2131756842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.largeClick();
      }
    });
    target.imgViewLarge = Utils.findRequiredViewAsType(source, R.id.imgViewLarge, "field 'imgViewLarge'", ImageView.class);
    target.txtViewLarge = Utils.findRequiredViewAsType(source, R.id.txtViewLarge, "field 'txtViewLarge'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rlRule, "field 'rlRule'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llBalance, "field 'llBalance' and method 'balanceClick'");
    target.llBalance = Utils.castView(view, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
    view2131756178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceClick();
      }
    });
    target.txtViewWeightTip = Utils.findRequiredViewAsType(source, R.id.txtViewWeightTip, "field 'txtViewWeightTip'", TextView.class);
    target.txtViewTip = Utils.findRequiredViewAsType(source, R.id.txtViewTip, "field 'txtViewTip'", TextView.class);
    // rlHead and imgBtnNutrition only get click handlers; the holder has no fields for them, and
    // they are held only in the numbered fields.
    view = Utils.findRequiredView(source, R.id.rlHead, "method 'selectClick'");
    view2131755285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnNutrition, "method 'nutritionClick'");
    view2131756835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nutritionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBtnSelect = null;
    target.txtViewTitle = null;
    target.txtViewWeight = null;
    target.imgBtnDown = null;
    target.txtViewNutrition = null;
    target.scaleRulerView = null;
    target.txtViewValue = null;
    target.rlSmall = null;
    target.imgViewSmall = null;
    target.txtViewSmall = null;
    target.rlMeium = null;
    target.imgViewMedium = null;
    target.txtViewMedium = null;
    target.rlLarge = null;
    target.imgViewLarge = null;
    target.txtViewLarge = null;
    target.llDetail = null;
    target.rlRule = null;
    target.llBalance = null;
    target.txtViewWeightTip = null;
    target.txtViewTip = null;

    // Listeners are removed after the holder fields are nulled; this works because the numbered
    // fields still hold the views.
    view2131755948.setOnClickListener(null);
    view2131755948 = null;
    view2131756834.setOnClickListener(null);
    view2131756834 = null;
    view2131756836.setOnClickListener(null);
    view2131756836 = null;
    view2131756839.setOnClickListener(null);
    view2131756839 = null;
    view2131756842.setOnClickListener(null);
    view2131756842 = null;
    view2131756178.setOnClickListener(null);
    view2131756178 = null;
    view2131755285.setOnClickListener(null);
    view2131755285 = null;
    view2131756835.setOnClickListener(null);
    view2131756835 = null;

    // Cleared last, so any later unbind hits the null check above.
    this.target = null;
  }
}
