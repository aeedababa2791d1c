/*
 * Binds one exercise record (AddSportItemVo) into a list row and routes the row's picture and
 * share taps to a MysportItemListener. fill shows the logged-in user's avatar and name, the
 * record's summary figure and up to four detail lines. It then starts an image load whose result
 * is kept in the bitmap field. shareClick and picClick read that field and the record saved by
 * fill, so they do nothing until fill has run once. formatDuration turns a count of seconds into
 * the text on the first detail line.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.mysport.AddSportItemVo;
import com.taobao.xlab.yzk17.mvp.view.channel.widget.JZVideoPlayerCustom;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class MysportDetailItemHolder extends BaseHolder {
    @BindView(R.id.imgViewAvatar)
    RoundedImageView imgViewAvatar;
    @BindView(R.id.txtViewName)
    TextView txtViewName;
    @BindView(R.id.txtViewTime)
    TextView txtViewTime;
    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;
    @BindView(R.id.txtViewType)
    TextView txtViewType;
    @BindView(R.id.rlPic)
    RelativeLayout rlPic;
    @BindView(R.id.imgViewPic)
    RoundedImageView imgViewPic;
    @BindView(R.id.txtViewComment)
    TextView txtViewComment;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.txtViewItem1)
    TextView txtViewItem1;
    @BindView(R.id.llItem2)
    LinearLayout llItem2;
    @BindView(R.id.txtViewItem2)
    TextView txtViewItem2;
    @BindView(R.id.llItem3)
    LinearLayout llItem3;
    @BindView(R.id.txtViewItem3)
    TextView txtViewItem3;
    @BindView(R.id.llItem4)
    LinearLayout llItem4;
    @BindView(R.id.txtViewItem4)
    TextView txtViewItem4;
    @BindView(R.id.imgViewPlay)
    ImageView imgViewPlay;

    /**
     * Last record passed to fill; null until then, which is what both click handlers check.
     */
    private AddSportItemVo mAddSportItemVo;

    private MysportItemListener mysportItemListener;

    /**
     * Image of the current record as delivered to picTarget; reset to null on each fill, so it
     * stays null until the new load completes.
     */
    private Bitmap bitmap = null;

    /**
     * Load target of the latest fill, kept so the next fill can cancel it.
     */
    private SimpleTarget<Bitmap> picTarget = null;

    public MysportItemListener getMysportItemListener() {
        return mysportItemListener;
    }

    public void setMysportItemListener(MysportItemListener mysportItemListener) {
        this.mysportItemListener = mysportItemListener;
    }

    public void fill(AddSportItemVo addSportItemVo) {
        this.mAddSportItemVo = addSportItemVo;
        Glide.with(mView.getContext()).load(UserLogin.yzkUser.getAvatar()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewAvatar);
        txtViewName.setText(UserLogin.yzkUser.getUserName());
        txtViewTime.setText(CommonUtil.analyzeTime(addSportItemVo.getGmtCreate()));
        // Shows the first positive value of calories and training volume, else sets times
        // repetitions; e.g. kcal 0, volume 0, 3 groups of 10 shows 30 with the count suffix.
        txtViewKcal.setText(addSportItemVo.getConsumedKcal() > 0 ? addSportItemVo.getConsumedKcal() + "kcal" : (addSportItemVo.getTrainingVolume() > 0 ? addSportItemVo.getTrainingVolume() + "kg" : addSportItemVo.getGroupCount() * addSportItemVo.getTimesPerGroup() + "次"));
        txtViewType.setText(addSportItemVo.getSubtype());
        // A positive duration marks a timed record with optional distance and speed lines;
        // otherwise the record is shown as sets and repetitions with an optional load line.
        if (addSportItemVo.getDuration() > 0) {
            // Duration is truncated to int; when its unit equals the seconds suffix that
            // formatDuration also uses, it is spelled out by formatDuration, otherwise printed as
            // a whole number plus the unit.
            txtViewItem1.setText("秒".equals(addSportItemVo.getDurationUnit()) ? formatDuration((int) addSportItemVo.getDuration()) : ((int) addSportItemVo.getDuration()) + addSportItemVo.getDurationUnit());
            if (addSportItemVo.getDistance() > 0) {
                llItem2.setVisibility(View.VISIBLE);
                txtViewItem2.setText("距离" + CommonUtil.subZeroAndDot(String.valueOf(addSportItemVo.getDistance())) + addSportItemVo.getDistanceUnit());
            } else {
                llItem2.setVisibility(View.GONE);
            }
            if (addSportItemVo.getAvgSpeed() > 0) {
                llItem3.setVisibility(View.VISIBLE);
                txtViewItem3.setText("平均配速" + addSportItemVo.getAvgSpeed() + "km/h");
            } else {
                llItem3.setVisibility(View.GONE);
            }
        } else {
            txtViewItem1.setText(addSportItemVo.getGroupCount() + "组 * " + addSportItemVo.getTimesPerGroup() + "次");
            if (addSportItemVo.getWeightPerTime() > 0) {
                llItem2.setVisibility(View.VISIBLE);
                txtViewItem2.setText("负重" + addSportItemVo.getWeightPerTime() + addSportItemVo.getWeightPerTimeUnit());
            } else {
                llItem2.setVisibility(View.GONE);
            }
            // Hidden explicitly because a reused row may still show the speed line from a timed
            // record.
            llItem3.setVisibility(View.GONE);
        }
        llItem4.setVisibility(addSportItemVo.getIntensity() > 0 ? View.VISIBLE : View.GONE);
        // Text is set even when the row is hidden; it is only seen when intensity is positive.
        txtViewItem4.setText("强度" + addSportItemVo.getIntensity());

        rlPic.setVisibility(TextUtils.isEmpty(addSportItemVo.getImageUrl()) ? View.GONE : View.VISIBLE);
        // Cancel the previous record's load so a reused row cannot receive a late image for it;
        // bitmap is cleared for the same reason.
        if (picTarget != null) {
            Glide.clear(picTarget);
        }
        bitmap = null;
        picTarget = new SimpleTarget<Bitmap>() {
                    // The load for an earlier record is cleared before a new one starts, so only
                    // the current record sets the image and the shared bitmap.
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Keep the loaded bitmap for sharing
                        bitmap = resource;
                        imgViewPic.setImageBitmap(resource);
                    }
                };
        Glide.with(mView.getContext())
                .load("http://images.example/media/" + addSportItemVo.getImageUrl())
                .asBitmap()
                .into(picTarget);
        txtViewComment.setVisibility(TextUtils.isEmpty(addSportItemVo.getComment()) ? View.GONE : View.VISIBLE);
        txtViewComment.setText(addSportItemVo.getComment());
        imgViewPlay.setVisibility(!TextUtils.isEmpty(addSportItemVo.getVideoUrl()) ? View.VISIBLE : View.GONE);
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }

    /**
     * Passes the cached bitmap, which is null if the current image has not finished loading.
     */
    @OnClick(R.id.imgBtnShare)
    void shareClick() {
        if (mAddSportItemVo != null) {
            mysportItemListener.onShare(bitmap);
        }
    }

    /**
     * Without a video url the listener is asked to zoom the full image URL; with one, the video
     * plays fullscreen instead.
     */
    @OnClick(R.id.imgViewPic)
    void picClick() {
        if (mAddSportItemVo != null) {
            if (TextUtils.isEmpty(mAddSportItemVo.getVideoUrl())) {
                mysportItemListener.onZoom("http://images.example/media/" + mAddSportItemVo.getImageUrl());
            } else {
                JZVideoPlayerCustom.startFullscreen(mView.getContext(), JZVideoPlayerStandard.class, mAddSportItemVo.getVideoUrl(), "");
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, leaving out zero parts; 3725 gives 1 hour, 2
     * minutes, 5 seconds, 60 gives only minutes, and 0 or negative input gives an empty string.
     */
    private String formatDuration(int duration) {
        String ret = "";
        int hour = duration / 3600;
        if (hour > 0)
            ret += hour + "小时";
        int minute = (duration - hour * 3600) / 60;
        if (minute > 0)
            ret += minute + "分钟";
        int second = duration - hour * 3600 - minute * 60;
        if (second > 0)
            ret += second + "秒";
        return ret;
    }

    /**
     * Callback supplied by the hosting screen; its methods are called only after fill has stored a
     * record.
     */
    public interface MysportItemListener {
        void onZoom(String url);

        void onShare(Bitmap bitmap);
    }
}
