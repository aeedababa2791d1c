/*
 * Renders one recipe item's nutrient list into a RecipeHealthBox and a merged line of materials,
 * and switches between a collapsed view (materials text plus arrow) and an expanded health box.
 * init binds the views and must run before fill. fill fills the cards, builds the materials line,
 * then sets visibility from the item's showHealth flag. The arrow's click handler sets that flag
 * on the item, so later fill calls for the same item open expanded.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.Nutrient;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.RecipeHealthBox;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class GodMaterialHealthHolder extends BaseModuleHodler{
    private static final String TAG = "GodMaterialHealthHolder";
    @BindView(R.id.tv_materials)    TextView  tvMaterials;
    @BindView(R.id.rhb_health)      RecipeHealthBox  rhbHealth;
    @BindView(R.id.ib_arrow)        ImageButton ibArrow;


    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }

    @Override
    public void fill(final DefaultItem defaultItem) {
        final List<Nutrient> nutrientList = defaultItem.getNutrientList();
        Set<String> materialSet = new HashSet<>();
        // The box is reset before cards are fetched by index for this item's nutrients.
        rhbHealth.hideAllCards();
        for(int i=0;i<nutrientList.size();i++) {
            RecipeHealthHolder holder = rhbHealth.getCardHolder(i);
            holder.fill(nutrientList.get(i));

            // With a single nutrient, card 0 is both last and first, so it loses its divider and
            // also gets renderFirst.
            if(i==nutrientList.size() - 1) {
                holder.setDividerVisibility(View.GONE);
            }
            if(i==0) {
                holder.renderFirst();
            }

            // Each materials string is split on the enumeration comma and merged into a HashSet,
            // so "A、B" and "B、C" give A, B and C once each, joined back in hash order rather than
            // input order.
            String[] materialArr = nutrientList.get(i).getMaterials().split("、");
            for(int j=0;j<materialArr.length;j++) {
                materialSet.add(materialArr[j]);
            }
        }
        tvMaterials.setText(StringUtils.join(materialSet,"、"));

        if(defaultItem.isShowHealth()) {
            rhbHealth.setVisibility(View.VISIBLE);
            ibArrow.setVisibility(View.GONE);
            tvMaterials.setVisibility(View.GONE);
        }else{
            rhbHealth.setVisibility(View.GONE);
            ibArrow.setVisibility(View.VISIBLE);
            tvMaterials.setVisibility(View.VISIBLE);
        }

        ibArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultItem.setShowHealth(true);
                ibArrow.setVisibility(View.GONE);
                rhbHealth.setVisibility(View.VISIBLE);
                tvMaterials.setVisibility(View.GONE);
                // Passes 60 per nutrient minus 21 through dip2px, so 3 nutrients give 60*3-21 =
                // 159, with a duration of 300. Setting the flag first keeps the box expanded when
                // the row is filled again.
                AnimateUtil.addAlphaAnimation(rhbHealth,0f, CommonUtil.dip2px(YzkApplication.context,60*nutrientList.size()-21),300,null);
            }
        });

    }


}
