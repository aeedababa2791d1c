/*
 * Reads the device's last known location and asks the Mtop service for takeout shops near it
 * matching the recommended cookbook's title, then renders the reply as a list of shops, each with
 * its dishes. init binds the views and must come before fill. fill reads the location into a field
 * and sends the request; the reply is handed through the handler to renderView. renderView turns
 * the JSON into the shop and dish maps that BuyShopHolder and BuyRecipeHolder read.
 */
package com.taobao.xlab.yzk17.view.holder.recipe;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.adapter.BuyShopAdapter;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.mtop.TakeoutQueryRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GodBuyHolder extends BaseModuleHodler {

    private static final String TAG = "GodBuyHolder";

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.lv_buy)
    ListView lvBuy;

    private Context context;

    /**
     * Created with the holder, so posted work runs on the thread that built it rather than on the
     * thread of the Mtop callback.
     */
    private Handler handler = new Handler();
    /**
     * Set by getLocation and kept between fills; location is only overwritten when a provider is
     * found and the lookup succeeds.
     */
    private LocationManager locationManager = null;
    private String locationProvider = null;
    private Location location;



    @Override
    public void init(View view) {
        super.view = view;
        ButterKnife.bind(this, view);
    }

    @Override
    public void fill(DefaultItem defaultItem) {
        context = this.view.getContext();

        getLocation();
        // Without a known location no request is made, and the list keeps whatever it showed
        // before.
        if (location == null) {
            return;
        }

        try {
            JSONObject msgObj = new JSONObject(defaultItem.getMsg());
            // Nested objects are read as strings and reparsed. A missing key yields an empty
            // object, so the query text becomes empty rather than failing.
            JSONObject foodGoodObj = new JSONObject(msgObj.optString("food_god", "{}"));
            JSONObject cookbookObj = new JSONObject(foodGoodObj.optString("cookbook", "{}"));

            TakeoutQueryRequest request = new TakeoutQueryRequest();
            request.setLatitude(location.getLatitude() + "");
            request.setLongitude(location.getLongitude() + "");
            request.setMsg(cookbookObj.optString("title"));
            MtopBuilder mb = Mtop.instance(context).build(request, null);
            mb.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent event, Object context) {
                    MtopResponse mr = event.getMtopResponse();
                    // 用于列表的渲染
                    final JSONObject data = mr.getDataJsonObject();
                    // renderView updates views, so it is posted to the handler instead of running
                    // in the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            renderView(data);
                        }
                    });
                }
            });
            mb.asyncRequest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any JSON error stops the whole render and leaves the list as it was, since the adapter is
     * set only after every store parses.
     */
    private void renderView(JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            JSONObject modelObj = null;
            modelObj = new JSONObject(data.optString("model", "{}"));

            JSONArray storesArr = new JSONArray(modelObj.optString("storeList", "[]"));
            List<Map<String, Object>> shopList = new ArrayList<>();
            for (int i = 0; i < storesArr.length(); i++) {
                Map<String, Object> shopMap = new HashMap<>();
                shopList.add(shopMap);

                // Each store is turned back into text and reparsed, which also works when the
                // array holds JSON strings.
                JSONObject entity = new JSONObject(storesArr.get(i) + "");

                shopMap.put("deliverTime", entity.optString("deliverTime"));
                shopMap.put("name", entity.optString("name"));
                // Converts distance from metres to km with one decimal, so 1234 gives 1.2.
                shopMap.put("distance", String.format("%.1f", entity.optInt("distance") / 1000.0));
                shopMap.put("shopLogo", entity.optString("shopLogo"));
                // Integer division drops the cents, so 2050 shows as ¥20元起送.
                shopMap.put("deliverAmount", "¥" + entity.optInt("deliverAmount") / 100 + "元起送");

                int agentFee = entity.optInt("agentFee", 0);
                String deliverFeeDtailDTO = entity.optString("deliverFeeDtailDTO");
                // optString returns the text null for a JSON null, hence both checks. When a
                // fee-range object is present, it takes precedence over agentFee.
                if (! StringUtils.isEmpty(deliverFeeDtailDTO) && ! "null".equals(deliverFeeDtailDTO)) {
                    JSONObject deliverFeeDtailDTOObj = new JSONObject(entity.optString("deliverFeeDtailDTO", "{}"));
                    shopMap.put("agentFee", "配送费" + deliverFeeDtailDTOObj.optString("feeRange") + "元");
                } else if (agentFee == 0){
                    shopMap.put("agentFee", "免配送费");
                } else {
                    // Fee in cents, converted to yuan: 150 shows as 1.5 and 500 as 5.
                    shopMap.put("agentFee", "配送费" + CommonUtil.subZeroAndDot("" + entity.optInt("agentFee") / 100.0) + "元");
                }

                List<Map<String, String>> recipeList = new ArrayList<>();
                shopMap.put("recipeList", recipeList);

                JSONArray itemList = new JSONArray(entity.optString("itemList", "[]"));
                // Shops without items keep their empty recipe list and still appear.
                if (itemList.length() == 0) {
                    continue;
                }
                for (int j = 0; j < itemList.length(); j++) {
                    Map<String, String> recipeMap = new HashMap<>();
                    recipeList.add(recipeMap);

                    JSONObject item = new JSONObject(itemList.get(j) + "");

                    recipeMap.put("title", item.optString("title"));
                    // A non-zero promotionPrice replaces price. Cents become yuan with at least
                    // one decimal, so 1200 gives ￥12.0 and 1250 gives ￥12.5.
                    if (item.optInt("promotionPrice", 0) == 0) {
                        recipeMap.put("price", "￥" + item.optInt("price") / 100.0);
                    } else {
                        recipeMap.put("price", "￥" + item.optInt("promotionPrice") / 100.0);
                    }
                    recipeMap.put("serviceId", item.optString("serviceId"));
                    // Each dish carries its store's shopId so BuyRecipeHolder can open that shop.
                    recipeMap.put("shopId", entity.optString("shopId"));
                }
            }
            BuyShopAdapter buyShopAdapter = new BuyShopAdapter(view.getContext(), shopList);
            lvBuy.setAdapter(buyShopAdapter);
            // The list height is set after the adapter, as in BuyShopHolder.
            CommonUtil.setListViewHeightBasedOnChildren(lvBuy);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the network provider, then GPS, then passive, then the first other provider. Because
     * of getProviders(true), only enabled providers are considered.
     */
    public void getLocation() {
        if (view.getContext() != null) {
            locationManager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            if (providers != null) {
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationProvider = LocationManager.NETWORK_PROVIDER; // 网络定位
                } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    locationProvider = LocationManager.GPS_PROVIDER; // GPS定位
                } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                    locationProvider = LocationManager.PASSIVE_PROVIDER; // 被动定位
                } else if (providers.size() > 0) {
                    locationProvider = providers.get(0);// 使用第0个定位
                }
                // A SecurityException, as when location permission is missing, is logged and
                // leaves location unchanged.
                try {
                    if (locationProvider != null) {
                        location = locationManager.getLastKnownLocation(locationProvider); // 获取最后已知位置
                    }
                } catch (SecurityException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

}
