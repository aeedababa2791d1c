/*
 * Builds a recipe list row entirely in code and then fills it from one Cookbook. build() creates a
 * RelativeLayout with a rounded picture on the left and, to its right, an icon, a one-line title,
 * a one-line ellipsized material line and a tip line, each tagged with a fixed static id.
 * fill(View) finds those children by the same ids and copies the picture URL, title, material and
 * tip into them. Call build() first and pass its result, or a row built the same way, to fill().
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.Cookbook;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.IconFont;

import org.apache.commons.lang3.StringUtils;

/**
 * 配方cell
 */

public class CookbookItemHolder {
    private static final String TAG = "CookbookItemHolder";
    private Cookbook cookbook;
    private Context context;
    private DefaultItem defaultItem;
    /**
     * These ids are fixed constants, so build() can point RIGHT_OF rules at them and fill() can
     * find the same children again. They only need to be unique within one row, because
     * findViewById searches inside the row it is given.
     */
    @IdRes
    private static int iv_pic_id = 5000;
    @IdRes
    private static int tv_title_icon_id = 5001;
    @IdRes
    private static int tv_title_id = 5002;
    @IdRes
    private static int tv_material_id = 5003;
    @IdRes
    private static int tv_tip_id = 5004;

    public CookbookItemHolder(Context context, DefaultItem defaultItem, Cookbook cookbook) {
        this.context = context;
        this.defaultItem = defaultItem;
        this.cookbook = cookbook;
    }

    /**
     * Children are stacked by top margin, not by below-rules: the icon at 20, the title at 16, the
     * material at 54 and the tip at 88, all inside a row 124 tall. Changing the row height or the
     * picture size means adjusting these margins by hand. No text is set here except the fixed
     * icon glyph.
     */
    public View build() {
        RelativeLayout rl_head = new RelativeLayout(context);
        // The row gets AbsListView.LayoutParams because it is handed to a list view's adapter as
        // an item.
        AbsListView.LayoutParams rl_head_lp = new AbsListView.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 124));
        rl_head.setBackgroundResource(R.drawable.border_common);
        rl_head.setPadding(0, 0, 0, 0);
        rl_head.setLayoutParams(rl_head_lp);

        //item_pic
        RoundedImageView iv_pic = new RoundedImageView(context);
        iv_pic.setId(iv_pic_id);
        RelativeLayout.LayoutParams iv_pic_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 123), CommonUtil.dip2px(context, 122));
        iv_pic_lp.rightMargin = CommonUtil.dip2px(context, 15);
        // The final margins are 1 left, 1 top and 15 right. They inset the 123 by 122 picture
        // inside the row's border background and leave a gap before the text column.
        iv_pic_lp.setMargins(CommonUtil.dip2px(context, 1), CommonUtil.dip2px(context, 1), CommonUtil.dip2px(context, 15), 0);
        iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The arguments are top-left, top-right, bottom-left and bottom-right, so only the left
        // corners are rounded, by 6, matching the picture's place at the row's left edge.
        iv_pic.setCornerRadius(CommonUtil.dip2px(context, 6), 0, CommonUtil.dip2px(context, 6), 0);
        rl_head.addView(iv_pic, iv_pic_lp);

        //title_icon
        IconFont tv_title_icon = new IconFont(context);
        tv_title_icon.setId(tv_title_icon_id);
        RelativeLayout.LayoutParams tv_title_icon_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_title_icon_lp.topMargin = CommonUtil.dip2px(context, 20);
        // The icon, material and tip align RIGHT_OF the picture, while the title aligns RIGHT_OF
        // the icon, so the title shares the icon's line.
        tv_title_icon_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
        tv_title_icon.setText(R.string.recipe_title_icon);
        tv_title_icon.setTextSize(16);
        tv_title_icon.setTextColor(context.getResources().getColor(R.color.buttonColor));
        rl_head.addView(tv_title_icon, tv_title_icon_lp);

        //item_title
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


        //item_material
        TextView tv_material = new TextView(context);
        tv_material.setId(tv_material_id);
        RelativeLayout.LayoutParams tv_material_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_material_lp.topMargin = CommonUtil.dip2px(context, 54);
        tv_material_lp.rightMargin = CommonUtil.dip2px(context, 12);
        tv_material_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
        tv_material.setTextSize(12);
        tv_material.setTextColor(context.getResources().getColor(R.color.colorDark));
        tv_material.setLines(1);
        // The text is kept to one line with an end ellipsis, and the right margin of 12 keeps the
        // cut-off text clear of the row's right edge.
        tv_material.setEllipsize(TextUtils.TruncateAt.END);
        rl_head.addView(tv_material, tv_material_lp);

        //item_tip
        TextView tv_tip = new TextView(context);
        tv_tip.setId(tv_tip_id);
        RelativeLayout.LayoutParams tv_tip_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_tip_lp.topMargin = CommonUtil.dip2px(context, 88);
        tv_tip_lp.addRule(RelativeLayout.RIGHT_OF, iv_pic_id);
        tv_tip.setTextSize(12);
        tv_tip.setTextColor(context.getResources().getColor(R.color.buttonColor));
        rl_head.addView(tv_tip, tv_tip_lp);

        return rl_head;
    }

    /**
     * Children are looked up by the static ids, so v must come from build(). A view without those
     * ids yields null, and the title's setText then throws.
     */
    public void fill(View v) {

        RoundedImageView iv_pic = (RoundedImageView) v.findViewById(iv_pic_id);
        TextView tv_title = (TextView) v.findViewById(tv_title_id);
        TextView tv_material = (TextView) v.findViewById(tv_material_id);
        TextView tv_tip = (TextView) v.findViewById(tv_tip_id);

        // With an empty or null URL no load starts and the picture view is left untouched.
        // Otherwise Glide stores both the source and the transformed image on disk
        // (DiskCacheStrategy.ALL).
        if (!StringUtils.isEmpty(cookbook.getPict_url())) {
            Glide.with(context).load(cookbook.getPict_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_pic);
        }
        tv_title.setText(cookbook.getTitle());
        tv_material.setText(cookbook.getMaterial());
        tv_tip.setText(cookbook.getTip());
    }
}
