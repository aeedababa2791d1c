/*
 * Binds SenseHolder to an item view. The constructor looks up each of the eleven views by id and
 * stores it in the holder's field. It also attaches click listeners to the extend, sign and
 * collect views, which call extendClick, signClick and collectClick. Those three views are kept in
 * this object so that unbind can detach their listeners before it clears the holder's fields.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

/**
 * Takes the holder as target and the item root as source. It holds the three listener views until
 * unbind.
 */
public class SenseHolder_ViewBinding<T extends SenseHolder> implements Unbinder {
    protected T target;
    /**
     * Views that carry click listeners, kept so unbind can detach them.
     */
    private View extendView;
    private View signView;
    private View collectView;

    @UiThread
    public SenseHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws with the given description in its message if the id is missing under
        // source or the view has another type.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.imgViewPic = Utils.findRequiredViewAsType(source, R.id.imgViewPic, "field 'imgViewPic'", RoundedImageView.class);
        target.llShadow = Utils.findRequiredViewAsType(source, R.id.llShadow, "field 'llShadow'", LinearLayout.class);
        target.txtViewHead = Utils.findRequiredViewAsType(source, R.id.txtViewHead, "field 'txtViewHead'", TextView.class);
        target.txtViewTitle = Utils.findRequiredViewAsType(source, R.id.txtViewTitle, "field 'txtViewTitle'", TextView.class);
        View view;
        // Looked up untyped first so the same view can be cast into the field and also given the
        // listener.
        view = Utils.findRequiredView(source, R.id.imgBtnExtend, "field 'imgBtnExtend' and method 'extendClick'");
        target.imgBtnExtend = Utils.castView(view, R.id.imgBtnExtend, "field 'imgBtnExtend'", ImageButton.class);
        extendView = view;
        // Butter Knife's DebouncingOnClickListener drops a second click that arrives before the
        // first is handled, then calls the holder's method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.extendClick();
            }
        });
        target.txtViewContent = Utils.findRequiredViewAsType(source, R.id.txtViewContent, "field 'txtViewContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'signClick'");
        target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", Button.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signClick();
            }
        });
        target.llSigned = Utils.findRequiredViewAsType(source, R.id.llSigned, "field 'llSigned'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.imgBtnCollect, "field 'imgBtnCollect' and method 'collectClick'");
        target.imgBtnCollect = Utils.castView(view, R.id.imgBtnCollect, "field 'imgBtnCollect'", ImageButton.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectClick();
            }
        });
        target.imgViewIcon = Utils.findRequiredViewAsType(source, R.id.imgViewIcon, "field 'imgViewIcon'", ImageView.class);
    }

    /**
     * Clears every bound field and listener so the holder no longer references the views. A second
     * call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llRoot = null;
        target.imgViewPic = null;
        target.llShadow = null;
        target.txtViewHead = null;
        target.txtViewTitle = null;
        target.imgBtnExtend = null;
        target.txtViewContent = null;
        target.btnSign = null;
        target.llSigned = null;
        target.imgBtnCollect = null;
        target.imgViewIcon = null;

        // Removing the listeners drops their references to target.
        extendView.setOnClickListener(null);
        extendView = null;
        signView.setOnClickListener(null);
        signView = null;
        collectView.setOnClickListener(null);
        collectView = null;

        this.target = null;
    }
}
