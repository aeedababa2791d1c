/*
 * Binds KitchenHolder's seven views to their layout ids after the base binding runs, and clears
 * them on unbind. Each findRequiredViewAsType looks the id up in source and casts it, throwing
 * IllegalStateException with the quoted field name if the view is missing or of another type.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.KitchenBox;

public class KitchenHolder_ViewBinding<T extends KitchenHolder> extends BaseHolder_ViewBinding<T> {
  @UiThread
  public KitchenHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.kbRecipe = Utils.findRequiredViewAsType(source, R.id.kb_recipe, "field 'kbRecipe'", KitchenBox.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ibMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ibMore'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the fields below are cleared on the same holder
    // that the base class unbinds.
    T target = this.target;

    super.unbind();

    target.rlHead = null;
    target.kbRecipe = null;
    target.tvPhrase = null;
    target.tvNext = null;
    target.llMore = null;
    target.tvMore = null;
    target.ibMore = null;
  }
}
