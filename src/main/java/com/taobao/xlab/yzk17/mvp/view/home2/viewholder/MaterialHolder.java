/*
 * Shows a kitchen's recipe cards in a block that starts collapsed at a fixed height and expands
 * with an animation when the extend button is tapped. renderView stores the KitchenVo, collapses
 * llRoot, fills one MaterialItemHolder per recipe and sets every recipe's collect flag, which
 * keeps the cards from opening. extendClick grows llRoot and clears those flags. Another button
 * opens the market MainActivity.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.market.MainActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.KitchenVo;
import com.taobao.xlab.yzk17.mvp.entity.home.RecipeVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.home2.widget.MaterialItemBox;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class MaterialHolder extends BaseHolder {

    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.materialItemBox)
    MaterialItemBox materialItemBox;
    @BindView(R.id.rlExtend)
    RelativeLayout rlExtend;

    /**
     * Set by renderView. extendClick does nothing while this is null.
     */
    private KitchenVo kitchenVo;


    public MaterialHolder() {

    }

    @Override
    public void init(View view) {
        super.init(view);
    }

    public void renderView(KitchenVo kitchenVo) {
        this.kitchenVo = kitchenVo;
        // llRoot is pinned to the 98 dp collapsed height, via dip2px, on every render, so a holder
        // that was expanded earlier starts collapsed again.
        ViewGroup.LayoutParams lp = llRoot.getLayoutParams();
        int height = CommonUtil.dip2px(mView.getContext(), 98);
        lp.height = height;
        llRoot.requestLayout();

        rlExtend.setVisibility(View.VISIBLE);
        int len = kitchenVo.getRecipeVos().size();
        for (int i = 0; i < len; i++) {
            kitchenVo.getRecipeVos().get(i).setCollect(true);
            // This assumes materialItemBox can supply a card holder for every index below the
            // recipe count.
            MaterialItemHolder holder = materialItemBox.getCardHolder(i);
            holder.fill(kitchenVo.getRecipeVos().get(i));
        }
    }


    @OnClick(R.id.imgBtnExtend)
    void extendClick() {

        if (kitchenVo != null) {
            rlExtend.setVisibility(View.GONE);
            int heightFrom = CommonUtil.dip2px(mView.getContext(), 98);
            // The target height is 120 per recipe plus 60 plus 51, before dip2px. For 3 recipes
            // that is 360 + 111 = 471.
            int heightTo = CommonUtil.dip2px(mView.getContext(), 120 * kitchenVo.getRecipeVos().size() + 60 + 51);
            AnimationUtil.addAnimation(300, 0, null, AnimationUtil.createAnimator(llRoot, heightFrom, heightTo, "height"));

            // Clearing each recipe's collect flag lets MaterialItemHolder.cardClick open the
            // recipe screen on tap.
            int len = kitchenVo.getRecipeVos().size();
            for (int i = 0; i < len; i++) {
                kitchenVo.getRecipeVos().get(i).setCollect(false);
            }
        }



    }

    @OnClick(R.id.llPackage)
    void packageClick() {

        // The view's context must be an Activity for this cast to succeed.
        IRouter.init((Activity) mView.getContext(),MainActivity.class).navigate();

    }



}
