/*
 * Lists goods for a DefaultItem. Each EatGood group in the item's goods list fills the card at its
 * index in the TaoItemBox with that group's first Good. The view is built once, kept in mView and
 * reused, and the item comes from getInstance.
 */
package com.taobao.xlab.yzk17.activity.meal.recipe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.EatGood;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.view.holder.foodgod.TaoItemHolder;
import com.taobao.xlab.yzk17.widget.foodgod.TaoItemBox;

import java.util.List;

public class RecipeTaoFragment extends Fragment {

    @BindView(R.id.taoItemBox)
    TaoItemBox taoItemBox;

    private DefaultItem defaultItem;

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaching the view from its previous parent lets the same view be attached again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.meal_recipe_fragment_tao, container, false);
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    public static RecipeTaoFragment getInstance(DefaultItem defaultItem){
        RecipeTaoFragment f = new RecipeTaoFragment();
        f.setDefaultItem(defaultItem);
        return f;
    }

    private void initView(){
        if (defaultItem == null) {
            return;
        }
        List<EatGood> eatGoodList = defaultItem.getGoodsList();
        // Only index 0 of each group is shown: with three groups, cards 0 to 2 each get their
        // group's first good, and the other goods are not displayed.
        for (int i = 0; i < eatGoodList.size(); i++) {
            List<Good> goodList = eatGoodList.get(i).getGoodList();
            TaoItemHolder holder = taoItemBox.getCardHolder(i);
            holder.fill(goodList.get(0));
        }
    }

    public void setDefaultItem(DefaultItem defaultItem) {
        this.defaultItem = defaultItem;
    }
}
