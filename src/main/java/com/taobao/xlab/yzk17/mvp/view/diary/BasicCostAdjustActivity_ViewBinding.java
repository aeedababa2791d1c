/*
 * Connects BasicCostAdjustActivity to its layout. The constructor looks up each annotated view by
 * id, casts it into the activity's field, and attaches click listeners that call the matching
 * activity methods. Each view that got a listener is also held in a private field so unbind can
 * detach it. unbind reverses all of this by nulling the activity's fields and this binding's own
 * references, and it may be called only once.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

public class BasicCostAdjustActivity_ViewBinding<T extends BasicCostAdjustActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these holds a view that got a click listener, so unbind can clear that listener.
   */
  private View girlView;
  private View boyView;
  private View backView;
  private View saveView;
  private View heightView;
  private View weightView;
  private View birthView;
  private View level1View;
  private View level2View;
  private View level3View;
  private View level4View;

  @UiThread
  public BasicCostAdjustActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that failure message.
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.txtViewBasicFormula = Utils.findRequiredViewAsType(source, R.id.txtViewBasicFormula, "field 'txtViewBasicFormula'", TextView.class);
    target.txtViewBasic = Utils.findRequiredViewAsType(source, R.id.txtViewBasic, "field 'txtViewBasic'", CardBoldFont.class);
    target.txtViewHeight = Utils.findRequiredViewAsType(source, R.id.txtViewHeight, "field 'txtViewHeight'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    // The girl icon is both a field and a click target, so the raw view is found once, cast for
    // the field and kept for its listener.
    View view = Utils.findRequiredView(source, R.id.imgViewGirl, "field 'imgViewGirl' and method 'girlClick'");
    target.imgViewGirl = Utils.castView(view, R.id.imgViewGirl, "field 'imgViewGirl'", ImageView.class);
    girlView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling girlClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.girlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewBoy, "field 'imgViewBoy' and method 'boyClick'");
    target.imgViewBoy = Utils.castView(view, R.id.imgViewBoy, "field 'imgViewBoy'", ImageView.class);
    boyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boyClick();
      }
    });
    target.txtViewBirth = Utils.findRequiredViewAsType(source, R.id.txtViewBirth, "field 'txtViewBirth'", TextView.class);
    target.imgBtnLevel1 = Utils.findRequiredViewAsType(source, R.id.imgBtnLevel1, "field 'imgBtnLevel1'", ImageButton.class);
    target.imgBtnLevel2 = Utils.findRequiredViewAsType(source, R.id.imgBtnLevel2, "field 'imgBtnLevel2'", ImageButton.class);
    target.imgBtnLevel3 = Utils.findRequiredViewAsType(source, R.id.imgBtnLevel3, "field 'imgBtnLevel3'", ImageButton.class);
    target.imgBtnLevel4 = Utils.findRequiredViewAsType(source, R.id.imgBtnLevel4, "field 'imgBtnLevel4'", ImageButton.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rlGender, "field 'rlGender'", RelativeLayout.class);
    target.rlBirth = Utils.findRequiredViewAsType(source, R.id.rlBirth, "field 'rlBirth'", RelativeLayout.class);
    // The back row has no field, only a click method, so the view is found without a cast.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Save clicks are debounced here and also throttled by AntiClickUtil inside saveClick.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnHeight, "method 'heightClick'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWeight, "method 'weightClick'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBirth, "method 'birthClick'");
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthClick();
      }
    });
    // The four level rows call level1Click to level4Click; the image buttons bound above are only
    // shown or hidden by renderLevel.
    view = Utils.findRequiredView(source, R.id.rlLevel1, "method 'level1Click'");
    level1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLevel2, "method 'level2Click'");
    level2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLevel3, "method 'level3Click'");
    level3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLevel4, "method 'level4Click'");
    level4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level4Click();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the views of its layout.
    target.txtViewInfo = null;
    target.scrollView = null;
    target.txtViewBasicFormula = null;
    target.txtViewBasic = null;
    target.txtViewHeight = null;
    target.txtViewWeight = null;
    target.imgViewGirl = null;
    target.imgViewBoy = null;
    target.txtViewBirth = null;
    target.imgBtnLevel1 = null;
    target.imgBtnLevel2 = null;
    target.imgBtnLevel3 = null;
    target.imgBtnLevel4 = null;
    target.rlGender = null;
    target.rlBirth = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listeners.
    girlView.setOnClickListener(null);
    girlView = null;
    boyView.setOnClickListener(null);
    boyView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    level1View.setOnClickListener(null);
    level1View = null;
    level2View.setOnClickListener(null);
    level2View = null;
    level3View.setOnClickListener(null);
    level3View = null;
    level4View.setOnClickListener(null);
    level4View = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
