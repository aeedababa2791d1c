/*
 * Renders the header of a diary detail page from a JSON string stored under the "data" key of the
 * given map. It shows an energy line, total calories, a weight trend, a balance flag and a money
 * total, hiding each row with its divider when the value is zero or empty. The "diarys" object is
 * flattened into one array of entries, which is walked twice in reverse: once to build calorie
 * cards with per-material rows, and once to build money rows. The expanded heights of both boxes
 * are stored in fields that the throttled click handlers use to animate the boxes open and shut.
 * init must run before fill, because fill uses the views that init binds.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.FoodDiaryDetailActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.diary.KcalBox;
import com.taobao.xlab.yzk17.widget.diary.KcalMaterialBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class DetailHeadHolder extends BaseModuleHodler {

    private static final String TAG = "DetailHeadHolder";

    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_rice)
    TextView tvRice;
    @BindView(R.id.ib_rice)
    ImageButton ibRice;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ib_money)
    ImageButton ibMoney;
    @BindView(R.id.kb_rice)
    KcalBox kbRice;
    @BindView(R.id.kmb_money)
    KcalMaterialBox kmbMoney;
    @BindView(R.id.ib_kcal)
    ImageButton ibKcal;
    @BindView(R.id.rl_rice)
    RelativeLayout rlRice;
    @BindView(R.id.v_rice)
    View vRice;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.v_weight)
    View vWeight;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.v_balance)
    View vBalance;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.v_money)
    View vMoney;

    /**
     * Maps a portion index, held as text, to the label shown when a material has no weight
     * description of its own. "0" and the literal text "null" map to empty text; "1", "2" and "3"
     * map to small, medium and large portion labels.
     */
    private final Map<String, String> WEIGHT_MAP = new HashMap<String, String>() {
        {
            put("0", "");
            put("null", "");
            put("3", "大份");
            put("2", "中份");
            put("1", "小份");
        }
    };


    /**
     * True while the matching box is collapsed. The click handlers flip these flags, and fill
     * reads isRiceCollect to resize a calorie box that is already open.
     */
    private boolean isRiceCollect = true;
    private boolean isMoneyCollect = true;
    /**
     * Expanded heights in pixels. Every fill recomputes them, and the click handlers read them as
     * animation targets at click time, so the latest fill always wins.
     */
    private int riceListHeight = 0;
    private int moneyListHeight = 0;


    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    /**
     * A null or malformed data string, or a malformed nested value, throws inside the try and is
     * only printed. Views set before the failure keep their new values, and the views after it
     * keep their old ones.
     */
    public void fill(Map<String, String> diaryMap) {
        try {
            JSONObject dataObj = new JSONObject(diaryMap.get("data"));
            int kcal = dataObj.optInt("kcal");
            String weightTrend = dataObj.optString("weight_trend");
            double writeMoneyOneDay = dataObj.optDouble("writeMoneyOneDay");
            // "diarys" is itself a JSON string. When it is absent, the "{}" default parses to an
            // empty object, so both box lists come out empty.
            JSONObject diaryObj = new JSONObject(dataObj.optString("diarys", "{}"));
            int targetKcal = dataObj.optInt("target_kcal");
            int isBalanced = dataObj.optInt("isBalanced");
            final int energyCost = dataObj.optInt("energyCost");

            // For example, energyCost 1200 and target_kcal 1800 show as "1200/1800卡". Missing keys
            // read as 0 through optInt.
            tvKcal.setText(energyCost+"/"+targetKcal+"卡");
            tvRice.setText(kcal + "卡");
            // Each row and its divider view follow the same test, so they appear and disappear
            // together.
            rlRice.setVisibility(kcal == 0 ? View.GONE : View.VISIBLE);
            vRice.setVisibility(kcal == 0 ? View.GONE : View.VISIBLE);

            tvWeight.setText(weightTrend);
            rlWeight.setVisibility(weightTrend.length() == 0 ? View.GONE : View.VISIBLE);
            vWeight.setVisibility(weightTrend.length() == 0 ? View.GONE : View.VISIBLE);

            // The balance row shows only when isBalanced is exactly 1; any other value hides it.
            rlBalance.setVisibility(isBalanced == 1 ? View.VISIBLE : View.GONE);
            vBalance.setVisibility(isBalanced == 1 ? View.VISIBLE : View.GONE);

            // The amount is turned into text and passed through CommonUtil.subZeroAndDot before
            // the 元 suffix is added. The row hides only when the amount equals 0.
            tvMoney.setText(CommonUtil.subZeroAndDot(writeMoneyOneDay + "") + "元");
            rlMoney.setVisibility(writeMoneyOneDay == 0 ? View.GONE : View.VISIBLE);
            vMoney.setVisibility(writeMoneyOneDay == 0 ? View.GONE : View.VISIBLE);


            //处理卡路里
            JSONArray diaryArr = new JSONArray();
            // Each key of diarys becomes one entry. Its value is parsed again as JSON, and the key
            // is copied into a "kind" field so the later loops can read the title from the entry
            // alone.
            Iterator<String> keys = diaryObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject itemObj = new JSONObject(diaryObj.optString(key));
                itemObj.put("kind", key);
                diaryArr.put(itemObj);
            }
            int i;
            List<Map<String, Object>> riceList = new ArrayList<>();
            // Walks the entries from last to first, so cards appear in the reverse of the order in
            // which they were added. Entries whose kcal is 0 get no card.
            for (i = diaryArr.length() - 1; i >= 0; i--) {
                JSONObject itemObj = new JSONObject(diaryArr.get(i) + "");
                String writeKind = itemObj.optString("kind");
                int oneKcal = itemObj.optInt("kcal");
                // "id" holds a JSON array. Only its first element is used, parsed as a long; the
                // id stays 0 when the array is empty.
                JSONArray idArr = new JSONArray(itemObj.optString("id", "[]"));
                if (oneKcal != 0) {
                    long id = 0;
                    if (idArr.length() > 0) {
                        id = Long.parseLong(idArr.get(0) + "");
                    }
                    String materialDetails = itemObj.optString("materialDetails", "[]");
                    Map<String, Object> riceMap = new HashMap<>();
                    // Each card map holds a title (the entry's kind) and an itemList. The first
                    // item is always the total-calorie row, marked showSet true; every following
                    // item comes from one material detail and is marked showSet false.
                    riceList.add(riceMap);
                    riceMap.put("title", writeKind);
                    List<Map<String, Object>> itemList = new ArrayList<>();
                    riceMap.put("itemList", itemList);
                    Map<String, Object> itemMap = new HashMap<>();
                    itemList.add(itemMap);
                    // For example, oneKcal 350 gives info "热量  350kcal" and mykcal "350kcal".
                    itemMap.put("info", "热量  " + oneKcal + "kcal");
                    itemMap.put("kcal", oneKcal);
                    itemMap.put("id", id);
                    itemMap.put("showSet", true);
                    itemMap.put("material", "热量");
                    itemMap.put("mykcal", oneKcal + "kcal");
                    itemMap.put("weight", "");
                    itemMap.put("writeKind", writeKind);
                    JSONArray detailArr = new JSONArray(materialDetails);
                    // Each material detail is itself an array. Element 0 is the label, element 1
                    // is a number with element 2 appended after it, and elements 3 and 4 go to
                    // getWeight as the index and the description.
                    for (int j = 0; j < detailArr.length(); j++) {
                        JSONArray infoArr = new JSONArray(detailArr.get(j) + "");
                        // A detail is dropped silently when it has fewer than five elements, or
                        // when its second element is empty or is the text "null".
                        if (infoArr.length() >= 5 && !("null".equals(infoArr.get(1) + "")) && StringUtils.isNotEmpty(infoArr.get(1) + "")) {
                            Map<String, Object> myItemMap = new HashMap<>();
                            itemList.add(myItemMap);
                            // A label of "manualAdjust" is shown as 调整. The three parts are joined
                            // with two spaces each.
                            myItemMap.put("info", ("manualAdjust".equals(infoArr.get(0) + "") ? "调整" : infoArr.get(0)) + "  " + CommonUtil.subZeroAndDot(infoArr.get(1) + "") + infoArr.get(2) + "  " + getWeight(infoArr.get(3) + "", infoArr.get(4) + ""));

                            myItemMap.put("material", "manualAdjust".equals(infoArr.get(0)) ? "调整" : infoArr.get(0));
                            myItemMap.put("mykcal", CommonUtil.subZeroAndDot(infoArr.get(1) + "") + infoArr.get(2));
                            myItemMap.put("weight", getWeight(infoArr.get(3) + "", infoArr.get(4) + ""));
                            myItemMap.put("showSet", false);
                        }
                    }
                }
            }
            // All cards are hidden first, then card i is fetched and filled from riceList entry i,
            // for indexes 0 up to size minus 1.
            kbRice.hideAllCards();
            for (i = 0; i < riceList.size(); i++) {
                KcalHolder holder;
                holder = kbRice.getCardHolder(i);
                holder.fill(riceList.get(i));
            }
            // For example, 2 cards holding 4 item rows in total come to 2×36dp + 4×28dp, plus 12dp
            // of padding. dip2px converts each unit before it is multiplied.
            riceListHeight = calBoxHeight(riceList) + CommonUtil.dip2px(YzkApplication.context, 12);
            // An open box gets its new height directly, since no animation runs here. A collapsed
            // box keeps its height until the next expand animation.
            if(!isRiceCollect){
                ViewGroup.LayoutParams lp = kbRice.getLayoutParams();
                lp.height = riceListHeight;
                kbRice.requestLayout();
            }




            //处理钱
            List<Map<String, Object>> moneyList = new ArrayList<>();
            // The second reverse pass makes one flat row for each entry whose writeMoney is
            // nonzero, with no per-material rows under it.
            for (i = diaryArr.length() - 1; i >= 0; i--) {
                JSONObject itemObj = new JSONObject(diaryArr.get(i) + "");
                String writeKind = itemObj.optString("kind");
                double writeMoney = itemObj.optDouble("writeMoney");
                if (writeMoney != 0) {
                    Map<String, Object> itemMap = new HashMap<>();
                    moneyList.add(itemMap);
                    String info = writeKind + "  " + CommonUtil.subZeroAndDot(writeMoney + "") + "元";
                    itemMap.put("info", info);
                    itemMap.put("showSet", false);
                    itemMap.put("material", writeKind);
                    itemMap.put("mykcal", CommonUtil.subZeroAndDot(writeMoney + "") + "元");
                    itemMap.put("weight", "");
                }
            }
            kmbMoney.hideAllCards();
            for (i = 0; i < moneyList.size(); i++) {
                Map<String, Object> itemMap = moneyList.get(i);
                KcalMaterialHolder holder;
                holder = kmbMoney.getCardHolder(i);
                holder.fill(itemMap);
            }
            // Each money row counts as 28dp, plus the same 12dp of padding as the calorie box.
            moneyListHeight = calMoneyHeight(moneyList) + CommonUtil.dip2px(YzkApplication.context, 12);

            // After an accepted click, throttleFirst drops further clicks for 500 ms, so a quick
            // double tap cannot start opposite animations on the box.
            RxView.clicks(ibRice).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {
                    // To expand, the box is made visible before its height grows from 0. To
                    // collapse, it is set GONE only in onAnimationEnd, so the shrinking stays
                    // visible until it finishes.
                    if (isRiceCollect) {
                        isRiceCollect = false;
                        ibRice.setImageResource(R.drawable.btn_arrow_up);
                        kbRice.setVisibility(View.VISIBLE);
                        AnimateUtil.addHeightAnimate(kbRice, 0, riceListHeight, 300, null);
                    } else {
                        isRiceCollect = true;
                        ibRice.setImageResource(R.drawable.btn_arrow_down);
                        AnimateUtil.addHeightAnimate(kbRice, riceListHeight, 0, 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                kbRice.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            RxView.clicks(ibMoney).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {
                    if (isMoneyCollect) {
                        isMoneyCollect = false;
                        ibMoney.setImageResource(R.drawable.btn_arrow_up);
                        kmbMoney.setVisibility(View.VISIBLE);
                        AnimateUtil.addHeightAnimate(kmbMoney, 0, moneyListHeight, 300, null);
                    } else {
                        isMoneyCollect = true;
                        ibMoney.setImageResource(R.drawable.btn_arrow_down);
                        AnimateUtil.addHeightAnimate(kmbMoney, moneyListHeight, 0, 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                kmbMoney.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

            RxView.clicks(ibKcal).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new Observer<Object>()
            {
                @Override
                public void onSubscribe(Disposable d)
                {

                }

                @Override
                public void onNext(Object o)
                {
                    // Sends the energyCost captured when fill ran, as text, tagged "energySet".
                    EventBus.getDefault().post(new FoodDiaryDetailActivity.DetailEvent("energySet",energyCost+""));
                }

                @Override
                public void onError(Throwable e)
                {

                }

                @Override
                public void onComplete()
                {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, one card with 1 item and one with 3 items gives 2×36dp + 4×28dp. Each card's
     * itemList must be a List, or the cast fails.
     */
    private int calBoxHeight(List<Map<String, Object>> riceList) {
        int height = riceList.size() * CommonUtil.dip2px(YzkApplication.context, 36);
        for (int i = 0; i < riceList.size(); i++) {
            List<Map<String, Object>> itemList = (List<Map<String, Object>>) riceList.get(i).get("itemList");
            height += itemList.size() * CommonUtil.dip2px(YzkApplication.context, 28);
        }
        return height;
    }

    /**
     * Each money entry is a single row, so the height is just the count times 28dp.
     */
    private int calMoneyHeight(List<Map<String, Object>> moneyList) {
        return moneyList.size() * CommonUtil.dip2px(YzkApplication.context, 28);
    }

    /**
     * A non-empty description wins. Otherwise the index is looked up: ("2", "") gives the medium
     * label, ("5", "") gives "", and ("2", "200g") gives "200g".
     */
    private String getWeight(String index, String desc) {
        String result = desc;
        if (TextUtils.isEmpty(desc)) {
            String weight = WEIGHT_MAP.get(index);
            if (weight == null) {
                result = "";
            } else {
                result = weight;
            }
        }
        return result;
    }
}
