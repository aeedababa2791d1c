/*
 * Shows a four-tab market screen and fetches each tab's content from the server only when that tab
 * is first needed. onCreateView inflates and binds the layout once, and initView wires up the tabs
 * and loads the first tab. Selecting a tab swaps which tab panel is visible and calls the matching
 * load method if that tab has not loaded yet. Each load method sends an Mtop request, and its
 * finish callback moves onto the UI thread to call a render method. The render method fills a card
 * box or the seasoning list, and the tab is then marked in the loads array.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.FruitQueryRequest;
import com.taobao.xlab.yzk17.model.mtop.MealRecommendRequest;
import com.taobao.xlab.yzk17.model.mtop.SpiceQueryRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集市Fragment
 */
public class MarketFragment extends Fragment {
    /**
     * Tab labels. The array index is the tab index used by position, by loads and by the view tags
     * looked up on selection.
     */
    private static final String[] COMMON_TITLES = {"菜肴", "主食", "调料", "水果牛奶"};
    private View mView;
    /**
     * Index of the visible tab panel. It starts at 0, which matches the tab that initView selects
     * and loads.
     */
    private int position = 0;
    /**
     * Per-tab loaded flags, set only after a SUCCESS response is rendered. A failed or dropped
     * request therefore leaves the flag false, and the tab is fetched again the next time it is
     * selected.
     */
    private boolean[] loads = {false, false, false, false};

    /**
     * Replaced on each seasoning render and handed to recyclerViewFlavor.
     */
    private FlavorAdapter flavorAdapter;

    @BindView(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.marketItemBox)
    MarketItemBox marketItemBox;
    @BindView(R.id.dinnerItemBox)
    FoodItemBox dinnerItemBox;
    @BindView(R.id.recyclerViewFlavor)
    RecyclerView recyclerViewFlavor;
    @BindView(R.id.foodItemBox)
    FoodItemBox foodItemBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps the rendered data along with the loads flags. The view
        // must first be detached from its old parent, because a view can have only one parent and
        // the container adds it again.
        if (this.mView != null) {
            ViewGroup parent = (ViewGroup)mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }

        mView = inflater.inflate(R.layout.meal_market_fragment_smarket, container, false);
        // Binding must happen before initView, which uses the bound tab layout and card boxes.
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    public static MarketFragment getInstance() {
        return new MarketFragment();
    }

