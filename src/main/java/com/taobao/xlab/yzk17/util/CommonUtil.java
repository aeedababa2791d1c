/*
 * Static helpers for the app: dp-to-pixel and view measurement, soft keyboard control,
 * JSON-to-collection conversion, date labels, image URL building, OSS uploads, analytics and
 * home-card flags kept in SharedPreferences. On the recipe path, dealRecipe parses a JSON payload
 * into nutrients, material kinds, materials and goods on a DefaultItem, then calls
 * analyzeRecipeReason. That method runs analyzeMaterialKind over two of the item's kinds to sort
 * selected materials into two lists, then builds the recommendation sentence from the reason
 * templates. dealRecommend and dealFoodRecommend fill the item's goods list from other payloads,
 * and addHomeCard and removeHomeCard share one preferences file.
 */
package com.taobao.xlab.yzk17.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.EatGood;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.model.Material;
import com.taobao.xlab.yzk17.model.MaterialKind;
import com.taobao.xlab.yzk17.model.Nutrient;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {
    /**
     * Name of the SharedPreferences file that holds one boolean flag per opened home card.
     */
    private static final String SP_HOME_CARD = "sp_home_card";

    private static final String TAG = "CommonUtil";

    /**
     * Template whose %s takes one material name, or two names joined by 和; analyzeRecipeReason may
     * cut its closing clause.
     */
    private static String valueReason1 = "%s可是高档食材，何不任性一下尝尝鲜";
    /**
     * Used instead of valueReason1 when more than two selected materials are expensive.
     */
    private static String valueReason2 = "这道菜里有好几样高档食材，何不任性一下尝尝鲜";

    /**
     * First %s takes one or two material names, the second takes the portion word chosen in
     * analyzeRecipeReason.
     */
    private static String cookNumReason1 = "%s够做好%s呢，还是很划算的啦";
    private static String cookNumReason2 = "这些食材够做好%s呢，还是很划算的啦";
    /**
     * Captures the digits between an "i" and ".htm" anywhere in the URL; matches() needs the whole
     * string, which the surrounding .* allows.
     */
    private static final Pattern PATTERN_ID = Pattern.compile(".*i(\\d+)\\.htm.*");
    /**
     * Captures the digits of an itemid= parameter, but only when another parameter follows it
     * after an &.
     */
    private static final Pattern PATTERN_GUANG = Pattern.compile(".*itemid\\=(\\d+)&.*");

    private static boolean isFirst = true;


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 10dp gives 27.5
     * + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Rounds half of the rounded-up pixel value: at density 3.0, 10dp gives (30 + 0.5) / 2 =
     * 15.25, which rounds to 15.
     */
    public static int dip2pxHalf(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round((dpValue * scale + 0.5f) / 2);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Measures with UNSPECIFIED specs, so the result is the width the view wants with no parent
     * limit. This call replaces the view's earlier measured size.
     */
    public static int getComponentWidth(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    public static void noNetTip(Context context) {
        Toast toast = Toast.makeText(context, "请打开网络哦!", Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示键盘
     *
     * @param editText
     */
    public static void showKeyboard(Context context, EditText editText) {
        // Does nothing when either argument is null. The EditText is not used for focus.
        if (context != null && editText != null) {
            InputMethodManager manager = getInputMethodManager(context);
            // toggleSoftInput flips the keyboard's state, so it hides the keyboard if it is
            // already showing.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager manager = getInputMethodManager(context);
            // The window token comes from the view, so the view must be attached to a window for
            // the hide to reach the keyboard.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm;
    }

    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        // Compares against the JSONObject.NULL sentinel by reference; an empty map is returned in
        // that case.
        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }
        return retMap;
    }

    public static Map<String, String> jsonToStringMap(JSONObject json) throws JSONException {
        Map<String, String> retMap = new HashMap<String, String>();

        if (json != JSONObject.NULL) {
            Iterator<String> keysItr = json.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                // optString gives the string form of any value, so numbers, booleans and nested
                // objects or arrays become text.
                String value = json.optString(key);
                if (value instanceof String == false) {
                    value = "";
                }
                retMap.put(key, value);
            }
        }
        return retMap;
    }

    /**
     * Recursive conversion: nested JSONArrays become Lists, nested JSONObjects become Maps, and
     * any other value, including the JSONObject.NULL sentinel, is stored unchanged.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * The counterpart of toMap for arrays; it keeps element order and recurses the same way.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Both analyzeMaterialKind calls fill the same two lists, so the sentence covers materials
     * from both kinds in that order. An empty string is stored when neither list gets an entry.
     */
    public static void analyzeRecipeReason(DefaultItem defaultItem) {
        String reason = "";

        List<Material> valueMaterialList = new ArrayList<Material>();
        List<Material> moreCookNumList = new ArrayList<Material>();

        MaterialKind zhuMaterialKind = defaultItem.getZhuMaterialKind();
        MaterialKind fuMaterialKind = defaultItem.getFuMaterialKind();

        analyzeMaterialKind(defaultItem, zhuMaterialKind, valueMaterialList,
                                   moreCookNumList);
        analyzeMaterialKind(defaultItem, fuMaterialKind, valueMaterialList, moreCookNumList);

        // One or two expensive materials are named in the template; three or more use the generic
        // sentence.
        if(valueMaterialList.size()==1){
            reason = String.format(valueReason1, valueMaterialList.get(0).getCenter_word());
        }else if(valueMaterialList.size()==2){
            reason = String.format(valueReason1, valueMaterialList.get(0).getCenter_word()+"和"+valueMaterialList.get(1).getCenter_word());
        }else if(valueMaterialList.size()>2){
            reason = valueReason2;
        }

        // When both parts apply, the last nine characters (the closing clause shared by both value
        // templates) are cut and 况且 is added, so the cook-number clause continues the same
        // sentence. reason is never empty here because valueMaterialList is non-empty.
        if(valueMaterialList.size()>0&&moreCookNumList.size()>0){
            reason = reason.substring(0, reason.length() - 9);
            reason = reason + "况且";
        }

        String cookNum = "几份";
        // Integer average of the shown goods' cook_number values: 8 and 14 give 22 / 2 = 11, so
        // the larger portion word is used; 8 and 9 give 8 and keep 几份.
        if(moreCookNumList.size()>0){
            int allCookNum = 0;
            for(Material material : moreCookNumList){
                // Uses the same good that analyzeMaterialKind tested, the one at the material's
                // show index. parseInt throws on a non-numeric cook_number.
                allCookNum = allCookNum + Integer.parseInt(material.getGoods().get(material.getShowIndex()).getCook_number());
            }
            if (allCookNum/moreCookNumList.size()>=10){
                cookNum = "几十份";
            }
        }

        if(moreCookNumList.size()==1){
            reason = reason + String.format(cookNumReason1, moreCookNumList.get(0).getCenter_word(), cookNum);
        }else if(moreCookNumList.size()==2){
            reason = reason + String.format(cookNumReason1, moreCookNumList.get(0).getCenter_word()+"和"+moreCookNumList.get(1).getCenter_word(), cookNum);
        }else if(moreCookNumList.size()>2){
            reason = reason + String.format(cookNumReason2, cookNum);
        }

        defaultItem.setRecommendReason(reason);
    }

    /**
     * Only selected materials are checked. One material can go into both lists: into
     * valueMaterialList when its shown good is flagged "1" as expensive, and into moreCookNumList
     * under the test below.
     */
    public static void analyzeMaterialKind(DefaultItem defaultItem,
                                           MaterialKind materialKind, List<Material> valueMaterialList,
                                           List<Material> moreCookNumList) {
        List<Material> materialList = materialKind.getMaterialList();
        for (Material material : materialList) {
            if (material.isSelect()) {
                // Taken after the isSelect check, so a material left unselected may have no goods.
                Good good = material.getGoods().get(material.getShowIndex());
                if ("1".equals(good.getIsExpensiveMaterial())) {
                    valueMaterialList.add(material);
                }
                // Needs a cook_number above 1 and a price that is at least 20% of the item's total
                // minus the sum of the kind from getZuoMaterialKind. Example: price 12, total 80,
                // that sum 20 gives 12 / 60 = 0.2, so the material is added.
                if (Integer.parseInt(good.getCook_number()) > 1
                    && Float.parseFloat(good.getPrice())
                    / (defaultItem.getAllAmount() - defaultItem.getZuoMaterialKind()
                            .getSumAmount()) >= 0.2) {
                    moreCookNumList.add(material);
                }
            }
        }
    }

    /**
     * 解析传进来的时间，按照以下优先级解析（不超过一周）：
     * 1、如果是当天，则显示 05:30这样
     * 2、如果是昨天，则显示昨天05:30这样
     * 3、如果是一周之内，则显示星期五这样，否则举例当前时间超过1周
     * 4、则显示2016/01/30这样
     *
     * @param time 格式必须是2016-01-30 05:30:35
     * @return
     */
    public static String analyzeTime(String time) {
        try {
            Date date = null;
            // An empty or null input counts as the current moment, so the result is the current
            // time as HH:mm.
            if (StringUtils.isEmpty(time)) {
                date = new Date();
            } else {
                date = DateUtil.TIME_FORMAT_NORMAL.parse(time);
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            Calendar calNow = Calendar.getInstance();
            // Same calendar year, month and day as now gives just the hour and minute.
            if (cal.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)
                    && cal.get(Calendar.MONTH) == calNow.get(Calendar.MONTH)
                    && cal.get(Calendar.DATE) == calNow.get(Calendar.DATE)) {
                time = ConcurrentDateUtil.getDateFormat("HH:mm").format(date);
            } else {
                // calNow is moved back one day in place, so this checks for yesterday's calendar
                // date.
                calNow.add(Calendar.DATE, -1);
                if (cal.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)
                        && cal.get(Calendar.MONTH) == calNow.get(Calendar.MONTH)
                        && cal.get(Calendar.DATE) == calNow.get(Calendar.DATE)) {
                    time = ConcurrentDateUtil.getDateFormat("昨天 HH:mm").format(date);
                } else {
                    // After this step calNow is exactly seven days before now, time of day
                    // included. Example: now Friday 10:00, so the limit is last Friday 10:00. Last
                    // Saturday 09:00 is later and shows its weekday name; last Friday 09:00 is
                    // earlier and shows yyyy/MM/dd.
                    calNow.add(Calendar.DATE, -6);
                    if (cal.compareTo(calNow) > 0) {
                        time = ConcurrentDateUtil.getDateFormat("EEEE").format(date);
                    } else {
                        time = ConcurrentDateUtil.getDateFormat("yyyy/MM/dd").format(date);
                    }
                }
            }
        } catch (ParseException e) {
            // On a parse failure the method returns the input string unchanged.
            e.printStackTrace();
            ConcurrentDateUtil.remove();
        }
        return time;
    }

    public static String getCardText(Context context, String text) {
        // Looks up a string resource named card_ plus the text in this package; getIdentifier
        // returns 0 when no such resource exists, so the result is an empty string.
        int resid = context.getResources()
                .getIdentifier("card_" + text, "string", context.getPackageName());
        return resid > 0 ? context.getResources().getString(resid) : "";
    }

    /**
     * 打开卡片的指令：card_open_format 套上每张卡片的名字，对应卡片的key
     */
    public static Map<String, String> getCardMap(Context context, String format) {
        // Maps each spoken or typed command to its card key. A key is the format applied to the
        // card's display text. If two cards produce the same text, such as two empty strings, the
        // later card overwrites the earlier one.
        Map<String, String> cardMap = new HashMap<>();
        for (String card : new String[]{SpUtil.CARD_WEATHER, SpUtil.CARD_KITCHEN, SpUtil.CARD_DIARY, SpUtil.CARD_PEDOMETER}) {
            cardMap.put(String.format(format, getCardText(context, card)), card);
        }
        return cardMap;
    }

    /**
     * 首页打开一张卡片，已打开或没有这张卡片时返回false
     */
    public static boolean addHomeCard(Context context, String card) {
        // Mode 0 is Context.MODE_PRIVATE. The flag is keyed by the card name itself.
        SharedPreferences sp = context.getSharedPreferences(SP_HOME_CARD, 0);
        if (StringUtils.isEmpty(card) || sp.getBoolean(card, false)) {
            return false;
        }
        // commit writes synchronously, so a following getBoolean on this file sees true.
        sp.edit().putBoolean(card, true).commit();
        return true;
    }

    public static void removeHomeCard(Context context, String card) {
        // Removing the key, not setting it to false, makes addHomeCard return true again for this
        // card.
        context.getSharedPreferences(SP_HOME_CARD, 0).edit().remove(card).commit();
    }

    public static String getPicUrl(String url) {
        return getPicUrl(url, 120, 120, 90);
    }

    public static String getPicUrl(String url, int width, int height, int quality) {
        // Adds a size and quality suffix to an image path. With the defaults, "abc" ends in
        // "abc_120x120q90.jpg".
        return "https://img.alicdn.com/imgextra/" + url + "_" + width + "x" + height + "q" + quality + ".jpg";
    }

    //OSS secretId与key
    public static void uploadOss(final Context context, String imagePath, String prefix, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // Credentials come from the environment config extras on every call. A new client is built
        // for each upload, and the put runs asynchronously, so results reach only the callback.
        String ossKey = EnvConfig.EnvProperties().getExtraData("oss_key_id");
        String ossKeySecret = EnvConfig.EnvProperties().getExtraData("oss_key_secret");
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ossKey, ossKeySecret);
        OSS oss = new OSSClient(context, "https://cn-hangzhou.oss-pub.aliyun-inc.com", credentialProvider);
        // prefix is used as the object key in the bucket, and the file at imagePath is the body.
        PutObjectRequest put = new PutObjectRequest("xlab-yzk", prefix, imagePath);
        oss.asyncPutObject(put, callback);
    }

    /**
     * Same as the file overload, but the body is the given byte array.
     */
    public static void uploadOss(final Context context, byte[] uploadData, String prefix, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        String ossKey = EnvConfig.EnvProperties().getExtraData("oss_key_id");
        String ossKeySecret = EnvConfig.EnvProperties().getExtraData("oss_key_secret");
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ossKey, ossKeySecret);
        OSS oss = new OSSClient(context, "https://cn-hangzhou.oss-pub.aliyun-inc.com", credentialProvider);
        PutObjectRequest put = new PutObjectRequest("xlab-yzk", prefix, uploadData);
        oss.asyncPutObject(put, callback);
    }

    //获取字符串在指定编码下的字节长度
    public static int getWordCountCode(String s, String code) {
        int length = 0;
        try {
            // The byte count depends on the charset: "ab中" is 5 bytes in UTF-8 and 4 in GBK.
            length = s.getBytes(code).length;
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the UTF-16 char count.
            length = s.length();
        }
        return (length);
    }

    /**
     * Puts a space after every digit. Example: "a12" becomes "a1 2 ". Replacements run digit by
     * digit, and the inserted spaces are never matched again.
     */
    public static String sepNumber(String str) {
        String ret = str;
        for (int i = 0; i < 10; i++) {
            ret = ret.replaceAll("" + i, i + " ");
        }
        return ret;
    }

    public static void toTaobaoDetail(Context context, String itemId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows this to start from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id=" + itemId);
        context.startActivity(intent);
    }

    /**
     * Nested fields (health, material, list, materials, items) are read as strings and parsed
     * again, so they can arrive as JSON text or as real JSON. Any JSONException stops parsing;
     * whatever was added before that stays on the item, and analyzeRecipeReason is skipped.
     */
    public static void dealRecipe(DefaultItem defaultItem, String text) {
        try {
            JSONObject textObj = new JSONObject(text);
            defaultItem.setIndex("0");

            String health = textObj.optString("health");
            if (!StringUtils.isEmpty(health)) {
                JSONArray healthArray = new JSONArray(health);
                for (int i = 0; i < healthArray.length(); i++) {
                    JSONObject healthObj = new JSONObject("" + healthArray.get(i));
                    Nutrient nutrient = new Nutrient();
                    nutrient.setDetails(healthObj.optString("details"));
                    nutrient.setEffect(healthObj.optString("effect"));
                    nutrient.setMaterials(healthObj.optString("materials"));
                    nutrient.setNutrient(healthObj.optString("nutrient"));
                    nutrient.setEnglish(healthObj.optString("english"));
                    nutrient.setMorebetter(healthObj.optInt("morebetter"));
                    nutrient.setColor(healthObj.optString("color"));
                    defaultItem.getNutrientList().add(nutrient);
                }
            }

            String material = textObj.optString("material");
            if (!StringUtils.isEmpty(material)) {
                JSONObject materialObj = new JSONObject(material);
                String list = materialObj.optString("list");
                if (!StringUtils.isEmpty(list)) {
                    JSONArray listArray = new JSONArray(list);
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject myMaterialObj = new JSONObject("" + listArray.get(i));
                        String myType = myMaterialObj.optString("type");
                        MaterialKind materialKind;
                        // Only the first material kind in the list is built with true as its
                        // second constructor argument.
                        if (i == 0) {
                            materialKind = new MaterialKind(myType, true, false);
                        } else {
                            materialKind = new MaterialKind(myType, false, false);
                        }
                        defaultItem.getMaterialKinds().add(materialKind);

                        JSONArray materialsArray = new JSONArray(myMaterialObj.optString("materials"));
                        for (int j = 0; j < materialsArray.length(); j++) {
                            JSONObject myMaterialObj1 = new JSONObject("" + materialsArray.get(j));
                            String centerWord = myMaterialObj1.optString("center_word");
                            JSONArray itemsArray = new JSONArray(myMaterialObj1.optString("items"));

                            Material myMaterial = new Material(centerWord);
                            List<Good> goods = new ArrayList<Good>();
                            // The goods list is set on the material before it is filled, so the
                            // material sees every good added in the loop below.
                            myMaterial.setGoods(goods);
                            materialKind.getMaterialList().add(myMaterial);
                            for (int k = 0; k < itemsArray.length(); k++) {
                                JSONObject goodObj = new JSONObject("" + itemsArray.get(k));

                                Good good = new Good();
                                good.setArrival_time(goodObj.optString("arrival_time"));
                                // A missing arrival_timestamp defaults to "0" instead of an empty
                                // string.
                                good.setArrival_timestamp(goodObj.optString("arrival_timestamp", "0"));
                                good.setAuctionId(goodObj.optString("auctionId"));
                                good.setBrief_arrival_time(goodObj.optString("brief_arrival_time"));
                                good.setCook_number(goodObj.optString("cook_number"));
                                good.setIsExpensiveMaterial(goodObj.optString("isExpensiveMaterial"));
                                good.setPict_url(goodObj.optString("pict_url"));
                                good.setPrice(goodObj.optString("price"));
                                good.setQuantity(goodObj.optString("quantity"));
                                good.setSeller_type(goodObj.optString("seller_type"));
                                good.setTag(goodObj.optString("tag"));
                                good.setTitle(goodObj.optString("title"));
                                good.setWeight(goodObj.optString("weight"));
                                good.setCalorie(goodObj.optString("calorie"));
                                goods.add(good);
                            }
                        }
                    }
                }
            }
            analyzeRecipeReason(defaultItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three empty EatGood buckets are added first, and goods are spread among them by index mod 3.
     * With seven goods, bucket 0 gets goods 0, 3 and 6, bucket 1 gets 1 and 4, and bucket 2 gets 2
     * and 5. The buckets stay even when the text is empty.
     */
    public static void dealRecommend(DefaultItem defaultItem, String text) {
        defaultItem.getGoodsList().add(new EatGood());
        defaultItem.getGoodsList().add(new EatGood());
        defaultItem.getGoodsList().add(new EatGood());
        try {
            if (!StringUtils.isEmpty(text)) {
                JSONArray msgArray = new JSONArray(text);
                for (int i = 0; i < msgArray.length(); i++) {
                    JSONObject goodObj = new JSONObject("" + msgArray.get(i));
                    Good good = new Good();
                    good.setAuctionId(goodObj.optString("auctionId"));
                    good.setPict_url(goodObj.optString("pict_url"));
                    good.setPrice(goodObj.optString("price"));
                    good.setReason(goodObj.optString("reason"));
                    good.setSeller_type(goodObj.optString("seller_type"));
                    good.setTitle(goodObj.optString("title"));
                    defaultItem.getGoodsList().get(i % 3).getGoodList().add(good);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void dealFoodRecommend(DefaultItem defaultItem, String text) {
        try {
            if (!StringUtils.isEmpty(text)) {

                JSONObject textObj = new JSONObject(text);

                // A missing items field is read as an empty array, so no goods are added.
                JSONArray itemsArr = new JSONArray(textObj.optString("items", "[]"));

                for (int i = 0; i < itemsArr.length(); i++) {
                    JSONObject itemObj = new JSONObject(String.valueOf(itemsArr.get(i)));
                    EatGood eatGood = new EatGood();
                    analyzeGood(itemObj, eatGood, "");
                    defaultItem.getGoodsList().add(eatGood);
                }
            } else {
                // Only an empty payload sets the index to "1"; a payload with no items leaves the
                // index as it is.
                defaultItem.setIndex("1");
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Reads the camel-case fields of this payload (arrivalTime, auctionPicUrl, auctionPrice,
     * sellerType, auctionTitle) into the same Good fields dealRecipe fills. The reason argument
     * becomes the tag, and the good is added to the given EatGood.
     */
    private static void analyzeGood(JSONObject goodObj, EatGood eatGood, String reason) {
        Good good = new Good();
        good.setArrival_time(goodObj.optString("arrivalTime"));
        good.setArrival_timestamp(goodObj.optString("arrival_timestamp", "0"));
        good.setAuctionId(goodObj.optString("auctionId"));
        good.setBrief_arrival_time(goodObj.optString("brief_arrival_time"));
        good.setCook_number(goodObj.optString("cook_number"));
        good.setIsExpensiveMaterial(goodObj.optString("isExpensiveMaterial"));
        good.setPict_url(goodObj.optString("auctionPicUrl"));
        good.setPrice(goodObj.optString("auctionPrice"));
        good.setQuantity(goodObj.optString("quantity"));
        good.setSeller_type(goodObj.optString("sellerType"));
        good.setTag(reason);
        good.setTitle(goodObj.optString("auctionTitle"));
        good.setWeight(goodObj.optString("weight"));
        good.setCalorie(goodObj.optString("calorie"));
        good.setShopName(goodObj.optString("shopName"));
        eatGood.getGoodList().add(good);
    }

    public static void dealTakeout(DefaultItem defaultItem, String text) {
        defaultItem.setTakeout(text);
    }

    public static void initStatusBar(Activity activity) {
        int type = StatusBarUtil.statusBarLightMode(activity);
        // The colour and light mode are applied only on KitKat or later and when the first
        // statusBarLightMode call returns a positive type. That same type is passed to the second
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && type > 0) {
            StatusBarUtil.setStatusBarColor(activity, R.color.yzkWhite);
            StatusBarUtil.statusBarLightMode(activity, type);
        }
    }

    public static String subZeroAndDot(String s) {
        // Runs only when a dot appears after the first character: "12.500" becomes "12.5" and
        // "3.0" becomes "3". ".5" and "100" are returned unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Any exception while opening the camera or reading and writing its parameters counts
            // as the camera being unusable.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        // The camera is released whenever it was opened, so this check does not keep it held.
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    public static String getOssPicUrl(String oriUrl) {
        // Swaps the upload host prefix for the CDN host prefix; a URL without that prefix is
        // returned unchanged.
        return oriUrl.replace("//xlab-yzk.cn-hangzhou.oss-pub.aliyun-inc.com/", "//ossgw.alicdn.com/xlab-yzk/");
    }


    public static String getOssThumbPicUrl(String oriUrl, int width, int height) {
        String url = getOssPicUrl(oriUrl);
        // Adds a resize suffix of height, then width: 120 by 120 gives "@120h_120w_1e".
        return url + "@" + height + "h_" + width + "w_1e";
    }

    public static String getOssThumbPicUrl(String oriUrl) {
        return getOssThumbPicUrl(oriUrl, 120, 120);
    }

    /**
     * @param :写入日期
     * @return :天数差
     */
    public static String daysBetween(String writeDate) {
        String ret = "";
        try {
            java.text.DateFormat dateFormat = ConcurrentDateUtil.getDateFormat("yyyy-MM-dd");
            // The parsed date is at local midnight, and the gap to now is cut down to whole days.
            // Example: written yesterday, now 15:00, gives 39 hours, which is 1 day, so the label
            // is 昨天. Two or more days gives a month-and-day label.
            Date beforeDate = dateFormat.parse(writeDate);
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(beforeDate);
            Calendar cal2 = Calendar.getInstance();
            long time1 = cal1.getTimeInMillis();
            long time2 = cal2.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            int dayDiff = Integer.parseInt(String.valueOf(between_days));
            if (dayDiff == 0) {
                ret = "今天";
            } else if (dayDiff == 1) {
                ret = "昨天";
            } else {
                ret = ConcurrentDateUtil.getDateFormat("M月d日").format(beforeDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            ConcurrentDateUtil.remove();
        }
        return ret;
    }

    /**
     * 监控软键盘弹出和消失
     */
    public static ViewTreeObserver.OnGlobalLayoutListener doMonitorSoftKeyWord(final View rootView,
                                                                               final OnSoftKeyWordShowListener listener) {
        // The listener runs on every global layout pass, so it reports the keyboard state over and
        // over, not just on changes.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - (rect.bottom);
                // The keyboard counts as shown when the hidden part is more than a third of the
                // root height. Example: height 1920 with a visible bottom of 1100 gives 820, which
                // is more than 640, so it is shown.
                boolean keyboardShown = heightDifference > (screenHeight / 3);
                if (listener != null) {
                    listener.hasShow(keyboardShown);
                }
            }
        };
        // The listener is returned so the caller can remove it from the view tree observer later;
        // until then it stays registered.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public interface OnSoftKeyWordShowListener {
        void hasShow(boolean isShow);
    }

    public interface OnGetSoftHeightListener {
        void onShowed(int softHeightOut);
    }

    public static String analyzeIdFromUrl(String url) {
        // Tries the .htm pattern first and the itemid pattern second; an empty string means
        // neither matched.
        String itemId = "";
        Matcher matcher = PATTERN_ID.matcher(url);
        if (matcher.matches()) {
            itemId = matcher.group(1);
        } else {
            matcher = PATTERN_GUANG.matcher(url);
            if (matcher.matches()) {
                itemId = matcher.group(1);
            }
        }
        return itemId;
    }

    /**
     * event为事件，如：ENTER_EMAIL_ADDRESS_BUTTON
     * page为页面ID，
     * desc为事件说明
     *
     * @param event
     * @param page
     * @param desc
     */
    public static void utLog(String event, String page, String desc) {
        // Sends one custom event hit to the default tracker, with the page as event page and desc
        // as a property.
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(page);
        builder.setProperty("desc", desc);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Gives a list nested in another scrolling view the height of all its rows, so every row shows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list must already have layout params, or params is null here.
        params.height = getListViewHeight(listView);
        listView.setLayoutParams(params);
    }

    /**
     * The height of all the list's rows and the dividers between them (0 without an adapter).
     */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row gets its natural height. A new
            // view is inflated for each row, with nothing recycled.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // One divider between each pair of rows. Example: three rows of 100 px with 2 px dividers
        // give 300 + 2 * 2 = 304. An empty adapter gives 0 through Math.max.
        return height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }
}
