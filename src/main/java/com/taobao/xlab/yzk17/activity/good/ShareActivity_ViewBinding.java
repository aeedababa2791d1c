/*
 * Fills ShareActivity's five annotated view fields: the constructor looks up each view by id in
 * the source view and assigns it to the target, and unbind clears all of them again.
 */
package com.taobao.xlab.yzk17.activity.good;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.contact.AddRequestBox;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws, naming the field in the message, when the id is absent or the view
    // has another type.
    target.txtViewCancel = Utils.findRequiredViewAsType(source, R.id.txtViewCancel, "field 'txtViewCancel'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.contactBox = Utils.findRequiredViewAsType(source, R.id.contactBox, "field 'contactBox'", AddRequestBox.class);
    target.rlQinwen = Utils.findRequiredViewAsType(source, R.id.rlQinwen, "field 'rlQinwen'", RelativeLayout.class);
    target.imgViewQinwen = Utils.findRequiredViewAsType(source, R.id.imgViewQinwen, "field 'imgViewQinwen'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtViewCancel = null;
    target.xRefreshView = null;
    target.contactBox = null;
    target.rlQinwen = null;
    target.imgViewQinwen = null;

    // Drops the activity reference so the binding no longer holds it.
    this.target = null;
  }
}
