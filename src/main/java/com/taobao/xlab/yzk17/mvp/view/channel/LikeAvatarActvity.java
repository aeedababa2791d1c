/*
 * Lists the users who reacted to one post as a wrapping grid of round avatars. initView reads the
 * post id, attaches a LikeAvatarPresenter and asks it to load, and the presenter answers through
 * renderAvatar. Tapping an avatar plays a short scale pulse and, when it ends, opens that user's
 * HomePageActivity. The presenter is detached in onDestroy.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;
import com.taobao.xlab.yzk17.mvp.presenter.channel.LikeAvatarContact;
import com.taobao.xlab.yzk17.mvp.presenter.channel.LikeAvatarPresenter;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.List;

public class LikeAvatarActvity extends BaseActivity implements LikeAvatarContact.View {

    public static final String INTENT_POST_ID = "postId";

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    private LikeAvatarContact.Presenter presenter;

    @Override
    protected int getContentLayoutId(){
        return R.layout.channel_like_avatar;
    }

    @Override
    protected void initView(){
        Intent intent = getIntent();
        String postId = intent.getExtras().getString(INTENT_POST_ID);
        presenter = new LikeAvatarPresenter(this);
        // The view is attached before loadAvatar so a result delivered through renderAvatar has a
        // view to reach.
        presenter.takeView(this);
        presenter.loadAvatar(postId);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Covers an onDestroy that runs when initView never created the presenter.
        if(presenter != null){
            presenter.dropView();
        }
    }

    @Override
    public void renderAvatar(List<FollowVo> followList){
        // The title is the list size followed by a fixed text, so 5 users show "5人同感过". Each call
        // appends avatars after any already in the layout.
        txtViewTitle.setText(followList.size() + "人同感过");
        int len = followList.size();
        for(int i = 0; i < len; i ++){
            addAvatar(followList.get(i));
        }
    }

    private void addAvatar(final FollowVo followVo){
        final RoundedImageView imageView = new RoundedImageView(this);
        // A corner radius of 21 on a 42 by 42 square is half the side, which rounds each avatar
        // into a circle.
        imageView.setCornerRadius(CommonUtil.dip2px(this, 21));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(CommonUtil.dip2px(this, 42), CommonUtil.dip2px(this, 42));
        flowLayout.addView(imageView, lp);
        Glide.with(this).load(followVo.getUserAvatar()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits for onAnimationEnd so the pulse is seen before the page
                // changes. The pulse scales both axes from 1.0 up to 1.2 and back to 1.0, and the
                // other callbacks do nothing.
                AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The user id arrives as a string and must parse as a long, otherwise
                        // Long.parseLong throws NumberFormatException.
                        toHomepage(Long.parseLong(followVo.getUserId()));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                    }, ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0F, 1.2F, 1.0F}),
                        ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0F, 1.2F, 1.0F}));
            }
        });
    }

    private void toHomepage(long userId){
        // Sends the id to the home page under the "intent_user_id" extra key.
        IRouter.init(this, HomePageActivity.class).put("intent_user_id", userId).navigate();
    }

    @OnClick(R.id.llBack)
    void backClick(){
        finish();
    }
}
