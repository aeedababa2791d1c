/*
 * Renders the comment module of an item card. fill parses the item's JSON message and fills one
 * card per entry of its other_item_comments array into a CommentItemBox. It also shows up to six
 * distinct commenter avatars as rounded images in a row. The two collect areas are wired so that a
 * tap posts a "hangjiaCollect" event carrying the current item over EventBus. init must run before
 * fill, because fill uses the views bound there, and currentItem is the state that fill and the
 * click handlers share.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.hangjia.CommentItemBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommentHolder extends BaseModuleHodler {

    private static final String TAG = "CommentHolder";

    @BindView(R.id.ll_comment) LinearLayout llComment;
    @BindView(R.id.ll_avatar) LinearLayout llAvatar;
    @BindView(R.id.cib_comment) CommentItemBox cibComment;
    @BindView(R.id.rl_bottom_collect) RelativeLayout rlBottomCollect;
    @BindView(R.id.rl_top_collect) RelativeLayout rlTopCollect;

    /**
     * Set by each fill and read when a collect tap fires, so a tap reports the item from the
     * latest fill.
     */
    DefaultItem currentItem;

    private int tmpIndex = 7;

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {

        try {
            currentItem = defaultItem;

            // A parse failure here or in any later step is caught at the end of the method, which
            // leaves the module filled only as far as it got.
            JSONObject msgObj = new JSONObject(defaultItem.getMsg());
            // A missing key falls back to "[]", so fill then shows no cards and no avatars.
            JSONArray comments = new JSONArray(msgObj.optString("other_item_comments", "[]"));

            // The HashSet drops repeated URLs, so a commenter with several comments appears once,
            // and its iteration order need not match the array order.
            Set<String> avatars = new HashSet<>();

            // Cards left from an earlier fill are hidden before the new range is filled.
            cibComment.hideAllCards();

            // Walks from the last entry to the first, but because the URLs land in a set the
            // direction does not change what is shown.
            for (int i = comments.length() - 1; i >= 0; i--) {
                // Each element is turned into a string and parsed again, so an entry stored either
                // as JSON text or as an object yields a JSONObject.
                JSONObject jsonObject = new JSONObject("" + comments.get(i));
                String avatarUrl = jsonObject.optString("avatar");
                avatars.add(avatarUrl);
            }

            // Fills every card from index 0 up to, but not including, the array length, and hides
            // the divider of the last card.
            dealComment(comments, 0, comments.length(), true);

            // throttleFirst passes the first tap and drops further taps for the next 500 ms, so a
            // double tap posts a single collect event.
            RxView.clicks(rlTopCollect)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            collectItem();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            // Uses the same 500 ms throttle as the top area, and both areas trigger the same
            // collect.
            RxView.clicks(rlBottomCollect)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            collectItem();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            // Old avatar views are removed first, so a repeated fill does not stack them.
            llAvatar.removeAllViews();
            int cnt = 0;
            for (String avatar : avatars) {
                ImageView iv = addPic(YzkApplication.context);
                llAvatar.addView(iv);
                Glide.with(YzkApplication.context)
                        .load(avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv);

                cnt ++;
                // Caps the row at six: with eight distinct URLs, the loop stops right after the
                // sixth image is added.
                if (cnt == 6) {
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void collectItem(){
        // Sends the "hangjiaCollect" tag together with currentItem, and acting on it is left to
        // whichever EventBus subscriber receives it.
        EventBus.getDefault().post(new QinwenActivity.QinwenEvent("hangjiaCollect", currentItem));
    }

    /**
     *
     * @param comments
     * @param from  从 from 个 开始，添加到 to 个的评论
     * @param to
     * @param isHide    是否去掉末尾
     * @throws Exception
     */
    private void dealComment(JSONArray comments, int from, int to, boolean isHide) throws Exception{
        // For each index i in [from, to), fills the card holder at i from that entry; with 3
        // comments and the range 0..3, cards 0, 1 and 2 are filled.
        for (int i = from; i < to; i++) {
            JSONObject jsonObject = new JSONObject("" + comments.get(i));
            CommentItemHolder holder = cibComment.getCardHolder(i);
            holder.fill(jsonObject);
            if (isHide) {
                // Compares against the whole array length rather than to, so only the overall last
                // comment loses its divider; with 3 comments, that is index 2.
                if (i == comments.length() - 1) {
                    holder.setDividerVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds one avatar 40dp square with a 20dp corner radius, which makes it a circle, plus a
     * 12dp right margin that spaces out the row.
     */
    private ImageView addPic(Context context) {
        RoundedImageView iv = new RoundedImageView(context);
        iv.setCornerRadius(CommonUtil.dip2px(context, 20));
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                CommonUtil.dip2px(context, 40),
                CommonUtil.dip2px(context, 40));
        iv.setLayoutParams(lp);
        // The margin still applies after setLayoutParams because it changes the same params object
        // that the view holds.
        lp.setMargins(0, 0, CommonUtil.dip2px(context, 12), 0);
        return iv;
    }
}
