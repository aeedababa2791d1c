/*
 * Drives a home-screen card that shows recommended items two at a time under a colored heading,
 * with a "more" row that pages to the next pair. fill parses the card's JSON, resets the item list
 * and paging index, wires the touch and click handlers, and shows the first pair through
 * refreshRecipe. When the list runs low, refreshRecipe calls loadData, which appends the server's
 * results to the same list. getLocation stores the last known position that loadData attaches to
 * its request, and collect, expend, about and back fade the header and content views on top of the
 * base card's own transitions.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.HomeActivity;
import com.taobao.xlab.yzk17.activity.home.OnStartDragListener;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.model.mtop.ConsonanceRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.KitchenBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KitchenHolder extends BaseHolder {
    private static final String TAG = "KitchenHolder";

    /**
     * Start of the next pair in itemList to show; refreshRecipe advances it by two after each
     * page, and fill resets it to zero.
     */
    private int index = 0;
    /**
     * Read from the card data and passed to each item holder's fill; when non-empty, it also makes
     * fill collapse a card that is not yet marked open.
     */
    private String resultType;
    /**
     * Holds each item's JSON text. fill fills it, loadData extends it, and refreshRecipe parses
     * entries back into JSONObjects.
     */
    private List<String> itemList = new ArrayList<>();
    private LocationManager locationManager = null;
    private String locationProvider = null;
    /**
     * Last known position from getLocation; it stays null when there is no provider, fix or
     * permission, and loadData then sends no coordinates.
     */
    private Location location;

    /**
     * Maps each of the three phrase keys to a text color for tvPhrase, and fill uses #13c800 for
     * any other phrase. It is built as an anonymous HashMap subclass, static and mutable, so every
     * holder shares it.
     */
    public static final Map<String, String> phrase_colors = new HashMap<String, String>() {{
        put("早餐", "#00baff");
        put("午餐", "#ffba00");
        put("晚餐", "#9f2adc");
    }};

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.kb_recipe)
    KitchenBox kbRecipe;

    @BindView(R.id.tv_phrase)
    TextView tvPhrase;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ib_more)
    ImageButton ibMore;


    /**
     * Inserts a search entry at position 1 of both the title and item lists only when the
     * inherited menu has exactly three titles, then rebuilds the menu with initCardMenu. Tapping
     * the entry posts a setupSearch HomeEvent on the default EventBus.
     */
    public KitchenHolder(View itemView, OnStartDragListener mDragStartListener) {
        super(itemView, mDragStartListener);
        if (menuItemTitles.size() == 3) {
            menuItemTitles.add(1, "搜索");
            menuItems.add(1, new MenuItem("搜索", new OnItemClickListener() {
                @Override
                public void onClick() {
                    EventBus.getDefault().post(new HomeActivity.HomeEvent("setupSearch"));
                }
            }));
            initCardMenu();
        }
    }

    @Override
    public void fill(CardEntity _entity) {
        super.fill(_entity);
        JSONObject data = _entity.getData();
        // The expanded height is 216dp, set here before closeCard runs below or openCard restores
        // it.
        this.rootHeight = CommonUtil.dip2px(context, 216);

        try {
            data.optBoolean("autoFold");

            data.optString("nextTime");
            String phrase = data.optString("phrase");
            this.resultType = data.optString("resultType");
            // itemResults is read as a string and reparsed. A missing key gives an empty array,
            // while text that is not a JSON array throws and skips the rest of fill.
            JSONArray itemArray = new JSONArray(data.optString("itemResults", "[]"));

            tvPhrase.setText(phrase);

            String color = phrase_colors.get(phrase);
            // parseColor cannot take null, so any phrase absent from phrase_colors gets the green
            // default.
            tvPhrase.setTextColor(Color.parseColor(color == null ? "#13c800" : color));

            tvNext.setText(phrase + "推荐");


            // Resetting here makes a holder rebound to another card page from the first item of
            // the new list instead of continuing the old position.
            this.index = 0;
            itemList.clear();
            for (int i = 0; i < itemArray.length(); i++) {
                // Each element is kept as its string form, so an element that is not a JSON object
                // only fails later, when refreshRecipe reparses it.
                itemList.add("" + itemArray.get(i));
            }

            // bind click listener for more
            llMore.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Dims the label and icon while pressed and restores them on release or move.
                    // Returning false leaves the event to the click subscription below.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        tvMore.setAlpha(0.7f);
                        ibMore.setAlpha(0.7f);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                        ibMore.setAlpha(1);
                        tvMore.setAlpha(1);
                    }
                    return false;
                }
            });
            // throttleFirst passes the first click in each one-second window and drops the rest,
            // so a quick double tap pages only once.
            RxView.clicks(llMore).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                    // Fades the recipe box out over 300ms and swaps in the next pair while it is
                    // invisible, then fades it back in.
                    AnimateUtil.addAlphaAnimation(kbRecipe, 1f, 0, 300, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            refreshRecipe();
                            AnimateUtil.addAlphaAnimation(kbRecipe, 0, 1f, 300, null);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });


            // Shows the first pair. With exactly two items this also calls loadData at once, and
            // that request goes out before getLocation below has run for this bind.
            refreshRecipe();


            // location for the next recommendation request
            getLocation();

            // Collapses only while isOpen is false; setOpen(true) then stops later binds of the
            // same entity from collapsing it again.
            if (!TextUtils.isEmpty(resultType) && !_entity.isOpen()) {
                closeCard();
                _entity.setOpen(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows itemList[index] and itemList[index+1] only when both exist, then adds two to index.
     * Example with five items: the first call shows 0 and 1 (index 2); the next shows 2 and 3
     * (index 4), and because 4+2 ≥ 5 it calls loadData. A third call shows nothing new and
     * requests again unless items have arrived. With fewer than two items nothing is shown, and
     * because index stays 0 nothing is loaded.
     */
    private void refreshRecipe() {
        try {
            int len = this.itemList.size();
            if ((index + 2) <= itemList.size()) {
                // Clears the previous pair before the card holders are filled with this one.
                kbRecipe.hideAllCards();
                for (int i = index; i < len && i < index + 2; i++) {
                    JSONObject materialObj = new JSONObject(itemList.get(i));
                    com.taobao.xlab.yzk17.view.holder.painichi.KitchenHolder kitchenHolder = kbRecipe.getCardHolder(i);
                    // The second card of the pair hides its divider.
                    if (i == index + 1) {
                        kitchenHolder.setDividerVisibility(View.GONE);
                    }
                    kitchenHolder.fill(materialObj, resultType);
                }
                index += 2;
            }

            if ((index + 2) >= itemList.size()) {
                if (index > 0) {
                    loadData();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests more recommendations asynchronously, adding coordinates when a location is known.
     * On a SUCCESS ret code the returned itemResults are appended without touching index, so they
     * become the next pairs refreshRecipe shows. Any other code, or a parse error, leaves the list
     * as it was.
     */
    private void loadData() {
        ConsonanceRequest request = new ConsonanceRequest();
        if (this.location != null) {
            request.setLatitude(location.getLatitude());
            request.setLongitude(location.getLongitude());
        }
        MtopBuilder mb = Mtop.instance(context).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse mr = mtopFinishEvent.getMtopResponse();

                if ("SUCCESS".equals(mr.getRetCode())) {
                    try {
                        JSONArray itemArray = new JSONArray(mr.getDataJsonObject().optString("itemResults", "[]"));
                        for (int i = 0; i < itemArray.length(); i++) {
                            itemList.add("" + itemArray.get(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Picks an enabled provider, preferring network, then GPS, then passive, then whichever is
     * listed first, and reads its last fix without waiting for an update. A missing location
     * permission raises SecurityException, which is logged and leaves location unchanged.
     */
    public void getLocation() {
        locationManager = (LocationManager) YzkApplication.context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        if (providers != null) {
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                // 如果是网络定位
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                // 如果是GPS定位
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                locationProvider = LocationManager.PASSIVE_PROVIDER;
            } else if (providers.size() > 0) {
                locationProvider = providers.get(0);
            }
            try {
                if (locationProvider != null) {
                    location = locationManager.getLastKnownLocation(locationProvider);
                }
            } catch (SecurityException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

    }


    // collapse the card to its header
    private void closeCard() {
        entity.setCardStatus(CardEntity.CardStatus.AutoCollect);

        kbRecipe.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the phrase's space in the header.
        tvPhrase.setVisibility(View.INVISIBLE);
        tvNext.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.GONE);
        cardMenuBtn.setVisibility(View.GONE);
        ibExpend.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        // The height is set directly, with no animation, and requestLayout applies the changed
        // params.
        layoutParams.height = headHeight;
        llRoot.requestLayout();
    }

    // show the full card
    private void openCard() {
        // Undoes closeCard view by view and sets the root back to the rootHeight that fill
        // computed.
        entity.setCardStatus(CardEntity.CardStatus.Common);
        tvPhrase.setVisibility(View.VISIBLE);
        kbRecipe.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.GONE);
        llMore.setVisibility(View.VISIBLE);
        cardMenuBtn.setVisibility(View.VISIBLE);
        ibExpend.setVisibility(View.GONE);

        ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        layoutParams.height = rootHeight;
        llRoot.requestLayout();
    }

    @Override
    public void collect() {
        // Does nothing while the entity reports loading.
        if (!entity.isLoading()) {

            super.collect();
            // Each view's visibility changes only in onAnimationEnd, so it stays drawn while it
            // fades out.
            AnimateUtil.addAlphaAnimation(kbRecipe, 1f, 0, 300, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    kbRecipe.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            AnimateUtil.addAlphaAnimation(tvPhrase, 1f, 0, 300, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvPhrase.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // tvNext is made visible before its fade-in so the animation can be seen.
            tvNext.setVisibility(View.VISIBLE);
            AnimateUtil.addAlphaAnimation(tvNext, 0, 1f, 300, null);
            AnimateUtil.addAlphaAnimation(llMore, 1f, 0, 300, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llMore.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void expend() {
        // Reverses collect: the phrase and recipe box are made visible before they fade in, and
        // the more row is shown and faded in last.
        if (!entity.isLoading()) {
            super.expend();
            tvPhrase.setVisibility(View.VISIBLE);
            kbRecipe.setVisibility(View.VISIBLE);
            AnimateUtil.addAlphaAnimation(tvPhrase, 0, 1f, 300, null);
            AnimateUtil.addAlphaAnimation(tvNext, 0, 1f, 300, null);
            AnimateUtil.addAlphaAnimation(kbRecipe, 0, 1f, 300, null);
            AnimateUtil.addAlphaAnimation(tvNext, 1f, 0, 300, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvNext.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llMore.setVisibility(View.VISIBLE);
            AnimateUtil.addAlphaAnimation(llMore, 0, 1f, 300, null);
        }

    }

    @Override
    public void about() {
        // Fades the phrase and the more row over 600ms, twice collect's duration, and hides them
        // as INVISIBLE so their space is kept.
        if (!entity.isLoading()) {
            super.about();
            AnimateUtil.addAlphaAnimation(tvPhrase, 1f, 0, 600, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvPhrase.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            AnimateUtil.addAlphaAnimation(llMore, 1f, 0, 600, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llMore.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void back() {
        // Restores what about hid: both views are made visible again and fade in over the same
        // 600ms. Unlike the other transitions, it runs without checking the loading flag.
        super.back();
        llMore.setVisibility(View.VISIBLE);
        tvPhrase.setVisibility(View.VISIBLE);
        AnimateUtil.addAlphaAnimation(llMore, 0, 1f, 600, null);
        AnimateUtil.addAlphaAnimation(tvPhrase, 0, 1f, 600, null);

    }
}
