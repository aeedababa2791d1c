/*
 * Holds one card of a step line: its number, its text, and a line running toward the next card.
 * setLast hides that line and resumeLast shows it again. fill changes only the two texts, so the
 * line keeps whatever state the card last had.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.view.View;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

/**
 * One numbered line of a recipe step; the line joining it to the next is hidden on the last one.
 */
public class RecipeStepItemHolder extends BaseHolder {

    private TextView tvNum;
    private TextView tvStep;
    private View vLine;

    public RecipeStepItemHolder(View view) {
        this.view = view;
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvStep = (TextView) view.findViewById(R.id.tv_step);
        vLine = view.findViewById(R.id.v_line);
    }

    public static RecipeStepItemHolder newInstance(View view) {
        return new RecipeStepItemHolder(view);
    }

    /**
     * position is shown as given; RecipeStepHolder passes 1-based numbers.
     */
    public void fill(int position, String step) {
        tvNum.setText(String.valueOf(position));
        tvStep.setText(step);
    }

    public void setLast() {
        vLine.setVisibility(View.GONE);
    }

    /** A reused card may have been the last one before. */
    public void resumeLast() {
        vLine.setVisibility(View.VISIBLE);
    }
}
