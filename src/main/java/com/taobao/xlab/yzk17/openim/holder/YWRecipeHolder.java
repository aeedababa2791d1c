/*
 * Shows a recipe card in chat by wrapping RecipeNewHolder. The constructor sizes the bubble,
 * inflates the recipe layout into recipeContainer, and loads the logged-in user's avatar, whose
 * tap opens QinwenActivity. fill parses the message JSON once into a DefaultItem of type FoodGod,
 * caches it on the message as a YWRecipeModel, and hands the item to the inner holder.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.ItemType;
import com.taobao.xlab.yzk17.openim.model.YWRecipeModel;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.view.holder.RecipeNewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class YWRecipeHolder extends BaseHolder {

    @BindView(R.id.recipe_container)
    LinearLayout recipeContainer;

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;

    RecipeNewHolder recipeHolder;

    public YWRecipeHolder(View view, Context context) {
        this.view = view;
        ButterKnife.bind(this, view);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // Screen width minus 24dp, as for the date result bubble.
        int maxWidth = (int) (width - 24 * density);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(params);
        // Inflating with a root attaches the layout to recipeContainer and returns the container,
        // so the lookup below searches inside it.
        View recipeView = View.inflate(context, R.layout.recipe_new, recipeContainer);
        LinearLayout ll_recipe_box = (LinearLayout) recipeView.findViewById(R.id.ll_recipe_box);
        // Clears the recipe box's padding inside the bubble.
        ll_recipe_box.setPadding(0, 0, 0, 0);

        recipeHolder = RecipeNewHolder.newInstance(recipeView);

        // Loaded once per holder from the logged-in user, not per message.
        Glide.with(YzkApplication.context).load(UserLogin.yzkUser.getYzkAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAvatar);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QinwenActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public void fill(Fragment fragment, YWMessage msg, boolean isSelf) {

        YWCustomMessageBody customMessageBody = (YWCustomMessageBody) msg.getMessageBody();

        Object o = customMessageBody.getExtraData();

        YWRecipeModel model;
        if (o != null && o instanceof YWRecipeModel) {
            // YWRecipeModel
            model = (YWRecipeModel) o;
        } else {
            model = new YWRecipeModel();
            try {
                String content = customMessageBody.getContent();

                JSONObject jsonObject = new JSONObject(content);

                String contentStr = jsonObject.getString("content");

                // content is a JSON string nested inside the outer object, so it is parsed a
                // second time.
                JSONObject contentJson = new JSONObject(contentStr);

                DefaultItem defaultItem = new DefaultItem();
                defaultItem.setType(ItemType.FoodGod);
                CommonUtil.dealRecipe(defaultItem, contentJson.optString("food_god"));
                CommonUtil.dealFoodRecommend(defaultItem, contentJson.optString("foodie"));
                // A missing takeout section falls back to an empty object string.
                CommonUtil.dealTakeout(defaultItem, contentJson.optString("takeout", "{}"));
                // related_recipe is overwritten with the string "[]" before the JSON is stored as
                // the item's message.
                contentJson.put("related_recipe", "[]");
                defaultItem.setMsg(contentJson.toString());

                model.setRecipeItem(defaultItem);

                // Own messages start expanded.
                defaultItem.setIsExpand(isSelf);

            } catch (JSONException e) {
                // On a JSONException setRecipeItem is skipped, so the check below draws nothing
                // new for this message.
                e.printStackTrace();
            }

            // Cached even after a failed parse, so the parse is not retried on later fills.
            msg.getMessageBody().setExtraData(model);
        }

        DefaultItem item = model.getRecipeItem();
        // A null item leaves the inner card showing whatever it held before.
        if (item != null) {
            recipeHolder.fill(item);
        }
    }
}
