/*
 * Feeds a RecyclerView list of diary entries. Each DiaryItemVo is either a nutrition summary (item
 * type 0) or one day's record (type 1). setData swaps in the list and refreshes the view. The item
 * type decides both the layout and holder that onCreateViewHolder builds and the holder whose fill
 * onBindViewHolder calls, so the two always agree. DiarySummaryHolder draws per-day energy bars, a
 * fat, protein and carbohydrate breakdown with a pie chart, and numbered trend tips, and opens
 * detail screens through IRouter with values from its SumUpVo. DiaryDayHolder shows a
 * DayDetailVo's date, energy figures, photos and comments, and opens that day's detail screen on
 * tap.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.taobao.xlab.yzk17.mvp.entity.diary.DayDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DayVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryItemVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.SumUpVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryDetailActivity;
import com.taobao.xlab.yzk17.mvp.view.diary.FoodStructureActivity;
import com.taobao.xlab.yzk17.mvp.view.diary.KcalStaticsActivity;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.PieChartView;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class DiaryMainAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the item count is 0 until setData runs; this class replaces the list as a
     * whole rather than editing it.
     */
    private List<DiaryItemVo> diaryItemVoList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new DiarySummaryHolder(view, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
                                                      boolean isItem) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 inflates the summary layout and type 1 the day layout; any other value leaves
        // holder null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_summary_item, parent, false);
            holder = new DiarySummaryHolder(view, isItem);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diary_day_item, parent, false);
            holder = new DiaryDayHolder(view, isItem);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast matches the holder onCreateViewHolder made, because getAdapterItemViewType
        // reports this same item type for the position.
        DiaryItemVo vo = diaryItemVoList.get(position);
        if (vo.getItemType() == 0) {
            DiarySummaryHolder diarySummaryHolder = (DiarySummaryHolder) holder;
            diarySummaryHolder.fill(vo);
        } else {
            DiaryDayHolder diaryDayHolder = (DiaryDayHolder) holder;
            diaryDayHolder.fill(vo);
        }

    }

    @Override
    public int getAdapterItemCount() {
        return diaryItemVoList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return diaryItemVoList.get(position).getItemType();
    }

    public void setData(@NonNull List<DiaryItemVo> diaryItemVoList) {
        // Stores the caller's list itself rather than a copy, so later edits to that list reach
        // the adapter but are drawn only after another notify call.
        this.diaryItemVoList = diaryItemVoList;
        notifyDataSetChanged();
    }

    class DiarySummaryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llEnergyResult)
        LinearLayout llEnergyResult;
        @BindView(R.id.txtViewFat)
        TextView txtViewFat;
        @BindView(R.id.txtViewFatKcal)
        TextView txtViewFatKcal;
        @BindView(R.id.txtViewProtein)
        TextView txtViewProtein;
        @BindView(R.id.txtViewProteinKcal)
        TextView txtViewProteinKcal;
        @BindView(R.id.txtViewCho)
        TextView txtViewCho;
        @BindView(R.id.txtViewChoKcal)
        TextView txtViewChoKcal;
        @BindView(R.id.energyChartView)
        PieChartView energyChartView;
        @BindView(R.id.txtViewKcalAll)
        TextView txtViewKcalAll;
        @BindView(R.id.llTrendBox)
        LinearLayout llTrendBox;
        @BindView(R.id.llTrend)
        LinearLayout llTrend;

        /**
         * Set by fill and read by both click handlers, so fill must run before either click.
         */
        private SumUpVo sumUpVo;

        public DiarySummaryHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only holders built with isItem true get their view fields filled; the others keep
            // nulls.
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        public void fill(DiaryItemVo diaryItemVo) {
            this.sumUpVo = diaryItemVo.getSumUpVo();
            // The bars are rebuilt from scratch on each fill, so a recycled holder never shows
            // bars left from an earlier item.
            llEnergyResult.removeAllViews();
            for (int i = 0; i < sumUpVo.getEnergyResultChart().size(); i++) {
                addLine(sumUpVo.getEnergyResultChart().get(i), sumUpVo.isAnimated());
            }
            // Marked after the first draw, so later binds of the same summary, such as after
            // scrolling back, size the bars directly instead of replaying the growth animation.
            sumUpVo.setAnimated(true);

            // The label prefix is three characters, two for the word and one space, so the span
            // from index 3 covers only the number and the percent sign. For fatPercent 30 the text
            // has six characters, and characters 3 to 5 turn red because 30 is above 25.
            Spannable span = new SpannableString("脂肪 " + sumUpVo.getFatPercent() + "%");
            if (sumUpVo.getFatPercent() > 25) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2424")), 3, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 3, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txtViewFat.setText(span);
            txtViewFatKcal.setText(sumUpVo.getFatQuantity() + "kcal");

            txtViewProtein.setText("蛋白质 " + sumUpVo.getProteinPercent() + "%");
            txtViewProteinKcal.setText(sumUpVo.getProteinQuantity() + "kcal");
            txtViewCho.setText("碳水化合物 " + sumUpVo.getChoPercent() + "%");
            txtViewChoKcal.setText(sumUpVo.getChoQuantity() + "kcal");

            // Turns each share into degrees of a full circle; fatPercent 30 gives 360*30/100 =
            // 108.
            energyChartView.setValue(360 * sumUpVo.getFatPercent() / 100, 360 * sumUpVo.getProteinPercent() / 100,
                    360 * sumUpVo.getChoPercent() / 100);

            // The total shown is the sum of the three kcal amounts, not a separately stored
            // figure.
            txtViewKcalAll.setText(String.valueOf(sumUpVo.getFatQuantity() + sumUpVo.getProteinQuantity() + sumUpVo.getChoQuantity()));


            // The whole trend section is hidden when there are no tips.
            llTrendBox.setVisibility(sumUpVo.getTrendTipList().size() == 0 ? View.GONE : View.VISIBLE);
            llTrend.removeAllViews();
            for (int i = 0; i < sumUpVo.getTrendTipList().size(); i++) {
                // Tips are numbered from 1 in list order.
                addTrendItem(sumUpVo.getTrendTipList().get(i), i + 1);
            }


        }

        /**
         * Inflates one bar row for a day and sizes either the intake bar (value 0 or above) or the
         * expenditure bar (negative value). The boolean comes from isAnimated in fill: when true
         * the size is set directly, and when false the bar is animated up from zero.
         */
        private void addLine(DayVo dayVo, boolean animate) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.diary_summary_energy_line, llEnergyResult, false);
            llEnergyResult.addView(rl);
            TextView txtViewDate = (TextView) rl.findViewById(R.id.txtViewDate);
            View vInput = rl.findViewById(R.id.vInput);
            View vCost = rl.findViewById(R.id.vCost);

            txtViewDate.setText(dayVo.getDateStr());
            if (dayVo.getValue() >= 0) {
                vInput.setVisibility(View.VISIBLE);
                vCost.setVisibility(View.GONE);
                // Scales so that a value of 750 maps to the pixel size of 80dp, then clamps
                // between 12dp and 86dp. A value of 375 gives 40dp, 50 gives about 5dp and is
                // raised to 12dp, and 1000 gives about 107dp and is cut to 86dp.
                int height = dayVo.getValue() * CommonUtil.dip2px(itemView.getContext(), 80) / 750;
                height = Math.max(height, CommonUtil.dip2px(itemView.getContext(), 12));
                height = Math.min(height, CommonUtil.dip2px(itemView.getContext(), 86));
                if (animate) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vInput.getLayoutParams();
                    lp.height = height;
                    // The top margin shrinks as the bar grows, which keeps the bar's bottom edge
                    // 110dp below its parent's top, so intake bars rise from a shared baseline.
                    lp.topMargin = CommonUtil.dip2px(itemView.getContext(), 110) - height;
                    vInput.requestLayout();
                } else {
                    // Height animates from 0 while topMargin animates from 110dp at the same time,
                    // so the bar appears to grow upward from the baseline.
                    AnimationUtil.addAnimation(600, 0, null, AnimationUtil.createAnimator(vInput, 0, height, "height"), AnimationUtil.createAnimator(vInput, CommonUtil.dip2px(itemView.getContext(), 110), CommonUtil.dip2px(itemView.getContext(), 110) - height, "topMargin"));
                }

            } else {
                vInput.setVisibility(View.GONE);
                vCost.setVisibility(View.VISIBLE);
                // Applies the same scaling to the magnitude, so -375 also gives 40dp.
                int height = Math.abs(dayVo.getValue() * CommonUtil.dip2px(itemView.getContext(), 80) / 750);
                height = Math.max(height, CommonUtil.dip2px(itemView.getContext(), 12));
                height = Math.min(height, CommonUtil.dip2px(itemView.getContext(), 86));
                if (animate) {
                    // Only the height is set here; no margin is adjusted for the expenditure bar.
                    ViewGroup.LayoutParams lp = vCost.getLayoutParams();
                    lp.height = height;
                    vCost.requestLayout();
                } else {
                    AnimationUtil.addAnimation(600, 0, null, AnimationUtil.createAnimator(vCost, 0, height, "height"));
                }
            }
            //700~260  -700~-260
            if (dayVo.getValue() >= 260 && dayVo.getValue() <= 700) {
                vInput.setBackgroundResource(R.drawable.diary_bar_plus_bg);
            } else if (dayVo.getValue() <= -260 && dayVo.getValue() >= -700) {
                vCost.setBackgroundResource(R.drawable.diary_bar_minus_bg);
            } else {
                vInput.setBackgroundResource(R.drawable.diary_bar_default_bg);
                vCost.setBackgroundResource(R.drawable.diary_bar_default_bg);
            }

        }

        /**
         * The divider is hidden in every trend row, including the first.
         */
        private void addTrendItem(String tip, int index) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.diary_summary_trend_item, llTrend, false);
            llTrend.addView(rl);
            View vDivider = rl.findViewById(R.id.vDivider);
            TextView txtViewIndex = (TextView) rl.findViewById(R.id.txtViewIndex);
            TextView txtViewTip = (TextView) rl.findViewById(R.id.txtViewTip);
            txtViewIndex.setText(String.valueOf(index));
            txtViewTip.setText(tip);
            vDivider.setVisibility(View.GONE);
        }

        @OnClick(R.id.rlKcalSum)
        void kcalClick() {
            // Needs itemView's context to be an Activity, because the cast fails otherwise. It
            // passes the intake and expenditure chart lists, totals and averages from the SumUpVo
            // saved by the last fill.
            IRouter.init((Activity) itemView.getContext(), KcalStaticsActivity.class)
                    .put("inputList", sumUpVo.getEnergyInputChart())
                    .put("inputTotal", sumUpVo.getEnergyInputTotal())
                    .put("inputAve", sumUpVo.getEnergyInputAvg())
                    .put("costList", sumUpVo.getEnergyCostChart())
                    .put("costTotal", sumUpVo.getEnergyCostTotal())
                    .put("costAve", sumUpVo.getEnergyCostAvg())
                    .navigate();
        }

        @OnClick(R.id.rlFoodStructure)
        void structureClick() {
            // Passes only the category list, under the key categoryList.
            IRouter.init((Activity) itemView.getContext(), FoodStructureActivity.class)
                    .put("categoryList", sumUpVo.getCategoryVoList())
                    .navigate();
        }

    }

    class DiaryDayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtViewDate)
        TextView txtViewDate;
        @BindView(R.id.imgViewDiet)
        ImageView imgViewDiet;
        @BindView(R.id.imgViewSport)
        ImageView imgViewSport;
        @BindView(R.id.txtViewInput)
        TextView txtViewInput;
        @BindView(R.id.txtViewProtein)
        TextView txtViewProtein;
        @BindView(R.id.txtViewBalance)
        TextView txtViewBalance;
        @BindView(R.id.llPics)
        LinearLayout llPics;
        @BindView(R.id.llComments)
        LinearLayout llComments;

        /**
         * Kept from the last fill so that detailClick opens the day currently shown.
         */
        private DayDetailVo dayDetailVo;


        public DiaryDayHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        public void fill(DiaryItemVo diaryItemVo) {
            this.dayDetailVo = diaryItemVo.getDayDetailVo();
            // Today and yesterday get a fixed word label, and any other date is formatted by
            // DateUtil.parseDateToCn.
            if (DateUtil.getNowDate().equals(dayDetailVo.getWriteDate())) {
                txtViewDate.setText("今天");
            } else if (DateUtil.getYesterDate().equals(dayDetailVo.getWriteDate())) {
                txtViewDate.setText("昨天");
            } else {
                txtViewDate.setText(DateUtil.parseDateToCn(dayDetailVo.getWriteDate()));
            }
            txtViewInput.setText(String.valueOf(dayDetailVo.getKcal()));
            // The protein column is filled from getTargetProteinKcal.
            txtViewProtein.setText(String.valueOf(dayDetailVo.getTargetProteinKcal()));
            txtViewBalance.setText(String.valueOf(dayDetailVo.getBalance()));
            if (dayDetailVo.getPicUrlList().size() > 0) {
                llPics.setVisibility(View.VISIBLE);
                // Old photos are cleared only when new ones exist. With an empty list the section
                // is just hidden, and its old children are removed on the next non-empty fill.
                llPics.removeAllViews();
                for (int i = 0; i < dayDetailVo.getPicUrlList().size(); i++) {
                    addPic(dayDetailVo.getPicUrlList().get(i));
                }

            } else {
                llPics.setVisibility(View.GONE);
            }
            if (dayDetailVo.getCommentList().size() > 0) {
                llComments.setVisibility(View.VISIBLE);
                // Comments follow the same rule as photos: they are cleared and rebuilt only when
                // the new list is non-empty.
                llComments.removeAllViews();
                int len = dayDetailVo.getCommentList().size();
                for (int i = 0; i < len; i++) {
                    addComment(dayDetailVo.getCommentList().get(i));
                }
            } else {
                llComments.setVisibility(View.GONE);
            }
        }

        private void addPic(String picUrl) {
            RoundedImageView imageView = (RoundedImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.diary_day_item_pic, llPics, false);
            llPics.addView(imageView);
            // Glide loads each photo in the background from the address that
            // CommonUtil.getOssPicUrl builds from the stored value.
            Glide.with(itemView.getContext()).load(CommonUtil.getOssPicUrl(picUrl)).into(imageView);
        }

        private void addComment(String comment) {
            TextView tv = new TextView(itemView.getContext());
            // setTextSize with a single float uses scaled pixels, so comments follow the user's
            // font-size setting.
            tv.setTextSize(14);
            tv.setTextColor(Color.parseColor("#636363"));
            tv.setText(comment);
            llComments.addView(tv);
        }

        @OnClick(R.id.llRoot)
        void detailClick() {
            // Opens the detail screen keyed only by this day's writeDate, and like the summary
            // clicks it needs an Activity context.
            IRouter.init((Activity) itemView.getContext(), DiaryDetailActivity.class)
                    .put("writeDate", dayDetailVo.getWriteDate())
                    .navigate();
        }

    }


}
