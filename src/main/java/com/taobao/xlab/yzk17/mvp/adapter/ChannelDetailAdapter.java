/*
 * Shows a list of posts as RecyclerView rows built on BaseRecyclerAdapter. Each PostVo's type
 * selects the row layout, and only type 0 has a layout and a holder. CommonPostHolder fills a row
 * with the avatar, name, time and text, and a picture sized to fit the screen width and a fixed
 * maximum height. It also shows a play icon for video or gif posts and the like count. Taps either
 * open the likers list, toggle the like locally and then send an MTOP like request, open a gif
 * viewer, an image zoom or a fullscreen video, or pulse the avatar before opening the author's
 * home page.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.channel.PostVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.channel.GifViewerActivity;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePageActivity;
import com.taobao.xlab.yzk17.mvp.view.channel.LikeAvatarActvity;
import com.taobao.xlab.yzk17.mvp.view.channel.widget.JZVideoPlayerCustom;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.viewbigimage.PainichiViewImageActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 话题详情adapter
 */
public class ChannelDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so the item count is 0 before setData; setData replaces it with the caller's
     * list and does not copy it.
     */
    private List<PostVo> mPostList;

    public ChannelDetailAdapter(){
        mPostList = new ArrayList<>();
    }

    /**
     * Builds a holder with isItem false, so its constructor skips view binding and every bound
     * field stays null; fill must not run on such a holder.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new CommonPostHolder(view,false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        RecyclerView.ViewHolder holder = null;

        // The view type comes from getAdapterItemViewType, which returns the post's type, and only
        // type 0 is inflated.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_post_type0, parent, false);
            holder = new CommonPostHolder(itemView,isItem);
        }

        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // position indexes mPostList directly, and holders are filled only for type-0 posts,
        // matching onCreateViewHolder.
        PostVo vo = mPostList.get(position);

        if (vo.getType() == 0) {
            CommonPostHolder channelItemHolder = (CommonPostHolder) holder;
            channelItemHolder.fill(vo);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mPostList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return mPostList.get(position).getType();
    }

    /**
     * Later edits to the passed list show up only when rows are rebound; notifyDataSetChanged
     * rebinds them all now.
     */
    public void setData(@NonNull List<PostVo> channelDetailList) {
        mPostList = channelDetailList;
        notifyDataSetChanged();
    }

    class CommonPostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgViewAvatar)
        RoundedImageView imgViewAvatar;

        @BindView(R.id.txtViewName)
        TextView txtViewName;

        @BindView(R.id.txtViewTime)
        TextView txtViewTime;

        @BindView(R.id.txtViewKind)
        TextView txtViewKind;

        @BindView(R.id.txtViewComment)
        TextView txtViewComment;

        @BindView(R.id.imgViewPic)
        ImageView imgViewPic;

        @BindView(R.id.txtViewLikeNum)
        TextView txtViewLikeNum;

        @BindView(R.id.imgBtnLikeNum)
        ImageButton imgBtnLikeNum;

        @BindView(R.id.imgBtnLike)
        ImageButton imgBtnLike;

        @BindView(R.id.imgViewPlay)
        ImageView imgViewPlay;

        /**
         * Layout params of imgViewPic, captured once per holder; the image callback changes them
         * in place and then requests a layout.
         */
        ViewGroup.LayoutParams picLp;

        private PostVo mPostVo;

        /**
         * The last Glide bitmap target that fill started. It is cleared before the next load so a
         * recycled holder does not receive the previous post's bitmap.
         */
        private SimpleTarget<Bitmap> picTarget;

        /**
         * screenWidth and maxHeight are computed once per holder and bound the picture box;
         * maxHeight is 376 dp converted to pixels.
         */
        private int screenWidth;
        private int maxHeight;

        public CommonPostHolder(View itemView,boolean isItem) {
            super(itemView);
            // Only item holders bind views and read the sizes, so the other holders keep null
            // fields.
            if(isItem) {
                ButterKnife.bind(this, itemView);

                screenWidth = CommonUtil.getScreenWidth(itemView.getContext());
                maxHeight = CommonUtil.dip2px(itemView.getContext(), 376);

                picLp = imgViewPic.getLayoutParams();
            }
        }

        public void fill(PostVo postVo) {
            mPostVo = postVo;

            Glide.with(itemView.getContext()).load(postVo.getUserAvatar()).into(imgViewAvatar);

            txtViewName.setText(postVo.getUserNick());
            txtViewTime.setText(postVo.getPublishTimeStr());
            txtViewComment.setText(postVo.getBodyText());
            // TextUtils.isEmpty treats null and "" alike, so a post without body text hides the
            // comment view instead of leaving an empty gap.
            txtViewComment.setVisibility(TextUtils.isEmpty(postVo.getBodyText()) ? View.GONE : View.VISIBLE);

            // Cancels any load still pending from this holder's previous post before a new one
            // starts.
            if (picTarget != null) {
                Glide.clear(picTarget);
            }
            picTarget = Glide.with(itemView.getContext()).load(CommonUtil.getOssPicUrl(postVo.getImageUrl())).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int picWidth, picHeight;
                    int rawWidth = resource.getWidth();
                    int rawHeight = resource.getHeight();

                    // Compares aspect ratios by cross-multiplying in integers. For example, with
                    // screenWidth 1080 and maxHeight 1128, a 1000x500 image gives 1128000 >
                    // 540000, so it is width-bound: 1080 wide, 500*1080/1000 = 540 high. A
                    // 600x1200 image gives 676800 < 1296000, so it is height-bound: 1128 high,
                    // 600*1128/1200 = 564 wide.
                    if (maxHeight * rawWidth > screenWidth * rawHeight) {
                        picWidth = screenWidth;
                        picHeight = rawHeight * screenWidth / rawWidth;
                    } else {
                        picHeight = maxHeight;
                        picWidth = rawWidth * maxHeight / rawHeight;
                    }
                    picLp.width = picWidth;
                    picLp.height = picHeight;

                    imgViewPic.requestLayout();
                    // A scaled copy is made only when the box is narrower than the raw bitmap;
                    // otherwise the original bitmap is set unchanged.
                    imgViewPic.setImageBitmap((picWidth >= rawWidth) ? resource :
                            ImageUtil.bitmapScale(resource, picWidth, picHeight));
                }
            });
            //视频或gif时显示播放图标
            imgViewPlay.setVisibility((TextUtils.isEmpty(postVo.getVideoUrl()) && !mPostVo.getImageUrl().endsWith(".gif")) ? View.GONE : View.VISIBLE);

            // Both the count text and its icon are hidden when the count is 0.
            txtViewLikeNum.setText(String.valueOf(postVo.getLikeCount()));
            txtViewLikeNum.setVisibility(postVo.getLikeCount() == 0 ? View.GONE : View.VISIBLE);
            imgBtnLikeNum.setVisibility(postVo.getLikeCount() == 0 ? View.GONE : View.VISIBLE);
            // The like button's icon reflects whether the current user has liked this post.
            imgBtnLike.setImageResource(postVo.isUserLike() ? R.drawable.chennel_icon_like_highlighted : R.drawable.chennel_icon_like);
        }

        /**
         * Opens the likers list only for a bound post with at least one like. The holder's context
         * must be an Activity for the cast to succeed.
         */
        @OnClick({R.id.txtViewLikeNum, R.id.imgBtnLikeNum})
        void likeNumClick() {
            if ((mPostVo != null) && (mPostVo.getLikeCount() != 0)) {
                IRouter.init((Activity)itemView.getContext(), LikeAvatarActvity.class)
                        .put("postId", mPostVo.getId()).navigate();
            }
        }

        @OnClick(R.id.imgBtnLike)
        void likeClick() {
            // Runs only for a bound post, and only when AntiClickUtil.check passes for this button
            // id with 500.
            if ( (mPostVo != null) && (AntiClickUtil.check(R.id.imgBtnLike, 500)) ){
                // Updates the UI before any request: the like state is toggled and the count moves
                // by one. For example, a liked post with count 3 becomes unliked with count 2, and
                // the count views hide once it reaches 0.
                mPostVo.setUserLike(!mPostVo.isUserLike());
                mPostVo.setLikeCount(mPostVo.getLikeCount() + (mPostVo.isUserLike() ? 1 : -1));
                txtViewLikeNum.setText(String.valueOf(mPostVo.getLikeCount()));
                imgBtnLike.setImageResource(mPostVo.isUserLike() ? R.drawable.chennel_icon_like_highlighted : R.drawable.chennel_icon_like);
                txtViewLikeNum.setVisibility((mPostVo.getLikeCount() > 0) ?  View.VISIBLE : View.GONE);
                imgBtnLikeNum.setVisibility((mPostVo.getLikeCount() > 0) ?  View.VISIBLE : View.GONE);

                // The request runs after the toggle, so actionType reads the new state: 1 when the
                // post is now liked and 2 when it is now unliked. It runs on the io scheduler and
                // delivers to the main thread, and both callbacks ignore their input, so the local
                // toggle stays as it is whatever the response.
                RxUtil.createMtopObservable
                        (itemView.getContext(), Constants.Mtop.MTOP_CHANNEL_LIKE[0],
                                Constants.Mtop.MTOP_CHANNEL_LIKE[1],"postId", mPostVo.getId(), "actionType",
                                !mPostVo.isUserLike() ? 2 : 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull JSONObject jsonObject) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                            }
                        });
            }
        }

        @OnClick(R.id.imgViewPic)
        void picClick() {
            // A non-empty video URL takes precedence and opens fullscreen playback. Otherwise a
            // ".gif" image goes to the gif viewer and any other image goes to the zoom view.
            if (mPostVo != null) {
                if ((TextUtils.isEmpty(mPostVo.getVideoUrl()))) {
                    if(mPostVo.getImageUrl().endsWith(".gif")){
                        IRouter.init((Activity)itemView.getContext(), GifViewerActivity.class)
                                .put("intent_pic_path", mPostVo.getImageUrl()).navigate();
                    } else {
                        zoomView(mPostVo.getImageUrl());
                    }
                } else {
                    JZVideoPlayerCustom.startFullscreen(itemView.getContext(), JZVideoPlayerStandard.class, mPostVo.getVideoUrl(), "");
                }
            }
        }

        @OnClick(R.id.imgViewAvatar)
        void avatarClick() {
            // Pulses the avatar to 1.2x and back on both axes; navigation to the author's home
            // page starts only in onAnimationEnd, after the pulse finishes.
            AnimationUtil.addAnimation(300, 0,new com.nineoldandroids.animation.Animator.AnimatorListener(){
                        @Override
                        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {}
                        @Override
                        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                            IRouter.init((Activity)itemView.getContext(), HomePageActivity.class)
                                    .put("intent_user_id", mPostVo.getUserId())
                                    .navigate();
                        }
                        @Override
                        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {}
                        @Override
                        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {}
                    },
                    ObjectAnimator.ofFloat(imgViewAvatar, "scaleX", 1.0f, 1.2f, 1.0f),
                    ObjectAnimator.ofFloat(imgViewAvatar, "scaleY", 1.0f, 1.2f, 1.0f));
        }

        /**
         * Opens the full-screen image viewer with the URL, a fixed "kcal" value of "0" and the
         * menu turned off, starting it from the row's context.
         */
        private void zoomView(String path) {
            Bundle bundle = new Bundle();
            bundle.putString("url", path);
            bundle.putString("kcal", "0");
            bundle.putBoolean("showMenu",false);

            Intent intent = new Intent(itemView.getContext(), PainichiViewImageActivity.class);
            intent.putExtras(bundle);
            itemView.getContext().startActivity(intent);
        }
    }
}
