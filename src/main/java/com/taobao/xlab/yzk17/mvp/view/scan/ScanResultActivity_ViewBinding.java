/*
 * Connects a ScanResultActivity to the views of its layout and later breaks that link. The
 * constructor looks up each required view by resource ID under the given root and writes it into
 * the activity's matching field. For clickable views it also installs a listener that calls a
 * no-argument handler method on the activity. Each view that carries a handler gets an extra
 * private reference here, so unbind can detach its listener. unbind nulls every activity field,
 * removes every listener and clears target, and it may succeed only once per binding.
 */
package com.taobao.xlab.yzk17.mvp.view.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

/**
 * Generic over T so a binding for a subclass of ScanResultActivity can extend this one. Every
 * field and handler method of T that the binding touches must be reachable from this package,
 * because the code assigns and calls them directly rather than through reflection.
 */
public class ScanResultActivity_ViewBinding<T extends ScanResultActivity> implements Unbinder {
    /**
     * The activity being bound. It is non-null from the start of the constructor until the end of
     * unbind, and unbind treats a null value here as proof that the bindings were already cleared.
     */
    protected T target;

    /**
     * Views whose clicks are routed to the activity, kept only so unbind can remove their
     * listeners. Each is assigned exactly once in the constructor. The first nine, llSimilarView
     * through llScanView, are also stored in activity fields; the rest exist only here.
     */
    private View llSimilarView;
    private View rlAdditiveView;
    private View rlAddView;
    private View rlNameView;
    private View btnSaveView;
    private View rlFat1View;
    private View rlFat2View;
    private View rlMoreView;
    private View llScanView;
    /**
     * From llBackView down to rlMlView, the views are bound solely for their click handler, so
     * these private fields are the binding's only reference to them.
     */
    private View llBackView;
    private View rlPerKcalView;
    private View rlPerKcalUnitView;
    private View rlPerWeightView;
    private View rlFatView;
    private View rlProteinView;
    private View rlChoView;
    private View rlSugarView;
    private View rlNaView;
    private View rlWholeWeightView;
    private View rlUseWeightView;
    private View rlDateAndKindView;
    private View rlSiteAndPriceView;
    private View llCommentView;
    private View rlGView;
    private View rlMlView;

