/*
 * Shows one day's meal plan. The fragment builds its view once, fills one card per dinner through
 * MealItemBox and shows the day's comment. It then listens on the default EventBus for MealEvent
 * objects, and when an added recipe or comment carries this fragment's date it updates both the
 * OneMeal model and the matching view. getInstance must be used, or setOneMeal called, before the
 * view is first created, because the view is filled only on that first creation.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.model.Dinner;
import com.taobao.xlab.yzk17.activity.meal.model.OneMeal;
import com.taobao.xlab.yzk17.activity.meal.model.Recipe;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MealItemFragment extends Fragment {
    @BindView(R.id.mealItemBox)
    MealItemBox mealItemBox;
    @BindView(R.id.txtViewCommentDate)
    TextView txtViewCommentDate;
    @BindView(R.id.txtViewCommentContent)
    TextView txtViewCommentContent;
    @BindView(R.id.btnCommentEdit)
    Button btnCommentEdit;

    /**
     * Read by initView only on first inflation, so a later setOneMeal does not redraw the view.
     * Events update this object in place.
     */
    private OneMeal oneMeal;

    /**
     * Cached root view, so returning to the fragment reuses the filled view instead of inflating
     * and binding again.
     */
    private View mView = null;

    public MealItemFragment() {

    }

    /**
     * On the first call this inflates, binds, fills and registers with EventBus. On later calls
     * the cached view is detached from its old parent, since a view with a parent cannot be added
     * to another. Registration happens once per instance, matching the single unregister in
     * onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.meal_main_fragment, container, false);
            ButterKnife.bind(this, mView);
            initView();
            EventBus.getDefault().register(this);
        }

        return mView;
    }

    /**
     * Creates the fragment with its meal already set, so the first onCreateView can fill it.
     */
    public static MealItemFragment getInstance(OneMeal oneMeal) {
        MealItemFragment fragment = new MealItemFragment();
        fragment.setOneMeal(oneMeal);
        return fragment;
    }

    /**
     * Hides every card, then takes holder i for dinner i; the box reuses an existing card or
     * appends a new one. With three dinners, cards 0 to 2 are shown and any extra cards stay
     * hidden.
     */
    private void initView() {
        if (oneMeal != null) {
            mealItemBox.hideAllCards();
            List<Dinner> dinnerList = oneMeal.getDinnerList();
            for (int i = 0; i < dinnerList.size(); i++) {
                MealItemHolder holder = mealItemBox.getCardHolder(i);
                holder.fill(dinnerList.get(i), oneMeal.getDateStr(), oneMeal.getWeekday());
            }
            // Reformats the stored date from dash-separated to slash-separated fields for display.
            txtViewCommentDate.setText(DateUtil.dateTrans(oneMeal.getDateStr(), "yyyy-MM-dd", "yyyy/MM/dd"));
            txtViewCommentContent.setText(oneMeal.getComment());
        }
        // The listener is attached even when there is no meal; in that case the click returns
        // without doing anything.
        btnCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (oneMeal == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), AddCommentActivity.class);
                intent.putExtra("dateStr", oneMeal.getDateStr());
                intent.putExtra("comment", oneMeal.getComment());
                intent.putExtra("weekday", oneMeal.getWeekday());
                getContext().startActivity(intent);
            }
        });
    }

    public void setOneMeal(OneMeal oneMeal) {
        this.oneMeal = oneMeal;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, as ThreadMode.MAIN requests, so it can change views directly.
     * Events for other dates are ignored, since every day's fragment receives every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MealEvent event) {
        if (oneMeal == null) {
            return;
        }
        switch (event.getType()) {
            // Finds the first dinner whose meal time equals the event's mealTime. It appends a
            // Recipe built from recipeName and id, then refills only card i. The inner break stops
            // after that first match.
            case "addRecipe":
                if (event.getData().optString("dateStr").equals(oneMeal.getDateStr())) {
                    List<Dinner> dinnerList = oneMeal.getDinnerList();
                    for (int i = 0; i < dinnerList.size(); i++) {
                        if (event.getData().optString("mealTime").equals(dinnerList.get(i).getMealTime())) {
                            Recipe recipe = new Recipe();
                            recipe.setTitle(event.getData().optString("recipeName"));
                            recipe.setId(event.getData().optLong("id"));
                            dinnerList.get(i).getRecipeList().add(recipe);
                            mealItemBox.getCardHolder(i)
                                    .fill(dinnerList.get(i), oneMeal.getDateStr(), oneMeal.getWeekday());
                            break;
                        }
                    }
                }
                break;
            // Stores userRemarks both in the model and on screen, so a later edit click sends the
            // new comment.
            case "addComment":
                if (event.getData().optString("dateStr").equals(oneMeal.getDateStr())) {
                    oneMeal.setComment(event.getData().optString("userRemarks"));
                    txtViewCommentContent.setText(event.getData().optString("userRemarks"));
                }
                break;
        }
    }

    /**
     * Event carrier: type chooses the branch in mainEvent and data holds the JSON fields that
     * branch reads. The one-argument constructor leaves data null.
     */
    public static class MealEvent {
        String type;
        JSONObject data;

        public MealEvent(String type) {
            this.type = type;
        }

        public MealEvent(String type, JSONObject data) {
            this.type = type;
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public JSONObject getData() {
            return data;
        }

        public void setData(JSONObject data) {
            this.data = data;
        }
    }

}
