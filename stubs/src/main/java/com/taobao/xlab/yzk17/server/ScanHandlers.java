// Part of the stand-in of the app's server: the APIs of barcode scan, goods and price watch.
// Products and goods are catalogue section "scan": a product has a "barcode", a good an "itemId"
// and the "type" of the user's list it is on (0 footprints, 1 bought, 2 cart, 3 favourites).
// A product the user enters by hand is kept in s.obj("barcodes") and found by later scans; a
// barcode food added to the diary becomes an entry of s.list("diary") in the diary area's shape.
// Price watches the user turns off are kept in s.obj("rtprice") (itemId -> {status}).
package com.taobao.xlab.yzk17.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ScanHandlers {
    static void register(Map<String, Server.Handler> h) {
        Server.Handler barcodeQuery = (p, s) -> {
            String barcode = p.get("barcode");
            JSONObject product = null;
            JSONArray products = Catalogue.section("scan");
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).optString("barcode").equals(barcode)) product = products.getJSONObject(i);
            }
            if (product == null) product = s.obj("barcodes").optJSONObject(barcode);
            JSONObject data = new JSONObject();
            if (product == null) return data.put("barcodeProductInfo", new JSONObject());
            data.put("food", product.optBoolean("food", true));
            data.put("barcodeProductInfo", new JSONObject().put("barcode", barcode)
                    .put("barcodeTitle", product.getString("barcodeTitle"))
                    .put("barcodeSpec", product.optString("barcodeSpec"))
                    .put("barcodeBrandAuthor", product.optString("barcodeBrandAuthor")));
            data.put("barcodeItemInfoList", product.optJSONArray("items") == null ? new JSONArray() : product.getJSONArray("items"));
            data.put("foodSafetyScanInfo", new JSONObject().put("foodAdditiveList",
                    product.optJSONArray("foodAdditiveList") == null ? new JSONArray() : product.getJSONArray("foodAdditiveList")));
            JSONObject nutrition = new JSONObject();
            for (String key : new String[]{"isFolded", "standardEnergy", "standardEnergyUnit", "standardContent",
                    "standardContentUnit", "netContent", "foodNutritionList"}) {
                if (product.has(key)) nutrition.put(key, product.get(key));
            }
            return data.put("nutritionScanInfo", nutrition);
        };
        h.put("mtop.tao.guard.barcode.getBarcodeResult", barcodeQuery);
        h.put("mtop.tao.guard.toolbar.wuma.getbarcodeinfo", barcodeQuery);

        // The eaten amount of a scanned food as a diary entry; a barcode the catalogue lacks is
        // kept as the user entered it.
        h.put("mtop.tao.guard.barcode.addFoodBarcodeToDiary", (p, s) -> {
            String barcode = p.get("barcode");
            int standard = Integer.parseInt(p.get("standardContent"));
            int intake = Integer.parseInt(p.get("intakeContent"));
            BigDecimal energy = new BigDecimal(p.get("standardEnergy"));
            if ("kJ".equals(p.get("standardEnergyUnit"))) energy = energy.multiply(new BigDecimal("0.2389"));
            int kcal = standard == 0 ? 0 : energy.multiply(new BigDecimal(intake))
                    .divide(new BigDecimal(standard), 0, BigDecimal.ROUND_HALF_UP).intValue();
            // fat, protein and carbohydrate per 100 g, as the diary's materials carry them
            JSONObject food = new JSONObject().put("material", p.get("barcodeTitle"))
                    .put("kcal", kcal).put("realWeight", intake).put("isSelect", 1);
            for (String n : p.get("nutritions").split(";")) {
                String[] part = n.split(":");
                int macro = Arrays.asList(DiaryHandlers.MACROS).indexOf(part[0]);
                if (macro >= 0 && standard > 0) food.put(DiaryHandlers.MACRO_FIELDS[macro], Double.parseDouble(part[1]) * 100 / standard);
            }
            boolean known = false;
            JSONArray products = Catalogue.section("scan");
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).optString("barcode").equals(barcode)) known = true;
            }
            if (!known) {
                JSONArray nutritions = new JSONArray();
                for (String n : p.get("nutritions").split(";")) {
                    String[] part = n.split(":");
                    nutritions.put(new JSONObject().put("name", part[0]).put("content", Double.parseDouble(part[1])));
                }
                s.obj("barcodes").put(barcode, new JSONObject().put("barcodeTitle", p.get("barcodeTitle"))
                        .put("food", true).put("isFolded", 0)
                        .put("standardEnergy", Integer.parseInt(p.get("standardEnergy")))
                        .put("standardEnergyUnit", p.containsKey("standardEnergyUnit") ? p.get("standardEnergyUnit") : "kJ")
                        .put("standardContent", standard)
                        .put("standardContentUnit", p.containsKey("standardContentUnit") ? p.get("standardContentUnit") : "g")
                        .put("netContent", Integer.parseInt(p.get("netContent"))).put("foodNutritionList", nutritions));
            }
            JSONObject entry = new JSONObject().put("id", String.valueOf(s.nextId())).put("barcode", barcode)
                    .put("picUrl", "").put("recipeTitle", p.get("barcodeTitle"))
                    .put("writeDate", p.get("writeDate")).put("writeKind", p.get("writeKind"))
                    .put("writeShop", p.containsKey("writeLocation") ? p.get("writeLocation") : "")
                    .put("writeWho", p.containsKey("writeProvider") ? p.get("writeProvider") : "")
                    .put("writeMoney", p.containsKey("writeMoney") ? p.get("writeMoney") : "")
                    .put("writeComment", p.containsKey("writeComments") ? p.get("writeComments") : "")
                    .put("materials", new JSONArray().put(food))
                    .put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            s.list("diary").put(entry);
            return new JSONObject().put("result", entry.getString("id"));
        });

        // The user's goods of one list, newest first; later pages stay below the first page's
        // newest time (startTime) so that paging is stable.
        h.put("mtop.tao.guard.cart.listGoods", (p, s) -> {
            int type = Integer.parseInt(p.get("type"));
            int pageSize = Integer.parseInt(p.get("pageSize"));
            int pageNo = Integer.parseInt(p.get("pageNo"));
            String startTime = p.get("startTime");
            List<JSONObject> goods = new ArrayList<>();
            JSONArray all = Catalogue.section("scan");
            for (int i = 0; i < all.length(); i++) {
                JSONObject good = all.getJSONObject(i);
                if (good.has("itemId") && good.getInt("type") == type
                        && (startTime == null || startTime.isEmpty() || good.getString("startTime").compareTo(startTime) <= 0)) {
                    goods.add(good);
                }
            }
            Collections.sort(goods, (a, b) -> b.optString("startTime").compareTo(a.optString("startTime")));
            JSONArray result = new JSONArray();
            for (int i = (pageNo - 1) * pageSize; i < goods.size() && i < pageNo * pageSize; i++) result.put(goods.get(i));
            return new JSONObject().put("result", result);
        });
        // A good's price watch: on from the day the good was added until the user turns it off.
        h.put("mtop.tao.guard.cart.getgooddetail", (p, s) -> {
            JSONObject good = good(p.get("itemId"));
            JSONObject watch = s.obj("rtprice").optJSONObject(p.get("itemId"));
            boolean off = watch != null && watch.getInt("status") == 0;
            BigDecimal lower = new BigDecimal(good.getString("addPrice")).subtract(new BigDecimal(good.getString("price")));
            return new JSONObject().put("unsubscribe", off)
                    .put("subDate", good.getString("startTime").substring(0, 10))
                    .put("lower", lower.signum() > 0 ? lower.stripTrailingZeros().toPlainString() : "");
        });
        // status 0 turns the watch off, 1 on again.
        h.put("mtop.tao.guard.rtprice.card.cancelu2isub", (p, s) -> {
            good(p.get("itemId"));
            s.obj("rtprice").put(p.get("itemId"), new JSONObject().put("status", Integer.parseInt(p.get("status"))));
            return new JSONObject().put("result", true);
        });
    }

    static JSONObject good(String itemId) throws Exception {
        JSONArray all = Catalogue.section("scan");
        for (int i = 0; i < all.length(); i++) {
            if (itemId.equals(all.getJSONObject(i).optString("itemId"))) return all.getJSONObject(i);
        }
        throw new Server.Fail("FAIL_BIZ_NO_ITEM", "宝贝不存在");
    }
}
