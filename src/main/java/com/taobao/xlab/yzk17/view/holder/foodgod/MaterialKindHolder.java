/*
 * Shows one MaterialKind as a header with its type, a summary of material names joined by an
 * enumeration comma, and a box of MaterialItemHolder rows that is shown or hidden by the kind's
 * isShow flag. fill builds the summary, fills one item holder per Material and registers itself as
 * their listener. Item selection and card picks are passed up as onDataChange. The arrow toggles
 * isShow and animates the box height, then restores WRAP_CONTENT when the animation ends.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.foodgod.MaterialItemBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MaterialKindHolder extends BaseHolder implements MaterialItemHolder.OnMaterialListener{

    private static final String TAG = "MaterialKindHolder";
    public void setOnMaterialKindListener(OnMaterialKindListener onMaterialKindListener) {
        mOnMaterialKindListener = onMaterialKindListener;
    }

    /**
     * Stays null until set; onSelect and onNext check for null before forwarding.
     */
    private OnMaterialKindListener mOnMaterialKindListener;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_materials)
    TextView tvMaterials;
    @BindView(R.id.ib_arrow)
    ImageButton ibArrow;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.mib_item)
    MaterialItemBox mibItem;


    public MaterialKindHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static MaterialKindHolder newInstance(View view) {
        return new MaterialKindHolder(view);
    }

    /**
     * Only the last Material is filled with isLast true, so only its item holder styles its bottom
     * card differently.
     */
    public void fill(MaterialKind materialKind) {

        String type = materialKind.getType();
        List<Material> materials = materialKind.getMaterialList();

        mibItem.hideAllCards();

        String materialsStr = "";
        for (int i = 0; i < materials.size(); i++){
            Material material = materials.get(i);
            // Leading empty names add nothing, because the string is still empty. Later empty
            // names still add a separator: A, empty, B gives A、、B.
            if(StringUtils.isEmpty(materialsStr)){
                materialsStr = material.getCenter_word();
            }else{
                materialsStr+="、"+material.getCenter_word();
            }
            MaterialItemHolder holder = mibItem.getCardHolder(i);
            holder.fill(material,i==materials.size()-1);
            holder.setOnMaterialListener(this);
        }

        tvKind.setText(type);
        tvMaterials.setText(materialsStr);

        // The header shows either the summary text or the item box, never both, according to
        // isShow.
        if(materialKind.isShow()){
            ibArrow.setImageResource(R.drawable.btn_arrow_up);
            tvMaterials.setVisibility(View.GONE);
            mibItem.setVisibility(View.VISIBLE);
        }else{
            ibArrow.setImageResource(R.drawable.btn_arrow_down);
            tvMaterials.setVisibility(View.VISIBLE);
            mibItem.setVisibility(View.GONE);
        }

        // Arrow clicks within 500 ms of an accepted one are ignored, so a new toggle cannot start
        // before the 300 ms animation has ended.
        RxView.clicks(ibArrow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        collectOrExpend(materialKind);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Returns the box to WRAP_CONTENT after an animation, so later row changes, such as expanding
     * a material, resize it instead of leaving it at the animated pixel height.
     */
    private void resumeHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mibItem.getLayoutParams();
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        mibItem.requestLayout();
    }

    private void collectOrExpend(MaterialKind materialKind) {

        // Estimates the full height as 130dp per material plus 130dp for each Good beyond the
        // first in an expanded material. Three materials, one of them expanded with 4 goods, give
        // 3*130 + 3*130 = 780dp.
        int height = materialKind.getMaterialList().size() * CommonUtil.dip2px(view.getContext(), 130);
        List<Material> materialList = materialKind.getMaterialList();
        for(int i = 0;i < materialList.size();i++){
            if(materialList.get(i).isExpend()){
                int dip2px = CommonUtil.dip2px(view.getContext(), 130);
                int goodsSize = materialList.get(i).getGoods().size() - 1;
                height += goodsSize * dip2px;
            }
        }

        if(materialKind.isShow()){

            materialKind.setShow(false);

            ibArrow.setImageResource(R.drawable.btn_arrow_down);

            // The collapse animates down to 17dp. Only when it ends does the box hide, the summary
            // appear and the fixed height clear.
            AnimateUtil.addHeightAnimate(mibItem, height, CommonUtil.dip2px(view.getContext(), 17), 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mibItem.setVisibility(View.GONE);
                    tvMaterials.setVisibility(View.VISIBLE);
                    resumeHeight();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }else{

            materialKind.setShow(true);

            ibArrow.setImageResource(R.drawable.btn_arrow_up);

            tvMaterials.setVisibility(View.GONE);
            // The expand makes the box visible before animating, so the growth from 17dp is seen.
            mibItem.setVisibility(View.VISIBLE);

            AnimateUtil.addHeightAnimate(mibItem, CommonUtil.dip2px(view.getContext(), 17), height, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    resumeHeight();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

    }

    /**
     * Pulls the header up by 17dp with a negative top margin.
     */
    public void renderFirst() {
        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) rlHead.getLayoutParams();
        rl.topMargin = CommonUtil.dip2px(YzkApplication.context, (float)-17);
        rlHead.requestLayout();
    }

    /**
     * Both item callbacks become the same onDataChange, so the kind listener cannot tell a
     * selection toggle from a card pick.
     */
    @Override
    public void onSelect() {
        if(mOnMaterialKindListener!=null){
            mOnMaterialKindListener.onDataChange();
        }
    }

    @Override
    public void onNext() {
        if(mOnMaterialKindListener!=null){
            mOnMaterialKindListener.onDataChange();
        }
    }

    public interface OnMaterialKindListener
    {
        void onDataChange();
    }
}
