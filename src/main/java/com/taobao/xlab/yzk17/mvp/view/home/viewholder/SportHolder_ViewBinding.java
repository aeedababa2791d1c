/*
 * Binds SportHolder's three view fields by id from the item root view and clears them again in
 * unbind.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

public class SportHolder_ViewBinding<T extends SportHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SportHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.txtViewAqi = Utils.findRequiredViewAsType(source, R.id.txtViewAqi, "field 'txtViewAqi'", CardSilkFont.class);
        target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", ImageView.class);
        target.txtViewContent = Utils.findRequiredViewAsType(source, R.id.txtViewContent, "field 'txtViewContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtViewAqi = null;
        target.imgViewPic = null;
        target.txtViewContent = null;

        this.target = null;
    }
}
