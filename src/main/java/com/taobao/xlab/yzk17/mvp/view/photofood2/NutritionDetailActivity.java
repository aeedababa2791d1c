/*
 * Lists the nutrients of one named dish as collapsible rows. initView reads the name and a
 * parcelable NutritionVo list from the launching Intent, sets the title, and inflates one row per
 * entry, hiding the divider on the last row. Clicking a row's header toggles its description panel
 * with a 300 ms height animation and turns the expand button by 180 degrees. The open/closed state
 * and the measured panel height are kept in the view tags of the header and the panel, not in
 * fields.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.photofood.NutritionVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;

/**
 * 功能描述: 营养成分展示页面详情页
 */

public class NutritionDetailActivity extends BaseActivity {
    /**
     * These keys must match the ones NutritionActivity passes through IRouter; the list extra must
     * hold a parcelable ArrayList of NutritionVo.
     */
    public static final String INTENT_MATERIAL = "intent_material";
    public static final String INTENT_NUTRITION_LIST = "intent_nutrition_list";

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.llNutrition)
    LinearLayout llNutrition;

    @Override
    protected int getContentLayoutId() {
        return R.layout.photofood2_nutrition_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String material = bundle.getString(INTENT_MATERIAL);
        // The loop below expects the list to be present; an empty list adds no rows.
        ArrayList<NutritionVo> list = bundle.getParcelableArrayList(INTENT_NUTRITION_LIST);
        txtViewTitle.setText(material);
        for (int i = 0, len = list.size(); i < len; i++) {
            NutritionVo vo = list.get(i);
            // isLast is true only when i equals len - 1: with 3 items, only i = 2 hides its
            // divider.
            addItem(vo, i == len - 1);
        }
    }

    private void addItem(NutritionVo vo, boolean isLast) {
        // The row is inflated against llNutrition with attachToRoot false, so it gets LinearLayout
        // params and is then added explicitly on the next line.
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.photofood2_nutrition_detail_item, llNutrition, false);
        llNutrition.addView(itemLayout);
        final RelativeLayout rlHead = (RelativeLayout) itemLayout.findViewById(R.id.rlHead);
        TextView txtViewName = (TextView) itemLayout.findViewById(R.id.txtViewName);
        TextView txtViewEffect = (TextView) itemLayout.findViewById(R.id.txtViewEffect);
        final ImageButton imgBtnExtend = (ImageButton) itemLayout.findViewById(R.id.imgBtnExtend);
        final LinearLayout llDesc = (LinearLayout) itemLayout.findViewById(R.id.llDesc);
        TextView txtViewDesc = (TextView) itemLayout.findViewById(R.id.txtViewDesc);
        View vDivider = itemLayout.findViewById(R.id.vDivider);
        txtViewName.setText(vo.getNutrient());
        txtViewEffect.setText(vo.getEffect());
        txtViewDesc.setText(vo.getDetails());
        vDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        rlHead.setOnClickListener(v -> {
            // Clicks rejected by AntiClickUtil.check, keyed on the rlHead id with 500, are
            // ignored; every row passes the same id.
            if (AntiClickUtil.check(R.id.rlHead, 500)) {
                // With no tag set yet, the panel counts as hidden, so the first click expands it.
                boolean isHide = true;
                int height = 0;
                // rlHead's tag holds a Boolean meaning the panel is hidden; llDesc's tag holds the
                // pixel height cached at its first collapse.
                Object tag = rlHead.getTag();
                Object descHeightObj = llDesc.getTag();
                if (tag != null) {
                    isHide = Boolean.parseBoolean(String.valueOf(tag));
                }
                if (descHeightObj != null) {
                    height = Integer.parseInt(String.valueOf(descHeightObj));
                }
                int fromHeight, toHeight;
                if (isHide) {//展开
                    // If no collapse has cached a height yet, expansion animates to a default of
                    // 90dp.
                    if (height == 0) {
                        height = CommonUtil.dip2px(getApplicationContext(), 90);
                    }
                    llDesc.setVisibility(View.VISIBLE);
                    rlHead.setTag(false);
                    fromHeight = 0;
                    toHeight = height;
                    // When expansion ends, the height is reset to WRAP_CONTENT so the panel fits
                    // its text instead of staying at the animated pixel value.
                    AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((LinearLayout.LayoutParams) llDesc.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            llDesc.requestLayout();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }, AnimationUtil.createAnimator(llDesc, fromHeight, toHeight, "height"), ObjectAnimator.ofFloat(imgBtnExtend, "rotation", new float[]{0, 180}));
                } else {//隐藏
                    // The first collapse reads the panel's current height and caches it in the
                    // tag; later expansions animate back to that cached height.
                    if (height == 0) {
                        height = llDesc.getHeight();
                        llDesc.setTag(height);
                    }
                    rlHead.setTag(true);
                    fromHeight = height;
                    toHeight = 0;
                    // The panel is set to GONE only when the shrink finishes, so it stays visible
                    // while the animation runs.
                    AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            llDesc.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }, AnimationUtil.createAnimator(llDesc, fromHeight, toHeight, "height"), ObjectAnimator.ofFloat(imgBtnExtend, "rotation", new float[]{180, 360}));
                }

            }
        });
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }
}
