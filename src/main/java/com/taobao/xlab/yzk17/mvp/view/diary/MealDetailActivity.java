/*
 * Shows one day's meals as a list of cards, each with its kind, kcal total and food rows, built
 * from a date and a meal list passed in the launching Intent's extras. initView reads both values,
 * decides whether the date is today, and builds the list through addMeal, which adds rows through
 * addMaterial. A card shows an adjust button only when the date is today, and that button opens
 * the energy-adjust screen for a result. onActivityResult then adds the returned kcal to the
 * matching meal and rebuilds every card.
 */
package com.taobao.xlab.yzk17.mvp.view.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailMaterialVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.MealVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.util.ArrayList;

public class MealDetailActivity extends BaseActivity {
    @BindView(R.id.txtViewBack) TextView txtViewBack;
    @BindView(R.id.llDetail) LinearLayout llDetail;

    private String writeDate;
    /**
     * Kept so onActivityResult can change a meal and redraw; changes are made to this list in
     * place.
     */
    private ArrayList<MealVo> mealList;
    /**
     * True only when writeDate equals DateUtil.getNowDate(); it decides whether every card shows
     * its adjust button.
     */
    private boolean isToday = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.diary_meal_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both extras are required: the loop below reads mealList with no null check.
        writeDate = bundle.getString("writeDate");
        mealList = bundle.getParcelableArrayList("mealList");
        if (DateUtil.getNowDate().equals(writeDate)) {
            isToday = true;
        }
        txtViewBack.setText(DateUtil.parseDateToCn(writeDate));
        // Cleared first so the cards are built from an empty container and never stacked on
        // earlier ones.
        llDetail.removeAllViews();
        for (int i = 0; i < mealList.size(); i++) {
            addMeal(mealList.get(i));
        }
    }

    /**
     * Inflates one meal card into llDetail and sets its header to the kind plus the kcal, e.g. a
     * meal of 520 kcal shows its kind followed by " 520kcal". It then adds one row per item and
     * hides the divider under the last row.
     */
    private void addMeal(MealVo mealVo) {
        // Inflated with attachToRoot false so the parent's layout params are applied, then added
        // explicitly on the next line.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.diary_meal_item, llDetail, false);
        llDetail.addView(ll);
        TextView txtViewKind = (TextView) ll.findViewById(R.id.txtViewKind);
        Button btnAdjust = (Button)ll.findViewById((R.id.btnAdjust));
        LinearLayout llMaterial = (LinearLayout) ll.findViewById(R.id.llMaterial);

        txtViewKind.setText(mealVo.getWriteKind() + " " + mealVo.getKcal() + "kcal");

        // Adjusting is offered only for today's diary.
        btnAdjust.setVisibility(isToday ? View.VISIBLE : View.GONE);

        for (int i = 0; i < mealVo.getItemList().size(); i++) {
            addMaterial(mealVo.getItemList().get(i), llMaterial, (i == mealVo.getItemList().size() - 1));
        }

        btnAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the meal's first diary id, or "0" when the meal has none, together with
                // its kind, the date and its current kcal.
                toEnergyInputAdjust(writeDate, mealVo.getWriteKind(), mealVo.getDiaryIdList().size() > 0 ? mealVo.getDiaryIdList().get(0) : "0", mealVo.getKcal());
            }
        });
    }

    /**
     * Adds one food row to a card; an entry stored as "manualAdjust" is shown with the fixed
     * adjustment label instead of its raw name, and isLast hides the row's divider so the list
     * ends without a trailing line.
     */
    private void addMaterial(DiaryDetailMaterialVo diaryDetailMaterialVo, LinearLayout llMaterial, boolean isLast) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.diary_meal_material_item, llMaterial, false);
        llMaterial.addView(rl);
        TextView txtViewMaterial = (TextView) rl.findViewById(R.id.txtViewMaterial);
        TextView txtViewUnit = (TextView) rl.findViewById(R.id.txtViewUnit);
        TextView txtViewKcal = (TextView) rl.findViewById(R.id.txtViewKcal);
        View vDivider = rl.findViewById(R.id.vDivider);


        txtViewMaterial.setText("manualAdjust".equals(diaryDetailMaterialVo.getMaterial()) ? "\u624b\u5de5\u8c03\u6574" : diaryDetailMaterialVo.getMaterial());
        txtViewUnit.setText(diaryDetailMaterialVo.getUnit());
        txtViewKcal.setText(diaryDetailMaterialVo.getKcal() + "kcal");
        vDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts the adjust screen for a result under INTENT_CODE_ENERGY_INPUT_ADJUST;
     * onActivityResult matches on that code to apply the change.
     */
    private void toEnergyInputAdjust(String writeDate, String writeKind, String diaryId, int energyInput) {

        IRouter.init(this, EnergyInputAdjustActivity.class)
                .put("writeDate", writeDate)
                .put("writeKind", writeKind)
                .put("diaryId", diaryId)
                .put("energyInput", energyInput)// 将需要往下一个页面带的值封装进去
                .navigate(Constants.INTENT_CODE_ENERGY_INPUT_ADJUST);
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other requests leave the list untouched.
        if (resultCode == RESULT_OK && requestCode == Constants.INTENT_CODE_ENERGY_INPUT_ADJUST) {
            Bundle bundle = data.getExtras();
            String writeKind = bundle.getString("writeKind");
            int energyInput = bundle.getInt("energyInput");

            // Only the first meal whose kind equals the returned writeKind changes, e.g. a 300
            // kcal meal with energyInput 50 becomes 350 kcal and gains a row showing 50kcal under
            // the adjustment label.
            for (int i = 0; i < mealList.size(); i++) {
                MealVo mealVo = mealList.get(i);
                if (writeKind.equals(mealVo.getWriteKind())) {
                    mealVo.setKcal(mealVo.getKcal() + energyInput);
                    DiaryDetailMaterialVo diaryDetailMaterialVo = new DiaryDetailMaterialVo();
                    diaryDetailMaterialVo.setMaterial("\u624b\u5de5\u8c03\u6574");
                    diaryDetailMaterialVo.setKcal(String.valueOf(energyInput));
                    mealVo.getItemList().add(diaryDetailMaterialVo);

                    // Every card is rebuilt from the updated list, not just the changed one, so
                    // headers, rows and dividers stay consistent; the return stops after the first
                    // match.
                    llDetail.removeAllViews();
                    for (int j = 0; j < mealList.size(); j++) {
                        addMeal(mealList.get(j));
                    }
                    return;
                }
            }
        }
    }
}
