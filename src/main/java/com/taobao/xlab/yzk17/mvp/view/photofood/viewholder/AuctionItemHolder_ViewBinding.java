/*
 * Connects the picture and price views of an AuctionItemHolder to a row view, and clears them
 * again on unbind; ButterKnife.bind in the holder's constructor is what creates this binding.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class AuctionItemHolder_ViewBinding<T extends AuctionItemHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AuctionItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from source or the view has
        // another type.
        target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
        target.txtViewPrice = Utils.findRequiredViewAsType(source, R.id.txtViewPrice, "field 'txtViewPrice'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // unbind may run only once per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgViewPic = null;
        target.txtViewPrice = null;

        this.target = null;
    }
}
