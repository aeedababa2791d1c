/*
 * Shows a pageable list of goods fetched with ListGoodsRequest through Mtop and drawn by
 * AuctionAdapter. onCreateView starts the first load and registers pull-up to fetch the next page,
 * while refresh restarts from page one and replaces the list contents on the next successful
 * reply. loadData sends type, pageSize, pageNo and startTime, and its callback posts the reply
 * handling to mHandler. There dataList is changed, the adapter notified and the isLoading and
 * shouldClear flags reset. isLoading keeps a second request from starting while one is in flight.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.mtop.ListGoodsRequest;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.view.holder.ExpertAuctionHolder;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsFragment extends Fragment{
    private static final String TAG = "GoodsFragment";

    private Context context;
    /**
     * pageNo is 1-based. It is incremented before each pull-up load and decremented again when a
     * page comes back empty or the load fails.
     */
    private int type , pageSize = 20, pageNo = 1;
    /**
     * Taken from the first item of each non-empty page and sent with the next request; refresh
     * resets it to an empty string.
     */
    private String startTime;

    /**
     * Shared by reference with the adapter, so changes made here show after notifyDataSetChanged.
     */
    private ArrayList<JSONObject> dataList = new ArrayList<>();
    /**
     * shouldClear marks a pending refresh. The next successful reply clears dataList before
     * adding, and both flags are reset after any reply.
     */
    private boolean isLoading = false, shouldClear = false;

    @BindView(R.id.lv_good)
    ListView lvGood;
    @BindView(R.id.layout_pullable)
    SmartPullableLayout mPullableLayout;
    private AuctionAdapter mAuctionAdapter;
    /**
     * Created with the looper of the thread that constructs the fragment. Reply handling is posted
     * to it, so list changes and view calls happen there.
     */
    private Handler mHandler = new Handler();
    private String from = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_goods_frame, null);
        ButterKnife.bind(this, v);
        // context must be set before the adapter is built, because the overridden getContext
        // returns this field.
        context = YzkApplication.context;
        mAuctionAdapter = new AuctionAdapter(getContext(), dataList, from);
        lvGood.setAdapter(mAuctionAdapter);
        // Skips the initial load if the view is recreated while a request is still running.
        if (!isLoading) {
            loadData();
        }
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullUp() {
                if (isLoading) {
                    // While a request is running the pull is simply ended, leaving pageNo
                    // unchanged.
                    mPullableLayout.stopPullBehavior();
                } else {
                    pageNo++;
                    loadData();
                }
            }

            @Override
            public void onPullDown() {}
        });

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void loadData() {
        isLoading = true;
        ListGoodsRequest listGoods = new ListGoodsRequest();
        listGoods.setType(type);
        listGoods.setPageSize(pageSize);
        listGoods.setPageNo(pageNo);
        listGoods.setStartTime(startTime);
        MtopBuilder mb = Mtop.instance(context).build(listGoods, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                AppLog.m(mr);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            JSONObject data = mr.getDataJsonObject();
                            try {
                                if (shouldClear) dataList.clear();
                                // optString yields the result value as text, which is parsed again
                                // as an array. A missing result gives an empty string and a
                                // JSONException, caught below.
                                JSONArray goodArr = new JSONArray(data.optString("result"));
                                int len = goodArr.length();
                                if (len > 0) {
                                    for (int i = 0; i < len; i++) {
                                        // Each element is reparsed from its string form, so a
                                        // non-object element throws and the rest of the page is
                                        // skipped.
                                        JSONObject goodObj = new JSONObject(goodArr.get(i) + "");
                                        if (i == 0) {
                                            startTime = goodObj.optString("startTime");
                                        }
                                        // Only goods with a non-empty title that are flagged
                                        // online are kept, so a full page of 20 may add fewer
                                        // rows, even none.
                                        if (!StringUtils.isEmpty(goodObj.optString("title"))
                                                && goodObj.optBoolean("online")) dataList.add(goodObj);
                                    }
                                } else {
                                    pageNo--;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (pageNo > 1) {
                            // A failed pull-up undoes the increment, so the same page is retried.
                            pageNo--;
                        }
                        // Runs on success and failure alike, so the pull indicator always stops
                        // and loading can resume.
                        mAuctionAdapter.notifyDataSetChanged();
                        mPullableLayout.stopPullBehavior();
                        isLoading = false;
                        shouldClear = false;
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    public void refresh() {
        // Ignored while a load runs or a refresh is already pending.
        if (!isLoading && !shouldClear) {
            shouldClear = true;
            pageNo = 1;
            startTime = "";
            loadData();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Renders dataList rows with ExpertAuctionHolder. It reads the fragment's current type at draw
     * time but uses the from value captured at construction, so setFrom must be called before
     * onCreateView to take effect.
     */
    class AuctionAdapter extends BaseAdapter {
        private Context context;
        private List<JSONObject> auctionList;
        private String from;

        public AuctionAdapter(Context context, List<JSONObject> auctionList, String from) {
            super();
            this.context = context;
            this.auctionList = auctionList;
            this.from = from;
        }

        @Override
        public Object getItem(int position) {
            return auctionList == null ? null : auctionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(context);

            ExpertAuctionHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.expert_good_item, null);
                // The holder is stored as the view's tag, so a recycled convertView reuses it
                // instead of looking up its children again.
                holder = ExpertAuctionHolder.newInstance(convertView);
                if (holder != null) {
                    convertView.setTag(holder);
                }
            } else {
                holder = (ExpertAuctionHolder) convertView.getTag();
            }
            holder.fill(auctionList.get(position), type, from);
            return convertView;
        }

        @Override
        public int getCount() {
            return auctionList == null ? 0 : auctionList.size();
        }
    }

}
