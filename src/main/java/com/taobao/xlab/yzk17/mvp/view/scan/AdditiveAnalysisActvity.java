/*
 * Shows one expandable entry for each additive passed in the launching intent. initView reads the
 * list and calls addItem for each one. addItem inflates a row, fills in its name and advice,
 * builds coloured description text, and wires a title click that expands or collapses the
 * description area. The open or closed state lives in the title view's tag and the measured
 * description height in the description view's tag, so each row keeps its own state without extra
 * fields.
 */
package com.taobao.xlab.yzk17.mvp.view.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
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
import com.taobao.xlab.yzk17.mvp.entity.scan.AdditiveVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;

import java.util.ArrayList;
import java.util.Random;

public class AdditiveAnalysisActvity extends BaseActivity {

    public static final String INTENT_BARCODE_ADDITIVES = "additives";

    // 名称随机着色用的颜色
    private static final int[] NAME_COLORS = new int[] {
            R.color.element_color0,
            R.color.element_color1,
            R.color.element_color2,
            R.color.element_color3,
            R.color.element_color4,
            R.color.element_color5,
            R.color.element_color6,
            R.color.element_color7,
            R.color.element_color8,
            R.color.element_color9
    };

    @BindView(R.id.llAdditive)
    LinearLayout llAdditive;

    @Override
    protected int getContentLayoutId() {
        return R.layout.scan_additive_analysis;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras holding this list; neither the bundle nor the
        // list is checked for null.
        ArrayList<AdditiveVo> additiveList = bundle.getParcelableArrayList(INTENT_BARCODE_ADDITIVES);
        int len = additiveList.size();
        for (int i = 0; i < len; i++) {
            addItem(additiveList.get(i));
        }
    }

    private void addItem(AdditiveVo vo) {
        // Inflated against llAdditive without attaching, so its layout params fit that parent; it
        // is then added explicitly.
        LinearLayout ll = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.scan_additive_analysis_item,
                llAdditive, false);
        llAdditive.addView(ll);

        final RelativeLayout rlTitle = (RelativeLayout)ll.findViewById(R.id.rlTitle);
        TextView txtViewName = (TextView)ll.findViewById(R.id.txtViewName);
        TextView txtViewAdvise = (TextView)ll.findViewById(R.id.txtViewAdvise);
        final ImageButton imgBtnExtend = (ImageButton)ll.findViewById(R.id.imgBtnExtend);
        final LinearLayout lldesc = (LinearLayout)ll.findViewById(R.id.llDesc);
        TextView txtViewDesc = (TextView)ll.findViewById(R.id.txtViewDesc);
        final TextView txtViewTypeDesc = (TextView)ll.findViewById(R.id.txtViewTypeDesc);

        txtViewName.setText(vo.getName());
        txtViewAdvise.setText(vo.getAdvise());

        // 内容添加颜色
        SpannableStringBuilder nameStr = new SpannableStringBuilder(vo.getName());
        // Only the name's characters get the random colour. With SPAN_EXCLUSIVE_EXCLUSIVE, the
        // space and description appended after the span's end stay uncoloured; for a four-letter
        // name the span covers 0 to 4.
        nameStr.setSpan(new ForegroundColorSpan(randomColor()), 0, vo.getName().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameStr.append(" " ).append(vo.getDesc());
        txtViewDesc.setText(nameStr);

        // The type line shows only when both the type name and the type description are non-empty;
        // otherwise it is hidden, not left blank.
        if (TextUtils.isEmpty(vo.getTypeName()) || TextUtils.isEmpty(vo.getTypeDesc())) {
            txtViewTypeDesc.setVisibility(View.GONE);
        } else {
            txtViewTypeDesc.setVisibility(View.VISIBLE);
            SpannableStringBuilder typeStr = new SpannableStringBuilder(vo.getTypeName());
            typeStr.setSpan(new ForegroundColorSpan(randomColor()), 0, vo.getTypeName().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            typeStr.append(" " ).append(vo.getTypeDesc());
            txtViewTypeDesc.setText(typeStr);
        }

        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle runs only when AntiClickUtil.check(R.id.rlTitle, 500) returns true,
                // and every row passes the same id.
                if (AntiClickUtil.check(R.id.rlTitle, 500)) {
                    int height = 0;
                    boolean collect = true;
                    // Once set, these tags hold a Boolean and an Integer, read back through
                    // String.valueOf. A missing title tag counts as closed, so the first click
                    // expands. A missing description tag means no height has been measured yet.
                    Object o2 = rlTitle.getTag();
                    Object o3 = lldesc.getTag();
                    if (o2 != null) {
                        collect = Boolean.parseBoolean(String.valueOf(o2));
                    }
                    if (o3 != null) {
                        height = Integer.parseInt(String.valueOf(o3));
                    }
                    if (collect) {
                        // 展开内容区域
                        lldesc.setVisibility(View.VISIBLE);
                        // Before the first collapse no height is known, so the first expand only
                        // shows the area and turns the arrow from 0 to 180 degrees. Trace: click 1
                        // expands without a height animation, click 2 measures a height of, say,
                        // 240 and shrinks it from 240 to 0, and click 3 grows it from 0 to 240.
                        if (height > 0) {
                            AnimationUtil.addAnimation(300, 0, null,
                                    AnimationUtil.createAnimator(lldesc, 0, height, "height"),
                                    ObjectAnimator.ofFloat(imgBtnExtend, "rotation", 0, 180));
                        } else {
                            AnimationUtil.addAnimation(300, 0, null,
                                    ObjectAnimator.ofFloat(imgBtnExtend, "rotation", 0, 180));
                        }
                        rlTitle.setTag(false);
                    } else {
                        // 收起内容区域
                        if (height == 0) {
                            // The height is measured while the area is still shown and is cached
                            // in its tag, because once the collapse ends the view is GONE.
                            height = lldesc.getHeight();
                            lldesc.setTag(height);
                        }
                        rlTitle.setTag(true);
                        // The area becomes GONE only when the shrink animation ends, so it stays
                        // laid out while its height runs down to 0. The arrow turns from 180 to
                        // 360, back to its starting look.
                        AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lldesc.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }, AnimationUtil.createAnimator(lldesc, height, 0, "height"),
                                ObjectAnimator.ofFloat(imgBtnExtend, "rotation", 180, 360));
                    }
                }
            }
        });
    }

    private int randomColor() {
        // A fresh Random on each call picks an index from 0 to 9, matching the ten entries of
        // NAME_COLORS; adding a colour there also needs this bound changed.
        return getResources().getColor(NAME_COLORS[new Random().nextInt(10)]);
    }

    @OnClick(R.id.llBack)
    void backClick() {
        // 返回
        finish();
    }
}
