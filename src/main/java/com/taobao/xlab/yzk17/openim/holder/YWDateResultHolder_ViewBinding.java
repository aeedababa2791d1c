/*
 * Binds YWDateResultHolder's annotated views. The constructor looks up each view by id in the
 * source view and assigns it to the holder's matching field, and unbind nulls those same fields.
 * One binding instance serves a single bind/unbind cycle.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

public class YWDateResultHolder_ViewBinding<T extends YWDateResultHolder> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails if an id is missing from the layout or its view has a different
     * type, naming the field in the message.
     */
    @UiThread
    public YWDateResultHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imgViewSign = Utils.findRequiredViewAsType(source, R.id.imgViewSign, "field 'imgViewSign'", ImageView.class);
        target.imgViewMe = Utils.findRequiredViewAsType(source, R.id.imgViewMe, "field 'imgViewMe'", RoundedImageView.class);
        target.imgViewOp = Utils.findRequiredViewAsType(source, R.id.imgViewOp, "field 'imgViewOp'", RoundedImageView.class);
        target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tvSteps, "field 'tvSteps'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tvAgain, "field 'tvAgain'", TextView.class);
        target.rlOp = Utils.findRequiredViewAsType(source, R.id.rlOp, "field 'rlOp'", RelativeLayout.class);
        target.imgViewCrownOp = Utils.findRequiredViewAsType(source, R.id.imgViewCrownOp, "field 'imgViewCrownOp'", ImageView.class);
        target.imgViewCrownMe = Utils.findRequiredViewAsType(source, R.id.imgViewCrownMe, "field 'imgViewCrownMe'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the holder's references to the views once unbound.
        target.imgViewSign = null;
        target.imgViewMe = null;
        target.imgViewOp = null;
        target.tvSteps = null;
        target.tvDate = null;
        target.tvAgain = null;
        target.rlOp = null;
        target.imgViewCrownOp = null;
        target.imgViewCrownMe = null;

        this.target = null;
    }
}
