/*
 * Attaches and releases the three view fields of a FunctionHolder, looking each up by id in the
 * source view and clearing them all on unbind.
 */
package com.taobao.xlab.yzk17.view.holder.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.contact.FunctionDetailBox;

public class FunctionHolder_ViewBinding<T extends FunctionHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FunctionHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvEdition = Utils.findRequiredViewAsType(source, R.id.tv_edition, "field 'tvEdition'", TextView.class);
        target.functionDetailBox = Utils.findRequiredViewAsType(source, R.id.functionDetailBox, "field 'functionDetailBox'", FunctionDetailBox.class);
        // vDivider is declared as a plain View, so it is looked up without a type check, unlike
        // the other two fields.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvEdition = null;
        target.functionDetailBox = null;
        target.vDivider = null;

        this.target = null;
    }
}
