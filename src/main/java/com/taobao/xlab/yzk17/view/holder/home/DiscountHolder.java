/*
 * Renders a home-feed card that lists price-drop items and handles the unsubscribe callbacks
 * coming from each item. fill turns the entity's "result" JSON array into maps and wraps each map
 * in a DiscountItem that reports back to this holder. It then hands the items to a DiscountAdapter
 * and sizes the card from the item count; an empty array hides the root and collapses it to zero
 * height instead. The card entity's open flag and card status are shared between fill, the
 * more/no-more click handlers and runCloseMoreViewAnimate. An unsubscribe slides the row out,
 * drops the item from listData, resizes the list and root, then starts an async cancel request.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.home.OnStartDragListener;
import com.taobao.xlab.yzk17.adapter.DiscountAdapter;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.model.card.DiscountItem;
import com.taobao.xlab.yzk17.model.mtop.RtpriceCancelRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.Map;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountHolder extends BaseHolder implements DiscountItem.ItemListener {

    private static final String TAG = "DiscountHolder";

    /**
     * Kept so runCloseMoreViewAnimate can clear the open flag on the card most recently passed to
     * fill.
     */
    private CardEntity mCardEntity;

    @BindView(R.id.list_wrap) LinearLayout listWrap;
    @BindView(R.id.item_list) ListView itemList;
    @BindView(R.id.more_handle_box) LinearLayout moreBox;
    @BindView(R.id.no_more_box) LinearLayout noMoreBox;
    @BindView(R.id.more_item_tip)TextView moreTip;
    @BindView(R.id.more_down_btn)ImageButton moreDownBtn;
    @BindView(R.id.more_up_btn)ImageButton moreUpBtn;
    @BindView(R.id.tv_num)TextView tvNum;
    @BindView(R.id.ll_expend) LinearLayout llExpend;

    /**
     * listData is the list the adapter displays; renderList(ArrayList) and onUnsubscribe change it
     * in place and then notify the adapter.
     */
    public DiscountAdapter adapter;
    public ArrayList<DiscountItem> listData = new ArrayList<>();
    /**
     * Maps parsed by the latest fill; cleared at the start of every fill.
     */
    private ArrayList<Map> itemDatas = new ArrayList<>();
    /**
     * Target heights that renderList(ArrayList) and runCloseMoreViewAnimate restore the item list
     * and list wrapper to.
     */
    public int oriListHeight;
    public int oriItemHeight;
    /**
     * Captured once in the constructor so fill can put llRoot back after an empty card replaced
     * its params with a zero-height set.
     */
    private ViewGroup.LayoutParams originalLayoutParams;

    /**
     * Called when a height animation started by setViewHeightWithAnimate ends.
     */
    public interface ListAnimateListener {
        void onFinished();
    }

    public DiscountHolder(View itemView, OnStartDragListener mDragStartListener) {

        super(itemView, mDragStartListener);
        // Snapshot taken before any fill can swap in zero-height params.
        originalLayoutParams= llRoot.getLayoutParams();
    }

    @Override
    public void fill(final CardEntity entity) {
        super.fill(entity);
        mCardEntity = entity;
        JSONObject datas = entity.getData();
        itemDatas.clear();
        listData.clear();
        // A missing "result" key is read as an empty array, which collapses the card below.
        String result = datas.optString("result", "[]");
        try {
            JSONArray resultArray = new JSONArray(result);
            // An empty result hides the card and gives it height 0 so it takes no space, returning
            // before listData or the adapter are rebuilt.
            if(resultArray.length() == 0) {
                llRoot.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                llRoot.setLayoutParams(layoutParams);
                return;
            } else{
                llRoot.setVisibility(View.VISIBLE);
                // Restores the construction-time params, undoing an earlier empty-card collapse
                // when this holder is reused.
                if(originalLayoutParams!= null){
                    llRoot.setLayoutParams(originalLayoutParams);
                }
            }
            for (int i = 0; i < resultArray.length(); i++) {
                // Each element is re-serialised and reparsed before conversion to a Map; a
                // JSONException ends the loop but keeps the maps added so far.
                itemDatas.add(CommonUtil.jsonToMap(new JSONObject(resultArray.get(i).toString())));
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        // Built outside the try, so a parse failure still shows whatever maps were parsed.
        for (int i = 0; i < itemDatas.size(); i++) {
            DiscountItem discountItem = new DiscountItem(itemDatas.get(i));
            discountItem.setOnUnsubscribeListener(this);
            listData.add(discountItem);
        }
        adapter = new DiscountAdapter(context, listData);
        itemList.setAdapter(adapter);
        // Sized from its children because move events are swallowed below, so the list has to show
        // every row without scrolling.
        CommonUtil.setListViewHeightBasedOnChildren(itemList);


        // Expanded height in dp: 48 for the header plus 96 per row and 1 per divider; 3 items give
        // 48 + 291 = 339 dp before conversion to pixels.
        rootHeight = CommonUtil.dip2px(context, 48 + listData.size() * (96 + 1));


        if(listData.size() > 1) {
            // The tip reads "view the other N items"; 3 items give 2.
            moreTip.setText(String.format("查看其它%d个宝贝", listData.size() - 1));
        }

        if(listData.size() > 0){
            tvNum.setText("有" + listData.size() + "个宝贝降价了");
        }

        // Collapsed state: shrink to the header height and swap the card menu button for the
        // expand controls.
        if(listData.size() == 0 || entity.getCardStatus() == CardEntity.CardStatus.Collect){
            ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
            layoutParams.height = headHeight;
            llRoot.setLayoutParams(layoutParams);
            cardMenuBtn.setVisibility(View.GONE);
            ibExpend.setVisibility(View.VISIBLE);
            llExpend.setVisibility(View.VISIBLE);
        }

        // Swallow move events so the list itself never scrolls
        itemList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                // Other actions fall through, so taps still reach the rows.
                return false;
            }
        });
        itemList.setVerticalScrollBarEnabled(false);
        // Both handlers re-render and mark the card Common; they differ only in the open flag they
        // set.
        moreBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entity.setOpen(true);
                renderList();
                entity.setCardStatus(CardEntity.CardStatus.Common);
            }
        });
        noMoreBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entity.setOpen(false);
                renderList();
                entity.setCardStatus(CardEntity.CardStatus.Common);
            }
        });
        // A card whose open flag is still false is marked open and Collect, then collapsed; this
        // repeats the collapse above because the earlier status check ran before this change.
        if(listData.size() > 0 && entity.isOpen() == false){
            entity.setOpen(true);
            entity.setCardStatus(CardEntity.CardStatus.Collect);
            cardMenuBtn.setVisibility(View.GONE);
            ibExpend.setVisibility(View.VISIBLE);
            llExpend.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
            layoutParams.height = headHeight;
            llRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Lets the root wrap its content and sets the wrapper to 96 dp per row. If the wrapper is
     * already laid out, it animates from that height to 96 dp per row plus 2 over 300 ms.
     * rootHeight becomes the rows plus 96 dp.
     */
    public void renderList() {
        setRootHeightDefault();
        setListWrapHeight(CommonUtil.dip2px(context, listData.size() * 96));
        if(listWrap.getHeight() > 0) {
            AnimateUtil.addHeightAnimate(listWrap, listWrap.getHeight(), CommonUtil.dip2px(context, listData.size() * 96 + 2), 300, null);
        }
        rootHeight = CommonUtil.dip2px(context, listData.size() * 96) + CommonUtil.dip2px(context, 96);
    }

    private void setListWrapHeight(int h) {
        final ViewGroup.LayoutParams layoutParams = listWrap.getLayoutParams();
        layoutParams.height = h;
        listWrap.setLayoutParams(layoutParams);
    }

    /**
     * Changes the existing params object in place and requests layout instead of calling
     * setLayoutParams.
     */
    private void setRootHeightDefault() {
        final ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llRoot.requestLayout();
    }


    /**
     * Clears the rows and notifies first so the list empties, restores the item list to
     * oriItemHeight, animates the wrapper back to oriListHeight, then refills listData from the
     * new maps.
     */
    public void renderList(ArrayList<Map> listDatas) {
        listData.clear();
        adapter.notifyDataSetChanged();
        if(oriItemHeight !=  itemList.getHeight()) {
            final ViewGroup.LayoutParams layoutParams = itemList.getLayoutParams();
            layoutParams.height = oriItemHeight;
            itemList.setLayoutParams(layoutParams);
        }
        setListWrapHeightWithAnimate(oriListHeight, null);
        for (int i = 0; i < listDatas.size(); i++) {
            DiscountItem discountItem = new DiscountItem(listDatas.get(i));
            discountItem.setOnUnsubscribeListener(this);
            listData.add(discountItem);
        }
        int num = listData.size();
        noMoreBox.setVisibility(View.GONE);
        // The more box is shown only for two or more rows; otherwise its visibility is left as it
        // was.
        if(num > 1) {
            moreTip.setText(String.format("查看其它%d个宝贝", num - 1));
            moreBox.setVisibility(View.VISIBLE);
        }
    }

    public void setListWrapHeightWithAnimate(int to, final ListAnimateListener listener) {
        int from = listWrap.getHeight();
        int delta = to - from;
        // 50 ms per 84 dp of travel, so shrinking by 168 dp takes 100 ms. A move shorter than
        // 84/50 dp rounds down to 0: nothing runs, the height stays as it is and the listener is
        // not called.
        int duration = Math.abs(delta) * 50 / CommonUtil.dip2px(context, 84);
        if(duration != 0) {
            setViewHeightWithAnimate(listWrap, duration, to, listener);
        }
    }

    /**
     * Interpolates from the view's current laid-out height to the target, reusing one LayoutParams
     * object on every frame.
     */
    public void setViewHeightWithAnimate(final View view, int duration, final int to, final ListAnimateListener listener) {
        final int from = view.getHeight();
        final int delta = to - from;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                // From 300 to 100 px at value 0.5 gives 300 + round(-100) = 200.
                layoutParams.height = from + Math.round(delta * value);
                view.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(listener != null) {
                    listener.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Marks the card closed and animates the wrapper back to oriListHeight. The handles are
     * swapped at once rather than after the animation.
     */
    public void runCloseMoreViewAnimate(ListAnimateListener listener) {
        mCardEntity.setOpen(false);
        setListWrapHeightWithAnimate(oriListHeight, listener);
        moreBox.setVisibility(View.VISIBLE);
        noMoreBox.setVisibility(View.GONE);
    }

    @Override
    public boolean isAllowSubscribe(DiscountItem discountItem) {
        return true;
    }


    /**
     * Slides the row left by its own width over 500 ms. Only when that ends is the item removed,
     * the offset reset, the list and card resized and the cancel request sent.
     */
    @Override
    public void onUnsubscribe(final DiscountItem discountItem, final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -view.getWidth());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                listData.remove(discountItem);
                adapter.notifyDataSetChanged();
                // The row view can be reused by the ListView for another item, so its offset must
                // go back to 0.
                view.setTranslationX(0);
                int num = listData.size();
                if(num <= 1) {
                    noMoreBox.setVisibility(View.GONE);
                }
                moreTip.setText(String.format("查看更多(%d)", num - 1));

                // Posted so the rows produced by notifyDataSetChanged are laid out before the
                // first child's height is read.
                itemList.post(new Runnable() {
                    @Override
                    public void run() {
                        if(itemList.getChildAt(0) != null) {
                            ViewGroup.LayoutParams layoutParams = itemList.getLayoutParams();
                            // First row's height times the row count, which treats all rows as
                            // equal height.
                            int totalHeight = itemList.getChildAt(0).getHeight()*listData.size();
                            layoutParams.height = totalHeight;
                            itemList.setLayoutParams(layoutParams);
                        }
                        tvNum.setText("有" + listData.size() + "个宝贝降价了");
                        CommonUtil.setListViewHeightBasedOnChildren(itemList);
                        // Same formula as fill: 2 items give 48 + 194 = 242 dp.
                        rootHeight = CommonUtil.dip2px(context, 48+listData.size()*(96+1));
                        final ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
                        layoutParams.height = rootHeight;
                        llRoot.requestLayout();
                    }
                });

                // Parsed with Long.parseLong, so a non-numeric id throws before any request is
                // built.
                removeItem(discountItem.getAuctionId());
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }

    @Override
    public void onTapItemPic(DiscountItem discountItem) {
        CommonUtil.toTaobaoDetail(context, discountItem.getAuctionId());
    }

    private void removeItem(String remindId) {
        RtpriceCancelRequest request = new RtpriceCancelRequest();
        request.setItemId(Long.parseLong(remindId));
        // The async request is started here, and its outcome is not read in this method.
        MtopBuilder mb = Mtop.instance(context).build(request, null);
        mb.asyncRequest();
    }

    /**
     * Adds a 300 ms fade-in of the expand area to the base collapse.
     */
    @Override
    public void collect() {
        super.collect();
        llExpend.setVisibility(View.VISIBLE);
        AnimateUtil.addAlphaAnimation(llExpend, 0, 1f, 300, null);
    }

    @Override
    public void expend() {
        super.expend();
        // The area is hidden only when the fade ends, so it stays visible while fading.
        AnimateUtil.addAlphaAnimation(llExpend, 1f, 0, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llExpend.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
