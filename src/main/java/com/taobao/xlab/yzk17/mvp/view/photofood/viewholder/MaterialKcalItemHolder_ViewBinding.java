/*
 * Connects the seventeen views of a MaterialKcalItemHolder to a row view and releases them on
 * unbind. The constructor fills each field once. unbind sets the same seventeen fields to null and
 * drops the target, so any later use of those fields in the holder sees null.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;

public class MaterialKcalItemHolder_ViewBinding<T extends MaterialKcalItemHolder> implements Unbinder {
    /**
     * The holder whose fields are set; it becomes null once unbind has run.
     */
    protected T target;

    /**
     * Runs on the UI thread. Each lookup throws, naming the field, if the id is missing from
     * source or the view has another type, so a layout that drops any of these ids fails here at
     * construction.
     */
    @UiThread
    public MaterialKcalItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imgBtnSelect = Utils.findRequiredViewAsType(source, R.id.imgBtnSelect, "field 'imgBtnSelect'", ImageButton.class);
        target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
        target.txtViewWeight = Utils.findRequiredViewAsType(source, R.id.txtViewWeight, "field 'txtViewWeight'", TextView.class);
        target.imgBtnDown = Utils.findRequiredViewAsType(source, R.id.imgBtnDown, "field 'imgBtnDown'", ImageButton.class);
        target.txtViewNutrition = Utils.findRequiredViewAsType(source, R.id.txtViewNutrition, "field 'txtViewNutrition'", TextView.class);
        target.scaleRulerView = Utils.findRequiredViewAsType(source, R.id.scaleRulerView, "field 'scaleRulerView'", ScaleRulerView.class);
        target.txtViewValue = Utils.findRequiredViewAsType(source, R.id.txtViewValue, "field 'txtViewValue'", TextView.class);
        target.rlSmall = Utils.findRequiredViewAsType(source, R.id.rlSmall, "field 'rlSmall'", RelativeLayout.class);
        target.imgViewSmall = Utils.findRequiredViewAsType(source, R.id.imgViewSmall, "field 'imgViewSmall'", ImageView.class);
        target.txtViewSmall = Utils.findRequiredViewAsType(source, R.id.txtViewSmall, "field 'txtViewSmall'", TextView.class);
        // The field rlMeium is filled from the view with id rlMedium; error messages use the field
        // name, so they mention rlMeium.
        target.rlMeium = Utils.findRequiredViewAsType(source, R.id.rlMedium, "field 'rlMeium'", RelativeLayout.class);
        target.imgViewMedium = Utils.findRequiredViewAsType(source, R.id.imgViewMedium, "field 'imgViewMedium'", ImageView.class);
        target.txtViewMedium = Utils.findRequiredViewAsType(source, R.id.txtViewMedium, "field 'txtViewMedium'", TextView.class);
        target.rlLarge = Utils.findRequiredViewAsType(source, R.id.rlLarge, "field 'rlLarge'", RelativeLayout.class);
        target.imgViewLarge = Utils.findRequiredViewAsType(source, R.id.imgViewLarge, "field 'imgViewLarge'", ImageView.class);
        target.txtViewLarge = Utils.findRequiredViewAsType(source, R.id.txtViewLarge, "field 'txtViewLarge'", TextView.class);
        // llDetail is looked up last even though the holder declares it earlier. Each lookup is
        // independent, so their order has no effect.
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBtnSelect = null;
        target.txtViewTitle = null;
        target.txtViewWeight = null;
        target.imgBtnDown = null;
        target.txtViewNutrition = null;
        target.scaleRulerView = null;
        target.txtViewValue = null;
        target.rlSmall = null;
        target.imgViewSmall = null;
        target.txtViewSmall = null;
        target.rlMeium = null;
        target.imgViewMedium = null;
        target.txtViewMedium = null;
        target.rlLarge = null;
        target.imgViewLarge = null;
        target.txtViewLarge = null;
        target.llDetail = null;

        this.target = null;
    }
}
