/*
 * Fills the recipe card of a chat item. fill loads the avatar with Glide and clears the step and
 * goods lines left from the view's previous item. It then parses the message JSON for the recipe
 * title and the numbered steps. The main and secondary materials are joined from the item's
 * material kinds, and each good becomes a price line that opens its item page. A JSON error stops
 * the title and step parsing, but the materials and goods are still filled.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.EatGood;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The assistant's recipe card (a "foodGodTab" message): the recipe's materials by kind, its steps
 * and the goods for its materials, each good opening its item page.
 */
public class RecipeItemHolder extends BaseHolder {
    private RoundedImageView ivAvatar;
    private TextView tvCookTitle;
    private TextView tvZhuMaterial;
    private TextView tvFuMaterial;
    private LinearLayout llSteps;
    private LinearLayout llGoods;

    public RecipeItemHolder(View view) {
        this.view = view;
        ivAvatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
        tvCookTitle = (TextView) view.findViewById(R.id.tv_cook_title);
        tvZhuMaterial = (TextView) view.findViewById(R.id.tv_zhu_material);
        tvFuMaterial = (TextView) view.findViewById(R.id.tv_fu_material);
        llSteps = (LinearLayout) view.findViewById(R.id.ll_steps);
        llGoods = (LinearLayout) view.findViewById(R.id.ll_goods);
    }

    public static RecipeItemHolder newInstance(View view) {
        return new RecipeItemHolder(view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        super.fill(defaultItem);
        Glide.with(view.getContext()).load(defaultItem.getAvatar()).into(ivAvatar);
        // Views are reused for other items, so lines added by an earlier fill are removed first.
        llSteps.removeAllViews();
        llGoods.removeAllViews();
        try {
            JSONObject msgJson = new JSONObject(defaultItem.getMsg());
            // food_god holds JSON encoded as a string, which is why it is parsed a second time. A
            // missing key parses "{}", and a missing cookbook leaves the title as just the suffix
            // 的做法.
            JSONObject cookbook = new JSONObject(msgJson.optString("food_god", "{}")).optJSONObject("cookbook");
            tvCookTitle.setText((cookbook == null ? "" : cookbook.optString("title")) + "的做法");
            // step is a string holding a JSON array. Each element yields its number, title and
            // content; the second element {title:"切", content:"切丝"} becomes "2. 切 切丝".
            JSONArray steps = new JSONArray(msgJson.optString("step", "[]"));
            for (int i = 0; i < steps.length(); i++) {
                JSONObject step = steps.getJSONObject(i);
                addLine(llSteps, (i + 1) + ". " + step.optString("title") + " " + step.optString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the materials still show when the message cannot be parsed.
        setMaterials(tvZhuMaterial, "主料");
        setMaterials(tvFuMaterial, "辅料");
        for (EatGood eatGood : defaultItem.getGoodsList()) {
            for (final Good good : eatGood.getGoodList()) {
                // Two spaces and the yuan sign go before the price, giving for example "title
                // ¥12.5".
                TextView line = addLine(llGoods, good.getTitle() + "  ¥" + good.getPrice());
                line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each loop pass captures its own good, so every line opens the page of
                        // its own item.
                        CommonUtil.toTaobaoDetail(view.getContext(), good.getAuctionId());
                    }
                });
            }
        }
    }

    /**
     * Reads the inherited defaultItem field and joins the center words of every material whose
     * kind type equals type, separated by 、. For example, two 主料 materials 葱 and 姜 give "主料：葱、姜".
     */
    private void setMaterials(TextView textView, String type) {
        String materials = "";
        for (MaterialKind kind : defaultItem.getMaterialKinds()) {
            if (kind.getType().equals(type)) {
                for (Material material : kind.getMaterialList()) {
                    materials += (materials.isEmpty() ? "" : "、") + material.getCenter_word();
                }
            }
        }
        textView.setText(type + "：" + materials);
        // When nothing matched, the line is hidden rather than showing the bare label.
        textView.setVisibility(materials.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the new line so that the caller can attach a click listener to it.
     */
    private TextView addLine(LinearLayout parent, String text) {
        TextView line = new TextView(view.getContext());
        line.setText(text);
        parent.addView(line);
        return line;
    }
}
