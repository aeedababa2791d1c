/*
 * Lists the materials passed in the "materials" extra and keeps the presenter's list as the single
 * copy of them. Toggling a row or adding a food reruns the count of chosen items and their
 * calories. A new food name from AddFoodActivity goes to the presenter, which hands back a
 * MaterialVo through dealNewMaterial to be inserted at the top. Save returns the presenter's list,
 * with its selection states and added items, as the activity result.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.presenter.photofood.MaterialAndKcalContact;
import com.taobao.xlab.yzk17.mvp.presenter.photofood.MaterialAndKcalPresenter;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.Navigator;
import com.taobao.xlab.yzk17.mvp.view.photofood.viewholder.MaterialKcalItemHolder;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.MaterialKcalItemBox;

import java.util.ArrayList;

public class MaterialAndKcalActivity extends BaseActivity implements MaterialAndKcalContact.View, MaterialKcalItemHolder.OnClickListener {
    @BindView(R.id.txtViewAll)
    TextView txtViewAll;
    @BindView(R.id.materialKcalItemBox)
    MaterialKcalItemBox materialKcalItemBox;

    private MaterialAndKcalContact.Presenter presenter;

    @Override
    protected @LayoutRes
    int getContentLayoutId() {
        return R.layout.photofood_material_kcal;
    }

    @Override
    protected void initView() {
        presenter = new MaterialAndKcalPresenter(getApplicationContext());
        presenter.takeView(this);

        Intent intent = getIntent();
        // The intent must carry extras with a "materials" list; the code does not check for either
        // being absent.
        ArrayList<MaterialVo> materialList = intent.getExtras().getParcelableArrayList("materials");

        // Clearing before adding makes the presenter's list match the intent exactly, even if it
        // already held items.
        presenter.getMaterialList().clear();
        presenter.getMaterialList().addAll(materialList);
        MaterialKcalItemHolder holder;
        for (int i = 0; i < materialList.size(); i++) {
            holder = materialKcalItemBox.getCardHolder(i);
            holder.fill(materialList.get(i));
            holder.setOnClickListener(this);
        }

        countKcal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null)
            presenter.dropView();
    }

    @Override
    public void dealNewMaterial(MaterialVo vo) {
        // New materials go in at index 0, so they appear above the materials passed in.
        MaterialKcalItemHolder holder = materialKcalItemBox.insert(0);
        holder.fill(vo);
        holder.setOnClickListener(this);
        countKcal();
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }


    @OnClick(R.id.imgBtnAdd)
    void addClick() {
        Navigator.navigateActivityForResult(this, AddFoodActivity.class, Constants.INTENT_CODE_ADD_FOOD);
    }

    @OnClick(R.id.btnSave)
    void saveClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list returned includes added items and the current selection of each row.
        bundle.putParcelableArrayList("materials", presenter.getMaterialList());
        intent.putExtras(bundle);

        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add returns nothing to the presenter.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constants.INTENT_CODE_ADD_FOOD) {
            String material = data.getStringExtra("material");
            presenter.addMaterial(material);
        }
    }

    @Override
    public void onSelectChange() {
        countKcal();
    }

    /**
     * Only materials with select state 2 are counted. For example, two chosen items of 120 and 80
     * kcal give a count of 2 and a total of 200. A total of 0 leaves the kcal part out of the
     * summary text.
     */
    private void countKcal() {
        int count = 0,kcal = 0;
        for (int i = 0; i < presenter.getMaterialList().size(); i++) {
            MaterialVo vo = presenter.getMaterialList().get(i);
            if (vo.getSelectState() == 2) {
                count++;
                kcal+=vo.getRealKcal();
            }
        }
        if(kcal == 0) {
            txtViewAll.setText(count + "个食物");
        }else{
            txtViewAll.setText(count + "个食物  " + kcal + "kcal");
        }
    }
}
