/*
 * Fills a recipe ingredient card: an optional list of recommendation reasons, three ingredient
 * groups (zhu, fu, zuo), a fee line, an arrival line and a buy button. fill parses the item's JSON
 * message for the reasons, then calls initMaterial once per group to set the header text, the
 * select checkbox, the collapse arrow and the list height. Toggling a group checkbox calls
 * refreshPrice, which rebuilds the totals on the shared DefaultItem through analyzeData and
 * rewrites the fee, arrival and header texts. The buy button gathers the ids of the selected goods
 * through collectItemIds and sends one cart batch-add request. init must run before fill, because
 * fill reads the bound views and the stored root view.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.adapter.MaterialAdapter;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.model.mtop.CartBatchAddRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GodMaterialDetailHolder extends BaseModuleHodler {
    private static final String TAG = "GodMaterialDetailHolder";

    @BindView(R.id.rl_recommend_reason) RelativeLayout rl_recommend_reason;
    @BindView(R.id.tv_recommend_reason) TextView tv_recommend_reason;
    @BindView(R.id.rl_zhu_head) RelativeLayout rl_zhu_head;
    @BindView(R.id.ib_zhu_checkbox) ImageButton ib_zhu_checkbox;
    @BindView(R.id.tv_zhu_materials) TextView tv_zhu_materials;
    @BindView(R.id.ib_zhu_arrow) ImageButton ib_zhu_arrow;
    @BindView(R.id.ll_zhu_materials) LinearLayout ll_zhu_materials;
    @BindView(R.id.lv_zhu_materials) ListView lv_zhu_materials;
    @BindView(R.id.rl_fu_head) RelativeLayout rl_fu_head;
    @BindView(R.id.ib_fu_checkbox) ImageButton ib_fu_checkbox;
    @BindView(R.id.tv_fu_materials) TextView tv_fu_materials;
    @BindView(R.id.ib_fu_arrow) ImageButton ib_fu_arrow;
    @BindView(R.id.ll_fu_materials) LinearLayout ll_fu_materials;
    @BindView(R.id.lv_fu_materials) ListView lv_fu_materials;
    @BindView(R.id.rl_zuo_head) RelativeLayout rl_zuo_head;
    @BindView(R.id.ib_zuo_checkbox) ImageButton ib_zuo_checkbox;
    @BindView(R.id.tv_zuo_materials) TextView tv_zuo_materials;
    @BindView(R.id.ib_zuo_arrow) ImageButton ib_zuo_arrow;
    @BindView(R.id.ll_zuo_materials) LinearLayout ll_zuo_materials;
    @BindView(R.id.lv_zuo_materials) ListView lv_zuo_materials;
    @BindView(R.id.tv_arrive) TextView tv_arrive;
    @BindView(R.id.tv_fee) TextView tv_fee;
    @BindView(R.id.btn_buy) Button btn_buy;
    @BindView(R.id.v_zhu_divider) View v_zhu_divider;
    @BindView(R.id.v_fu_divider) View v_fu_divider;
    @BindView(R.id.v_zuo_divider) View v_zuo_divider;
    /**
     * Created with the holder, so it is tied to the Looper of that thread; the cart callback posts
     * through it so that startActivity runs there.
     */
    Handler mHandler = new Handler();

    @Override
    public void init(View view) {
        // fill takes its Context from this view, so it must be stored before fill is called.
        this.view = view;
        ButterKnife.bind(this, view);
    }

    @Override
    public void fill(final DefaultItem defaultItem) {
        this.defaultItem = defaultItem;

        final Context context = view.getContext();
        try {
            // The reasons are nested as strings three levels deep (msg, then food_god, then
            // material), and each level is parsed again. A missing level defaults to "{}", so
            // recommendReason comes back empty and the whole reasons block is skipped.
            JSONObject msgObj = new JSONObject(defaultItem.getMsg());
            JSONObject food_god = new JSONObject(msgObj.optString("food_god", "{}"));
            JSONObject material = new JSONObject(food_god.optString("material", "{}"));
            String recommendReason = material.optString("recommendReason");
            if ( ! StringUtils.isEmpty(recommendReason)) {
                SpannableStringBuilder tv_recomend_builder = new SpannableStringBuilder("小小食神为，为你用心。本次服务的背后我们做了：");
                // Each array entry is split on whitespace, and only entries with exactly two
                // tokens are kept. For example, "A B" is appended with "A" in commonText colour,
                // while "A" or "A B C" is dropped. A separator follows each kept entry unless its
                // index is the last one in the array.
                JSONArray recommendReasonArray = new JSONArray(recommendReason);
                for (int i = 0; i < recommendReasonArray.length(); i++) {
                    String reason = recommendReasonArray.get(i).toString();
                    String[] reasons = reason.split("\\s+");
                    if (reasons.length == 2) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(reason);
                        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.commonText)), 0, reasons[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_recomend_builder.append(builder);
                        if (i < recommendReasonArray.length() - 1) {
                            tv_recomend_builder.append("；");
                        }
                    }
                }
                tv_recommend_reason.setText(tv_recomend_builder);
                // The block is hidden first and shown only if the array has entries. When
                // recommendReason is empty this code does not run, so the block keeps whatever
                // visibility it had before.
                rl_recommend_reason.setVisibility(View.GONE);
                if (recommendReasonArray.length() > 0) {
                    rl_recommend_reason.setVisibility(View.VISIBLE);
                }
            }
            //主料
            final MaterialAdapter zhuMaterialAdapter = new MaterialAdapter(context, defaultItem.getZhuMaterialKind(), defaultItem, view);
            //辅料
            final MaterialAdapter fuMaterialAdapter = new MaterialAdapter(context, defaultItem.getFuMaterialKind(), defaultItem, view);
            //佐料
            final MaterialAdapter zuoMaterialAdapter = new MaterialAdapter(context, defaultItem.getZuoMaterialKind(), defaultItem, view);

            // All three adapters share defaultItem and the root view, so a change made through one
            // of them is seen by refreshPrice for every group.
            initMaterial(zhuMaterialAdapter, defaultItem.getZhuMaterialKind(), ib_zhu_checkbox, tv_zhu_materials,
                    ib_zhu_arrow, ll_zhu_materials, lv_zhu_materials, rl_zhu_head, v_zhu_divider);
            initMaterial(fuMaterialAdapter, defaultItem.getFuMaterialKind(), ib_fu_checkbox, tv_fu_materials,
                    ib_fu_arrow, ll_fu_materials, lv_fu_materials, rl_fu_head, v_fu_divider);
            initMaterial(zuoMaterialAdapter, defaultItem.getZuoMaterialKind(), ib_zuo_checkbox, tv_zuo_materials,
                    ib_zuo_arrow, ll_zuo_materials, lv_zuo_materials, rl_zuo_head, v_zuo_divider);

            // The arrival time and reason are joined with a comma only when both are non-empty. If
            // either is empty they are concatenated directly, so arrive "X" with reason "" shows
            // "X".
            tv_fee.setText(defaultItem.getAllAmountStr());
            if ( ! StringUtils.isEmpty(defaultItem.getRecommendReason()) &&
                    ! StringUtils.isEmpty(defaultItem.getArriveTime())) {
                tv_arrive.setText(defaultItem.getArriveTime() + "，" + defaultItem.getRecommendReason());
            } else {
                tv_arrive.setText(defaultItem.getArriveTime() + defaultItem.getRecommendReason());
            }

            // Selection is read when the button is clicked, not when the card is filled, so later
            // checkbox changes are included.
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> itemIdList = new ArrayList<>();
                    collectItemIds(defaultItem.getZhuMaterialKind(), itemIdList);
                    collectItemIds(defaultItem.getFuMaterialKind(), itemIdList);
                    collectItemIds(defaultItem.getZuoMaterialKind(), itemIdList);

                    // With ids a and b this produces "a:1,b:1", one unit of each good. Nothing is
                    // sent when no material is selected.
                    if (itemIdList.size() > 0) {
                        StringBuilder itemIds = new StringBuilder();
                        for (int i = 0; i < itemIdList.size(); i++) {
                            if (i == itemIdList.size() - 1) {
                                itemIds.append(itemIdList.get(i)).append(":1");
                            } else {
                                itemIds.append(itemIdList.get(i)).append(":1,");
                            }
                        }
                        CartBatchAddRequest request = new CartBatchAddRequest();
                        request.setItemIds(itemIds.toString());
                        MtopBuilder mb = Mtop.instance(context).build(request, null);
                        // The listener is registered before asyncRequest so that the finish event
                        // is caught.
                        mb.addListener(new MtopCallback.MtopFinishListener() {
                            @Override
                            public void onFinished(MtopFinishEvent event, Object requestContext) {
                                MtopResponse mr = event.getMtopResponse();
                                // Only the exact ret code "SUCCESS" opens the cart page. Any other
                                // response gets no handling here.
                                if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(context, WebViewActivity.class);
                                            intent.putExtra("url", "https://h5.m.taobao.com/mlapp/cart.html");
                                            context.startActivity(intent);
                                        }
                                    });
                                }
                            }
                        });
                        mb.asyncRequest();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter names say zhu, but the method serves all three groups, and its listeners
     * capture these particular views.
     */
    private void initMaterial(final MaterialAdapter materialAdapter, final MaterialKind materialKind,
                              final ImageButton ib_zhu_checkbox, final TextView tv_zhu_materials,
                              final ImageButton ib_zhu_arrow, final LinearLayout ll_zhu_materials,
                              ListView lv_zhu_materials, RelativeLayout rl_zhu_head, View v_divider) {

        // The header, container and divider are made visible first, because an earlier call may
        // have hidden them. They are hidden again further down if the group is empty or collapsed.
        rl_zhu_head.setVisibility(View.VISIBLE);
        ll_zhu_materials.setVisibility(View.VISIBLE);
        v_divider.setVisibility(View.VISIBLE);

        ib_zhu_checkbox.setImageResource(materialKind.isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
        ib_zhu_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the group flag forces every material in the group to the same value,
                // which overrides any per-item selection. The adapter is then refreshed and all
                // totals are recomputed.
                materialKind.setSelect( ! materialKind.isSelect());
                for (Material m : materialKind.getMaterialList()) {
                    m.setSelect(materialKind.isSelect());
                }
                ib_zhu_checkbox.setImageResource(materialKind.isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                materialAdapter.notifyDataSetChanged();
                refreshPrice(defaultItem, tv_fee, tv_arrive, tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
            }
        });

        List<Material> materials = materialKind.getMaterialList();
        // Builds "type：" followed by the centre words joined by "、", then a space and the sum. For
        // materials A and B this gives "type：A、B sum".
        String zhu_materials_text = materialKind.getType() + "：";
        for (int i = 0; i < materials.size(); i++) {
            if (i == 0) {
                zhu_materials_text += materials.get(i).getCenter_word();
            } else {
                zhu_materials_text += "、" + materials.get(i).getCenter_word();
            }
        }
        tv_zhu_materials.setText(zhu_materials_text + " " + materialKind.getSumAmountStr());

        if (materialKind.isShow()) {
            ib_zhu_arrow.setImageResource(R.drawable.btn_arrow_up);
        } else {
            ib_zhu_arrow.setImageResource(R.drawable.btn_arrow_down);
        }

        ib_zhu_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing animates the container from the height stored in its tag down to 0
                // over 300 ms and sets it GONE only when the animation ends. Expanding sets it
                // VISIBLE first so that the 0-to-tag animation can be seen. The tag is read at
                // click time, so it reflects the height set below.
                if (materialKind.isShow()) {
                    materialKind.setShow(false);
                    ib_zhu_arrow.setImageResource(R.drawable.btn_arrow_down);
                    AnimateUtil.addHeightAnimate(ll_zhu_materials, Integer.parseInt(ll_zhu_materials.getTag().toString()), 0, 300, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ll_zhu_materials.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    materialKind.setShow(true);
                    ib_zhu_arrow.setImageResource(R.drawable.btn_arrow_up);
                    ll_zhu_materials.setVisibility(View.VISIBLE);
                    AnimateUtil.addHeightAnimate(ll_zhu_materials, 0, Integer.parseInt(ll_zhu_materials.getTag().toString()), 300, null);
                }
            }
        });
        // The ListView is sized to its children, and that measured height is stored as the
        // container's tag and applied to its layout params. The arrow animations use this value as
        // the full height.
        lv_zhu_materials.setAdapter(materialAdapter);
        CommonUtil.setListViewHeightBasedOnChildren(lv_zhu_materials);
        ll_zhu_materials.setTag(CommonUtil.getListViewHeight(lv_zhu_materials));
        ViewGroup.LayoutParams layoutParams = ll_zhu_materials.getLayoutParams();
        layoutParams.height = Integer.parseInt(ll_zhu_materials.getTag().toString());
        ll_zhu_materials.setLayoutParams(layoutParams);
        ll_zhu_materials.requestLayout();
        //没有材料时整组不显示
        if (materialKind.getMaterialList().size() == 0) {
            rl_zhu_head.setVisibility(View.GONE);
            ll_zhu_materials.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        }
        // Hiding happens after the height is stored, so a collapsed group still has a target
        // height to expand to.
        if ( ! materialKind.isShow()) {
            ll_zhu_materials.setVisibility(View.GONE);
        }

    }

    /**
     * The total, arrival time and arrival timestamp are reset and then rebuilt from every
     * non-empty group in the order zhu, fu, zuo. CommonUtil.analyzeRecipeReason runs after the
     * totals are rebuilt and before the reason is read for the arrival text.
     */
    private void refreshPrice(DefaultItem defaultItem, TextView tv_fee, TextView tv_arrive, TextView tv_zhu_materials,
                              TextView tv_fu_materials, TextView tv_zuo_materials) {
        defaultItem.setAllAmount(0);
        defaultItem.setArriveTime("");
        defaultItem.setArrival_timestamp(0);
        if (defaultItem.getZhuMaterialKind().getMaterialList().size() > 0) {
            analyzeData(defaultItem.getZhuMaterialKind(), defaultItem, tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
        }
        if (defaultItem.getFuMaterialKind().getMaterialList().size() > 0) {
            analyzeData(defaultItem.getFuMaterialKind(), defaultItem, tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
        }
        if (defaultItem.getZuoMaterialKind().getMaterialList().size() > 0) {
            analyzeData(defaultItem.getZuoMaterialKind(), defaultItem, tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
        }
        CommonUtil.analyzeRecipeReason(defaultItem);

        tv_fee.setText(defaultItem.getAllAmountStr());
        if ( ! StringUtils.isEmpty(defaultItem.getRecommendReason()) &&
                ! StringUtils.isEmpty(defaultItem.getArriveTime())) {
            tv_arrive.setText(defaultItem.getArriveTime() + "，" + defaultItem.getRecommendReason());
        } else {
            tv_arrive.setText(defaultItem.getArriveTime() + defaultItem.getRecommendReason());
        }
    }

    private void analyzeData(MaterialKind materialKind, DefaultItem defaultItem, TextView tv_zhu_materials,
                             TextView tv_fu_materials, TextView tv_zuo_materials) {

        // Only selected materials count, each through the good at its showIndex. The price is
        // parsed as a float and added to the group sum. The arrival timestamp is parsed as an int
        // and kept on the item with its time text if it beats the current maximum. For timestamps
        // 5 and 9 the item keeps 9. A non-numeric price or timestamp throws and is not caught
        // here.
        float sumAmount = 0.0f;
        for (int i = 0; i < materialKind.getMaterialList().size(); i++) {
            Material material = materialKind.getMaterialList().get(i);
            if (material.isSelect()) {
                sumAmount += Float.parseFloat(material.getGoods().get(material.getShowIndex()).getPrice());

                if (Integer.parseInt(material.getGoods().get(material.getShowIndex()).getArrival_timestamp()) > defaultItem.getArrival_timestamp()) {
                    defaultItem.setArrival_timestamp(Integer.parseInt(material.getGoods().get(material.getShowIndex()).getArrival_timestamp()));
                    defaultItem.setArriveTime(material.getGoods().get(material.getShowIndex()).getArrival_time());
                }
            }
        }
        materialKind.setSumAmount(sumAmount);

        // refreshPrice zeroed the item total first, so after all groups run the total equals the
        // sum of the group sums.
        defaultItem.setAllAmount(defaultItem.getAllAmount() + sumAmount);

        // The text lists every material in the group, selected or not, while the sum covers only
        // selected ones.
        String materials_text = "";
        for (int i = 0; i < materialKind.getMaterialList().size(); i++) {
            if (i == 0) {
                materials_text += materialKind.getMaterialList().get(i).getCenter_word();
            } else {
                materials_text += "、" + materialKind.getMaterialList().get(i).getCenter_word();
            }
        }
        // The header to update is chosen by exact match on the type string. A type that matches
        // none of the three labels leaves every header unchanged.
        if (materialKind.getType().equals("主料")) {
            tv_zhu_materials.setText("主料：" + materials_text + " " + materialKind.getSumAmountStr());
        } else if (materialKind.getType().equals("辅料")) {
            tv_fu_materials.setText("辅料：" + materials_text + " " + materialKind.getSumAmountStr());
        } else if (materialKind.getType().equals("佐料")){
            tv_zuo_materials.setText("佐料：" + materials_text + " " + materialKind.getSumAmountStr());
        }
    }

    /**
     * Appends the auction id of the shown good of each selected material, in list order; duplicate
     * ids are kept.
     */
    private void collectItemIds(MaterialKind materialKind, List<String> itemIdList) {
        for (int i = 0; i < materialKind.getMaterialList().size(); i++) {
            Material material = materialKind.getMaterialList().get(i);
            if (material.isSelect()) {
                itemIdList.add(material.getGoods().get(material.getShowIndex()).getAuctionId());
            }
        }
    }
}
