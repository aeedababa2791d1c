/*
 * Builds and binds one swipeable list row for a recommended product that fills one ingredient slot
 * of a recipe. The row also keeps the recipe's selection state and totals in step with that row.
 * build() creates the row's views in code with fixed ids, and fill() finds them again by those ids
 * in a possibly reused row. fill() then binds the good's picture, title, calorie dots, price and
 * arrival text, and installs the click handlers. Toggling the row's checkbox flips the Material
 * flag. refreshSelect then recomputes the kind's flag and header checkbox, and refreshPrice
 * recomputes all totals through analyzeData into defaultItem and the text views of recipeView. The
 * next button rotates the material's goods list and asks the GoodAdapter to redraw.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.activity.XyActivity;
import com.taobao.xlab.yzk17.adapter.GoodAdapter;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is tied to one Good and its Material, MaterialKind and DefaultItem. Every handler
 * that fill() installs closes over these fields, so a holder should only be filled into a row
 * meant for that same good.
 */
public class GoodHolder {

    private static final String TAG = "GoodHolder";
    /**
     * The ids from here through tv_arrive_id are not created by build(). They are looked up in
     * recipeView, and refreshSelect and refreshPrice fall back to R.id resources when such a
     * lookup returns null.
     */
    @IdRes
    private int iv_zhu_checkbox_id = 2010;

    @IdRes
    private int tv_zhu_materials_id = 2011;

    @IdRes
    private int iv_fu_checkbox_id = 2017;

    @IdRes
    private int tv_fu_materials_id = 2018;

    @IdRes
    private int iv_zuo_checkbox_id = 2024;

    @IdRes
    private int tv_zuo_materials_id = 2025;

    @IdRes
    private int tv_fee_id = 2029;

    @IdRes
    private int tv_arrive_id = 2030;

    /**
     * The ids from 3000 to 3016 are given to the row's views by build() and used by fill() to find
     * them again. Each must stay distinct within the row, and the two methods must agree on them.
     */
    @IdRes
    private int iv_material_select_id = 3000;
    @IdRes
    private int iv_material_pic_id = 3001;
    @IdRes
    private int tv_material_title_id = 3002;
    @IdRes
    private int iv_material_from_id = 3003;
    @IdRes
    private int tv_material_price_id = 3004;
    @IdRes
    private int tv_material_arrive_id = 3005;
    @IdRes
    private int iv_next_id = 3006;
    /**
     * rl_main is also the view that the next button fades out before the goods are rotated.
     */
    @IdRes
    private int rl_main_id = 3007;    //推荐商品布局
    @IdRes
    private int rl_material_select_id = 3008;
    @IdRes
    private int sl_head_id = 3009;
    @IdRes
    private int ll_swipe_id = 3010;

    @IdRes
    private int tv_pic_wrong_id = 3011;
    @IdRes
    private int tv_step_wrong_id = 3012;
    @IdRes
    private int tv_other_wrong_id = 3013;

    @IdRes
    private int ll_calorie_id = 3014;
    @IdRes
    private int ll_calorie_point_id = 3015;
    @IdRes
    private int tv_calorie_id = 3016;

    /**
     * The feedback handlers cast this to XyActivity, so any other Context makes those clicks throw
     * ClassCastException.
     */
    private Context context;
    private DefaultItem defaultItem;
    private MaterialKind materialKind;
    private Material material;
    /**
     * This is the enclosing recipe view whose header checkboxes and total texts are refreshed, not
     * the row built here.
     */
    private View recipeView;
    /**
     * The adapter is notified after the goods list is rotated so that its rows are redrawn.
     */
    private GoodAdapter goodAdapter;
    private Good good;

    /**
     * Only stores references. No views are made until build(), and nothing is bound until fill().
     */
    public GoodHolder(Context context, DefaultItem defaultItem, View recipeView,
                      MaterialKind materialKind, Material material, Good good, GoodAdapter goodAdapter) {
        this.context = context;
        this.defaultItem = defaultItem;
        this.recipeView = recipeView;
        this.materialKind = materialKind;
        this.material = material;
        this.good = good;
        this.goodAdapter = goodAdapter;
    }

    /**
     * Creates the row's view tree without inflating a layout and returns the SwipeLayout root.
     * Nothing here reads the data fields, so the same tree can later be filled for any good. Text
     * views are placed to the right of the picture and stacked by fixed top margins rather than by
     * rules relative to each other.
     */
    public View build() {
        SwipeLayout sl_head = new SwipeLayout(context);
        sl_head.setId(sl_head_id);
        // With click-to-close on, tapping a row whose buttons are pulled out closes it again.
        sl_head.setClickToClose(true);
        // AbsListView.LayoutParams are used because the root is handed straight to a list.
        AbsListView.LayoutParams sl_head_lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.MATCH_PARENT);
        sl_head.setLayoutParams(sl_head_lp);

