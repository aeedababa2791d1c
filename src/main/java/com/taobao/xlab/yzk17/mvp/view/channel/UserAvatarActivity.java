/*
 * Shows a titled grid of round user avatars from a list handed over in the launching intent. It
 * reuses the like-list layout but has no presenter or load step. Each avatar, when tapped, pulses
 * in scale and then opens that user's HomePageActivity.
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
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;

public class UserAvatarActivity extends BaseActivity {

    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_USER_LIST = "intent_user_list";


    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    @Override
    protected int getContentLayoutId(){
        return R.layout.channel_like_avatar;
    }

    @Override
    protected void initView(){
        Intent intent = getIntent();
        String title = intent.getExtras().getString(INTENT_TITLE);
        // Both extras are expected: the title is shown as given, and the user list must be a
        // parcelable list of FollowVo under INTENT_USER_LIST.
        ArrayList<FollowVo> userList = intent.getParcelableArrayListExtra(INTENT_USER_LIST);
        txtViewTitle.setText(title);
        // Avatars appear in list order; an empty list leaves just the title.
        int len = userList.size();
        for(int i = 0; i < len; i ++){
            addAvatar(userList.get(i));
        }
    }

    private void addAvatar(final FollowVo followVo){
        final RoundedImageView imageView = new RoundedImageView(this);
        // A radius of 21 on a 42 by 42 square turns each avatar into a circle.
        imageView.setCornerRadius(CommonUtil.dip2px(this, 21));
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(CommonUtil.dip2px(this, 42), CommonUtil.dip2px(this, 42));
        flowLayout.addView(imageView, lp);
        Glide.with(this).load(followVo.getUserAvatar()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onAnimationEnd acts, so navigation starts after the 1.0 to 1.2 to 1.0 pulse
                // on both axes finishes.
                AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Long.parseLong throws NumberFormatException when the stored user
                                // id is not a whole number.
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
        // Passes the id to the home page under "intent_user_id", the same key the like list uses.
        IRouter.init(this, HomePageActivity.class).put("intent_user_id", userId).navigate();
    }

    @OnClick(R.id.llBack)
    void backClick(){
        finish();
    }
}
