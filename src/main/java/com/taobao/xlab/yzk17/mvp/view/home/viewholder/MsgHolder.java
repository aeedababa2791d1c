/*
 * Shows a row of message items, one per conversation, and hides the whole row when there are none.
 * Item holders are created on demand, inflated into llAvatars and kept in holders so later renders
 * reuse them. Holders beyond the current count are hidden rather than removed.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class MsgHolder extends BaseHolder {
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.llAvatars)
    LinearLayout llAvatars;

    /**
     * Index i holds the item for the i-th conversation of the latest render; the list only grows.
     */
    private List<MsgItemHolder> holders = new ArrayList<MsgItemHolder>();

    public void renderView(ArrayList<YWConversation> conversation) {
        if (conversation == null || conversation.size() == 0) {
            rlRoot.setVisibility(View.GONE);
        } else {
            rlRoot.setVisibility(View.VISIBLE);
            for (int i = 0; i < conversation.size(); i++) {
                MsgItemHolder holder = getItemHolder(i);
                holder.renderView(conversation.get(i));
            }

            // For example, with 5 holders and 3 conversations, indices 3 and 4 are hidden.
            hideOtherItems(conversation.size());
        }
    }

    private MsgItemHolder getItemHolder(int index) {
        MsgItemHolder holder;
        // renderView asks for indexes 0, 1, 2 and so on in order, so when the list is short the
        // new holder is appended at exactly the requested index.
        if (holders.size() <= index) {
            holder = new MsgItemHolder();
            holder.addSubviewById(llAvatars, R.layout.home_qinwen_msg_item, mView.getContext());
            holders.add(holder);
        } else {
            holder = holders.get(index);
        }

        return holder;
    }

    private void hideOtherItems(int index) {
        for (int i = index; i < holders.size(); i++) {
            holders.get(i).hideView();
        }
    }
}
