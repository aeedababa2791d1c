/*
 * Binds the views of a recipe row layout to the fields of a RecipeNewHolder, and later releases
 * them. The constructor looks up every view by id in the given root and stores it on the target.
 * unbind() sets each of those fields back to null and then drops the target, so it can run only
 * once per binding. Both methods carry the UiThread and CallSuper annotations, so they belong on
 * the main thread, and an overriding unbind must call this one.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;

public class RecipeNewHolder_ViewBinding<T extends RecipeNewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in; it stays non-null from construction until unbind() clears
   * it.
   */
  protected T target;

  @UiThread
  public RecipeNewHolder_ViewBinding(T target, View source) {
    // Kept so unbind() can reach the same holder later.
    this.target = target;

    // Each lookup searches the source view for the id and casts the result to the given class; if
    // the id is absent, Butter Knife throws and names the field in the quoted text, so the layout
    // must contain every id listed here.
    target.littleBox = Utils.findRequiredViewAsType(source, R.id.ll_little_box, "field 'littleBox'", LinearLayout.class);
    target.expendBox = Utils.findRequiredViewAsType(source, R.id.ll_expend_box, "field 'expendBox'", LinearLayout.class);
    target.expendBtn = Utils.findRequiredViewAsType(source, R.id.ib_expend_btn, "field 'expendBtn'", ImageButton.class);
    target.llTao = Utils.findRequiredViewAsType(source, R.id.ll_tao, "field 'llTao'", RelativeLayout.class);
    target.ivTao = Utils.findRequiredViewAsType(source, R.id.iv_tao, "field 'ivTao'", ImageView.class);
    target.tvTao = Utils.findRequiredViewAsType(source, R.id.tv_tao, "field 'tvTao'", TextView.class);
    target.llRecipe = Utils.findRequiredViewAsType(source, R.id.ll_recipe, "field 'llRecipe'", RelativeLayout.class);
    target.ivRecipe = Utils.findRequiredViewAsType(source, R.id.iv_recipe, "field 'ivRecipe'", ImageView.class);
    target.tvRecipeTip = Utils.findRequiredViewAsType(source, R.id.tv_recipe_tip, "field 'tvRecipeTip'", TextView.class);
    target.tvRecipe = Utils.findRequiredViewAsType(source, R.id.tv_recipe, "field 'tvRecipe'", TextView.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", RelativeLayout.class);
    target.ivMaterial = Utils.findRequiredViewAsType(source, R.id.iv_material, "field 'ivMaterial'", ImageView.class);
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.llBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBuy'", RelativeLayout.class);
    target.ivBuy = Utils.findRequiredViewAsType(source, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.rlTao = Utils.findRequiredViewAsType(source, R.id.rl_tao, "field 'rlTao'", RelativeLayout.class);
    target.rlRecipe = Utils.findRequiredViewAsType(source, R.id.rl_recipe, "field 'rlRecipe'", RelativeLayout.class);
    target.rlMaterial = Utils.findRequiredViewAsType(source, R.id.rl_material, "field 'rlMaterial'", RelativeLayout.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    // These four are fetched without a type, so the fields take a plain View of whatever class the
    // layout declares.
    target.vTao = Utils.findRequiredView(source, R.id.v_tao, "field 'vTao'");
    target.vRecipe = Utils.findRequiredView(source, R.id.v_recipe, "field 'vRecipe'");
    target.vMaterial = Utils.findRequiredView(source, R.id.v_material, "field 'vMaterial'");
    target.vBuy = Utils.findRequiredView(source, R.id.v_buy, "field 'vBuy'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind, or a call after the target was cleared, fails here instead of
    // running the null stores again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the holder's references to the view tree; it covers the same
    // fields the constructor set.
    target.littleBox = null;
    target.expendBox = null;
    target.expendBtn = null;
    target.llTao = null;
    target.ivTao = null;
    target.tvTao = null;
    target.llRecipe = null;
    target.ivRecipe = null;
    target.tvRecipeTip = null;
    target.tvRecipe = null;
    target.llMaterial = null;
    target.ivMaterial = null;
    target.tvMaterial = null;
    target.llBuy = null;
    target.ivBuy = null;
    target.tvBuy = null;
    target.rlTao = null;
    target.rlRecipe = null;
    target.rlMaterial = null;
    target.rlBuy = null;
    target.vTao = null;
    target.vRecipe = null;
    target.vMaterial = null;
    target.vBuy = null;

    // Dropping the target last lets the check above catch any repeated unbind.
    this.target = null;
  }
}
