/*
 * Renders a clock-in card from a ClockVo: a plan line, one inflated row per ClockItemVo in
 * llItems, an inspiration summary, and an empty-state layout that replaces the rows when there are
 * none. Each renderView call clears and rebuilds the rows through addItem, which styles a row by
 * its accomplished flag. The btnShape button opens ShapeSelectActivity.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home2.ClockItemVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ClockVo;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.shape.ShapeSelectActivity;

public class ClockInHolder extends BaseHolder {

    @BindView(R.id.txtViewPlan)
    TextView          txtViewPlan;
    @BindView(R.id.llItems)
    LinearLayout      llItems;
    @BindView(R.id.llSummary)
    LinearLayout      llSummary;
    @BindView(R.id.txtViewInspire)
    TextView          txtViewInspire;
    @BindView(R.id.llEmpty)
    LinearLayout      llEmpty;


    public ClockInHolder() {
        //empty
    }


    @Override
    public void init(View view) {
        super.init(view);
    }


    /**
     * The plan line's visibility depends on planType, not on the dates or planDesc that form its
     * text, so a ClockVo with an empty planType hides the line even when it has a description.
     */
    public void renderView(ClockVo clockVo) {
        txtViewPlan.setText(String.format("塑形目标：%s-%s %s", clockVo.getDateFrom(), clockVo.getDateTo(), clockVo.getPlanDesc
                ()));
        txtViewPlan.setVisibility(TextUtils.isEmpty(clockVo.getPlanType()) ? View.GONE : View.VISIBLE);

        // The rows are cleared first so that rendering the same holder again replaces the old rows
        // instead of stacking duplicates below them.
        llItems.removeAllViews();
        int len = clockVo.getClockItemList().size();
        // Only the final index gets isLast. With 3 items, rows 0 and 1 keep their divider and row
        // 2 hides it.
        for (int i = 0; i < len; i++) {
            addItem(clockVo.getClockItemList().get(i), i == len - 1);
        }

        // The summary needs at least one item and non-empty inspire text. The empty layout below
        // depends only on the item count, so with no items the summary is hidden and the empty
        // layout is shown.
        llSummary.setVisibility(clockVo.getClockItemList().size() == 0 || TextUtils.isEmpty(clockVo.getInspireText()) ? View.GONE : View.VISIBLE);
        txtViewInspire.setText(clockVo.getInspireText());

        llEmpty.setVisibility(clockVo.getClockItemList().size() == 0 ? View.VISIBLE : View.GONE);

    }


    /**
     * The row is inflated with attachToRoot false so it takes llItems' layout params, then it is
     * added explicitly. Accomplished items get the checked drawable and light gray #dedede text,
     * and open items get the unchecked drawable and dark #333333 text.
     */
    private void addItem(ClockItemVo clockItemVo, boolean isLast) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mView.getContext()).inflate(R.layout.home2_qinwen_clock_in_item, llItems, false);
        llItems.addView(rl);

        ImageView imgViewCheck = (ImageView) rl.findViewById(R.id.imgViewCheck);
        TextView txtViewContent = (TextView) rl.findViewById(R.id.txtViewContent);
        View vDivider = rl.findViewById(R.id.vDivider);

        imgViewCheck.setImageResource(clockItemVo.isAccomplished() ? R.drawable.mission_checkbox_true : R.drawable.mission_checkbox_false);
        txtViewContent.setText(clockItemVo.getItemDesc());
        txtViewContent.setTextColor(clockItemVo.isAccomplished() ? Color.parseColor("#dedede") : Color.parseColor("#333333"));
        vDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.btnShape)
    void shapeClick() {
        // The cast requires the holder's view to belong to an Activity context, or it throws
        // ClassCastException.
        IRouter.init((Activity) mView.getContext(), ShapeSelectActivity.class).navigate();

    }

}
