/*
 * Binds and releases the view fields of a DateHisHolder. The constructor looks each one up by id
 * in the source view, and unbind clears them so the holder no longer references the views.
 */
package com.taobao.xlab.yzk17.view.holder.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class DateHisHolder_ViewBinding<T extends DateHisHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DateHisHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout mismatches surface here at bind time.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvMyStep = Utils.findRequiredViewAsType(source, R.id.tvMyStep, "field 'tvMyStep'", TextView.class);
        target.tvFriendStep = Utils.findRequiredViewAsType(source, R.id.tvFriendStep, "field 'tvFriendStep'", TextView.class);
        target.imgViewTro = Utils.findRequiredViewAsType(source, R.id.imgViewTro, "field 'imgViewTro'", ImageView.class);
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDate = null;
        target.tvMyStep = null;
        target.tvFriendStep = null;
        target.imgViewTro = null;
        target.vDivider = null;

        this.target = null;
    }
}
