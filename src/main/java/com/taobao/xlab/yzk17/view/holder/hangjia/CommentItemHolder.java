/*
 * Fills one comment card from a JSON object: the commenter's avatar, the quoted comment text, the
 * item picture, a seller-type icon, the title, and a price with a currency sign. It also makes the
 * item area open the item's detail page on tap. The constructor binds the views, after which fill
 * can be called again and again with new data; the parent sets divider visibility separately.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CommentItemHolder extends BaseHolder{

    private static final String TAG = "CommentItemHolder";

    @BindView(R.id.iv_pic) ImageView ivPic;
    @BindView(R.id.iv_from) ImageView ivFrom;
    @BindView(R.id.rl_auction) RelativeLayout rlAuction;
    @BindView(R.id.v_divider) View vDivider;
    @BindView(R.id.iv_avatar) RoundedImageView ivAvatar;
    @BindView(R.id.tv_comment) TextView tvComment;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_price) TextView tvPrice;


    public CommentItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static CommentItemHolder newInstance(View view) {
        return new CommentItemHolder(view);
    }

    public void fill(JSONObject jsonObject) {

        final Context mContext = view.getContext();

        // optString yields an empty string for an absent key, so a partial object still fills
        // every view without throwing; auction_id is final so the click observer can capture it.
        final String auction_id = jsonObject.optString("auction_id");
        String avatar = jsonObject.optString("avatar");
        String comment = jsonObject.optString("comment");
        String picurl = jsonObject.optString("picurl");
        String title = jsonObject.optString("title");
        String price = jsonObject.optString("price");
        String seller_type = jsonObject.optString("seller_type");

        // Images load through the application context rather than the view's, so the request is
        // not scoped to the card's Activity lifecycle.
        Glide.with(YzkApplication.context)
                .load(avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAvatar);

        tvComment.setText("“" + comment + "”");

        // picurl passes through CommonUtil.getPicUrl before loading instead of being used as it
        // is.
        Glide.with(YzkApplication.context)
                .load(CommonUtil.getPicUrl(picurl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPic);

        // The first tap in each 500 ms window opens the detail page for this card's auction_id,
        // and later taps in that window are dropped; mContext is the card's own view context, so
        // the detail screen starts from it.
        RxView.clicks(rlAuction)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        CommonUtil.toTaobaoDetail(mContext, auction_id);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // If seller_type has no entry in the map, the icon is cleared.
        ivFrom.setImageResource(AppConstants.fromIcon(seller_type));

        tvTitle.setText(title);

        tvPrice.setText(YzkApplication.context.getResources().getString(R.string.rmb_sign)
                + " " + CommonUtil.subZeroAndDot(price));
    }

    /**
     * CommentHolder calls this with View.GONE for the last card, and fill itself does not change
     * the divider.
     */
    public void setDividerVisibility(int visibility){
        vDivider.setVisibility(visibility);
    }
}
