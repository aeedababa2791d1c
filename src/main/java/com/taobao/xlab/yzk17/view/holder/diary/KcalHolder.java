/*
 * Shows one kind of food in the diary, such as a meal section: a title and one material card per
 * item. The item maps are passed one by one to the KcalMaterialHolder cards supplied by the
 * KcalMaterialBox.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.diary.KcalMaterialBox;

import java.util.List;
import java.util.Map;

public class KcalHolder extends com.taobao.xlab.yzk17.view.holder.BaseHolder {
    private static final String TAG = "KcalHolder";
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.kmb_material)
    KcalMaterialBox kmbMaterial;

    public KcalHolder(View v) {
        view = v;
        ButterKnife.bind(this, v);
    }

    public static KcalHolder newInstance(View v) {
        return new KcalHolder(v);
    }

    /**
     * riceMap must hold "itemList" as a non-null List of maps (the cast is unchecked); a missing
     * title is shown as the text "null".
     */
    public void fill(Map<String, Object> riceMap) {
        String title = riceMap.get("title") + "";

        List<Map<String, Object>> itemList = (List<Map<String, Object>>) riceMap.get("itemList");

        tvKind.setText(title);

        // The box is reset before filling, so the loop only has to deal with the cards at indexes
        // 0 to size-1.
        kmbMaterial.hideAllCards();
        for (int i = 0; i < itemList.size(); i++) {
            Map<String, Object> itemMap = itemList.get(i);
            KcalMaterialHolder holder = kmbMaterial.getCardHolder(i);
            holder.fill(itemMap);
        }
    }
}
