/*
 * Shows a pull-to-refresh list of purchased items fetched through an Mtop request and drawn as
 * cards inside a FridgeItemBox. onCreateView inflates and binds the layout once and hands back
 * that same view on later calls. initView wires the refresh listener and starts a refresh, which
 * calls loadData. The async response is posted to the UI thread, where renderView parses the
 * "result" array and fills one card per entry whose "online" flag is true, or shows the info text
 * when the array is empty.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.model.mtop.GetBuyedRequest;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FridgeFragment extends Fragment {
    @BindView(R.id.xRefreshView) XRefreshView xRefreshView;
    @BindView(R.id.fridgeItemBox) FridgeItemBox fridgeItemBox;
    @BindView(R.id.txtViewInfo) TextView txtViewInfo;

    /**
     * Cached root view, kept across onCreateView calls so the layout is inflated, bound and
     * initialised only once per fragment instance.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            // A reused view may still be attached to its previous container; it is detached first
            // because a view that already has a parent cannot be added to another ViewGroup.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        } else {
            mView = inflater.inflate(R.layout.meal_market_fragment_fridge, container, false);
            ButterKnife.bind(this, mView);
            // initView reads the bound fields, so it must run after ButterKnife.bind.
            initView();
        }
        return mView;
    }

    public static FridgeFragment getInstance() {
        return new FridgeFragment();
    }

    private void initView() {
        xRefreshView.setPullRefreshEnable(true);
        // Only pull-down refresh is used; load-more is switched off, which is why onLoadMore below
        // has no body.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);

        XRefreshCustomHeader header = new XRefreshCustomHeader(getContext());
        xRefreshView.setCustomHeaderView(header);
        xRefreshView.setPinnedTime(100);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh(boolean isPullDown) {
                loadData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
        // Starts the first refresh from code, which fires onRefresh and so the first loadData as
        // soon as the view is set up.
        xRefreshView.startRefresh();
    }

    /**
     * 后台加载数据
     */
    private void loadData() {
        GetBuyedRequest request = new GetBuyedRequest();
        request.setMonth(3);
        request.setFilFood(1);
        MtopBuilder mb = Mtop.instance(getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                // The response is captured here and the view work is posted to the activity's UI
                // thread, because the finish callback gives no promise of running on the main
                // thread.
                final MtopResponse mr = event.getMtopResponse();
                Activity activity = getActivity();
                // Once the fragment is detached getActivity returns null, and the response is
                // dropped without touching the views.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any retCode other than "SUCCESS" is treated as failure: the refresh is
                        // stopped with false, and an empty object is rendered, whose missing
                        // "result" falls back to "[]" and so shows txtViewInfo.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            renderView(mr.getDataJsonObject());
                            xRefreshView.stopRefresh();
                        } else {
                            xRefreshView.stopRefresh(false);
                            JSONObject mJsonObj = new JSONObject();
                            renderView(mJsonObj);
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * optString turns "result" into text, whether it holds an array or a string form of one, and
     * it is parsed again as a JSONArray; a missing key gives an empty array. Example: entries with
     * online true, false, true fill cards 0 and 1, and every other card stays hidden.
     */
    private void renderView(JSONObject data) {
        JSONObject goodObj;
        try {
            JSONArray mArr = new JSONArray(data.optString("result", "[]"));
            int len = mArr.length();
            if (len > 0) {
                FridgeItemHolder holder;
                // i walks every entry while j counts only online ones, so the visible cards are
                // packed from index 0 with no gaps.
                int j = 0;
                // Every existing card is hidden before refilling; getCardHolder makes visible
                // again only the ones it hands out.
                fridgeItemBox.hideAllCards();
                for (int i = 0; i < len; i++) {
                    // Each element is turned into a string and parsed into its own JSONObject.
                    goodObj = new JSONObject(mArr.get(i).toString());
                    if (goodObj.optBoolean("online")) {
                        holder = fridgeItemBox.getCardHolder(j++);
                        holder.fill(goodObj);
                    }
                }
                txtViewInfo.setVisibility(View.GONE);
            } else {
                txtViewInfo.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A malformed payload is only logged; cards already filled in this pass remain as they
            // are.
            e.printStackTrace();
        }
    }
}
