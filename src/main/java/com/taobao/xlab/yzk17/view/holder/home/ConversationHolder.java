/*
 * Shows a row of conversation avatars. When there are no conversations, fill hides the row and
 * gives it zero height; otherwise it restores the row's layout, fills one item holder per
 * conversation in list order and hides any item holders left over from an earlier, longer list.
 * Item holders and their views are created on demand and kept for reuse, so the avatar container
 * only grows and later fills reuse the existing views.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.home.OnStartDragListener;
import com.taobao.xlab.yzk17.model.CardEntity;

import java.util.ArrayList;

/**
 * 会话卡片栏
 */
public class ConversationHolder extends BaseHolder {

    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    private ArrayList<ConversationItemHolder> holders = new ArrayList<ConversationItemHolder>();

    ViewGroup.LayoutParams originalLayoutParams = llRoot.getLayoutParams();

    public ConversationHolder(View itemView, OnStartDragListener mDragStartListener) {
        super(itemView, mDragStartListener);
    }

    @Override
    public void fill(CardEntity entity) {
        super.fill(entity);
        ArrayList<YWConversation> list = entity.getList();
        //当没有会话时隐藏会话栏
        if (list == null || list.size() == 0) {
            llRoot.setVisibility(View.GONE);
            // Zero height in addition to GONE, so the row takes up no space in the card.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            llRoot.setLayoutParams(layoutParams);
        } else {
            llRoot.setVisibility(View.VISIBLE);
            if (originalLayoutParams != null) {
                llRoot.setLayoutParams(originalLayoutParams);
            }

            // E.g. five holders from an earlier fill and three conversations now: indices 0 to 2
            // are filled and 3 and 4 are hidden.
            for (int i = 0; i < list.size(); i++) {
                getItemHolder(i).fill(list.get(i));
            }
            hideSurplusItems(list.size());
        }
    }

    /**
     * 从holders中获取指定下标的ConversationItemHolder，不存在则创建
     */
    private ConversationItemHolder getItemHolder(int index) {
        ConversationItemHolder holder;
        // Indices are requested in ascending order from zero, so a missing holder is always the
        // next one, and appending keeps each list index matching its position in the avatar
        // container.
        if (holders.size() <= index) {
            // Inflated without a parent, so the XML root's layout parameters are dropped and
            // addView gives the item default parameters.
            View itemView = LayoutInflater.from(context).inflate(R.layout.card_conversation_item, null, false);
            llAvatar.addView(itemView);
            // 绑定
            holder = new ConversationItemHolder(itemView);
            holders.add(holder);
        } else {
            holder = holders.get(index);
        }
        return holder;
    }

    /**
     * 隐藏多余的item
     */
    private void hideSurplusItems(int index) {
        // Starts at the number of conversations just filled, so only holders past the end of the
        // current list are hidden.
        for (int i = index; i < holders.size(); i++) {
            holders.get(i).hideView();
        }
    }
}
