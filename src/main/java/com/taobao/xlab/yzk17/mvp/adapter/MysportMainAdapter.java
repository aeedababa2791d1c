/*
 * Feeds a refreshable list of sport records, where each entry's type picks its row. Type 0 shows a
 * summary card with seven-day bar charts for steps, fat burning and strength. Type 1 shows one day
 * with its sports and up to three photos. setData swaps in the list and redraws; the base adapter
 * then asks for counts, types, holders and bindings, and each holder's fill rebuilds its dynamic
 * child views. Tapping a day row opens that date's detail screen, and tapping the summary's index
 * area opens the index screen.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.diary.DayVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.AddSportItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.DaySportVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.SumUpVo;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.mvp.view.mysport.MysportDetailActivity;
import com.taobao.xlab.yzk17.mvp.view.mysport.MysportIndexActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MysportMainAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private List<MysportItemVo> mysportItemVoList = new ArrayList<>();

    /**
     * Holders built here pass isItem false, so ButterKnife binding is skipped and every bound
     * field stays null; such a holder must not be filled.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new MysportSummaryHolder(view, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        RecyclerView.ViewHolder holder = null;

        // The view type comes from getAdapterItemViewType, which is the entry's own type. Any
        // value other than 0 or 1 leaves holder null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mysport_summary_item, parent, false);
            holder = new MysportSummaryHolder(view, isItem);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mysport_day_item, parent, false);
            holder = new MysportDayHolder(view, isItem);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        MysportItemVo vo = mysportItemVoList.get(position);

        // The cast relies on the holder having been created for this same entry type. The day row
        // is told whether it is the list's final entry so it can hide its bottom divider.
        if (vo.getType() == 0) { // 汇总信息
            MysportSummaryHolder diarySummaryHolder = (MysportSummaryHolder) holder;
            diarySummaryHolder.fill(vo);
        } else {
            MysportDayHolder diaryDayHolder = (MysportDayHolder) holder;
            diaryDayHolder.fill(vo, position == mysportItemVoList.size() - 1);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mysportItemVoList.size();
    }

    @Override
    public int  getAdapterItemViewType(int position) {
        return mysportItemVoList.get(position).getType();
    }

    /**
     * Keeps the given list object itself, not a copy, then redraws every row.
     */
    public void setData(@NonNull List<MysportItemVo> mysportItemVoList) {
        this.mysportItemVoList = mysportItemVoList;

        notifyDataSetChanged();
    }

    /**
     * Row for one day: date label, calories and training volume, a list of sport lines and a strip
     * of photos. It remembers the day's data so a tap can open that date's details.
     */
    class MysportDayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtViewDate)
        TextView txtViewDate;
        @BindView(R.id.txtViewKcal)
        TextView txtViewKcal;
        @BindView(R.id.llSports)
        LinearLayout llSports;
        @BindView(R.id.llPics)
        LinearLayout llPics;
        @BindView(R.id.vDivider)
        View vDivider;

        private DaySportVo daySportVo;

        public MysportDayHolder(View itemView, boolean isItem) {
            super(itemView);

            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Rows are recycled, so every part is reset here. The photo and sport containers are
         * emptied before refilling, and their visibility is set from the list sizes.
         */
        public void fill(MysportItemVo mysportItemVo, boolean isLast) {
            daySportVo = mysportItemVo.getDaySportVo();
            // A date equal to today's or yesterday's date string gets a relative label. Any other
            // date is formatted in Chinese.
            if (DateUtil.getNowDate().equals(daySportVo.getDateStr())) {
                txtViewDate.setText("今天");
            } else if (DateUtil.getYesterDate().equals(daySportVo.getDateStr())) {
                txtViewDate.setText("昨天");
            } else {
                txtViewDate.setText(DateUtil.parseDateToCn(daySportVo.getDateStr()));
            }

            // Each part appears only when non-zero: 300 kcal and 0 kg gives "300kcal", 0 kcal and
            // 50 kg gives " 50kg" with a leading space, and 300 and 50 give "300kcal 50kg".
            txtViewKcal.setText((daySportVo.getConsumedKcal() > 0 ? daySportVo.getConsumedKcal() + "kcal" : "") +
                    (daySportVo.getTrainingVolume() == 0 ? "" : " " + daySportVo.getTrainingVolume() + "kg"));

            llPics.setVisibility(daySportVo.getImageUrlList().size() > 0 ? View.VISIBLE : View.GONE);
            llPics.removeAllViews();
            // The loop visits every URL but adds views for indexes 0 to 2 only, so a day with five
            // photos shows three.
            for (int picIndex = 0; picIndex < daySportVo.getImageUrlList().size(); picIndex++) {
                if (picIndex < 3) {// 最多3张
                    addPic("http://ossgw.alicdn.com/xlab-yzk/" + daySportVo.getImageUrlList().get(picIndex));
                }
            }

            llSports.setVisibility(daySportVo.getAddSportItemList().size() > 0 ? View.VISIBLE : View.GONE);
            llSports.removeAllViews();
            // Only the last sport line is told it is last, which hides its own divider.
            for (int itemIndex = 0; itemIndex < daySportVo.getAddSportItemList().size(); itemIndex++) {
                addItem(daySportVo.getAddSportItemList().get(itemIndex), itemIndex == daySportVo.getAddSportItemList().size() - 1);
            }

            vDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }

        // 加一行运动信息
        private void addItem(AddSportItemVo addSportItemVo, boolean isLast) {
            // The inflated line is added to llSports before its children are filled. The shown
            // value is picked in order: a steps entry or a positive distance shows the distance,
            // else a positive duration, else a positive training volume with its weight unit.
            // Failing all of these it shows group count times reps per group, so 3 groups of 10
            // shows "30组/次".
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.mysport_day_sport_item, llSports, false);

            llSports.addView(rl);

            TextView txtViewSport = (TextView) rl.findViewById(R.id.txtViewSport);
            TextView txtViewDuration = (TextView) rl.findViewById(R.id.txtViewDuration);
            View vDidvider = rl.findViewById(R.id.vDivider);

            txtViewSport.setText(addSportItemVo.getSubtype());

            if ("步数".equals(addSportItemVo.getSubtype())
                    || addSportItemVo.getDistance() > 0) {
                txtViewDuration.setText(CommonUtil.subZeroAndDot(String.valueOf(addSportItemVo.getDistance())) + addSportItemVo.getDistanceUnit());
            } else if (addSportItemVo.getDuration() > 0) {
                txtViewDuration.setText(CommonUtil.subZeroAndDot(String.valueOf(addSportItemVo.getDuration())) + addSportItemVo.getDurationUnit());
            } else if (addSportItemVo.getTrainingVolume() > 0) {
                txtViewDuration.setText(addSportItemVo.getTrainingVolume() + addSportItemVo.getWeightPerTimeUnit());
            } else {
                txtViewDuration.setText(addSportItemVo.getGroupCount() * addSportItemVo.getTimesPerGroup() + "组/次");
            }

            vDidvider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }

        // 加一行图片
        private void addPic(String picUrl) {
            // Each photo is a rounded image inflated against llPics for its layout parameters and
            // appended. Glide then loads it from the address that getOssPicUrl produces.
            RoundedImageView imageView = (RoundedImageView) LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.diary_day_item_pic, llPics, false);
            llPics.addView(imageView);

            Glide.with(itemView.getContext()).load(CommonUtil.getOssPicUrl(picUrl)).into(imageView);
        }

        @OnClick(R.id.llRoot)
        void detail() {
            // The row's context is cast to Activity, so the list must be shown inside an activity.
            // daySportVo is whatever the last fill stored.
            IRouter.init((Activity) itemView.getContext(), MysportDetailActivity.class)
                    .put("recordDateStr", daySportVo.getDateStr())
                    .navigate();
        }
    }

    /**
     * Summary card with three seven-day bar charts and a total distance. The averages are shown as
     * text above each chart.
     */
    class MysportSummaryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtViewStepAvg)
        TextView txtViewStepAvg;
        @BindView(R.id.llSteps)
        LinearLayout llSteps;
        @BindView(R.id.txtViewAerobicAvg)
        TextView txtViewAerobicAvg;
        @BindView(R.id.llAerobics)
        LinearLayout llAerobics;
        @BindView(R.id.txtViewStrengthAvg)
        TextView txtViewStrengthAvg;
        @BindView(R.id.llStrengths)
        LinearLayout llStrengths;
        @BindView(R.id.txtViewKm)
        TextView txtViewKm;

        private SumUpVo sumUpVo;

        public MysportSummaryHolder(View itemView, boolean isItem) {
            super(itemView);

            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Every chart container is emptied and rebuilt on each fill so a recycled card doesn't
         * keep old bars. Each chart has its own target value, which maps to a 70dp bar.
         */
        public void fill(MysportItemVo mysportItemVo) {
            sumUpVo = mysportItemVo.getSumUpVo();

            // 步数
            txtViewStepAvg.setText(StringUtil.rmbFormat(sumUpVo.getStepAvg()) + "步");
            llSteps.removeAllViews();
            for (int i = 0; i < sumUpVo.getLast7StepList().size(); i++) {
                addStepLine(sumUpVo.getLast7StepList().get(i), llSteps, 6000, R.drawable.mysport_step_bar); // 目标6000步
            }

            // 燃脂
            txtViewAerobicAvg.setText(sumUpVo.getAerobicAvg() + "kcal");
            llAerobics.removeAllViews();
            for (int i = 0; i < sumUpVo.getLast7AerobicList().size(); i++) {
                addStepLine(sumUpVo.getLast7AerobicList().get(i), llAerobics, 900, R.drawable.mysport_aerobic_bar); // 目标900kcal
            }

            // 力量
            txtViewStrengthAvg.setText(sumUpVo.getStrengthAvg() + "kg");
            llStrengths.removeAllViews();
            for (int i = 0; i < sumUpVo.getLast7StrengthList().size(); i++) {
                addStepLine(sumUpVo.getLast7StrengthList().get(i), llStrengths, 1500, R.drawable.mysport_strength_bar); // 目标1500kg
            }

            // 公里
            txtViewKm.setText("亲问的陪伴下共步行 " + CommonUtil.subZeroAndDot(String.valueOf(sumUpVo.getKm())) + "km");
        }

        // 加一行指标
        private void addStepLine(DayVo dayVo, LinearLayout llRoot, int maxValue, @DrawableRes  int resid) {
            // Reuses the diary energy line layout. Only vInput is shown, as the bar, and vCost is
            // hidden; the date label is forced to white.
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.diary_summary_energy_line, llRoot, false);

            llRoot.addView(rl);

            TextView txtViewDate = (TextView) rl.findViewById(R.id.txtViewDate);
            View vInput = rl.findViewById(R.id.vInput);
            View vCost = rl.findViewById(R.id.vCost);

            txtViewDate.setText(dayVo.getDateStr());
            txtViewDate.setTextColor(itemView.getResources().getColor(R.color.yzkWhite));
            vInput.setVisibility(View.VISIBLE);
            vCost.setVisibility(View.GONE);

            // Multiplying before dividing keeps integer precision. A value of 3000 against a 6000
            // target gives half of 70dp. A value of 0 is raised to 12dp, and values above about
            // 1.26 times the target are capped at 88dp.
            int height = dayVo.getValue() * CommonUtil.dip2px(itemView.getContext(), 70) / maxValue;// 目标值对应70dp
            height = Math.max(height, CommonUtil.dip2px(itemView.getContext(), 12));// 不少于12dp
            height = Math.min(height, CommonUtil.dip2px(itemView.getContext(), 88));// 不多于88dp

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vInput.getLayoutParams();
            lp.height = height;
            // A top margin of 101dp minus the height keeps each bar's bottom edge at 101dp, so
            // bars share a baseline and grow upward. requestLayout applies the changed params.
            lp.topMargin = CommonUtil.dip2px(itemView.getContext(), 101) - height;
            vInput.requestLayout();

            vInput.setBackgroundResource(resid);
        }

        @OnClick(R.id.rlIndex)
        void indexClick() {
            // Like detail, this needs the row's context to be an Activity.
            IRouter.init((Activity) itemView.getContext(), MysportIndexActivity.class).navigate();
        }
    }
}
