/*
 * Shows one channel post as a card and handles its buttons. fill stores the PostVo and draws the
 * avatar, nick, text, like count and heart. likeClick changes that same PostVo in place, redraws,
 * and then sends the like or unlike to the server. Tapping the avatar, nick or text plays a bounce
 * on the avatar and opens the author's home page once the bounce ends. Expand and collapse taps
 * are forwarded to the ChannelPostListener set by the owning holder, and destroy disposes the like
 * request's subscription. Methods that read postVo assume fill has run.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.channel.PostVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChannelPostHolder extends BaseHolder {

    @BindView(R.id.imgViewAvatar) RoundedImageView imgViewAvatar;
    @BindView(R.id.txtViewNick) TextView txtViewNick;
    @BindView(R.id.txtViewContent) TextView txtViewContent;
    @BindView(R.id.txtViewLikeNum) TextView txtViewLikeNum;
    @BindView(R.id.imgBtnExtend) ImageButton imgBtnExtend;
    @BindView(R.id.imgBtnCollect) ImageButton imgBtnCollect;
    @BindView(R.id.imgBtnLike) ImageButton imgBtnLike;
    
    /**
     * Set by fill and changed in place by likeClick, so the owner's post list sees the new like
     * state.
     */
    private PostVo postVo;
    /**
     * May be null. In that case an expand tap only hides its own button and a collapse tap does
     * nothing.
     */
    private ChannelPostListener channelPostListener;
    /**
     * Holds the most recent like request; destroy disposes it.
     */
    private Disposable likeDisposable;
    
    public void setChannelPostListener(ChannelPostListener channelPostListener) {
        this.channelPostListener = channelPostListener;
    }
    
    public void fill(PostVo postVo) {
        this.postVo = postVo;
        Glide.with(mView.getContext()).load(postVo.getUserAvatar()).into(imgViewAvatar);
        txtViewNick.setText(postVo.getUserNick());
        txtViewContent.setText(postVo.getBodyText());
        txtViewLikeNum.setText(String.valueOf(postVo.getLikeCount()));
        // A count of zero hides the number, leaving only the heart.
        txtViewLikeNum.setVisibility(postVo.getLikeCount() == 0 ? View.GONE : View.VISIBLE);
        imgBtnLike.setImageResource(postVo.isUserLike() ? R.drawable.icon_heart_highlighted : R.drawable.icon_heart);
    }
    
    public void setExtendVisibility(int visibilty) {
        imgBtnExtend.setVisibility(visibilty);
    }
    
    public void setCollectVisibility(int visibility) {
        imgBtnCollect.setVisibility(visibility);
    }

    @OnClick(R.id.imgBtnExtend)
    void extendClick() {
        // The button hides itself before notifying the listener; after a collapse, the owning
        // holder shows it again.
        imgBtnExtend.setVisibility(View.GONE);
        if(channelPostListener != null) {
            channelPostListener.onExtend();
        }
    }
    
    @OnClick(R.id.imgBtnCollect)
    void collectClick() {
        if(channelPostListener != null) {
            channelPostListener.onCollect();
        }
    }
    
    @OnClick(R.id.llLike)
    void likeClick() {
        // The toggle and count change are applied locally before the request is sent. An unliked
        // post with 4 likes becomes liked with 5, and a second tap returns it to unliked with 4.
        postVo.setUserLike(!postVo.isUserLike());
        postVo.setLikeCount(postVo.getLikeCount() + (postVo.isUserLike() ? 1 : -1));
        txtViewLikeNum.setText(String.valueOf(postVo.getLikeCount()));
        txtViewLikeNum.setVisibility(postVo.getLikeCount() == 0 ? View.GONE : View.VISIBLE);
        imgBtnLike.setImageResource(postVo.isUserLike() ? R.drawable.icon_heart_highlighted : R.drawable.icon_heart);

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("newsId", String.valueOf(postVo.getId()));
        // actionType comes from the state after the toggle: 1 when the post is now liked, 2 when
        // it is now unliked.
        paramMap.put("actionType", String.valueOf(postVo.isUserLike() ? 1 : 2));
        // The request is built from the two entries of MTOP_CHANNEL_QINWEN_LIKE, runs on the io
        // scheduler and is observed on the main thread. The card shows the local toggle whatever
        // the reply.
        likeDisposable = RxUtil
                .createMtopObservable(mView.getContext(),
                        Constants.Mtop.MTOP_CHANNEL_QINWEN_LIKE[0],
                        Constants.Mtop.MTOP_CHANNEL_QINWEN_LIKE[1],
                        paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Three views share this handler, so tapping the author or the text behaves like tapping the
     * avatar.
     */
    @OnClick({R.id.imgViewAvatar, R.id.txtViewNick, R.id.txtViewContent})
    void avatarClick() {
        // Each axis goes 1.0 to 1.2 and back to 1.0. Both animators are passed together with a 300
        // ms duration and no delay, so the avatar pulses evenly.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(imgViewAvatar, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(imgViewAvatar, "scaleY", 1.0f, 1.2f, 1.0f);
        AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Navigation starts only after the bounce ends, so the animation is visible first.
                // The view context must be an Activity for the cast.
                IRouter.init((Activity)mView.getContext(), HomePageActivity.class)
                        .put("intent_user_id", postVo.getUserId())
                        .navigate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        }, oa1, oa2);

    }

    @Override
    public void destroy() {
        super.destroy();
        // Null if the post was never liked through this holder.
        if(likeDisposable != null) {
            likeDisposable.dispose();
        }
    }

    /**
     * Notified when the expand or collapse button of a post card is clicked.
     */
    public interface ChannelPostListener {
        /**
         * Called from the expand button's click after that button has hidden itself.
         */
        void onExtend();
        /**
         * Called from the collapse button's click, which changes nothing on the card itself.
         */
        void onCollect();
    }
    
}
