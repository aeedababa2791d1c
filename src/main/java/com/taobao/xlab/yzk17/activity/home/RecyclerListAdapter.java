/*
 * Feeds a RecyclerView of home cards from the adapter's own list of CardEntity objects, and lets
 * drag and swipe callbacks reorder and shorten that list. Each entity's type value serves as the
 * view type. onCreateViewHolder maps it to a card layout and holder, and onBindViewHolder maps it
 * again to call that holder's fill with the entity. Most holders receive the shared
 * OnStartDragListener, but the Top and Bottom spacer types get a BlankHolder with no listener and
 * no data. onItemMove and onItemDismiss notify the RecyclerView of their change, whereas addItem
 * only edits the list.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.model.CardItemType;
import com.taobao.xlab.yzk17.view.holder.home.BrandHolder;
import com.taobao.xlab.yzk17.view.holder.home.ConversationHolder;
import com.taobao.xlab.yzk17.view.holder.home.DiaryHolder;
import com.taobao.xlab.yzk17.view.holder.home.DiscountHolder;
import com.taobao.xlab.yzk17.view.holder.home.KitchenHolder;
import com.taobao.xlab.yzk17.view.holder.home.PedometerHolder;
import com.taobao.xlab.yzk17.view.holder.home.WeatherHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    private static final String TAG = "RecyclerListAdapter";
    /**
     * The adapter's own list of cards; the positions passed to every callback index into this
     * list.
     */
    private final List<CardEntity> mItems = new ArrayList<>();

    private Context context;

    private final OnStartDragListener mDragStartListener;

    public RecyclerListAdapter(Context context, List<CardEntity> mItems, OnStartDragListener dragLlistener) {
        this.context = context;
        // Copies the caller's entries into the adapter's own list, so later adds or removes on the
        // caller's list don't reach the adapter; the CardEntity objects themselves are shared.
        this.mItems.addAll(mItems);
        mDragStartListener = dragLlistener;
    }

    /**
     * Returns the live internal list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<CardEntity> getItems() {
        return mItems;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null, and null is returned, for a view type that no branch matches.
        RecyclerView.ViewHolder holder = null;
        if (viewType == CardItemType.Kitchen.getValue()) {
            View view = LayoutInflater.from(context).inflate(R.layout.card_kitchen, parent, false);
            holder = new KitchenHolder(view, mDragStartListener);
        }else if(viewType == CardItemType.Diary.getValue()){
            View view = LayoutInflater.from(context).inflate(R.layout.card_diary, parent, false);
            holder = new DiaryHolder(view, mDragStartListener);
        }else if(viewType == CardItemType.Pedometer.getValue()){
            View view = LayoutInflater.from(context).inflate(R.layout.card_pedometer, parent, false);
            holder = new PedometerHolder(view, mDragStartListener);
        }else if(viewType == CardItemType.Weather.getValue()){
            View view = LayoutInflater.from(context).inflate(R.layout.card_weather, parent, false);
            holder = new WeatherHolder(view, mDragStartListener);
        }else if(viewType == CardItemType.Brand.getValue()){
            View view = LayoutInflater.from(context).inflate(R.layout.card_brand, parent, false);
            holder = new BrandHolder(view, mDragStartListener);
        }else if(viewType == CardItemType.Discount.getValue()){
            View view = LayoutInflater.from(context).inflate(R.layout.card_discount, parent, false);
            holder = new DiscountHolder(view, mDragStartListener);
        }else if(viewType == CardItemType.Top.getValue()){
            // Top and Bottom spacers get a BlankHolder without the drag listener, and
            // onBindViewHolder has no fill step for them.
            View view = LayoutInflater.from(context).inflate(R.layout.card_top, parent, false);
            holder = new BlankHolder(view);
        }else if(viewType == CardItemType.Bottom.getValue()){
            View view = LayoutInflater.from(context).inflate(R.layout.card_bottom, parent, false);
            holder = new BlankHolder(view);
        }else if(viewType == CardItemType.Conversation.getValue()){
            View view = LayoutInflater.from(context).inflate(R.layout.card_conversation, parent, false);
            holder = new ConversationHolder(view, mDragStartListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is read again for this position, so each cast matches the holder that
        // onCreateViewHolder made for that type. Top and Bottom match no branch and stay as
        // inflated.
        CardEntity cardEntity = mItems.get(position);
        if (getItemViewType(position) == CardItemType.Kitchen.getValue()) {
            KitchenHolder kitchenHolder = (KitchenHolder) holder;
            kitchenHolder.fill(cardEntity);

        }else if(getItemViewType(position) == CardItemType.Diary.getValue()){
            DiaryHolder diaryHolder = (DiaryHolder)holder;
            diaryHolder.fill(cardEntity);
        }else if(getItemViewType(position) == CardItemType.Pedometer.getValue()){
            PedometerHolder pedometerHolder = (PedometerHolder)holder;
            pedometerHolder.fill(cardEntity);
        }else if(getItemViewType(position) == CardItemType.Weather.getValue()){
            WeatherHolder weatherHolder = (WeatherHolder)holder;
            weatherHolder.fill(cardEntity);
        }else if(getItemViewType(position) == CardItemType.Brand.getValue()){
            BrandHolder brandHolder = (BrandHolder)holder;
            brandHolder.fill(cardEntity);
        }else if(getItemViewType(position) == CardItemType.Discount.getValue()){
            DiscountHolder discountHolder = (DiscountHolder)holder;
            discountHolder.fill(cardEntity);
        }else if (getItemViewType(position) == CardItemType.Conversation.getValue()) {
            ConversationHolder conversationHolder = (ConversationHolder)holder;
            conversationHolder.fill(cardEntity);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // notifyItemRemoved gets the same index, so the RecyclerView removes only that row and
        // every later card moves up by one position.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps just the two entries: moving from 2 to 3 exchanges the cards at indices 2 and 3,
        // which matches notifyItemMoved for neighbouring rows. Returning true accepts every move.
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum's integer value is the view type, so each CardItemType needs a distinct value
        // for the branches above to tell cards apart.
        return mItems.get(position).getType().getValue();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void addItem(CardEntity entity, int position) {
        // Inserts at position and shifts later cards up by one, without notifying the
        // RecyclerView. The insertion appears only once the caller announces it.
        mItems.add(position, entity);
    }

    /**
     * Holder for the Top and Bottom spacer cards; nothing is bound to it.
     */
    public class BlankHolder extends RecyclerView.ViewHolder {
        public BlankHolder(View itemView) {
            super(itemView);
        }
    }
}
