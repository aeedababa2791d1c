/*
 * Assigns the three containers of an AuctionFeedbackHolder from the source view by id and clears
 * them again on unbind, which may run only once.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AuctionFeedbackHolder_ViewBinding<T extends AuctionFeedbackHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AuctionFeedbackHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another class throws, with the quoted field name in the
        // message.
        target.hangjia_item_container= Utils.findRequiredViewAsType(source,R.id.hangjia_item_container,"field 'hangjia_item_container'", RelativeLayout.class);
        target.hangjia_feedback_container= Utils.findRequiredViewAsType(source,R.id.hangjia_feedback_container,"field 'hangjia_feedback_container'", RelativeLayout.class);
        target.hangjia_feedbackresult_container= Utils.findRequiredViewAsType(source,R.id.hangjia_feedbackresult_container,"field 'hangjia_feedbackresult_container'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice fails here, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hangjia_item_container=null;
        target.hangjia_feedback_container = null;
        target.hangjia_feedbackresult_container=null;


        this.target = null;
    }
}
