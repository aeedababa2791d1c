/*
 * Shows the nutrition summary for one named dish or ingredient. initView reads the name from the
 * launching Intent, shows it, creates a presenter, attaches this activity to it and asks it to
 * load data for that name. The presenter answers through dealData. dealData fills in the header
 * colour, the per-unit energy figures, the fat/protein/carbohydrate split and its pie chart, and
 * the group labels, sets whether the nutrition row is visible, and keeps the FoodInfoVo for later
 * clicks. The nutrition row opens NutritionDetailActivity with the name and the stored nutrition
 * list, and the detail button opens the recipe MainActivity with the name. onDestroy detaches the
 * activity from the presenter.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.recipe.MainActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodInfoVo;
import com.taobao.xlab.yzk17.mvp.presenter.phototfood2.NutritionContact;
import com.taobao.xlab.yzk17.mvp.presenter.phototfood2.NutritionPresenter;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.PieChartView;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

/**
 * 功能描述: 菜谱成分展示页面
 */

public class NutritionActivity extends BaseActivity implements NutritionContact.View {
    /**
     * Extra key for the dish name; initView expects the launching Intent to carry extras and reads
     * the name under this key.
     */
    public static final String INTENT_MATERIAL = "intent_material";

    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.txtViewMaterial)
    TextView txtViewMaterial;
    @BindView(R.id.txtViewKcalWeight)
    TextView txtViewKcalWeight;
    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;
    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;
    @BindView(R.id.txtViewGi)
    TextView txtViewGi;
    @BindView(R.id.txtViewGl)
    TextView txtViewGl;
    @BindView(R.id.txtViewFat)
    TextView txtViewFat;
    @BindView(R.id.txtViewFatKcal)
    TextView txtViewFatKcal;
    @BindView(R.id.txtViewProtein)
    TextView txtViewProtein;
    @BindView(R.id.txtViewProteinKcal)
    TextView txtViewProteinKcal;
    @BindView(R.id.txtViewCho)
    TextView txtViewCho;
    @BindView(R.id.txtViewChoKcal)
    TextView txtViewChoKcal;
    @BindView(R.id.txtViewKcalAll)
    TextView txtViewKcalAll;
    @BindView(R.id.rlNutrition)
    RelativeLayout rlNutrition;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.energyChartView)
    PieChartView energyChartView;

    /**
     * Assigned in initView; onDestroy checks for null in case the activity is destroyed before
     * initView has run.
     */
    private NutritionContact.Presenter presenter;
    private String material;
    /**
     * Set only by dealData; nutritionClick reads its nutrition list, so that click relies on data
     * having arrived first.
     */
    private FoodInfoVo foodInfoVo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.photofood2_nutrition;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dropView mirrors the takeView call in initView.
        if (presenter != null) {
            presenter.dropView();
        }
    }

    @Override
    protected void initView() {
        Eyes.translucentStatusBar(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        material = bundle.getString(INTENT_MATERIAL);
        txtViewMaterial.setText(material);

        // The view is attached before loadData so the dealData callback has a target.
        presenter = new NutritionPresenter(this);
        presenter.takeView(this);
        presenter.loadData(material);
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.btnDetail)
    void detailClick() {
        Intent intent = new Intent(this, MainActivity.class);
        // The recipe screen receives the name under the key recipeTitle, not under
        // INTENT_MATERIAL.
        intent.putExtra("recipeTitle", material);
        startActivity(intent);
    }

    @OnClick(R.id.rlNutrition)
    void nutritionClick() {
        // dealData shows this row only when the nutrition list is non-empty, so the detail page is
        // reached only once foodInfoVo holds at least one entry.
        IRouter.init(this, NutritionDetailActivity.class)
                .put(NutritionDetailActivity.INTENT_MATERIAL, material)
                .put(NutritionDetailActivity.INTENT_NUTRITION_LIST, foodInfoVo.getNutritionList())
                .navigate();
    }

    @Override
    public void dealData(FoodInfoVo data) {
        foodInfoVo = data;
        // The energy index string chooses one of three colours, applied to both the header
        // background and the GI text; any other value leaves the layout's colours unchanged.
        if ("低".equals(foodInfoVo.getEnergyIndex())) {
            llHead.setBackgroundColor(Color.parseColor("#3abf34"));
            txtViewGi.setTextColor(Color.parseColor("#3abf34"));
        } else if ("中".equals(foodInfoVo.getEnergyIndex())) {
            llHead.setBackgroundColor(Color.parseColor("#ffb80f"));
            txtViewGi.setTextColor(Color.parseColor("#ffb80f"));
        } else if ("高".equals(foodInfoVo.getEnergyIndex())) {
            llHead.setBackgroundColor(Color.parseColor("#f54f4f"));
            txtViewGi.setTextColor(Color.parseColor("#f54f4f"));
        }

        txtViewKcalWeight.setText(foodInfoVo.getKcalPerEach() + "kcal");
        txtViewWeight.setText(foodInfoVo.getWeightForEach());
        txtViewKcal.setText(foodInfoVo.getKcalPerUnit() + "kcal/100g");
        txtViewGi.setText(foodInfoVo.getGeneralIndex());
        txtViewGl.setText(foodInfoVo.getGlycemicIndex());
        // The percentages arrive as fractions and are truncated: 0.257 gives (int) 25.7 = 25, so
        // the three shown percentages can add up to less than 100.
        txtViewFat.setText("脂肪 " + (int) (foodInfoVo.getNutritionFatEnergyPercent() * 100) + "%");
        txtViewFatKcal.setText(CommonUtil.subZeroAndDot(String.valueOf(foodInfoVo.getNutritionFatKcalPerUnit())) + "kcal");
        txtViewProtein.setText("蛋白质 " + (int) (foodInfoVo.getNutritionProteinEnergyPercent() * 100) + "%");
        txtViewProteinKcal.setText(CommonUtil.subZeroAndDot(String.valueOf(foodInfoVo.getNutritionProteinKcalPerUnit())) + "kcal");
        txtViewCho.setText("碳水化合物 " + (int) (foodInfoVo.getNutritionCHOEnergyPercent() * 100) + "%");
        txtViewChoKcal.setText(CommonUtil.subZeroAndDot(String.valueOf(foodInfoVo.getNutritionCHOKcalPerUnit())) + "kcal");
        txtViewKcalAll.setText(String.valueOf(foodInfoVo.getKcalPerUnit()));
		// Each fraction is scaled to degrees of a full circle and truncated: fractions 0.3, 0.2
		// and 0.5 give 108, 72 and 180 degrees, which sum to exactly 360 only when no truncation
		// occurs.
		energyChartView.setValue((int) (foodInfoVo.getNutritionFatEnergyPercent() * 360), (int) (foodInfoVo.getNutritionProteinEnergyPercent() * 360), (int) (foodInfoVo.getNutritionCHOEnergyPercent() * 360));

        // The group section is shown only when there is at least one group; the loop below appends
        // one TextView per group to whatever llGroup already holds.
        llGroup.setVisibility(foodInfoVo.getGroups().size() > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0, len = foodInfoVo.getGroups().size(); i < len; i++) {
            TextView tv = new TextView(this);
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(R.color.colorDark));
            // Sizes are given in dp and converted to pixels: a 31dp left indent and a fixed 32dp
            // row height.
            tv.setPadding(CommonUtil.dip2px(this, 31), 0, 0, 0);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dip2px(this, 32));
            llGroup.addView(tv, params);
            tv.setText(foodInfoVo.getGroups().get(i));
        }

        rlNutrition.setVisibility(foodInfoVo.getNutritionList().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dealError(String msg) {
    }
}
