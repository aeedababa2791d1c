/*
 * Shows one day's food diary. dealData flattens the JSON day record from the intent's "data" extra
 * into diarysList: entry 0 is the day header and each later entry is one flat map per logged dish.
 * dealHead and dealContent then bind these entries to header and item holders. Holders and this
 * screen talk through DetailEvent on EventBus, registered in onCreate and unregistered in
 * onDestroy. kcalSet and energySet events open editing screens with request 2008, whose results
 * reach adjust; on server success, adjust rewrites the header JSON and posts notify events so this
 * header and the list screen redraw.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.DiaryAdjustRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.view.holder.diary.DetailHeadHolder;
import com.taobao.xlab.yzk17.view.holder.diary.DetailItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodDiaryDetailActivity extends AppCompatActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Row model for the screen: index 0 holds type "0" with the raw day JSON under "data", and
     * every later index holds one dish with type "1". The header map is added before any parsing,
     * so index 0 exists even when the JSON fails to parse.
     */
    private ArrayList<Map<String, String>> diarysList = new ArrayList<Map<String, String>>();
    /**
     * The diary day as formatted by DateUtil.parseDateToCn; this formatted form, not oriDate, is
     * what the kcal screen receives.
     */
    private String writeDate;
    /**
     * writeDate exactly as it appears in the day JSON, used for the title's day count and passed
     * on to the energy screen.
     */
    private String oriDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_diary_detail);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The refresh view serves only as a container: pull refresh, load more and auto refresh
        // are all off, though the head may still move when pulled.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setPullLoadEnable(false);//disable load more
        xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        xRefreshView.setAutoRefresh(false);
        // Order matters: dealHead and dealContent read diarysList, which only dealData fills.
        dealData();
        dealHead();
        dealContent();

        // Registered after the header has been built, so a notify event arriving later finds a
        // holder to refill.
        EventBus.getDefault().register(this);
    }

    /**
     * Any exception, including a missing "data" extra, is printed, and the list keeps whatever
     * entries were added before the failure.
     */
    private void dealData() {
        try {
            Intent intent = getIntent();
            String data = intent.getStringExtra("data");
            Map<String, String> headMap = new HashMap<String, String>();
            headMap.put("type", "0");
            headMap.put("data", data);
            diarysList.add(headMap);
            JSONObject dataObj = new JSONObject(data);
            JSONObject diaryObj = new JSONObject(dataObj.optString("diarys", "{}"));
            oriDate = dataObj.optString("writeDate");
            writeDate = DateUtil.parseDateToCn(oriDate);

            String festival = dataObj.optString("festival");
            // The festival value may come back as the text "null"; that text becomes an empty
            // string, so the title is then just the day count and a space.
            txtViewTitle.setText(CommonUtil.daysBetween(oriDate) + " " + ("null".equals(festival) ? "" : festival));

            //Date中将早上排在最前面，这里逆序输出
            JSONArray diaryArr = new JSONArray();
            // Each meal under diarys is stored as a JSON string keyed by its meal kind; it is
            // reparsed and tagged with that key as "kind" before being collected.
            Iterator<String> iterator = diaryObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject itemObj = new JSONObject(diaryObj.optString(key));
                itemObj.put("kind", key);
                diaryArr.put(itemObj);
            }
            // Walks the collected meals from last to first, so the meals appear in reverse of the
            // key iteration order.
            for (int i = diaryArr.length() - 1; i >= 0; i--) {
                JSONObject itemObj = new JSONObject(diaryArr.get(i) + "");
                // Each meal holds parallel arrays with one slot per dish. writeKind sets the dish
                // count, and a shorter sibling array yields a default for the missing slots: ""
                // for text, "0" for kcal and "[]" for materialList. For example, two writeKind
                // entries with kcals [320] give kcal "320" for the first dish and "0" for the
                // second.
                JSONArray writeKindObj = new JSONArray(itemObj.optString("writeKind", "[]"));
                JSONArray picUrlArr = new JSONArray(itemObj.optString("picUrl", "[]"));
                JSONArray writeCommentArr = new JSONArray(itemObj.optString("writeComment", "[]"));
                JSONArray writeShopArr = new JSONArray(itemObj.optString("writeShop", "[]"));
                JSONArray writeWhoArr = new JSONArray(itemObj.optString("writeWho", "[]"));
                JSONArray kcalsArr = new JSONArray(itemObj.optString("kcals", "[]"));
                JSONArray timesArr = new JSONArray(itemObj.optString("times", "[]"));
                JSONArray idArr = new JSONArray(itemObj.optString("id", "[]"));
                JSONArray materialListArr = new JSONArray(itemObj.optString("materialList", "[]"));
                for (int j = 0; j < writeKindObj.length(); j++) {
                    Map<String, String> diaryMap = new HashMap<String, String>();
                    diaryMap.put("type", "1");
                    diaryMap.put("writeKind", writeKindObj.length() > j ? writeKindObj.get(j) + "" : "");
                    diaryMap.put("picUrl", picUrlArr.length() > j ? picUrlArr.get(j) + "" : "");
                    diaryMap.put("writeComment", writeCommentArr.length() > j ? writeCommentArr.get(j) + "" : "");
                    diaryMap.put("writeShop", writeShopArr.length() > j ? writeShopArr.get(j) + "" : "");
                    diaryMap.put("writeWho", writeWhoArr.length() > j ? writeWhoArr.get(j) + "" : "");
                    diaryMap.put("kcal", kcalsArr.length() > j ? kcalsArr.get(j) + "" : "0");
                    diaryMap.put("time", timesArr.length() > j ? timesArr.get(j) + "" : "");
                    diaryMap.put("id", idArr.length() > j ? idArr.get(j) + "" : "");
                    diaryMap.put("materialList", materialListArr.length() > j ? materialListArr.get(j) + "" : "[]");
                    // Every dish row gets the logged-in user's avatar and name from
                    // UserLogin.yzkUser, not a per-dish author.
                    diaryMap.put("avatar", UserLogin.yzkUser.getAvatar());
                    diaryMap.put("nick", UserLogin.yzkUser.getUserName());
                    diarysList.add(diaryMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the holder stored as llHead's tag when there is one, so a notify event refills the
     * header without inflating it again.
     */
    private void dealHead() {
        DetailHeadHolder holder;
        if (llHead.getTag() != null) {
            holder = (DetailHeadHolder) llHead.getTag();
        } else {
            holder = new DetailHeadHolder();
            addSubviewById(llHead, R.layout.food_diary_detail_header, holder);
        }
        // Always binds entry 0, whose "data" adjust may have replaced since the screen opened.
        holder.fill(diarysList.get(0));
    }

    /**
     * Rebuilds the dish list from scratch: old rows are removed, then one item layout is inflated,
     * handed this activity and filled for each entry from index 1 on.
     */
    private void dealContent() {
        LayoutInflater inflater = LayoutInflater.from(this);
        llContent.removeAllViews();
        for (int i = 1; i < diarysList.size(); i++) {
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.food_diary_detail_item, llContent, false);
            llContent.addView(ll);
            DetailItemHolder holder = DetailItemHolder.newInstance(ll);
            holder.setmActivity(this);
            holder.fill(diarysList.get(i));
        }
    }

    /**
     * 将布局动态嵌入ViewGroup中
     *
     * @param container 父view
     * @param layoutId  子view对应的xml de id
     * @param holder    继承BaseHodler的组件holder，
     */
    public void addSubviewById(ViewGroup container, int layoutId, BaseModuleHodler holder) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a non-null root and attaching on, LayoutInflater adds the layout to container and
        // returns container itself. The tag set below therefore lands on container, which is what
        // dealHead checks through llHead.getTag().
        View v = inflater.inflate(layoutId, container);
        holder.init(v);
        v.setTag(holder);
    }

    /**
     * Dispatches on the event type and ignores unknown types. For kcalSet and energySet, data must
     * hold an integer string, since Integer.parseInt throws on anything else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ui主线程中执行
    public void mainEvent(DetailEvent detailEvent) {
        if ("kcalSet".equals(detailEvent.getType())) {
            Intent intent = new Intent(getApplicationContext(), KcalSetActivity.class);
            intent.putExtra("kcal", Integer.parseInt(detailEvent.getData()));
            intent.putExtra("id", detailEvent.getId());
            intent.putExtra("writeDate", writeDate);
            intent.putExtra("writeKind", detailEvent.getWriteKind());
            // Both editing screens use request code 2008, which onActivityResult treats as an
            // adjustment result.
            startActivityForResult(intent, 2008);
        } else if ("energySet".equals(detailEvent.getType())) {
            Intent intent = new Intent(getApplicationContext(), EnergySetActivity.class);
            intent.putExtra("writeDate", writeDate);
            intent.putExtra("oriDate", oriDate);
            intent.putExtra("energyCost", Integer.parseInt(detailEvent.getData()));
            startActivityForResult(intent, 2008);
        } else if ("notify".equals(detailEvent.getType())) {
            // Only the header is redrawn; the dish rows keep the values they were built with.
            dealHead();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent retIntent) {
        super.onActivityResult(requestCode, resultCode, retIntent);
        //更新删除了餐或者把当天日记都删了，则返回上个界面
        if (resultCode == FoodDiaryDetailActivity.this.RESULT_CANCELED
                && requestCode == 2004) {
            finish();
        }
        //修订
        if (resultCode == FoodDiaryDetailActivity.this.RESULT_OK
                && requestCode == 2008) {
            // The editing screen returns which total to adjust, the date or record id it applies
            // to, and a signed amount. A missing amount reads as 0, which adjust ignores.
            String adjustType = retIntent.getStringExtra("adjustType");
            String adjustDateOrId = retIntent.getStringExtra("adjustDateOrId");
            int adjustAmount = retIntent.getIntExtra("adjustAmount", 0);
            adjust(adjustType, adjustDateOrId, adjustAmount);
        }
    }

    /**
     * 修订接口调用
     *
     * @param adjustType
     * @param adjustDateOrId
     * @param adjustAmount
     */
    private void adjust(final String adjustType, final String adjustDateOrId, final int adjustAmount) {
        // A zero amount sends no request and changes nothing.
        if (adjustAmount != 0) {
            DiaryAdjustRequest request = new DiaryAdjustRequest();
            request.setAdjustAmount(adjustAmount);
            request.setAdjustDateOrId(adjustDateOrId);
            request.setAdjustType(adjustType);

            // The request is sent asynchronously, and all local changes happen in the listener
            // only after the server answers.
            MtopBuilder mb = Mtop.instance(FoodDiaryDetailActivity.this).build(request, null);
            mb.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent event, Object object) {
                    // Only a retCode of exactly "SUCCESS" applies the change; any other answer
                    // leaves the screen as it was.
                    boolean isSuccess = "SUCCESS".equals(event.getMtopResponse().getRetCode());
                    try {
                        if (isSuccess && diarysList.size() > 0) {
                            Map<String, String> diaryMap = diarysList.get(0);
                            JSONObject dataObj = new JSONObject(diaryMap.get("data"));
                            if ("energy".equals(adjustType)) {
                                // For energy the target is the day's energyCost, and
                                // adjustDateOrId is not used; for example, energyCost 300 with
                                // amount -50 gives 250.
                                dataObj.put("energyCost", dataObj.optInt("energyCost") + adjustAmount);
                            } else if ("nutrient".equals(adjustType)) {
                                JSONObject diaryObj = new JSONObject(dataObj.optString("diarys", "{}"));
                                Iterator<String> iterator = diaryObj.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    JSONObject itemObj = new JSONObject(diaryObj.optString(key, "{}"));
                                    JSONArray idArr = new JSONArray(itemObj.optString("id", "[]"));
                                    // Matches the meal by comparing the text of its first id with
                                    // adjustDateOrId and stops at the first match. If no meal
                                    // matches, the day JSON is still saved and posted, unchanged.
                                    if (idArr.length() > 0 && (idArr.get(0) + "").equals(adjustDateOrId)) {
                                        JSONArray detailArr = new JSONArray(itemObj.optString("materialDetails", "[]"));

                                        // Builds a five-field manual adjustment row and places it
                                        // ahead of the existing material details, so it comes
                                        // first.
                                        JSONArray tmpArr = new JSONArray();
                                        tmpArr.put("manualAdjust");
                                        tmpArr.put(adjustAmount + "");
                                        tmpArr.put("kcal");
                                        tmpArr.put("null");
                                        tmpArr.put("");

                                        JSONArray tempDetailArray = new JSONArray();
                                        tempDetailArray.put(tmpArr);

                                        for (int i = 0; i < detailArr.length(); i++) {
                                            tempDetailArray.put(detailArr.get(i));
                                        }
                                        //添加detail
                                        itemObj.put("materialDetails", tempDetailArray + "");
                                        //调整相应数据
                                        itemObj.put("kcalNotYouyan", itemObj.optInt("kcalNotYouyan") + adjustAmount);
                                        // The same amount is added to the meal's kcal and
                                        // kcalNotYouyan and to the day's kcal, keeping the totals
                                        // in step: a meal at 500 and a day at 1800 with amount 120
                                        // become 620 and 1920.
                                        itemObj.put("kcal", itemObj.optInt("kcal") + adjustAmount);
                                        //json修改
                                        diaryObj.put(key, itemObj + "");
                                        //将修改的值同步更新到dataObj
                                        dataObj.put("diarys", diaryObj);
                                        dataObj.put("kcal", dataObj.optInt("kcal") + adjustAmount);
                                        break;
                                    }
                                }
                            }
                            // The meal was written back as a JSON string, matching how dealData
                            // reads meals. The whole day JSON now replaces entry 0's data, and the
                            // notify events that follow carry the same JSON to this header and to
                            // the list screen.
                            diaryMap.put("data", dataObj + "");
                            //detail页面改变数据
                            EventBus.getDefault().post(new DetailEvent("notify", dataObj + ""));
                            //通知列表页更新数据
                            EventBus.getDefault().post(new FoodDiaryActivity.FoodDiaryEvent("notify", dataObj + ""));
                        }
                    } catch (JSONException e) {
                        // A malformed day JSON is only printed, and no event is posted.
                        e.printStackTrace();
                    }
                }
            });
            mb.asyncRequest();
        }
    }

    /**
     * Message passed on EventBus between this screen and its holders. type picks the branch in
     * mainEvent; data carries a number as text for kcalSet and energySet, or the day JSON for
     * notify. id and writeKind are set only by the longer constructors, so unset strings stay
     * empty and id stays 0.
     */
    public static class DetailEvent {
        String type = "";
        String data = "";
        String writeKind = "";
        long id;

        public DetailEvent(String type) {
            this.type = type;
        }

        public DetailEvent(String type, String data) {
            this.type = type;
            this.data = data;
        }

        public DetailEvent(String type, String data, long id) {
            this.type = type;
            this.data = data;
            this.id = id;
        }

        public DetailEvent(String type, String data, long id, String writeKind) {
            this.type = type;
            this.data = data;
            this.id = id;
            this.writeKind = writeKind;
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

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getWriteKind() {
            return writeKind;
        }

        public void setWriteKind(String writeKind) {
            this.writeKind = writeKind;
        }
    }
}
