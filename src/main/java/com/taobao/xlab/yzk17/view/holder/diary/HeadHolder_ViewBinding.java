/*
 * Connects a HeadHolder to the views of its header layout. The constructor finds each bound view
 * in source by id, checks it against the field's type and stores it in the holder's field; unbind
 * sets the same fields back to null. HeadHolder's constructor calls ButterKnife.bind, which
 * creates this binding, so every field that fill uses is set before fill runs.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.diary.DiaryKindBox;

/**
 * T lets a binding for a subclass of HeadHolder reuse these assignments. unbind is marked
 * CallSuper, so an overriding unbind must call this one.
 */
public class HeadHolder_ViewBinding<T extends HeadHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HeadHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, with the field named in
        // the message. A layout change that drops one of these views therefore fails when the
        // holder is built, not later in fill.
        target.llSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'llSummary'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.cbfEnergy = Utils.findRequiredViewAsType(source, R.id.cbf_energy, "field 'cbfEnergy'", CardBoldFont.class);
        target.cbfEnergyAve = Utils.findRequiredViewAsType(source, R.id.cbf_energy_ave, "field 'cbfEnergyAve'", CardBoldFont.class);
        target.cbfKcal = Utils.findRequiredViewAsType(source, R.id.cbf_kcal, "field 'cbfKcal'", CardBoldFont.class);
        target.cbfKcalAve = Utils.findRequiredViewAsType(source, R.id.cbf_kcal_ave, "field 'cbfKcalAve'", CardBoldFont.class);
        target.tvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'tvWhole'", TextView.class);
        target.ibKind = Utils.findRequiredViewAsType(source, R.id.ib_kind, "field 'ibKind'", ImageButton.class);
        target.dkbKind = Utils.findRequiredViewAsType(source, R.id.dkb_kind, "field 'dkbKind'", DiaryKindBox.class);
        target.llEnergyLine = Utils.findRequiredViewAsType(source, R.id.ll_energy_line, "field 'llEnergyLine'", LinearLayout.class);
        target.tvEnergyAve = Utils.findRequiredViewAsType(source, R.id.tv_energy_ave, "field 'tvEnergyAve'", TextView.class);
        target.tvEnergyDot = Utils.findRequiredViewAsType(source, R.id.tv_energy_dot, "field 'tvEnergyDot'", TextView.class);
        target.llKcalLine = Utils.findRequiredViewAsType(source, R.id.ll_kcal_line, "field 'llKcalLine'", LinearLayout.class);
        target.tvKcalAve = Utils.findRequiredViewAsType(source, R.id.tv_kcal_ave, "field 'tvKcalAve'", TextView.class);
        target.tvKcalDot = Utils.findRequiredViewAsType(source, R.id.tv_kcal_dot, "field 'tvKcalDot'", TextView.class);
        target.rlKind = Utils.findRequiredViewAsType(source, R.id.rl_kind, "field 'rlKind'", RelativeLayout.class);
        target.tvTrend = Utils.findRequiredViewAsType(source, R.id.tvTrend, "field 'tvTrend'", TextView.class);
        target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The two dotted lines are plain Views, so they are found without a type check.
        target.vKcalDotted = Utils.findRequiredView(source, R.id.v_kcal_dotted, "field 'vKcalDotted'");
        target.vEnergyDotted = Utils.findRequiredView(source, R.id.v_energy_dotted, "field 'vEnergyDotted'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check makes a repeated unbind throw rather than silently succeed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llSummary = null;
        target.tvTitle = null;
        target.cbfEnergy = null;
        target.cbfEnergyAve = null;
        target.cbfKcal = null;
        target.cbfKcalAve = null;
        target.tvWhole = null;
        target.ibKind = null;
        target.dkbKind = null;
        target.llEnergyLine = null;
        target.tvEnergyAve = null;
        target.tvEnergyDot = null;
        target.llKcalLine = null;
        target.tvKcalAve = null;
        target.tvKcalDot = null;
        target.rlKind = null;
        target.tvTrend = null;
        target.tvKind = null;
        target.llContent = null;
        target.vKcalDotted = null;
        target.vEnergyDotted = null;

        // Clearing target last marks this binding as released for the check above.
        this.target = null;
    }
}
