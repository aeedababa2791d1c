/*
 * Shows the signed-in user's food diary as a list, with a summary head row followed by diary
 * entries, loaded through two Mtop requests. A refresh starts the summary and diary queries
 * together. Their callbacks collect rows in newDataList, and dealData merges those rows into
 * dataList on the handler's thread only once both loading flags are clear. Pulling up queries
 * further entries using the writeDate taken from the last row shown. EventBus events open a detail
 * screen, switch between list, empty and error states, or replace one entry in place.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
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
import com.taobao.xlab.yzk17.activity.FoodDiaryDetailActivity;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.model.mtop.FoodDiaryQueryRequest;
import com.taobao.xlab.yzk17.model.mtop.FoodDiarySummaryRequest;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.StatusBarUtil;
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

public class DiaryFragment extends Fragment {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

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

    /**
     * Root view kept across onCreateView calls, so the layout is inflated, bound and wired with
     * listeners once per fragment instance.
     */
    private View mView;

    /**
     * Cursor sent with each diary query; it is emptied on refresh and set after each merge to the
     * writeDate of the last row shown.
     */
    private String writeDate;

    /**
     * Rows backing the adapter, which holds this same list, so it is only changed in place and
     * never reassigned. Each map has "type" ("0" head, "1" diary entry) and "data" (a JSON
     * string).
     */
    private ArrayList<Map<String,String>> dataList = new ArrayList<>();
    /**
     * Rows gathered by the request callbacks until dealData merges them; it is cleared after each
     * merge.
     */
    private ArrayList<Map<String,String>> newDataList = new ArrayList<>();

    /**
     * Set while a request is in flight. dealData waits until both are false, and refreshes and
     * pull-ups are refused while either is set.
     */
    private boolean isDiaryLoading = false;
    private boolean isSummaryLoading = false;
    /**
     * Set when the last diary query returned a non-SUCCESS code; on a refresh it keeps the old
     * rows on screen.
     */
    private boolean isDiaryFailed = false;
    /**
     * Set by a refresh so the next merge replaces rows instead of appending them; it also blocks a
     * second refresh until that merge ends.
     */
    private boolean shouldClear = false;

    private DiaryAdapter mDiaryAdapter;
    /**
     * Bound to the looper of the thread that constructs the fragment; dealData posts the merge and
     * view updates to it.
     */
    private Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the previous container, and a view can have only
        // one parent, so it is detached before being returned again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else{
            mView = inflater.inflate(R.layout.activity_food_diary, container, false);
            ButterKnife.bind(this, mView);
            //初始化Toolbar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later the toolbar is padded down by the status bar height.
                Toolbar navBar = (Toolbar) mView.findViewById(R.id.nav_bar);
                navBar.setPadding(0, StatusBarUtil.statusBarHeight(getActivity()), 0, 0);
            }
            // Runs only on the first inflation, so the click subscriptions and the EventBus
            // registration happen once.
            initDiary();
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initDiary(){
        llBack.setVisibility(View.GONE);
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap posts a single "adddiary" event.
        RxView.clicks(ibTake).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                EventBus.getDefault().post(new HomeActivity.HomeEvent("adddiary"));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // The empty-state panel posts the same event as the take button.
        RxView.clicks(llNodata).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                EventBus.getDefault().post(new HomeActivity.HomeEvent("adddiary"));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // The adapter reads dataList directly, so after dealData changes the list it only needs
        // notifyDataSetChanged.
        mDiaryAdapter = new DiaryAdapter(getActivity(), dataList);
        lvDiary.setAdapter(mDiaryAdapter);

        //注册本地事件
        EventBus.getDefault().register(DiaryFragment.this);

        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            public void onPullDown() {
            }

            public void onPullUp() {
                // A pull-up while either request runs just ends the pull gesture; otherwise it
                // queries with the current writeDate cursor and does not clear the list.
                if (isDiaryLoading || isSummaryLoading){
                    mPullableLayout.stopPullBehavior();
                }else{
                    loadData();
                }
            }
        });

    }

    public void refreshDiaryData(){
        // Ignored while a refresh is pending or any request runs, so overlapping refreshes cannot
        // mix their rows in newDataList.
        if (!shouldClear && !isSummaryLoading && !isDiaryLoading) {
            shouldClear = true;
            // The diary query then sends an empty cursor instead of the last row's writeDate.
            writeDate = "";
            loadSummary();
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a valid session or user id it starts login instead of loading; every resume that
        // has a session refreshes the list.
        if (!Login.checkSessionValid() || StringUtils.isEmpty(Login.getUserId())){
            Login.login(true);
        }else{
            refreshDiaryData();
        }
    }

    private void loadSummary(){
        isSummaryLoading = true;
        FoodDiarySummaryRequest request = new FoodDiarySummaryRequest();
        MtopBuilder mb = Mtop.instance(getActivity()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                AppLog.m(mr);
                // Only a SUCCESS code adds the head; a failed summary leaves no head and does not
                // mark the refresh as failed.
                if ("SUCCESS".equals(mr.getRetCode())){
                    Map<String,String> dataMap = new HashMap<>();
                    dataMap.put("type", "0");
                    dataMap.put("data", mr.getDataJsonObject() + "");
                    // Inserted at index 0 so the head comes before the entries even when the diary
                    // callback finishes first.
                    newDataList.add(0, dataMap);
                }
                // The flag is cleared before dealData, so whichever callback finishes last
                // triggers the merge.
                isSummaryLoading = false;
                dealData();
            }
        });
        mb.asyncRequest();
    }

    private void loadData(){
        isDiaryLoading = true;
        isDiaryFailed = false;
        FoodDiaryQueryRequest request = new FoodDiaryQueryRequest();
        // Empty on a refresh; otherwise it is the writeDate of the last row from the previous
        // merge.
        request.setWriteDate(writeDate);
        MtopBuilder mb = Mtop.instance(getActivity()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();
                AppLog.m(mr);
                if ("SUCCESS".equals(mr.getRetCode())){
                    JSONObject data = mr.getDataJsonObject();
                    try {
                        // The "result" field holds the entries as a JSON array string. If the
                        // field is absent, optString gives an empty string and the parse throws,
                        // so no rows are added while isDiaryFailed stays false.
                        JSONArray diaryArr = new JSONArray(data.optString("result"));
                        int len = diaryArr.length();
                        if (len > 0){
                            for (int i = 0; i < len ; i++){
                                Map<String,String> dataMap = new HashMap<>();
                                dataMap.put("type", "1");
                                // Each array element is stored as its JSON text under "data".
                                dataMap.put("data", diaryArr.get(i) + "");
                                newDataList.add(dataMap);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Marked failed so the refresh merge keeps the previous rows.
                    isDiaryFailed = true;
                }
                isDiaryLoading = false;
                dealData();
            }
        });
        mb.asyncRequest();
    }

    private void dealData(){
        // Runs only when neither request is pending, so of two callbacks only the second to finish
        // merges. A pull-up has no summary request and merges as soon as the diary query ends.
        if (!isSummaryLoading && !isDiaryLoading){
            // The Mtop callbacks call this method, so the list and view changes are posted to
            // mHandler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int newSize = newDataList.size();
                    // The list is cleared only when something new arrived and the diary query
                    // succeeded, so a failed refresh keeps the old entries on screen.
                    if (shouldClear && newSize > 0 && !isDiaryFailed) {
                        // Example: a refresh that returned a head and three entries empties
                        // dataList here, and the addAll below fills it with those four rows.
                        dataList.clear();
                    }
                    int nowSize = dataList.size();
                    if (nowSize > 0){
                        if (newSize > 0){
                            // Reached only when the diary query failed on a refresh, so the list
                            // was kept and only the head is updated.
                            if(shouldClear){
                                int nowStartIndex = 0;
                                int newStartIndex = 0;

                                // Example: dataList is [head, A, B] and newDataList is [new head].
                                // The old head takes the new head's data, and the loop below does
                                // not run because newSize is 1.
                                Map<String,String> newDataMap = newDataList.get(0);
                                if("0".equals(newDataMap.get("type"))){
                                    newStartIndex = 1;
                                }

                                Map<String,String> nowDataMap = dataList.get(0);
                                if("0".equals(nowDataMap.get("type"))){
                                    nowStartIndex = 1;
                                }

                                if (nowStartIndex == 1 && newStartIndex == 1){
                                    nowDataMap.put("data", newDataMap.get("data"));
                                }

                                // Copies any remaining new rows over the old rows at matching
                                // positions and appends where dataList is shorter; nowSize is not
                                // updated inside the loop.
                                if (newSize > newStartIndex){
                                    while (newStartIndex < newSize){
                                        if (nowSize > nowStartIndex){
                                            dataList.get(nowStartIndex).put("data", newDataList.get(newStartIndex).get("data"));
                                        }else{
                                            dataList.add(newDataList.get(newStartIndex));
                                        }
                                        newStartIndex++;
                                        nowStartIndex++;
                                    }
                                }
                            }else{
                                // A pull-up appends the next batch after the rows already shown.
                                dataList.addAll(newDataList);
                            }
                        }
                    }else{
                        // An empty list takes all collected rows, head first.
                        dataList.addAll(newDataList);
                    }
                    newDataList.clear();
                    // Clearing shouldClear here lets refreshDiaryData start a refresh again.
                    shouldClear = false;
                    llLoad.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    mPullableLayout.stopPullBehavior();

                    // No rows at all, for example when both requests failed, shows the service
                    // error text in the title and hides the list.
                    if (dataList.size() == 0){
                        tvTitle.setText(R.string.service_error_info);
                        mPullableLayout.setVisibility(View.GONE);
                    }else if (dataList.size() == 1) {
                        llNodata.setVisibility(View.VISIBLE);
                        tvTitle.setText(R.string.card_diary);
                        mPullableLayout.setVisibility(View.GONE);
                    }else{
                        mDiaryAdapter.notifyDataSetChanged();
                        llNodata.setVisibility(View.GONE);
                        tvTitle.setText(R.string.card_diary);
                        mPullableLayout.setVisibility(View.VISIBLE);
                        try
                        {
                            // The last row's writeDate becomes the cursor for the next pull-up;
                            // optString gives an empty string if the field is absent.
                            Map<String, String> nowDataMap = dataList.get(dataList.size() - 1);
                            JSONObject goodObj = new JSONObject(nowDataMap.get("data"));
                            writeDate = goodObj.optString("writeDate");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initDiary; without it the default EventBus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, so views are touched directly. The event type
     * picks the action, and unknown types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(FoodDiaryEvent event) {
        if (event.getType().equals("detail")){
            // The event data is passed to the detail screen unchanged as the "data" extra.
            Intent intent = new Intent(getActivity().getApplicationContext(), FoodDiaryDetailActivity.class);
            intent.putExtra("data", event.getData());
            startActivity(intent);
        }else if(event.getType().equals("refresh")){
            mDiaryAdapter.notifyDataSetChanged();
            llNodata.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.card_diary));
            llLoad.setVisibility(View.GONE);
            mPullableLayout.stopPullBehavior();
            lvDiary.setVisibility(View.VISIBLE);
        }else if(event.getType().equals("nodata")){
            llNodata.setVisibility(View.VISIBLE);
            mPullableLayout.stopPullBehavior();
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.card_diary));
            llLoad.setVisibility(View.GONE);
            lvDiary.setVisibility(View.GONE);
        }else if(event.getType().equals("error")){
            llLoad.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            // For "error" the event data is the text shown in the title.
            tvTitle.setText(event.getData());
            mPullableLayout.stopPullBehavior();
        }else if(event.getType().equals("notify")){
            try {
                // Replaces the data of the first row whose writeDate matches the event's JSON,
                // then stops. A row whose data is not valid JSON ends the search through the
                // catch.
                JSONObject dataObj = new JSONObject(event.getData());
                for (int i=0;i<dataList.size();i++){
                    Map<String,String> dataMap = dataList.get(i);
                    JSONObject tmpDataObj = new JSONObject(dataMap.get("data"));

                    if (dataObj.optString("writeDate").equals(tmpDataObj.optString("writeDate"))){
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
     * EventBus payload for this fragment: type selects the branch in mainEvent, and data carries a
     * JSON string or message text. The one-argument constructor leaves data null.
     */
    public static class FoodDiaryEvent {
        String type = "";
        String data;

        public FoodDiaryEvent(String type){
            this.type = type;
        }

        public FoodDiaryEvent(String type,String data){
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
     * Shows dataList, which it shares by reference with the fragment, using one layout per row
     * type.
     */
    class DiaryAdapter extends BaseAdapter{

        private Context context;
        private List<Map<String,String>> diaryList;

        public DiaryAdapter(Context context,List<Map<String,String>> diaryList){
            this.context = context;
            this.diaryList = diaryList;
        }

        @Override
        public int getCount() {
            return diaryList == null ? 0 : diaryList.size();
        }

        @Override
        public Object getItem(int i) {
            return diaryList == null ? null : diaryList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id, so ids shift when rows are inserted before it.
            return i;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the ListView recycle head and entry views separately, so a
            // recycled view always carries the holder for its row's type.
            return 2;
        }


        @Override
        public int getItemViewType(int position) {
            // Parses "type" ("0" head, "1" entry); BaseAdapter requires the result to be below
            // getViewTypeCount.
            return Integer.parseInt(diaryList.get(position).get("type") + "");
        }

        //getView 方法中，加载布局文件并对控件进行对应的处理和设置，
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(context);
            Map<String,String> diaryMap = diaryList.get(i);
            BaseHolder holder = null;
            if (view == null) {
                if (getItemViewType(i) == 0) {
                    // 头部布局
                    view = inflater.inflate(R.layout.food_diary_header, null);
                    holder = HeadHolder.newInstance(view);
                } else if (getItemViewType(i) == 1) {
                    // 日记条目布局
                    view = inflater.inflate(R.layout.food_diary_item, null);
                    holder = ItemHolder.newInstance(view);
                }

                if (holder != null) {
                    view.setTag(holder);
                }
            } else {
                // A recycled view comes from a row of the same type, so its tag holds the matching
                // holder.
                holder = (BaseHolder) view.getTag();
            }

            // The holder is refilled on every call, because a recycled view still shows the row it
            // was last bound to.
            if (holder != null) {
                //携带的日记数据
                holder.fill(diaryMap);
            }
            return view;
        }
    }

}
