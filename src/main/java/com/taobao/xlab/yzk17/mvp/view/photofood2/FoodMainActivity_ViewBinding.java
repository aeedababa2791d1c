/*
 * Binds FoodMainActivity's layout to the activity with ButterKnife. The constructor finds each
 * required view under source and stores it in the matching target field. For each clickable view
 * it installs a debouncing listener that forwards the click to a method on the target. Six views,
 * llBack, rlPic, rlAdd, rlDateAndKind, rlSiteAndPrice and rlDetail, only receive clicks: they get
 * no target field but are still held here. unbind must follow the constructor exactly once. It
 * clears the target fields, detaches all fifteen listeners and drops the held views, and it throws
 * if called again.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood2.widget.MaterialKcalItemBox;

import uk.co.senab.photoview.PhotoView;

public class FoodMainActivity_ViewBinding<T extends FoodMainActivity> implements Unbinder {
  /**
   * The constructor sets this field and unbind clears it; a null value is how unbind detects a
   * repeated call. The click listeners capture the constructor parameter instead, so they do not
   * read this field.
   */
  protected T target;

  /**
   * Each of these fields holds a view that received a click listener, only so that unbind can
   * reach it again and remove the listener. Some of these views also have a target field, but
   * unbind nulls the target's fields first. The six click-only views have no target field at all.
   */
  private View imgViewPicView;

  private View rlSavePhotoView;

  private View imgBtnShareView;

  private View llSameView;

  private View rlMaskView;

  private View btnMaterialView;

  private View rlShortView;

  private View llCommentView;

  private View imgBtnScanView;

  private View llBackView;

  private View rlPicView;

  private View rlAddView;

  private View rlDateAndKindView;

  private View rlSiteAndPriceView;

  private View rlDetailView;

  /**
   * Runs on the UI thread, as annotated. Each lookup throws when the id is missing under source.
   * The AsType and castView calls also throw when the view has a different class, and the
   * description string names the field or method in that error. A failure here means the layout
   * and the activity disagree.
   */
  @UiThread
  public FoodMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused scratch variable. Each click-bound view is first fetched as a plain View so that
    // the same reference can be cast into the target field, kept in this class and given its
    // listener.
    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    // The description names both the field and the click method because this one lookup serves
    // both bindings.
    view = Utils.findRequiredView(source, R.id.imgViewPic, "field 'imgViewPic' and method 'picClick'");
    target.imgViewPic = Utils.castView(view, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
    imgViewPicView = view;
    // ButterKnife's debouncing listener drops further clicks, on this view or any other debounced
    // view, until the main thread has moved past the current click. A quick double tap therefore
    // reaches picClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick();
      }
    });
    target.rlShadow = Utils.findRequiredViewAsType(source, R.id.rlShadow, "field 'rlShadow'", RelativeLayout.class);
    target.txtViewWater = Utils.findRequiredViewAsType(source, R.id.txtViewWater, "field 'txtViewWater'", TextView.class);
    target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    // This is the photofood2 widget MaterialKcalItemBox, not the photofood class of the same name.
    // The layout must use this class, or the cast throws.
    target.materialItemBox = Utils.findRequiredViewAsType(source, R.id.materialItemBox, "field 'materialItemBox'", MaterialKcalItemBox.class);
    target.txtViewDateAndKind = Utils.findRequiredViewAsType(source, R.id.txtViewDateAndKind, "field 'txtViewDateAndKind'", TextView.class);
    target.txtViewSiteAndPrice = Utils.findRequiredViewAsType(source, R.id.txtViewSiteAndPrice, "field 'txtViewSiteAndPrice'", TextView.class);
    target.txtViewComment = Utils.findRequiredViewAsType(source, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSavePhoto, "field 'rlSavePhoto' and method 'savePhotoClick'");
    target.rlSavePhoto = Utils.castView(view, R.id.rlSavePhoto, "field 'rlSavePhoto'", RelativeLayout.class);
    rlSavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePhotoClick();
      }
    });
    // The two switch views are taken as plain View, so no cast check applies to them.
    target.viewSwitchBg = Utils.findRequiredView(source, R.id.viewSwitchBg, "field 'viewSwitchBg'");
    target.viewSwitchSlide = Utils.findRequiredView(source, R.id.viewSwitchSlide, "field 'viewSwitchSlide'");
    target.editTextMaterial = Utils.findRequiredViewAsType(source, R.id.editTextMaterial, "field 'editTextMaterial'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBtnShare, "field 'imgBtnShare' and method 'shareClick'");
    target.imgBtnShare = Utils.castView(view, R.id.imgBtnShare, "field 'imgBtnShare'", ImageButton.class);
    imgBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSame, "field 'llSame' and method 'sameClick'");
    target.llSame = Utils.castView(view, R.id.llSame, "field 'llSame'", LinearLayout.class);
    llSameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sameClick();
      }
    });
    target.txtViewMaterialTip = Utils.findRequiredViewAsType(source, R.id.txtViewMaterialTip, "field 'txtViewMaterialTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlMask, "field 'rlMask' and method 'maskClick'");
    target.rlMask = Utils.castView(view, R.id.rlMask, "field 'rlMask'", RelativeLayout.class);
    rlMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maskClick();
      }
    });
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
    target.txtViewResut = Utils.findRequiredViewAsType(source, R.id.txtViewResut, "field 'txtViewResut'", TextView.class);
    target.txtViewAllKcal = Utils.findRequiredViewAsType(source, R.id.txtViewAllKcal, "field 'txtViewAllKcal'", TextView.class);
    // PhotoView comes from the uk.co.senab.photoview library, and the element with this id in the
    // layout must be that class.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.txtViewCalKcal = Utils.findRequiredViewAsType(source, R.id.txtViewCalKcal, "field 'txtViewCalKcal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMaterial, "field 'btnMaterial' and method 'materialClick'");
    target.btnMaterial = Utils.castView(view, R.id.btnMaterial, "field 'btnMaterial'", Button.class);
    btnMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialClick();
      }
    });
    target.txtViewSaltTip = Utils.findRequiredViewAsType(source, R.id.txtViewSaltTip, "field 'txtViewSaltTip'", TextView.class);
    target.llNutrition = Utils.findRequiredViewAsType(source, R.id.llNutrition, "field 'llNutrition'", LinearLayout.class);
    // A tap on rlShort calls extendClick rather than a method named after the view, so trace this
    // tap through extendClick.
    view = Utils.findRequiredView(source, R.id.rlShort, "field 'rlShort' and method 'extendClick'");
    target.rlShort = Utils.castView(view, R.id.rlShort, "field 'rlShort'", RelativeLayout.class);
    rlShortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llComment, "field 'llComment' and method 'commentClick'");
    target.llComment = Utils.castView(view, R.id.llComment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentClick();
      }
    });
    target.txtViewSummary = Utils.findRequiredViewAsType(source, R.id.txtViewSummary, "field 'txtViewSummary'", TextView.class);
    target.txtViewTarget = Utils.findRequiredViewAsType(source, R.id.txtViewTarget, "field 'txtViewTarget'", TextView.class);
    target.txtViewBalance = Utils.findRequiredViewAsType(source, R.id.txtViewBalance, "field 'txtViewBalance'", TextView.class);
    target.txtViewBalanceNew = Utils.findRequiredViewAsType(source, R.id.txtViewBalanceNew, "field 'txtViewBalanceNew'", TextView.class);
    target.txtViewNutrition = Utils.findRequiredViewAsType(source, R.id.txtViewNutrition, "field 'txtViewNutrition'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    // imgBtnScan is the last view that is both stored in a field and a click source.
    view = Utils.findRequiredView(source, R.id.imgBtnScan, "field 'imgBtnScan' and method 'scanClick'");
    target.imgBtnScan = Utils.castView(view, R.id.imgBtnScan, "field 'imgBtnScan'", ImageButton.class);
    imgBtnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanClick();
      }
    });
    // From here on, views are bound only for clicks. The description names just the method, no
    // target field receives them, and the local fields are the only references kept for unbind.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // A tap on rlPic is forwarded to cameraClick.
    view = Utils.findRequiredView(source, R.id.rlPic, "method 'cameraClick'");
    rlPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdd, "method 'addClick'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDateAndKind, "method 'dateAndKindClick'");
    rlDateAndKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateAndKindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSiteAndPrice, "method 'siteAndPriceClick'");
    rlSiteAndPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.siteAndPriceClick();
      }
    });
    // rlDetail forwards to collectClick. unbind releases the listeners in the same order they are
    // installed here.
    view = Utils.findRequiredView(source, R.id.rlDetail, "method 'collectClick'");
    rlDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
  }

  /**
   * Clears this.target before touching any view, so a second call throws IllegalStateException
   * instead of running on nulls. The local copy keeps the old target reachable for the clearing
   * below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every target field assigned in the constructor to null, releasing the activity's
    // references to its views. The six click-only views have no target field, so they do not
    // appear here.
    target.rlRoot = null;
    target.btnSave = null;
    target.imgViewPic = null;
    target.rlShadow = null;
    target.txtViewWater = null;
    target.txtViewInfo = null;
    target.llResult = null;
    target.materialItemBox = null;
    target.txtViewDateAndKind = null;
    target.txtViewSiteAndPrice = null;
    target.txtViewComment = null;
    target.rlSavePhoto = null;
    target.viewSwitchBg = null;
    target.viewSwitchSlide = null;
    target.editTextMaterial = null;
    target.imgBtnShare = null;
    target.llSame = null;
    target.txtViewMaterialTip = null;
    target.rlMask = null;
    target.rlResult = null;
    target.txtViewResut = null;
    target.txtViewAllKcal = null;
    target.photoView = null;
    target.vDivider = null;
    target.txtViewCalKcal = null;
    target.btnMaterial = null;
    target.txtViewSaltTip = null;
    target.llNutrition = null;
    target.rlShort = null;
    target.llComment = null;
    target.txtViewSummary = null;
    target.txtViewTarget = null;
    target.txtViewBalance = null;
    target.txtViewBalanceNew = null;
    target.txtViewNutrition = null;
    target.llTip = null;
    target.imgBtnScan = null;

    // Detaching each listener removes the view's reference to the anonymous listener, which holds
    // the activity through the captured target. The field is then set to null so this binding
    // keeps no view either. A view skipped here would keep forwarding clicks to the activity after
    // unbind.
    imgViewPicView.setOnClickListener(null);
    imgViewPicView = null;
    rlSavePhotoView.setOnClickListener(null);
    rlSavePhotoView = null;
    imgBtnShareView.setOnClickListener(null);
    imgBtnShareView = null;
    llSameView.setOnClickListener(null);
    llSameView = null;
    rlMaskView.setOnClickListener(null);
    rlMaskView = null;
    btnMaterialView.setOnClickListener(null);
    btnMaterialView = null;
    rlShortView.setOnClickListener(null);
    rlShortView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    imgBtnScanView.setOnClickListener(null);
    imgBtnScanView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlPicView.setOnClickListener(null);
    rlPicView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    rlDateAndKindView.setOnClickListener(null);
    rlDateAndKindView = null;
    rlSiteAndPriceView.setOnClickListener(null);
    rlSiteAndPriceView = null;
    // rlDetail is the last of the fifteen listener views. Every listener installed in the
    // constructor has its detach-and-clear pair in this sequence.
    rlDetailView.setOnClickListener(null);
    rlDetailView = null;
  }
}
