/*
 * Sizes a chat message row to the screen width less 24dp. On fill, it makes sure the message body
 * carries a YWDateAbortModel as extra data, creating an empty one when none is stored. No view
 * content is set from the message.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.openim.model.YWDateAbortModel;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

public class YWDateAbortHolder extends BaseHolder {
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;

    public YWDateAbortHolder(View view, Context context) {
        this.view = view;
        ButterKnife.bind(this, view);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // On a 720px screen at density 2 the row is 720 - 48 = 672px wide, and its height wraps
        // the content.
        width = (int) (width - 24 * density);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

    }

    public void fill(Fragment fragment, YWMessage ywMessage) {
        YWCustomMessageBody messageBody = (YWCustomMessageBody) ywMessage.getMessageBody();
        YWDateAbortModel model;
        Object data = messageBody.getExtraData();
        // Extra data of any other type is replaced by a fresh model, so later fills find the
        // expected type already stored.
        if (data != null && data instanceof YWDateAbortModel) {
            model = (YWDateAbortModel) data;
        } else {
            model = new YWDateAbortModel();
            ywMessage.getMessageBody().setExtraData(model);
        }
    }
}
