/*
 * Connects DiaryHolder's view fields to the views inside its item layout and releases them again.
 * The constructor lets the base binding handle the inherited fields first, then assigns each field
 * from source by resource id. unbind() runs the base unbind and then sets every field to null, so
 * the holder no longer references its views.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.IconFont;

public class DiaryHolder_ViewBinding<T extends DiaryHolder> extends BaseHolder_ViewBinding<T> {
    @UiThread
    public DiaryHolder_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails with an exception naming the quoted field description if the id is
        // missing from source or the view is not of the given class, so a layout mismatch shows up
        // at bind time rather than as a null later.
        target.tvWhole = Utils.findRequiredViewAsType(source, R.id.tv_whole, "field 'tvWhole'", TextView.class);
        target.ivWhole = Utils.findRequiredViewAsType(source, R.id.iv_whole, "field 'ivWhole'", ImageView.class);
        target.csfKcal = Utils.findRequiredViewAsType(source, R.id.csf_kcal, "field 'csfKcal'", CardSilkFont.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
        target.ifRadish = Utils.findRequiredViewAsType(source, R.id.if_radish, "field 'ifRadish'", IconFont.class);
        target.ifRice = Utils.findRequiredViewAsType(source, R.id.if_rice, "field 'ifRice'", IconFont.class);
        target.ifMeat = Utils.findRequiredViewAsType(source, R.id.if_meat, "field 'ifMeat'", IconFont.class);
        target.ifMilk = Utils.findRequiredViewAsType(source, R.id.if_milk, "field 'ifMilk'", IconFont.class);
        target.ifFruit = Utils.findRequiredViewAsType(source, R.id.if_fruit, "field 'ifFruit'", IconFont.class);
        target.llExpend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", LinearLayout.class);
        target.cbfKcalExpend = Utils.findRequiredViewAsType(source, R.id.cbf_kcal_expend, "field 'cbfKcalExpend'", CardBoldFont.class);
        target.cbfTarget = Utils.findRequiredViewAsType(source, R.id.cbf_target, "field 'cbfTarget'", CardBoldFont.class);
        target.cbfAdd = Utils.findRequiredViewAsType(source, R.id.cbf_add, "field 'cbfAdd'", CardBoldFont.class);
        target.imgBtnCamera = Utils.findRequiredViewAsType(source, R.id.imgBtnCamera, "field 'imgBtnCamera'", ImageButton.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
        target.rlStar = Utils.findRequiredViewAsType(source, R.id.rlStar, "field 'rlStar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind(), so the fields below are cleared on
        // this same instance whatever the base unbind does to this.target.
        T target = this.target;

        super.unbind();

        // Clearing must cover exactly the fields bound in the constructor; a field added there
        // needs a matching line here.
        target.tvWhole = null;
        target.ivWhole = null;
        target.csfKcal = null;
        target.ivStar = null;
        target.ifRadish = null;
        target.ifRice = null;
        target.ifMeat = null;
        target.ifMilk = null;
        target.ifFruit = null;
        target.llExpend = null;
        target.cbfKcalExpend = null;
        target.cbfTarget = null;
        target.cbfAdd = null;
        target.imgBtnCamera = null;
        target.llData = null;
        target.rlStar = null;
    }
}
