/*
 * Fills one contact row: Glide loads the avatar into ivHead, and the row shows the nick, a versus
 * mark and a formatted time, with tap and long-press handlers on rlContainer. The values read from
 * vo are copied into final locals so the anonymous listeners keep the values from this fill call,
 * even after the holder is filled again. A tap on a type 1 row opens FriendActivity with the
 * contact's details as extras, and a tap on a type 2 row opens QinwenActivity.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.FriendActivity;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.ContactVo;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class AddRequestHolder extends BaseHolder {
  @BindView(R.id.iv_head)
  RoundedImageView ivHead;
  @BindView(R.id.imgViewVs)
  ImageView imgViewVs;
  @BindView(R.id.tv_nick)
  TextView tvNick;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.rl_container)
  RelativeLayout rlContainer;
  @BindView(R.id.v_divider)
  View vDivider;

  /**
   * Every view is reset on each call, so a recycled row never keeps state from the contact it
   * showed before.
   */
  public void fill(ContactVo vo) {
    final long userId = vo.getFriendUserId();
    final String avatar = vo.getAvatar();
    final String nick = vo.getNick();
    final String time = vo.getTime();
    final int type = vo.getType();
    final String friendTaobaoNick = vo.getFriendTaobaoNick();
    final String groupName = vo.getGroupName();
    final int pkStatus = vo.getPkStatus();
    final boolean isDiary = vo.isDiary();
    final String friendNick = vo.getFriendNick();
    Glide.with(YzkApplication.context)
        .load(avatar)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(ivHead);
    tvNick.setText(nick);
    // The mark is hidden when pkStatus is zero or negative, or when type is 3 or more; for example
    // pkStatus 2 with type 1 shows it.
    imgViewVs.setVisibility((pkStatus<=0 || type>=3)?View.GONE:View.VISIBLE);
    // pkStatus 1 and 3 get the yellow icon and any other value gets gray, so pkStatus 2 shows
    // gray.
    imgViewVs.setImageResource((pkStatus==1 || pkStatus==3)?R.drawable.mark_icon_vs_yellow:R.drawable.mark_icon_vs_gray);
    // pkStatus 3 is yellow at half opacity, which sets it apart from pkStatus 1; every other
    // status is drawn fully opaque.
    imgViewVs.setAlpha((pkStatus==3)?0.5f:1.0f);
    tvTime.setText(CommonUtil.analyzeTime(time));
    // The text is set even when the view is then hidden, either because time is null or empty or
    // because type is 3 or more.
    tvTime.setVisibility((TextUtils.isEmpty(time) || type>=3)?View.GONE:View.VISIBLE);
    rlContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap on a row whose type is neither 1 nor 2 does nothing.
        if(type==1) {
          Intent intent = new Intent(mView.getContext(), FriendActivity.class);
          intent.putExtra("userId",userId);
          intent.putExtra("avatar",avatar);
          intent.putExtra("nick",nick);
          intent.putExtra("taobaoNick",friendTaobaoNick);
          intent.putExtra("groupName",groupName);
          intent.putExtra("isDiary",isDiary);
          intent.putExtra("friendNick",friendNick);
          mView.getContext().startActivity(intent);
        }
        else if(type==2) {
          Intent intent = new Intent(mView.getContext(), QinwenActivity.class);
          mView.getContext().startActivity(intent);
        }
      }
    });
    rlContainer.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // A type 1 row consumes the long press once the chat opens, so no click follows; other
        // types leave it unconsumed.
        if(type==1) {
          YWSampleHelper.getInstance().openChattingActivity(mView.getContext(), friendTaobaoNick);
        }
        return type==1;
      }
    });
  }

  /**
   * The caller passes a View visibility constant such as View.GONE, and it is applied to the
   * divider unchanged.
   */
  public void setDividerVisibility(int v){
    vDivider.setVisibility(v);
  }

}
