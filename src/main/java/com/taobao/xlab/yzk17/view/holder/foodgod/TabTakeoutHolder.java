/*
 * Shows one takeout card. The first result goes in a large header with the shop logo, price and
 * shop name, the other results go in rows of a TakeoutItemBox, and an empty-state layout appears
 * when nothing usable comes back. fill either redraws the JSON cached on the DefaultItem or sends
 * a query built from the cookbook title in the item's message, the last known location and the
 * current sort order. Each successful query caches its result and moves searchIndex on through
 * ORDER_TYPES, so a tap on the sort area loads the next order with a fade. init must run before
 * fill, because fill and the click handlers use the bound views.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WaimaiWebViewActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.mtop.TakeoutQueryRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.foodgod.TakeoutItemBox;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表布局三:外卖
 */
public class TabTakeoutHolder extends BaseModuleHodler {

    private static final String TAG = "TabTakeoutHolder";

    /**
     * Created without a Looper argument, so posted work runs on the thread that built this holder;
     * the query callback goes through it before touching views.
     */
    private Handler handler = new Handler();

    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    @BindView(R.id.rl_auction)
    RelativeLayout rlAuction;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.csf_price_integer)
    CardSilkFont csfPriceInteger;

    @BindView(R.id.cbf_price_decimal)
    CardBoldFont cbfPriceDecimal;

    @BindView(R.id.tv_shop)
    TextView tvShop;

    @BindView(R.id.rl_no)
    RelativeLayout rlNo;

    @BindView(R.id.tib_auction)
    TakeoutItemBox tibAuction;

    @BindView(R.id.tvFilter)
    TextView tvFilter;

    /**
     * Parallel arrays: ORDER_TYPES[i] is sent as the request's order type and FILTER_TXT[i] is its
     * label, so both must keep the same length and order.
     */
    private static String[] ORDER_TYPES = {"normal", "near", "starlevel", "salecount"};
    private static String[] FILTER_TXT = {"综合排序", "距离最近", "评分最高", "销量最高"};

    /**
     * Order used by the next query. It wraps from 3 back to 0 after each successful query; failed
     * or empty queries leave it unchanged.
     */
    private int searchIndex = 0;

    /**
     * Last known fix from getLocation; while it is null, requests go out without coordinates.
     */
    private Location location;
    private LocationManager locationManager = null;
    /**
     * Never reset, so if a later getLocation finds no provider, the one chosen earlier is read
     * again.
     */
    private String locationProvider = null;

    private OnTakeoutListener mOnTakeoutListener;

    /**
     * The listener hears after every parsed response whether the result array was empty.
     */
    public void setOnTakeoutListener(OnTakeoutListener mOnTakeoutListener) {
        this.mOnTakeoutListener = mOnTakeoutListener;
    }

    public TabTakeoutHolder() {
    }

    public interface OnTakeoutListener {
        void onLoaded(boolean isEmpty);
    }

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this, view);

        // A click within one second of an accepted click is dropped. Each accepted tap queries
        // with the next order in the cycle and fades the card.
        RxView.clicks(llSort).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                loadTakeout(true);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    public void fill(DefaultItem defaultItem) {
        this.defaultItem = defaultItem;

        // Refreshes the location first, so a query started below can carry coordinates.
        getLocation();

        // The empty-state layout and every row card are hidden before new content arrives; the
        // header keeps its old content until a result is drawn.
        rlNo.setVisibility(View.GONE);
        tibAuction.hideAllCards();

        // A non-empty cached result is drawn with no network call; otherwise a query is sent
        // without animation.
        if (!StringUtils.isEmpty(defaultItem.getTakeout())) {
            renderView(defaultItem.getTakeout());
        } else {
            loadTakeout(false);
        }

        // Uses searchIndex as it is now, before any asynchronous query has finished.
        tvFilter.setText(FILTER_TXT[searchIndex]);
    }

    /**
     * Sends the query asynchronously; isAnimate picks a fade or a direct redraw for a successful
     * result.
     */
    private void loadTakeout(final boolean isAnimate) {

        try {

            // The message holds food_god, which holds cookbook. A missing key falls back to "{}",
            // so the title is just empty, but a message that is not valid JSON lands in the outer
            // catch and no request is sent.
            JSONObject msgObj = new JSONObject(defaultItem.getMsg());
            JSONObject foodGoodObj = new JSONObject(msgObj.optString("food_god", "{}"));
            JSONObject cookbookObj = new JSONObject(foodGoodObj.optString("cookbook", "{}"));

            TakeoutQueryRequest request = new TakeoutQueryRequest();
            if(location != null) {
                request.setLatitude("" + location.getLatitude());
                request.setLongitude("" + location.getLongitude());
            }
            request.setMsg(cookbookObj.optString("title"));
            // For example searchIndex 2 sends "starlevel".
            request.setOrderType(ORDER_TYPES[searchIndex]);


            Mtop instance = Mtop.instance(YzkApplication.context);
            final MtopBuilder mb = instance.build(request, null);
            mb.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent event, Object context) {

                    final MtopResponse mtopResponse = event.getMtopResponse();
                    try {
                        final MtopResponse mr = mtopResponse;
                        final JSONObject dataObj = mr.getDataJsonObject();
                        // A missing data object or result key counts as an empty array, so the
                        // listener is still told the result is empty.
                        final String result = dataObj == null ? "[]" : dataObj.optString("result", "[]");
                        final JSONArray resultArr = new JSONArray(result);

                        // Called before the retCode check and on the callback's own thread, so a
                        // failed call with no data is also reported as empty.
                        if (mOnTakeoutListener != null) {
                            mOnTakeoutListener.onLoaded(resultArr.length() == 0);
                        }

                        // The cache update and all view changes are posted to the handler's
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only a SUCCESS code with at least one entry is cached and shown;
                                // anything else hides the card and shows the empty-state layout.
                                if ("SUCCESS".equals(mr.getRetCode()) && resultArr.length() > 0) {
                                    defaultItem.setTakeout(result);
                                    // Saves the index just used, before it advances, so
                                    // showAnimate labels the order that was loaded.
                                    defaultItem.setTakeoutIndex(searchIndex);

                                    // Wraps around: after "salecount" at index 3, the next query
                                    // uses "normal" at index 0.
                                    if (searchIndex == ORDER_TYPES.length - 1) {
                                        searchIndex = 0;
                                    } else {
                                        searchIndex++;
                                    }

                                    rlAuction.setVisibility(View.VISIBLE);
                                    rlNo.setVisibility(View.GONE);

                                    if (isAnimate) {
                                        showAnimate(result);
                                    } else {
                                        renderView(result);
                                    }
                                } else {
                                    rlAuction.setVisibility(View.GONE);
                                    rlNo.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            mb.asyncRequest();


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Fades the whole holder view out over 300 ms, swaps in the result when the fade ends, then
     * fades it back in over 300 ms.
     */
    private void showAnimate(final String result) {
        AnimateUtil.addAlphaAnimation(view, 1f, 0f, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                renderView(result);
                AnimateUtil.addAlphaAnimation(view, 0f, 1f, 300, null);
                // The label changes only after the swap, so it matches the rows on screen.
                tvFilter.setText(FILTER_TXT[defaultItem.getTakeoutIndex()]);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Puts result 0 in the header and results 1 to n-1 in row cards; an empty array leaves the
     * header as it was but still hides every row.
     */
    private void renderView(String result) {
        try {
            JSONArray resultArr = new JSONArray(result);
            if (resultArr.length() > 0) {
                // The entry is turned into text and parsed again, so an entry that is not an
                // object throws and is caught below.
                final JSONObject auctionObj = new JSONObject("" + resultArr.get(0));


                Glide.with(YzkApplication.context).
                        load(CommonUtil.getPicUrl(auctionObj.optString("shopLogo"), 120, 120, 90)).
                        into(ivPic);

                String[] prices;

                // Prices are counted in hundredths. A promotionPrice that is 0 or missing falls
                // back to price.
                if(auctionObj.optInt("promotionPrice",0) == 0) {
                    // For example price 1250 gives 12.5, and "12.5" splits into "12" and "5".
                    prices = ("" + (auctionObj.optInt("price") / 100.0)).split("\\.");
                }else {
                    prices = ("" + (auctionObj.optInt("promotionPrice") / 100.0)).split("\\.");
                }

                csfPriceInteger.setText(prices[0]);
                // Price 1200 gives "12.0"; its fraction parses to 0, so the decimal text is
                // cleared. Price 1250 passes "5" through subZeroAndDot.
                if (prices.length == 2 && Integer.parseInt(prices[1]) > 0)
                    cbfPriceDecimal.setText("." + CommonUtil.subZeroAndDot(prices[1]));
                else
                    cbfPriceDecimal.setText("");

                tvShop.setText("来自" + auctionObj.optString("name"));

                // A tap opens the shop and item detail page in WaimaiWebViewActivity.
                // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context,
                // not an Activity.
                RxView.clicks(rlAuction).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {

                        Intent intent = new Intent(YzkApplication.context, WaimaiWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.putExtra("url", "https://h5.m.taobao.com/app/waimai/detail.html?shopId=" + auctionObj.optString("shopId")  + "&itemId=" + auctionObj.optString("itemId"));

                        YzkApplication.context.startActivity(intent);

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

            }

            // Cleared again so rows from an earlier, longer result do not stay visible.
            tibAuction.hideAllCards();
            if (resultArr.length() > 1) {
                for (int i = 1; i < resultArr.length(); i++) {
                    // Card i-1 holds result i. With 4 results, cards 0 to 2 are filled and card 2,
                    // the last, gets tao_item_click.
                    TakeoutItemHolder holder = tibAuction.getCardHolder(i - 1);
                    holder.fill("" + resultArr.get(i));
                    if (i == resultArr.length() - 1) {
                        holder.setBackground(R.drawable.tao_item_click);
                    } else {
                        holder.setBackground(R.drawable.item_clickable_background);
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers network, then GPS, then passive, then any other enabled provider. It reads that
     * provider's last known fix and never asks for updates.
     */
    public void getLocation() {

        // view is set by init, so this must run after it.
        if (view.getContext() == null)
            return;

        locationManager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers. If none match, locationProvider keeps
        // its earlier value.
        if (providers != null) {
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                //如果是Network
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                //如果是GPS
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                locationProvider = LocationManager.PASSIVE_PROVIDER;
            } else if (providers.size() > 0) {
                locationProvider = providers.get(0);
            }
            try {
                if (locationProvider != null)
                    location = locationManager.getLastKnownLocation(locationProvider);
            } catch (SecurityException e) {
                // Without location permission, getLastKnownLocation throws SecurityException; it
                // is logged and location keeps its previous value.
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }
}
