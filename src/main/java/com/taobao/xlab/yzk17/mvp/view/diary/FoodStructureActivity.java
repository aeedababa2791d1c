/*
 * Lists the food categories of a diary entry as one inflated row per category, showing an icon,
 * the name with quantity and unit, the actual share and a standard share. initView reads a
 * parcelable CategoryVo list from the intent and passes each element in order to addCategory,
 * which appends the row to llCategory. The icon comes from a fixed name-to-drawable table, and the
 * tip sign picks the colour of the actual share.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.CategoryVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 食物结构查看
 */

public class FoodStructureActivity extends BaseActivity {

    /**
     * Double-brace initialiser: an anonymous HashMap subclass filled once when the class loads;
     * keys must match CategoryVo names exactly, Chinese text included.
     */
    private static final Map<String, Integer> ICON_MAP = new HashMap<String, Integer>() {
        {
            put("蔬菜", R.drawable.diary_icon_vegetables);
            put("水果", R.drawable.diary_icon_apple);
            put("牛奶", R.drawable.diary_icon_milk);
            put("肉鱼蛋豆类", R.drawable.diary_icon_meat);
            put("谷薯类", R.drawable.diary_icon_rice);
        }
    };

    @BindView(R.id.llCategory)
    LinearLayout llCategory;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        ArrayList<CategoryVo> categoryList = bundle.getParcelableArrayList("categoryList");

        // Rows are appended in list order, so categories appear in the order the caller supplied;
        // an empty list leaves llCategory empty.
        for (int i=0; i<categoryList.size(); i++) {
            addCategory(categoryList.get(i));
        }
    }

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.diary_food_structure;
    }

    private void addCategory(CategoryVo categoryVo) {
        // Inflating against the parent with attachToRoot false applies llCategory's layout params,
        // and addView then attaches the row exactly once.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.diary_food_structure_item,
                llCategory,
                false
        );
        llCategory.addView(rl);

        ImageView imgViewIcon = (ImageView) rl.findViewById(R.id.imgViewIcon);
        // 分类名称
        TextView txtViewName = (TextView) rl.findViewById(R.id.txtViewName);
        // 比例
        TextView txtViewPercent = (TextView) rl.findViewById(R.id.txtViewPercent);
        // 标准比例
        TextView txtViewPercentStandard = (TextView) rl.findViewById(R.id.txtViewPercentStandard);

        // The map lookup is unboxed to an int, so every category name must be one of the five
        // keys.
        imgViewIcon.setImageResource(ICON_MAP.get(categoryVo.getName()));
        // The unit is lowercased and joined directly to the quantity, e.g. quantity 2 with unit
        // "G" gives "蔬菜 2g".
        txtViewName.setText(categoryVo.getName() + " " + categoryVo.getQuantity()
                + categoryVo.getUnit().toLowerCase());
        txtViewPercent.setText(categoryVo.getPercent() + "%");
        txtViewPercentStandard.setText(categoryVo.getPercentStandard() + "%");

        // tipSign 1 and -1 each get their own text colour; any other value keeps the colour from
        // the item layout.
        if (categoryVo.getTipSign() == 1) {
            txtViewPercent.setTextColor(Color.parseColor("#5fbb71"));
        } else if (categoryVo.getTipSign() == -1) {
            txtViewPercent.setTextColor(Color.parseColor("#e71818"));
        }
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

}
