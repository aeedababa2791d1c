/*
 * Renders one Material as a header (select checkbox, name, calorie info) above a column of product
 * cards. The column either collapses to the chosen Good or expands to show every Good. fill copies
 * the Material's state into the views and the child MaterialAuctionsHolders. toNext, changeSelect
 * and onSelect first change the Material and then animate heights and margins to match. The
 * Material is the shared state: isExpend, getShowIndex, isSelect and isShowKcal are written here
 * and read back on the next fill. Every card row is 90dp tall, and fill, toNext and onSelect all
 * rely on that.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.foodgod.MaterialAuctionsBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MaterialItemHolder extends BaseHolder implements MaterialAuctionsHolder.OnAuctionListener{

    private static final String TAG = "MaterialItemHolder";
    public void setOnMaterialListener(OnMaterialListener onMaterialListener) {
        mOnMaterialListener = onMaterialListener;
    }

    private OnMaterialListener mOnMaterialListener;
    @BindView(R.id.ib_select)
    ImageButton ibSelect;
    @BindView(R.id.tv_center_name)
    TextView tvCenterName;
    @BindView(R.id.ib_kcal)
    ImageButton ibKcal;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ib_more)
    ImageButton ibMore;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.materialAuctionsBox)
    MaterialAuctionsBox materialAuctionsBox;
    @BindView(R.id.llBox)
    LinearLayout llBox;

    /**
     * Hold the Material and isLast from the latest fill. toNext and onSelect run later and use
     * them to find which cards to restyle.
     */
    private Material myMaterial;
    private boolean myIsLast = false;
    public MaterialItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static MaterialItemHolder newInstance(View view) {
        return new MaterialItemHolder(view);
    }

    /**
     * isLast marks the final material of its kind; only then does the bottom visible card get the
     * other background. getShowIndex must be a valid index into getGoods, so the goods list must
     * not be empty.
     */
    public void fill(final Material material, final boolean isLast) {
        this.myMaterial = material;
        this.myIsLast = isLast;

        String centerWord = material.getCenter_word();
        tvCenterName.setText(centerWord);

        final Good good = material.getGoods().get(material.getShowIndex());

        // The calorie figure comes from the Good at showIndex and is labelled per 100 g.
        tvKcal.setText(CommonUtil.subZeroAndDot(good.getCalorie())+"kcal/100g");

        ibSelect.setImageResource(material.isSelect()? R.drawable.checkbox_yellow_ture: R.drawable.checkbox_yellow_false);

        // The kcal button is shown only while the calorie text is hidden and the shown Good has a
        // calorie value, so the two views are never visible together.
        ibKcal.setVisibility(!material.isShowKcal()&&!StringUtils.isEmpty(good.getCalorie())? View.VISIBLE:View.GONE);

        tvKcal.setVisibility(material.isShowKcal()? View.VISIBLE:View.GONE);

        // The expand control is offered only when there is more than one Good to choose from.
        llMore.setVisibility(material.getGoods().size()>1? View.VISIBLE:View.GONE);

        ibMore.setImageResource(material.isExpend()? R.drawable.icon_menulist_up_btn: R.drawable.icon_menulist_btn);

        LinearLayout.LayoutParams lbLp = (LinearLayout.LayoutParams) llBox.getLayoutParams();
        int dip2px = CommonUtil.dip2px(view.getContext(), 90);
        // The box height is rows times 90dp. Four goods expanded give 360dp; when collapsed the
        // box is always one 90dp row.
        lbLp.height = (material.isExpend()?material.getGoods().size():1) * dip2px;
        llBox.requestLayout();

        LinearLayout.LayoutParams mbLp = (LinearLayout.LayoutParams) materialAuctionsBox.getLayoutParams();
        // When collapsed, a negative top margin shifts the column up so the row at showIndex fills
        // the one-row window. For example, showIndex 2 gives a margin of -180dp.
        mbLp.topMargin = material.isExpend()? 0: -CommonUtil.dip2px(view.getContext(),material.getShowIndex()*90);
        materialAuctionsBox.requestLayout();

        // Checkbox clicks toggle selection; repeat clicks within 300 ms are dropped.
        RxView.clicks(ibSelect)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        changeSelect(material);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Reveals the calorie text and records that in the Material, so the next fill keeps it
        // shown.
        ibKcal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ibKcal.setVisibility(View.GONE);
                tvKcal.setVisibility(View.VISIBLE);
                material.setShowKcal(true);
            }
        });

        // Expand and collapse are throttled to one per second, which is longer than the 300 ms
        // animations.
        RxView.clicks(llMore)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        toNext(material);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Dims the label while it is pressed. Returning false leaves the event unconsumed, so the
        // click still reaches the RxView listener above.
        llMore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    tvMore.setAlpha(0.7f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE){
                    tvMore.setAlpha(1f);
                }
                return false;
            }
        });

        List<Good> goods = material.getGoods();

        materialAuctionsBox.hideAllCards();

        for (int i = 0; i < goods.size(); i++){
            MaterialAuctionsHolder holder = materialAuctionsBox.getCardHolder(i);
            holder.fill(goods.get(i),i);
            holder.setOnAuctionListener(this);
            // Every card gets the show background first; the check below switches back at most one
            // card.
            holder.showBackground();

            // For the last material only, the bottom visible card gets the hide background. That
            // card is the last Good when expanded, or the showIndex Good when collapsed, since
            // that is the only row in view.
            if(isLast){
                if(material.isExpend()){
                    if(i == goods.size()-1){
                        holder.hideBackground();
                    }
                }else{
                    if(i == material.getShowIndex()){
                        holder.hideBackground();
                    }
                }
            }
        }

    }

    /**
     * Flips isSelect on the Material and the checkbox image together, then notifies the parent.
     * MaterialKindHolder forwards that as onDataChange.
     */
    private void changeSelect(Material material) {

        if (material.isSelect()){
            material.setSelect(false);
            ibSelect.setImageResource(R.drawable.checkbox_yellow_false);
        }else{
            material.setSelect(true);
            ibSelect.setImageResource(R.drawable.checkbox_yellow_ture);
        }

        if(mOnMaterialListener!=null){
            mOnMaterialListener.onSelect();
        }

    }


    /**
     * Toggles isExpend first, then animates away from the old state. Collapsing shrinks llBox from
     * size*90dp to 90dp and slides the column to -showIndex*90dp; expanding does the reverse. With
     * 3 goods and showIndex 1, a collapse goes from 270dp to 90dp and from margin 0 to -90dp.
     */
    private void toNext(final Material material) {
        // The value before the toggle decides the direction of the animation and of the background
        // swap below.
        final boolean isExptend = material.isExpend();
        final int nowIndex = material.getShowIndex();
        material.setExpend(!isExptend);
        if(isExptend){
            //collect
            AnimateUtil.addHeightAnimate(llBox,material.getGoods().size()* CommonUtil.dip2px(view.getContext(),90),CommonUtil.dip2px(view.getContext(),90), 300, null);
            AnimateUtil.addMarginTopAnimate(materialAuctionsBox,0,-CommonUtil.dip2px(view.getContext(),nowIndex*90),300,null);
        }else{
            //expend
            AnimateUtil.addHeightAnimate(llBox,CommonUtil.dip2px(view.getContext(),90),material.getGoods().size()*CommonUtil.dip2px(view.getContext(),90),300,null);
            AnimateUtil.addMarginTopAnimate(materialAuctionsBox,-CommonUtil.dip2px(view.getContext(),nowIndex*90),0,300,null);
        }

        ibMore.setImageResource(material.isExpend()? R.drawable.icon_menulist_up_btn: R.drawable.icon_menulist_btn);

        // For the last material, the hide background follows the bottom visible card: the
        // showIndex card after a collapse, the last Good after an expand.
        if(myIsLast){

            MaterialAuctionsHolder lastHolder = materialAuctionsBox.getCardHolder(myMaterial.getGoods().size() - 1);
            MaterialAuctionsHolder showHolder = materialAuctionsBox.getCardHolder(nowIndex);

            if(isExptend){
                lastHolder.showBackground();
                showHolder.hideBackground();
            }else{
                lastHolder.hideBackground();
                showHolder.showBackground();
            }

        }
    }


    /**
     * While the list is expanded, a tapped card becomes showIndex, the list collapses onto it and
     * the material is marked selected. While collapsed, the only visible card is the current one,
     * so a tap opens its product detail instead.
     */
    @Override
    public void onSelect(int index) {
        if(myMaterial.isExpend()) {
            myMaterial.setShowIndex(index);
            myMaterial.setExpend(false);
            myMaterial.setSelect(true);

            ibSelect.setImageResource(R.drawable.checkbox_yellow_ture);
            ibMore.setImageResource(R.drawable.icon_menulist_btn);

            // This is the same collapse as in toNext, but the margin targets the newly picked
            // index; index 3 ends at -270dp.
            AnimateUtil.addHeightAnimate(llBox,myMaterial.getGoods().size()*CommonUtil.dip2px(view.getContext(),90),CommonUtil.dip2px(view.getContext(),90),300,null);
            AnimateUtil.addMarginTopAnimate(materialAuctionsBox,0,-CommonUtil.dip2px(view.getContext(),index*90),300,null);

            if(mOnMaterialListener!=null){
                // The parent is notified through onNext; MaterialKindHolder treats it the same as
                // onSelect.
                mOnMaterialListener.onNext();
            }

            // Mirrors the collapse branch of toNext: the last card gets the show background and
            // the picked card, now the bottom row, gets the hide background.
            if(myIsLast){
                MaterialAuctionsHolder lastHolder = materialAuctionsBox.getCardHolder(myMaterial.getGoods().size() - 1);
                lastHolder.showBackground();

                MaterialAuctionsHolder showHolder = materialAuctionsBox.getCardHolder(myMaterial.getShowIndex());
                showHolder.hideBackground();
            }
        }else{
            CommonUtil.toTaobaoDetail(view.getContext(),myMaterial.getGoods().get(index).getAuctionId());
        }
    }

    /**
     * Implemented by MaterialKindHolder, which reports both callbacks upward as onDataChange.
     */
    public interface OnMaterialListener{
        void onSelect();
        void onNext();
    }
}
