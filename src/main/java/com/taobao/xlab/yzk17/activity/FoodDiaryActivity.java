/*
 * Shows a paged food diary list made of one summary header row and dated diary rows, fetched over
 * Mtop and stored back into the logged-in user's record. Two requests, loadSummary and loadData,
 * each set a loading flag and add rows to newDataList. Each callback then calls dealData, which
 * does nothing until both flags are clear and then merges newDataList into dataList on the main
 * thread. dataList is the list the adapter reads, so it is changed in place and followed by
 * notifyDataSetChanged. writeDate holds the date of the last shown row and is the cursor for the
 * page fetched on pull-up, while EventBus events drive navigation and single-row updates.
 */
package com.taobao.xlab.yzk17.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.FoodDiaryQueryRequest;
import com.taobao.xlab.yzk17.model.mtop.FoodDiarySummaryRequest;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.PermissionUtil;
import com.taobao.xlab.yzk17.view.holder.diary.BaseHolder;
import com.taobao.xlab.yzk17.view.holder.diary.HeadHolder;
import com.taobao.xlab.yzk17.view.holder.diary.ItemHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.hwang.widgets.SmartPullableLayout;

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

public class FoodDiaryActivity extends AppCompatActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ib_take)
    ImageButton ibTake;
    @BindView(R.id.layout_pullable)
    SmartPullableLayout mPullableLayout;
    @BindView(R.id.lv_diary)
    ListView lvDiary;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_load)
    LinearLayout llLoad;

    private View mView;      //View实例

    /**
     * Rows shown by the list; each map has "type" ("0" for the summary header, "1" for a diary
     * entry) and "data" (that row's JSON text). The adapter holds this same instance, so it must
     * be mutated, never reassigned.
     */
    private List<Map<String, String>> dataList = new ArrayList<>();  //总数据
    /**
     * Rows fetched by the current round of requests, waiting for dealData; cleared after every
     * merge.
     */
    private List<Map<String, String>> newDataList = new ArrayList<>();   //新数据
    /**
     * Set before each request and cleared in its callback; dealData merges only when both flags
     * are false, and refresh and pull-up refuse to start while either is true.
     */
    private boolean isDiaryLoading = false;  //是否正在加载Diary
    private boolean isSummaryLoading = false;  //是否正在加载Summary
    private DiaryAdapter mDiaryAdapter;     //数据适配器
    /**
     * Empty asks for the first page; otherwise it is the last shown row's writeDate, set by
     * dealData.
     */
    private String writeDate;                //当前加载日期
    /**
     * True during a full reload started by refreshDiaryData; dealData then replaces the shown rows
     * instead of appending, and a second refresh is blocked until that merge has run.
     */
    private boolean shouldClear = false;     //是否需要清空列表数据
    /**
     * Created with the activity on the main thread, so runnables posted from request callbacks run
     * on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_diary);

        // Must precede initDiary, which uses the bound views.
        ButterKnife.bind(this);
        initDiary();
        // The back label comes from the caller's "back" extra, with a default label when it is
        // absent or empty.
        String back = getIntent().getStringExtra("back");
        if (!TextUtils.isEmpty(back)) {
            tvBack.setText(back);
        } else {
            tvBack.setText("首页");
        }
    }

    /**
     * 初始化饮食日志
     */
    public void initDiary() {
        //返回点击
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //添加记录
        RxView.clicks(ibTake)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull Object event) {
                        cameraTask();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        //添加记录
        RxView.clicks(llNodata)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull Object event) {
                        EventBus.getDefault().post(new HomeActivity.HomeEvent("adddiary"));
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //设置适配器
        mDiaryAdapter = new DiaryAdapter(this, dataList);
        lvDiary.setAdapter(mDiaryAdapter);

        //设置上拉拖拽布局操作
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {

            }

            @Override
            public void onPullUp() {
                // Pull-up fetches the next page from writeDate; while a request is running the
                // pull is only stopped, so requests never overlap.
                if (!isDiaryLoading && !isSummaryLoading) {
                    loadData();
                } else {
                    mPullableLayout.stopPullBehavior();
                }
            }
        });

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 刷新饮食数据
     */
    public void refreshDiaryData() {
        // Returns while a full reload is pending or any request runs, so repeated resumes cannot
        // start overlapping loads.
        if (shouldClear || isSummaryLoading || isDiaryLoading) {
            return;
        }
        // With the user's diary-load flag set, both requests start from the first page with
        // shouldClear on. Otherwise the cached rows are used only when their count differs from
        // what is shown: 5 cached and 3 shown merges the cache, 5 and 5 does nothing.
        if (UserLogin.yzkUser.isDiaryLoad()) {
            shouldClear = true;
            writeDate = "";
            loadSummary();
            loadData();
        } else if (dataList.size() != UserLogin.yzkUser.getFooddiaryDetail().size()) {
            // The cached rows become the pending rows and are merged by dealData without any
            // request.
            newDataList = UserLogin.yzkUser.getFooddiaryDetail();
            dealData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 会话检查：如果用户尚未登录，弹出登录页面
        if (!Login.checkSessionValid() || StringUtils.isEmpty(Login.getUserId())) {
            Login.login(true);
        } else {
            refreshDiaryData();
        }
    }

    /**
     * 加载饮食总结
     */
    private void loadSummary() {
        final FoodDiaryActivity uiHandler = this;
        // Set before sending so dealData holds off until this response arrives.
        isSummaryLoading = true;
        FoodDiarySummaryRequest request = new FoodDiarySummaryRequest();
        MtopBuilder mb = Mtop.instance(uiHandler).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                AppLog.m(mr);
                // On success the summary becomes a type "0" row inserted at index 0, so it leads
                // even if the diary page arrived first. On any other code nothing is added, but
                // the flag is still cleared and dealData still runs, so the merge is never
                // blocked.
                if ("SUCCESS".equals(mr.getRetCode())) {
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("type", "0");
                    dataMap.put("data", mr.getDataJsonObject() + "");
                    newDataList.add(0, dataMap);
                }
                isSummaryLoading = false;
                dealData();
            }
        });
        mb.asyncRequest();
    }

    /**
     * 加载饮食日志
     */
    private void loadData() {
        isDiaryLoading = true;
        FoodDiaryQueryRequest request = new FoodDiaryQueryRequest();
        // Sends the page cursor; see writeDate.
        request.setWriteDate(writeDate);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                AppLog.m(mr);
                if ("SUCCESS".equals(mr.getRetCode())) {
                    JSONObject data = mr.getDataJsonObject();
                    try {
                        // optString gives "" when "result" is missing, and parsing "" throws
                        // JSONException, which is logged and adds no rows.
                        JSONArray diaryArr = new JSONArray(data.optString("result"));
                        int len = diaryArr.length();
                        if (len > 0) {
                            for (int i = 0; i < len; i++) {
                                Map<String, String> dataMap = new HashMap<>();
                                // Each array element becomes a type "1" row with the element's
                                // JSON text, appended in server order after any summary row.
                                dataMap.put("type", "1");
                                dataMap.put("data", diaryArr.get(i) + "");
                                newDataList.add(dataMap);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared on success and failure alike, so a failed page still ends the loading
                // state.
                isDiaryLoading = false;
                dealData();
            }
        });
        mb.asyncRequest();
    }

    /**
     * 处理数据，集成新数据到当前列表
     */
    private void dealData() {
        // Of the two callbacks, only the one that finishes last does the merge. Example: the
        // summary finishes while the diary is still loading and returns here; the diary then
        // finishes, both flags are false, and the merge runs once.
        if (isSummaryLoading || isDiaryLoading) {
            return;
        }

        // Posted to the main-thread handler so list and view changes happen on the main thread,
        // whatever thread the callback ran on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int newSize = newDataList.size();
                // A full reload that fetched at least one row drops the old rows first; if nothing
                // was fetched, the old rows stay on screen.
                if (shouldClear && newSize > 0) {
                    dataList.clear();
                }

                int nowSize = dataList.size();
                // An empty list takes all fetched rows as they are.
                if (nowSize <= 0) {
                    dataList.addAll(newDataList);
                } else if (newSize > 0) {
                    if (shouldClear) {
                        int nowStartIndex = 0;
                        int newStartIndex = 0;
                        Map<String, String> newDataMap = newDataList.get(0);
                        if ("0".equals(newDataMap.get("type"))) {
                            newStartIndex = 1;
                        }

                        Map<String, String> nowDataMap = dataList.get(0);
                        if ("0".equals(nowDataMap.get("type"))) {
                            nowStartIndex = 1;
                        }

                        if (nowStartIndex == 1 && newStartIndex == 1) {
                            nowDataMap.put("data", newDataMap.get("data"));
                        }

                        if (newSize > newStartIndex) {
                            for (; newStartIndex < newSize; newStartIndex++) {
                                if (nowSize > nowStartIndex) {
                                    dataList.get(nowStartIndex).put("data", newDataList.get(newStartIndex).get("data"));
                                } else {
                                    dataList.add(newDataList.get(newStartIndex));
                                }
                                nowStartIndex++;
                            }
                        }
                    } else {
                        // A page fetched by pull-up is appended after the rows already shown.
                        dataList.addAll(newDataList);
                    }
                }

                //设置结果
                newDataList.clear();
                // Reset after every merge, so the next pull-up appends and a new refresh may
                // start.
                shouldClear = false;
                llLoad.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                // Ends any pull animation, whether the merge came from a pull or a refresh.
                mPullableLayout.stopPullBehavior();
                // No rows at all, before or fetched: the title shows the service error text and
                // the list is hidden.
                if (dataList.size() == 0) {
                    tvTitle.setText(getResources().getString(R.string.service_error_info));
                    mPullableLayout.setVisibility(View.GONE);
                } else if (dataList.size() == 1) {
                    llNodata.setVisibility(View.VISIBLE);
                    tvTitle.setText(getResources().getString(R.string.card_diary));
                    mPullableLayout.setVisibility(View.GONE);
                } else {
                    mDiaryAdapter.notifyDataSetChanged();
                    llNodata.setVisibility(View.GONE);
                    tvTitle.setText(getResources().getString(R.string.card_diary));
                    mPullableLayout.setVisibility(View.VISIBLE);
                    try {
                        // The last row's writeDate becomes the cursor: rows ending in an entry
                        // dated D make the next loadData request D.
                        Map<String, String> nowDataMap = dataList.get(dataList.size() - 1);
                        JSONObject goodObj = new JSONObject(nowDataMap.get("data"));
                        writeDate = goodObj.optString("writeDate");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only a list with more than one row clears the reload flag and is stored as
                    // the cached rows, so later resumes use the cache.
                    UserLogin.yzkUser.setDiaryLoad(false);
                    UserLogin.yzkUser.setFooddiaryDetail(dataList);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; dispatches on the type string, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(FoodDiaryEvent event) {
        if (event.getType().equals("detail")) {
            // Opens the detail screen with the event's data as the "data" extra.
            Intent intent = new Intent(getApplicationContext(), FoodDiaryDetailActivity.class);
            intent.putExtra("data", event.getData());
            startActivity(intent);
        } else if (event.getType().equals("refresh")) {
            // Shows the list state and redraws rows changed elsewhere.
            mDiaryAdapter.notifyDataSetChanged();
            llNodata.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.card_diary));
            llLoad.setVisibility(View.GONE);
            mPullableLayout.stopPullBehavior();
            lvDiary.setVisibility(View.VISIBLE);
        } else if (event.getType().equals("nodata")) {
            // Shows the empty-state view and hides the list.
            llNodata.setVisibility(View.VISIBLE);
            mPullableLayout.stopPullBehavior();
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.card_diary));
            llLoad.setVisibility(View.GONE);
            lvDiary.setVisibility(View.GONE);
        } else if (event.getType().equals("error")) {
            // Shows the event's data text as the title.
            llLoad.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(event.getData());
            mPullableLayout.stopPullBehavior();
        } else if (event.getType().equals("notify")) {
            try {
                // Replaces the data of the first row whose JSON writeDate equals the event's, then
                // stops; with no match the list is unchanged. A row whose data is not valid JSON
                // ends the search through the catch.
                JSONObject dataObj = new JSONObject(event.getData());
                for (int i = 0; i < dataList.size(); i++) {
                    Map<String, String> dataMap = dataList.get(i);
                    JSONObject tmpDataObj = new JSONObject(dataMap.get("data"));
                    if (dataObj.optString("writeDate").equals(tmpDataObj.optString("writeDate"))) {
                        dataMap.put("data", dataObj + "");
                        mDiaryAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查相机权限后打开拍照页面
     */
    public void cameraTask() {
        // Granted opens the camera screen and finishes this one; refused sends the user to the app
        // settings with a message about the camera permission.
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void ungranted() {
                FoodDiaryActivity.this.toAppSetting("无法获取照相机数据，请检查是否已经打开照相机权限");
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 打开设置界面
     */
    private void toAppSetting(String content) {
        PermissionUtil.toAppSetting(this, content);
    }

    /**
     * 事件类
     */
    public static class FoodDiaryEvent {
        /**
         * mainEvent dispatches on type; data stays null unless the two-argument constructor or
         * setData supplies it.
         */
        String type = "";
        String data;

        public FoodDiaryEvent(String type) {
            this.type = type;
        }

        public FoodDiaryEvent(String type, String data) {
            this.type = type;
            this.data = data;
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
    }

    /**
     * 适配类
     */
    class DiaryAdapter extends BaseAdapter {
        /**
         * Reads the activity's dataList directly; type 0 and type 1 rows get different layouts and
         * holders.
         */
        private Context context;
        private List<Map<String, String>> diaryList;

        public DiaryAdapter(Context context, List<Map<String, String>> diaryList) {
            this.context = context;
            this.diaryList = diaryList;
        }

        @Override
        public Object getItem(int position) {
            return diaryList == null ? null : diaryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            BaseHolder holder = null;
            Map<String, String> diaryMap = diaryList.get(position);
            // A new view is inflated with the holder matching the row type and stored as its tag.
            // A recycled convertView already carries a holder of that type, because ListView
            // reuses views per getItemViewType value.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    convertView = inflater.inflate(R.layout.food_diary_header, null);
                    holder = HeadHolder.newInstance(convertView);
                } else if (getItemViewType(position) == 1) {
                    convertView = inflater.inflate(R.layout.food_diary_item, null);
                    holder = ItemHolder.newInstance(convertView);
                }

                if (holder != null) {
                    convertView.setTag(holder);
                }
            } else {
                holder = (BaseHolder) convertView.getTag();
            }

            if (holder != null) {
                // fill gets the whole row map on every bind, so a reused view shows this row's
                // data.
                holder.fill(diaryMap);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return diaryList == null ? 0 : diaryList.size();
        }

        @Override
        public int getViewTypeCount() {
            // Must cover the values of "type", which are 0 and 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Parses the row's "type" string; rows built in this activity use "0" or "1".
            return Integer.parseInt("" + diaryList.get(position).get("type"));
        }
    }
}
