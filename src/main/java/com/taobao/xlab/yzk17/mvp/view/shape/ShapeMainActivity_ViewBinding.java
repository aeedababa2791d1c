/*
 * Connects the views of ShapeMainActivity's layout to fields of that activity and routes their
 * clicks to its handler methods. The constructor finds each view by resource id under the given
 * root and casts it to the field's declared type. It stores the view on the target, and for views
 * that have a handler it also installs a debounced click listener and keeps the view in a private
 * field of this object. unbind reverses both steps and may run only once; a second call throws.
 * After unbind, every field set here on the activity is null and no listener installed here
 * remains.
 */
package com.taobao.xlab.yzk17.mvp.view.shape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;

public class ShapeMainActivity_ViewBinding<T extends ShapeMainActivity> implements Unbinder {
  /**
   * The activity whose fields are filled and whose handlers are called. The constructor sets it
   * and unbind clears it at the very end, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the view that got a click listener in the constructor, so unbind can remove that
   * listener later. Each View field below plays the same role for one view that has a handler.
   */
  private View view2131757093;

  private View view2131755972;

  private View view2131755973;

  private View view2131757097;

  private View view2131757105;

  private View view2131757136;

  private View view2131755290;

  private View view2131755978;

  private View view2131755980;

  private View view2131755976;

  private View view2131755982;

  private View view2131757112;

  private View view2131757113;

  private View view2131757114;

  private View view2131757115;

  private View view2131757116;

  private View view2131757117;

  private View view2131757118;

  private View view2131757123;

  private View view2131757124;

  private View view2131757125;

  private View view2131757126;

  private View view2131757127;

  private View view2131757128;

  private View view2131757129;

  private View view2131757090;

  private View view2131757135;

  private View view2131756000;

