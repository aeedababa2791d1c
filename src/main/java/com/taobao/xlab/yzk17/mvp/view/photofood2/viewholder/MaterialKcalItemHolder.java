/*
 * Shows one ingredient row in a food-photo result list, with a select toggle, a kcal summary and a
 * fold-out panel for choosing the weight. fill binds a MaterialVo and edits that same object in
 * place as the user acts: selectClick flips its select state, while the ruler, the three preset
 * buttons and renderWeight update its real weight and kcal. renderWeight is the shared path after
 * every weight change; it recomputes kcal, refreshes the labels, highlights a matching preset,
 * sets hitTarget and calls the listener. arrowClick opens or closes the detail panel and uses
 * hitTarget to pick between the ruler layout and the balance layout.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;
import com.taobao.xlab.yzk17.mvp.view.photofood2.NutritionActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.HashMap;
import java.util.Map;

public class MaterialKcalItemHolder extends BaseHolder {

    @BindView(R.id.imgBtnSelect)
    ImageButton imgBtnSelect;

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;

    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;

    @BindView(R.id.imgBtnDown)
    ImageButton imgBtnDown;

    @BindView(R.id.txtViewNutrition)
    TextView txtViewNutrition;

    @BindView(R.id.scaleRulerView)
    ScaleRulerView scaleRulerView;

    @BindView(R.id.txtViewValue)
    TextView txtViewValue;

    @BindView(R.id.rlSmall)
    RelativeLayout rlSmall;

    @BindView(R.id.imgViewSmall)
    ImageView imgViewSmall;

    @BindView(R.id.txtViewSmall)
    TextView txtViewSmall;

    @BindView(R.id.rlMedium)
    RelativeLayout rlMeium;

    @BindView(R.id.imgViewMedium)
    ImageView imgViewMedium;

    @BindView(R.id.txtViewMedium)
    TextView txtViewMedium;

    @BindView(R.id.rlLarge)
    RelativeLayout rlLarge;

    @BindView(R.id.imgViewLarge)
    ImageView imgViewLarge;

    @BindView(R.id.txtViewLarge)
    TextView txtViewLarge;

    @BindView(R.id.llDetail)
    LinearLayout llDetail;

    @BindView(R.id.rlRule)
    RelativeLayout rlRule;

    @BindView(R.id.llBalance)
    LinearLayout llBalance;

    @BindView(R.id.txtViewWeightTip)
    TextView txtViewWeightTip;

    @BindView(R.id.txtViewTip)
    TextView txtViewTip;

    /**
     * Optional callback; every call through it is null-checked, so a row with no listener still
     * works.
     */
    private OnClickListener onClickListener;

    /**
     * The object passed to fill, kept and changed directly through setRealWeight, setRealKcal and
     * setSelectState, so callers that read it see the user's edits.
     */
    private MaterialVo materialVo;

    /**
     * Ruler bounds in 5 g steps, not grams: the default 200 steps is 1000 g and the minimum of 1
     * step is 5 g.
     */
    private float mMaxWeight = 200;
    private float mMinWeight = 1;

    /**
     * True while llDetail is expanded; arrowClick reads it to choose between opening and closing,
     * then flips it.
     */
    private boolean showDetail = false;
    /**
     * Set by renderWeight to whether the current weight equals one of the three preset weights;
     * arrowClick uses it to open the balance layout (true) or the ruler layout (false).
     */
    private boolean hitTarget = true;


    /**
     * Maps some material names to a fixed intake tip; when a name is a key, renderWeight shows
     * this tip and skips the tip taken from the preset weight string.
     */
    private static final Map<String, String> FLAVOR_TIPS = new HashMap<String, String>() {
        {
            put("植物油", "建议每天摄入烹调用油不超过30克");
            put("动物油", "建议每天摄入烹调用油不超过30克");
            put("糖", "建议每天摄入糖小于25克，不超过50克");
        }
    };

    /**
     * Pixel height llDetail was last expanded to, or 0 when collapsed; the close animation starts
     * from it and hide adds 60 dp to it.
     */
    private int contentHeight = 0;


    /**
     * onSelectChange fires after every weight render and every select toggle; onExtend fires only
     * when the detail panel opens.
     */
    public interface OnClickListener {
        void onSelectChange();

        void onExtend(MaterialVo materialVo);
    }

    public MaterialKcalItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static MaterialKcalItemHolder newInstance(View view) {
        return new MaterialKcalItemHolder(view);
    }

    /**
     * Binds a row, loads the three preset images, sets up the ruler around the stored real weight,
     * and opens the detail panel when the item is already selected.
     */
    public void fill(MaterialVo materialVo) {
        this.materialVo = materialVo;
        // Select state 2 means selected; the checkbox, the weight summary and the arrow all follow
        // it.
        imgBtnSelect.setImageResource(materialVo.getSelectState() == 2 ? R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);
        txtViewTitle.setText(materialVo.getMaterial());
        txtViewWeight.setVisibility(materialVo.getSelectState() == 2 ? View.VISIBLE : View.GONE);
        imgBtnDown.setVisibility(materialVo.getSelectState() == 2 ? View.VISIBLE : View.GONE);

        // With a kcal value of 0 the kcal and unit prefix is left out and only the nutrition text
        // is shown.
        if (materialVo.getKcal() == 0) {
            txtViewNutrition.setText(materialVo.getNutrition());
        } else {
            txtViewNutrition.setText(materialVo.getKcal() + materialVo.getUnit() + " " + materialVo.getNutrition());
        }

        txtViewSmall.setText(materialVo.getSmallShortName());
        txtViewMedium.setText(materialVo.getMediumShortName());
        txtViewLarge.setText(materialVo.getLargeShortName());

        // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, so each fill
        // fetches them again unless a memory-cached copy exists.
        Glide.with(view.getContext()).load(materialVo.getSmallPicUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewSmall);
        Glide.with(view.getContext()).load(materialVo.getMediumPicUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewMedium);
        Glide.with(view.getContext()).load(materialVo.getLargePicUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewLarge);

        // the ruler counts in steps of 5 g
        mMaxWeight = StringUtil.analyzeWeight(materialVo.getLargeWeight()) * 2 / 5;
        // A large weight that parses to 0 would leave the ruler with no range, so it falls back to
        // 200 steps; for example, a large weight of 250 gives 250 * 2 / 5 = 100 steps, a ruler up
        // to 500 g.
        if (mMaxWeight == 0) {
            mMaxWeight = 200;
        }
        renderWeight();
        // Converts grams to ruler steps; for example, 120 g starts the ruler at 24.
        scaleRulerView.initViewParam(materialVo.getRealWeight()/ 5, mMaxWeight, mMinWeight);
        scaleRulerView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The cast binds before the multiply, so 24.6 becomes 24 * 5 = 120 g; the ruler
                // can only produce multiples of 5 g.
                MaterialKcalItemHolder.this.materialVo.setRealWeight((int) value * 5);
                renderWeight();
            }
        });

        // The detail panel opens only when arrowClick runs with showDetail false.
        if (materialVo.getSelectState() == 2) {
            arrowClick();
        }
    }

    /**
     * Resets all three preset buttons to the plain colors, then highlights the one at pos (1
     * small, 2 medium, 3 large); any other pos, such as 0, leaves none highlighted.
     */
    private void restoreWeight(int pos) {
        rlSmall.setBackgroundColor(Color.parseColor("#ffffff"));
        imgViewSmall.setColorFilter(0);
        txtViewSmall.setTextColor(Color.parseColor("#333333"));

        rlMeium.setBackgroundColor(Color.parseColor("#ffffff"));
        imgViewMedium.setColorFilter(0);
        txtViewMedium.setTextColor(Color.parseColor("#333333"));

        rlLarge.setBackgroundColor(Color.parseColor("#ffffff"));
        imgViewLarge.setColorFilter(0);
        txtViewLarge.setTextColor(Color.parseColor("#333333"));

        if (1 == pos) {
            rlSmall.setBackgroundColor(Color.parseColor("#5fbb71"));
            imgViewSmall.setColorFilter(Color.parseColor("#ffffff"));
            txtViewSmall.setTextColor(Color.parseColor("#ffffff"));
        } else if (2 == pos) {
            rlMeium.setBackgroundColor(Color.parseColor("#5fbb71"));
            imgViewMedium.setColorFilter(Color.parseColor("#ffffff"));
            txtViewMedium.setTextColor(Color.parseColor("#ffffff"));
        } else if (3 == pos) {
            rlLarge.setBackgroundColor(Color.parseColor("#5fbb71"));
            imgViewLarge.setColorFilter(Color.parseColor("#ffffff"));
            txtViewLarge.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Recomputes kcal from the current real weight, refreshes all three weight labels and the tip,
     * and highlights a matching preset. Every weight change goes through here, including ruler
     * drags, so the listener is told each time.
     */
    private void renderWeight() {
        // Scales kcal per 100 g to the chosen weight; for example, 150 g at 200 gives 150 * 200 /
        // 100 = 300.
        materialVo.setRealKcal(materialVo.getRealWeight() * materialVo.getKcal() / 100);
        txtViewWeight.setText(materialVo.getRealWeight() + "g " + materialVo.getRealKcal() + "kcal");
        txtViewValue.setText(materialVo.getRealWeight() + "g ");
        txtViewWeightTip.setText(materialVo.getRealWeight() + "g");

        // A material that is not a key, or whose tip is empty, gets an empty tip instead of
        // keeping the previous row's text.
        final String tip = FLAVOR_TIPS.get(materialVo.getMaterial());
        if (TextUtils.isEmpty(tip)) {
            txtViewTip.setText("");
        } else {
            txtViewTip.setText(tip);
        }

        // Cleared first so that only an exact preset match sets it. The small weight is checked
        // before medium and large, so when two presets parse to the same weight the smaller one is
        // highlighted.
        hitTarget = false;
        if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getSmallWeight())) {
            restoreWeight(1);
            txtViewWeight.setText(materialVo.getSmallShortName() + " " + materialVo.getRealKcal() + "kcal");
            if (!FLAVOR_TIPS.containsKey(materialVo.getMaterial())) {
                // A preset weight string with at least three colon-separated parts supplies its
                // third part as the tip text; with fewer parts the tip set above stays.
                String[] smallWeights = materialVo.getSmallWeight().split(":");
                if (smallWeights.length > 2) {
                    txtViewTip.setText(smallWeights[2] + "的重量");
                }
            }
            hitTarget = true;
        } else if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getMediumWeight())) {
            restoreWeight(2);
            txtViewWeight.setText(materialVo.getMediumShortName() + " " + materialVo.getRealKcal() + "kcal");
            if (!FLAVOR_TIPS.containsKey(materialVo.getMaterial())) {
                String[] mediumWeights = materialVo.getMediumWeight().split(":");
                if (mediumWeights.length > 2) {
                    txtViewTip.setText(mediumWeights[2] + "的重量");
                }
            }
            hitTarget = true;
        } else if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getLargeWeight())) {
            restoreWeight(3);
            txtViewWeight.setText(materialVo.getLargeShortName() + " " + materialVo.getRealKcal() + "kcal");
            if (!FLAVOR_TIPS.containsKey(materialVo.getMaterial())) {
                String[] largeWeights = materialVo.getLargeWeight().split(":");
                if (largeWeights.length > 2) {
                    txtViewTip.setText(largeWeights[2] + "的重量");
                }
            }
            hitTarget = true;
        } else {
            restoreWeight(0);
        }

        // Also reached from fill and from each ruler move, so the listener is called on every
        // render.
        if (onClickListener != null) {
            onClickListener.onSelectChange();
        }
    }

    /**
     * Collapses the whole row to zero height over 600 ms with a bounce, starting from the detail
     * height plus 60 dp.
     */
    public void hide() {

        AnimationUtil.addAnimation(
                600, 0, null,
                AnimationUtil.createAnimator(view, contentHeight + CommonUtil.dip2px(view.getContext(), 60), 0, new BounceInterpolator(), "height"));
    }

    /**
     * Collapses the detail panel only if it is open; calling it on a closed row does nothing.
     */
    public void close() {
        if (showDetail) {
            arrowClick();
        }
    }


    /**
     * Toggles the selection: any state other than 2 becomes 2, and 2 becomes 0.
     */
    @OnClick(R.id.rlHead)
    void selectClick() {
        materialVo.setSelectState(materialVo.getSelectState() == 2 ? 0 : 2);
        imgBtnSelect.setImageResource(materialVo.getSelectState() == 2 ? R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);
        txtViewWeight.setVisibility(materialVo.getSelectState() == 2 ? View.VISIBLE : View.GONE);
        imgBtnDown.setVisibility(materialVo.getSelectState() == 2 ? View.VISIBLE : View.GONE);
        txtViewValue.setText(materialVo.getRealWeight() + "g");
        // Zeroed before the branches, so the collapse below starts from a fixed 240 dp rather than
        // the tracked height.
        contentHeight = 0;
        // Deselecting an open row closes it here and sets showDetail directly instead of going
        // through arrowClick.
        if (materialVo.getSelectState() == 0 && showDetail) {
            AnimationUtil.addAnimation(300, 0, null,
                    AnimationUtil.createAnimator(llDetail,
                            CommonUtil.dip2px(view.getContext(), 240),
                            0, "height"));
            AnimationUtil.addAnimation(300, 0, null,
                    ObjectAnimator.ofFloat(imgBtnDown, "rotation", 180, 360));
            showDetail = false;
        } else if (materialVo.getSelectState() > 0) {
            arrowClick();
        }
        if (onClickListener != null) {
            onClickListener.onSelectChange();
        }
    }

    /**
     * Toggles the detail panel and the arrow. Both branches read the old showDetail, and the flag
     * is flipped only at the end.
     */
    @OnClick({R.id.txtViewWeight, R.id.imgBtnDown})
    void arrowClick() {
        if (showDetail) {
            // Closing turns the arrow from 180 to 360 degrees, which looks the same as its
            // starting angle.
            AnimationUtil.addAnimation(300, 0, null,
                    AnimationUtil.createAnimator(llDetail,
                            contentHeight, 0, "height"));
            AnimationUtil.addAnimation(300, 0, null,
                    ObjectAnimator.ofFloat(imgBtnDown, "rotation", 180, 360));
            contentHeight = 0;
        } else {
            // Off-preset weights open the taller 278 dp ruler layout; a preset match opens the 184
            // dp balance layout.
            if (!hitTarget) {
                contentHeight = CommonUtil.dip2px(view.getContext(), 278);
                rlRule.setVisibility(View.VISIBLE);
                llBalance.setVisibility(View.GONE);
            } else {
                contentHeight = CommonUtil.dip2px(view.getContext(), 184);
                rlRule.setVisibility(View.GONE);
                llBalance.setVisibility(View.VISIBLE);
            }

            AnimationUtil.addAnimation(
                    300, 0, null,
                    AnimationUtil.createAnimator(
                            llDetail, 0,
                            contentHeight,
                            "height"));

            AnimationUtil.addAnimation(
                    300, 0, null,
                    ObjectAnimator.ofFloat(imgBtnDown, "rotation", 0, 180));

            if (onClickListener != null) {
                onClickListener.onExtend(materialVo);
            }
        }
        showDetail = !showDetail;
    }

    /**
     * Sets the weight to the parsed small preset, moves the ruler to weight / 5, and renders;
     * renderWeight repeats the highlight from its own match check.
     */
    @OnClick(R.id.rlSmall)
    void smallClick() {
        materialVo.setRealWeight(StringUtil.analyzeWeight(materialVo.getSmallWeight()));
        scaleRulerView.initViewParam(materialVo.getRealWeight() / 5, mMaxWeight, mMinWeight);
        restoreWeight(1);
        renderWeight();
    }

    @OnClick(R.id.rlMedium)
    void mediumClick() {
        materialVo.setRealWeight(StringUtil.analyzeWeight(materialVo.getMediumWeight()));
        scaleRulerView.initViewParam(materialVo.getRealWeight() / 5, mMaxWeight, mMinWeight);
        restoreWeight(2);
        renderWeight();
    }

    @OnClick(R.id.rlLarge)
    void largeClick() {
        materialVo.setRealWeight(StringUtil.analyzeWeight(materialVo.getLargeWeight()));
        scaleRulerView.initViewParam(materialVo.getRealWeight() / 5, mMaxWeight, mMinWeight);
        restoreWeight(3);
        renderWeight();
    }

    /**
     * Switches an open balance layout to the ruler: llDetail grows from 184 dp to 278 dp while
     * rlRule grows from 0 to 76 dp. contentHeight is updated first so a later close starts from
     * 278 dp.
     */
    @OnClick(R.id.llBalance)
    void balanceClick() {
        contentHeight = CommonUtil.dip2px(view.getContext(), 278);
        rlRule.setVisibility(View.VISIBLE);
        llBalance.setVisibility(View.GONE);
        AnimationUtil.addAnimation(300, 0, null,
                AnimationUtil.createAnimator(llDetail,
                        CommonUtil.dip2px(view.getContext(), 184),
                        contentHeight, "height"));
        AnimationUtil.addAnimation(300, 0, null,
                AnimationUtil.createAnimator(rlRule,
                        0,
                        CommonUtil.dip2px(view.getContext(), 76),
                        "height"));
    }

    /**
     * Requires the row's context to be an Activity, or the cast throws; the material name is
     * passed under the key intent_material.
     */
    @OnClick(R.id.imgBtnNutrition)
    void nutritionClick() {
        IRouter.init((Activity) view.getContext(), NutritionActivity.class)
                .put("intent_material", materialVo.getMaterial())
                .navigate();
    }
}
