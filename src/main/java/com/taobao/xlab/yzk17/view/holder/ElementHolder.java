/*
 * Shows one element entry from a string map in a bound row with a name, advice text and a
 * collapsible description block. The constructor keeps the given view in the base class's view
 * field and binds the annotated views against it. fill(map) sets the texts, builds descriptions
 * with a colored prefix, records the description heights after layout, and wires clicks. Tapping
 * the header, the name or the advice text toggles the description block.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;

import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class ElementHolder extends BaseHolder {

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_name)
    TextView nameView;
    @BindView(R.id.tv_advise)
    TextView adviseView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_typeDesc)
    TextView tvTypeDesc;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;

    /**
     * randomColor() picks an index with nextInt(10), so this array must keep at least ten entries.
     */
    private static final int[] element_colors = {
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

    public ElementHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static ElementHolder newInstance(View view) {
        return new ElementHolder(view);
    }

    /**
     * The expected keys are name, desc, typeName, typeDesc and advise. A missing key gives null,
     * which setText shows as empty text.
     */
    public void fill(final Map<String, String> elementMap) {

        final String name = elementMap.get("name");
        final String desc = elementMap.get("desc");
        final String typeName = elementMap.get("typeName");
        final String typeDesc = elementMap.get("typeDesc");
        final String advise = elementMap.get("advise");

        nameView.setText(name);
        adviseView.setText(advise);

        if (!StringUtils.isEmpty(desc)) {
            // For example, name "Iron" and desc "helps blood" give "Iron helps blood", with only
            // "Iron" colored. SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended text from taking the
            // color.
            SpannableStringBuilder tv_desc_builder = new SpannableStringBuilder(name);//先设置前面的、也就是着色的名称
            ForegroundColorSpan span = new ForegroundColorSpan(randomColor());
            tv_desc_builder.setSpan(span, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_desc_builder.append(" ").append(desc);//再在末尾追加一下能正常显示的字符串
            tvDesc.setText(tv_desc_builder);
        }

        // The read is deferred with post so that getHeight runs after the view is laid out with
        // its new text. Read right away, it could still return 0 or the old height. The height is
        // kept in the view's tag.
        tvDesc.post(new Runnable() {
            @Override
            public void run() {
                tvDesc.setTag(tvDesc.getHeight());
            }
        });

        if (!StringUtils.isEmpty(desc)) {
            SpannableStringBuilder tv_type_builder = new SpannableStringBuilder(typeName);//先设置前面的、也就是着色的类型名
            ForegroundColorSpan span = new ForegroundColorSpan(randomColor());
            tv_type_builder.setSpan(span, 0, typeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_type_builder.append(" ").append(typeDesc);//再在末尾追加一下能正常显示的字符串
            tvTypeDesc.setText(tv_type_builder);
        }

        tvTypeDesc.post(new Runnable() {
            @Override
            public void run() {
                tvTypeDesc.setTag(tvTypeDesc.getHeight());
            }
        });

        // Toggles between VISIBLE and GONE. GONE takes the block out of the layout, so the row
        // shrinks and grows instead of leaving a blank gap.
        adviseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llDesc.getVisibility() == View.GONE) {
                    llDesc.setVisibility(View.VISIBLE);
                } else {
                    llDesc.setVisibility(View.GONE);
                }
            }
        });

        // The name and the header both forward to the advice view's click, so all three share one
        // toggle.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adviseView.performClick();
            }
        });

        rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adviseView.performClick();
            }
        });

    }


    /**
     * Each call makes a new Random and picks evenly among the ten colors, so the same entry may
     * get different colors each time it is filled.
     */
    private int randomColor() {
        return view.getContext().getResources().getColor(element_colors[new Random().nextInt(10)]);
    }

}
