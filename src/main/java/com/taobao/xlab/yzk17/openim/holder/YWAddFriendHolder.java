/*
 * Shows a custom chat message as one line of tip text. fill reads the tip from a model already
 * cached on the message, or parses it from the body's JSON and caches the new model on the
 * message. It then puts the tip in tvTip.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.openim.model.YWAddFriendModel;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import org.json.JSONObject;

public class YWAddFriendHolder extends BaseHolder {
    @BindView(R.id.tvTip)
    TextView tvTip;

    public YWAddFriendHolder(View view, Context context) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public void fill(YWMessage ywMessage) {
        YWCustomMessageBody messageBody = (YWCustomMessageBody) ywMessage.getMessageBody();
        YWAddFriendModel model;
        Object data = messageBody.getExtraData();
        // A model stored by an earlier fill is reused, so each message's JSON is parsed only once
        // even when the row is bound again.
        if (data != null && data instanceof YWAddFriendModel) {
            model = (YWAddFriendModel) data;
        } else {
            model = new YWAddFriendModel();
            try {
                String content = messageBody.getContent();
                JSONObject obj = new JSONObject(content);
                // optString gives an empty tip when the key is absent; if parsing throws, the new
                // model keeps its default tip and is still cached.
                String contentStr = obj.optString("content");
                model.setTip(contentStr);
            } catch(Exception e) {}
            ywMessage.getMessageBody().setExtraData(model);
        }

        tvTip.setText(model.getTip());
    }
}
