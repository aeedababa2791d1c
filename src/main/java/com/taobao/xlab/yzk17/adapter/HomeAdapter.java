/*
 * Feeds a list of DefaultItem chat entries, choosing a layout and holder class for each item kind.
 * getItemViewType maps each item to an integer type. getView inflates the matching layout and
 * holder only when no recycled view is offered; otherwise it reuses the holder stored in the
 * view's tag. It then fills the holder with the item. The list is kept by reference, so changes to
 * it appear once the adapter is told its data changed.
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.ItemType;
import com.taobao.xlab.yzk17.view.holder.AuctionInfoHolder;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.view.holder.CommonReplyHolder;
import com.taobao.xlab.yzk17.view.holder.QinwenReplyHolder;
import com.taobao.xlab.yzk17.view.holder.ShareHolder;
import com.taobao.xlab.yzk17.view.holder.TextAskHolder;
import com.taobao.xlab.yzk17.view.holder.foodgod.RecipeItemHolder;
import com.taobao.xlab.yzk17.view.holder.hangjia.HangjiaHolder;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    public static final String TAG = "HomeAdapter";
    /** View type of a reply that offers choices, one past the item types. */
    private static final int CHOICE_REPLY = 14;
    private List<DefaultItem> itemList;
    private Context context;

    public HomeAdapter(Context context, List<DefaultItem> items){
        this.context = context;
        this.itemList = items;
    }

    @Override
    public Object getItem(int i) {
        // A null list yields a null item rather than an exception. getCount reports 0 in that
        // case, so no positions are requested.
        return itemList == null ? null : itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        DefaultItem ele = itemList.get(i);

        // Stays null for the guide image row and for any type without a branch below, and such
        // rows are not filled.
        BaseHolder holder = null;
        // The list recycles a view only into a row of the same view type, which is why the tag's
        // holder can be cast and reused without a type check.
        if(view == null){
            if (getItemViewType(i) == ItemType.ReplyText.getValue()) {
                view = inflater.inflate(R.layout.qinwen_reply, null);
                holder = QinwenReplyHolder.newInstance(view);
            } else if (getItemViewType(i) == ItemType.SendText.getValue()){
                view = inflater.inflate(R.layout.activity_text_ask, null);
                holder = TextAskHolder.newInstance(view);
            } else if(getItemViewType(i) == ItemType.GuideImage.getValue()){
                // The guide row is static: no holder is made and no tag is set here, so on reuse
                // fill is skipped.
                view = inflater.inflate(R.layout.activity_guide, null);
            } else if (getItemViewType(i) == ItemType.ShareRecipe.getValue()) {
                view = inflater.inflate(R.layout.activity_share_recipe, null);
                holder = ShareHolder.newInstance(view);
            } else if (getItemViewType(i) == ItemType.AuctionInfo.getValue()) {
                view = inflater.inflate(R.layout.activity_hangjia_auction_info, null);
                holder = AuctionInfoHolder.newInstance(view);
            } else if(getItemViewType(i) == ItemType.AuctionAdvice.getValue()) {
                view = inflater.inflate(R.layout.hangjias_home, null);
                holder = HangjiaHolder.newInstance(view);
            } else if(getItemViewType(i) == ItemType.FoodGod.getValue()) {
                view = inflater.inflate(R.layout.foodgod_item, null);
                holder = RecipeItemHolder.newInstance(view);
            } else if (getItemViewType(i) == CHOICE_REPLY) {
                view = CommonReplyHolder.build(context);
                holder = CommonReplyHolder.newInstance(view);
            }
            // Only views with a holder are tagged, so a recycled view's tag is either its holder
            // or left unset.
            if(holder != null){
                view.setTag(holder);
            }
        } else {
            holder = (BaseHolder)view.getTag();
        }

        if(holder != null){
            // Runs for both new and recycled views, so a reused row shows the current item's data.
            holder.fill(ele);
        }
        return view;
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 :itemList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than every value getItemViewType returns: the item type values and
        // CHOICE_REPLY.
        return 15;
    }


    @Override
    public int getItemViewType(int position) {
        // The type value itself is used as the view type id, except for a reply with choices.
        DefaultItem item = itemList.get(position);
        // Example: a ReplyText item whose cell radio holds two items becomes type 14. With no
        // radio or an empty item list, it keeps ReplyText's own value. No other kind can become
        // CHOICE_REPLY.
        if (item.getType() == ItemType.ReplyText && item.getCellRadio() != null && item.getCellRadio().getItems().size() > 0) {
            return CHOICE_REPLY;
        }
        // These values must stay in 0 to 13, so they stay below getViewTypeCount and do not
        // collide with CHOICE_REPLY.
        return item.getType().getValue();
    }
}
