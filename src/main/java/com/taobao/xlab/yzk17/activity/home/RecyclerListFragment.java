/*
 * Builds a fixed list of card entities in order, hands it to RecyclerListAdapter and attaches an
 * ItemTouchHelper whose vertical drags reorder the adapter's items. Card data comes from four
 * independent server requests. Each request looks up its card by type when the reply arrives, so
 * the data lands on the right card even if cards were reordered in the meantime. The conversation
 * card is filled directly from the IM kit and refreshed whenever a local refreshConversation
 * broadcast arrives, for as long as the view exists.
 */
package com.taobao.xlab.yzk17.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.YWIMKit;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.login.YWLogin;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.model.CardItemType;
import com.taobao.xlab.yzk17.model.mtop.CardDiaryRequest;
import com.taobao.xlab.yzk17.model.mtop.CardPedometerRequest;
import com.taobao.xlab.yzk17.model.mtop.QueryKitchenRequest;
import com.taobao.xlab.yzk17.model.mtop.WeatherRequest;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

/**
 * The home cards (亲问 tab): weather, kitchen, food diary, steps and recent conversations between a
 * top and a bottom spacer. Each card's data is loaded from the server and the card redrawn when it
 * arrives; a card can be dragged to another place.
 */
public class RecyclerListFragment extends Fragment implements OnStartDragListener {

    private RecyclerView recyclerView;
    private RecyclerListAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so refreshes only reach an
     * existing view.
     */
    private BroadcastReceiver conversationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshConversation();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        List<CardEntity> cards = new ArrayList<>();
        // Top and Bottom are the spacers; each type appears once, which positionOf relies on when
        // it returns the first match.
        for (CardItemType type : new CardItemType[]{CardItemType.Top, CardItemType.Weather, CardItemType.Kitchen,
                CardItemType.Diary, CardItemType.Pedometer, CardItemType.Conversation, CardItemType.Bottom}) {
            cards.add(new CardEntity(type));
        }
        adapter = new RecyclerListAdapter(getContext(), cards, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A drag starts only through onStartDrag, which the adapter can call because it receives
        // this fragment as its listener; long-press drag is turned off below.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Up and down drags only; the swipe flags are 0, so cards cannot be swiped away.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The adapter decides whether the move happens; its result tells ItemTouchHelper
                // whether the drag moved to the target position.
                return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                adapter.onItemDismiss(viewHolder.getAdapterPosition());
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Only non-idle states notify the holder; on idle the holder passed is null and
                // clearView does the reset instead.
                if (viewHolder instanceof ItemTouchHelperViewHolder && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // clearView runs when the drag ends, letting the holder undo what onItemSelected
                // changed.
                super.clearView(recyclerView, viewHolder);
                if (viewHolder instanceof ItemTouchHelperViewHolder) {
                    ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // Only local broadcasts with exactly this action string reach the receiver; global
        // broadcasts are not received.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(conversationReceiver, new IntentFilter("refreshConversation"));
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so later broadcasts do not refresh a
        // destroyed view.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(conversationReceiver);
    }

    /**
     * Asks the server for the data of every card; a card keeps its old data when its request fails.
     */
    public void initData() {
        // Returns early when called before onCreateView has built the adapter, since initData is
        // public and can be called from outside.
        if (adapter == null) {
            return;
        }
        WeatherRequest weatherRequest = new WeatherRequest();
        QueryKitchenRequest kitchenRequest = new QueryKitchenRequest();
        // A known place (positive longitude, as the assistant chat takes it) is sent with the request.
        if (UserLogin.yzkUser.getLongitude() > 0) {
            // Coordinates are sent as strings built by concatenation, for example 30.25 becomes
            // "30.25"; with no known place both requests go out without coordinates.
            weatherRequest.setLatitude("" + UserLogin.yzkUser.getLatitude());
            weatherRequest.setLongitude("" + UserLogin.yzkUser.getLongitude());
            kitchenRequest.setLatitude("" + UserLogin.yzkUser.getLatitude());
            kitchenRequest.setLongitude("" + UserLogin.yzkUser.getLongitude());
        }
        load(CardItemType.Weather, weatherRequest);
        load(CardItemType.Kitchen, kitchenRequest);
        load(CardItemType.Diary, new CardDiaryRequest());
        load(CardItemType.Pedometer, new CardPedometerRequest());
        refreshConversation();
    }

    private void load(final CardItemType type, IMTOPDataObject request) {
        // The Mtop instance uses the application context, but getContext() must still be non-null
        // when load is called.
        MtopBuilder mb = Mtop.instance(getContext().getApplicationContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                final MtopResponse mr = event.getMtopResponse();
                // Failed or empty replies are dropped here, before anything is posted, so the card
                // keeps whatever it showed before.
                if (!"SUCCESS".equals(mr.getRetCode()) || mr.getDataJsonObject() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The position is looked up on the main thread at delivery time, so a card
                        // that was dragged since the request still gets its own data.
                        int position = positionOf(type);
                        adapter.getItems().get(position).setData(mr.getDataJsonObject());
                        // Only that row is rebound, not the whole list.
                        adapter.notifyItemChanged(position);
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * The conversations card shows the IM conversations once the IM login is done.
     */
    private void refreshConversation() {
        // imKit is null until the IM login has finished, and in that case the card keeps its
        // current list.
        YWIMKit imKit = YWLogin.getIMKit();
        int position = positionOf(CardItemType.Conversation);
        if (adapter == null || imKit == null || position < 0) {
            return;
        }
        CardEntity entity = adapter.getItems().get(position);
        // The entity's list is refilled in place, cleared first so conversations are not
        // duplicated across refreshes.
        entity.getList().clear();
        entity.getList().addAll(imKit.getConversationService().getConversationList());
        adapter.notifyItemChanged(position);
    }

    /**
     * Linear search by type; returns the first match, or -1 when the type is not in the list.
     */
    private int positionOf(CardItemType type) {
        List<CardEntity> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Brings the steps card into view.
     */
    public void scrollPedo() {
        if (adapter != null && positionOf(CardItemType.Pedometer) >= 0) {
            // Scrolls to wherever the steps card currently sits, which may have changed after
            // dragging.
            recyclerView.smoothScrollToPosition(positionOf(CardItemType.Pedometer));
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter was given this fragment as its drag listener and calls this to start a drag,
        // since long press is off.
        mItemTouchHelper.startDrag(viewHolder);
    }
}
