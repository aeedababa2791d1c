/*
 * Holds one conversation avatar view. The constructor binds the avatar with ButterKnife and sets a
 * click that opens a chat with the contact of the conversation last passed to fill. fill shows the
 * view, stores the conversation, looks up the contact's profile, and loads the avatar with full
 * disk caching, or hides the view when there is no avatar path. Both the click and fill cast the
 * conversation body to a peer-to-peer body.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.common.IMUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;

public class ConversationItemHolder {
    private View view;
    @BindView(R.id.head)
    RoundedImageView headView;
    /**
     * Set by fill and read by the click listener, so a click before the first fill has no
     * conversation to use.
     */
    private YWConversation mConversation;

    public ConversationItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IYWContact contact = ((YWP2PConversationBody) mConversation.getConversationBody()).getContact();
                YWSampleHelper.getInstance().openChattingActivity(view.getContext(), contact.getUserId());
            }
        });
    }

    public void hideView() {
        view.setVisibility(View.GONE);
    }

    /**
     * 显示及填充数据
     *
     * @param conversation
     */
    public void fill(YWConversation conversation) {
        // Shown first because an earlier fill or the parent's hiding of surplus items may have
        // hidden it.
        view.setVisibility(View.VISIBLE);
        mConversation = conversation;
        IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        // Replaces the contact with profile data looked up by user id and app key in the current
        // IM user context.
        contact = IMUtility.getContactProfileInfo(YWLogin.getIMKit().getUserContext(), contact.getUserId(), contact.getAppKey());
        if (contact.getAvatarPath() != null) {
            Glide.with(YzkApplication.context).load(contact.getAvatarPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(headView);
        } else {
            // No avatar path means the view is hidden rather than shown empty.
            hideView();
        }
    }
}