    /**
     * 初始化界面（分栏&第一栏）
     */
    private void initView() {
        mTabLayout.setTabData(COMMON_TITLES);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Panels are found by a tag equal to the tab index as a string. For example, going
                // from tab 0 to tab 2 hides the view tagged "0" and shows the one tagged "2". The
                // old panel must be hidden before position is overwritten.
                mView.findViewWithTag("" + position).setVisibility(View.GONE);
                mView.findViewWithTag("" + index).setVisibility(View.VISIBLE);
                position = index;

                // Only tabs not yet loaded send a request, so returning to a tab keeps its earlier
                // content without fetching again.
                if (!loads[position]) {
                    if (position == 0) { //菜肴
                        loadMarket();
                    } else if (1 == position) { //主食
                        loadFood();
                    } else if (2 == position) { //调料
                        loadFlavor();
                    } else if (3 == position) { //水果牛奶
                        loadFruit();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Tab 0 is shown and its dishes are fetched up front, while the other tabs load on first
        // selection.
        mTabLayout.setCurrentTab(position);
        loadMarket();
    }

    /**
     * 加载菜肴
     */
    private void loadMarket() {
        MealRecommendRequest request = new MealRecommendRequest();
        // Dishes and staple food use the same request type and differ only in scene id: this one
        // here, 1003 in loadFood.
        request.setSceneId("1002");
        MtopBuilder mb = Mtop.instance(getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                // If the fragment has been detached, the response is dropped and loads[0] stays
                // false.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any other return code leaves the earlier cards as they are and the tab
                        // unmarked.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            renderMarket(mr.getDataJsonObject());
                            loads[0] = true;
                        }
                    }
                });
            }
        });
        // The request is sent asynchronously, so this method returns before anything is rendered.
        mb.asyncRequest();
    }

    /**
     * 加载主食
     */
    private void loadFood() {
        MealRecommendRequest request = new MealRecommendRequest();
        // Same flow as loadMarket with a different scene id; a success fills dinnerItemBox and
        // sets loads[1].
        request.setSceneId("1003");
        MtopBuilder mb = Mtop.instance(getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            renderDinner(mr.getDataJsonObject());
                            loads[1] = true;
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * 加载调料
     */
    private void loadFlavor() {
        // The seasoning request takes no scene id; a success builds the grouped list and sets
        // loads[2].
        SpiceQueryRequest request = new SpiceQueryRequest();
        MtopBuilder mb = Mtop.instance(getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            renderFlavor(mr.getDataJsonObject());
                            loads[2] = true;
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * 加载水果牛奶
     */
    private void loadFruit() {
        // Same flow for the fruit and milk tab, setting loads[3] on success.
        FruitQueryRequest request = new FruitQueryRequest();
        MtopBuilder mb = Mtop.instance(getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            renderFruit(mr.getDataJsonObject());
                            loads[3] = true;
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * 填充菜肴数据
     * @param data 数据源
     */
    private void renderMarket(JSONObject data) {
        try {
            // A missing "data" key yields an empty array, which leaves every card hidden. Each
            // element is turned back into text and parsed as an object. An element that does not
            // parse stops the loop in the catch, and the cards after it stay hidden.
            JSONArray mArr = new JSONArray(data.optString("data", "[]"));
            // Hiding everything first and then re-showing only the first len cards means a shorter
            // response cannot leave stale cards from an earlier render visible.
            marketItemBox.hideAllCards();
            int len = mArr.length();
            for (int i = 0; i < len; i++) {
                MarketItemHolder holder = marketItemBox.getCardHolder(i);
                holder.fill(new JSONObject(String.valueOf(mArr.get(i))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充主食数据
     * @param data 数据源
     */
    private void renderDinner(JSONObject data) {
        try {
            // Same pattern as renderMarket, but it fills dinnerItemBox through FoodItemBox
            // holders.
            JSONArray mArr = new JSONArray(data.optString("data", "[]"));
            dinnerItemBox.hideAllCards();
            int len = mArr.length();
            for (int i = 0; i < len; i++) {
                FoodItemHolder holder = dinnerItemBox.getCardHolder(i);
                holder.fill(new JSONObject(String.valueOf(mArr.get(i))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充水果牛奶数据
     * @param data 数据源
     */
    private void renderFruit(JSONObject data) {
        try {
            // Unlike the dish and staple responses, the fruit list is read from the "result" key.
            JSONArray mArr = new JSONArray(data.optString("result", "[]"));
            foodItemBox.hideAllCards();
            int len = mArr.length();
            for (int i = 0; i < len; i++) {
                FoodItemHolder holder = foodItemBox.getCardHolder(i);
                holder.fill(new JSONObject(String.valueOf(mArr.get(i))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充调料数据
     * @param data 数据源
     */
    private void renderFlavor(JSONObject data) {
        try {
            // headMap maps the list index where each group starts to that group's name, for the
            // floating section headers. For example, group A with 3 items and group B with 2 give
            // a dataList of 5 names and headMap {0:A, 3:B}.
            Map<Integer, String> headMap = new HashMap<>();
            List<String> dataList = new ArrayList<>();
            JSONArray mArr = new JSONArray(data.optString("result", "[]"));
            int len = mArr.length();
            for (int i = 0; i < len; i++) {
                JSONObject groupObj = new JSONObject(String.valueOf(mArr.get(i)));
                String group = groupObj.optString("group");
                // A group without "list" makes opt return null. Its text "null" does not parse as
                // an array, so the whole render ends in the catch.
                JSONArray listArr = new JSONArray(String.valueOf(groupObj.opt("list")));
                // The key is recorded before the group's items are added, so it equals the index
                // of the group's first item. An empty group gets the same key as the next group
                // and is overwritten by it.
                headMap.put(dataList.size(), group);

                int lLen = listArr.length();
                for (int j = 0; j < lLen; j++) {
                    dataList.add(String.valueOf(String.valueOf(listArr.get(j))));
                }
            }

            // This step is reached only if every group parsed; any JSONException above skips the
            // adapter setup entirely.
            flavorAdapter = new FlavorAdapter(dataList, getActivity());
            FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(getActivity(),
                    Color.parseColor("#ececec"), 1f, 1);
            floatingItemDecoration.setKeys(headMap);
            // Header height is 24dp converted to pixels for the screen's density.
            floatingItemDecoration.setmTitleHeight((int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            recyclerViewFlavor.addItemDecoration(floatingItemDecoration);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewFlavor.setLayoutManager(layoutManager);
            recyclerViewFlavor.setHasFixedSize(true);
            recyclerViewFlavor.setAdapter(flavorAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调料的适配器
     */
    class FlavorAdapter extends RecyclerView.Adapter<FlavorAdapter.FlavorViewHolder> {

        /**
         * Flat list of seasoning names across all groups, in group order, as built by
         * renderFlavor.
         */
        private List<String> datas;
        private Context mContext;

        class FlavorViewHolder extends RecyclerView.ViewHolder {
            TextView txtViewTitle;

            public FlavorViewHolder(final View view) {
                super(view);
                txtViewTitle = (TextView) view.findViewById(R.id.txtViewTitle);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the detail screen with that row's name, read at its
                        // current adapter position, and the source "spice".
                        Intent intent = new Intent(view.getContext(), DinnerDetailActivity.class);
                        intent.putExtra("title", datas.get(getAdapterPosition()));
                        intent.putExtra("source", "spice");
                        view.getContext().startActivity(intent);
                    }
                });
            }
        }

        public FlavorAdapter(List<String> datas, Context mContext) {
            this.datas = datas;
            this.mContext = mContext;
        }

        @Override
        public FlavorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FlavorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.meal_market_flavor_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FlavorViewHolder holder, int position) {
            holder.txtViewTitle.setText(datas.get(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
