/*
 * Binds the brand card's own views after the base binding has bound the shared card views, and
 * clears them again on unbind. The separator is bound as a plain View, so it is not type-checked
 * like the others.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

/**
 * 品牌卡片
 */
public class BrandHolder_ViewBinding<T extends BrandHolder> extends BaseHolder_ViewBinding<T> {
  @UiThread
  public BrandHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.picView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'picView'", ImageView.class);
    target.csfPrice = Utils.findRequiredViewAsType(source, R.id.csf_price, "field 'csfPrice'", CardSilkFont.class);
    target.oriPricelView = Utils.findRequiredViewAsType(source, R.id.ori_price, "field 'oriPricelView'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.vSep = Utils.findRequiredView(source, R.id.v_sep, "field 'vSep'");
  }

  @Override
  public void unbind() {
    // Kept in a local because super.unbind sets this.target to null, and it also throws if
    // bindings were already cleared, before any of these fields are touched.
    T target = this.target;

    super.unbind();

    target.picView = null;
    target.csfPrice = null;
    target.oriPricelView = null;
    target.ivLogo = null;
    target.tvBrand = null;
    target.rlContent = null;
    target.vSep = null;
  }
}
