/*
 * Shows one paged category of goods in a pull-to-refresh list and routes taps according to where
 * the screen was opened from. The category type is cached in a per-user map together with the next
 * page number, so a recreated view can restore the list without a request. Pull-down resets paging
 * and clears the list; pull-up asks for the next page. Responses are handled on the Handler's
 * thread, where they filter items, advance paging and update the cache. A tap either sends the
 * item to a chat partner, posts it back to the qinwen screen, or opens a detail screen.
 */
package com.taobao.xlab.yzk17.activity.good;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AuctionDetailActivity;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.ListGoodsRequest;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuctionFragment extends Fragment implements AuctionAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    private View mView;

    private int type;
    private String from;
    private String nick;

    /**
     * The adapter works on this list, and after initData it may be the same object stored in the
     * user's goods cache, so additions here also change the cache.
     */
    private List<JSONObject> auctionList = new ArrayList<>();
    private AuctionAdapter adapter;

    private int pageSize = 20;
    /**
     * Page number of the next request; it starts at 1 and only advances after a non-empty page.
     */
    private int pageNo = 1;

    /**
     * Stops a second request from starting while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Taken from the first item of the latest page and sent with the next request; a refresh
     * resets it to "".
     */
    private String startTime;
    /**
     * Set by a refresh so the old rows are dropped only once the new response arrives.
     */
    private boolean shouldClear = false;

    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view recreations; it must leave its old parent first,
        // as a view can have only one parent.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }

            if (auctionList.size() == 0) {
                initData();
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_auction, container, false);
            ButterKnife.bind(this, mView);

            initView();
            initData();

            // Registration happens only with the first inflation, matching the single unregister
            // in onDestroy.
            EventBus.getDefault().register(this);
        }

        return mView;
    }

    /**
     * The setters must run before the fragment creates its view, since initView and initData read
     * type and from.
     */
    public static AuctionFragment getInstance(int type, String from, String nick) {
        AuctionFragment af = new AuctionFragment();
        af.setType(type);
        af.setFrom(from);
        af.setNick(nick);

        return af;
    }

    private void initView() {
        adapter = new AuctionAdapter(auctionList, from);
        adapter.setOnItemClickListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        xRefreshView.setPinnedTime(100);
        xRefreshView.setMoveForHorizontal(true);

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);

        adapter.setCustomLoadMoreView(new XRefreshCustomFooter(getContext()));

        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setScrollBackDuration(100);
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(getContext()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh during a running load is ignored rather than queued.
                if (!isLoading) {
                    shouldClear = true;
                    pageNo = 1;
                    startTime = "";
                    loadData();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLoading) {
                    loadData();
                }
            }
        });
    }

    private void initData() {
        // A cached list that is missing, or no larger than what is already shown, triggers a
        // network refresh; otherwise the cached rows and their page number are reused.
        List<JSONObject> goodList = UserLogin.yzkUser.getGoods().get(type);
        if (goodList == null || auctionList.size() == goodList.size()) {
            // startRefresh drives the listener's onRefresh, which resets paging and calls
            // loadData.
            xRefreshView.startRefresh();
        } else {
            pageNo = UserLogin.yzkUser.getGoodIndexes().get(type);
            auctionList = goodList;

            adapter.setData(auctionList);
        }
    }

    private void loadData() {
        isLoading = true;

        final ListGoodsRequest request = new ListGoodsRequest();
        request.setType(type);
        request.setPageSize(pageSize);
        request.setPageNo(pageNo);
        request.setStartTime(startTime);

        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {

            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                AppLog.m(mr);

                // The callback thread is not used for UI work; posting to mHandler runs the list
                // and view updates on the thread that created the fragment.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            JSONObject data = mr.getDataJsonObject();

                            try {
                                // Clearing happens only after a successful response, so a failed
                                // refresh keeps the old rows on screen.
                                if (shouldClear) {
                                    auctionList.clear();
                                    adapter.notifyDataSetChanged();
                                }

                                JSONArray goodArr = new JSONArray(data.optString("result"));
                                int len = goodArr.length();
                                if (len > 0) {
                                    for (int i = 0; i < len; i++) {
                                        JSONObject goodObj = new JSONObject(goodArr.get(i) + "");
                                        if (i == 0) {
                                            startTime = goodObj.optString("startTime");
                                        }

                                        // Items lacking a title or whose online flag is not true
                                        // are skipped but still count toward len.
                                        if (!StringUtils.isEmpty(goodObj.optString("title")) && goodObj.optBoolean("online")) {
                                            auctionList.add(goodObj);
                                        }
                                    }

                                    xRefreshView.stopLoadMore(true);

                                    adapter.notifyDataSetChanged();

                                    // An empty page leaves pageNo unchanged, so the next pull-up
                                    // asks for the same page again.
                                    pageNo += 1;
                                }

                                // Fewer than 10 raw items marks the end of data: a page of 8 sets
                                // load complete, a page of 20 keeps pull-up loading enabled.
                                xRefreshView.setLoadComplete(len >= 10 ? false : true);
                                xRefreshView.stopRefresh();
                            } catch (JSONException e) {
                                e.printStackTrace();

                                xRefreshView.stopLoadMore(false);
                                xRefreshView.stopRefresh(false);
                            }
                        } else {
                            xRefreshView.stopLoadMore(false);
                            xRefreshView.stopRefresh(false);
                        }

                        // Reset on every path, so a failed request does not block later loads or
                        // leave a pending clear.
                        isLoading = false;
                        shouldClear = false;

                        // An empty list is never written to the cache, so a previously cached list
                        // survives an empty or failed result.
                        if (auctionList.size() > 0) {
                            UserLogin.yzkUser.getGoods().put(type, auctionList);
                            UserLogin.yzkUser.getGoodIndexes().put(type, pageNo);
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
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

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public void onItemClick(View view, String data) {
        // A null or empty from, or any value other than friend or qinwen, opens the detail screen.
        if (!TextUtils.isEmpty(from)) {
            if ("friend".equals(from)) {
                try {
                    // data is the row's JSON text from the adapter tag; it is parsed back before
                    // being sent to the chat partner named by nick.
                    YWSampleHelper.getInstance().openAndSendAuctionMessage(getContext(), nick, new JSONObject(data));
                    getActivity().finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("qinwen".equals(from)) {
                // Hands the item back to the qinwen screen by event, then closes this screen.
                EventBus.getDefault().post(new QinwenActivity.QinwenEvent("hangjia", data));
                getActivity().finish();
            } else {
                toDetail(data);
            }
        } else {
            toDetail(data);
        }
    }

    private void toDetail(String data) {
        Intent intent = new Intent(getContext(), AuctionDetailActivity.class);
        // The intent is started from the application context, not an Activity, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", data);

        // The back label matches the tab title GoodActivity uses for the same type.
        if (type == 0) {
            intent.putExtra("back", "足迹");
        } else if (type == 2) {
            intent.putExtra("back", "购物车");
        } else if (type == 3) {
            intent.putExtra("back", "收藏夹");
        } else if (type == 1) {
            intent.putExtra("back", "已购买");
        } else {
            intent.putExtra("back", "");
        }

        intent.putExtra("from", from);

        YzkApplication.context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodEvent(AuctionEvent event) {

    }

    /**
     * Event payload holding a type string plus either text data, which defaults to "", or a JSON
     * item.
     */
    public static class AuctionEvent {
        String type = "";
        String data = "";

        JSONObject itemData;

        public AuctionEvent(String type) {
            this.type = type;
        }

        public AuctionEvent(String type, String data) {
            this.type = type;
            this.data = data;
        }

        public AuctionEvent(String type, JSONObject itemData) {
            this.type = type;
            this.itemData = itemData;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public JSONObject getItemData() {
            return itemData;
        }
    }
}
