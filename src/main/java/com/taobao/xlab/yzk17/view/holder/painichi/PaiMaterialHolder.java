/*
 * Renders one selectable food-material row and its expandable portion picker from a JSON object,
 * and reports user choices through OnMaterialListener. fill copies the row's scalar fields, calls
 * renderWeightTip to paint the texts, images and default size, then wires click handlers for the
 * header, arrow, size rows and tip buttons. The header toggles isSelect and expands or collapses
 * llWeight, while the size rows store weight and collapse the panel by clicking the arrow. The
 * listener must be set before fill for the isOn branch to report its selection. closeWeight and
 * hide let the owner collapse the panel or the whole row from outside.
 */
package com.taobao.xlab.yzk17.view.holder.painichi;

import android.content.Context;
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
import com.jakewharton.rxbinding2.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * @Description: 拍食物选择材料holder
 */
public class PaiMaterialHolder extends BaseHolder {
    private static final String TAG = "PaiMaterialHolder";

    /**
     * 材料id
     */
    private int id;

    /**
     * 热量
     */
    private int kcal = 0;

    /**
     * 热量单位
     */
    private String unit = "";

    /**
     * 材料名
     */
    private String material = "";

    /**
     * 营养
     */
    private String nutrition = "";

    /**
     * 是否选中 0未选中 1选中
     */
    private int isSelect = 0;

    /**
     * 分量
     */
    private int weight = 0;