    /**
     * Must run on the main thread because it reads and changes views. source is the root searched
     * for every ID. If an ID is missing or a view has the wrong class, the binding library throws
     * with a message built from the quoted description string. The lookups after the failing one
     * then never run, and no binding object is returned.
     */
    @UiThread
    public ScanResultActivity_ViewBinding(final T target, View source) {
        // Set before any lookup. The anonymous listeners below capture the final parameter rather
        // than this field. Because of that, they keep calling the activity even after unbind nulls
        // this field, which is why unbind must also remove each listener.
        this.target = target;

        // Plain bindings find the view and cast it in one call, with no listener and no retained
        // reference. The order among these lookups only matters when one fails, because every
        // lookup after it is skipped.
        target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
        target.txtViewSpec = Utils.findRequiredViewAsType(source, R.id.txtViewSpec, "field 'txtViewSpec'", TextView.class);
        target.txtViewBrand = Utils.findRequiredViewAsType(source, R.id.txtViewBrand, "field 'txtViewBrand'", TextView.class);
        target.txtViewKcal = Utils.findRequiredViewAsType(source, R.id.txtViewKcal, "field 'txtViewKcal'", TextView.class);
        target.txtViewPerKcal = Utils.findRequiredViewAsType(source, R.id.txtViewPerKcal, "field 'txtViewPerKcal'", TextView.class);
        target.txtViewPerkcalUnit = Utils.findRequiredViewAsType(source, R.id.txtViewPerkcalUnit, "field 'txtViewPerkcalUnit'", TextView.class);
        target.txtViewPerWeight = Utils.findRequiredViewAsType(source, R.id.txtViewPerWeight, "field 'txtViewPerWeight'", TextView.class);
        target.txtViewPerKcalTrans = Utils.findRequiredViewAsType(source, R.id.txtViewPerKcalTrans, "field 'txtViewPerKcalTrans'", TextView.class);
        target.txtViewFat = Utils.findRequiredViewAsType(source, R.id.txtViewFat, "field 'txtViewFat'", TextView.class);
        target.txtViewFat1 = Utils.findRequiredViewAsType(source, R.id.txtViewFat1, "field 'txtViewFat1'", TextView.class);
        target.txtViewFat2 = Utils.findRequiredViewAsType(source, R.id.txtViewFat2, "field 'txtViewFat2'", TextView.class);
        target.txtViewFatKcal = Utils.findRequiredViewAsType(source, R.id.txtViewFatKcal, "field 'txtViewFatKcal'", TextView.class);
        target.txtViewProtein = Utils.findRequiredViewAsType(source, R.id.txtViewProtein, "field 'txtViewProtein'", TextView.class);
        target.txtViewProteinKcal = Utils.findRequiredViewAsType(source, R.id.txtViewProteinKcal, "field 'txtViewProteinKcal'", TextView.class);
        target.txtViewCho = Utils.findRequiredViewAsType(source, R.id.txtViewCho, "field 'txtViewCho'", TextView.class);
        target.txtViewChoKcal = Utils.findRequiredViewAsType(source, R.id.txtViewChoKcal, "field 'txtViewChoKcal'", TextView.class);
        target.txtViewSugar = Utils.findRequiredViewAsType(source, R.id.txtViewSugar, "field 'txtViewSugar'", TextView.class);
        target.txtViewSugarKcal = Utils.findRequiredViewAsType(source, R.id.txtViewSugarKcal, "field 'txtViewSugarKcal'", TextView.class);
        target.txtViewNa = Utils.findRequiredViewAsType(source, R.id.txtViewNa, "field 'txtViewNa'", TextView.class);
        target.txtViewWholeWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWholeWeight, "field 'txtViewWholeWeight'", TextView.class);
        target.txtViewUseWeight = Utils.findRequiredViewAsType(source, R.id.txtViewUseWeight, "field 'txtViewUseWeight'", TextView.class);
        target.txtViewDateAndKind = Utils.findRequiredViewAsType(source, R.id.txtViewDateAndKind, "field 'txtViewDateAndKind'", TextView.class);
        target.txtViewSiteAndPrice = Utils.findRequiredViewAsType(source, R.id.txtViewSiteAndPrice, "field 'txtViewSiteAndPrice'", TextView.class);
        target.txtViewComment = Utils.findRequiredViewAsType(source, R.id.txtViewComment, "field 'txtViewComment'", TextView.class);
        target.llFood = Utils.findRequiredViewAsType(source, R.id.llFood, "field 'llFood'", LinearLayout.class);
        target.llAuction = Utils.findRequiredViewAsType(source, R.id.llAuction, "field 'llAuction'", LinearLayout.class);
        // A view that has both a field and a handler is first found untyped, then cast for the
        // field. This lets the same View object also be kept in llSimilarView for unbind. The
        // description names both the field and the method, so a missing llSimilar reports which
        // two bindings needed it.
        View view = Utils.findRequiredView(source, R.id.llSimilar, "field 'llSimilar' and method 'similarClick'");
        target.llSimilar = Utils.castView(view, R.id.llSimilar, "field 'llSimilar'", LinearLayout.class);
        llSimilarView = view;
        // DebouncingOnClickListener forwards onClick to doClick and ignores clicks that arrive in
        // quick succession. This means a double tap on llSimilar does not run similarClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no arguments, so the clicked View v is discarded. The call
                // goes through the captured parameter, not through this.target.
                target.similarClick();
            }
        });
        target.txtViewInfo = Utils.findRequiredViewAsType(source, R.id.txtViewInfo, "field 'txtViewInfo'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
        target.rlBasic = Utils.findRequiredViewAsType(source, R.id.rlBasic, "field 'rlBasic'", RelativeLayout.class);
        target.rlRet = Utils.findRequiredViewAsType(source, R.id.rlRet, "field 'rlRet'", RelativeLayout.class);
        target.txtViewRet = Utils.findRequiredViewAsType(source, R.id.txtViewRet, "field 'txtViewRet'", TextView.class);
        // rlMask is bound without a listener, so this class routes none of its taps to the
        // activity.
        target.rlMask = Utils.findRequiredViewAsType(source, R.id.rlMask, "field 'rlMask'", RelativeLayout.class);
        // The local view is reused for every clickable view. Each value is copied into its own
        // private field before the next lookup overwrites the local, and that copy is what lets
        // unbind reach every clickable view later.
        view = Utils.findRequiredView(source, R.id.rlAdditive, "field 'rlAdditive' and method 'additiveClick'");
        target.rlAdditive = Utils.castView(view, R.id.rlAdditive, "field 'rlAdditive'", RelativeLayout.class);
        rlAdditiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.additiveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAdd, "field 'rlAdd' and method 'addClick'");
        target.rlAdd = Utils.castView(view, R.id.rlAdd, "field 'rlAdd'", RelativeLayout.class);
        rlAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addClick();
            }
        });
        // rlName receives the click, while the txtViewName bound just after it is a separate plain
        // TextView field with no listener of its own.
        view = Utils.findRequiredView(source, R.id.rlName, "field 'rlName' and method 'nameClick'");
        target.rlName = Utils.castView(view, R.id.rlName, "field 'rlName'", RelativeLayout.class);
        rlNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nameClick();
            }
        });
        target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
        // btnSave is cast to Button. The layout must therefore hold a Button, or a subclass of it,
        // under this ID, or castView throws and binding stops here.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveClick'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveClick();
            }
        });
        // imgViewG and imgViewMl are ImageView fields. The clickable rlG and rlMl containers
        // further down are looked up separately and never stored in activity fields.
        target.imgViewG = Utils.findRequiredViewAsType(source, R.id.imgViewG, "field 'imgViewG'", ImageView.class);
        target.imgViewMl = Utils.findRequiredViewAsType(source, R.id.imgViewMl, "field 'imgViewMl'", ImageView.class);
        target.imgBtnKcal = Utils.findRequiredViewAsType(source, R.id.imgBtnKcal, "field 'imgBtnKcal'", ImageButton.class);
        target.imgBtnKcalUnit = Utils.findRequiredViewAsType(source, R.id.imgBtnKcalUnit, "field 'imgBtnKcalUnit'", ImageButton.class);
        target.imgBtnPerWeight = Utils.findRequiredViewAsType(source, R.id.imgBtnPerWeight, "field 'imgBtnPerWeight'", ImageButton.class);
        target.imgBtnFat = Utils.findRequiredViewAsType(source, R.id.imgBtnFat, "field 'imgBtnFat'", ImageButton.class);
        // rlFat1 and rlFat2 are bound for both a field and a handler. The related rlFat further
        // down gets only its handler, so the activity can reach rlFat1 and rlFat2 through its
        // fields but not rlFat.
        view = Utils.findRequiredView(source, R.id.rlFat1, "field 'rlFat1' and method 'fat1Click'");
        target.rlFat1 = Utils.castView(view, R.id.rlFat1, "field 'rlFat1'", RelativeLayout.class);
        rlFat1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fat1Click();
            }
        });
        // The imgBtn fields are ImageButton views that get no listener from this binding.
        target.imgBtnFat1 = Utils.findRequiredViewAsType(source, R.id.imgBtnFat1, "field 'imgBtnFat1'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.rlFat2, "field 'rlFat2' and method 'fat2Click'");
        target.rlFat2 = Utils.castView(view, R.id.rlFat2, "field 'rlFat2'", RelativeLayout.class);
        rlFat2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fat2Click();
            }
        });
        target.imgBtnFat2 = Utils.findRequiredViewAsType(source, R.id.imgBtnFat2, "field 'imgBtnFat2'", ImageButton.class);
        target.imgBtnProtein = Utils.findRequiredViewAsType(source, R.id.imgBtnProtein, "field 'imgBtnProtein'", ImageButton.class);
        target.imgBtnCho = Utils.findRequiredViewAsType(source, R.id.imgBtnCho, "field 'imgBtnCho'", ImageButton.class);
        target.imgBtnSugar = Utils.findRequiredViewAsType(source, R.id.imgBtnSugar, "field 'imgBtnSugar'", ImageButton.class);
        target.imgBtnNa = Utils.findRequiredViewAsType(source, R.id.imgBtnNa, "field 'imgBtnNa'", ImageButton.class);
        target.imgBtnWholeWeight = Utils.findRequiredViewAsType(source, R.id.imgBtnWholeWeight, "field 'imgBtnWholeWeight'", ImageButton.class);
        // rlMore and llScan are the last views bound with both a field and a handler. After them,
        // only llChecked, llUnChecked and txtViewWeightUnit are still written into activity
        // fields.
        view = Utils.findRequiredView(source, R.id.rlMore, "field 'rlMore' and method 'moreClick'");
        target.rlMore = Utils.castView(view, R.id.rlMore, "field 'rlMore'", RelativeLayout.class);
        rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreClick();
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llScan, "field 'llScan' and method 'scanClick'");
        target.llScan = Utils.castView(view, R.id.llScan, "field 'llScan'", LinearLayout.class);
        llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scanClick();
            }
        });
        // llChecked and llUnChecked are two separate LinearLayout fields with no listener attached
        // here.
        target.llChecked = Utils.findRequiredViewAsType(source, R.id.llChecked, "field 'llChecked'", LinearLayout.class);
        target.llUnChecked = Utils.findRequiredViewAsType(source, R.id.llUnChecked, "field 'llUnChecked'", LinearLayout.class);
        target.txtViewWeightUnit = Utils.findRequiredViewAsType(source, R.id.txtViewWeightUnit, "field 'txtViewWeightUnit'", TextView.class);
        // From here on, each view is looked up only for its click handler. findRequiredView still
        // throws when the ID is absent, but there is no cast and no activity field is written. The
        // description therefore names only the method.
        view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPerKcal, "method 'perKcalClick'");
        rlPerKcalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.perKcalClick();
            }
        });
        // rlPerKcalUnit is a separate view from rlPerKcal and gets its own handler. A tap on one
        // never triggers the other's method through this binding.
        view = Utils.findRequiredView(source, R.id.rlPerKcalUnit, "method 'perKcalUnitClick'");
        rlPerKcalUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.perKcalUnitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPerWeight, "method 'perWeightClick'");
        rlPerWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.perWeightClick();
            }
        });
        // rlFat calls fatClick, while rlFat1 and rlFat2 above call fat1Click and fat2Click. These
        // are three independent listeners with no shared state in this class.
        view = Utils.findRequiredView(source, R.id.rlFat, "method 'fatClick'");
        rlFatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlProtein, "method 'proteinClick'");
        rlProteinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.proteinClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCho, "method 'choClick'");
        rlChoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSugar, "method 'sugarClick'");
        rlSugarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sugarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlNa, "method 'naClick'");
        rlNaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.naClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlWholeWeight, "method 'wholeWeightClick'");
        rlWholeWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wholeWeightClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlUseWeight, "method 'useWeightClick'");
        rlUseWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.useWeightClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDateAndKind, "method 'dateAndKindClick'");
        rlDateAndKindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dateAndKindClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSiteAndPrice, "method 'siteAndPriceClick'");
        rlSiteAndPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.siteAndPriceClick();
            }
        });
        // llComment is the only view in this block with the ll prefix besides llBack. Like the
        // others here, it is reachable only through llCommentView.
        view = Utils.findRequiredView(source, R.id.llComment, "method 'commentClick'");
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlG, "method 'gClick'");
        rlGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gClick();
            }
        });
        // rlMl is the last lookup. If it succeeds, every private view field has been assigned, and
        // unbind relies on that.
        view = Utils.findRequiredView(source, R.id.rlMl, "method 'mlClick'");
        rlMlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mlClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the check and every assignment below use one value, even though
        // this.target is cleared at the end.
        T target = this.target;
        // A second call throws instead of returning quietly. target only becomes null once a
        // complete unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor assigned on the activity is nulled, so the activity stops
        // holding these views through the binding. This list must match the constructor's
        // assignments, because any field left out would keep its view after unbind.
        target.txtViewTitle = null;
        target.txtViewSpec = null;
        target.txtViewBrand = null;
        target.txtViewKcal = null;
        target.txtViewPerKcal = null;
        target.txtViewPerkcalUnit = null;
        target.txtViewPerWeight = null;
        target.txtViewPerKcalTrans = null;
        target.txtViewFat = null;
        target.txtViewFat1 = null;
        target.txtViewFat2 = null;
        target.txtViewFatKcal = null;
        target.txtViewProtein = null;
        target.txtViewProteinKcal = null;
        target.txtViewCho = null;
        target.txtViewChoKcal = null;
        target.txtViewSugar = null;
        target.txtViewSugarKcal = null;
        target.txtViewNa = null;
        target.txtViewWholeWeight = null;
        target.txtViewUseWeight = null;
        target.txtViewDateAndKind = null;
        target.txtViewSiteAndPrice = null;
        target.txtViewComment = null;
        target.llFood = null;
        target.llAuction = null;
        target.llSimilar = null;
        target.txtViewInfo = null;
        target.rlRoot = null;
        target.rlBasic = null;
        target.rlRet = null;
        target.txtViewRet = null;
        target.rlMask = null;
        target.rlAdditive = null;
        target.rlAdd = null;
        target.rlName = null;
        target.txtViewName = null;
        target.btnSave = null;
        target.imgViewG = null;
        target.imgViewMl = null;
        target.imgBtnKcal = null;
        target.imgBtnKcalUnit = null;
        target.imgBtnPerWeight = null;
        target.imgBtnFat = null;
        target.rlFat1 = null;
        target.imgBtnFat1 = null;
        target.rlFat2 = null;
        target.imgBtnFat2 = null;
        target.imgBtnProtein = null;
        target.imgBtnCho = null;
        target.imgBtnSugar = null;
        target.imgBtnNa = null;
        target.imgBtnWholeWeight = null;
        target.rlMore = null;
        target.llContent = null;
        target.llScan = null;
        target.llChecked = null;
        target.llUnChecked = null;
        target.txtViewWeightUnit = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // activity through its captured parameter. Without this, a view that outlives the activity
        // could still call its handler. Every private view field is non-null here: the constructor
        // either assigned all of them or threw, leaving no binding that could be unbound.
        llSimilarView.setOnClickListener(null);
        llSimilarView = null;
        rlAdditiveView.setOnClickListener(null);
        rlAdditiveView = null;
        rlAddView.setOnClickListener(null);
        rlAddView = null;
        rlNameView.setOnClickListener(null);
        rlNameView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        rlFat1View.setOnClickListener(null);
        rlFat1View = null;
        rlFat2View.setOnClickListener(null);
        rlFat2View = null;
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
        llScanView.setOnClickListener(null);
        llScanView = null;
        // llBackView and the fields after it are referenced nowhere else. Nulling them here drops
        // the binding's last handle on those views.
        llBackView.setOnClickListener(null);
        llBackView = null;
        rlPerKcalView.setOnClickListener(null);
        rlPerKcalView = null;
        rlPerKcalUnitView.setOnClickListener(null);
        rlPerKcalUnitView = null;
        rlPerWeightView.setOnClickListener(null);
        rlPerWeightView = null;
        rlFatView.setOnClickListener(null);
        rlFatView = null;
        rlProteinView.setOnClickListener(null);
        rlProteinView = null;
        rlChoView.setOnClickListener(null);
        rlChoView = null;
        rlSugarView.setOnClickListener(null);
        rlSugarView = null;
        rlNaView.setOnClickListener(null);
        rlNaView = null;
        rlWholeWeightView.setOnClickListener(null);
        rlWholeWeightView = null;
        rlUseWeightView.setOnClickListener(null);
        rlUseWeightView = null;
        rlDateAndKindView.setOnClickListener(null);
        rlDateAndKindView = null;
        rlSiteAndPriceView.setOnClickListener(null);
        rlSiteAndPriceView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        rlGView.setOnClickListener(null);
        rlGView = null;
        rlMlView.setOnClickListener(null);
        rlMlView = null;

        // Cleared last, after every step that reads it has finished. From here on, the check at
        // the top of unbind makes any further call throw IllegalStateException.
        this.target = null;
    }
}
