/*
 * Looks up each DiscountHolder view field by resource ID, on top of the base holder's bindings,
 * and nulls them again on unbind.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class DiscountHolder_ViewBinding<T extends DiscountHolder> extends BaseHolder_ViewBinding<T> {
  @UiThread
  public DiscountHolder_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the ID is missing or of the wrong type; the quoted field
    // name appears in that error.
    target.listWrap = Utils.findRequiredViewAsType(source, R.id.list_wrap, "field 'listWrap'", LinearLayout.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemList'", ListView.class);
    target.moreBox = Utils.findRequiredViewAsType(source, R.id.more_handle_box, "field 'moreBox'", LinearLayout.class);
    target.noMoreBox = Utils.findRequiredViewAsType(source, R.id.no_more_box, "field 'noMoreBox'", LinearLayout.class);
    target.moreTip = Utils.findRequiredViewAsType(source, R.id.more_item_tip, "field 'moreTip'", TextView.class);
    target.moreDownBtn = Utils.findRequiredViewAsType(source, R.id.more_down_btn, "field 'moreDownBtn'", ImageButton.class);
    target.moreUpBtn = Utils.findRequiredViewAsType(source, R.id.more_up_btn, "field 'moreUpBtn'", ImageButton.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llExpend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so these fields can still be cleared after the base binding has
    // unbound.
    T target = this.target;

    super.unbind();

    // Dropping the view references keeps the holder from holding on to the layout after unbinding.
    target.listWrap = null;
    target.itemList = null;
    target.moreBox = null;
    target.noMoreBox = null;
    target.moreTip = null;
    target.moreDownBtn = null;
    target.moreUpBtn = null;
    target.tvNum = null;
    target.llExpend = null;
  }
}