    /**
     * All view fields below are package-private so that ButterKnife.bind in the constructor can
     * assign them; any of them used before binding is null.
     */
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.ib_select)
    ImageButton ibSelect;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_nutrition)
    TextView tvNutrition;

    @BindView(R.id.v_divider)
    View v_divider;

    @BindView(R.id.ll_weight)
    LinearLayout llWeight;

    @BindView(R.id.ib_arrow)
    ImageButton ibArrow;

    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.ib_check_little)
    ImageButton ibCheckLittle;

    @BindView(R.id.ib_check_medium)
    ImageButton ibCheckMedium;

    @BindView(R.id.ib_check_large)
    ImageButton ibCheckLarge;

    @BindView(R.id.ib_tip_little)
    ImageButton ibTipLittle;

    @BindView(R.id.tv_tip_little)
    TextView tvTipLittle;

    @BindView(R.id.ib_tip_medium)
    ImageButton ibTipMedium;

    @BindView(R.id.tv_tip_medium)
    TextView tvTipMedium;

    @BindView(R.id.ib_tip_large)
    ImageButton ibTipLarge;

    @BindView(R.id.tv_tip_large)
    TextView tvTipLarge;

    @BindView(R.id.tv_text_little)
    TextView tvTextLittle;

    @BindView(R.id.tv_text_medium)
    TextView tvTextMedium;

    @BindView(R.id.tv_text_large)
    TextView tvTextLarge;

    @BindView(R.id.iv_weight_small)
    ImageView ivWeightSmall;

    @BindView(R.id.iv_weight_medium)
    ImageView ivWeightMedium;

    @BindView(R.id.iv_weight_large)
    ImageView ivWeightLarge;

    @BindView(R.id.rl_little)
    RelativeLayout rlLittle;

    @BindView(R.id.rl_medium)
    RelativeLayout rlMedium;

    @BindView(R.id.rl_large)
    RelativeLayout rlLarge;

    /**
     * listener
     */
    private OnMaterialListener mOnMaterialListener;

    /**
     * 材料选择监听
     */
    public interface OnMaterialListener {
        /**
         * Called with true when the header selects the row or when fill restores it with isOn, and
         * with false as soon as a collapse starts on deselect, before its animation ends.
         */
        void onSelect(int id, boolean selected);
        /**
         * Called after a size row is tapped, with weight 1 for small, 2 for medium or 3 for large.
         */
        void onWeight(int id, int weight);
        /**
         * Receives the index given to fill whenever the portion panel opens, either on select or
         * on an arrow expand, so the owner can, for example, call closeWeight on other rows.
         */
        void onExtend(int index);
    }

    /**
     * ButterKnife.bind must run after view is stored, since every click handler and
     * renderWeightTip reach the row through the bound fields.
     */
    public PaiMaterialHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static PaiMaterialHolder newInstance(View view) {
        return new PaiMaterialHolder(view);
    }

    /**
     * Missing JSON keys read as 0 or "" through optInt and optString, so an empty object yields a
     * blank row with weight 1. Each call adds fresh handlers to the same views, and all of them
     * capture auctionObj and index.
     */
    public void fill(final JSONObject auctionObj, final int index, boolean isOn) {
        final Context context = view.getContext();
        this.kcal = auctionObj.optInt("kcal");
        this.unit = auctionObj.optString("unit");
        this.material = auctionObj.optString("material");
        this.nutrition = auctionObj.optString("nutrition");
        this.id = auctionObj.optInt("id");

        // Runs before any listener exists, so the row shows its texts and default size even if it
        // is never tapped.
        renderWeightTip(auctionObj);

        // throttleFirst drops header taps within 300 ms of one that passed, so a double tap cannot
        // flip isSelect twice while the 200 ms height animation is still running.
        RxView.clicks(rlHead).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Object o) {
                tvWeight.setVisibility(View.VISIBLE);

                // Flips 0 to 1 and 1 to 0; it relies on isSelect holding only those two values.
                isSelect = 1 - isSelect;
                if (isSelect == 1) {
                    // Re-rendering on select resets weight and the size text to the JSON default,
                    // so a size picked earlier is not kept across a deselect.
                    renderWeightTip(auctionObj);

                    ibSelect.setImageResource(R.drawable.camera_checkbox_yellow_ture);
                    ibArrow.setVisibility(View.VISIBLE);
                    tvNutrition.setTextColor(context.getResources().getColor(R.color.commonText));

                    llWeight.setVisibility(View.VISIBLE);
                    // Grows llWeight from 0 to 144 dp in 200 ms; the same 144 dp figure is used by
                    // every collapse in this class and must match the panel's content height.
                    AnimateUtil.addHeightAnimate(llWeight, 0, CommonUtil.dip2px(context, 144), 200, null);
                    ibArrow.setImageResource(R.drawable.icon_up_gray_btn);

                    if (mOnMaterialListener != null) {
                        mOnMaterialListener.onSelect(id, true);
                        mOnMaterialListener.onExtend(index);
                    }
                } else {
                    // All reset work waits for the collapse to end, so the panel stays visible
                    // while it shrinks.
                    AnimateUtil.addHeightAnimate(llWeight, CommonUtil.dip2px(context, 144), 0, 200, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // renderWeightTip sets weight and a check mark for the default size;
                            // the three lines after it then clear every check mark and tvWeight,
                            // so only the weight field keeps the default.
                            renderWeightTip(auctionObj);

                            llWeight.setVisibility(View.GONE);
                            ibSelect.setImageResource(R.drawable.camera_checkbox_yellow_false);
                            ibArrow.setVisibility(View.VISIBLE);

                            ibCheckLittle.setImageResource(0);
                            ibCheckMedium.setImageResource(0);
                            ibCheckLarge.setImageResource(0);

                            tvWeight.setText("");
                            tvWeight.setVisibility(View.GONE);
                            ibArrow.setImageResource(R.drawable.icon_more_gray_btn);
                            ibArrow.setVisibility(View.GONE);
                            tvNutrition.setTextColor(Color.parseColor("#dedede"));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    // Runs right after the animation is started, not when it ends.
                    if (mOnMaterialListener != null) {
                        mOnMaterialListener.onSelect(id, false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // Restores a row that the owner already holds as selected: the texts and colours match a
        // selected row, but llWeight is left as it is and the arrow shows the collapsed icon.
        if (isOn) {
            // 选中
            this.isSelect = 1;
            tvWeight.setVisibility(View.VISIBLE);
            renderWeightTip(auctionObj);
            ibSelect.setImageResource(R.drawable.camera_checkbox_yellow_ture);
            ibArrow.setVisibility(View.VISIBLE);
            tvNutrition.setTextColor(context.getResources().getColor(R.color.commonText));
            ibArrow.setImageResource(R.drawable.icon_more_gray_btn);
            if (mOnMaterialListener != null) {
                mOnMaterialListener.onSelect(id, true);
            }
        }

        // Also reached through performClick from tvWeight and the size rows, so those calls go
        // through the same 300 ms throttle and can be dropped after a recent tap.
        RxView.clicks(ibArrow).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Object o) {
                // The panel state is read from llWeight's visibility, so an expand that is still
                // animating counts as open.
                if (llWeight.getVisibility() == View.GONE) {
                    // 展开分量选择
                    ibArrow.setImageResource(R.drawable.icon_up_gray_btn);
                    llWeight.setVisibility(View.VISIBLE);
                    AnimateUtil.addHeightAnimate(llWeight, 0, CommonUtil.dip2px(context, 144), 200, null);
                    if (mOnMaterialListener != null) {
                        mOnMaterialListener.onExtend(index);
                    }
                } else {
                    // 收起分量选择
                    AnimateUtil.addHeightAnimate(llWeight, CommonUtil.dip2px(context, 144), 0, 200, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            llWeight.setVisibility(View.GONE);
                            ibArrow.setImageResource(R.drawable.icon_more_gray_btn);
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

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        tvWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the size text acts exactly like tapping the arrow.
                ibArrow.performClick();
            }
        });

        rlLittle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: weight and the check marks are set first, then the panel is
                // toggled, then onWeight reports the new value.
                weight = 1;
                tvWeight.setText(auctionObj.optString("smallShortName"));
                ibCheckLittle.setImageResource(R.drawable.cameracook_check);
                ibCheckMedium.setImageResource(0);
                ibCheckLarge.setImageResource(0);

                // Collapses the open panel; if the panel were gone, this same click would expand
                // it instead.
                ibArrow.performClick();
                if (mOnMaterialListener != null) {
                    mOnMaterialListener.onWeight(id, weight);
                }
            }
        });
        rlMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weight = 2;
                tvWeight.setText(auctionObj.optString("mediumShortName"));
                ibCheckLittle.setImageResource(0);
                ibCheckMedium.setImageResource(R.drawable.cameracook_check);
                ibCheckLarge.setImageResource(0);

                ibArrow.performClick();
                if (mOnMaterialListener != null) {
                    mOnMaterialListener.onWeight(id, weight);
                }
            }
        });
        rlLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weight = 3;
                tvWeight.setText(auctionObj.optString("largeShortName"));
                ibCheckLittle.setImageResource(0);
                ibCheckMedium.setImageResource(0);
                ibCheckLarge.setImageResource(R.drawable.cameracook_check);

                ibArrow.performClick();
                if (mOnMaterialListener != null) {
                    mOnMaterialListener.onWeight(id, weight);
                }
            }
        });

        ibTipLittle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tip starts as an icon; tapping it swaps the icon for the text, and the next
                // renderWeightTip hides the text again.
                ibTipLittle.setVisibility(View.GONE);
                tvTipLittle.setVisibility(View.VISIBLE);
            }
        });
        ibTipMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ibTipMedium.setVisibility(View.GONE);
                tvTipMedium.setVisibility(View.VISIBLE);
            }
        });
        ibTipLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ibTipLarge.setVisibility(View.GONE);
                tvTipLarge.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each size string is split on ':'; segment 0 is used for the tip and for the default match,
     * and segment 2 is the tip label. For example, "100:x:bowl" gives the tip "bowl(100)".
     */
    private void renderWeightTip(JSONObject auctionObj) {
        String smallWeight = auctionObj.optString("smallWeight");
        String mediumWeight = auctionObj.optString("mediumWeight");
        String largeWeight = auctionObj.optString("largeWeight");
        String defaultWeight = auctionObj.optString("defaultWeight");
        String smallShortName = auctionObj.optString("smallShortName");
        String mediumShortName = auctionObj.optString("mediumShortName");
        String largeShortName = auctionObj.optString("largeShortName");
        String smallPicUrl = auctionObj.optString("smallPicUrl");
        String mediumPicUrl = auctionObj.optString("mediumPicUrl");
        String largePicUrl = auctionObj.optString("largePicUrl");
        // split always returns at least one element, so index 0 below is safe even for "", but
        // segments 1 and 2 exist only when two colons are present.
        String[] smalls = smallWeight.split(":");
        String[] mediums = mediumWeight.split(":");
        String[] larges = largeWeight.split(":");

        tvName.setText(material);
        // The calorie part is dropped when kcal is 0 or less. For example, kcal 120, unit "kcal"
        // and nutrition "fat" give "120kcal   fat", while kcal 0 gives "   fat".
        tvNutrition.setText((kcal > 0 ? kcal + unit : "") + "   " + nutrition);

        tvTipLittle.setVisibility(View.GONE);
        // A tip is shown only when segment 0 is non-empty and there are at least three segments;
        // otherwise its icon is hidden.
        if (StringUtils.isEmpty(smalls[0]) || smalls.length < 3) {
            ibTipLittle.setVisibility(View.GONE);
        } else {
            tvTipLittle.setText(smalls[2] + "(" + smalls[0] + ")");
            ibTipLittle.setVisibility(View.VISIBLE);
        }

        tvTipMedium.setVisibility(View.GONE);
        if (StringUtils.isEmpty(mediums[0]) || mediums.length < 3) {
            ibTipMedium.setVisibility(View.GONE);
        } else {
            tvTipMedium.setText(mediums[2] + "(" + mediums[0] + ")");
            ibTipMedium.setVisibility(View.VISIBLE);
        }

        tvTipLarge.setVisibility(View.GONE);
        if (StringUtils.isEmpty(larges[0]) || larges.length < 3) {
            ibTipLarge.setVisibility(View.GONE);
        } else {
            tvTipLarge.setText(larges[2] + "(" + larges[0] + ")");
            ibTipLarge.setVisibility(View.VISIBLE);
        }

        tvTextLittle.setText(smallShortName);
        tvTextMedium.setText(mediumShortName);
        tvTextLarge.setText(largeShortName);

        // Images are loaded with the application context rather than the row's context.
        Glide.with(YzkApplication.context).load(smallPicUrl).into(ivWeightSmall);
        Glide.with(YzkApplication.context).load(mediumPicUrl).into(ivWeightMedium);
        Glide.with(YzkApplication.context).load(largePicUrl).into(ivWeightLarge);

        // The default is chosen by comparing defaultWeight with segment 0 of the medium string,
        // then the large string, and falls back to small. For example, defaultWeight "200" with
        // mediumWeight "200:…" selects 2, and an empty or unmatched default selects 1.
        if (defaultWeight.equals(mediums[0])) {
            weight = 2;
            tvWeight.setText(mediumShortName);
            // Only the chosen check is set here; the other two keep whatever image they already
            // had.
            ibCheckMedium.setImageResource(R.drawable.cameracook_check);
        } else if (defaultWeight.equals(larges[0])) {
            weight = 3;
            tvWeight.setText(largeShortName);
            ibCheckLarge.setImageResource(R.drawable.cameracook_check);
        } else {
            weight = 1;
            tvWeight.setText(smallShortName);
            ibCheckLittle.setImageResource(R.drawable.cameracook_check);
        }

    }

    /**
     * 设置分割线显隐
     * @param visibility
     */
    public void setDividerVisibility(int visibility) {
        v_divider.setVisibility(visibility);
    }

    /**
     * 关闭分量选择
     */
    public void closeWeight() {
        // A panel that is gone or still invisible is left untouched, and no listener is notified
        // of this collapse.
        if (llWeight.getVisibility() == View.VISIBLE) {
            AnimateUtil.addHeightAnimate(llWeight, CommonUtil.dip2px(view.getContext(), 144), 0, 200, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    llWeight.setVisibility(View.GONE);
                    ibArrow.setImageResource(R.drawable.icon_more_gray_btn);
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
     * 设置listener
     * @param onMaterialListener
     */
    public void setOnMaterialListener(OnMaterialListener onMaterialListener) {
        this.mOnMaterialListener = onMaterialListener;
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Shrinks the whole row from 50 dp to 0 over 1000 ms, so it assumes the row is about 50 dp
        // tall when called.
        AnimateUtil.addHeightBounseAnimate(view, CommonUtil.dip2px(view.getContext(), 50), 0, 1000, null);
    }

}
