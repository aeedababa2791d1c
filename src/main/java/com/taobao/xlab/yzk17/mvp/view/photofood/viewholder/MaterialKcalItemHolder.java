/*
 * Shows one ingredient row with a select checkbox, a collapsible detail panel, a ruler for picking
 * its weight and three preset size buttons, and writes the chosen weight and the resulting
 * calories back into the bound MaterialVo. fill binds a MaterialVo and sets up the ruler; the
 * checkbox, arrow, preset and ruler handlers then change that same object, so fill must run before
 * any tap. Every weight change goes through renderWeight, which recomputes calories, refreshes the
 * labels and preset highlight, and calls onSelectChange. The ruler works in units of 5 g: weights
 * are divided by 5 before initViewParam, and ruler values are multiplied by 5 on change.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

public class MaterialKcalItemHolder extends BaseHolder {

    @BindView(R.id.imgBtnSelect)
    ImageButton imgBtnSelect;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;
    @BindView(R.id.imgBtnDown)
    ImageButton imgBtnDown;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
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

    /**
     * Item bound by the latest fill. The handlers modify it in place, so whoever holds the same
     * object sees the new select state, weight and calories.
     */
    private MaterialVo materialVo;
    private OnClickListener onClickListener;

    /**
     * Ruler bounds in ruler units, one unit per 5 g. fill recomputes the maximum for each item;
     * the minimum stays 0.
     */
    private float mMaxWeight = 200;
    private float mMinWeight = 0;

    /**
     * Whether llDetail is currently expanded. The arrow and checkbox handlers toggle it, and fill
     * resets it so a reused row starts collapsed.
     */
    private boolean showDetail = false;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Called after each select toggle and after every renderWeight, including the one that runs
     * inside fill.
     */
    public interface OnClickListener {
        void onSelectChange();
    }

    public MaterialKcalItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);

        imgBtnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than 2 becomes 2, and 2 becomes 0, so a row in state 1 turns
                // checked on its first tap.
                materialVo.setSelectState(materialVo.getSelectState() == 2 ? 0 : 2);
                imgBtnSelect.setImageResource(materialVo.getSelectState() == 2 ? R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);
                txtViewWeight.setVisibility(materialVo.getSelectState() == 2 ? View.VISIBLE : View.GONE);
                imgBtnDown.setVisibility(materialVo.getSelectState() == 2 ? View.VISIBLE : View.GONE);
                txtViewValue.setText(materialVo.getRealWeight() + "g");

                // Unchecking collapses the panel from 240dp to 0 and turns the arrow back, but
                // only if the panel was open.
                if (materialVo.getSelectState() == 0 && showDetail) {
                    AnimationUtil.addAnimation(300, 0, null, AnimationUtil.createAnimator(llDetail, CommonUtil.dip2px(view.getContext(), 240), 0, "height"));
                    AnimationUtil.addAnimation(300, 0, null, ObjectAnimator.ofFloat(imgBtnDown, "rotation", 180, 360));
                    showDetail = false;
                }

                // Checking always opens the panel to 240dp and turns the arrow to 180 degrees.
                if (materialVo.getSelectState() == 2) {
                    AnimationUtil.addAnimation(300, 0, null, AnimationUtil.createAnimator(llDetail, 0, CommonUtil.dip2px(view.getContext(), 240), "height"));
                    AnimationUtil.addAnimation(300, 0, null, ObjectAnimator.ofFloat(imgBtnDown, "rotation", 0, 180));
                    showDetail = true;
                }

                if (onClickListener != null) {
                    onClickListener.onSelectChange();
                }
            }
        });

        imgBtnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing runs height 240dp to 0 with the arrow 180 to 360, and opening runs 0 to
                // 240dp with the arrow 0 to 180, so each cycle leaves the arrow at a multiple of
                // 180 degrees that matches the panel state.
                if (showDetail) {
                    AnimationUtil.addAnimation(300, 0, null, AnimationUtil.createAnimator(llDetail, CommonUtil.dip2px(view.getContext(), 240), 0, "height"));
                    AnimationUtil.addAnimation(300, 0, null, ObjectAnimator.ofFloat(imgBtnDown, "rotation", 180, 360));
                } else {
                    AnimationUtil.addAnimation(300, 0, null, AnimationUtil.createAnimator(llDetail, 0, CommonUtil.dip2px(view.getContext(), 240), "height"));
                    AnimationUtil.addAnimation(300, 0, null, ObjectAnimator.ofFloat(imgBtnDown, "rotation", 0, 180));
                }
                showDetail = !showDetail;
            }
        });

        rlSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset handler follows the same steps: parse the preset's weight text with
                // StringUtil.analyzeWeight, move the ruler to that weight divided by 5, highlight
                // the tapped preset, then renderWeight. The ruler has to be re-initialised here,
                // or it would keep showing the old weight.
                materialVo.setRealWeight(StringUtil.analyzeWeight(materialVo.getSmallWeight()));
                scaleRulerView.initViewParam(materialVo.getRealWeight() / 5, mMaxWeight, mMinWeight);
                restoreWeight(1);
                renderWeight();
            }
        });

        rlMeium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialVo.setRealWeight(StringUtil.analyzeWeight(materialVo.getMediumWeight()));
                scaleRulerView.initViewParam(materialVo.getRealWeight() / 5, mMaxWeight, mMinWeight);
                restoreWeight(2);
                renderWeight();
            }
        });

        rlLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialVo.setRealWeight(StringUtil.analyzeWeight(materialVo.getLargeWeight()));
                scaleRulerView.initViewParam(materialVo.getRealWeight() / 5, mMaxWeight, mMinWeight);
                restoreWeight(3);
                renderWeight();
            }
        });
    }

    public static MaterialKcalItemHolder newInstance(View view) {
        return new MaterialKcalItemHolder(view);
    }

    public void fill(MaterialVo materialVo) {
        this.materialVo = materialVo;
        // A reused holder may still be open from its previous item. This snaps the panel shut and
        // resets the arrow without animation, so the new item starts collapsed.
        if (showDetail) {
            llDetail.getLayoutParams().height = 0;
            llDetail.requestLayout();
            ViewHelper.setRotation(imgBtnDown, 0);
            showDetail = false;
        }
        imgBtnSelect.setImageResource(materialVo.getSelectState() == 2 ? R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);
        txtViewTitle.setText(materialVo.getMaterial());
        txtViewWeight.setVisibility(materialVo.getSelectState() == 2 ? View.VISIBLE : View.GONE);
        imgBtnDown.setVisibility(materialVo.getSelectState() == 2 ? View.VISIBLE : View.GONE);
        // With kcal 0 only the nutrition text shows. Otherwise, for kcal 52, the text is 52, then
        // the unit, a space and the nutrition text.
        String nutrition = materialVo.getKcal() == 0 ? materialVo.getNutrition() : materialVo.getKcal() + materialVo.getUnit() + " " + materialVo.getNutrition();
        txtViewNutrition.setText(nutrition);
        txtViewSmall.setText(materialVo.getSmallShortName());
        txtViewMedium.setText(materialVo.getMediumShortName());
        txtViewLarge.setText(materialVo.getLargeShortName());

        Glide.with(view.getContext()).load(materialVo.getSmallPicUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewSmall);
        Glide.with(view.getContext()).load(materialVo.getMediumPicUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewMedium);
        Glide.with(view.getContext()).load(materialVo.getLargePicUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewLarge);

        // The maximum is (large + small) / 5 ruler units. For example, large 300 and small 100
        // give 80 units, which is 400 g at the far end. If both parse to 0, it falls back to 200
        // units.
        mMaxWeight = (StringUtil.analyzeWeight(materialVo.getLargeWeight()) + StringUtil.analyzeWeight(materialVo.getSmallWeight())) / 5;
        if (mMaxWeight == 0) {
            mMaxWeight = 200;
        }

        // renderWeight runs before the ruler is set up, so the labels and calories reflect the
        // stored weight. It also calls onSelectChange while the row is being bound.
        renderWeight();

        scaleRulerView.initViewParam(materialVo.getRealWeight() / 5, mMaxWeight, mMinWeight);
        scaleRulerView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Ruler values are cut to whole units before scaling; for example, 30.7 becomes 30
                // and sets 150 g. Through MaterialKcalItemHolder.this, the listener always reaches
                // the item of the latest fill.
                MaterialKcalItemHolder.this.materialVo.setRealWeight(((int) value) * 5);
                renderWeight();
            }
        });
    }

    /**
     * Resets all three presets to a white background, no icon tint and #333333 text. It then
     * highlights only the preset numbered by select (1 small, 2 medium, 3 large) with a #fdc418
     * background and white icon and text. A select of 0, or any other number, leaves none
     * highlighted.
     */
    private void restoreWeight(int select) {
        rlSmall.setBackgroundColor(Color.parseColor("#ffffff"));
        imgViewSmall.setColorFilter(0);
        txtViewSmall.setTextColor(Color.parseColor("#333333"));

        rlMeium.setBackgroundColor(Color.parseColor("#ffffff"));
        imgViewMedium.setColorFilter(0);
        txtViewMedium.setTextColor(Color.parseColor("#333333"));

        rlLarge.setBackgroundColor(Color.parseColor("#ffffff"));
        imgViewLarge.setColorFilter(0);
        txtViewLarge.setTextColor(Color.parseColor("#333333"));

        if (1 == select) {
            rlSmall.setBackgroundColor(Color.parseColor("#fdc418"));
            imgViewSmall.setColorFilter(Color.parseColor("#ffffff"));
            txtViewSmall.setTextColor(Color.parseColor("#ffffff"));
        } else if (2 == select) {
            rlMeium.setBackgroundColor(Color.parseColor("#fdc418"));
            imgViewMedium.setColorFilter(Color.parseColor("#ffffff"));
            txtViewMedium.setTextColor(Color.parseColor("#ffffff"));
        } else if (3 == select) {
            rlLarge.setBackgroundColor(Color.parseColor("#fdc418"));
            imgViewLarge.setColorFilter(Color.parseColor("#ffffff"));
            txtViewLarge.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void renderWeight() {
        // Calories scale linearly from the per-100 g kcal value; for example, 150 g at 120 kcal
        // gives 180.
        materialVo.setRealKcal(materialVo.getRealWeight() * materialVo.getKcal() / 100);
        txtViewWeight.setText(materialVo.getRealWeight() + "g");
        txtViewValue.setText(materialVo.getRealWeight() + "g");

        // The highlight follows the weight, not the last button tapped. The first preset whose
        // parsed weight equals the current weight wins, checked in the order small, medium, large,
        // and the weight label then shows that preset's short name instead of grams. A weight that
        // matches no preset clears every highlight.
        if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getSmallWeight())) {
            restoreWeight(1);
            txtViewWeight.setText(materialVo.getSmallShortName());
        } else if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getMediumWeight())) {
            restoreWeight(2);
            txtViewWeight.setText(materialVo.getMediumShortName());
        } else if (materialVo.getRealWeight() == StringUtil.analyzeWeight(materialVo.getLargeWeight())) {
            restoreWeight(3);
            txtViewWeight.setText(materialVo.getLargeShortName());
        } else {
            restoreWeight(0);
        }

        if (onClickListener != null) {
            onClickListener.onSelectChange();
        }
    }
}
