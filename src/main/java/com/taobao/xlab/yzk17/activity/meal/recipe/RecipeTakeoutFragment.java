/*
 * Shows takeout entries for a DefaultItem as cards. The item's takeout value is parsed as a JSON
 * array, and each element, as text, fills the card at the same index in the TakeoutItemBox. The
 * view is inflated and filled once and reused on later onCreateView calls, and the item must be
 * set through getInstance beforehand.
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
import com.taobao.xlab.yzk17.view.holder.foodgod.TakeoutItemHolder;
import com.taobao.xlab.yzk17.widget.foodgod.TakeoutItemBox;

import org.json.JSONArray;
import org.json.JSONException;

public class RecipeTakeoutFragment extends Fragment {

    @BindView(R.id.takeoutItemBox)
    TakeoutItemBox takeoutItemBox;

    private DefaultItem defaultItem;

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view is detached from its old parent, since a view can have only one.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.meal_recipe_fragment_takeout, container, false);
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    public static RecipeTakeoutFragment getInstance(DefaultItem defaultItem) {
        RecipeTakeoutFragment f = new RecipeTakeoutFragment();
        f.setDefaultItem(defaultItem);
        return f;
    }

    private void initView() {
        if (defaultItem == null) {
            return;
        }
        try {
            // A JSONException while parsing leaves every card unfilled; it is only printed.
            JSONArray resultArr = new JSONArray(defaultItem.getTakeout());
            if (resultArr.length() > 0) {
                for (int i = 0; i < resultArr.length(); i++) {
                    TakeoutItemHolder holder = takeoutItemBox.getCardHolder(i);
                    // Each element is passed on in string form, so object elements arrive as JSON
                    // text.
                    holder.fill(resultArr.get(i) + "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setDefaultItem(DefaultItem defaultItem) {
        this.defaultItem = defaultItem;
    }
}