        // ll_swipe holds the three feedback buttons revealed by dragging. A weight sum of 3, with
        // each of the three children at weight 1, splits its width evenly.
        LinearLayout ll_swipe = new LinearLayout(context);
        ll_swipe.setWeightSum(3);
        ll_swipe.setId(ll_swipe_id);
        LinearLayout.LayoutParams ll_swipe_lp = new LinearLayout.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.MATCH_PARENT);
        // ll_swipe is added before rl_main, so rl_main, added later, is drawn on top and covers
        // the buttons until the row is dragged.
        sl_head.addView(ll_swipe, ll_swipe_lp);

        TextView tv_pic_wrong = new TextView(context);
        tv_pic_wrong.setId(tv_pic_wrong_id);
        tv_pic_wrong.setText("食材\n有误");
        tv_pic_wrong.setTextSize(12);
        tv_pic_wrong.setTextColor(context.getResources().getColor(R.color.yzkWhite));
        tv_pic_wrong.setBackgroundColor(context.getResources().getColor(R.color.feedbackBg1));
        tv_pic_wrong.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv_pic_wrong.setClickable(true);
        // Each button asks for 60 dp, and its weight of 1 shares any leftover width of ll_swipe
        // equally among the three.
        LinearLayout.LayoutParams tv_pic_wrong_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 60), LayoutParams.MATCH_PARENT);
        tv_pic_wrong_lp.weight = 1;
        ll_swipe.addView(tv_pic_wrong, tv_pic_wrong_lp);

        TextView tv_step_wrong = new TextView(context);
        tv_step_wrong.setId(tv_step_wrong_id);
        tv_step_wrong.setText("份量\n有误");
        tv_step_wrong.setTextSize(12);
        tv_step_wrong.setTextColor(context.getResources().getColor(R.color.yzkWhite));
        tv_step_wrong.setBackgroundColor(context.getResources().getColor(R.color.feedbackBg2));
        tv_step_wrong.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams tv_step_wrong_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 60), LayoutParams.MATCH_PARENT);
        tv_step_wrong_lp.weight = 1;
        ll_swipe.addView(tv_step_wrong, tv_step_wrong_lp);

        TextView tv_other_wrong = new TextView(context);
        tv_other_wrong.setId(tv_other_wrong_id);
        tv_other_wrong.setText("其他\n反馈");
        tv_other_wrong.setTextSize(12);
        tv_other_wrong.setTextColor(context.getResources().getColor(R.color.yzkWhite));
        tv_other_wrong.setBackgroundColor(context.getResources().getColor(R.color.feedbackBg3));
        tv_other_wrong.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams tv_other_wrong_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 60), LayoutParams.MATCH_PARENT);
        tv_other_wrong_lp.weight = 1;
        ll_swipe.addView(tv_other_wrong, tv_other_wrong_lp);

        RelativeLayout rl_main = new RelativeLayout(context);
        rl_main.setId(rl_main_id);
        AbsListView.LayoutParams rl_main_lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        // The top and bottom padding of 12 dp and the right padding of 11 dp also bound where
        // rl_next lands, since it aligns to the padded bottom-right corner.
        rl_main.setPadding(0, CommonUtil.dip2px(context, 12), CommonUtil.dip2px(context, 11), CommonUtil.dip2px(context, 12));
        sl_head.addView(rl_main, rl_main_lp);

        RelativeLayout rl_material_select = new RelativeLayout(context);
        rl_material_select.setId(rl_material_select_id);
        // An otherwise empty 39x40 dp area at the left edge that widens the checkbox's hit area.
        // fill() forwards its clicks to the checkbox.
        RelativeLayout.LayoutParams rl_material_select_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 39), CommonUtil.dip2px(context, 40));
        rl_material_select_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        rl_main.addView(rl_material_select, rl_material_select_lp);

        ImageView iv_material_select = new ImageView(context);
        iv_material_select.setId(iv_material_select_id);
        // The 20 dp box with a 14 dp left margin and an 8 dp right margin puts the picture, placed
        // RIGHT_OF it, at 14 + 20 + 8 = 42 dp from the left edge.
        RelativeLayout.LayoutParams iv_material_select_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 20), CommonUtil.dip2px(context, 20));
        iv_material_select_lp.rightMargin = CommonUtil.dip2px(context, 8);
        iv_material_select_lp.leftMargin = CommonUtil.dip2px(context, 14);
        iv_material_select_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The box is added after rl_material_select, so a tap right on the box reaches the
        // ImageView first.
        rl_main.addView(iv_material_select, iv_material_select_lp);

        ImageView iv_material_pic = new ImageView(context);
        iv_material_pic.setId(iv_material_pic_id);
        iv_material_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 85x85 dp picture is the anchor for every text block, since each of them uses
        // RIGHT_OF this id.
        RelativeLayout.LayoutParams iv_material_pic_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 85), CommonUtil.dip2px(context, 85));
        iv_material_pic_lp.rightMargin = CommonUtil.dip2px(context, 13);
        iv_material_pic_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        iv_material_pic_lp.addRule(RelativeLayout.RIGHT_OF, iv_material_select_id);
        rl_main.addView(iv_material_pic, iv_material_pic_lp);

        TextView tv_material_title = new TextView(context);
        tv_material_title.setId(tv_material_title_id);
        tv_material_title.setTextColor(context.getResources().getColor(R.color.commonText));
        tv_material_title.setTextSize(14);
        // The title is limited to two lines and ends in an ellipsis, which keeps it above the
        // calorie row at a 40 dp top margin.
        tv_material_title.setMaxLines(2);
        tv_material_title.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams tv_material_title_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv_material_title_lp.addRule(RelativeLayout.RIGHT_OF, iv_material_pic_id);
        rl_main.addView(tv_material_title, tv_material_title_lp);

        LinearLayout ll_calorie = new LinearLayout(context);
        ll_calorie.setId(ll_calorie_id);
        ll_calorie.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams ll_calorie_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ll_calorie_lp.addRule(RelativeLayout.RIGHT_OF, iv_material_pic_id);
        // The 40 dp top margin places this row below the two-line title. fill() hides the row when
        // the good has no calorie value.
        ll_calorie_lp.topMargin = CommonUtil.dip2px(context, 40);
        rl_main.addView(ll_calorie, ll_calorie_lp);

        ImageView iv_calorie_icon = new ImageView(context);
        iv_calorie_icon.setImageResource(R.drawable.cook_icon_kcal);
        LinearLayout.LayoutParams iv_calorie_icon_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 10));
        ll_calorie.addView(iv_calorie_icon, iv_calorie_icon_lp);

        // Receives between one and three dot images from fill(), depending on the calorie value.
        LinearLayout ll_calorie_point = new LinearLayout(context);
        ll_calorie_point.setId(ll_calorie_point_id);
        ll_calorie_point.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams ll_calorie_point_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ll_calorie.addView(ll_calorie_point, ll_calorie_point_lp);

        TextView tv_calorie = new TextView(context);
        tv_calorie.setId(tv_calorie_id);
        tv_calorie.setTextSize(10);
        tv_calorie.setTextColor(context.getResources().getColor(R.color.colorDark));
        LinearLayout.LayoutParams tv_calorie_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv_calorie_lp.leftMargin = CommonUtil.dip2px(context, 5);
        // The negative 3 dp top margin lifts the small calorie text to line up with the 10 dp
        // icon.
        tv_calorie_lp.topMargin = CommonUtil.dip2px(context, -3);
        ll_calorie.addView(tv_calorie, tv_calorie_lp);

        ImageView iv_material_from = new ImageView(context);
        iv_material_from.setId(iv_material_from_id);
        RelativeLayout.LayoutParams iv_material_from_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 17), CommonUtil.dip2px(context, 17));
        iv_material_from_lp.addRule(RelativeLayout.RIGHT_OF, iv_material_pic_id);
        // The seller icon sits 60 dp down, level with the price row that starts 57 dp down.
        iv_material_from_lp.topMargin = CommonUtil.dip2px(context, 60);
        rl_main.addView(iv_material_from, iv_material_from_lp);

        LinearLayout ll_arrive = new LinearLayout(context);
        ll_arrive.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams ll_arrive_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ll_arrive_lp.addRule(RelativeLayout.RIGHT_OF, iv_material_pic_id);
        // The 20 dp left margin keeps the price row clear of the 17 dp seller icon, which is also
        // placed RIGHT_OF the picture.
        ll_arrive_lp.topMargin = CommonUtil.dip2px(context, 57);
        ll_arrive_lp.leftMargin = CommonUtil.dip2px(context, 20);
        rl_main.addView(ll_arrive, ll_arrive_lp);

        TextView tv_dollor = new TextView(context);
        // The full-width currency sign U+FFE5 is printed before the price.
        tv_dollor.setText("\uffe5");
        tv_dollor.setTextSize(12);
        tv_dollor.setTextColor(context.getResources().getColor(R.color.commonText));
        ll_arrive.addView(tv_dollor);

        TextView tv_material_price = new TextView(context);
        tv_material_price.setId(tv_material_price_id);
        tv_material_price.setTextSize(18);
        tv_material_price.setTextColor(context.getResources().getColor(R.color.commonText));
        LinearLayout.LayoutParams tv_material_price_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv_material_price_lp.leftMargin = CommonUtil.dip2px(context, 3);
        ll_arrive.addView(tv_material_price, tv_material_price_lp);

        TextView tv_material_arrive = new TextView(context);
        tv_material_arrive.setId(tv_material_arrive_id);
        tv_material_arrive.setTextSize(10);
        tv_material_arrive.setTextColor(context.getResources().getColor(R.color.colorDark));
        LinearLayout.LayoutParams tv_material_arrive_lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv_material_arrive_lp.leftMargin = CommonUtil.dip2px(context, 2);
        ll_arrive.addView(tv_material_arrive, tv_material_arrive_lp);

        // The wrapper is aligned to the bottom-right of rl_main's padded area and holds the 27 dp
        // next button.
        RelativeLayout rl_next = new RelativeLayout(context);
        RelativeLayout.LayoutParams rl_next_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl_next_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_next_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_main.addView(rl_next, rl_next_lp);

        ImageView iv_next = new ImageView(context);
        iv_next.setId(iv_next_id);
        iv_next.setImageResource(R.drawable.button_next);
        RelativeLayout.LayoutParams iv_next_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 27), CommonUtil.dip2px(context, 27));
        rl_next.addView(iv_next, iv_next_lp);
        // fill() expects exactly this root, because it casts the view it receives to SwipeLayout.
        return sl_head;
    }

    /**
     * Binds this holder's good into a row made by build(). Everything a previous binding may have
     * changed (calorie dots and visibility, title margin, next button visibility) is reset first,
     * because rows can be reused. A JSONException while parsing msg stops the method before any
     * view is touched, leaving the old contents. A NumberFormatException from calorie parsing is
     * not caught here and propagates.
     */
    public void fill(final View view) {
        try {
            String msg = defaultItem.getMsg();
            // msg must be JSON text whose "cookbook" value is itself JSON object text. When
            // "cookbook" is missing, "{}" is parsed instead and recipe_id becomes the empty string
            // from optString.
            JSONObject msgObj = new JSONObject(msg);
            String cookbook = msgObj.optString("cookbook", "{}");
            JSONObject cookbookObj = new JSONObject(cookbook);
            final String recipe_id = cookbookObj.optString("recipe_id");
            final RelativeLayout rl_main = (RelativeLayout) view.findViewById(rl_main_id);
            final ImageView iv_material_select = (ImageView) view.findViewById(iv_material_select_id);
            final ImageView iv_material_pic = (ImageView) view.findViewById(iv_material_pic_id);
            TextView tv_material_title = (TextView) view.findViewById(tv_material_title_id);
            ImageView iv_material_from = (ImageView) view.findViewById(iv_material_from_id);
            TextView tv_material_price = (TextView) view.findViewById(tv_material_price_id);
            TextView tv_material_arrive = (TextView) view.findViewById(tv_material_arrive_id);
            ImageView iv_next = (ImageView) view.findViewById(iv_next_id);
            RelativeLayout rl_material_select = (RelativeLayout) view.findViewById(rl_material_select_id);
            // The row root from build() is the SwipeLayout itself, so it is cast directly instead
            // of being found by id.
            final SwipeLayout sl_head = (SwipeLayout) view;
            LinearLayout ll_swipe = (LinearLayout) view.findViewById(ll_swipe_id);
            TextView tv_pic_wrong = (TextView) view.findViewById(tv_pic_wrong_id);
            TextView tv_step_wrong = (TextView) view.findViewById(tv_step_wrong_id);
            TextView tv_other_wrong = (TextView) view.findViewById(tv_other_wrong_id);
            LinearLayout ll_calorie = (LinearLayout) view.findViewById(ll_calorie_id);
            LinearLayout ll_calorie_point = (LinearLayout) view.findViewById(ll_calorie_point_id);
            TextView tv_calorie = (TextView) view.findViewById(tv_calorie_id);

            // Without clearing, each fill on a reused row would append more dots to the ones
            // already there.
            ll_calorie_point.removeAllViews();
            // The visible state and the zero title margin are restored because a previous good
            // with no calorie value may have hidden the row and set the margin to 5 dp.
            ll_calorie.setVisibility(View.VISIBLE);
            // The title's existing LayoutParams object is changed in place rather than replaced.
            RelativeLayout.LayoutParams tv_material_title_lp = (RelativeLayout.LayoutParams) tv_material_title.getLayoutParams();
            tv_material_title_lp.topMargin = CommonUtil.dip2px(context, 0);
            // StringUtils.isEmpty treats both null and "" as missing, so either case hides the
            // calorie row.
            if (StringUtils.isEmpty(good.getCalorie())) {
                ll_calorie.setVisibility(View.GONE);
                tv_material_title_lp.topMargin = CommonUtil.dip2px(context, 5);
            } else {
                // The value must parse as a float. Concatenating the float prints a decimal, so
                // "120" is shown as "120.0kcal/100g".
                float calorie = Float.parseFloat(good.getCalorie());
                tv_calorie.setText(calorie + "kcal/100g");
                // The first dot is always added, with a 2 dp left margin; later dots from
                // addCaloriePoint use 4 dp.
                ImageView iv_calorie_point = new ImageView(context);
                iv_calorie_point.setImageResource(R.drawable.cook_icon_kcal_point);
                LinearLayout.LayoutParams iv_calorie_point_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 2), CommonUtil.dip2px(context, 2));
                iv_calorie_point_lp.topMargin = CommonUtil.dip2px(context, 4);
                iv_calorie_point_lp.leftMargin = CommonUtil.dip2px(context, 2);
                ll_calorie_point.addView(iv_calorie_point, iv_calorie_point_lp);

                // The thresholds are strict. For example, 90 gives one dot, 120 gives two, and 240
                // gives three.
                if (calorie > 90) {
                    addCaloriePoint(ll_calorie_point);
                }
                if (calorie > 239) {
                    addCaloriePoint(ll_calorie_point);
                }
            }


            // 设置模式
            sl_head.setShowMode(SwipeLayout.ShowMode.PullOut);
            // 添加一个拖拽的View
            sl_head.addDrag(SwipeLayout.DragEdge.Right, ll_swipe);
            // All three feedback buttons follow the same steps and differ only in the feedback
            // kind and the prompt text. Each one writes recipe_id and the good's auction id into
            // the XyActivity's fields, shows the prompt in tvLeft, focuses etInput and opens the
            // keyboard. Each then closes the swipe so the row covers the buttons again.
            tv_pic_wrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final XyActivity xa = (XyActivity) context;
                    xa._recipeId = recipe_id;
                    xa._auctionId = good.getAuctionId();
                    xa._feedbackKind = "商品食材有误";
                    xa.tvLeft.setText("合适的食材是?");
                    xa.tvLeft.setVisibility(View.VISIBLE);
                    xa.etInput.requestFocus();
                    CommonUtil.showKeyboard(context, xa.etInput);
                    sl_head.close();
                }
            });
            // The quantity feedback button uses the same steps with its own kind and prompt.
            tv_step_wrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final XyActivity xa = (XyActivity) context;
                    xa._recipeId = recipe_id;
                    xa._auctionId = good.getAuctionId();
                    xa._feedbackKind = "商品份量有误";
                    xa.tvLeft.setText("合适的份量是?");
                    xa.tvLeft.setVisibility(View.VISIBLE);
                    xa.etInput.requestFocus();
                    CommonUtil.showKeyboard(context, xa.etInput);
                    sl_head.close();
                }
            });
            // The other-feedback button uses the same steps with its own kind and prompt.
            tv_other_wrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final XyActivity xa = (XyActivity) context;
                    xa._recipeId = recipe_id;
                    xa._auctionId = good.getAuctionId();
                    xa._feedbackKind = "商品其他反馈";
                    xa.tvLeft.setText("其他反馈");
                    xa.tvLeft.setVisibility(View.VISIBLE);
                    xa.etInput.requestFocus();
                    CommonUtil.showKeyboard(context, xa.etInput);
                    sl_head.close();
                }
            });

            //选中事件
            iv_material_select.setImageResource(material.isSelect() ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
            // The image is chosen from the state before the flag is flipped, so the picture and
            // the flag agree afterwards. The kind-level checkbox and the recipe totals are then
            // recomputed from the updated flags.
            iv_material_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_material_select.setImageResource(material.isSelect() ? R.drawable.chat_checkbox_false : R.drawable.chat_checkbox_true);
                    material.setSelect(!material.isSelect());
                    refreshSelect(materialKind, recipeView);
                    refreshPrice(defaultItem, recipeView);
                }
            });
            // Forwards a click on the wider select area to the checkbox, so the whole 39x40 dp
            // area toggles selection.
            rl_material_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_material_select.performClick();
                }
            });

            //图片
            Glide.with(context).load("https://img.alicdn.com/imgextra/" + good.getPict_url() + "_120x120q90.jpg").diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_material_pic);
            // Glide loads pict_url with a size suffix appended and caches it with
            // DiskCacheStrategy.ALL. Tapping the picture opens the good's detail page in
            // WebViewActivity, keyed by its auction id.
            iv_material_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + good.getAuctionId());
                    context.startActivity(intent);
                }
            });

            //标题
            String tv_material_title_text = "<img src='" + AppConstants.title_icon_seeds.get(good.getTag()) + "'/> " + good.getTitle() + " " + good.getWeight();
            // The title is HTML whose img src comes from title_icon_seeds by the good's tag,
            // followed by the title and the weight. The image getter parses that src as an integer
            // drawable id, so a non-numeric value throws NumberFormatException.
            tv_material_title.setText(Html.fromHtml(tv_material_title_text, getImageGetterInstance(context), null));
            // The title opens the same detail page as the picture.
            tv_material_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + good.getAuctionId());
                    context.startActivity(intent);
                }
            });

            //图标
            iv_material_from.setImageResource(AppConstants.fromIcon(good.getSeller_type()));
            // Price and arrival are shown as given. Only analyzeData parses them as numbers.
            tv_material_price.setText(good.getPrice());
            tv_material_arrive.setText(good.getArrival_time());
            //翻页

            iv_next.setVisibility(View.VISIBLE);
            // With one good or none there is nothing to rotate to, so the button is hidden. It was
            // made visible just above because the row may be reused.
            if (material.getGoods().size() <= 1) {
                iv_next.setVisibility(View.GONE);
            }
            // Fades rl_main out over 500 ms, then moves the shown good to the back of the list and
            // redraws.
            iv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {

                    // The animation does not keep its end state, so rl_main becomes opaque again
                    // once the fade finishes.
                    AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
                    alpha.setDuration(500);
                    alpha.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Clearing the picture keeps the old good's image from showing while
                            // Glide loads the new one.
                            iv_material_pic.setImageDrawable(null);
                            // Adding before removing keeps get(0) pointing at the shown good. For
                            // example, [A, B, C] becomes [A, B, C, A] and then [B, C, A].
                            material.getGoods().add(material.getGoods().get(0));
                            material.getGoods().remove(0);
                            // Totals are recomputed before the adapter is notified, so the redrawn
                            // rows and the recipe totals both reflect the rotated list.
                            refreshPrice(defaultItem, recipeView);
                            goodAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    rl_main.startAnimation(alpha);
                }
            });
        } catch (JSONException e) {
            // A malformed msg is only logged, and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    /**
     * Returns an ImageGetter that turns an img src into a drawable scaled to a 14 dp line height.
     * It is used for the tag icon in front of the title.
     */
    public Html.ImageGetter getImageGetterInstance(final Context context) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int fontH = CommonUtil.dip2px(context, 14);
                // The src must be a drawable resource id written as an integer.
                Integer id = Integer.parseInt(source);
                Drawable d;
                d = context.getResources().getDrawable(id);
                int width, height;
                height = fontH;
                // The width keeps the aspect ratio at the fixed height. For example, with fontH of
                // 42 px and an intrinsic size of 60x30, the width is 60 / 30 * 42 = 84.
                width = (int) ((float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight() * fontH);
                // This falls back to the intrinsic width when scaling truncates to 0. For example,
                // an intrinsic size of 1x100 at 42 px gives 0.42, which becomes 0, so the width
                // becomes 1.
                if (width == 0)
                    width = d.getIntrinsicWidth();
                // A top of -4 extends the bounds 4 px above the origin, so the drawn height is
                // fontH + 4.
                d.setBounds(0, -4, width, height);
                return d;
            }
        };
        return imgGetter;
    }

    /**
     * Sets the kind's select flag and its header checkbox from its materials. The kind counts as
     * selected only when every material is selected; if any material is unselected, the kind is
     * unselected.
     */
    private void refreshSelect(MaterialKind materialKind, View recipeView) {
        // The list must not be empty, because get(0) would throw.
        boolean isSelect = materialKind.getMaterialList().get(0).isSelect();
        boolean isAll = false;
        if (materialKind.getMaterialList().size() == 1) {
            isAll = true;
        } else {
            List<Material> materialList = materialKind.getMaterialList();
            // Checks whether every later flag equals the first one. For example, [true, true,
            // false] breaks at i = 2 and leaves isAll false, while [false, false] sets isAll at
            // the last index.
            for (int i = 1; i < materialList.size(); i++) {
                if (materialList.get(i).isSelect() != isSelect) {
                    break;
                } else {
                    if (i == materialList.size() - 1) {
                        isAll = true;
                    }
                }
            }
        }

        // Whether the ids from this class or the R.id ImageButtons are used depends only on
        // whether the main-ingredient checkbox id is found. If it is missing, all three kinds use
        // the R.id buttons.
        ImageView iv_zhu_checkbox = (ImageView) recipeView.findViewById(iv_zhu_checkbox_id);
        ImageView iv_fu_checkbox = (ImageView) recipeView.findViewById(iv_fu_checkbox_id);
        ImageView iv_zuo_checkbox = (ImageView) recipeView.findViewById(iv_zuo_checkbox_id);
        ImageButton ib_zhu_checkbox = (ImageButton) recipeView.findViewById(R.id.ib_zhu_checkbox);
        ImageButton ib_fu_checkbox = (ImageButton) recipeView.findViewById(R.id.ib_fu_checkbox);
        ImageButton ib_zuo_checkbox = (ImageButton) recipeView.findViewById(R.id.ib_zuo_checkbox);

        // With all flags equal, the kind takes that shared value. A type other than the three
        // known ones still has its flag set, but no checkbox is changed.
        if (isAll) {
            materialKind.setSelect(isSelect);
            if (iv_zhu_checkbox == null) {
                if (materialKind.getType().equals("主料")) {
                    ib_zhu_checkbox.setImageResource(isSelect ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                } else if (materialKind.getType().equals("辅料")) {
                    ib_fu_checkbox.setImageResource(isSelect ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                } else if (materialKind.getType().equals("佐料")) {
                    ib_zuo_checkbox.setImageResource(isSelect ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                }
            } else {
                if (materialKind.getType().equals("主料")) {
                    iv_zhu_checkbox.setImageResource(isSelect ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                } else if (materialKind.getType().equals("辅料")) {
                    iv_fu_checkbox.setImageResource(isSelect ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                } else if (materialKind.getType().equals("佐料")) {
                    iv_zuo_checkbox.setImageResource(isSelect ? R.drawable.chat_checkbox_true : R.drawable.chat_checkbox_false);
                }
            }
        } else {
            // With mixed flags, the kind and its header checkbox show as unselected.
            materialKind.setSelect(false);
            if (iv_zhu_checkbox == null) {
                if (materialKind.getType().equals("主料")) {
                    ib_zhu_checkbox.setImageResource(R.drawable.chat_checkbox_false);
                } else if (materialKind.getType().equals("辅料")) {
                    ib_fu_checkbox.setImageResource(R.drawable.chat_checkbox_false);
                } else if (materialKind.getType().equals("佐料")) {
                    ib_zuo_checkbox.setImageResource(R.drawable.chat_checkbox_false);
                }
            } else {
                if (materialKind.getType().equals("主料")) {
                    iv_zhu_checkbox.setImageResource(R.drawable.chat_checkbox_false);
                } else if (materialKind.getType().equals("辅料")) {
                    iv_fu_checkbox.setImageResource(R.drawable.chat_checkbox_false);
                } else if (materialKind.getType().equals("佐料")) {
                    iv_zuo_checkbox.setImageResource(R.drawable.chat_checkbox_false);
                }
            }
        }
    }

    /**
     * Recomputes the recipe-wide amount, the latest arrival text and each kind's label from the
     * current selection flags. For each text view it prefers the id from this class and falls back
     * to the R.id view when that lookup fails.
     */
    private void refreshPrice(DefaultItem defaultItem, View recipeView) {
        TextView tv_fee = (TextView) recipeView.findViewById(tv_fee_id);
        if (tv_fee == null) {
            tv_fee = (TextView) recipeView.findViewById(R.id.tv_fee);
        }
        TextView tv_arrive = (TextView) recipeView.findViewById(tv_arrive_id);
        if (tv_arrive == null) {
            tv_arrive = (TextView) recipeView.findViewById(R.id.tv_arrive);
        }
        TextView tv_zhu_materials = (TextView) recipeView.findViewById(tv_zhu_materials_id);
        if (tv_zhu_materials == null) {
            tv_zhu_materials = (TextView) recipeView.findViewById(R.id.tv_zhu_materials);
        }
        TextView tv_fu_materials = (TextView) recipeView.findViewById(tv_fu_materials_id);
        if (tv_fu_materials == null) {
            tv_fu_materials = (TextView) recipeView.findViewById(R.id.tv_fu_materials);
        }
        TextView tv_zuo_materials = (TextView) recipeView.findViewById(tv_zuo_materials_id);
        if (tv_zuo_materials == null) {
            tv_zuo_materials = (TextView) recipeView.findViewById(R.id.tv_zuo_materials);
        }

        // The reset is needed because analyzeData only raises the timestamp above its current
        // value. Starting from 0 and "" lets the latest arrival among the selected goods win.
        defaultItem.setAllAmount(0);
        defaultItem.setArriveTime("");
        defaultItem.setArrival_timestamp(0);

        // The kinds are summed in the order main, auxiliary, seasoning. A kind with no materials
        // is skipped, so its label and stored sum are left as they were.
        if (defaultItem.getZhuMaterialKind().getMaterialList().size() > 0) {
            analyzeData(defaultItem, defaultItem.getZhuMaterialKind(), tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
        }
        if (defaultItem.getFuMaterialKind().getMaterialList().size() > 0) {
            analyzeData(defaultItem, defaultItem.getFuMaterialKind(), tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
        }
        if (defaultItem.getZuoMaterialKind().getMaterialList().size() > 0) {
            analyzeData(defaultItem, defaultItem.getZuoMaterialKind(), tv_zhu_materials, tv_fu_materials, tv_zuo_materials);
        }
        // This runs after all three kinds are summed and before getRecommendReason() is read, so
        // whatever it sets on defaultItem is seen by the arrival text below.
        CommonUtil.analyzeRecipeReason(defaultItem);
        // Appending "" turns the amount into text whatever type getAllAmountStr returns.
        tv_fee.setText(defaultItem.getAllAmountStr() + "");
        // The full-width comma is added only when both parts are non-empty. Otherwise the two are
        // simply joined, which shows whichever part is present.
        if (!StringUtils.isEmpty(defaultItem.getRecommendReason()) && !StringUtils.isEmpty(defaultItem.getArriveTime())) {
            tv_arrive.setText(defaultItem.getArriveTime() + "，" + defaultItem.getRecommendReason());
        } else {
            tv_arrive.setText(defaultItem.getArriveTime() + defaultItem.getRecommendReason());
        }
    }

    /**
     * Adds the prices of the selected materials in one kind, using each material's good at
     * getShowIndex(). It raises the recipe's arrival when that good arrives later, then writes the
     * kind's label. Prices must parse as float and timestamps as int, or NumberFormatException
     * propagates.
     */
    private void analyzeData(DefaultItem defaultItem, MaterialKind materialKind, final TextView tv_zhu_materials, final TextView tv_fu_materials, final TextView tv_zuo_materials) {
        int i;
        float sumAmount = 0;
        for (i = 0; i < materialKind.getMaterialList().size(); i++) {
            Material material;
            material = materialKind.getMaterialList().get(i);
            if (material.isSelect()) {
                sumAmount += Float.parseFloat(material.getGoods().get(material.getShowIndex()).getPrice());
                // The comparison is strict, so on equal timestamps the arrival text of the
                // material found earlier is kept.
                if (Integer.parseInt(material.getGoods().get(material.getShowIndex()).getArrival_timestamp()) > defaultItem.getArrival_timestamp()) {
                    defaultItem.setArrival_timestamp(Integer.parseInt(material.getGoods().get(material.getShowIndex()).getArrival_timestamp()));
                    defaultItem.setArriveTime(material.getGoods().get(material.getShowIndex()).getArrival_time());
                }
            }
        }
        // The kind's sum replaces its old value, while the recipe total accumulates. For example,
        // selected prices "12.5" and "3" give 15.5, which is added to the total from the kinds
        // already summed.
        materialKind.setSumAmount(sumAmount);
        defaultItem.setAllAmount(defaultItem.getAllAmount() + sumAmount);
        String materials_text = "";
        // The center words of all materials are joined with "、", whether selected or not. For
        // example, two words give "word1、word2".
        for (i = 0; i < materialKind.getMaterialList().size(); i++) {
            if (i == 0) {
                materials_text = materials_text + materialKind.getMaterialList().get(i).getCenter_word();
            } else {
                materials_text = materials_text + "、" + materialKind.getMaterialList().get(i).getCenter_word();
            }
        }
        // Only the three known type strings get a label. Any other type still adds to the recipe
        // total but changes no text.
        if (materialKind.getType().equals("主料")) {
            tv_zhu_materials.setText("主料：" + materials_text + " " + materialKind.getSumAmountStr());
        } else if (materialKind.getType().equals("辅料")) {
            tv_fu_materials.setText("辅料：" + materials_text + " " + materialKind.getSumAmountStr());
        } else if (materialKind.getType().equals("佐料")) {
            tv_zuo_materials.setText("佐料：" + materials_text + " " + materialKind.getSumAmountStr());
        }
    }

    /**
     * Appends one 2x2 dp calorie dot. Its 4 dp left margin spaces it from the dot before it.
     */
    private void addCaloriePoint(LinearLayout ll_calorie_point) {
        ImageView iv_calorie_point = new ImageView(context);
        iv_calorie_point.setImageResource(R.drawable.cook_icon_kcal_point);
        LinearLayout.LayoutParams iv_calorie_point_lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 2), CommonUtil.dip2px(context, 2));
        iv_calorie_point_lp.topMargin = CommonUtil.dip2px(context, 4);
        iv_calorie_point_lp.leftMargin = CommonUtil.dip2px(context, 4);
        ll_calorie_point.addView(iv_calorie_point, iv_calorie_point_lp);
    }

}