  /**
   * Must run on the UI thread because it reads and changes views. Every id looked up here must
   * exist under source with a matching view type, or the lookup throws. So the layout and these
   * ids must change together. Binding stops at the first failure, and fields and listeners already
   * set by then stay set.
   */
  @UiThread
  public ShapeMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only names
    // the field in the exception message when the id is absent or the view is not a TextView.
    target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
    // A view with both a field and a handler is looked up once as a plain View and then cast
    // separately. That way one instance is both stored on the target and given the listener. The
    // message names both the field and the method, so a failure report points to both.
    view = Utils.findRequiredView(source, R.id.txtViewNext, "field 'txtViewNext' and method 'nextClick'");
    target.txtViewNext = Utils.castView(view, R.id.txtViewNext, "field 'txtViewNext'", TextView.class);
    // Kept so unbind can detach this listener. The local variable view is reused by the next
    // lookup, so without this field the reference would be lost.
    view2131757093 = view;
    // DebouncingOnClickListener ignores any further click, on this view or on any other view using
    // such a listener, until a re-enable task it posts to the view has run. So a quick double tap
    // reaches nextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    // vProgress is bound as a plain View with no cast, so any view type under that id is accepted.
    target.vProgress = Utils.findRequiredView(source, R.id.vProgress, "field 'vProgress'");
    target.txtViewProgress = Utils.findRequiredViewAsType(source, R.id.txtViewProgress, "field 'txtViewProgress'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.txtViewTip = Utils.findRequiredViewAsType(source, R.id.txtViewTip, "field 'txtViewTip'", TextView.class);
    target.txtViewBmiTip = Utils.findRequiredViewAsType(source, R.id.txtViewBmiTip, "field 'txtViewBmiTip'", TextView.class);
    target.txtViewHeight = Utils.findRequiredViewAsType(source, R.id.txtViewHeight, "field 'txtViewHeight'", TextView.class);
    target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
    // The two image views each call their own no-argument handler, so the target tells them apart
    // only by which method runs. Both ids must hold ImageViews or the cast fails.
    view = Utils.findRequiredView(source, R.id.imgViewGirl, "field 'imgViewGirl' and method 'girlClick'");
    target.imgViewGirl = Utils.castView(view, R.id.imgViewGirl, "field 'imgViewGirl'", ImageView.class);
    view2131755972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.girlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgViewBoy, "field 'imgViewBoy' and method 'boyClick'");
    target.imgViewBoy = Utils.castView(view, R.id.imgViewBoy, "field 'imgViewBoy'", ImageView.class);
    view2131755973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.boyClick();
      }
    });
    target.txtViewBirth = Utils.findRequiredViewAsType(source, R.id.txtViewBirth, "field 'txtViewBirth'", TextView.class);
    target.txtViewLevel = Utils.findRequiredViewAsType(source, R.id.txtViewLevel, "field 'txtViewLevel'", TextView.class);
    target.rlHeight = Utils.findRequiredViewAsType(source, R.id.rlHeight, "field 'rlHeight'", RelativeLayout.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rlGender, "field 'rlGender'", RelativeLayout.class);
    target.rlBirth = Utils.findRequiredViewAsType(source, R.id.rlBirth, "field 'rlBirth'", RelativeLayout.class);
    target.txtViewBasic = Utils.findRequiredViewAsType(source, R.id.txtViewBasic, "field 'txtViewBasic'", TextView.class);
    // llHelp, llThreeHelp and llFinishHelp are LinearLayouts that have both a field and a handler.
    // Each ends up on the target and also in a private field used by unbind.
    view = Utils.findRequiredView(source, R.id.llHelp, "field 'llHelp' and method 'helpClick'");
    target.llHelp = Utils.castView(view, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
    view2131757097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClick();
      }
    });
    target.txtViewHelp = Utils.findRequiredViewAsType(source, R.id.txtViewHelp, "field 'txtViewHelp'", TextView.class);
    target.txtViewBasicTitle = Utils.findRequiredViewAsType(source, R.id.txtViewBasicTitle, "field 'txtViewBasicTitle'", TextView.class);
    // The target field has the custom ScaleRulerView type. A layout that puts a different class
    // under this id fails the cast here, as do srvProtein, srvCho and srvReduceTarget below.
    target.srvKcalPercent = Utils.findRequiredViewAsType(source, R.id.srvKcalPercent, "field 'srvKcalPercent'", ScaleRulerView.class);
    target.txtViewKcalPercent = Utils.findRequiredViewAsType(source, R.id.txtViewKcalPercent, "field 'txtViewKcalPercent'", TextView.class);
    target.txtViewReduceKcal = Utils.findRequiredViewAsType(source, R.id.txtViewReduceKcal, "field 'txtViewReduceKcal'", TextView.class);
    target.txtViewInputKcal = Utils.findRequiredViewAsType(source, R.id.txtViewInputKcal, "field 'txtViewInputKcal'", TextView.class);
    target.txtViewHelpTwo = Utils.findRequiredViewAsType(source, R.id.txtViewHelpTwo, "field 'txtViewHelpTwo'", TextView.class);
    target.txtViewIncreaseTitle = Utils.findRequiredViewAsType(source, R.id.txtViewIncreaseTitle, "field 'txtViewIncreaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llThreeHelp, "field 'llThreeHelp' and method 'threeHelpClick'");
    target.llThreeHelp = Utils.castView(view, R.id.llThreeHelp, "field 'llThreeHelp'", LinearLayout.class);
    view2131757105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.threeHelpClick();
      }
    });
    target.txtViewThreeHelp = Utils.findRequiredViewAsType(source, R.id.txtViewThreeHelp, "field 'txtViewThreeHelp'", TextView.class);
    target.txtViewProteinKcal = Utils.findRequiredViewAsType(source, R.id.txtViewProteinKcal, "field 'txtViewProteinKcal'", TextView.class);
    target.srvProtein = Utils.findRequiredViewAsType(source, R.id.srvProtein, "field 'srvProtein'", ScaleRulerView.class);
    target.txtViewProtein = Utils.findRequiredViewAsType(source, R.id.txtViewProtein, "field 'txtViewProtein'", TextView.class);
    target.txtViewChoKcal = Utils.findRequiredViewAsType(source, R.id.txtViewChoKcal, "field 'txtViewChoKcal'", TextView.class);
    target.srvCho = Utils.findRequiredViewAsType(source, R.id.srvCho, "field 'srvCho'", ScaleRulerView.class);
    target.txtViewChoPercent = Utils.findRequiredViewAsType(source, R.id.txtViewChoPercent, "field 'txtViewChoPercent'", TextView.class);
    target.txtViewScale = Utils.findRequiredViewAsType(source, R.id.txtViewScale, "field 'txtViewScale'", TextView.class);
    target.txtViewProteinTitle = Utils.findRequiredViewAsType(source, R.id.txtViewProteinTitle, "field 'txtViewProteinTitle'", TextView.class);
    target.llRelaxDay = Utils.findRequiredViewAsType(source, R.id.llRelaxDay, "field 'llRelaxDay'", LinearLayout.class);
    target.txtViewRelaxDay = Utils.findRequiredViewAsType(source, R.id.txtViewRelaxDay, "field 'txtViewRelaxDay'", TextView.class);
    target.txtViewSportDays = Utils.findRequiredViewAsType(source, R.id.txtViewSportDays, "field 'txtViewSportDays'", TextView.class);
    target.txtViewHelpFive = Utils.findRequiredViewAsType(source, R.id.txtViewHelpFive, "field 'txtViewHelpFive'", TextView.class);
    target.srvReduceTarget = Utils.findRequiredViewAsType(source, R.id.srvReduceTarget, "field 'srvReduceTarget'", ScaleRulerView.class);
    target.txtViewReduceTarget = Utils.findRequiredViewAsType(source, R.id.txtViewReduceTarget, "field 'txtViewReduceTarget'", TextView.class);
    target.txtViewWeightTarget = Utils.findRequiredViewAsType(source, R.id.txtViewWeightTarget, "field 'txtViewWeightTarget'", TextView.class);
    target.txtViewNowWeight = Utils.findRequiredViewAsType(source, R.id.txtViewNowWeight, "field 'txtViewNowWeight'", TextView.class);
    target.txtViewPeriod = Utils.findRequiredViewAsType(source, R.id.txtViewPeriod, "field 'txtViewPeriod'", TextView.class);
    target.txtViewReward = Utils.findRequiredViewAsType(source, R.id.txtViewReward, "field 'txtViewReward'", TextView.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.txtViewName, "field 'txtViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFinishHelp, "field 'llFinishHelp' and method 'finishHelpClick'");
    target.llFinishHelp = Utils.castView(view, R.id.llFinishHelp, "field 'llFinishHelp'", LinearLayout.class);
    view2131757136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishHelpClick();
      }
    });
    target.txtViewFinishHelp = Utils.findRequiredViewAsType(source, R.id.txtViewFinishHelp, "field 'txtViewFinishHelp'", TextView.class);
    // llBack has a handler but no field, so after this block only the private field used by unbind
    // refers to it. The same holds for the height, weight, birth and level buttons, the fourteen
    // day views, and the reward, name and save views below.
    view = Utils.findRequiredView(source, R.id.llBack, "method 'backClick'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnHeight, "method 'heightClick'");
    view2131755978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWeight, "method 'weightClick'");
    view2131755980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBirth, "method 'birthClick'");
    view2131755976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnLevel, "method 'levelClick'");
    view2131755982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelClick();
      }
    });
    // All seven relax-day views call relaxClick, and the clicked view is passed in so the target
    // can tell which day was tapped. For example, a tap on the Tuesday view passes that TextView
    // itself.
    view = Utils.findRequiredView(source, R.id.txtViewRelaxMonday, "method 'relaxClick'");
    view2131757112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks at click time, not at bind time, that the clicked view is a TextView.
        // If the layout puts another view type under this id, binding still succeeds, but the
        // click throws an exception naming doClick and relaxClick.
        target.relaxClick(Utils.<TextView>castParam(p0, "doClick", 0, "relaxClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewRelaxTuesday, "method 'relaxClick'");
    view2131757113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relaxClick(Utils.<TextView>castParam(p0, "doClick", 0, "relaxClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewRelaxWednesday, "method 'relaxClick'");
    view2131757114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relaxClick(Utils.<TextView>castParam(p0, "doClick", 0, "relaxClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewRelaxThursday, "method 'relaxClick'");
    view2131757115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relaxClick(Utils.<TextView>castParam(p0, "doClick", 0, "relaxClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewRelaxFriday, "method 'relaxClick'");
    view2131757116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relaxClick(Utils.<TextView>castParam(p0, "doClick", 0, "relaxClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewRelaxSaturday, "method 'relaxClick'");
    view2131757117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relaxClick(Utils.<TextView>castParam(p0, "doClick", 0, "relaxClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewRelaxSunday, "method 'relaxClick'");
    view2131757118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relaxClick(Utils.<TextView>castParam(p0, "doClick", 0, "relaxClick", 0));
      }
    });
    // The seven sport-day views share sportClick in the same way, with the same click-time
    // TextView check on the passed view.
    view = Utils.findRequiredView(source, R.id.txtViewSportMonday, "method 'sportClick'");
    view2131757123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick(Utils.<TextView>castParam(p0, "doClick", 0, "sportClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewSportTuesday, "method 'sportClick'");
    view2131757124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick(Utils.<TextView>castParam(p0, "doClick", 0, "sportClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewSportWednesday, "method 'sportClick'");
    view2131757125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick(Utils.<TextView>castParam(p0, "doClick", 0, "sportClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewSportThursday, "method 'sportClick'");
    view2131757126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick(Utils.<TextView>castParam(p0, "doClick", 0, "sportClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewSportFriday, "method 'sportClick'");
    view2131757127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick(Utils.<TextView>castParam(p0, "doClick", 0, "sportClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewSportSaturday, "method 'sportClick'");
    view2131757128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick(Utils.<TextView>castParam(p0, "doClick", 0, "sportClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.txtViewSportSunday, "method 'sportClick'");
    view2131757129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportClick(Utils.<TextView>castParam(p0, "doClick", 0, "sportClick", 0));
      }
    });
    // llReward, llName and btnSave route to no-argument handlers and have no field on the target.
    // Like every handler here, they run only through the shared debounced listener.
    view = Utils.findRequiredView(source, R.id.llReward, "method 'rewardClick'");
    view2131757090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rewardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "method 'nameClick'");
    view2131757135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    view2131756000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  /**
   * Releases every reference this object placed on the activity and every listener it installed. A
   * subclass that overrides it must call this version, as CallSuper marks. It may be called once.
   * The null check turns a second call into an IllegalStateException instead of a
   * NullPointerException on the already-cleared view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target of null means an earlier unbind already finished, because target is cleared only at
    // its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, activity code that reads these fields gets null. Such code must run
    // before unbind or check for null.
    target.txtViewTitle = null;
    target.txtViewNext = null;
    target.llProgress = null;
    target.vProgress = null;
    target.txtViewProgress = null;
    target.llContent = null;
    target.txtViewTip = null;
    target.txtViewBmiTip = null;
    target.txtViewHeight = null;
    target.txtViewWeight = null;
    target.imgViewGirl = null;
    target.imgViewBoy = null;
    target.txtViewBirth = null;
    target.txtViewLevel = null;
    target.rlHeight = null;
    target.rlGender = null;
    target.rlBirth = null;
    target.txtViewBasic = null;
    target.llHelp = null;
    target.txtViewHelp = null;
    target.txtViewBasicTitle = null;
    target.srvKcalPercent = null;
    target.txtViewKcalPercent = null;
    target.txtViewReduceKcal = null;
    target.txtViewInputKcal = null;
    target.txtViewHelpTwo = null;
    target.txtViewIncreaseTitle = null;
    target.llThreeHelp = null;
    target.txtViewThreeHelp = null;
    target.txtViewProteinKcal = null;
    target.srvProtein = null;
    target.txtViewProtein = null;
    target.txtViewChoKcal = null;
    target.srvCho = null;
    target.txtViewChoPercent = null;
    target.txtViewScale = null;
    target.txtViewProteinTitle = null;
    target.llRelaxDay = null;
    target.txtViewRelaxDay = null;
    target.txtViewSportDays = null;
    target.txtViewHelpFive = null;
    target.srvReduceTarget = null;
    target.txtViewReduceTarget = null;
    target.txtViewWeightTarget = null;
    target.txtViewNowWeight = null;
    target.txtViewPeriod = null;
    target.txtViewReward = null;
    target.txtViewName = null;
    target.llFinishHelp = null;
    target.txtViewFinishHelp = null;

    // Removing each listener stops later clicks from calling handlers on an unbound activity. The
    // private field is then cleared so this object no longer holds the view.
    view2131757093.setOnClickListener(null);
    view2131757093 = null;
    view2131755972.setOnClickListener(null);
    view2131755972 = null;
    view2131755973.setOnClickListener(null);
    view2131755973 = null;
    view2131757097.setOnClickListener(null);
    view2131757097 = null;
    view2131757105.setOnClickListener(null);
    view2131757105 = null;
    view2131757136.setOnClickListener(null);
    view2131757136 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755978.setOnClickListener(null);
    view2131755978 = null;
    view2131755980.setOnClickListener(null);
    view2131755980 = null;
    view2131755976.setOnClickListener(null);
    view2131755976 = null;
    view2131755982.setOnClickListener(null);
    view2131755982 = null;
    view2131757112.setOnClickListener(null);
    view2131757112 = null;
    view2131757113.setOnClickListener(null);
    view2131757113 = null;
    view2131757114.setOnClickListener(null);
    view2131757114 = null;
    view2131757115.setOnClickListener(null);
    view2131757115 = null;
    view2131757116.setOnClickListener(null);
    view2131757116 = null;
    view2131757117.setOnClickListener(null);
    view2131757117 = null;
    view2131757118.setOnClickListener(null);
    view2131757118 = null;
    view2131757123.setOnClickListener(null);
    view2131757123 = null;
    view2131757124.setOnClickListener(null);
    view2131757124 = null;
    view2131757125.setOnClickListener(null);
    view2131757125 = null;
    view2131757126.setOnClickListener(null);
    view2131757126 = null;
    view2131757127.setOnClickListener(null);
    view2131757127 = null;
    view2131757128.setOnClickListener(null);
    view2131757128 = null;
    view2131757129.setOnClickListener(null);
    view2131757129 = null;
    view2131757090.setOnClickListener(null);
    view2131757090 = null;
    view2131757135.setOnClickListener(null);
    view2131757135 = null;
    view2131756000.setOnClickListener(null);
    view2131756000 = null;

    // Cleared last, so the steps above can still reach the activity and a second unbind sees null
    // and throws.
    this.target = null;
  }
}
