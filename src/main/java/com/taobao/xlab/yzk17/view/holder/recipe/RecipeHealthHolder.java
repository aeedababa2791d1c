/*
 * Renders one nutrient row with a title, an effect line and a collapsible detail text. The open or
 * closed state is kept on the Nutrient, so a holder that is filled again restores it. fill writes
 * the views and installs an arrow listener that toggles that flag and animates the detail height.
 * On collapse, the measured height is cached in the detail view's tag and becomes the target
 * height of the next expand. renderFirst pulls the header up, and setDividerVisibility lets the
 * container hide the divider.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.Nutrient;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.apache.commons.lang3.StringUtils;

public class RecipeHealthHolder extends BaseHolder {


    private static final String TAG = "RecipeHealthHolder";
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.tv_func)
    TextView tvFunc;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ib_arrow)
    ImageButton ibArrow;

    @BindView(R.id.v_divider)
    View vDivider;

    public RecipeHealthHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }


    public static RecipeHealthHolder newInstance(View view) {
        return new RecipeHealthHolder(view);
    }

    /**
     * nut.getNutrient() must be non-null, because its length is used below to cut the same name
     * off the front of the details.
     */
    public void fill(final Nutrient nut) {
        String nutrient = nut.getNutrient();
        String eng = nut.getEnglish();
        String func = nut.getEffect();//作用
        tvTitle.setText(nutrient);
        tvFunc.setText(func);
        ibArrow.setImageResource(nut.isShow() ? R.drawable.btn_arrow_up : R.drawable.btn_arrow_down);
        SpannableStringBuilder tv_element_content_builder = new SpannableStringBuilder(nutrient + " " + eng);
        // The color is a hex string without '#', for example "ff8800" becomes "#ff8800", and an
        // empty or null value falls back to 333333; a malformed value makes parseColor throw. The
        // span covers only the name and English name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the text
        // appended after it from taking the color.
        tv_element_content_builder.setSpan(new ForegroundColorSpan(Color.parseColor("#" + (StringUtils.isEmpty(nut.getColor()) ? "333333" : nut.getColor()))), 0, tv_element_content_builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 描述，过滤前面的营养素名称
        tv_element_content_builder.append(" ").append(StringUtils.substring(nut.getDetails(), nutrient.length()));
        // For example, with name "Iron" and details "Iron helps…", the first 4 characters are
        // dropped; the substring is empty if the details are shorter than the name.
        tvContent.setText(tv_element_content_builder);
        // Initial visibility follows the stored flag, so a row refilled later reopens the way the
        // user left it.
        tvContent.setVisibility(nut.isShow() ? View.VISIBLE : View.GONE);
        ibArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On expand the text is shown at once, and the height animation runs only if an
                // earlier collapse cached a height; otherwise it just appears at its laid-out
                // size.
                if (!nut.isShow()) {
                    tvContent.setVisibility(View.VISIBLE);
                    ibArrow.setImageResource(R.drawable.btn_arrow_up);
                    nut.setShow(true);
                    if (tvContent.getTag() != null) {
                        // The tag holds the Integer stored by the collapse branch, read back
                        // through toString.
                        AnimateUtil.addHeightAnimate(tvContent, 0, Integer.parseInt(tvContent.getTag().toString()), 300, null);
                    }
                } else {
                    ibArrow.setImageResource(R.drawable.btn_arrow_down);
                    nut.setShow(false);
                    // A height of 0 means the text was never laid out, so there is nothing to
                    // animate and it is hidden directly; otherwise the height is saved for the
                    // next expand.
                    int height = tvContent.getHeight();
                    if (height > 0) {
                        tvContent.setTag(height);
                        AnimateUtil.addHeightAnimate(tvContent, height, 0, 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Hiding waits for the end of the animation so the shrink stays
                                // visible.
                                tvContent.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                    }else
                        tvContent.setVisibility(View.GONE);
                }
            }
        });

    }

    public void setDividerVisibility(int visibility) {
        this.vDivider.setVisibility(visibility);
    }

    /**
     * A -21dp top margin pulls the header up. requestLayout applies the changed params. The change
     * stays on the view, so a reused holder keeps it.
     */
    public void renderFirst() {
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        rl.topMargin = CommonUtil.dip2px(YzkApplication.context, -21);
        rlHead.requestLayout();
    }
}
