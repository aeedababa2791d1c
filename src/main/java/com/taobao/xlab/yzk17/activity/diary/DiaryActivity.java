/*
 * Shows a food diary list made of an optional summary row (type "0") followed by diary entries
 * (type "1"), each row a map holding one JSON string. A summary request and a paged diary request
 * both fill the staging list newDataList. dealData waits until neither is loading, then on the
 * main thread merges into dataList and updates the refresh and empty views. It also keeps the last
 * row's writeDate as the paging cursor and caches the list on UserLogin.yzkUser. Pull-down refresh
 * resets the cursor and runs both requests; load more runs only the diary request. EventBus
 * "notify" events replace the row with a matching writeDate.
 */
package com.taobao.xlab.yzk17.activity.diary;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.CameraActivity;
import com.taobao.xlab.yzk17.activity.FoodDiaryActivity;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomFooter;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.FoodDiaryQueryRequest;
import com.taobao.xlab.yzk17.model.mtop.FoodDiarySummaryRequest;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.PermissionUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiaryActivity extends AppCompatActivity {

    @BindView(R.id.ib_take)
    ImageButton ibTake;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    private DiaryAdapter adapter;

    /**
     * The adapter's backing list; it is only mutated in place, so the adapter keeps seeing the
     * same instance.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Staging rows from the requests; emptied after each merge, and swapped for the cached list in
     * refreshDiaryData.
     */
    private List<Map<String, String>> newDataList = new ArrayList<>();
    /**
     * Paging cursor sent with each diary query: set to "" on refresh and to the last row's
     * writeDate after a merge with two or more rows.
     */
    private String writeDate;
    private boolean isDiaryLoading = false;
    private boolean isSummaryLoading = false;
    /**
     * Set when the diary request returns a non-SUCCESS code; it stops a refresh from clearing the
     * shown list.
     */
    private boolean isDiaryFailed = false;
    /**
     * Set by pull-down refresh so the next merge replaces rather than appends; reset after every
     * merge.
     */
    private boolean shouldClear = false;

    /**
     * Created with the activity, so posted merges run on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diary_main);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);
        initView();
        // Runs before the EventBus registration, so events posted during this call are not
        // received.
        refreshDiaryData();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        String back = getIntent().getStringExtra("back");
        if(!TextUtils.isEmpty(back)) {
            tvBack.setText(back);
        } else {
            tvBack.setText("首页");
        }
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraTask();
            }
        });
        llNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty-state tap asks the home screen to add a diary instead of opening
                // anything here.
                EventBus.getDefault().post(new HomeActivity.HomeEvent("adddiary"));
            }
        });
        // The adapter receives the dataList instance itself, which is why every merge edits that
        // list rather than assigning a new one.
        adapter = new DiaryAdapter(dataList);
        adapter.setCustomLoadMoreView(new XRefreshCustomFooter(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        xRefreshView.setPinnedTime(100);
        xRefreshView.setPullLoadEnable(true);
        // Loading more needs an explicit pull-up rather than firing when the end is reached.
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.setScrollBackDuration(100);
        xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Ignored while either request is in flight, so a refresh never overlaps a pending
                // merge.
                if(!isDiaryLoading && !isSummaryLoading) {
                    shouldClear = true;
                    writeDate = "";
                    loadSummary();
                    loadData();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if(!isDiaryLoading && !isSummaryLoading) {
                    // Load more fetches only the next diary page from the current writeDate; no
                    // summary row is added.
                    loadData();
                }
            }
        });
    }

    private void loadSummary() {
        isSummaryLoading = true;

        FoodDiarySummaryRequest request = new FoodDiarySummaryRequest();
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                AppLog.m(mr);
                // On failure no summary row is staged, so the merge leaves the existing summary as
                // it is.
                if("SUCCESS".equals(mr.getRetCode())) {
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("type", "0");
                    dataMap.put("data", ""+mr.getDataJsonObject());
                    // Inserted at index 0 so the summary comes first even if the diary rows were
                    // staged earlier.
                    newDataList.add(0, dataMap);
                }
                // The flag is cleared before dealData so that whichever request finishes last
                // passes its both-finished check.
                isSummaryLoading = false;
                dealData();
            }
        });
        mb.asyncRequest();
    }

    private void loadData() {
        isDiaryLoading = true;
        // Reset per request, so only the latest diary request decides whether a refresh may clear
        // the list.
        isDiaryFailed = false;

        FoodDiaryQueryRequest request = new FoodDiaryQueryRequest();
        request.setWriteDate(writeDate);

        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                AppLog.m(mr);
                if("SUCCESS".equals(mr.getRetCode())) {
                    JSONObject data = mr.getDataJsonObject();
                    try {
                        // The result field holds a JSON array encoded as a string; if it cannot be
                        // parsed, the error is printed and the call still counts as a success with
                        // no rows.
                        JSONArray diaryArr = new JSONArray(data.optString("result"));
                        int len = diaryArr.length();
                        if(len > 0) {
                            for(int i = 0; i < len; i++) {
                                Map<String, String> dataMap = new HashMap<>();
                                dataMap.put("type", "1");
                                // Each entry is stored re-serialised as a string under "data".
                                dataMap.put("data", ""+diaryArr.get(i));
                                newDataList.add(dataMap);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    isDiaryFailed = true;
                }
                isDiaryLoading = false;
                dealData();
            }
        });
        mb.asyncRequest();

    }

    private void dealData() {
        // merge only once both the summary and the diary requests have finished
        if(!isSummaryLoading && !isDiaryLoading) {
            // Posted to the main thread because it changes the adapter's list and the views.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int newSize = newDataList.size();
                    // The old list is dropped only if the refresh returned something and the diary
                    // query succeeded, so a failed refresh keeps what is shown.
                    if(shouldClear && newSize > 0 && !isDiaryFailed) {
                        dataList.clear();
                    }
                    // With shouldClear set, this in-place merge branch is reached only when the
                    // diary query failed, so the kept list gets the new summary.
                    int nowSize = dataList.size();
                    if(nowSize > 0) {
                        if(newSize > 0) {
                            if(shouldClear) {
                                int nowStartIndex = 0, newStartIndex = 0;
                                Map<String, String> newDataMap = newDataList.get(0);
                                if("0".equals(newDataMap.get("type"))) newStartIndex = 1;
                                Map<String, String> nowDataMap = dataList.get(0);
                                if("0".equals(nowDataMap.get("type"))) nowStartIndex = 1;
                                // Summary rows are matched when both lists start with one: with
                                // old [S, A, B] and new [S'], only S's data becomes S', and A and
                                // B stay.
                                if(nowStartIndex == 1 && newStartIndex == 1) {
                                    nowDataMap.put("data", newDataMap.get("data"));
                                }
                                // Later rows are overwritten position by position and extras are
                                // appended: old [S, A] and new [S', X, Y] become [S', X, Y].
                                if(newSize > newStartIndex) {
                                    for(; newStartIndex < newSize; newStartIndex++, nowStartIndex++) {
                                        if(nowSize > nowStartIndex ) {
                                            dataList.get(nowStartIndex).put("data", newDataList.get(newStartIndex).get("data"));
                                        } else {
                                            dataList.add(newDataList.get(newStartIndex));
                                        }
                                    }

                                }
                            } else {
                                // Load more and cached merges append behind the current rows.
                                dataList.addAll(newDataList);
                            }
                        }
                    } else {
                        // An empty list takes every staged row as is.
                        dataList.addAll(newDataList);
                    }
                    // Fewer than 10 staged rows, the summary row included, mark loading as
                    // complete; e.g. a summary plus 9 entries is 10, so more can still be loaded.
                    xRefreshView.setLoadComplete(newDataList.size() < 10);
                    newDataList.clear();
                    shouldClear = false;
                    // Nothing to show: both loaders are stopped with false.
                    if(dataList.size() == 0) {
                        xRefreshView.stopLoadMore(false);
                        xRefreshView.stopRefresh(false);
                    } else if(dataList.size() == 1) {
                        llNodata.setVisibility(View.VISIBLE);
                        xRefreshView.setVisibility(View.GONE);
                        xRefreshView.stopLoadMore(true);
                        xRefreshView.stopRefresh(true);
                    } else {
                        xRefreshView.stopLoadMore(true);
                        xRefreshView.stopRefresh(true);
                        adapter.notifyDataSetChanged();
                        llNodata.setVisibility(View.GONE);
                        xRefreshView.setVisibility(View.VISIBLE);

                        try {
                            // The last row's writeDate becomes the cursor for the next load more;
                            // with two or more rows and the summary first, this is a diary row.
                            Map<String, String> nowDataMap = dataList.get(dataList.size()-1);
                            JSONObject goodObj = new JSONObject(nowDataMap.get("data"));
                            writeDate = goodObj.optString("writeDate");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Marks the diary as loaded and caches the list, so the next
                        // refreshDiaryData can reuse it without a request.
                        UserLogin.yzkUser.setDiaryLoad(false);
                        UserLogin.yzkUser.setFooddiaryDetail(dataList);
                    }
                }
            });
        }
    }

    public void refreshDiaryData() {
        // Does nothing while a refresh merge is pending or either request is in flight.
        if(shouldClear || isSummaryLoading || isDiaryLoading) return;
        // When the cached diary is flagged for loading, a refresh is started through the view;
        // otherwise the cached list is used.
        if(UserLogin.yzkUser.isDiaryLoad()) {
            xRefreshView.startRefresh();
        } else {
            // Equal sizes count as up to date, so nothing is merged.
            if(dataList.size() != (UserLogin.yzkUser.getFooddiaryDetail().size())) {
                // The cached list becomes the staging list and is merged by dealData with
                // shouldClear false.
                newDataList = UserLogin.yzkUser.getFooddiaryDetail();
                dealData();
            }
        }
    }

    public void cameraTask() {
        PermissionUtil.grant(DiaryActivity.this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                // On grant, the camera screen opens and this activity closes; on refusal, the user
                // is sent to the app settings with a message.
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void ungranted() {
                toAppSetting("无法获取照相机数据，请检查是否已经打开照相机权限");
            }
        }, Manifest.permission.CAMERA);
    }

    private void toAppSetting(String content) {
        PermissionUtil.toAppSetting(DiaryActivity.this, content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(FoodDiaryActivity.FoodDiaryEvent event) {
        String type = event.getType();
        if("notify".equals(type)) {
            try {
                JSONObject dataObj = new JSONObject(event.getData());
                Map<String, String> dataMap;
                JSONObject tmpDataObj;
                // Replaces only the first row whose writeDate equals the event's; no match changes
                // nothing, and a row whose data fails to parse ends the search with a printed
                // error.
                for(int i = 0; i < dataList.size(); i++) {
                    dataMap = dataList.get(i);
                    tmpDataObj = new JSONObject(dataMap.get("data"));
                    if(dataObj.optString("writeDate").equals(tmpDataObj.optString("writeDate"))) {
                        dataMap.put("data", ""+dataObj);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
