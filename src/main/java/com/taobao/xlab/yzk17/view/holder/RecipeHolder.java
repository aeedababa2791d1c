/*
 * Renders one chat card for a recipe: a swipeable header with picture, title, ingredient line and
 * feedback actions, a list of steps, a shopping section with three selectable ingredient groups
 * and a running total, and a nutrient panel. build creates the whole view tree in code and gives
 * each view that must be reached later a fixed id. fill finds those views by id, reads a JSON
 * message and the DefaultItem model, and wires every listener. Checkbox changes flow back into
 * DefaultItem and its MaterialKind objects through refreshPrice and analyzeData, which recompute
 * sums, arrival text and group labels. Feedback and add-to-cart requests go through Mtop
 * asynchronously and reach the UI again through the shared handler.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.activity.XyActivity;
import com.taobao.xlab.yzk17.adapter.MaterialAdapter;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.model.Nutrient;
import com.taobao.xlab.yzk17.model.mtop.CartBatchAddRequest;
import com.taobao.xlab.yzk17.model.mtop.RecipeFeedbackRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.IconFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeHolder extends BaseHolder {
    public static final String TAG = "YWRecipeHolder";
    /**
     * The ids below are fixed integers that build sets on views and fill passes to findViewById.
     * They are all distinct, so each lookup inside one card returns the single view built for it.
     * RelativeLayout rules in build also refer to several of them, so a view named in a rule must
     * carry its id before layout runs.
     */
    @IdRes
    private static int iv_pic_id = 0x7d0;
    @IdRes
    private static int tv_title_icon_id = 0x7d1;
    @IdRes
    private static int tv_title_id = 0x7d2;
    @IdRes
    private static int tv_material_id = 0x7d3;
    @IdRes
    private static int tv_tip_id = 0x7d4;
    @IdRes
    private static int btn_change_id = 0x7d5;
    @IdRes
    private static int ll_step_id = 0x7d6;
    @IdRes
    private static int lv_step_id = 0x7d7;
    @IdRes
    private static int ll_material_id = 0x7d8;
    @IdRes
    private static int rl_zhu_head_id = 0x7d9;
    @IdRes
    private static int iv_zhu_checkbox_id = 0x7da;
    @IdRes
    private static int tv_zhu_materials_id = 0x7db;
    @IdRes
    private static int iv_zhu_arrow_id = 0x7dc;
    @IdRes
    private static int ll_zhu_materials_id = 0x7dd;
    @IdRes
    private static int lv_zhu_materials_id = 0x7de;
    @IdRes
    private static int v_fu_bottom_box_id = 0x7df;
    @IdRes
    private static int rl_fu_head_id = 0x7e0;
    @IdRes
    private static int iv_fu_checkbox_id = 0x7e1;
    @IdRes
    private static int tv_fu_materials_id = 0x7e2;
    @IdRes
    private static int iv_fu_arrow_id = 0x7e3;
    @IdRes
    private static int ll_fu_materials_id = 0x7e4;
    @IdRes
    private static int lv_fu_materials_id = 0x7e5;
    @IdRes
    private static int v_zuo_bottom_box_id = 0x7e6;
    @IdRes
    private static int rl_zuo_head_id = 0x7e7;
    @IdRes
    private static int iv_zuo_checkbox_id = 0x7e8;
    @IdRes
    private static int tv_zuo_materials_id = 0x7e9;
    @IdRes
    private static int iv_zuo_arrow_id = 0x7ea;
    @IdRes
    private static int ll_zuo_materials_id = 0x7eb;
    @IdRes
    private static int lv_zuo_materials_id = 0x7ec;
    @IdRes
    private static int tv_fee_id = 0x7ed;
    @IdRes
    private static int tv_arrive_id = 0x7ee;
    @IdRes
    private static int rl_head_id = 0x7ef;
    @IdRes
    private static int btn_buy_id = 0x7f0;
    @IdRes
    private static int rl_zhu_checkbox_id = 0x7f1;
    @IdRes
    private static int rl_zhu_arrow_id = 0x7f2;
    @IdRes
    private static int rl_fu_checkbox_id = 0x7f3;
    @IdRes
    private static int rl_fu_arrow_id = 0x7f4;
    @IdRes
    private static int rl_zuo_checkbox_id = 0x7f5;
    @IdRes
    private static int rl_zuo_arrow_id = 0x7f6;
    @IdRes
    private static int ll_swipe_id = 0x7f7;
    @IdRes
    private static int tv_pic_wrong_id = 0x7f8;
    @IdRes
    private static int tv_step_wrong_id = 0x7f9;
    @IdRes
    private static int tv_other_wrong_id = 0x7fa;
    @IdRes
    private static int sl_head_id = 0x7fb;
    @IdRes
    private static int tv_recommend_id = 0x7fc;
    @IdRes
    private static int ll_health_content_id = 0x7fd;
    @IdRes
    private static int ll_health_id = 0x7fe;
    @IdRes
    private static int rl_recommend_id = 0x7ff;

    /**
     * Receives messages from network callbacks. Message what == 1 is sent only by the add-to-cart
     * success path in fill, and here it opens WebViewActivity with a fixed cart page URL passed as
     * the "url" extra. Any other what value does nothing. The context is read from the root view
     * when the message is handled, so it is the context the card was built with.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Context context = view.getContext();
            super.handleMessage(msg);
            if (msg.what == 1) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://h5.m.taobao.com/mlapp/cart.html");
                context.startActivity(intent);
            }

        }
    };

    /**
     * Keeps the root view that build returned. fill and addHealthItem find every child through it,
     * so the view must come from build, or at least carry the same ids, or the findViewById
     * lookups in fill find nothing.
     */
    public RecipeHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static RecipeHolder newInstance(View view) {
        return new RecipeHolder(view);
    }


    /**
     * Builds the card tree entirely in code: a vertical root holding, in this order, the swipe
     * header, the step container, the shopping container and the health panel. Only views that
     * fill must reach get ids; the rest stay anonymous. Sizes go through CommonUtil.dip2px, so the
     * numbers are dp; for example the header is 124dp tall and holds a 123x122dp picture. Nothing
     * is populated here: fill sets text, images, visibility and listeners.
     */
    public static View build(Context context) {
        LinearLayout ll_main = new LinearLayout(context);
        ll_main.setOrientation(LinearLayout.VERTICAL);
        ll_main.setPadding(CommonUtil.dip2px(context, 12), 0, CommonUtil.dip2px(context, 12), CommonUtil.dip2px(context, 13));
        AbsListView.LayoutParams ll_main_lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        ll_main.setLayoutParams(ll_main_lp);

        //侧滑栏
        SwipeLayout sl_head = new SwipeLayout(context);
        // SwipeLayout receives ll_swipe first and rl_head second. The swipe library treats the
        // last child as the sliding surface, so this order makes rl_head the visible face and the
        // feedback cells the panel behind it. fill registers ll_swipe for the right edge with
        // addDrag.
        sl_head.setId(sl_head_id);
        // Tapping the open surface closes it again. The feedback handlers in fill also close it
        // themselves after they finish.
        sl_head.setClickToClose(true);
        sl_head.setBackgroundResource(R.drawable.border_common);
        RelativeLayout.LayoutParams sl_head_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ll_main.addView(sl_head, sl_head_lp);

        //侧滑
        LinearLayout ll_swipe = new LinearLayout(context);
        ll_swipe.setId(ll_swipe_id);
        LinearLayout.LayoutParams ll_swipe_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        sl_head.addView(ll_swipe, ll_swipe_lp);

        // Three feedback cells, each 60dp wide, sit side by side for 180dp in total, and each
        // label breaks onto two lines. fill gives each one a click listener: two send a feedback
        // request, and the third hands off to the activity's input box.
        TextView tv_pic_wrong = new TextView(context);
        tv_pic_wrong.setId(tv_pic_wrong_id);
        tv_pic_wrong.setText("配图\n有误");
        tv_pic_wrong.setTextSize(12);
        tv_pic_wrong.setTextColor(context.getResources().getColor(R.color.yzkWhite));
        tv_pic_wrong.setBackgroundColor(context.getResources().getColor(R.color.feedbackBg1));
        tv_pic_wrong.setGravity(Gravity.CENTER);
        tv_pic_wrong.setClickable(true);
        LinearLayout.LayoutParams tv_pic_wrong_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 60), LinearLayout.LayoutParams.MATCH_PARENT);
        ll_swipe.addView(tv_pic_wrong, tv_pic_wrong_lp);

        TextView tv_step_wrong = new TextView(context);
        tv_step_wrong.setId(tv_step_wrong_id);
        tv_step_wrong.setText("步骤\n有误");
        tv_step_wrong.setTextSize(12);
        tv_step_wrong.setTextColor(context.getResources().getColor(R.color.yzkWhite));
        tv_step_wrong.setBackgroundColor(context.getResources().getColor(R.color.feedbackBg2));
        tv_step_wrong.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tv_step_wrong_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 60), LinearLayout.LayoutParams.MATCH_PARENT);
        ll_swipe.addView(tv_step_wrong, tv_step_wrong_lp);

        TextView tv_other_wrong = new TextView(context);
        tv_other_wrong.setId(tv_other_wrong_id);
        tv_other_wrong.setText("其他\n反馈");
        tv_other_wrong.setTextSize(12);
        tv_other_wrong.setTextColor(context.getResources().getColor(R.color.yzkWhite));
        tv_other_wrong.setBackgroundResource(R.drawable.border_feedback_right);
        tv_other_wrong.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tv_other_wrong_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 60), LinearLayout.LayoutParams.MATCH_PARENT);
        ll_swipe.addView(tv_other_wrong, tv_other_wrong_lp);

        //主干数据，没有滑动的时候显示的
        RelativeLayout rl_head = new RelativeLayout(context);
        rl_head.setId(rl_head_id);
        RelativeLayout.LayoutParams rl_head_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 124));
        rl_head.setPadding(0, 0, 0, 0);
        sl_head.addView(rl_head, rl_head_lp);


        // The picture is 123x122dp inside the 124dp header, with a 1dp top margin and half a dp on
        // the left, so it nearly fills the height. The corner radii given in the order top-left,
        // top-right, bottom-left, bottom-right round only the two left corners, by 6dp each.
        RoundedImageView iv_pic = new RoundedImageView(context);
        iv_pic.setId(iv_pic_id);
        RelativeLayout.LayoutParams iv_pic_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 123), CommonUtil.dip2px(context, 122));
        iv_pic_lp.rightMargin = CommonUtil.dip2px(context, 15);
        iv_pic_lp.setMargins(CommonUtil.dip2pxHalf(context, 1), CommonUtil.dip2px(context, 1), CommonUtil.dip2px(context, 15), 0);
        iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_pic.setCornerRadius(CommonUtil.dip2px(context, 6), 0, CommonUtil.dip2px(context, 6), 0);
        rl_head.addView(iv_pic, iv_pic_lp);

        // The title icon and title sit to the right of the picture. The material and tip lines
        // below them are placed by fixed top margins (54dp and 88dp) rather than BELOW rules, so
        // each keeps its row no matter how tall the others are.
        IconFont tv_title_icon = new IconFont(context);
        tv_title_icon.setId(tv_title_icon_id);
        RelativeLayout.LayoutParams tv_title_icon_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_title_icon_lp.topMargin = CommonUtil.dip2px(context, 20);
        tv_title_icon_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
        tv_title_icon.setText(R.string.recipe_title_icon);
        tv_title_icon.setTextSize(16);
        tv_title_icon.setTextColor(context.getResources().getColor(R.color.buttonColor));
        rl_head.addView(tv_title_icon, tv_title_icon_lp);

        TextView tv_title = new TextView(context);
        tv_title.setId(tv_title_id);
        RelativeLayout.LayoutParams tv_title_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_title_lp.topMargin = CommonUtil.dip2px(context, 16);
        tv_title_lp.leftMargin = CommonUtil.dip2px(context, 3);
        tv_title_lp.addRule(RelativeLayout.RIGHT_OF, tv_title_icon_id);
        tv_title.setTextSize(16);
        tv_title.setTextColor(context.getResources().getColor(R.color.commonText));
        tv_title.setLines(1);
        rl_head.addView(tv_title, tv_title_lp);

        // Single line with an end ellipsis and a 10dp right margin. fill puts the cookbook's
        // material string here, so a long ingredient list is cut off rather than wrapped.
        TextView tv_material = new TextView(context);
        tv_material.setId(tv_material_id);
        RelativeLayout.LayoutParams tv_material_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_material_lp.topMargin = CommonUtil.dip2px(context, 54);
        tv_material_lp.rightMargin = CommonUtil.dip2px(context, 10);
        tv_material_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
        tv_material.setTextSize(12);
        tv_material.setLines(1);
        tv_material.setEllipsize(TextUtils.TruncateAt.END);
        tv_material.setTextColor(context.getResources().getColor(R.color.colorDark));
        rl_head.addView(tv_material, tv_material_lp);

        TextView tv_tip = new TextView(context);
        tv_tip.setId(tv_tip_id);
        RelativeLayout.LayoutParams tv_tip_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_tip_lp.topMargin = CommonUtil.dip2px(context, 88);
        tv_tip_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
        tv_tip.setTextSize(12);
        tv_tip.setTextColor(context.getResources().getColor(R.color.buttonColor));
        rl_head.addView(tv_tip, tv_tip_lp);

        // The change button's wrapper is pinned to the bottom-right of the header, 14dp from the
        // right and 13dp from the bottom. fill gives the button its caption and the toggle between
        // the step view and the shopping view.
        RelativeLayout rl_button = new RelativeLayout(context);
        RelativeLayout.LayoutParams rl_button_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_button_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_button_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_button_lp.rightMargin = CommonUtil.dip2px(context, 14);
        rl_button_lp.bottomMargin = CommonUtil.dip2px(context, 13);
        rl_head.addView(rl_button, rl_button_lp);

        Button btn_change = new Button(context);
        btn_change.setId(btn_change_id);
        RelativeLayout.LayoutParams btn_change_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 64), CommonUtil.dip2px(context, 32));
        btn_change.setPadding(0, 0, 0, 0);
        btn_change.setTextSize(16);
        btn_change.setTextColor(context.getResources().getColor(R.color.buttonColor));
        btn_change.setBackgroundResource(R.drawable.button);
        btn_change.setShadowLayer(0, 0, 0, context.getResources().getColor(R.color.yzkWhite));
        rl_button.addView(btn_change, btn_change_lp);


        // Holds one row per recipe step. fill empties it and rebuilds it on every call, so
        // anything added here does not survive a fill.
        LinearLayout ll_step = new LinearLayout(context);
        ll_step.setId(ll_step_id);
        ll_step.setOrientation(LinearLayout.VERTICAL);
        ll_step.setBackgroundResource(R.drawable.border_common);
        ll_step.setPadding(0, CommonUtil.dip2px(context, 14), 0, 0);
        LinearLayout.LayoutParams ll_step_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_step_lp.topMargin = CommonUtil.dip2px(context, 13);
        ll_main.addView(ll_step, ll_step_lp);

        // Shopping section. Children are added top to bottom in a fixed order: the recommendation
        // box, then for each of zhu, fu and zuo a head row and a content block (with a divider box
        // before fu and before zuo), then a last divider and the total row. fill hides pieces for
        // empty groups and swaps background drawables depending on which head ends up first, so it
        // relies on this order.
        LinearLayout ll_material = new LinearLayout(context);
        ll_material.setId(ll_material_id);
        ll_material.setOrientation(LinearLayout.VERTICAL);
        ll_material.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams ll_material_lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ll_material_lp.topMargin = CommonUtil.dip2px(context, 13);
        ll_main.addView(ll_material, ll_material_lp);

        RelativeLayout rl_recommend = new RelativeLayout(context);
        rl_recommend.setId(rl_recommend_id);
        // Each bordered piece uses a "_1" drawable variant when CommonUtil.getScreenWidth reports
        // less than 1080, and the plain variant otherwise. The same test repeats for every
        // bordered piece below and again near the end of fill.
        if (CommonUtil.getScreenWidth(context) < 1080) {
            rl_recommend.setBackgroundResource(R.drawable.border_material_top_1);
        } else {
            rl_recommend.setBackgroundResource(R.drawable.border_material_top);
        }
        RelativeLayout.LayoutParams rl_recommend_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_material.addView(rl_recommend, rl_recommend_lp);

        TextView tv_recommend = new TextView(context);
        tv_recommend.setId(tv_recommend_id);
        tv_recommend.setTextSize(12);
        tv_recommend.setTextColor(context.getResources().getColor(R.color.colorDark));
        RelativeLayout.LayoutParams tv_recommend_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_recommend_lp.setMargins(CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 10));
        rl_recommend.addView(tv_recommend, tv_recommend_lp);

        // Head row for the zhu group. It has a 40x45dp touch cell on the left with a 20dp checkbox
        // image 14dp in and 13dp down over it, the label text between that cell and the arrow, and
        // a 41x45dp touch cell with a 15dp arrow image on the right. The fu and zuo heads below
        // repeat this layout with their own ids.
        RelativeLayout rl_zhu_head = new RelativeLayout(context);
        rl_zhu_head.setId(rl_zhu_head_id);
        if (CommonUtil.getScreenWidth(context) < 1080) {
            rl_zhu_head.setBackgroundResource(R.drawable.border_material_head_1);
        } else {
            rl_zhu_head.setBackgroundResource(R.drawable.border_material_head);
        }
        RelativeLayout.LayoutParams rl_zhu_head_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_material.addView(rl_zhu_head, rl_zhu_head_lp);

        RelativeLayout rl_zhu_checkbox = new RelativeLayout(context);
        rl_zhu_checkbox.setId(rl_zhu_checkbox_id);
        RelativeLayout.LayoutParams rl_zhu_checkbox_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 40), CommonUtil.dip2px(context, 45));
        rl_zhu_head.addView(rl_zhu_checkbox, rl_zhu_checkbox_lp);

        ImageView iv_zhu_checkbox = new ImageView(context);
        iv_zhu_checkbox.setId(iv_zhu_checkbox_id);
        RelativeLayout.LayoutParams iv_zhu_checkbox_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 20), CommonUtil.dip2px(context, 20));
        iv_zhu_checkbox_lp.topMargin = CommonUtil.dip2px(context, 13);
        iv_zhu_checkbox_lp.leftMargin = CommonUtil.dip2px(context, 14);
        rl_zhu_head.addView(iv_zhu_checkbox, iv_zhu_checkbox_lp);

        TextView tv_zhu_materials = new TextView(context);
        tv_zhu_materials.setId(tv_zhu_materials_id);
        tv_zhu_materials.setTextColor(context.getResources().getColor(R.color.colorDark));
        tv_zhu_materials.setGravity(Gravity.FILL_VERTICAL);
        tv_zhu_materials.setMinimumHeight(CommonUtil.dip2px(context, 45));
        RelativeLayout.LayoutParams tv_zhu_materials_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label is held between the checkbox cell and the arrow image and has a 45dp minimum
        // height. A long label therefore wraps within that span and makes the head taller instead
        // of running under the arrow.
        tv_zhu_materials_lp.addRule(RelativeLayout.RIGHT_OF, rl_zhu_checkbox_id);
        tv_zhu_materials_lp.addRule(RelativeLayout.LEFT_OF, iv_zhu_arrow_id);
        rl_zhu_head.addView(tv_zhu_materials, tv_zhu_materials_lp);

        RelativeLayout rl_zhu_arrow = new RelativeLayout(context);
        rl_zhu_arrow.setId(rl_zhu_arrow_id);
        RelativeLayout.LayoutParams rl_zhu_arrow_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 41), CommonUtil.dip2px(context, 45));
        rl_zhu_arrow_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_zhu_head.addView(rl_zhu_arrow, rl_zhu_arrow_lp);

        ImageView iv_zhu_arrow = new ImageView(context);
        iv_zhu_arrow.setId(iv_zhu_arrow_id);
        RelativeLayout.LayoutParams iv_zhu_arrow_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 15), CommonUtil.dip2px(context, 15));
        iv_zhu_arrow_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iv_zhu_arrow_lp.topMargin = CommonUtil.dip2px(context, 13);
        iv_zhu_arrow_lp.rightMargin = CommonUtil.dip2px(context, 18);
        rl_zhu_head.addView(iv_zhu_arrow, iv_zhu_arrow_lp);

        // Collapsible content for the zhu group: a half-dp top line, then a ListView. fill stores
        // the measured list height in this container's tag and animates the container's height
        // between that value and 0 when the arrow is tapped.
        LinearLayout ll_zhu_materials = new LinearLayout(context);
        ll_zhu_materials.setId(ll_zhu_materials_id);
        if (CommonUtil.getScreenWidth(context) < 1080) {
            ll_zhu_materials.setBackgroundResource(R.drawable.border_material_content_1);
        } else {
            ll_zhu_materials.setBackgroundResource(R.drawable.border_material_content);
        }
        ll_zhu_materials.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_zhu_materials_lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_material.addView(ll_zhu_materials, ll_zhu_materials_lp);

        View v_zhu_top_line = new View(context);
        v_zhu_top_line.setBackgroundResource(R.color.dividerColor);
        RelativeLayout.LayoutParams v_zhu_top_line_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(CommonUtil.dip2pxHalf(context, 1)));
        ll_zhu_materials.addView(v_zhu_top_line, v_zhu_top_line_lp);

        // The list divider matches the top line in colour and half-dp height. A transparent
        // selector means a tapped row shows no highlight.
        ListView lv_zhu_materials = new ListView(context);
        lv_zhu_materials.setId(lv_zhu_materials_id);
        lv_zhu_materials.setDivider(new ColorDrawable(context.getResources().getColor(R.color.dividerColor)));
        lv_zhu_materials.setDividerHeight(CommonUtil.dip2pxHalf(context, 1));
        lv_zhu_materials.setSelector(new ColorDrawable(Color.TRANSPARENT));
        AbsListView.LayoutParams lv_zhu_materials_lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        ll_zhu_materials.addView(lv_zhu_materials, lv_zhu_materials_lp);

        // Divider box between the zhu content and the fu head. fill hides it when the fu group is
        // empty, and also when fu becomes the first visible head because zhu is empty.
        View v_fu_bottom_box = new View(context);
        v_fu_bottom_box.setId(v_fu_bottom_box_id);
        if (CommonUtil.getScreenWidth(context) < 1080) {
            v_fu_bottom_box.setBackgroundResource(R.drawable.border_material_divider_1);
        } else {
            v_fu_bottom_box.setBackgroundResource(R.drawable.border_material_divider);
        }
        // Divider boxes are 11dp tall, the same as the zuo box and the last divider, so the groups
        // stay evenly spaced.
        RelativeLayout.LayoutParams v_fu_bottom_box_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 11));
        ll_material.addView(v_fu_bottom_box, v_fu_bottom_box_lp);

        RelativeLayout rl_fu_head = new RelativeLayout(context);
        rl_fu_head.setId(rl_fu_head_id);
        if (CommonUtil.getScreenWidth(context) < 1080) {
            rl_fu_head.setBackgroundResource(R.drawable.border_material_head_1);
        } else {
            rl_fu_head.setBackgroundResource(R.drawable.border_material_head);
        }
        RelativeLayout.LayoutParams rl_fu_head_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_material.addView(rl_fu_head, rl_fu_head_lp);

        RelativeLayout rl_fu_checkbox = new RelativeLayout(context);
        rl_fu_checkbox.setId(rl_fu_checkbox_id);
        RelativeLayout.LayoutParams rl_fu_checkbox_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 40), CommonUtil.dip2px(context, 45));
        rl_fu_head.addView(rl_fu_checkbox, rl_fu_checkbox_lp);

        ImageView iv_fu_checkbox = new ImageView(context);
        iv_fu_checkbox.setId(iv_fu_checkbox_id);
        RelativeLayout.LayoutParams iv_fu_checkbox_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 20), CommonUtil.dip2px(context, 20));
        iv_fu_checkbox_lp.topMargin = CommonUtil.dip2px(context, 13);
        iv_fu_checkbox_lp.leftMargin = CommonUtil.dip2px(context, 14);
        rl_fu_head.addView(iv_fu_checkbox, iv_fu_checkbox_lp);

        TextView tv_fu_materials = new TextView(context);
        tv_fu_materials.setId(tv_fu_materials_id);
        tv_fu_materials.setTextColor(context.getResources().getColor(R.color.colorDark));
        tv_fu_materials.setGravity(Gravity.FILL_VERTICAL);
        tv_fu_materials.setMinimumHeight(CommonUtil.dip2px(context, 45));
        RelativeLayout.LayoutParams tv_fu_materials_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_fu_materials_lp.addRule(RelativeLayout.RIGHT_OF, rl_fu_checkbox_id);
        tv_fu_materials_lp.addRule(RelativeLayout.LEFT_OF, iv_fu_arrow_id);
        rl_fu_head.addView(tv_fu_materials, tv_fu_materials_lp);

        RelativeLayout rl_fu_arrow = new RelativeLayout(context);
        rl_fu_arrow.setId(rl_fu_arrow_id);
        RelativeLayout.LayoutParams rl_fu_arrow_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 41), CommonUtil.dip2px(context, 45));
        rl_fu_arrow_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_fu_head.addView(rl_fu_arrow, rl_fu_arrow_lp);

        ImageView iv_fu_arrow = new ImageView(context);
        iv_fu_arrow.setId(iv_fu_arrow_id);
        RelativeLayout.LayoutParams iv_fu_arrow_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 15), CommonUtil.dip2px(context, 15));
        iv_fu_arrow_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iv_fu_arrow_lp.topMargin = CommonUtil.dip2px(context, 13);
        iv_fu_arrow_lp.rightMargin = CommonUtil.dip2px(context, 18);
        rl_fu_head.addView(iv_fu_arrow, iv_fu_arrow_lp);

        LinearLayout ll_fu_materials = new LinearLayout(context);
        ll_fu_materials.setId(ll_fu_materials_id);
        if (CommonUtil.getScreenWidth(context) < 1080) {
            ll_fu_materials.setBackgroundResource(R.drawable.border_material_content_1);
        } else {
            ll_fu_materials.setBackgroundResource(R.drawable.border_material_content);
        }
        ll_fu_materials.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_fu_materials_lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_material.addView(ll_fu_materials, ll_fu_materials_lp);

        View v_fu_top_line = new View(context);
        v_fu_top_line.setBackgroundResource(R.color.dividerColor);
        RelativeLayout.LayoutParams v_fu_top_line_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2pxHalf(context, 1));
        ll_fu_materials.addView(v_fu_top_line, v_fu_top_line_lp);

        ListView lv_fu_materials = new ListView(context);
        lv_fu_materials.setId(lv_fu_materials_id);
        lv_fu_materials.setDivider(new ColorDrawable(context.getResources().getColor(R.color.dividerColor)));
        lv_fu_materials.setDividerHeight(CommonUtil.dip2pxHalf(context, 1));
        lv_fu_materials.setSelector(new ColorDrawable(Color.TRANSPARENT));
        AbsListView.LayoutParams lv_fu_materials_lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        ll_fu_materials.addView(lv_fu_materials, lv_fu_materials_lp);

        // Divider box above the zuo head. fill hides it together with the zuo head and content
        // when the zuo group is empty.
        View v_zuo_bottom_box = new View(context);
        v_zuo_bottom_box.setId(v_zuo_bottom_box_id);
        if (CommonUtil.getScreenWidth(context) < 1080) {
            v_zuo_bottom_box.setBackgroundResource(R.drawable.border_material_divider_1);
        } else {
            v_zuo_bottom_box.setBackgroundResource(R.drawable.border_material_divider);
        }
        RelativeLayout.LayoutParams v_zuo_bottom_box_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 11));
        ll_material.addView(v_zuo_bottom_box, v_zuo_bottom_box_lp);

        RelativeLayout rl_zuo_head = new RelativeLayout(context);
        rl_zuo_head.setId(rl_zuo_head_id);
        if (CommonUtil.getScreenWidth(context) < 1080) {
            rl_zuo_head.setBackgroundResource(R.drawable.border_material_head_1);
        } else {
            rl_zuo_head.setBackgroundResource(R.drawable.border_material_head);
        }
        RelativeLayout.LayoutParams rl_zuo_head_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_material.addView(rl_zuo_head, rl_zuo_head_lp);

        RelativeLayout rl_zuo_checkbox = new RelativeLayout(context);
        rl_zuo_checkbox.setId(rl_zuo_checkbox_id);
        RelativeLayout.LayoutParams rl_zuo_checkbox_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 40), CommonUtil.dip2px(context, 45));
        rl_zuo_head.addView(rl_zuo_checkbox, rl_zuo_checkbox_lp);

        ImageView iv_zuo_checkbox = new ImageView(context);
        iv_zuo_checkbox.setId(iv_zuo_checkbox_id);
        RelativeLayout.LayoutParams iv_zuo_checkbox_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 20), CommonUtil.dip2px(context, 20));
        iv_zuo_checkbox_lp.topMargin = CommonUtil.dip2px(context, 13);
        iv_zuo_checkbox_lp.leftMargin = CommonUtil.dip2px(context, 14);
        rl_zuo_head.addView(iv_zuo_checkbox, iv_zuo_checkbox_lp);

        TextView tv_zuo_materials = new TextView(context);
        tv_zuo_materials.setId(tv_zuo_materials_id);
        tv_zuo_materials.setGravity(Gravity.FILL_VERTICAL);
        tv_zuo_materials.setTextColor(context.getResources().getColor(R.color.colorDark));
        tv_zuo_materials.setMinimumHeight(CommonUtil.dip2px(context, 45));
        RelativeLayout.LayoutParams tv_zuo_materials_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_zuo_materials_lp.addRule(RelativeLayout.RIGHT_OF, rl_zuo_checkbox_id);
        tv_zuo_materials_lp.addRule(RelativeLayout.LEFT_OF, iv_zuo_arrow_id);
        rl_zuo_head.addView(tv_zuo_materials, tv_zuo_materials_lp);

        RelativeLayout rl_zuo_arrow = new RelativeLayout(context);
        rl_zuo_arrow.setId(rl_zuo_arrow_id);
        RelativeLayout.LayoutParams rl_zuo_arrow_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 41), CommonUtil.dip2px(context, 45));
        rl_zuo_arrow_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_zuo_head.addView(rl_zuo_arrow, rl_zuo_arrow_lp);

        ImageView iv_zuo_arrow = new ImageView(context);
        iv_zuo_arrow.setId(iv_zuo_arrow_id);
        RelativeLayout.LayoutParams iv_zuo_arrow_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 15), CommonUtil.dip2px(context, 15));
        iv_zuo_arrow_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iv_zuo_arrow_lp.topMargin = CommonUtil.dip2px(context, 13);
        iv_zuo_arrow_lp.rightMargin = CommonUtil.dip2px(context, 18);
        rl_zuo_head.addView(iv_zuo_arrow, iv_zuo_arrow_lp);

        LinearLayout ll_zuo_materials = new LinearLayout(context);
        ll_zuo_materials.setId(ll_zuo_materials_id);
        if (CommonUtil.getScreenWidth(context) < 1080) {
            ll_zuo_materials.setBackgroundResource(R.drawable.border_material_content_1);
        } else {
            ll_zuo_materials.setBackgroundResource(R.drawable.border_material_content);
        }
        ll_zuo_materials.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_zuo_materials_lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_material.addView(ll_zuo_materials, ll_zuo_materials_lp);

        View v_zuo_top_line = new View(context);
        v_zuo_top_line.setBackgroundResource(R.color.dividerColor);
        RelativeLayout.LayoutParams v_zuo_top_line_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2pxHalf(context, 1));
        ll_zuo_materials.addView(v_zuo_top_line, v_zuo_top_line_lp);

        ListView lv_zuo_materials = new ListView(context);
        lv_zuo_materials.setId(lv_zuo_materials_id);
        lv_zuo_materials.setDivider(new ColorDrawable(context.getResources().getColor(R.color.dividerColor)));
        lv_zuo_materials.setDividerHeight(CommonUtil.dip2pxHalf(context, 1));
        lv_zuo_materials.setSelector(new ColorDrawable(Color.TRANSPARENT));
        AbsListView.LayoutParams lv_zuo_materials_lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        ll_zuo_materials.addView(lv_zuo_materials, lv_zuo_materials_lp);

        //底部分割线
        View v_last_divider = new View(context);
        // Last divider before the total row. It has no id, so fill never hides it on its own; it
        // disappears only with the whole shopping section.
        if (CommonUtil.getScreenWidth(context) < 1080) {
            v_last_divider.setBackgroundResource(R.drawable.border_material_divider_1);
        } else {
            v_last_divider.setBackgroundResource(R.drawable.border_material_divider);
        }
        RelativeLayout.LayoutParams v_last_divider_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 11));
        ll_material.addView(v_last_divider, v_last_divider_lp);

        // Total row, 69dp tall. The fee line and the arrival line are both kept 130dp from the
        // right edge, which clears the 108dp buy button plus its 13dp right margin (121dp) with
        // 9dp to spare.
        RelativeLayout rl_last = new RelativeLayout(context);
        rl_last.setBackgroundResource(R.drawable.border_material_bottom);
        RelativeLayout.LayoutParams rl_last_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 69));
        ll_material.addView(rl_last, rl_last_lp);

        RelativeLayout rl_info = new RelativeLayout(context);
        RelativeLayout.LayoutParams rl_info_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_info_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_info_lp.rightMargin = CommonUtil.dip2px(context, 130);
        rl_info_lp.topMargin = CommonUtil.dip2px(context, 8);
        rl_last.addView(rl_info, rl_info_lp);

        LinearLayout ll_all_fee = new LinearLayout(context);
        ll_all_fee.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams ll_all_fee_ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_info.addView(ll_all_fee, ll_all_fee_ll);

        // The fee line is a horizontal run of a fixed label, a currency sign and tv_fee. Only
        // tv_fee has an id, because fill and refreshPrice rewrite just the amount.
        TextView tv_all = new TextView(context);
        tv_all.setTextSize(12);
        tv_all.setTextColor(context.getResources().getColor(R.color.commonText));
        tv_all.setText("合计:");
        ll_all_fee.addView(tv_all);

        TextView tv_dollar = new TextView(context);
        tv_dollar.setTextSize(14);
        tv_dollar.setTextColor(context.getResources().getColor(R.color.colorRed));
        tv_dollar.setText("￥");
        ll_all_fee.addView(tv_dollar);

        TextView tv_fee = new TextView(context);
        tv_fee.setId(tv_fee_id);
        tv_fee.setTextSize(18);
        tv_fee.setTextColor(context.getResources().getColor(R.color.buttonColor));
        ll_all_fee.addView(tv_fee);

        RelativeLayout rl_arrive = new RelativeLayout(context);
        RelativeLayout.LayoutParams rl_arrive_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_arrive_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_arrive_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_arrive_lp.rightMargin = CommonUtil.dip2px(context, 130);
        rl_arrive_lp.bottomMargin = CommonUtil.dip2px(context, 13);
        rl_arrive_lp.topMargin = CommonUtil.dip2px(context, 31);
        rl_arrive_lp.leftMargin = CommonUtil.dip2px(context, 10);
        rl_last.addView(rl_arrive, rl_arrive_lp);

        // Small right-aligned text at the bottom of the total row. fill and refreshPrice write the
        // arrival time and the recommendation reason here, joined by a comma only when both are
        // non-empty.
        TextView tv_arrive = new TextView(context);
        tv_arrive.setId(tv_arrive_id);
        tv_arrive.setTextSize(10);
        tv_arrive.setTextColor(context.getResources().getColor(R.color.colorDark));
        tv_arrive.setGravity(Gravity.RIGHT);
        RelativeLayout.LayoutParams tv_arrive_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_arrive.addView(tv_arrive, tv_arrive_lp);

        RelativeLayout rl_buy = new RelativeLayout(context);
        RelativeLayout.LayoutParams rl_buy_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_buy_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_buy_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_buy_lp.rightMargin = CommonUtil.dip2px(context, 13);
        rl_buy_lp.bottomMargin = CommonUtil.dip2px(context, 12);
        rl_last.addView(rl_buy, rl_buy_lp);

        // The buy button is 108x44dp. fill attaches the listener that collects the selected goods
        // and sends them to the cart in one request.
        Button btn_buy = new Button(context);
        btn_buy.setId(btn_buy_id);
        btn_buy.setPadding(0, 0, 0, 0);
        btn_buy.setText("一键加购");
        btn_buy.setTextSize(16);
        btn_buy.setTextColor(context.getResources().getColor(R.color.buttonColor));
        btn_buy.setBackgroundResource(R.drawable.button_style);
        btn_change.setShadowLayer(0, 0, 0, context.getResources().getColor(R.color.yzkWhite));
        RelativeLayout.LayoutParams btn_buy_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 108), CommonUtil.dip2px(context, 44));
        rl_buy.addView(btn_buy, btn_buy_lp);

        //健康助手
        LinearLayout ll_health = new LinearLayout(context);
        // Health panel: a 45dp header with an icon and a fixed title, a half-dp divider, then
        // ll_health_content, which addHealthItem fills with one row per nutrient. fill hides the
        // whole panel when the item has no nutrients.
        ll_health.setId(ll_health_id);
        ll_health.setOrientation(LinearLayout.VERTICAL);
        ll_health.setPadding(0, 0, 0, 0);
        ll_health.setBackgroundResource(R.drawable.border_common);
        LinearLayout.LayoutParams ll_health_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_health_lp.topMargin = CommonUtil.dip2px(context, 13);
        ll_main.addView(ll_health, ll_health_lp);

        LinearLayout ll_health_head = new LinearLayout(context);
        ll_health_head.setOrientation(LinearLayout.HORIZONTAL);
        ll_health_head.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams ll_health_head_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 45));
        ll_health.addView(ll_health_head, ll_health_head_lp);

        ImageView iv_health_icon = new ImageView(context);
        iv_health_icon.setImageResource(R.drawable.health_icon);
        LinearLayout.LayoutParams iv_health_icon_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 22), CommonUtil.dip2px(context, 22));
        iv_health_icon_lp.leftMargin = CommonUtil.dip2px(context, 16);
        ll_health_head.addView(iv_health_icon, iv_health_icon_lp);

        TextView tv_health_title = new TextView(context);
        tv_health_title.setText("健康助手");
        tv_health_title.setTextColor(context.getResources().getColor(R.color.buttonColor));
        tv_health_title.setTextSize(16);
        LinearLayout.LayoutParams tv_health_title_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_health_title_lp.leftMargin = CommonUtil.dip2px(context, 6);
        ll_health_head.addView(tv_health_title, tv_health_title_lp);

        View v_head_divider = new View(context);
        v_head_divider.setBackgroundColor(context.getResources().getColor(R.color.dividerColor));
        RelativeLayout.LayoutParams v_head_divider_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2pxHalf(context, 1));
        ll_health.addView(v_head_divider, v_head_divider_lp);

        //健康信息展示区域
        LinearLayout ll_health_content = new LinearLayout(context);
        // Holds the nutrient rows. addHealthItem only appends, so fill clears this container with
        // removeAllViews before adding rows; otherwise rows from an earlier call would stay.
        ll_health_content.setId(ll_health_content_id);
        ll_health_content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_health_content_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_health.addView(ll_health_content, ll_health_content_lp);

        return ll_main;
    }

    /**
     * Binds one DefaultItem to the card. The message must be a JSON object whose "cookbook" and
     * "material" values are themselves strings of JSON objects. A JSONException from parsing
     * cookbook, material or steps is thrown before any view changes, and the catch at the end only
     * prints it. A JSONException from recommendReason stops fill after the header, feedback and
     * change-button setup, leaving steps, groups and totals as they were. Display mode follows
     * getIndex: "0" shows the steps and hides shopping, "1" does the reverse.
     */
    @Override
    public void fill(final DefaultItem defaultItem) {
        final Context context = view.getContext();
        try {
            final Context context1 = context;
            String msg = defaultItem.getMsg();
            // cookbook and material arrive as strings that hold nested JSON, so each needs a
            // second round of parsing. optString returns "" for a missing key, and new JSONObject
            // then rejects that with JSONException.
            JSONObject msgObj = new JSONObject(msg);
            String cookbook = msgObj.optString("cookbook");
            String material = msgObj.optString("material");

            JSONObject cookbookObj = new JSONObject(cookbook);
            // The cookbook's own "material" field is a plain display string for the header line.
            // It is separate from the outer "material" object, which carries recommendReason.
            String materialinfo = cookbookObj.optString("material");
            final String pict_url = cookbookObj.optString("pict_url");
            final String recipe_id = cookbookObj.optString("recipe_id");
            String steps = cookbookObj.optString("steps");
            String title = cookbookObj.optString("title");
            String tip = cookbookObj.optString("tip");

            JSONObject materialObj = new JSONObject(material);
            String recommendReason = materialObj.optString("recommendReason");
            // The caption chosen for each mode is the same text the click handler below sets when
            // it switches into that mode, so the button reads the same after a fill as after a
            // tap.
            if (defaultItem.getIndex().equals("0")) {
                defaultItem.setChangeText("买食材");
            } else {
                defaultItem.setChangeText("看菜谱");
            }
            // The tip is stored on the item so the change button can put it back when switching to
            // mode "0". In mode "1" the same text slot shows getArriveTime instead.
            defaultItem.setTip(tip);

            RoundedImageView iv_pic = (RoundedImageView) view.findViewById(iv_pic_id);
            TextView tv_title = (TextView) view.findViewById(tv_title_id);
            TextView tv_material = (TextView) view.findViewById(tv_material_id);
            TextView tv_tip = (TextView) view.findViewById(tv_tip_id);
            Button btn_change = (Button) view.findViewById(btn_change_id);
            final LinearLayout ll_step = (LinearLayout) view.findViewById(ll_step_id);
            final LinearLayout ll_material = (LinearLayout) view.findViewById(ll_material_id);

            final RelativeLayout rl_zhu_head = (RelativeLayout) view.findViewById(rl_zhu_head_id);
            final ImageView iv_zhu_checkbox = (ImageView) view.findViewById(iv_zhu_checkbox_id);
            final TextView tv_zhu_materials = (TextView) view.findViewById(tv_zhu_materials_id);
            final ImageView iv_zhu_arrow = (ImageView) view.findViewById(iv_zhu_arrow_id);
            final LinearLayout ll_zhu_materials = (LinearLayout) view.findViewById(ll_zhu_materials_id);
            final ListView lv_zhu_materials = (ListView) view.findViewById(lv_zhu_materials_id);

            final View v_fu_bottom_box = view.findViewById(v_fu_bottom_box_id);
            final RelativeLayout rl_fu_head = (RelativeLayout) view.findViewById(rl_fu_head_id);
            final ImageView iv_fu_checkbox = (ImageView) view.findViewById(iv_fu_checkbox_id);
            final TextView tv_fu_materials = (TextView) view.findViewById(tv_fu_materials_id);
            final ImageView iv_fu_arrow = (ImageView) view.findViewById(iv_fu_arrow_id);
            final LinearLayout ll_fu_materials = (LinearLayout) view.findViewById(ll_fu_materials_id);
            final ListView lv_fu_materials = (ListView) view.findViewById(lv_fu_materials_id);

            final View v_zuo_bottom_box = view.findViewById(v_zuo_bottom_box_id);
            final ImageView iv_zuo_checkbox = (ImageView) view.findViewById(iv_zuo_checkbox_id);
            final RelativeLayout rl_zuo_head = (RelativeLayout) view.findViewById(rl_zuo_head_id);
            final TextView tv_zuo_materials = (TextView) view.findViewById(tv_zuo_materials_id);
            final ImageView iv_zuo_arrow = (ImageView) view.findViewById(iv_zuo_arrow_id);
            final LinearLayout ll_zuo_materials = (LinearLayout) view.findViewById(ll_zuo_materials_id);
            final ListView lv_zuo_materials = (ListView) view.findViewById(lv_zuo_materials_id);

            TextView tv_fee = (TextView) view.findViewById(tv_fee_id);
            TextView tv_arrive = (TextView) view.findViewById(tv_arrive_id);
            Button btn_buy = (Button) view.findViewById(btn_buy_id);

            RelativeLayout rl_zhu_checkbox = (RelativeLayout) view.findViewById(rl_zhu_checkbox_id);
            RelativeLayout rl_zhu_arrow = (RelativeLayout) view.findViewById(rl_zhu_arrow_id);
            RelativeLayout rl_fu_checkbox = (RelativeLayout) view.findViewById(rl_fu_checkbox_id);
            RelativeLayout rl_fu_arrow = (RelativeLayout) view.findViewById(rl_fu_arrow_id);
            RelativeLayout rl_zuo_checkbox = (RelativeLayout) view.findViewById(rl_zuo_checkbox_id);
            RelativeLayout rl_zuo_arrow = (RelativeLayout) view.findViewById(rl_zuo_arrow_id);

            final SwipeLayout sl_head = (SwipeLayout) view.findViewById(sl_head_id);
            final LinearLayout ll_swipe = (LinearLayout) view.findViewById(ll_swipe_id);
            TextView tv_pic_wrong = (TextView) view.findViewById(tv_pic_wrong_id);
            TextView tv_step_wrong = (TextView) view.findViewById(tv_step_wrong_id);
            TextView tv_other_wrong = (TextView) view.findViewById(tv_other_wrong_id);

            TextView tv_recommend = (TextView) view.findViewById(tv_recommend_id);
            final LinearLayout ll_health = (LinearLayout) view.findViewById(ll_health_id);
            final LinearLayout ll_health_content = (LinearLayout) view.findViewById(ll_health_content_id);

            final RelativeLayout rl_recommend = (RelativeLayout) view.findViewById(rl_recommend_id);

            // Each adapter gets its own group's MaterialKind plus the item and the root view. The
            // group checkbox handlers call notifyDataSetChanged on these after rewriting each
            // Material's select flag, so the rows redraw with the new state.
            final MaterialAdapter zhuMaterialAdapter = new MaterialAdapter(context1, defaultItem.getZhuMaterialKind(), defaultItem, view);
            final MaterialAdapter fuMaterialAdapter = new MaterialAdapter(context1, defaultItem.getFuMaterialKind(), defaultItem, view);
            final MaterialAdapter zuoMaterialAdapter = new MaterialAdapter(context1, defaultItem.getZuoMaterialKind(), defaultItem, view);

            // steps is a JSON array whose entries are arrays, and only element 0 of each entry is
            // used. For example [["Rinse"],["Fry","x"]] gives {step:"Rinse", index:"1"} and
            // {step:"Fry", index:"2"}. An empty steps string leaves the list empty. An empty inner
            // array makes get(0) throw JSONException.
            List<Map<String, String>> stepDataList = new ArrayList<Map<String, String>>();
            if (!StringUtils.isEmpty(steps)) {
                JSONArray stepsObj = new JSONArray(steps);
                for (int i = 0; i < stepsObj.length(); i++) {
                    JSONArray stepObj = new JSONArray(stepsObj.get(i).toString());
                    Map<String, String> stepMap = new HashMap<String, String>();
                    stepMap.put("step", stepObj.get(0).toString());
                    stepMap.put("index", "" + (i + 1));
                    stepDataList.add(stepMap);
                }
            }
            // PullOut mode slides the feedback panel in beside the surface as it moves. ll_swipe
            // is registered as the right-edge drag view, matching its place in build.
            sl_head.setShowMode(SwipeLayout.ShowMode.PullOut);
            sl_head.addDrag(SwipeLayout.DragEdge.Right, ll_swipe);//ll_swipe是你在侧滑部分的布局
            // Picture feedback sends a RecipeFeedbackRequest with the recipe id and a fixed reason
            // text; recipe_id must parse as a long. The Mtop finish callback posts its UI work
            // through handler, so the close and toast run on the handler's thread. On SUCCESS the
            // panel closes with a toast, on the no-network code a shared tip is shown, and any
            // other result is dropped with nothing shown to the user.
            tv_pic_wrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecipeFeedbackRequest request = new RecipeFeedbackRequest();
                    request.setRecipeId(Long.parseLong(recipe_id));
                    request.setFeedbackReason("配图有误");
                    MtopBuilder mb = Mtop.instance(context1).build(request, null);
                    mb.addListener(new MtopCallback.MtopFinishListener() {
                        @Override
                        public void onFinished(MtopFinishEvent event, Object _context) {
                            MtopResponse mr = event.getMtopResponse();
                            if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        sl_head.close();
                                        Toast.makeText(context1, "配图有误反馈成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else if ("ANDROID_SYS_NO_NETWORK".equals(mr.getRetCode())) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonUtil.noNetTip(context1);
                                    }
                                });
                            }
                        }
                    });
                    mb.asyncRequest();
                }
            });
            // Step feedback follows the same flow as the picture feedback above. Only the reason
            // text and the toast text differ.
            tv_step_wrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecipeFeedbackRequest request = new RecipeFeedbackRequest();
                    request.setRecipeId(Long.parseLong(recipe_id));
                    request.setFeedbackReason("步骤有误");
                    MtopBuilder mb = Mtop.instance(context1).build(request, null);
                    mb.addListener(new MtopCallback.MtopFinishListener() {
                        @Override
                        public void onFinished(MtopFinishEvent event, Object _context) {
                            MtopResponse mr = event.getMtopResponse();
                            if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        sl_head.close();
                                        Toast.makeText(context1, "步骤有误反馈成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else if ("ANDROID_SYS_NO_NETWORK".equals(mr.getRetCode())) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommonUtil.noNetTip(context1);
                                    }
                                });
                            }
                        }
                    });
                    mb.asyncRequest();
                }
            });
            // Other feedback makes no network call. It requires the card's context to be an
            // XyActivity, since the cast throws ClassCastException otherwise. It stores the recipe
            // id and a feedback kind on that activity, shows the activity's left label, focuses
            // its input and opens the keyboard. The swipe panel is closed last.
            tv_other_wrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XyActivity xa = (XyActivity) context1;
                    xa._recipeId = recipe_id;
                    xa._feedbackKind = "菜谱其他反馈";
                    xa.tvLeft.setText("其他反馈");
                    xa.tvLeft.setVisibility(View.VISIBLE);
                    xa.etInput.requestFocus();
                    CommonUtil.showKeyboard(context1, xa.etInput);
                    sl_head.close();
                }
            });
            // An empty picture URL skips Glide entirely, so the image view keeps whatever drawable
            // it already had. DiskCacheStrategy.ALL keeps both the source and the transformed
            // image in the disk cache.
            if (!StringUtils.isEmpty(pict_url)) {
                Glide.with(context1).load(pict_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_pic);
            }
            tv_title.setText(title);
            tv_material.setText(materialinfo);
            // In mode "0" the tip line shows the recipe tip; in mode "1" it shows the arrival
            // time. The change button makes the same choice when it flips the mode.
            if (defaultItem.getIndex().equals("0")) {
                tv_tip.setText(defaultItem.getTip());
            } else {
                tv_tip.setText(defaultItem.getArriveTime());
            }

            btn_change.setText(defaultItem.getChangeText());
            // Toggles between the two modes and records the new one with setIndex, so the next
            // fill of this item reopens in the same mode. Switching to shopping also calls
            // notifyDataSetChanged on the zhu adapter.
            btn_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (defaultItem.getIndex().equals("0")) {
                        ll_step.setVisibility(View.GONE);
                        btn_change.setText("看菜谱");
                        tv_tip.setText(defaultItem.getArriveTime());
                        ll_material.setVisibility(View.VISIBLE);

                        defaultItem.setIndex("1");

                        zhuMaterialAdapter.notifyDataSetChanged();
                    } else {
                        ll_material.setVisibility(View.GONE);
                        btn_change.setText("买食材");
                        tv_tip.setText(defaultItem.getTip());
                        ll_step.setVisibility(View.VISIBLE);

                        defaultItem.setIndex("0");
                    }

                }
            });
            // Stays an empty array unless recommendReason is present. The background choices near
            // the end of fill therefore treat a missing reason the same as an empty list.
            JSONArray recommendReasonArray = new JSONArray();
            // The recommendation block is hidden up front. Its text and visibility are only set
            // again when recommendReason is non-empty.
            rl_recommend.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(recommendReason)) {
                // Each reason string is split on whitespace and kept only when it yields exactly
                // two tokens. The first token is coloured commonText, and the whole string is
                // appended after a fixed lead-in. For example "lowfat 12g" splits into "lowfat"
                // and "12g", so characters 0 to 5 are coloured. A full-width semicolon follows
                // each kept entry except at the last index.
                SpannableStringBuilder tv_recomend_builder = new SpannableStringBuilder("小小食神为，为你用心。本次服务的背后我们做了：");
                recommendReasonArray = new JSONArray(recommendReason);
                for (int i = 0; i < recommendReasonArray.length(); i++) {
                    String reason = recommendReasonArray.get(i).toString();
                    String[] reasons = reason.split("\\s+");
                    if (reasons.length == 2) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(reason);
                        builder.setSpan(new ForegroundColorSpan(context1.getResources().getColor(R.color.commonText)), 0, reasons[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_recomend_builder.append(builder);
                        if (i < recommendReasonArray.length() - 1) {
                            tv_recomend_builder.append("；");
                        }
                    }
                }
                tv_recommend.setText(tv_recomend_builder);
                rl_recommend.setVisibility(View.GONE);
                // The box is shown whenever the array has any entry, even if none had exactly two
                // tokens and only the lead-in was appended.
                if (recommendReasonArray.length() > 0) {
                    rl_recommend.setVisibility(View.VISIBLE);
                }
            }

            // Steps are rebuilt from scratch on each fill. Each StepHolder builds its row and
            // fills it from the step map before the row is added, so row order matches the 1-based
            // index order.
            ll_step.removeAllViews();
            ll_step.setVisibility(View.VISIBLE);
            for (int i = 0; i < stepDataList.size(); i++) {
                StepHolder sh = new StepHolder(context1, stepDataList.get(i));
                View shView = sh.build();
                sh.fill();
                ll_step.addView(shView);
            }

            // Everything in the shopping section is made visible here. It is narrowed down near
            // the end of fill, once group sizes, show flags and mode are known.
            ll_material.setVisibility(View.VISIBLE);

            rl_zhu_head.setVisibility(View.VISIBLE);
            // The group checkbox mirrors the kind's own select flag. Tapping it flips that flag
            // and copies it onto every Material in the group, so after a tap the group is either
            // fully selected or fully cleared, whatever the per-item choices were. The list then
            // redraws, and refreshPrice recomputes the totals and labels.
            iv_zhu_checkbox.setImageResource(defaultItem.getZhuMaterialKind().isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
            iv_zhu_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    defaultItem.getZhuMaterialKind().setSelect(!defaultItem.getZhuMaterialKind().isSelect());
                    for (Material m : defaultItem.getZhuMaterialKind().getMaterialList()) {
                        m.setSelect(defaultItem.getZhuMaterialKind().isSelect());
                    }
                    iv_zhu_checkbox.setImageResource(defaultItem.getZhuMaterialKind().isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                    zhuMaterialAdapter.notifyDataSetChanged();

                    refreshPrice(defaultItem, tv_fee, tv_arrive, tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
                }
            });
            // The 40x45dp cell behind the 20dp checkbox forwards its click to the image, so
            // tapping either runs the same toggle.
            rl_zhu_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_zhu_checkbox.performClick();
                }
            });
            // The label is the fixed prefix, the materials' center words joined by "、", a space,
            // and the group sum string. For example the words "egg" and "leek" with sum string S
            // give prefix + "egg、leek S". An empty group gives just the prefix and the sum, though
            // that head is hidden later.
            List<Material> materials = defaultItem.getZhuMaterialKind().getMaterialList();
            String zhu_materials_text = "主料：";
            for (int i = 0; i < materials.size(); i++) {
                if (i == 0) {
                    zhu_materials_text += materials.get(i).getCenter_word();
                } else {
                    zhu_materials_text += "、" + materials.get(i).getCenter_word();
                }
            }
            tv_zhu_materials.setText(zhu_materials_text + " " + defaultItem.getZhuMaterialKind().getSumAmountStr());
            // The arrow image reflects the kind's isShow flag: up while the content is open, down
            // while it is collapsed.
            if (defaultItem.getZhuMaterialKind().isShow()) {
                iv_zhu_arrow.setImageResource(R.drawable.btn_arrow_up);
            } else {
                iv_zhu_arrow.setImageResource(R.drawable.btn_arrow_down);
            }
            // Collapsing animates the container from the height stored in its tag down to 0 over
            // 300ms, and sets it GONE only when the animation ends. Expanding makes it VISIBLE
            // first, then animates from 0 back up to the tag height. The tag is set a few lines
            // below, before any tap can reach this listener, and Integer.parseInt needs its string
            // form to be a whole number.
            iv_zhu_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (defaultItem.getZhuMaterialKind().isShow()) {
                        defaultItem.getZhuMaterialKind().setShow(false);
                        iv_zhu_arrow.setImageResource(R.drawable.btn_arrow_down);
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
                        defaultItem.getZhuMaterialKind().setShow(true);
                        iv_zhu_arrow.setImageResource(R.drawable.btn_arrow_up);
                        ll_zhu_materials.setVisibility(View.VISIBLE);
                        AnimateUtil.addHeightAnimate(ll_zhu_materials, 0, Integer.parseInt(ll_zhu_materials.getTag().toString()), 300, null);
                    }
                }
            });
            rl_zhu_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_zhu_arrow.performClick();
                }
            });
            // The tag is read only after the adapter is set and the list resized, so it holds the
            // height computed for this item's rows. That is the height the arrow animation
            // collapses from and expands back to.
            lv_zhu_materials.setAdapter(zhuMaterialAdapter);
            CommonUtil.setListViewHeightBasedOnChildren(lv_zhu_materials);
            ll_zhu_materials.setTag(CommonUtil.getListViewHeight(lv_zhu_materials));
            ll_zhu_materials.setVisibility(View.VISIBLE);

            // The fu group is wired the same way as zhu, with its own views, adapter and
            // MaterialKind. Its divider box, head and content start visible and are hidden later
            // if fu is empty or collapsed.
            v_fu_bottom_box.setVisibility(View.VISIBLE);
            rl_fu_head.setVisibility(View.VISIBLE);
            ll_fu_materials.setVisibility(View.VISIBLE);
            iv_fu_checkbox.setImageResource(defaultItem.getFuMaterialKind().isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
            // Flipping the fu flag rewrites every fu Material and then runs refreshPrice across
            // all three groups, so the total includes the zhu and zuo selections as they currently
            // stand.
            iv_fu_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    defaultItem.getFuMaterialKind().setSelect(!defaultItem.getFuMaterialKind().isSelect());
                    for (Material m : defaultItem.getFuMaterialKind().getMaterialList()) {
                        m.setSelect(defaultItem.getFuMaterialKind().isSelect());
                    }
                    iv_fu_checkbox.setImageResource(defaultItem.getFuMaterialKind().isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                    fuMaterialAdapter.notifyDataSetChanged();

                    refreshPrice(defaultItem, tv_fee, tv_arrive, tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
                }
            });
            rl_fu_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_fu_checkbox.performClick();
                }
            });
            List<Material> fuMaterials = defaultItem.getFuMaterialKind().getMaterialList();
            String fu_materials_text = "辅料：";
            for (int i = 0; i < fuMaterials.size(); i++) {
                if (i == 0) {
                    fu_materials_text += fuMaterials.get(i).getCenter_word();
                } else {
                    fu_materials_text += "、" + fuMaterials.get(i).getCenter_word();
                }
            }
            tv_fu_materials.setText(fu_materials_text + " " + defaultItem.getFuMaterialKind().getSumAmountStr());
            if (defaultItem.getFuMaterialKind().isShow()) {
                iv_fu_arrow.setImageResource(R.drawable.btn_arrow_up);
            } else {
                iv_fu_arrow.setImageResource(R.drawable.btn_arrow_down);
            }
            // Same collapse and expand handling as zhu, driven by the fu kind's show flag and the
            // height stored in ll_fu_materials' tag.
            iv_fu_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (defaultItem.getFuMaterialKind().isShow()) {
                        defaultItem.getFuMaterialKind().setShow(false);
                        iv_fu_arrow.setImageResource(R.drawable.btn_arrow_down);
                        AnimateUtil.addHeightAnimate(ll_fu_materials, Integer.parseInt(ll_fu_materials.getTag().toString()), 0, 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                ll_fu_materials.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    } else {
                        defaultItem.getFuMaterialKind().setShow(true);
                        iv_fu_arrow.setImageResource(R.drawable.btn_arrow_up);
                        ll_fu_materials.setVisibility(View.VISIBLE);
                        AnimateUtil.addHeightAnimate(ll_fu_materials, 0, Integer.parseInt(ll_fu_materials.getTag().toString()), 300, null);
                    }
                }
            });
            rl_fu_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_fu_arrow.performClick();
                }
            });
            // As with zhu, the height tag is taken after the adapter is set and the list resized.
            lv_fu_materials.setAdapter(fuMaterialAdapter);
            CommonUtil.setListViewHeightBasedOnChildren(lv_fu_materials);
            ll_fu_materials.setTag(CommonUtil.getListViewHeight(lv_fu_materials));

            // The zuo group follows the same pattern. Its content ends up visible after these two
            // calls and is hidden near the end of fill when the group is empty or collapsed.
            v_zuo_bottom_box.setVisibility(View.VISIBLE);
            rl_zuo_head.setVisibility(View.VISIBLE);
            ll_zuo_materials.setVisibility(View.GONE);
            ll_zuo_materials.setVisibility(View.VISIBLE);
            iv_zuo_checkbox.setImageResource(defaultItem.getZuoMaterialKind().isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
            iv_zuo_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    defaultItem.getZuoMaterialKind().setSelect(!defaultItem.getZuoMaterialKind().isSelect());
                    for (Material m : defaultItem.getZuoMaterialKind().getMaterialList()) {
                        m.setSelect(defaultItem.getZuoMaterialKind().isSelect());
                    }
                    iv_zuo_checkbox.setImageResource(defaultItem.getZuoMaterialKind().isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                    zuoMaterialAdapter.notifyDataSetChanged();

                    refreshPrice(defaultItem, tv_fee, tv_arrive, tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
                }
            });
            rl_zuo_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_zuo_checkbox.performClick();
                }
            });
            // Builds the zuo label the same way as the other two groups: prefix, center words
            // joined by "、", a space and the sum string.
            List<Material> zuoMaterials = defaultItem.getZuoMaterialKind().getMaterialList();
            String zuo_materials_text = "佐料：";
            for (int i = 0; i < zuoMaterials.size(); i++) {
                if (i == 0) {
                    zuo_materials_text += zuoMaterials.get(i).getCenter_word();
                } else {
                    zuo_materials_text += "、" + zuoMaterials.get(i).getCenter_word();
                }
            }
            tv_zuo_materials.setText(zuo_materials_text + " " + defaultItem.getZuoMaterialKind().getSumAmountStr());
            if (defaultItem.getZuoMaterialKind().isShow()) {
                iv_zuo_arrow.setImageResource(R.drawable.btn_arrow_up);
            } else {
                iv_zuo_arrow.setImageResource(R.drawable.btn_arrow_down);
            }
            // Same toggle handling as the other groups, using ll_zuo_materials' stored height and
            // the zuo kind's show flag.
            iv_zuo_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (defaultItem.getZuoMaterialKind().isShow()) {
                        defaultItem.getZuoMaterialKind().setShow(false);
                        iv_zuo_arrow.setImageResource(R.drawable.btn_arrow_down);
                        AnimateUtil.addHeightAnimate(ll_zuo_materials, Integer.parseInt(ll_zuo_materials.getTag().toString()), 0, 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                ll_zuo_materials.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    } else {
                        defaultItem.getZuoMaterialKind().setShow(true);
                        iv_zuo_arrow.setImageResource(R.drawable.btn_arrow_up);
                        ll_zuo_materials.setVisibility(View.VISIBLE);
                        AnimateUtil.addHeightAnimate(ll_zuo_materials, 0, Integer.parseInt(ll_zuo_materials.getTag().toString()), 300, null);
                    }
                }
            });
            rl_zuo_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iv_zuo_arrow.performClick();
                }
            });
            lv_zuo_materials.setAdapter(zuoMaterialAdapter);
            CommonUtil.setListViewHeightBasedOnChildren(lv_zuo_materials);
            ll_zuo_materials.setTag(CommonUtil.getListViewHeight(lv_zuo_materials));

            // The first fee and arrival text come from the item as stored; refreshPrice rewrites
            // both whenever a group checkbox changes. The two arrival parts are joined with "，"
            // only when both are non-empty; otherwise they are simply concatenated. For example
            // arrive "T" with reason "" gives "T".
            tv_fee.setText(defaultItem.getAllAmountStr());
            if (!StringUtils.isEmpty(defaultItem.getRecommendReason()) && !StringUtils.isEmpty(defaultItem.getArriveTime())) {
                tv_arrive.setText(defaultItem.getArriveTime() + "，" + defaultItem.getRecommendReason());
            } else {
                tv_arrive.setText(defaultItem.getArriveTime() + defaultItem.getRecommendReason());
            }

            // Add to cart gathers the auction ids of the shown goods for every selected material,
            // in zhu, fu, zuo order. It sends them as one comma-separated string with a quantity
            // of 1 each; for example ids 11 and 22 give "11:1,22:1". With nothing selected, no
            // request is sent. On SUCCESS the callback sends message what 1, which handler turns
            // into opening the cart page; other results are ignored.
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> itemIdList = new ArrayList<String>();
                    collectItemIds(defaultItem.getZhuMaterialKind(), itemIdList);
                    collectItemIds(defaultItem.getFuMaterialKind(), itemIdList);
                    collectItemIds(defaultItem.getZuoMaterialKind(), itemIdList);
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
                        MtopBuilder mb = Mtop.instance(context1).build(request, null);
                        mb.addListener(new MtopCallback.MtopFinishListener() {
                            @Override
                            public void onFinished(MtopFinishEvent event, Object context) {
                                MtopResponse mr = event.getMtopResponse();
                                if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }
                        });
                        mb.asyncRequest();
                    }
                }
            });

            // Visibility is settled here in a fixed order. Empty groups lose their head and
            // content, and fu and zuo also lose their divider box. Collapsed groups lose their
            // content. The mode then hides either the steps (mode "1") or the whole shopping
            // section (mode "0"). These calls only hide, so a view stays visible only when no rule
            // applies to it.
            if (defaultItem.getZhuMaterialKind().getMaterialList().size() == 0) {
                rl_zhu_head.setVisibility(View.GONE);
                ll_zhu_materials.setVisibility(View.GONE);
            }
            if (!defaultItem.getZhuMaterialKind().isShow()) {
                ll_zhu_materials.setVisibility(View.GONE);
            }
            if (defaultItem.getFuMaterialKind().getMaterialList().size() == 0) {
                v_fu_bottom_box.setVisibility(View.GONE);
                rl_fu_head.setVisibility(View.GONE);
                ll_fu_materials.setVisibility(View.GONE);
            }
            if (!defaultItem.getFuMaterialKind().isShow()) {
                ll_fu_materials.setVisibility(View.GONE);
            }
            if (defaultItem.getZuoMaterialKind().getMaterialList().size() == 0) {
                v_zuo_bottom_box.setVisibility(View.GONE);
                rl_zuo_head.setVisibility(View.GONE);
                ll_zuo_materials.setVisibility(View.GONE);
            }
            if (!defaultItem.getZuoMaterialKind().isShow()) {
                ll_zuo_materials.setVisibility(View.GONE);
            }
            if (defaultItem.getIndex().equals("1")) {
                ll_step.setVisibility(View.GONE);
            }
            if (defaultItem.getIndex().equals("0")) {
                ll_material.setVisibility(View.GONE);
            }

            //健康信息
            ll_health_content.removeAllViews();
            // The health panel starts cleared and hidden and is shown only when the item has
            // nutrients; getNutrientList must not return null. The last nutrient is passed isLast
            // true, so no divider follows it.
            ll_health.setVisibility(View.GONE);
            List<Nutrient> nutrientList = defaultItem.getNutrientList();
            if (nutrientList.size() > 0) {
                ll_health.setVisibility(View.VISIBLE);
                for (int i = 0; i < nutrientList.size(); i++) {
                    if (i == nutrientList.size() - 1) {
                        addHealthItem(ll_health_content, nutrientList.get(i), true);
                    } else {
                        addHealthItem(ll_health_content, nutrientList.get(i), false);
                    }
                }
            }

            // With no recommendation entries, the first visible head takes the top-border
            // drawable: zhu if it has materials, otherwise fu if it has materials, in which case
            // the divider box above fu is hidden too. With entries, the recommendation box sits on
            // top and both heads keep the plain head drawable. The plain drawable set on an empty
            // zhu head has no effect on screen because that head is already hidden.
            if (recommendReasonArray.length() == 0) {
                if (defaultItem.getZhuMaterialKind().getMaterialList().size() > 0) {
                    if (CommonUtil.getScreenWidth(context1) < 1080) {
                        rl_zhu_head.setBackgroundResource(R.drawable.border_material_top_1);
                    } else {
                        rl_zhu_head.setBackgroundResource(R.drawable.border_material_top);
                    }
                } else {
                    rl_zhu_head.setBackgroundResource(R.drawable.border_material_head);
                }
            } else {
                rl_zhu_head.setBackgroundResource(R.drawable.border_material_head);
            }

            if (recommendReasonArray.length() == 0) {
                if (defaultItem.getZhuMaterialKind().getMaterialList().size() == 0 && defaultItem.getFuMaterialKind().getMaterialList().size() > 0) {
                    v_fu_bottom_box.setVisibility(View.GONE);
                    if (CommonUtil.getScreenWidth(context1) < 1080) {
                        rl_fu_head.setBackgroundResource(R.drawable.border_material_top_1);
                    } else {
                        rl_fu_head.setBackgroundResource(R.drawable.border_material_top);
                    }
                } else {
                    rl_fu_head.setBackgroundResource(R.drawable.border_material_head);
                }
            } else {
                rl_fu_head.setBackgroundResource(R.drawable.border_material_head);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the item's totals from scratch. It zeroes the total amount, the arrival text and
     * the arrival timestamp, then runs analyzeData on each non-empty group, which adds that
     * group's sum and keeps the latest arrival across all three groups. Zeroing first keeps
     * repeated taps from piling sums on top of each other. CommonUtil.analyzeRecipeReason is
     * called before the fee and arrival lines are written, so whatever it changes on the item is
     * what those lines show.
     */
    private void refreshPrice(DefaultItem defaultItem, TextView tv_fee, TextView tv_arrive, TextView tv_zhu_materials, TextView tv_fu_materials, TextView tv_zuo_materials) {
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

        // The fee and arrival lines are written with the same joining rule fill uses, so the card
        // looks the same after a tap as after a fresh fill.
        tv_fee.setText(defaultItem.getAllAmountStr());
        if (!StringUtils.isEmpty(defaultItem.getRecommendReason()) && !StringUtils.isEmpty(defaultItem.getArriveTime())) {
            tv_arrive.setText(defaultItem.getArriveTime() + "，" + defaultItem.getRecommendReason());
        } else {
            tv_arrive.setText(defaultItem.getArriveTime() + defaultItem.getRecommendReason());
        }
    }

    /**
     * Sums the price of the shown goods (the one at getShowIndex) for every selected material, and
     * tracks the goods with the largest arrival timestamp. refreshPrice zeroes the item's
     * timestamp once and then calls this per group, so the arrival time kept is the latest among
     * all selected goods; ties keep the first one seen because the comparison is strict. For
     * example selected prices "3.5" and "2" with timestamps 100 and 200 give a sum of 5.5 and the
     * second goods' arrival time. Price strings must parse as float and timestamp strings as int.
     */
    private void analyzeData(MaterialKind materialKind, DefaultItem defaultItem, TextView tv_zhu_materials, TextView tv_fu_materials, TextView tv_zuo_materials) {
        float sumAmount = 0;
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
        // The group sum is stored on the kind for its label and added to the item's running total;
        // a group with nothing selected adds 0.
        materialKind.setSumAmount(sumAmount);
        defaultItem.setAllAmount(defaultItem.getAllAmount() + sumAmount);

        // Rebuilds the same label fill wrote, now with the new sum. The kind's type string picks
        // which of the three text views gets it. A type matching none of the three fixed prefixes
        // updates no label, although its sum still counts toward the total.
        String materials_text = "";
        for (int i = 0; i < materialKind.getMaterialList().size(); i++) {
            if (i == 0) {
                materials_text += materialKind.getMaterialList().get(i).getCenter_word();
            } else {
                materials_text += "、" + materialKind.getMaterialList().get(i).getCenter_word();
            }
        }
        if (materialKind.getType().equals("主料")) {
            tv_zhu_materials.setText("主料：" + materials_text + " " + materialKind.getSumAmountStr());
        } else if (materialKind.getType().equals("辅料")) {
            tv_fu_materials.setText("辅料：" + materials_text + " " + materialKind.getSumAmountStr());
        } else if (materialKind.getType().equals("佐料")) {
            tv_zuo_materials.setText("佐料：" + materials_text + " " + materialKind.getSumAmountStr());
        }
    }

    /**
     * Appends, in list order, the auction id of the shown goods for each selected material;
     * unselected materials add nothing. The list passed in is only appended to, so calling this
     * once per group builds one combined list.
     */
    private void collectItemIds(MaterialKind materialKind, List<String> itemIdList) {
        for (int i = 0; i < materialKind.getMaterialList().size(); i++) {
            Material material = materialKind.getMaterialList().get(i);
            if (material.isSelect()) {
                itemIdList.add(material.getGoods().get(material.getShowIndex()).getAuctionId());
            }
        }
    }

    /**
     * Adds one nutrient to the health panel. The row is 55dp tall and holds a direction icon, the
     * name, the effect, the material text and an arrow cell; a details text follows, with
     * visibility set by nut.isShow, then a divider unless isLast. The arrow toggles the details
     * and writes the new state back to the Nutrient, so a later fill of the same item rebuilds it
     * open or closed as the user left it.
     */
    private void addHealthItem(LinearLayout ll_health_content, final Nutrient nut, boolean isLast) {
        Context context = view.getContext();
        // The effect view gets this id only so the material text can be placed RIGHT_OF it. Each
        // row is its own RelativeLayout, so rows that repeat the id do not interfere with each
        // other.
        int tv_element_func_id = 2046;
        RelativeLayout rl_element_head = new RelativeLayout(context);
        RelativeLayout.LayoutParams rl_element_head_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 55));
        ll_health_content.addView(rl_element_head, rl_element_head_lp);

        ImageView iv_num = new ImageView(context);
        RelativeLayout.LayoutParams iv_num_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 15), CommonUtil.dip2px(context, 15));
        iv_num_lp.leftMargin = CommonUtil.dip2px(context, 12);
        iv_num_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rl_element_head.addView(iv_num, iv_num_lp);
        // A morebetter value above 1 picks the reduce icon; 1 or less picks the add icon.
        if (nut.getMorebetter() > 1) {
            iv_num.setImageResource(R.drawable.healthy_icon_reduce);
        } else {
            iv_num.setImageResource(R.drawable.healthy_icon_add);
        }

        String nutrient = nut.getNutrient();
        TextView tv_element_title = new TextView(context);
        tv_element_title.setText(nutrient);
        tv_element_title.setTextColor(context.getResources().getColor(R.color.commonText));
        tv_element_title.setTextSize(14);
        RelativeLayout.LayoutParams tv_element_title_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_element_title_lp.leftMargin = CommonUtil.dip2px(context, 33);
        tv_element_title_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rl_element_head.addView(tv_element_title, tv_element_title_lp);

        TextView tv_element_func = new TextView(context);
        tv_element_func.setId(tv_element_func_id);
        tv_element_func.setText(nut.getEffect());
        tv_element_func.setTextColor(context.getResources().getColor(R.color.colorDark));
        tv_element_func.setTextSize(12);
        tv_element_func.setLines(1);
        RelativeLayout.LayoutParams tv_element_func_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The effect text starts at a fixed 105dp, past the icon at 12dp and the name at 33dp. The
        // material text follows 10dp after the effect. Both are limited to one line.
        tv_element_func_lp.leftMargin = CommonUtil.dip2px(context, 105);
        tv_element_func_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rl_element_head.addView(tv_element_func, tv_element_func_lp);

        TextView tv_element_material = new TextView(context);
        tv_element_material.setText("食材：" + nut.getMaterials());
        tv_element_material.setTextColor(context.getResources().getColor(R.color.colorDark));
        tv_element_material.setTextSize(12);
        tv_element_material.setLines(1);
        RelativeLayout.LayoutParams tv_element_material_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_element_material_lp.leftMargin = CommonUtil.dip2px(context, 10);
        tv_element_material_lp.rightMargin = CommonUtil.dip2px(context, 35);
        tv_element_material_lp.addRule(RelativeLayout.RIGHT_OF, tv_element_func_id);
        tv_element_material_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rl_element_head.addView(tv_element_material, tv_element_material_lp);

        RelativeLayout rl_element_arrow = new RelativeLayout(context);
        rl_element_arrow.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams rl_element_arrow_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 55), RelativeLayout.LayoutParams.MATCH_PARENT);
        rl_element_arrow_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_element_arrow_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_element_head.addView(rl_element_arrow, rl_element_arrow_lp);

        final ImageView iv_element_arrow = new ImageView(context);
        iv_element_arrow.setImageResource(nut.isShow() ? R.drawable.btn_arrow_up : R.drawable.btn_arrow_down);
        RelativeLayout.LayoutParams iv_element_arrow_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 15), CommonUtil.dip2px(context, 15));
        rl_element_arrow.addView(iv_element_arrow, iv_element_arrow_lp);

        final TextView tv_element_content = new TextView(context);
        tv_element_content.setPadding(CommonUtil.dip2px(context, 16), CommonUtil.dip2px(context, 0), CommonUtil.dip2px(context, 22), CommonUtil.dip2px(context, 18));

        // The details text begins with the nutrient name and its English name in the nutrient's
        // colour. getColor is a hex string without the leading '#', and an empty value falls back
        // to 333333. A value Color.parseColor cannot read throws IllegalArgumentException.
        SpannableStringBuilder tv_element_content_builder = new SpannableStringBuilder(nutrient + " " + nut.getEnglish());
        ForegroundColorSpan span;
        tv_element_content_builder.setSpan(span = new ForegroundColorSpan(Color.parseColor("#" + (StringUtils.isEmpty(nut.getColor()) ? "333333" : nut.getColor()))), 0, tv_element_content_builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The details text is expected to begin with the nutrient name, which is cut off here
        // because the coloured title already shows it. Details shorter than the name leave
        // nothing.
        tv_element_content_builder.append(" " + StringUtils.substring(nut.getDetails(), nutrient.length()));
        tv_element_content.setText(tv_element_content_builder);

        tv_element_content.setTextColor(context.getResources().getColor(R.color.colorDark));
        tv_element_content.setTextSize(12);
        RelativeLayout.LayoutParams tv_element_content_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ll_health_content.addView(tv_element_content, tv_element_content_lp);
        // The first visibility follows the stored show flag, with no animation.
        tv_element_content.setVisibility(nut.isShow() ? View.VISIBLE : View.GONE);

        // Dividers go only between rows, so the last row skips the trailing one.
        if (!isLast) {
            View v_divider = new View(context);
            v_divider.setBackgroundColor(context.getResources().getColor(R.color.dividerColor));
            LinearLayout.LayoutParams v_divider_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2pxHalf(context, 1));
            v_divider_lp.leftMargin = CommonUtil.dip2px(context, 12);
            ll_health_content.addView(v_divider, v_divider_lp);
        }

        // Opening shows the text at once and, if an earlier close saved a height in the tag,
        // animates from 0 to that height; the first open has no saved height, so the text simply
        // appears. Closing saves the current height first, animates down to 0 and hides the text
        // when the animation ends. A height of 0, meaning the text has not been laid out yet,
        // skips the animation and hides it at once.
        iv_element_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!nut.isShow()) {
                    tv_element_content.setVisibility(View.VISIBLE);
                    iv_element_arrow.setImageResource(R.drawable.btn_arrow_up);
                    nut.setShow(true);
                    if (tv_element_content.getTag() != null) {
                        AnimateUtil.addHeightAnimate(tv_element_content, 0, Integer.parseInt(tv_element_content.getTag().toString()), 300, null);
                    }
                } else {
                    iv_element_arrow.setImageResource(R.drawable.btn_arrow_down);
                    nut.setShow(false);
                    int height = tv_element_content.getHeight();
                    if (height > 0) {
                        tv_element_content.setTag(height);
                        AnimateUtil.addHeightAnimate(tv_element_content, height, 0, 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                tv_element_content.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    } else {
                        tv_element_content.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The 55dp arrow cell forwards its clicks to the 15dp arrow image, so tapping anywhere in
        // the cell toggles the details.
        rl_element_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_element_arrow.performClick();
            }
        });
    }
}
