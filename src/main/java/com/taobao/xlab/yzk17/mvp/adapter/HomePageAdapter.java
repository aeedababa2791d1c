/*
 * Feeds a RecyclerView with home-page entries of two kinds, chosen by each HomePageItemVo's type.
 * Type 1 renders a summary header with counters and a bar chart of daily steps. Type 0 renders one
 * day's record: energy figures, diary and sport pictures, added sport items and channel comments.
 * setData swaps in the list and triggers a full refresh. The adapter then reports the list size
 * and per-position type, inflates the matching layout in onCreateViewHolder and hands the entry to
 * that holder's fill method, which clears each container before refilling it.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.channel.HomePageItemVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DayDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.AddSportItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.DaySportVo;
import com.taobao.xlab.yzk17.mvp.entity.sport.DayStepVo;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePagePicViewerActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Entries in display order. An index into this list is the adapter position used for both the
     * view type and binding, and setData replaces the whole list.
     */
    private List<HomePageItemVo> homePageItemList = new ArrayList<>();
    private long userId;

    /**
     * Wraps a view supplied by the base adapter in an item holder. With isItem false the
     * constructor skips ButterKnife.bind, so this holder's view fields are not set.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HomePageItemHolder(view, false);
    }

    /**
     * viewType comes from getAdapterItemViewType: 0 inflates the day-entry layout, 1 the summary
     * header, and any other value returns a null holder. isItem is forwarded so that only list
     * items get their views bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_homepage_item, parent, false);
            holder = new HomePageItemHolder(view, isItem);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_homepage_head, parent, false);
            holder = new HomePageHeadHolder(view, isItem);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The holder class must agree with the entry's type: 0 casts to HomePageItemHolder and
        // every other type to HomePageHeadHolder, which matches the holders created for types 0
        // and 1.
        HomePageItemVo vo = homePageItemList.get(position);
        if (vo.getType() == 0) {
            HomePageItemHolder homePageItemHolder = (HomePageItemHolder) holder;
            homePageItemHolder.fill(vo);
        } else {
            HomePageHeadHolder homePageHeadHolder = (HomePageHeadHolder) holder;
            homePageHeadHolder.fill(vo);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return homePageItemList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return homePageItemList.get(position).getType();
    }

    /**
     * Stores the caller's list itself, not a copy. notifyDataSetChanged then makes the
     * RecyclerView rebind every row.
     */
    public void setData(@NonNull List<HomePageItemVo> homePageItemList, long userId) {
        this.homePageItemList = homePageItemList;
        this.userId = userId;
        notifyDataSetChanged();
    }

    /**
     * Header row showing counters, an optional plan line and one step bar per DayStepVo, all read
     * from a single entry.
     */
    class HomePageHeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llSteps)
        LinearLayout llSteps;
        @BindView(R.id.txtViewDietNum)
        TextView txtViewDietNum;
        @BindView(R.id.txtViewSportNum)
        TextView txtViewSportNum;
        @BindView(R.id.txtViewDistance)
        TextView txtViewDistance;
        @BindView(R.id.txtViewStep)
        TextView txtViewStep;
        @BindView(R.id.txtViewPlan)
        TextView txtViewPlan;
        @BindView(R.id.llChart)
        LinearLayout llChart;
        @BindView(R.id.vDivider)
        View vDivider;

        /**
         * Views are bound only when isItem is true, and fill dereferences them, so fill needs a
         * holder built that way.
         */
        public HomePageHeadHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        public void fill(HomePageItemVo homePageItemVo) {

            txtViewDietNum.setText(homePageItemVo.getDietManageDaysInLastN() + "次");
            txtViewSportNum.setText(homePageItemVo.getSportsPunchDaysInLastN() + "次");
            txtViewDistance.setText(homePageItemVo.getLastNDaysStepsDistanceKM() + "km");
            txtViewStep.setText(homePageItemVo.getLastNDaysStepsAvg() + "步");
            txtViewPlan.setText(homePageItemVo.getBodyPlanDesc());
            // TextUtils.isEmpty treats null and empty alike, so a missing plan hides the line
            // instead of leaving blank space.
            txtViewPlan.setVisibility(TextUtils.isEmpty(homePageItemVo.getBodyPlanDesc()) ? View.GONE : View.VISIBLE);

            // Clearing first matters because a recycled holder would otherwise append a second set
            // of bars.
            llSteps.removeAllViews();
            for (int i = 0; i < homePageItemVo.getDayStepList().size(); i++) {
                // Every bar is scaled against the same full-scale value of 15000 steps.
                addLine(homePageItemVo.getDayStepList().get(i), llSteps, 15000);
            }
        }

        /**
         * Draws one step bar by reusing the energy-line layout from the diary summary. Only the
         * input bar is shown, restyled with the plus-cost background, and the cost bar is hidden.
         */
        private void addLine(DayStepVo dayStepVo, LinearLayout ll, int maxValue) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.diary_summary_energy_line, ll, false);
            ll.addView(rl);

            TextView txtViewDate = (TextView) rl.findViewById(R.id.txtViewDate);
            View vInput = rl.findViewById(R.id.vInput);
            View vCost = rl.findViewById(R.id.vCost);
            txtViewDate.setText(dayStepVo.getDateStr());

            vInput.setVisibility(View.VISIBLE);
            vInput.setBackgroundResource(R.drawable.diary_bar_plus_cost_bg);
            vCost.setVisibility(View.GONE);

            // Bar height is linear in steps, reaching 80dp at maxValue, and is clamped to
            // 12dp..86dp; multiplying before dividing keeps integer precision. At density 3 (80dp
            // = 240px), 7500 steps gives 7500*240/15000 = 120px, which lies inside 36px..258px.
            // The 258px cap is reached at 16125 steps.
            int height = dayStepVo.getStep() * CommonUtil.dip2px(itemView.getContext(), 80) / maxValue;
            height = Math.max(height, CommonUtil.dip2px(itemView.getContext(), 12));
            height = Math.min(height, CommonUtil.dip2px(itemView.getContext(), 86));

            ViewGroup.MarginLayoutParams lp;
            lp = (ViewGroup.MarginLayoutParams) vInput.getLayoutParams();
            lp.height = height;
            // Pushing the bar down by 100dp minus its height lines up every bar's bottom at 100dp,
            // so the bars grow upward. For the 120px bar above, the margin is 300 - 120 = 180px.
            lp.topMargin = CommonUtil.dip2px(itemView.getContext(), 100) - height;

            // The layout params were changed in place, so a new layout pass is requested for them
            // to take effect.
            vInput.requestLayout();
        }
    }

    /**
     * Row for one day: energy figures, diary and sport pictures with comments, added sport items,
     * and channel pictures with comments. Its dividers and figures block are shown or hidden
     * according to the data.
     */
    class HomePageItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtViewDay)
        TextView txtViewDay;
        @BindView(R.id.txtViewMonth)
        TextView txtViewMonth;
        @BindView(R.id.txtViewInput)
        TextView txtViewInput;
        @BindView(R.id.txtViewBalance)
        TextView txtViewBalance;
        @BindView(R.id.txtViewCost)
        TextView txtViewCost;
        @BindView(R.id.txtViewWeight)
        TextView txtViewWeight;
        @BindView(R.id.hsvDiaryPic)
        HorizontalScrollView hsvDiaryPic;
        @BindView(R.id.llDiaryPic)
        LinearLayout llDiaryPic;
        @BindView(R.id.txtViewDiaryComment)
        TextView txtViewDiaryComment;
        @BindView(R.id.llSportItem)
        LinearLayout llSportItem;
        @BindView(R.id.hsvSportPic)
        HorizontalScrollView hsvSportPic;
        @BindView(R.id.llSportPic)
        LinearLayout llSportPic;
        @BindView(R.id.txtViewSportComment)
        TextView txtViewSportComment;
        @BindView(R.id.hsvChannelPic)
        HorizontalScrollView hsvChannelPic;
        @BindView(R.id.llChannelPic)
        LinearLayout llChannelPic;
        @BindView(R.id.txtViewChannelComment)
        TextView txtViewChannelComment;
        @BindView(R.id.vDividerDiary)
        View vDividerDiary;
        @BindView(R.id.vDividerSport)
        View vDividerSport;
        @BindView(R.id.llStatic)
        LinearLayout llStatic;

        public HomePageItemHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        public void fill(HomePageItemVo homePageItemVo) {
            // dateStr is expected in yyyy-MM-dd form: characters 8-9 give the day and 5-6 the
            // month. A string shorter than 10 characters throws StringIndexOutOfBoundsException.
            txtViewDay.setText(homePageItemVo.getDateStr().substring(8, 10));
            txtViewMonth.setText(homePageItemVo.getDateStr().substring(5, 7) + "月");
            DayDetailVo dayDetailVo = homePageItemVo.getDayDetailVo();
            txtViewInput.setText(String.valueOf(dayDetailVo.getKcal()));
            txtViewBalance.setText(String.valueOf(dayDetailVo.getBalance()));
            txtViewCost.setText(String.valueOf(dayDetailVo.getEnergyCost()));

            // Each picture section follows the same pattern. An empty list hides the scroller;
            // otherwise the strip is cleared and gets one thumbnail per URL. The whole list and
            // the index are passed along so a tap can open the viewer at that picture.
            if (dayDetailVo.getPicUrlList().size() == 0) {
                hsvDiaryPic.setVisibility(View.GONE);
            } else {
                hsvDiaryPic.setVisibility(View.VISIBLE);
                llDiaryPic.removeAllViews();
                int len = dayDetailVo.getPicUrlList().size();
                for (int j = 0; j < len; j++) {
                    addPic(dayDetailVo.getPicUrlList().get(j), llDiaryPic, dayDetailVo.getPicUrlList(), j);
                }
            }
            if (dayDetailVo.getCommentList().size() == 0) {
                txtViewDiaryComment.setVisibility(View.GONE);
            } else {
                txtViewDiaryComment.setVisibility(View.VISIBLE);
                txtViewDiaryComment.setText(TextUtils.join("\n", dayDetailVo.getCommentList()));
            }

            DaySportVo daySportVo = homePageItemVo.getDaySportVo();
            if (daySportVo.getImageUrlList().size() == 0) {
                hsvSportPic.setVisibility(View.GONE);
            } else {
                hsvSportPic.setVisibility(View.VISIBLE);
                llSportPic.removeAllViews();
                int len = daySportVo.getImageUrlList().size();
                for (int j = 0; j < len; j++) {
                    addPic(daySportVo.getImageUrlList().get(j), llSportPic, daySportVo.getImageUrlList(), j);
                }
            }
            if (daySportVo.getCommentList().size() == 0) {
                txtViewSportComment.setVisibility(View.GONE);
            } else {
                txtViewSportComment.setVisibility(View.VISIBLE);
                txtViewSportComment.setText(TextUtils.join("\n", daySportVo.getCommentList()));
            }

            // addSportItem appends each row straight into llSportItem, which is cleared first so
            // that a recycled row does not stack old items.
            List<AddSportItemVo> addSportItemList = homePageItemVo.getDaySportVo().getAddSportItemList();
            if (addSportItemList.size() == 0) {
                llSportItem.setVisibility(View.GONE);
            } else {
                llSportItem.setVisibility(View.VISIBLE);
                llSportItem.removeAllViews();
                int len = addSportItemList.size();
                for (int j = 0; j < len; j++) {
                    addSportItem(addSportItemList.get(j));
                }
            }

            if (homePageItemVo.getChannelImageList().size() == 0) {
                hsvChannelPic.setVisibility(View.GONE);
            } else {
                hsvChannelPic.setVisibility(View.VISIBLE);
                llChannelPic.removeAllViews();
                int len = homePageItemVo.getChannelImageList().size();
                for (int j = 0; j < len; j++) {
                    addPic(homePageItemVo.getChannelImageList().get(j), llChannelPic, homePageItemVo.getChannelImageList(), j);
                }
            }
            if (homePageItemVo.getChannelCommentList().size() == 0) {
                txtViewChannelComment.setVisibility(View.GONE);
            } else {
                txtViewChannelComment.setVisibility(View.VISIBLE);
                txtViewChannelComment.setText(TextUtils.join("\n", homePageItemVo.getChannelCommentList()));
            }

            // The diary divider appears only when there are added sport items and the three energy
            // figures do not sum to zero.
            vDividerDiary.setVisibility((daySportVo.getAddSportItemList().size() != 0 && dayDetailVo.getKcal() + dayDetailVo.getBalance() + dayDetailVo.getEnergyCost() != 0) ? View.VISIBLE : View.GONE);
            vDividerSport.setVisibility(homePageItemVo.getOperatorUser() == 0 ? View.VISIBLE : View.GONE);
            // The sport divider is shown when the channel section has at least one comment or
            // picture.
            vDividerSport.setVisibility((homePageItemVo.getChannelCommentList().size() == 0 && homePageItemVo.getChannelImageList().size() == 0) ? View.GONE : View.VISIBLE);
            // The figures block needs operatorUser 0 and a positive energy sum. For example, kcal
            // 1800, balance -200 and cost 300 sum to 1900 and show it, while a sum of 0 or less
            // hides it.
            llStatic.setVisibility((homePageItemVo.getOperatorUser() == 0 && dayDetailVo.getKcal() + dayDetailVo.getBalance() + dayDetailVo.getEnergyCost() > 0) ? View.VISIBLE : View.GONE);
        }

        /**
         * Adds one thumbnail to llPics before its image arrives. Glide loads the URL built by
         * CommonUtil.getOssPicUrl asynchronously and sets the bitmap when it is ready. Because the
         * view is appended at call time, strip order follows the caller's loop order.
         */
        private void addPic(String picUrl, LinearLayout llPics, final List<String> picUrlList, final int index) {
            final ImageView imageView = (ImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.channel_homepage_pic, llPics, false);
            llPics.addView(imageView);

            Glide.with(itemView.getContext()).load(CommonUtil.getOssPicUrl(picUrl)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView.setImageBitmap(bitmap);
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the holder's context to be an Activity. The viewer
                    // receives the full URL list and the tapped index.
                    IRouter.init((Activity) itemView.getContext(), HomePagePicViewerActivity.class)
                            .put("intent_pic_list", picUrlList)
                            .put("intent_pic_index", index)
                            .navigate();
                }
            });
        }

        /**
         * Builds one sport-item row and picks a single info text by priority. Distance comes
         * first, for the step-count subtype or any positive distance, then a positive duration,
         * then a positive training volume, and otherwise groups times repetitions.
         */
        private void addSportItem(AddSportItemVo addSportItemVo) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.channel_homepage_sport_item, llSportItem, false);
            llSportItem.addView(rl);

            TextView txtViewSport = (TextView) rl.findViewById(R.id.txtViewSport);
            TextView txtViewInfo = (TextView) rl.findViewById(R.id.txtViewInfo);
            TextView txtViewkcal = (TextView) rl.findViewById(R.id.txtViewkcal);

            txtViewSport.setText(addSportItemVo.getSubtype());
            if ("步数".equals(addSportItemVo.getSubtype()) || addSportItemVo.getDistance() > 0) {
                txtViewInfo.setText(CommonUtil.subZeroAndDot(String.valueOf(addSportItemVo.getDistance())) + addSportItemVo.getDistanceUnit());
            } else if (addSportItemVo.getDuration() > 0) {
                if ("秒".equals(addSportItemVo.getDurationUnit())) {
                    // Durations in seconds are rewritten as hours, minutes and seconds by
                    // formatDuration; the int cast drops any fraction.
                    txtViewInfo.setText(formatDuration((int) addSportItemVo.getDuration()));
                } else {
                    txtViewInfo.setText(CommonUtil.subZeroAndDot(String.valueOf(addSportItemVo.getDuration())) + addSportItemVo.getDurationUnit());
                }
            } else if (addSportItemVo.getTrainingVolume() > 0) {
                txtViewInfo.setText(addSportItemVo.getTrainingVolume() + addSportItemVo.getWeightPerTimeUnit());
            } else {
                // The fallback shows groups multiplied by times per group: 3 groups of 12 gives
                // 36.
                txtViewInfo.setText(addSportItemVo.getGroupCount() * addSportItemVo.getTimesPerGroup() + "组/次");
            }
            txtViewkcal.setText(addSportItemVo.getConsumedKcal() + "kcal");
        }

        /**
         * 分钟秒计算转化
         *
         * @param duration 传入秒数
         */
        private String formatDuration(int duration) {
            String ret = "";
            // Splits the total with integer division and leaves out zero parts. 3725 becomes 1
            // hour, then (3725-3600)/60 = 2 minutes, then 5 seconds, giving 1小时2分钟5秒. 120 gives
            // only 2分钟, and 0 or less gives an empty string.
            int hour = duration / 3600;
            if (hour > 0) {
                ret = ret + hour + "小时";
            }
            int minute = (duration - hour * 3600) / 60;
            if (minute > 0)
                ret = ret + minute + "分钟";
            int second = duration - hour * 3600 - minute * 60;
            if (second > 0)
                ret = ret + second + "秒";
            return ret;
        }
    }
}
