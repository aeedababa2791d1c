/*
 * Fills a diary summary header from a JSON string stored under the "data" key of the map given to
 * fill. Totals and averages go into text views, a list of nutrient rows goes into the dkbKind box,
 * and two bar charts with a reference dotted line are built, one for energy cost and one for
 * energy input. fill creates the inflater that addLine uses, so addLine only works once fill has
 * started. renderMargin positions each dotted line and its label. A click on rlKind toggles the
 * nutrient panel by animating its height between 0 and kindHeight, which fill computes from the
 * row count.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.LineView;
import com.taobao.xlab.yzk17.widget.diary.DiaryKindBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadHolder extends BaseHolder {

    private static final String TAG = "HeadHolder";

    /**
     * Maps the dietStructurePeriod value to the header title; a period not in this map gives null
     * to setText.
     */
    private static final Map<String, String> TITLE_MAP = new HashMap<String, String>() {
        {
            put("this_week", "本周概览");
            put("last_week", "上周概览");
            put("last_month", "上月概览");
            put("last_7d", "最近7天");
        }
    };

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.cbf_energy)
    CardBoldFont cbfEnergy;

    @BindView(R.id.cbf_energy_ave)
    CardBoldFont cbfEnergyAve;

    @BindView(R.id.cbf_kcal)
    CardBoldFont cbfKcal;

    @BindView(R.id.cbf_kcal_ave)
    CardBoldFont cbfKcalAve;

    @BindView(R.id.ll_summary)
    LinearLayout llSummary;

    //分析
    @BindView(R.id.dkb_kind)
    DiaryKindBox dkbKind;

    @BindView(R.id.ib_kind)
    ImageButton ibKind;

    @BindView(R.id.ll_energy_line)
    LinearLayout llEnergyLine;

    @BindView(R.id.tv_energy_ave)
    TextView tvEnergyAve;

    @BindView(R.id.tv_energy_dot)
    TextView tvEnergyDot;

    @BindView(R.id.ll_kcal_line)
    LinearLayout llKcalLine;

    @BindView(R.id.tv_kcal_ave)
    TextView tvKcalAve;

    @BindView(R.id.tv_kcal_dot)
    TextView tvKcalDot;

    @BindView(R.id.tv_kind)
    TextView tvKind;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.v_kcal_dotted)
    View vKcalDotted;

    @BindView(R.id.v_energy_dotted)
    View vEnergyDotted;

    @BindView(R.id.rl_kind)
    RelativeLayout rlKind;

    //饮食评语
    @BindView(R.id.tvTrend)
    TextView tvTrend;

    @BindView(R.id.tv_whole)
    TextView tvWhole;

    /**
     * Rows handed to dkbKind by index: an optional header row first, then one row per detail
     * entry. It is cleared and rebuilt on each fill.
     */
    private ArrayList<JSONObject> detailList = new ArrayList<>();

    /**
     * True while the nutrient panel is collapsed. The click handler flips it at the start of each
     * toggle, before the animation finishes.
     */
    private boolean isCollect = true;

    /**
     * Expanded panel height in pixels, set by fill from the row count. It is the end of the expand
     * animation and the start of the collapse animation.
     */
    private int kindHeight = 0;

    /**
     * Null until fill runs; addLine dereferences it.
     */
    private LayoutInflater inflater = null;

    public HeadHolder(View view) {
        super();
        this.view = view;

        ButterKnife.bind(this, view);
    }

    public static HeadHolder newInstance(View view) {
        return new HeadHolder(view);
    }


    @Override
    public void fill(final Map<String, String> data) {

        try {

            // Set before any chart is drawn, since addLine inflates each bar with it.
            inflater = LayoutInflater.from(YzkApplication.context);

            // A malformed "data" string throws here, and the catch at the end logs it before any
            // view has been changed.
            JSONObject dataObj = new JSONObject(data.get("data"));

            String dietStructurePeriod = dataObj.optString("dietStructurePeriod");

            int energyCostAve = dataObj.optInt("energyCostAve");

            int energyCostTotal = dataObj.optInt("energyCostTotal");

            int energyInputAve = dataObj.optInt("energyInputAve");

            int energyInputTotal = dataObj.optInt("energyInputTotal");

            String conclusion = dataObj.optString("conclusion");

            // The array fields are read as strings with "[]" as default, so an absent key gives an
            // empty array instead of an exception.
            JSONArray details = new JSONArray(dataObj.optString("details", "[]"));

            JSONArray energyCostChart = new JSONArray(dataObj.optString("energyCostChart", "[]"));

            int energyCostRef = dataObj.optInt("energyCostRef");

            JSONArray energyInputChart = new JSONArray(dataObj.optString("energyInputChart", "[]"));

            int energyInputRef = dataObj.optInt("energyInputRef");

            int fatCostTotal = dataObj.optInt("fatCostTotal");

            final String trendAnalysis = dataObj.optString("trendAnalysis");

            int energyCostValidAve = dataObj.optInt("energyCostValidAve");

            int energyCostValidDays = dataObj.optInt("energyCostValidDays");

            int energyInputValidAve = dataObj.optInt("energyInputValidAve");

            int energyInputValidDays = dataObj.optInt("energyInputValidDays");

            //合计
            tvTitle.setText(TITLE_MAP.get(dietStructurePeriod));
            cbfEnergy.setText(AppConstants.RMB_FORMAT.format(energyCostTotal));
            cbfEnergyAve.setText(AppConstants.RMB_FORMAT.format(energyCostAve));
            cbfKcal.setText(AppConstants.RMB_FORMAT.format(energyInputTotal));
            cbfKcalAve.setText(AppConstants.RMB_FORMAT.format(energyInputAve));

            //饮食点评
            tvWhole.setText(conclusion);

            //分类详情
            tvKind.setText(trendAnalysis);
            detailList.clear();

            // The header row of column labels is added only when there is at least one detail, so
            // an empty details array leaves the panel with no rows at all.
            if (details.length() > 0) {

                JSONObject head = new JSONObject();
                detailList.add(head);

                head.put("item1", "分类");
                head.put("item2", "建议");
                head.put("item3", "当前");
                head.put("item4", "标准");
            }
            for (int i = 0; i < details.length(); i++) {

                JSONObject itemObj = new JSONObject("" + details.get(i));

                double quantityInput = itemObj.optDouble("quantityInput");

                // A zero quantity shows the nutrient name alone; otherwise the amount, passed
                // through CommonUtil.subZeroAndDot, is appended with a gram unit.
                if (quantityInput == 0) {
                    itemObj.put("item1", itemObj.optString("nutrientTypeName"));
                } else {
                    itemObj.put("item1", itemObj.optString("nutrientTypeName") + " " + CommonUtil.subZeroAndDot(quantityInput + "") + "克");
                }

                int tipSign = itemObj.optInt("tipSign");

                // tipSign 1 and -1 map to plus and minus marks; any other value leaves item2 unset
                // for that row.
                if (tipSign == 1) {
                    itemObj.put("item2", "+");
                }

                else if (tipSign == -1) {
                    itemObj.put("item2", "-");
                }

                itemObj.put("item3", itemObj.optString("percentInput") + "%");

                itemObj.put("item4", itemObj.optString("percentStandard") + "%");

                detailList.add(itemObj);
            }

            // Row i is written into the card holder that dkbKind returns for i, so the box must
            // supply a holder for every row. Only the last row's divider is hidden.
            for (int i = 0; i < detailList.size(); i++) {

                DiaryKindHolder holder = dkbKind.getCardHolder(i);
                holder.fill("" + detailList.get(i));

                //隐藏最后一条分割线
                if (i == detailList.size() - 1) {
                    holder.setDividerVisibility(View.GONE);
                }
            }

            // A fixed 196dp plus 32dp per row: a header and three details give 196 + 4 × 32 =
            // 324dp, converted to pixels.
            kindHeight = CommonUtil.dip2px(YzkApplication.context, 196 + 32 * detailList.size());

            // When no valid days are reported, the label shows 7 days.
            tvEnergyAve.setText((energyCostValidDays == 0 ? 7 : energyCostValidDays) + "日平均" + energyCostValidAve + "卡，共消耗脂肪约" + fatCostTotal + "g");
            tvEnergyDot.setText(AppConstants.RMB_FORMAT.format(energyCostRef));

            // Old bars are removed first, because fill can run again on the same holder.
            llEnergyLine.removeAllViews();
            int maxEnergyValue = 0;
            for (int i = 0; i < energyCostChart.length(); i++) {

                JSONObject energyObj = new JSONObject("" + energyCostChart.get(i));

                if (energyObj.optInt("value") > maxEnergyValue) {
                    maxEnergyValue = energyObj.optInt("value");
                }
            }
            // The maximum is raised to at least 1, so the divisions below never divide by zero
            // when every value is zero or the chart is empty.
            maxEnergyValue = Math.max(maxEnergyValue, 1);
            for (int i = 0; i < energyCostChart.length(); i++) {

                JSONObject energyObj = new JSONObject("" + energyCostChart.get(i));

                int value = energyObj.optInt("value");

                String date = energyObj.optString("timeStr");

                if (i == energyCostChart.length() - 1) {
                    date = "昨天";
                }

                // Bars scale so that the largest value is 48dp tall. The pixel size is multiplied
                // before the integer division, so values 300 and 600 with a maximum of 600 give
                // bars of 24dp and 48dp. The last entry's date label is replaced with a fixed
                // text.
                addLine(llEnergyLine, CommonUtil.dip2px(YzkApplication.context, 48) * value / maxEnergyValue, date, Color.parseColor("#ffa800"));
            }

            //分析虚线
            int energyMarginTop = 0;
            // When the reference exceeds every bar, the line is pinned 10dp from the top.
            // Otherwise it sits at 62dp minus the scaled reference, so a reference of 300 with a
            // maximum of 600 gives 62 − 24 = 38dp.
            if (energyCostRef > maxEnergyValue) {
                energyMarginTop = CommonUtil.dip2px(YzkApplication.context, 10);
            } else {
                energyMarginTop = CommonUtil.dip2px(YzkApplication.context, 62) - CommonUtil.dip2px(YzkApplication.context, 48) * energyCostRef / maxEnergyValue;
            }
            renderMargin(vEnergyDotted, tvEnergyDot, energyMarginTop);

            tvKcalAve.setText((energyInputValidDays == 0 ? 7 : energyInputValidDays) + "日平均" + energyInputValidAve + "卡");
            tvKcalDot.setText(AppConstants.RMB_FORMAT.format(energyInputRef));

            // Same steps as the energy cost chart, using the input series, its reference and its
            // own color.
            llKcalLine.removeAllViews();
            int maxKcalValue = 0;
            for (int i = 0; i < energyInputChart.length(); i++) {

                JSONObject kcalObj = new JSONObject("" + energyInputChart.get(i));

                if (kcalObj.optInt("value") > maxKcalValue) {
                    maxKcalValue = kcalObj.optInt("value");
                }
            }
            maxKcalValue = Math.max(maxKcalValue, 1);
            for (int i = 0; i < energyInputChart.length(); i++) {

                JSONObject kcalObj = new JSONObject("" + energyInputChart.get(i));

                int value = kcalObj.optInt("value");

                String date = kcalObj.optString("timeStr");

                if (i == energyInputChart.length() - 1) {
                    date = "昨天";
                }
                addLine(llKcalLine, CommonUtil.dip2px(YzkApplication.context, 48) * value / maxKcalValue, date, Color.parseColor("#7ec840"));
            }

            //分析虚线
            int kcalMarginTop = 0;
            if (energyInputRef > maxKcalValue) {
                kcalMarginTop = CommonUtil.dip2px(YzkApplication.context, 10);
            } else {
                kcalMarginTop = CommonUtil.dip2px(YzkApplication.context, 62) - CommonUtil.dip2px(YzkApplication.context, 48) * energyInputRef / maxKcalValue;
            }

            renderMargin(vKcalDotted, tvKcalDot, kcalMarginTop);

            // throttleFirst passes the first click and drops any others within 500ms. That is
            // longer than the 300ms animation, so the next accepted click comes after the previous
            // animation would have run its length.
            RxView.clicks(rlKind).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {

                    if (isCollect) {
                        isCollect = false;
                        // The panel is made visible before it grows from 0 to kindHeight. The
                        // arrow, label and trend text change only when the animation ends.
                        llContent.setVisibility(View.VISIBLE);
                        AnimateUtil.addHeightAnimate(llContent, 0, kindHeight, 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                ibKind.setImageResource(R.drawable.btn_arrow_up);
                                tvKind.setText("收起");
                                tvTrend.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    } else {
                        isCollect = true;
                        // Collapsing shrinks the panel from kindHeight to 0 and hides it only at
                        // the end. It then restores the trend text captured by this fill call.
                        AnimateUtil.addHeightAnimate(llContent, kindHeight, 0, 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                llContent.setVisibility(View.GONE);
                                ibKind.setImageResource(R.drawable.btn_arrow_down);
                                tvKind.setText(trendAnalysis);
                                tvTrend.setVisibility(View.VISIBLE);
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

        } catch (Exception e) {
            // Any exception in parsing or in view updates stops fill at that point; views already
            // set keep their new values.
            AppLog.e(e);
        }
    }

    //分析虚线
    private void renderMargin(View vDot, TextView tvDot, int marginTop) {

        // The casts require both views to sit directly in a RelativeLayout. The label's top margin
        // is 7dp less than the line's, which places it just above the line.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) vDot.getLayoutParams();
        lp1.topMargin = marginTop;
        vDot.requestLayout();

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) tvDot.getLayoutParams();
        lp2.topMargin = marginTop - CommonUtil.dip2px(YzkApplication.context, 7);
        tvDot.requestLayout();
    }

    //添加一根柱状线及其日期
    private void addLine(LinearLayout llLine, int value, String date, int color) {

        // Inflated with attachToRoot false so the parent's layout params apply, then added
        // explicitly. The value passed in is already a pixel height.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.food_diary_header_line, llLine, false);
        llLine.addView(ll);

        LineView lineView = (LineView) ll.findViewById(R.id.lineView);

        TextView tvDate = (TextView) ll.findViewById(R.id.tv_date);

        lineView.setValue(value, color);

        tvDate.setText(date);
    }
}
