/*
 * Renders one recipe's detail page from a DefaultItem: a header with ingredient lists, cooking
 * time and section titles, then the cooking steps, then related recipes, plus a feedback row that
 * opens RecipeFeedbackActivity. The item is set through getInstance before the view exists.
 * onCreateView inflates and binds the layout once, and initView parses the item's JSON message
 * once per section. renderHeader also stores the recipe title and id in fields that the feedback
 * click reads later.
 */
package com.taobao.xlab.yzk17.activity.meal.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.taobao.xlab.yzk17.view.holder.foodgod.RecipeOtherHolder;
import com.taobao.xlab.yzk17.view.holder.foodgod.RecipeStepHolder;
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

public class RecipeStepFragment extends Fragment {
    @BindView(R.id.tv_material_title)
    TextView tvMaterialTitle;
    @BindView(R.id.tv_zhu_material)
    TextView tvZhuMaterial;
    @BindView(R.id.tv_fu_material)
    TextView tvFuMaterial;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cook_title)
    TextView tvCookTitle;
    @BindView(R.id.rsb_step)
    RecipeStepBox rsbStep;
    @BindView(R.id.rlFeedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rob_other)
    RecipeOtherBox robOther;
    @BindView(R.id.v_other_divider)
    View vOtherDivider;
    @BindView(R.id.rl_other_head)
    RelativeLayout rlOtherHead;
    /**
     * Filled by renderHeader and read only when the feedback row is clicked; they stay "" and 0 if
     * the header could not be parsed.
     */
    private String title = "";
    private long recipeId = 0;

    private DefaultItem defaultItem;

    private View mView;

    /**
     * Once created, the same view is returned on later calls, so inflating, binding and filling
     * happen only once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            // A view can have only one parent, so it is detached from its last container before
            // being handed back.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.meal_recipe_fragment_step, container, false);
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    public static RecipeStepFragment getInstance(DefaultItem defaultItem){
        RecipeStepFragment f = new RecipeStepFragment();
        f.setDefaultItem(defaultItem);
        return f;
    }

    /**
     * Without an item nothing is filled or wired, and the layout stays as inflated.
     */
    private void initView(){
        if (defaultItem == null) {
            return;
        }

        rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // title and recipeId are read at click time rather than when the listener is set,
                // so the values stored by renderHeader below are the ones sent.
                Intent intent = new Intent(getActivity(), RecipeFeedbackActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("recipeId", recipeId);
                getActivity().startActivity(intent);
            }
        });

        // The three sections share one try, so a JSONException in the header skips the steps and
        // related recipes, and one in the steps skips the related recipes.
        try {
            renderHeader();
            renderStep();
            renderOther();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void renderHeader() throws JSONException {

        // "food_god" and "cookbook" are read as strings and parsed again, which accepts nested
        // objects as well as JSON text. A missing key falls back to "{}", giving an empty title,
        // recipe id 0 and an empty time.
        JSONObject msgObj = new JSONObject(defaultItem.getMsg());
        JSONObject foodGoodObj = new JSONObject(msgObj.optString("food_god", "{}"));
        JSONObject cookbookObj = new JSONObject(foodGoodObj.optString("cookbook", "{}"));

        title = cookbookObj.optString("title");
        recipeId = cookbookObj.optLong("recipe_id");
        String timeConsume = cookbookObj.optString("timeConsume");
        //主材
        String zhuMaterials = collectMaterial("主料");
        //辅材
        String fuMaterials = collectMaterial("辅料");

        // Each ingredient row is hidden when its list is empty, though its text is still set.
        tvZhuMaterial.setText("主料：" + zhuMaterials);
        tvZhuMaterial.setVisibility(StringUtils.isEmpty(zhuMaterials) ? View.GONE : View.VISIBLE);
        tvFuMaterial.setText("辅料：" + fuMaterials);
        tvFuMaterial.setVisibility(StringUtils.isEmpty(fuMaterials) ? View.GONE : View.VISIBLE);
        tvMaterialTitle.setText(title + "的食材");

        tvTime.setText(CommonUtil.subZeroAndDot(timeConsume) + "分钟");
        // The empty check comes first, so parseDouble never sees "". A time of "0" or "0.0" parses
        // to 0 and also hides the row.
        llTime.setVisibility(StringUtils.isEmpty(timeConsume) || Double.parseDouble(timeConsume) == 0 ? View.GONE : View.VISIBLE);
        tvCookTitle.setText(title + "的做法");
    }

    private void renderStep() throws JSONException {
        JSONObject msgObj = new JSONObject(defaultItem.getMsg());
        // A missing "step" key is treated as an empty list, so the related recipes are still rendered.
        JSONArray stepArr = new JSONArray(msgObj.optString("step", "[]"));
        List<Map<String, Object>> stepsList = new ArrayList<>();
        for(int i=0; i<stepArr.length(); i++) {
            // Each element is turned into text and parsed again, so it may be an object or a
            // string holding JSON. Its "content" becomes the single entry of the "step" list:
            // {"title":"1","content":"Boil"} becomes title "1" with step ["Boil"].
            JSONObject stepObj = new JSONObject("" + stepArr.get(i));
            Map<String, Object> stepMap = new HashMap<>();
            stepsList.add(stepMap);
            stepMap.put("title", stepObj.optString("title"));
            List<String > stepList = new ArrayList<>();
            stepMap.put("step", stepList);
            stepList.add(stepObj.optString("content"));
        }
        // Cards from an earlier fill are hidden first, then one holder is requested by index for
        // each step.
        rsbStep.hideAllCards();
        for (int i=0; i<stepsList.size(); i++){
            RecipeStepHolder holder = rsbStep.getCardHolder(i);
            holder.fill(stepsList.get(i));

            //最后一个加载的holder隐藏分割线
            if(i == stepsList.size() - 1) {
                holder.setDividerVisilibity(View.GONE);
            }
        }
    }

    private void renderOther() throws JSONException {
        JSONObject msgObj = new JSONObject(defaultItem.getMsg());
        JSONArray otherArr = new JSONArray(msgObj.optString("related_recipe", "[]"));
        int len = otherArr.length();
        robOther.hideAllCards();
        // With no related recipes, the section head and its divider are hidden along with every
        // card.
        if(len == 0){
            rlOtherHead.setVisibility(View.GONE);
            vOtherDivider.setVisibility(View.GONE);
        }else{
            rlOtherHead.setVisibility(View.VISIBLE);
            vOtherDivider.setVisibility(View.VISIBLE);

            for(int i=0; i<otherArr.length(); i++){
                RecipeOtherHolder holder = robOther.getCardHolder(i);
                holder.fill(new JSONObject("" + otherArr.get(i)));
                // With three recipes, cards 0 and 1 keep their divider and get
                // item_clickable_background, while card 2 loses its divider and gets
                // tao_item_click.
                if (i == otherArr.length() - 1){
                    holder.setDividerVisibility(View.GONE);
                    holder.setBackground(R.drawable.tao_item_click);
                }else{
                    holder.setBackground(R.drawable.item_clickable_background);
                }
            }

        }
    }

    /**
     * Joins the center words of the first material kind whose type equals the given label,
     * separated by "、". For example, words A, B, C give "A、B、C". Returns "" when no kind matches
     * or the matching kind has no materials.
     */
    private String collectMaterial(String type) {
        String materials = "";
        List<MaterialKind> materialKindList = defaultItem.getMaterialKinds();
        for (int i = 0; i < materialKindList.size(); i++) {
            if (materialKindList.get(i).getType().equals(type)) {
                List<Material> materialList = materialKindList.get(i).getMaterialList();
                for (int j = 0; j < materialList.size(); j++) {
                    Material material = materialList.get(j);
                    // Checking the accumulated text rather than the index means an empty first
                    // word leaves no leading separator: "", "B" gives "B".
                    if (StringUtils.isEmpty(materials)) {
                        materials = material.getCenter_word();
                    } else {
                        materials = materials + "、" + material.getCenter_word();
                    }
                }
                // Only the first matching kind is used; later kinds with the same type are
                // ignored.
                break;
            }
        }
        return materials;
    }

    /**
     * Must be called before the view is created, since initView reads the item only on the first
     * onCreateView.
     */
    public void setDefaultItem(DefaultItem defaultItem) {
        this.defaultItem = defaultItem;
    }

}
