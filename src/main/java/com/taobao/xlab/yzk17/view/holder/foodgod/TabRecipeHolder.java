/*
 * Renders a recipe card from the item's JSON message: a header with main and secondary ingredient
 * names, cooking time and titles, a list of cooking steps, and a list of related recipes. fill
 * runs these in that order, and a JSONException from any of them hides both the step cards and the
 * related-recipe cards. renderHeader stores the recipe's title and id in fields that the feedback
 * click listener from init reads at click time, so the listener always sends the latest item's
 * values.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.RecipeFeedbackActivity;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.foodgod.RecipeOtherBox;
import com.taobao.xlab.yzk17.widget.foodgod.RecipeStepBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabRecipeHolder extends BaseModuleHodler {

  private static final String TAG = TabRecipeHolder.class.getSimpleName();
  @BindView(R.id.ll_time)
  LinearLayout llTime;
  @BindView(R.id.rlFeedback)
  RelativeLayout rlFeedback;
  @BindView(R.id.rl_other_head)
  RelativeLayout rlOtherHead;
  @BindView(R.id.rob_other)
  RecipeOtherBox robOther;
  @BindView(R.id.rsb_step)
  RecipeStepBox rsbStep;
  /**
   * Set by renderHeader from the cookbook object, where optLong and optString give 0 and an empty
   * string for missing keys.
   */
  private long recipeId = 0;
  private String title = "";
  @BindView(R.id.tv_cook_title)
  TextView tvCookTitle;
  @BindView(R.id.tv_fu_material)
  TextView tvFuMaterial;
  @BindView(R.id.tv_material_title)
  TextView tvMaterialTitle;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_zhu_material)
  TextView tvZhuMaterial;
  @BindView(R.id.v_other_divider)
  View vOtherDivider;

  /**
   * The listener reads title and recipeId when clicked, so it sends the values from the latest
   * fill. FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
   */
  @Override
  public void init(final View itemView) {
    this.view = itemView;
    ButterKnife.bind(this, itemView);
    this.rlFeedback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(itemView.getContext(), RecipeFeedbackActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("recipeId", recipeId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        itemView.getContext().startActivity(intent);
      }
    });
  }

  @Override
  public void fill(DefaultItem defaultItem) {
    this.defaultItem = defaultItem;
    try {
      renderHeader();
      renderStep();
      renderOther();
    } catch (JSONException e) {
      // Hiding both boxes keeps cards from a previously bound item from showing when parsing stops
      // partway; the header views keep whatever was last written to them.
      e.printStackTrace();
      this.rsbStep.hideAllCards();
      this.robOther.hideAllCards();
    }
  }

  private void renderHeader() throws JSONException {
    JSONObject msgJson = new JSONObject(this.defaultItem.getMsg());
    JSONObject foodGodJson = new JSONObject(msgJson.optString("food_god", "{}"));
    JSONObject cookBookJson = new JSONObject(foodGodJson.optString("cookbook", "{}"));
    this.title = cookBookJson.optString("title");
    this.recipeId = cookBookJson.optLong("recipe_id");
    String timeConsume = cookBookJson.optString("timeConsume");
    // Ingredient names come from the item's MaterialKind list, not from the JSON; a type with no
    // kind or no materials gives an empty string, and its row is hidden.
    String zhuLiao = collectMaterial("主料");
    String fuLiao = collectMaterial("辅料");
    this.tvZhuMaterial.setText("主料：" + zhuLiao);
    this.tvZhuMaterial.setVisibility(StringUtils.isEmpty(zhuLiao) ? View.GONE : View.VISIBLE);
    this.tvFuMaterial.setText("辅料：" + fuLiao);
    this.tvFuMaterial.setVisibility(StringUtils.isEmpty(fuLiao) ? View.GONE : View.VISIBLE);
    this.tvMaterialTitle.setText(this.title + "的食材");
    this.tvTime.setText(CommonUtil.subZeroAndDot(timeConsume) + "分钟");
    // The time row is hidden when timeConsume is empty or parses to 0; a value that is not a
    // number makes Double.parseDouble throw NumberFormatException, which fill does not catch.
    this.llTime.setVisibility(StringUtils.isEmpty(timeConsume) || Double.parseDouble(timeConsume) == 0.0d ? View.GONE : View.VISIBLE);
    this.tvCookTitle.setText(this.title + "的做法");
  }

  private void renderStep() throws JSONException {
    // A missing "step" key is treated as an empty list, so the related recipes are still rendered.
    JSONArray stepJsonArray = new JSONArray(new JSONObject(this.defaultItem.getMsg()).optString("step", "[]"));
    List<Map<String, Object>> steps = new ArrayList<>();
    for (int i = 0; i < stepJsonArray.length(); i++) {
      // Each array element is turned back into text and parsed again, so an element that is not a
      // JSON object throws JSONException and fill hides the cards.
      JSONObject stepJson = new JSONObject("" + stepJsonArray.get(i));
      // Each step map holds the step title and a one-element list with its content, and this map
      // is what RecipeStepHolder.fill receives.
      Map<String, Object> step = new HashMap<>();
      steps.add(step);
      step.put("title", stepJson.optString("title"));
      List<String> oneStep = new ArrayList<>();
      step.put("step", oneStep);
      oneStep.add(stepJson.optString("content"));
    }
    this.rsbStep.hideAllCards();
    for (int i = 0; i < steps.size(); i++) {
      RecipeStepHolder recipeStepHolder = this.rsbStep.getCardHolder(i);
      recipeStepHolder.fill(steps.get(i));
      // Only the last step card hides its divider; the hideAllCards call above clears cards from a
      // previous item that had more steps.
      if (i == steps.size() - 1) {
        recipeStepHolder.setDividerVisilibity(View.GONE);
      }
    }
  }

  private void renderOther() throws JSONException {
    JSONArray jsonArray = new JSONArray(new JSONObject(this.defaultItem.getMsg()).optString("related_recipe", "[]"));
    int relatedLength = jsonArray.length();
    this.robOther.hideAllCards();
    // With no related recipes the section header and its divider are hidden and no cards are
    // filled.
    if (relatedLength == 0) {
      this.rlOtherHead.setVisibility(View.GONE);
      this.vOtherDivider.setVisibility(View.GONE);
      return;
    }
    this.rlOtherHead.setVisibility(View.VISIBLE);
    this.vOtherDivider.setVisibility(View.VISIBLE);
    for (int i = 0; i < jsonArray.length(); i++) {
      RecipeOtherHolder recipeOtherHolder = this.robOther.getCardHolder(i);
      recipeOtherHolder.fill(new JSONObject("" + jsonArray.get(i)));
      // The last card has no divider and uses a different clickable background from the cards
      // above it.
      if (i == jsonArray.length() - 1) {
        recipeOtherHolder.setDividerVisibility(View.GONE);
        recipeOtherHolder.setBackground(R.drawable.tao_item_click);
      } else {
        recipeOtherHolder.setBackground(R.drawable.item_clickable_background);
      }
    }
  }

  /**
   * Joins with "、" the center words of every material in the first kind whose type equals the
   * given type, e.g. materials "egg" and "tomato" give "egg、tomato". Later kinds with the same
   * type are ignored, and no match returns an empty string.
   */
  private String collectMaterial(String type) {
    String materials = "";
    List<MaterialKind> kinds = this.defaultItem.getMaterialKinds();
    for (int i = 0; i < kinds.size(); i++) {
      if (kinds.get(i).getType().equals(type)) {
        List<Material> materialList = kinds.get(i).getMaterialList();
        for (int j = 0; j < materialList.size(); j++) {
          Material material = materialList.get(j);
          if (StringUtils.isEmpty(materials)) {
            materials = material.getCenter_word();
          } else {
            materials = materials + "、" + material.getCenter_word();
          }
        }
        return materials;
      }
    }
    return materials;
  }
}
