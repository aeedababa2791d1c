/*
 * Binds one recipe step: its title, and its lines as numbered cards in a RecipeStepItemBox. fill
 * first hides all cards, then asks the box for the holder at each index. It fills each holder with
 * a 1-based number and the line, and marks the final one as last so that its connecting line is
 * hidden.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.view.View;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.foodgod.RecipeStepItemBox;

import java.util.List;
import java.util.Map;

/**
 * One recipe step: its title and the numbered lines of the step.
 */
public class RecipeStepHolder extends BaseHolder {

    private TextView tvTitle;
    private RecipeStepItemBox rsibItems;
    private View vDivider;

    public RecipeStepHolder(View view) {
        this.view = view;
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        rsibItems = (RecipeStepItemBox) view.findViewById(R.id.rsib_items);
        vDivider = view.findViewById(R.id.v_divider);
    }

    public static RecipeStepHolder newInstance(View view) {
        return new RecipeStepHolder(view);
    }

    /**
     * step holds "title" (String) and "step" (List of String), one line per item.
     */
    @SuppressWarnings("unchecked")
    public void fill(Map<String, Object> step) {
        // String.valueOf shows "null" when the title is missing.
        tvTitle.setText(String.valueOf(step.get("title")));
        // Unchecked cast from the map. A missing step entry gives null, and the size call below
        // then throws.
        List<String> lines = (List<String>) step.get("step");
        rsibItems.hideAllCards();
        // With three lines the cards read 1, 2 and 3, and only the third is marked last.
        for (int i = 0; i < lines.size(); i++) {
            RecipeStepItemHolder holder = rsibItems.getCardHolder(i);
            holder.fill(i + 1, lines.get(i));
            if (i == lines.size() - 1) {
                holder.setLast();
            }
        }
    }

    public void setDividerVisilibity(int visibility) {
        vDivider.setVisibility(visibility);
    }
}
