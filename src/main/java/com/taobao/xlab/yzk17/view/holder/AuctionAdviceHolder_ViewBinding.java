/*
 * Binds the views of an auction advice row to the fields of an AuctionAdviceHolder and later
 * releases them. The constructor looks up each view in the source view by id and assigns it to the
 * target, and unbind sets every one of those fields back to null. The target is kept between the
 * two calls, so unbind works only once per binding.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.AuctionCommentBox;
import com.taobao.xlab.yzk17.widget.FeedbackCommentBox;

public class AuctionAdviceHolder_ViewBinding<T extends AuctionAdviceHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AuctionAdviceHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view found there is not of
        // the given class; the quoted field name is what the error message reports.
        target.ll_charge = Utils.findRequiredViewAsType(source, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
        target.ll_comments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'll_comments'", LinearLayout.class);
        target.acbComments = Utils.findRequiredViewAsType(source, R.id.acb_comments, "field 'acbComments'", AuctionCommentBox.class);
        target.llHangjiaComments = Utils.findRequiredViewAsType(source, R.id.ll_hangjia_comments, "field 'llHangjiaComments'", LinearLayout.class);
        target.llFeedbackBox = Utils.findRequiredViewAsType(source, R.id.ll_feedback_box, "field 'llFeedbackBox'", FeedbackCommentBox.class);
        target.acbHangjiaComments = Utils.findRequiredViewAsType(source, R.id.acb_hangjia_comments, "field 'acbHangjiaComments'", AuctionCommentBox.class);
        target.hangjia_item_container = Utils.findRequiredViewAsType(source, R.id.hangjia_item_container, "field 'hangjia_item_container'", RelativeLayout.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.tvNocomment = Utils.findRequiredViewAsType(source, R.id.tv_nocomment, "field 'tvNocomment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_charge = null;
        target.ll_comments = null;
        target.acbComments = null;
        target.llHangjiaComments = null;
        target.llFeedbackBox = null;
        target.acbHangjiaComments = null;
        target.hangjia_item_container = null;
        target.ll_container = null;
        target.tvNocomment = null;

        // Cleared last so the binding no longer holds the holder and any repeated call hits the
        // check above.
        this.target = null;
    }
}
