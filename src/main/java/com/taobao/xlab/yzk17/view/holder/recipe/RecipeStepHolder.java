/*
 * Holds the number and text views of one recipe step row, bound by ButterKnife on construction;
 * fill writes one step into them.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

public class RecipeStepHolder extends BaseHolder {

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_step)
    TextView tvStep;

    public RecipeStepHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static RecipeStepHolder newInstance(View view) {
        return new RecipeStepHolder(view);
    }

    /**
     * position is shown exactly as given plus a dot, for example 3 shows "3.", so the caller
     * decides whether numbering starts at 0 or 1.
     */
    public void fill(int position, String step) {
        tvNum.setText(position + ".");
        tvStep.setText(step);
    }
}
