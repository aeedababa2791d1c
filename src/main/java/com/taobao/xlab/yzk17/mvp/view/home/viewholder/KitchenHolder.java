/*
 * Renders a home-feed card that either lists recommended recipes or, when the entity asks for it,
 * shows a panel for choosing a meal type. renderView works out the root height from the recipe
 * count and picks the panel, collapsed or expanded layout from the KitchenVo flags. It then fills
 * one KitchenItemHolder per recipe through kitchenBox. extendClick animates between the collapsed
 * header and the expanded list and flips the entity's collect flag, so renderView and the
 * animation share that state. The three option clicks only change mMealType and the check marks;
 * setClick sends the choice to the server, and destroy cancels a pending request.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.MainActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.KitchenVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.home.widget.KitchenBox;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KitchenHolder extends BaseHolder {
    // UI
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @BindView(R.id.rlHead)
    RelativeLayout rlHead;

    @BindView(R.id.imgBtnPackage)
    ImageButton imgBtnPackage;

    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    @BindView(R.id.llSet)
    LinearLayout llSet;

    @BindView(R.id.kitchenBox)
    KitchenBox kitchenBox;

    @BindView(R.id.imgBtnCookClick)
    ImageButton imgBtnCookClick;

    @BindView(R.id.imgBtnFatClick)
    ImageButton imgBtnFatClick;

    @BindView(R.id.imgBtnChildClick)
    ImageButton imgBtnChildClick;

    @BindView(R.id.txtViewKind)
    TextView txtViewKind;

    @BindView(R.id.imgBtnExtend)
    ImageButton imgBtnExtend;

    // Constant
    public static final Map<String, String> MEAL_MAP = new HashMap<String, String>() {
        // The anonymous HashMap subclass is Serializable like HashMap, so it declares its own
        // version id. The instance initializer below maps each time phrase to its label, and the
        // empty key maps to an empty label, so renderView then shows only the suffix.
        private static final long serialVersionUID = 1L;

        {
            put("BREAKFAST", "早餐");
            put("LUNCH", "午餐");
            put("DINNER", "晚餐");
            put("AFTERNOON", "下午茶");
            put("NIGHT", "夜宵");
            put("", "");
        }
    };

    /**
     * Starts as the same value cookClick assigns. renderView copies it to the user when the
     * selection panel first appears, and setClick submits whatever the option clicks last set.
     */
    private String mMealType = "家常";
    /**
     * Expanded root height in pixels, recomputed by every renderView and used by extendClick as
     * the end or start of the height animation.
     */
    private int contentHeight;
    /**
     * Collapsed root height: 60 dp, converted to pixels once in init.
     */
    private int headHeight;
    private KitchenVo mKitchenVo;
    private Disposable mealTypeDisposable;

    @Override
    public void init(View view) {
        // Must run first so that mView is set before its context is used for the dp-to-pixel
        // conversion.
        super.init(view);

        headHeight = CommonUtil.dip2px(mView.getContext(), 60);
    }

    public void renderView(KitchenVo kitchenVo) {
        // total height for recipe cards
        int imageHeight = kitchenVo.getRecipeVos().size() * 98;
        // Each recipe card takes 98 dp, plus 36 + 16 dp for the rest of the card. For 3 recipes
        // that is 294 + 52 = 346 dp, which is then converted to pixels.
        contentHeight = CommonUtil.dip2px(mView.getContext(), imageHeight + 36 + 16);
        mKitchenVo = kitchenVo;
        // The label is the time phrase looked up in MEAL_MAP with a fixed suffix appended; it is
        // visible only in the collapsed layout.
        txtViewKind.setText(MEAL_MAP.get(kitchenVo.getTimePhrase()) + "推荐");

        ViewGroup.LayoutParams childRLParams = llRoot.getLayoutParams();
        // Selection-panel branch: recipes, package button, arrow and label are hidden, and the
        // root wraps the panel. The flag is cleared so the next renderView of the same entity
        // shows the recipe layout instead.
        if (kitchenVo.isSetMealType()) {
            rlContent.setVisibility(View.GONE);
            llSet.setVisibility(View.VISIBLE);
            imgBtnPackage.setVisibility(View.GONE);
            imgBtnExtend.setVisibility(View.GONE);
            txtViewKind.setVisibility(View.GONE);

            // The default meal type is stored on the user before anything is submitted.
            UserLogin.yzkUser.setMealType(mMealType);
            kitchenVo.setSetMealType(false);
            childRLParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Both states set the same properties to the end values of the two animations in
            // extendClick, so a rebind matches where an animation would have stopped.
            ViewGroup.MarginLayoutParams headLp = (ViewGroup.MarginLayoutParams) rlHead.getLayoutParams();
            rlContent.setVisibility(View.VISIBLE);
            llSet.setVisibility(View.GONE);

            imgBtnExtend.setVisibility(View.VISIBLE);

            // isCollect true means collapsed: only the 60 dp header shows, with an 8 dp top margin
            // and the arrow at 0 degrees.
            if (kitchenVo.isCollect()) {
                imgBtnPackage.setVisibility(View.GONE);
                kitchenBox.setVisibility(View.GONE);
                imgBtnExtend.setRotation(0);
                txtViewKind.setVisibility(View.VISIBLE);
                txtViewKind.setAlpha(1);
                childRLParams.height = headHeight;
                headLp.topMargin = CommonUtil.dip2px(mView.getContext(), 8);
            } else {
                // Expanded: cards and package button are set back to full alpha, since a collapse
                // animation leaves them at 0. The arrow is at 180 degrees and the margin is 0.
                imgBtnPackage.setVisibility(View.VISIBLE);
                imgBtnPackage.setAlpha(1);
                kitchenBox.setVisibility(View.VISIBLE);
                kitchenBox.setAlpha(1);
                imgBtnExtend.setRotation(180);
                txtViewKind.setVisibility(View.GONE);
                childRLParams.height = contentHeight;
                headLp.topMargin = CommonUtil.dip2px(mView.getContext(), 0);
            }

            // The layout params were changed in place, so a new layout pass must be requested for
            // the new height and margin to take effect.
            rlHead.requestLayout();
        }

        llRoot.requestLayout();

        // kitchenBox hands out one card holder per index; only the last card gets its divider
        // hidden.
        int len = kitchenVo.getRecipeVos().size();
        for (int i = 0; i < len; i++) {
            KitchenItemHolder kitchenHolder = kitchenBox.getCardHolder(i);
            if (i == len - 1) {
                kitchenHolder.setDividerVisibility(View.GONE);
            }
            kitchenHolder.fill(kitchenVo.getRecipeVos().get(i));
        }
    }

    @OnClick(R.id.imgBtnExtend)
    void extendClick() {
        // Does nothing before the first renderView, and AntiClickUtil drops repeat taps on this
        // button within 500 ms.
        if (mKitchenVo != null && AntiClickUtil.check(R.id.imgBtnExtend, 500)) {
            if (mKitchenVo.isCollect()) {
                // Expanding: the package button and cards are made visible before the animation so
                // their fade-in from alpha 0 can be seen. The label fades out and is hidden only
                // when the animation ends.
                imgBtnPackage.setVisibility(View.VISIBLE);
                kitchenBox.setVisibility(View.VISIBLE);
                AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        txtViewKind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }, AnimationUtil.createAnimator(llRoot, headHeight, contentHeight, "height"),
                        AnimationUtil.createAnimator(rlHead, CommonUtil.dip2px(mView.getContext(), 8), CommonUtil.dip2px(mView.getContext(), 0), "topMargin"),
                        ObjectAnimator.ofFloat(imgBtnPackage, "alpha", 0.f, 1.f),
                        ObjectAnimator.ofFloat(kitchenBox, "alpha", 0.f, 1.f),
                        ObjectAnimator.ofFloat(txtViewKind, "alpha", 1.f, 0.f),
                        ObjectAnimator.ofFloat(imgBtnExtend, "rotation", 0, 180));
            } else {
                // Collapsing: the label must be visible first so it can fade in. The cards and
                // package button fade out and leave the layout only once the animation ends.
                // Rotation goes from 180 to 360, which looks the same as the 0 that renderView
                // uses for the collapsed state.
                txtViewKind.setVisibility(View.VISIBLE);
                AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        imgBtnPackage.setVisibility(View.GONE);
                        kitchenBox.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }, AnimationUtil.createAnimator(llRoot, contentHeight, headHeight, "height"),
                        AnimationUtil.createAnimator(rlHead, CommonUtil.dip2px(mView.getContext(), 0), CommonUtil.dip2px(mView.getContext(), 8), "topMargin"),
                        ObjectAnimator.ofFloat(imgBtnPackage, "alpha", 1.f, 0.f),
                        ObjectAnimator.ofFloat(kitchenBox, "alpha", 1.f, 0.f),
                        ObjectAnimator.ofFloat(txtViewKind, "alpha", 0.f, 1.f),
                        ObjectAnimator.ofFloat(imgBtnExtend, "rotation", 180, 360));
            }

            // The flag flips right after the animation starts, so a rebind or the next tap sees
            // the new state; the listeners touch only views.
            mKitchenVo.setCollect(!mKitchenVo.isCollect());
        }
    }

    @OnClick(R.id.imgBtnPackage)
    void packageClick() {
        // The cast requires this holder's view to have been inflated with an Activity context.
        IRouter.init((Activity) mView.getContext(), MainActivity.class).navigate();
    }

    @OnClick(R.id.rlCook)
    void cookClick() {
        // The three option clicks act like radio buttons: each sets mMealType and shows only its
        // own check mark, without contacting the server.
        mMealType = "家常";
        imgBtnCookClick.setVisibility(View.VISIBLE);
        imgBtnFatClick.setVisibility(View.INVISIBLE);
        imgBtnChildClick.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.rlFat)
    void fatClick() {
        mMealType = "减肥";
        imgBtnCookClick.setVisibility(View.INVISIBLE);
        imgBtnFatClick.setVisibility(View.VISIBLE);
        imgBtnChildClick.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.rlChild)
    void childClick() {
        mMealType = "儿童";
        imgBtnCookClick.setVisibility(View.INVISIBLE);
        imgBtnFatClick.setVisibility(View.INVISIBLE);
        imgBtnChildClick.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnSet)
    void setClick() {
        // Taps within 1000 ms of the last accepted one are dropped, which limits duplicate
        // requests.
        if (AntiClickUtil.check(R.id.btnSet, 1000)) {
            submitMealType();
        }
    }

    private void submitMealType() {
        // The request runs on the IO scheduler and delivers its result on the main thread. The
        // disposable is kept so destroy can cancel a request that is still pending.
        mealTypeDisposable = RxUtil.createMtopObservable(mView.getContext(),
                Constants.Mtop.MTOP_SET_MEAL_TYPE[0], Constants.Mtop.MTOP_SET_MEAL_TYPE[1], "mealType", mMealType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    // On success the user's stored meal type is updated and a bus event is posted
                    // so listeners refresh their data. A failure reaches the second consumer,
                    // which changes nothing.
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // update the saved meal type
                        UserLogin.yzkUser.setMealType(mMealType);

                        // refresh data
                        EventBusUtil.sendEvent(new BusEvent<>(196609));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void destroy() {
        super.destroy();

        // Null when no meal type has been submitted yet.
        if (mealTypeDisposable != null) {
            mealTypeDisposable.dispose();
        }

        // Clears the click-throttle record kept for the extend button.
        AntiClickUtil.remove(R.id.imgBtnExtend);
    }
}
