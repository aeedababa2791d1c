/*
 * Shows market items in a basket list and a cart list, lets the user select basket items, and
 * sends the selected ones to the cart in one request. A pull-down refresh or the fragment becoming
 * visible calls loadData, which queries over Mtop. On success analyzeData rebuilds cartList and
 * basketList from the JSON, renderData fills the two BasketItemBox containers, and renderInfo
 * totals the selection and rebuilds itemIds. Item holders call back onSelect and onDelete, which
 * edit basketList and re-render. The throttled add button calls addCart, which posts itemIds and
 * on success opens the cart page and refreshes.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.activity.good.XRefreshCustomHeader;
import com.taobao.xlab.yzk17.model.mtop.BasketQueryRequest;
import com.taobao.xlab.yzk17.model.mtop.CartBatchAddRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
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

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasketFragment extends Fragment implements BasketItemHolder.OnMenuListener {

  /**
   * Basket items not already in the cart, one string map each; "isSelect" holds "true" or "false"
   * as text and is carried across reloads by itemId.
   */
  private List<Map<String,String>> basketList = new ArrayList<>();
  /**
   * Items already in the cart, rebuilt from scratch on each successful load; their holders get no
   * menu listener.
   */
  private List<Map<String,String>> cartList = new ArrayList<>();
  /**
   * Comma-separated "itemId:1" pairs for the selected basket items, rebuilt by renderInfo and sent
   * by addCart; empty means addCart does nothing.
   */
  private String itemIds = "";

  @BindView(R.id.rlBottom)
  RelativeLayout rlBottom;

  @BindView(R.id.btnAdd)
  Button btnAdd;

  @BindView(R.id.txtViewInfo)
  TextView txtViewInfo;

  @BindView(R.id.txtViewArrive)
  TextView txtViewArrvie;

  @BindView(R.id.xRefreshView)
  XRefreshView xRefreshView;

  @BindView(R.id.basketItemBox)
  BasketItemBox basketItemBox;

  @BindView(R.id.cartItemBox)
  BasketItemBox cartItemBox;

  @BindView(R.id.txtViewError)
  TextView txtViewError;

  @BindView(R.id.llUnselctInfo)
  LinearLayout llUnselctInfo;

  @BindView(R.id.llSelectInfo)
  LinearLayout llSelectInfo;

  @BindView(R.id.llRight)
  LinearLayout llRight;


  /**
   * Inflated once and kept, so the bound fields and loaded lists survive the view being destroyed
   * and created again.
   */
  private View mView;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view can have only one parent, so the cached view is detached from its old container
    // before being returned; binding and initView run only on the first inflate.
    if (mView != null) {
      ViewGroup parent = (ViewGroup) mView.getParent();
      if (parent != null) {
        parent.removeView(mView);
      }
    } else {
      mView = inflater.inflate(R.layout.meal_market_fragment_basket, container, false);
      ButterKnife.bind(this, mView);
      initView();
    }
    return mView;
  }

  public static BasketFragment getInstance() {
    return new BasketFragment();
  }

  /**
   * Only pull-down refresh is enabled and auto refresh is off, so data loads only on a pull, in
   * onHiddenChanged, or after a successful addCart.
   */
  private void initView() {
    xRefreshView.setPullRefreshEnable(true);
    xRefreshView.setPullLoadEnable(false);
    xRefreshView.setMoveHeadWhenDisablePullRefresh(true);
    xRefreshView.setAutoRefresh(false);
    xRefreshView.setCustomHeaderView(new XRefreshCustomHeader(getContext()));
    xRefreshView.setPinnedTime(100);
    xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh(boolean isPullDown) {
        loadData();
      }

      @Override
      public void onLoadMore(boolean isSilence) {

      }
    });

    // throttleFirst lets only the first click in each 2-second window reach addCart, so a double
    // tap sends one cart request.
    RxView.clicks(btnAdd).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
      @Override
      public void onSubscribe(@NonNull Disposable d) {

      }

      @Override
      public void onNext(@NonNull Object o) {
        addCart();
      }

      @Override
      public void onError(@NonNull Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
  }

  /**
   * The request is asynchronous and the UI work is posted to the UI thread; if the fragment has no
   * activity by then, the response is dropped and the refresh indicator is not stopped.
   */
  private void loadData() {
    BasketQueryRequest request = new BasketQueryRequest();
    MtopBuilder mb = Mtop.instance(getContext()).build(request, null);
    mb.addListener(new MtopCallback.MtopFinishListener() {
      @Override
      public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
        final MtopResponse mr = mtopFinishEvent.getMtopResponse();
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Only retCode "SUCCESS" changes data. analyzeData must run first because both render
            // steps read the lists it rebuilds; any other code stops the refresh with false.
            if ("SUCCESS".equals(mr.getRetCode())) {
              analyzeData(mr.getDataJsonObject());
              renderData();
              renderInfo();
              xRefreshView.stopRefresh();
            } else {
              xRefreshView.stopRefresh(false);
            }
          }
        });
      }
    });
    mb.asyncRequest();

  }

  /**
   * cartList is cleared and refilled in place, but basketList is built in tempData and swapped in
   * at the end so the old entries stay readable for copying selection states. On a JSONException
   * the lists can be left part-filled or old.
   */
  private void analyzeData(JSONObject data) {
    try {
      List<Long> cartAuctionIds = new ArrayList<>();
      cartList.clear();
      // The "[]" default turns a missing key into an empty array instead of a parse error.
      JSONArray mCartArr = new JSONArray(data.optString("cartAuctions", "[]"));
      for (int i = 0, len = mCartArr.length(); i < len; i++) {
        JSONObject dataObj = new JSONObject(String.valueOf(mCartArr.get(i)));
        Map<String,String> dataMap = new HashMap<>();
        cartList.add(dataMap);
        dataMap.put("itemId", dataObj.optString("itemId"));
        dataMap.put("arriveHour", dataObj.optString("arriveHour"));
        dataMap.put("content", dataObj.optString("content"));
        dataMap.put("imageUrl", dataObj.optString("imageUrl"));
        dataMap.put("price", dataObj.optString("price"));
        dataMap.put("select", dataObj.optString("select"));
        dataMap.put("title", dataObj.optString("title"));
        dataMap.put("type","cart");
        // Ids are compared as longs; optLong gives 0 when itemId is missing.
        cartAuctionIds.add(dataObj.optLong("itemId"));
      }
      List<Map<String,String>> tempData = new ArrayList<>();
      JSONArray mArr = new JSONArray(data.optString("auctions", "[]"));
      for (int i = 0, len = mArr.length(); i < len; i++) {
        JSONObject dataObj = new JSONObject(String.valueOf(mArr.get(i)));
        // items already in the cart are not shown in the basket
        if (!cartAuctionIds.contains(dataObj.optLong("itemId"))) {
          Map<String,String> dataMap = new HashMap<>();
          dataMap.put("itemId", dataObj.optString("itemId"));
          dataMap.put("arriveTime", dataObj.optString("arriveTime"));
          dataMap.put("arriveHour", dataObj.optString("arriveHour"));
          dataMap.put("content", dataObj.optString("content"));
          dataMap.put("id", dataObj.optString("id"));
          dataMap.put("imageUrl", dataObj.optString("imageUrl"));
          dataMap.put("price", dataObj.optString("price"));
          dataMap.put("shopType", dataObj.optString("shopType"));
          dataMap.put("title", dataObj.optString("title"));
          dataMap.put("isSelect", dataObj.optString("false"));
          dataMap.put("type","basket");
          tempData.add(dataMap);
          // keep the previous selection state of the same item
          for (int j = 0; j < basketList.size(); j++) {
            // Matching is by itemId text, so an item absent from the new response loses its
            // selection.
            if (basketList.get(j).get("itemId").equals(dataObj.optString("itemId"))) {
              dataMap.put("isSelect", basketList.get(j).get("isSelect"));
              break;
            }
          }
        }
      }
      basketList.clear();
      basketList.addAll(tempData);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * All cards are hidden first, then reused by index, so extra cards left from a longer earlier
   * list stay hidden.
   */
  private void renderData() {
    basketItemBox.hideAllCards();
    for (int i = 0, len = basketList.size(); i < len; i++) {
      BasketItemHolder holder = basketItemBox.getCardHolder(i);
      holder.fill(basketList.get(i), i);
      holder.setOnMenuListener(this);
    }

    cartItemBox.hideAllCards();
    for (int i = 0, len = cartList.size(); i < len; i++) {
      BasketItemHolder holder = cartItemBox.getCardHolder(i);
      holder.fill(cartList.get(i), i);
    }

  }

  /**
   * Sums prices in whole cents to avoid adding doubles: selected prices "12.5" and "3" give 1250 +
   * 300 = 1550, and 1550 / 100.0 = 15.5 before formatting.
   */
  private void renderInfo() {
    int sum = 0;
    long price = 0;
    String arriveTime = "";
    int maxArriveHour = 0;
    itemIds = "";
    for (int i = 0, len = basketList.size(); i < len; i++) {
      Map<String,String> dataMap = basketList.get(i);
      if (Boolean.parseBoolean(dataMap.get("isSelect"))) {
        sum++;
        price = price + (long) (Double.parseDouble(dataMap.get("price")) * 100);
        String arriveHour = dataMap.get("arriveHour");
        // The selected item with the largest arriveHour sets the shown arrival time; with hours 2
        // and 5 the 5-hour item's arriveTime wins, and on a tie the later item wins because of >=.
        // Empty hours are skipped.
        if (!TextUtils.isEmpty(arriveHour) && (Integer.parseInt(arriveHour)) >= maxArriveHour) {
          maxArriveHour = Integer.parseInt(arriveHour);
          arriveTime = dataMap.get("arriveTime");
        }

        // With items 11 and 22 selected, itemIds becomes "11:1,22:1".
        if (StringUtils.isEmpty(itemIds)) {
          itemIds = dataMap.get("itemId") + ":" + "1";
        } else {
          itemIds = itemIds + "," + dataMap.get("itemId") + ":" + "1";
        }
      }
    }
    // The bottom bar hides and the empty message shows only when both lists are empty.
    if (basketList.size() == 0 && cartList.size() == 0) {
      rlBottom.setVisibility(View.GONE);
      txtViewError.setVisibility(View.VISIBLE);
    } else {
      rlBottom.setVisibility(View.VISIBLE);
      txtViewError.setVisibility(View.GONE);
      // With nothing selected the button is dimmed to 0.7 alpha but still clickable; addCart then
      // returns because itemIds is empty.
      if (sum > 0) {
        llSelectInfo.setVisibility(View.VISIBLE);
        llUnselctInfo.setVisibility(View.GONE);
        txtViewInfo.setText(sum + "个商品  " + getContext().getResources().getString(R.string.rmb_sign) + CommonUtil.subZeroAndDot(String.valueOf(price / 100.0)));
        txtViewArrvie.setText("预计" + arriveTime + "送达");
        btnAdd.setAlpha(1f);
      } else {
        llSelectInfo.setVisibility(View.GONE);
        llUnselctInfo.setVisibility(View.VISIBLE);
        btnAdd.setAlpha(0.7f);
      }
    }
  }

  /**
   * On success with an activity present, opens WebViewActivity on the cart page and starts a
   * refresh; the added items then move from basket to cart, since analyzeData drops ids already in
   * the cart. A failure is ignored.
   */
  private void addCart() {
    if (!TextUtils.isEmpty(itemIds)) {
      CartBatchAddRequest request =new CartBatchAddRequest();
      request.setItemIds(itemIds);
      MtopBuilder mb = Mtop.instance(getActivity()).build(request, null);
      mb.addListener(new MtopCallback.MtopFinishListener() {
        @Override
        public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
          MtopResponse mr = mtopFinishEvent.getMtopResponse();
          Activity activity = getActivity();
          if ("SUCCESS".equals(mr.getRetCode()) && activity != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", "https://h5.m.taobao.com/mlapp/cart.html");
            activity.startActivity(intent);

            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
               xRefreshView.startRefresh();
              }
            });
          }
        }
      });
      mb.asyncRequest();
    }
  }

  /**
   * Runs on hide and show transitions; each time the fragment is shown again, a refresh starts and
   * reloads both lists.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    if(!hidden){
      xRefreshView.startRefresh();
    }
  }

  /**
   * Removes the item locally only; no request is sent, so the next load can bring it back.
   */
  @Override
  public void onDelete(int position) {
    basketList.remove(position);
    renderData();
    renderInfo();
  }

  /**
   * Stored as text to match the Boolean.parseBoolean read in renderInfo; only the totals are
   * redrawn, not the cards.
   */
  @Override
  public void onSelect(int position,boolean isSelect) {
    basketList.get(position).put("isSelect",String.valueOf(isSelect));
    renderInfo();
  }
}
