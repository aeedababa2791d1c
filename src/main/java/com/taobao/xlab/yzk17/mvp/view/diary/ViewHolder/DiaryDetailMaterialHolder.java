/*
 * Fills one food row with its name, unit and kcal, and lets the caller hide its divider;
 * DiaryDetailItemHolder creates one per row and hides the divider only on the last row.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailMaterialVo;

public class DiaryDetailMaterialHolder extends BaseHolder {
    @BindView(R.id.txtViewMaterial) TextView txtViewMaterial;
    @BindView(R.id.txtViewWeight) TextView txtViewWeight;
    @BindView(R.id.txtViewKcal) TextView txtViewKcal;

    @BindView(R.id.vDivider) View vDivider;

    public void fill(DiaryDetailMaterialVo vo) {
        // An entry stored as "manualAdjust" shows the fixed adjustment label; other names appear
        // unchanged, and the kcal value gets a "kcal" suffix.
        txtViewMaterial.setText("manualAdjust".equals(vo.getMaterial()) ? "\u624b\u5de5\u8c03\u6574" : vo.getMaterial());
        txtViewWeight.setText(vo.getUnit());
        txtViewKcal.setText(vo.getKcal() + "kcal");
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }
}
