/*
 * Binds one fashion-analysis card from a JSON message: fill parses the fields, sets the shelf age,
 * push level, price range and trend icon, and loads up to nine comment entries into a three-column
 * grid. When the item is the last entry of XyActivity's item list and has not animated yet, fill
 * hides the card body and runs a one-time sequence instead: the counter panel slides in, a Timer
 * counts it up through the handler, the panel slides out, and the body comes back. The
 * OnFashionListener, if set, hears when scanning starts, when the count reaches 100 and when the
 * card reaches its final state. countIndex and isShowFashion are shared between fill and the timer
 * and animation callbacks.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.XyActivity;
import com.taobao.xlab.yzk17.adapter.HangjiaFashionAdapter;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FashionHolder extends BaseModuleHodler{

    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
    @BindView(R.id.ll_shelf)
    LinearLayout llShelf;
    @BindView(R.id.tv_shelf)
    TextView tvShelf;
    @BindView(R.id.iv_shelf)
    ImageView ivShelf;
    @BindView(R.id.ll_push_level)
    LinearLayout llPushLevel;
    @BindView(R.id.tv_push_level)
    TextView tvPushLevel;
    @BindView(R.id.iv_cloth_1)
    ImageView ivCloth1;
    @BindView(R.id.iv_cloth_2)
    ImageView ivCloth2;
    @BindView(R.id.iv_cloth_3)
    ImageView ivCloth3;
    @BindView(R.id.iv_trend)
    ImageView ivTrend;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.rl_foot)
    RelativeLayout rlFoot;
    @BindView(R.id.v_divider)
    View vDivider;

    /**
     * Recreated on every fill call, so refreshFashionData can only run after fill has set it.
     */
    private HangjiaFashionAdapter adapter;
    /**
     * Handles no messages of its own; it only serves to post timer ticks onto the looper of the
     * thread that constructs the holder, so startScan's view and listener updates run there rather
     * than on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Tick counter for startScan; it climbs from 0 to 130 during one scan and is reset to 0 at the
     * end so the next scan starts fresh.
     */
    int countIndex = 0;
    /**
     * Set by fill from whether fashionComments is the empty array, and read again by showContents
     * when the animation ends to decide whether head, tip and divider come back.
     */
    boolean isShowFashion = true;
    private OnFashionListener mFashionListener = null;

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }

    @Override
    public void fill(DefaultItem eventItem) {
        super.fill(eventItem);
        Context context = view.getContext();
        try {
            JSONObject jsonData = new JSONObject(eventItem.getMsg());
            // Defaults to "[]" when the key is missing, which the check below treats as no
            // comments.
            String fashionComments = jsonData.optString("fashionComments","[]");
            String fashionSuggestion = jsonData.optString("fashionSuggestion");
            int newDaysTongKuan = jsonData.optInt("newDaysTongKuan",0);
            int zhuangshanLevel = jsonData.optInt("zhuangshanLevel",0);
            String minZkPriceTime = jsonData.optString("minZkPriceTime");
            int minZkPrice = jsonData.optInt("minZkPrice",0);
            int maxZkPrice = jsonData.optInt("maxZkPrice",0);

            // Only the exact text "[]" counts as empty; any other array text turns the head
            // section on.
            if(fashionComments.equals("[]")){
                isShowFashion = false;
            }else{
                isShowFashion = true;
            }
            // The holder's context must be an XyActivity; any other context throws
            // ClassCastException here, which the JSONException handler does not catch.
            XyActivity xa = (XyActivity) context;
            // lastIndexOf equals size-1 only when this item is the final element of the list; with
            // the hasAnimate flag the scan plays once per item, and later binds of the same item
            // take the else branch.
            if(xa.itemList.lastIndexOf(eventItem) == xa.itemList.size()-1 && !eventItem.isHasAnimate()){
                // The flag is set before the animation starts, so a rebind while it is still
                // running does not start a second scan.
                eventItem.setHasAnimate(true);
                llCount.setVisibility(View.VISIBLE);
                // The body stays hidden until endScan calls showContents; onStartScan fires here
                // and again once the counter panel has finished appearing.
                hideContents();
                if(mFashionListener!=null){
                    mFashionListener.onStartScan();
                }
                showPercent();
            }else{
                // The plain path shows the final state at once and tells the listener the
                // animation is over.
                llCount.setVisibility(View.GONE);
                if(mFashionListener!=null){
                    mFashionListener.onStopAnimate();
                }
                if(isShowFashion){
                    llHead.setVisibility(View.VISIBLE);
                    rlTip.setVisibility(View.VISIBLE);
                    vDivider.setVisibility(View.VISIBLE);
                }else{
                    llHead.setVisibility(View.GONE);
                    rlTip.setVisibility(View.GONE);
                    vDivider.setVisibility(View.GONE);
                }
            }
            // A fresh adapter and a three-column vertical staggered grid on each bind;
            // refreshFashionData below fills it.
            adapter = new HangjiaFashionAdapter(context,3);
            rvPics.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
            rvPics.setAdapter(adapter);
            refreshFashionData(fashionComments);
            // Example: 400 days hides the day text, 30 shows it with 30 filled in; the shelf icon
            // is set in both cases.
            if (newDaysTongKuan > 365) {
                tvShelf.setVisibility(View.GONE);
            } else {
                tvShelf.setVisibility(View.VISIBLE);
                tvShelf.setText(String.format("上架%d天",newDaysTongKuan));
            }
            ivShelf.setImageResource(getShelfImage(newDaysTongKuan));
            // Level 3 shows both extra cloth icons, level 2 only ivCloth2, and any other value,
            // including the default 0, hides both; ivCloth1 is not touched here.
            if (zhuangshanLevel == 3) {
                tvPushLevel.setText("较高");
                ivCloth2.setVisibility(View.VISIBLE);
                ivCloth3.setVisibility(View.VISIBLE);
            } else if (zhuangshanLevel == 2) {
                tvPushLevel.setText("中等");
                ivCloth2.setVisibility(View.VISIBLE);
                ivCloth3.setVisibility(View.GONE);
            } else {
                tvPushLevel.setText("很低");
                ivCloth2.setVisibility(View.GONE);
                ivCloth3.setVisibility(View.GONE);
            }
            // The price line needs a non-empty time and two non-zero prices; otherwise it turns
            // INVISIBLE, keeping its space in the layout instead of collapsing.
            if(!StringUtils.isEmpty(minZkPriceTime)&&minZkPrice!=0&&maxZkPrice!=0){
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format("%s 最低%d - 最高￥%d",formatDate(minZkPriceTime),
                        minZkPrice,maxZkPrice));
            }else{
                tvPrice.setVisibility(View.INVISIBLE);
            }
            // Only two exact suggestion strings map to icons; anything else, including the empty
            // default, clears the trend image.
            if(fashionSuggestion.equals("继续养草")){
                ivTrend.setImageResource(R.drawable.expert_sirin_wait);
            }else if(fashionSuggestion.equals("可以拔草")){
                ivTrend.setImageResource(R.drawable.expert_sirin_canbuy);
            }else{
                ivTrend.setImageDrawable(null);
            }

        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, since the opt getters return
            // defaults and refreshFashionData catches its own errors; on malformed JSON nothing
            // below it runs and the views keep their previous state.
            e.printStackTrace();
        }

    }



    /**
     * Parses the array text and replaces the adapter's contents with the string form of at most
     * its first nine entries; a malformed string is caught and leaves the adapter unchanged.
     */
    public void refreshFashionData(String fashionComments) {
        JSONArray fahionArray = null;
        try {
            fahionArray = new JSONArray(fashionComments);
            List<String> resultList = new ArrayList<>();
            for (int i = 0; i < 9 && i < fahionArray.length(); i++) {
                resultList.add(fahionArray.get(i).toString());
            }
            adapter.replaceAll(resultList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades targetView in while sliding it from one view height above its place down into place.
     * The work is posted to the view so getHeight is read after layout; a height of 0 would give
     * no slide.
     */
    private void addAppearAnimation(final View targetView, final long startDelay, final long duration, final Animator.AnimatorListener animatorListener){
        targetView.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.playTogether(ObjectAnimator.ofFloat(targetView,"alpha",0,1), ObjectAnimator.ofFloat(targetView, "translationY", -targetView.getHeight(),0));
                mAnimatorSet.setDuration(duration).setInterpolator(new LinearInterpolator());
                mAnimatorSet.setTarget(targetView);
                mAnimatorSet.setStartDelay(startDelay);
                mAnimatorSet.start();
                if(animatorListener!=null){
                    mAnimatorSet.addListener(animatorListener);
                }
            }
        });
    }

    /**
     * Mirror of addAppearAnimation: fades out and slides down by the view's height over a fixed
     * 500 ms, also posted so the height is measured first.
     */
    private void adddispearAnimation(final View targetView, final long startDelay, final Animator.AnimatorListener animatorListener){
        targetView.post(new Runnable() {
            @Override
            public void run() {
                AnimatorSet mAnimatorSet = new AnimatorSet();
                mAnimatorSet.playTogether(ObjectAnimator.ofFloat(targetView,"alpha",1,0), ObjectAnimator.ofFloat(targetView, "translationY", 0,targetView.getHeight()));
                mAnimatorSet.setDuration(500).setInterpolator(new LinearInterpolator());
                mAnimatorSet.setTarget(targetView);
                mAnimatorSet.setStartDelay(startDelay);
                mAnimatorSet.start();
                if(animatorListener!=null){
                    mAnimatorSet.addListener(animatorListener);
                }
            }
        });
    }

    /**
     * Fades in while shrinking from 1.4 times to normal size on a bouncing curve over 1000 ms; it
     * reads no height, so it starts directly without posting.
     */
    private void addSealAnimation(View targetView, final long startDelay, final Animator.AnimatorListener animatorListener){
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(targetView,"alpha",0,1),
                ObjectAnimator.ofFloat(targetView,"scaleX", 1.4F,1),
                ObjectAnimator.ofFloat(targetView,"scaleY", 1.4F,1));
        mAnimatorSet.setDuration(1000).setInterpolator(new BounceInterpolator());
        mAnimatorSet.setTarget(targetView);
        mAnimatorSet.setStartDelay(startDelay);
        mAnimatorSet.start();
        if(animatorListener!=null){
            mAnimatorSet.addListener(animatorListener);
        }
    }

    /**
     * First step of the scan sequence: the counter panel appears over 500 ms, and the count starts
     * only after that animation ends.
     */
    private void showPercent(){
        addAppearAnimation(llCount, 0L, 500L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Pins the panel at full opacity once the fade-in has finished.
                llCount.setAlpha(1);
                if(mFashionListener!=null){
                    mFashionListener.onStartScan();
                }
                startScan();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void startScan(){
        // Counts up to 100 every 30 ms, holds until 130, then ends the scan
        final Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so each tick is posted to handler to
                // touch the views and listener on the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        countIndex++;
                        // The shown value is capped at 100, so ticks 101 to 130 keep the text at
                        // 100.
                        tvCount.setText(countIndex > 100?100+"":countIndex+"");
                        // Because countIndex starts from 0, onStopScan fires once per scan, at
                        // tick 100, before the hold period.
                        if(countIndex==100){
                            if(mFashionListener!=null){
                                mFashionListener.onStopScan();
                            }
                        }
                        if(countIndex==130){
                            // Cancelling stops further ticks; resetting countIndex before endScan
                            // lets a later scan count from 0 again.
                            timer.cancel();
                            countIndex = 0;
                            endScan();
                        }
                    }
                });
            }
        };

        // No delay and a 30 ms period: tick 100 lands about 3 s in, and tick 130, where the timer
        // cancels itself, about 3.9 s in.
        timer.schedule(task,0,30);
    }

    /**
     * Last step: once the panel has slid out it is removed from layout, the body is restored and
     * the listener is told the animation is over.
     */
    private void endScan(){
        adddispearAnimation(llCount, 0, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llCount.setAlpha(0);
                llCount.setVisibility(View.GONE);
                showContents();
                if(mFashionListener!=null){
                    mFashionListener.onStopAnimate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void hideContents(){
        rvPics.setVisibility(View.GONE);
        llHead.setVisibility(View.GONE);
        rlTip.setVisibility(View.GONE);
        rlFoot.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
    }

    /**
     * Mirrors the plain branch of fill: grid and footer always come back, head, tip and divider
     * only when isShowFashion is true.
     */
    private void showContents(){
        rvPics.setVisibility(View.VISIBLE);
        if(isShowFashion){
            llHead.setVisibility(View.VISIBLE);
            rlTip.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.VISIBLE);
        }
        rlFoot.setVisibility(View.VISIBLE);
    }

    /**
     * Subtracts newDaysTongKuan days from today (Calendar.add on DAY_OF_WEEK moves by whole days)
     * and picks the icon of the highest year threshold the resulting year reaches, keeping the
     * default icon for years below all thresholds. Example: 0 days tests the current year.
     */
    private int getShelfImage(int newDaysTongKuan) {
        int imageId = R.drawable.expert_icon_2014;
        Calendar calNow = Calendar.getInstance(Locale.CHINA);
        calNow.add(Calendar.DAY_OF_WEEK, -newDaysTongKuan);
        if (calNow.get(Calendar.YEAR) >= 2017) {
            imageId = R.drawable.expert_icon_2017;
        } else if (calNow.get(Calendar.YEAR) >= 2016) {
            imageId = R.drawable.expert_icon_2016;
        } else if (calNow.get(Calendar.YEAR) >= 2015) {
            imageId = R.drawable.expert_icon_2015;
        }
        return imageId;
    }

    /**
     * An eight-character value becomes dotted groups of four, two and two characters, e.g.
     * "12345678" gives "1234.56.78"; any other length is returned unchanged, and characters are
     * not checked to be digits.
     */
    private String formatDate(String minZkPriceTime) {
        String dateTime = "";
        if(minZkPriceTime.length()==8){
            String year = minZkPriceTime.substring(0,4);
            String month = minZkPriceTime.substring(4,6);
            String day = minZkPriceTime.substring(6);
            dateTime = year +"."+month+"."+day;
        }else{
            dateTime = minZkPriceTime;
        }
        return dateTime;
    }

    /**
     * Optional; every call site in this holder checks it for null.
     */
    public void setFashionListener(OnFashionListener fashionListener) {
        mFashionListener = fashionListener;
    }

    /**
     * onStartScan comes when scanning begins, onStopScan when the count reaches 100, and
     * onStopAnimate when the card shows its final state, either after the scan or at once on a
     * plain bind.
     */
    public interface OnFashionListener {
        void onStopAnimate();

        void onStartScan();

        void onStopScan();
    }
}
