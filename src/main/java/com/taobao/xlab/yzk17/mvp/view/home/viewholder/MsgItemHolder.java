/*
 * Renders one one-to-one chat conversation on the home screen as an avatar, and opens that chat
 * when the avatar is tapped. renderView stores the peer's user id and loads the avatar from the
 * contact's profile with Glide. If no avatar path is known, it hides the whole item. avatarClick
 * reads the stored id, so renderView must run before a tap can open the right chat.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;

public class MsgItemHolder extends BaseHolder{
    private String userId;
    @BindView(R.id.imgViewAvatar)
    RoundedImageView imageViewAvatar;

    public void renderView(YWConversation conversation){
        mView.setVisibility(View.VISIBLE);

        // The cast assumes every conversation passed in has a P2P body; any other body type throws
        // ClassCastException here.
        IYWContact contact=((YWP2PConversationBody)conversation.getConversationBody()).getContact();
        userId=contact.getUserId();

        // The contact is replaced by its profile lookup, keyed by user id and app key, and only
        // that profile's avatar path is used below; userId was already taken from the original
        // contact.
        contact= IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), contact.getUserId(), contact.getAppKey());

        if(contact.getAvatarPath()!=null){
            Glide.with(mView.getContext()).load(contact.getAvatarPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewAvatar);
        }else {
            // With no avatar path the item is hidden rather than shown empty; a later renderView
            // call makes it visible again at its first line.
            hideView();
        }
    }

    public void hideView(){
        mView.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgViewAvatar)
    void avatarClick() {
        YWSampleHelper.getInstance().openChattingActivity(mView.getContext(),userId);
    }
}
