/*
 * Connects DateActivity's annotated view fields to the views of its layout and later clears them.
 * The constructor looks up every id under the given source view, checks its type and writes it
 * into the matching field. unbind nulls the same fields and drops the target, so each instance can
 * be unbound once.
 */
package com.taobao.xlab.yzk17.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.contact.DateHisBox;

public class DateActivity_ViewBinding<T extends DateActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Annotated to run on the UI thread, as view lookups must.
     */
    @UiThread
    public DateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.tvAbort = Utils.findRequiredViewAsType(source, R.id.tvAbort, "field 'tvAbort'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.imgViewMe = Utils.findRequiredViewAsType(source, R.id.imgViewMe, "field 'imgViewMe'", ImageView.class);
        target.imgViewOp = Utils.findRequiredViewAsType(source, R.id.imgViewOp, "field 'imgViewOp'", ImageView.class);
        target.rlMask = Utils.findRequiredViewAsType(source, R.id.rlMask, "field 'rlMask'", RelativeLayout.class);
        target.rlReason = Utils.findRequiredViewAsType(source, R.id.rlReason, "field 'rlReason'", RelativeLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.llExplain = Utils.findRequiredViewAsType(source, R.id.llExplain, "field 'llExplain'", LinearLayout.class);
        target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tvPkTime, "field 'tvPkTime'", TextView.class);
        target.imgViewSwitch = Utils.findRequiredViewAsType(source, R.id.imgViewSwitch, "field 'imgViewSwitch'", ImageView.class);
        target.llHis = Utils.findRequiredViewAsType(source, R.id.llHis, "field 'llHis'", LinearLayout.class);
        target.dateHisBox = Utils.findRequiredViewAsType(source, R.id.dateHisBox, "field 'dateHisBox'", DateHisBox.class);
        target.rlResult = Utils.findRequiredViewAsType(source, R.id.rlResult, "field 'rlResult'", RelativeLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.rlRule = Utils.findRequiredViewAsType(source, R.id.rlRule, "field 'rlRule'", RelativeLayout.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view field releases the views held by the activity; the list matches the
        // constructor's assignments one for one.
        target.llContainer = null;
        target.llBack = null;
        target.btnSend = null;
        target.tvCancel = null;
        target.tvAbort = null;
        target.tvTitle = null;
        target.imgViewMe = null;
        target.imgViewOp = null;
        target.rlMask = null;
        target.rlReason = null;
        target.tvReason = null;
        target.llExplain = null;
        target.tvPkTime = null;
        target.imgViewSwitch = null;
        target.llHis = null;
        target.dateHisBox = null;
        target.rlResult = null;
        target.tvResult = null;
        target.rlRule = null;
        target.xRefreshView = null;

        this.target = null;
    }
}
