/*
 * Pairs the presenter and view for the main photo-food screen. The presenter holds the material
 * list, the selected position and two flags. The view receives the list, the empty and error
 * outcomes, and the calories and weight of the current selection.
 */
package com.taobao.xlab.yzk17.mvp.presenter.photofood;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;

import java.util.ArrayList;
import java.util.List;

public interface FoodMainContact {
    interface Presenter extends BasePresenter<View> {
        void loadData(String path);

        void selectRecipe(int position);

        void addRecipe(String recipe);

        String getPrefix();

        boolean isSelected();

        void setSelected(boolean selected);

        int getPosition();

        void setPosition(int position);

        boolean isCollected();

        void setCollected(boolean collected);

        ArrayList<MaterialVo> getMaterial();
    }

    interface View extends BaseView<Presenter> {
        void dealData(List<MaterialVo> materialVoList);

        void dealEmpty();

        void dealError(String message);

        void showKcalAndWeight(int kcal, String weight);
    }
}
