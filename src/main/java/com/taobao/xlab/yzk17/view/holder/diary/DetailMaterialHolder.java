/*
 * Shows one ingredient row: fill copies the material, weight and kcal strings from the map into
 * three text views, and setDividerVisibility lets the caller hide the bottom divider, as
 * DetailItemHolder does for the last row.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;

import java.util.Map;

public class DetailMaterialHolder extends BaseHolder {
    @BindView(R.id.txtViewMaterial)
    TextView txtViewMaterial;
    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;
    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;
    @BindView(R.id.vDivider)
    View vDivider;

    /**
     * Binds the row's views before fill or setDividerVisibility can use them.
     */
    public DetailMaterialHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);

    }

    public static DetailMaterialHolder newInstance(View view) {
        return new DetailMaterialHolder(view);
    }

    @Override
    public void fill(Map<String, String> materialMap) {

        String material = materialMap.get("material");
        String weight = materialMap.get("weight");
        String kcal = materialMap.get("kcal");
        txtViewMaterial.setText(material);
        txtViewWeight.setText(weight);
        txtViewKcal.setText(kcal);
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }

}
