/*
 * Converts org.json objects from server responses into the app's entity objects, with one static
 * reader per payload shape and toMap for building string parameter maps. Each reader creates its
 * result first and then fills it through optX lookups, so a missing key gives 0, false, empty text
 * or an explicit fallback instead of an exception. Nested arrays and objects are re-parsed from
 * their string form with "[]" or "{}" fallbacks. A JSONException is printed and swallowed, so most
 * readers hand back whatever they built up to the failure. The methods share no state and can be
 * called in any order; fillItemIndexVo is a private helper used only by toBodyFileDetailVo.
 */
package com.taobao.xlab.yzk17.mvp.util;

import android.text.TextUtils;

import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.DayWeightVo;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.ItemIndexVo;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.SimilarStarVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelHomeVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelPicVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostResoureVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.HomePageItemVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.PostVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.TabVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.CategoryVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DayDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DayVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailItemVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailMaterialVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryItemVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.MealVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.SumUpVo;
import com.taobao.xlab.yzk17.mvp.entity.home.ContactVo;
import com.taobao.xlab.yzk17.mvp.entity.home.DiaryVo;
import com.taobao.xlab.yzk17.mvp.entity.home.GymVo;
import com.taobao.xlab.yzk17.mvp.entity.home.KitchenVo;
import com.taobao.xlab.yzk17.mvp.entity.home.RecipeVo;
import com.taobao.xlab.yzk17.mvp.entity.home.RequestVo;
import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.CalorieVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ClockItemVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ClockVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationRelationVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationUserVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.SportBrandVo;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.AddSportItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.BasicSportInfoVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.DaySportVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MySportIndexVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.MysportItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.RunIndexVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.SportItemVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.StrengthIndexVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodAuctionVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.FoodInfoVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialSummaryVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.NutritionVo;
import com.taobao.xlab.yzk17.mvp.entity.scan.AddScanTo;
import com.taobao.xlab.yzk17.mvp.entity.scan.AdditiveVo;
import com.taobao.xlab.yzk17.mvp.entity.scan.ScanVo;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;
import com.taobao.xlab.yzk17.mvp.entity.setting.HomePrivacyVo;
import com.taobao.xlab.yzk17.mvp.entity.shape.ShapePlanVo;
import com.taobao.xlab.yzk17.mvp.entity.sport.DayStepVo;
import com.taobao.xlab.yzk17.mvp.entity.sport.PkDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.sport.SportVo;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.ConcurrentDateUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于json数据与entity数据的转换
 **/
public class DataTransfers {

    /**
     * Pairs the arguments as key, value, key, value and turns both into text with String.valueOf,
     * so a null argument becomes the text "null". size is half the argument count rounded down, so
     * a trailing unpaired key is dropped: ("id", 7, "page") gives {id=7}. A repeated key keeps the
     * value from its later pair, because HashMap.put overwrites. Zero or one argument returns an
     * empty, mutable HashMap.
     */
    public static Map<String, String> toMap(Object... params) {
        Map<String,String> map = new HashMap<>();
        int size = params.length / 2;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                map.put(String.valueOf(params[i * 2]), String.valueOf(params[i * 2 + 1]));
            }
        }
        return map;
    }

    /**
     * Reads the itemVOList array into AuctionVo entries. Missing numbers fall back to 0, except
     * shopType, which falls back to -1, and price, which falls back to 0.00. Each element is
     * re-parsed from its String.valueOf text. An element that is not an object throws before its
     * vo is created, which ends the loop and returns the entries already read.
     */
    public static List<AuctionVo> toAuctionVoList(JSONObject jsonObject) {
        List<AuctionVo> vos = new ArrayList<>();
        try {
            // The "[]" fallback turns a missing itemVOList into an empty list. A value that is
            // present but not an array text throws here and also yields an empty list.
            JSONArray jsonArray = new JSONArray(jsonObject.optString("itemVOList", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                AuctionVo vo = new AuctionVo();
                vos.add(vo);
                vo.setArriveHour(o.optInt("arriveHour"));
                vo.setArriveTime(o.optString("arriveTime"));
                vo.setContent(o.optInt("content"));
                vo.setImageUrl(o.optString("imageUrl"));
                vo.setItemId(o.optLong("itemId"));
                vo.setPrice(o.optDouble("price", 0.00));
                vo.setSelect(o.optBoolean("select"));
                // The -1 fallback lets callers tell an absent shopType from an explicit 0.
                vo.setShopType(o.optInt("shopType",-1));
                vo.setTitle(o.optString("title"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vos;
    }

    /**
     * The five headline counts are read before the try block and only through opt calls, so they
     * are set even when last5Step fails to parse.
     */
    public static SportVo toSportVo(JSONObject jsonObject) {
        SportVo sportVo = new SportVo();
        sportVo.setDistanceKm(jsonObject.optInt("distanceKm"));
        sportVo.setMaxStep(jsonObject.optInt("maxStep"));
        sportVo.setMedalCount(jsonObject.optInt("medalCount"));
        sportVo.setPkAllCount(jsonObject.optInt("pkAllCount"));
        sportVo.setPkWinCount(jsonObject.optInt("pkWinCount"));
        try {
            List<DayStepVo> last5StepList = new ArrayList<>();
            // The step list is attached to the SportVo before it is filled. If an element fails to
            // parse, the result still carries the days read before that element rather than no
            // list.
            sportVo.setDayStepVoList(last5StepList);
            // Each step entry keeps date and dateStr as separate strings, copied as sent, plus an
            // int step that defaults to 0.
            JSONArray last5Step = new JSONArray(String.valueOf(jsonObject.optString("last5Step", "[]")));
            for (int i = 0; i < last5Step.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(last5Step.get(i)));
                DayStepVo vo = new DayStepVo();
                last5StepList.add(vo);
                vo.setDate(o.optString("date"));
                vo.setDateStr(o.optString("dateStr"));
                vo.setStep(o.optInt("step"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sportVo;
    }

    /**
     * Maps each element of result to a PkDetailVo. The isPk key feeds setPk, and every other key
     * matches its setter name. A missing result gives an empty list. A malformed array also gives
     * an empty list, or the duels read before the bad element.
     */
    public static List<PkDetailVo> toPkDetailVoList(JSONObject jsonObject) {
        List<PkDetailVo> vos = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(String.valueOf(jsonObject.optString("result", "[]")));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                PkDetailVo vo = new PkDetailVo();
                vos.add(vo);
                vo.setFriendAvatar(o.optString("friendAvatar"));
                vo.setFriendUserId(o.optLong("friendUserId"));
                vo.setFriendUserSteps(o.optInt("friendUserSteps"));
                vo.setPkDateStr(o.optString("pkDateStr"));
                vo.setPkResult(o.optInt("pkResult"));
                vo.setUserSteps(o.optInt("userSteps"));
                vo.setPk(o.optBoolean("isPk"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vos;
    }

    /**
     * Builds each entry with toMaterialVo and then sets list-wide state: selectState 0, userInput
     * false, and the same isRecipe flag on every entry. realWeight is StringUtil.analyzeWeight
     * applied to the defaultWeight text. realKcal scales kcal, used here as the value per 100
     * weight units, by that weight: a weight of 150 and kcal of 200 give 150 * 200 / 100 = 300.
     */
    public static List<MaterialVo> toMaterialVoList(JSONArray jsonArray, boolean isRecipe) {
        List<MaterialVo> vos = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                MaterialVo vo = toMaterialVo(o);
                vos.add(vo);
                vo.setSelectState(0);
                vo.setUserInput(false);
                vo.setRecipe(isRecipe);
                // realWeight must be set before the next line reads it through getRealWeight.
                // Swapping the two lines would compute realKcal from the default weight instead.
                vo.setRealWeight(StringUtil.analyzeWeight(vo.getDefaultWeight()));
                // The multiplication happens before the division by 100. With integer operands
                // this keeps precision: 150 * 30 / 100 = 45, whereas dividing first would give 30
                // / 100 = 0 and a result of 0.
                vo.setRealKcal(vo.getRealWeight() * vo.getKcal() / 100);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vos;
    }

    /**
     * Copies the material name, nutrition text, integer kcal, unit, and the small, medium and
     * large variants (picture url, short name, weight text) straight from the object. All weights
     * stay as strings. No derived or selection fields are set here; toMaterialVoList adds those,
     * and a direct caller gets them at their VO defaults.
     */
    public static MaterialVo toMaterialVo(JSONObject jsonObject) {
        MaterialVo vo = new MaterialVo();
        vo.setMaterial(jsonObject.optString("material"));
        vo.setNutrition(jsonObject.optString("nutrition"));
        vo.setKcal(jsonObject.optInt("kcal"));
        vo.setUnit(jsonObject.optString("unit"));
        vo.setDefaultWeight(jsonObject.optString("defaultWeight"));
        vo.setSmallPicUrl(jsonObject.optString("smallPicUrl"));
        vo.setSmallShortName(jsonObject.optString("smallShortName"));
        vo.setSmallWeight(jsonObject.optString("smallWeight"));
        vo.setMediumPicUrl(jsonObject.optString("mediumPicUrl"));
        vo.setMediumShortName(jsonObject.optString("mediumShortName"));
        vo.setMediumWeight(jsonObject.optString("mediumWeight"));
        vo.setLargePicUrl(jsonObject.optString("largePicUrl"));
        vo.setLargeShortName(jsonObject.optString("largeShortName"));
        vo.setLargeWeight(jsonObject.optString("largeWeight"));
        return vo;
    }

    /**
     * Walks spdata, then picture, then auctions, re-parsing each level with an empty object or
     * array fallback, so a missing level at any depth gives an empty list. This payload uses
     * snake_case keys that differ from the setters: nid becomes itemId, reserve_price becomes
     * price and pict_url becomes pictUrl.
     */
    public static ArrayList<FoodAuctionVo> toFoodAuctionVoList(JSONObject jsonObject) {
        ArrayList<FoodAuctionVo> vos = new ArrayList<>();
        try {
            JSONObject spdata = new JSONObject(jsonObject.optString("spdata", "{}"));
            JSONObject picture = new JSONObject(spdata.optString("picture", "{}"));
            JSONArray auctions = new JSONArray(picture.optString("auctions", "[]"));
            for (int i = 0; i < auctions.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(auctions.get(i)));
                FoodAuctionVo vo = new FoodAuctionVo();
                vos.add(vo);
                vo.setItemId(o.optLong("nid"));
                vo.setTitle(o.optString("title"));
                vo.setPrice(o.optDouble("reserve_price", 0.00));
                vo.setPictUrl(o.optString("pict_url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vos;
    }

    public static KitchenVo toKitchenVo(JSONObject jsonObject) {
        KitchenVo vo = new KitchenVo();
        try {
            // setMealType is read from the outer object. Every other field comes from the nested
            // data object parsed on the next line.
            vo.setSetMealType(jsonObject.optBoolean("setMealType"));
            JSONObject data = new JSONObject(jsonObject.optString("data", "{}"));
            // collect is set to true only after data parses. If data is present but not an object,
            // the catch runs first and collect keeps the KitchenVo default.
            vo.setCollect(true);
            vo.setObjectType(data.optString("objectType"));
            vo.setTimePhrase(data.optString("timePhrase"));
            JSONArray jsonArray = new JSONArray(data.optString("recipeVOList", "[]"));
            // recipeVos is assigned only when recipeVOList has at least one entry. With an empty
            // or missing list the field keeps the KitchenVo default, which may be null, so callers
            // must check before iterating.
            if (jsonArray.length() > 0) {
                ArrayList<RecipeVo> recipeVos = new ArrayList<>();
                vo.setRecipeVos(recipeVos);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                    RecipeVo recipeVo = new RecipeVo();
                    recipeVos.add(recipeVo);
                    recipeVo.setImageUrl(o.optString("imageUrl"));
                    recipeVo.setReason(o.optString("reason"));
                    recipeVo.setTitle(o.optString("title"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Copies diary totals whose snake_case keys (input_target, target_kcal, target_steps,
     * meal_count, input_balance) map to camelCase setters, and marks the item as not collected.
     */
    public static DiaryVo toDiaryVo(JSONObject jsonObject) {
        DiaryVo diaryVo = new DiaryVo();
        try {
            diaryVo.setCount(jsonObject.optInt("count"));
            diaryVo.setInputTarget(jsonObject.optInt("input_target"));
            diaryVo.setKcal(jsonObject.optInt("kcal"));
            diaryVo.setLastTime(jsonObject.optString("lastTime"));
            diaryVo.setTargetKcal(jsonObject.optInt("target_kcal"));
            diaryVo.setTargetSteps(jsonObject.optInt("target_steps"));
            diaryVo.setMealCount(jsonObject.optInt("meal_count"));
            diaryVo.setInputBalance(jsonObject.optInt("input_balance"));
            diaryVo.setCollect(false);
            JSONArray cates = new JSONArray(jsonObject.optString("cates", "[]"));
            // cates is assigned only when the array is non-empty; otherwise the field keeps the
            // DiaryVo default. Each category is stored as its String.valueOf text, so a numeric 3
            // becomes "3".
            if (cates.length() > 0) {
                List<String> cateList = new ArrayList<>();
                for (int i = 0; i < cates.length(); i++) {
                    cateList.add(String.valueOf(cates.get(i)));
                }
                diaryVo.setCates(cateList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return diaryVo;
    }

    /**
     * aqi, code and curTemp fall back to -1 rather than 0 when absent or not numeric, and text
     * fields fall back to empty text. No nested JSON is parsed here, so nothing in this method
     * throws JSONException. collect is fixed at false.
     */
    public static WeatherVo toWeatherVo(JSONObject jsonObject) {
        WeatherVo weatherVo = new WeatherVo();
        weatherVo.setAqi(jsonObject.optInt("aqi", -1));
        weatherVo.setCity(jsonObject.optString("city"));
        weatherVo.setDistrict(jsonObject.optString("district"));
        weatherVo.setCode(jsonObject.optInt("code", -1));
        weatherVo.setCurTemp(jsonObject.optInt("curTemp", -1));
        weatherVo.setWeather(jsonObject.optString("weather"));
        weatherVo.setPicUrl(jsonObject.optString("picUrl"));
        weatherVo.setContent(jsonObject.optString("content"));

        weatherVo.setCollect(false);
        return weatherVo;
    }

    /**
     * A flat copy of snake_case keys. km is read with optInt, so a fractional distance such as 3.7
     * is truncated to 3. friend_user_id is read as a long. The collect, detail and dialog flags
     * all start false.
     */
    public static GymVo toGymVo(JSONObject jsonObject) {
        GymVo vo = new GymVo();
        vo.setStep(jsonObject.optInt("step"));
        vo.setTargetKcal(jsonObject.optInt("target_kcal"));
        vo.setTargetSteps(jsonObject.optInt("target_steps"));
        vo.setKm(jsonObject.optInt("km"));
        vo.setKcal(jsonObject.optInt("kcal"));
        vo.setGymMedal(jsonObject.optInt("gym_medal"));
        vo.setFriendAvatar(jsonObject.optString("friend_avatar"));
        vo.setFriendStep(jsonObject.optInt("friend_step"));
        vo.setFriendTaobaoNick(jsonObject.optString("friend_taobao_nick"));
        vo.setFriendUserId(jsonObject.optLong("friend_user_id"));
        vo.setPkDate(jsonObject.optString("pk_date"));
        vo.setCollect(false);
        vo.setDetail(false);
        vo.setDialog(false);
        return vo;
    }

    /**
     * One RequestVo per element of result, holding a long id plus avatar, comment, nick and time
     * texts. A parse error ends the loop and returns the entries already read.
     */
    public static ArrayList<RequestVo> toRequestVoList(JSONObject jsonObject) {
        ArrayList<RequestVo> vos = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonObject.optString("result", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                RequestVo vo = new RequestVo();
                vos.add(vo);
                vo.setId(o.optLong("id"));
                vo.setAvatar(o.optString("avatar"));
                vo.setComment(o.optString("comment"));
                vo.setNick(o.optString("nick"));
                vo.setTime(o.optString("time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vos;
    }

    /**
     * Each element of result becomes a ContactVo. The isDiary key feeds setDiary, groupType and
     * pkStatus are ints that default to 0, and friendUserId is a long. A malformed element stops
     * the loop, keeping the contacts before it.
     */
    public static ArrayList<ContactVo> toContactVoList(JSONObject jsonObject) {
        ArrayList<ContactVo> vos = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonObject.optString("result", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                ContactVo vo = new ContactVo();
                vos.add(vo);
                vo.setNick(o.optString("nick"));
                vo.setAvatar(o.optString("avatar"));
                vo.setFriendUserId(o.optLong("friendUserId"));
                vo.setDiary(o.optBoolean("isDiary"));
                vo.setFriendNick(o.optString("friendNick"));
                vo.setFriendTaobaoNick(o.optString("friendTaobaoNick"));
                vo.setGroupName(o.optString("groupName"));
                vo.setGroupType(o.optInt("groupType"));
                vo.setPkStatus(o.optInt("pkStatus"));
                vo.setUserTaobaoNick(o.optString("userTaobaoNick"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vos;
    }

    /**
     * Fills an AuctionVo only when templateId is item or common and CommonUtil.analyzeIdFromUrl
     * pulls a non-empty id from url. In every other case the returned vo is empty but not null.
     */
    public static AuctionVo toTaocodeVo(JSONObject jsonObject) {
        AuctionVo auctionVo = new AuctionVo();
        String templateId = jsonObject.optString("templateId");
        String itemId = CommonUtil.analyzeIdFromUrl(jsonObject.optString("url"));
        if ("item".equals(templateId) || "common".equals(templateId)) {
            if (!TextUtils.isEmpty(itemId)) {
                // The extracted id must be decimal digits within long range. Long.parseLong throws
                // NumberFormatException otherwise, and nothing in this method catches it, so the
                // exception reaches the caller.
                auctionVo.setItemId(Long.parseLong(itemId));
                auctionVo.setImageUrl(jsonObject.optString("picUrl"));
                auctionVo.setTitle(jsonObject.optString("content"));
                // A price sent as the text "null" is mapped to 0.0 explicitly. A missing or
                // non-numeric price also ends at 0.0 through the optDouble fallback, so the price
                // is never left unset in this branch.
                auctionVo.setPrice("null".equals(jsonObject.optString("price")) ? 0.0 : jsonObject
                        .optDouble("price", 0.0));
            }
        }
        return auctionVo;
    }

    /**
     * Copies the title, content and image of the item and marks it as collected.
     */
    public static SenseVo toSenseVo(JSONObject jsonObject) {
        SenseVo vo = new SenseVo();
        vo.setTitle(jsonObject.optString("title"));
        vo.setContent(jsonObject.optString("content"));
        vo.setImageUrl(jsonObject.optString("imageUrl"));
        // Any readStatus above 0 marks the item as signed. A value of 0, a negative value or a
        // missing key leaves it unsigned.
        vo.setSign(jsonObject.optInt("readStatus") > 0);
        vo.setCollect(true);
        return vo;
    }

    /**
     * Wraps a multi-day summary in a DiaryItemVo of itemType 0. The four energy totals and
     * averages are plain opt reads, so they are set even if a later array fails to parse.
     */
    public static DiaryItemVo toSumUpVo(JSONObject jsonObject) {
        DiaryItemVo diaryItemVo = new DiaryItemVo();
        diaryItemVo.setItemType(0);
        SumUpVo sumUpVo = new SumUpVo();
        diaryItemVo.setSumUpVo(sumUpVo);
        try {
            sumUpVo.setEnergyCostAvg(jsonObject.optInt("energyCostAvg"));
            sumUpVo.setEnergyCostTotal(jsonObject.optInt("energyCostTotal"));
            sumUpVo.setEnergyInputAvg(jsonObject.optInt("energyInputAvg"));
            sumUpVo.setEnergyInputTotal(jsonObject.optInt("energyInputTotal"));
            // All six arrays are parsed before any list is built. A malformed one aborts the rest
            // of the block, leaving the SumUpVo with only the four energy numbers and no chart,
            // category or tip lists.
            JSONArray energyCostChartArr = new JSONArray(jsonObject.optString("energyCostChart", "[]"));
            JSONArray energyInputChartArr = new JSONArray(jsonObject.optString("energyInputChart", "[]"));
            JSONArray energyBalanceChartArr = new JSONArray(jsonObject.optString("energyBalanceChart", "[]"));
            JSONArray inputEnergyDetailArr = new JSONArray(jsonObject.optString("inputEnergyDetail", "[]"));
            JSONArray inputFoodCategoryDetailArr = new JSONArray(jsonObject.optString("inputFoodCategoryDetail", "[]"));
            JSONArray tips = new JSONArray(jsonObject.optString("tips", "[]"));

            ArrayList<DayVo> energyCostChart = new ArrayList<>();
            ArrayList<DayVo> energyInputChart = new ArrayList<>();
            ArrayList<DayVo> energyResultChart = new ArrayList<>();
            // The cost, input and balance arrays are walked in lockstep and stop at the shortest
            // one. With 7 cost, 7 input and 5 balance points, each chart gets 5 DayVo entries, so
            // index i refers to the same day in all three charts.
            for (int i = 0; i < energyCostChartArr.length() && i < energyInputChartArr.length() && i < energyBalanceChartArr
                    .length(); i++) {
                JSONObject costObj = new JSONObject(String.valueOf(energyCostChartArr.get(i)));
                JSONObject inputObj = new JSONObject(String.valueOf(energyInputChartArr.get(i)));
                JSONObject resultObj = new JSONObject(String.valueOf(energyBalanceChartArr.get(i)));
                DayVo costVo = new DayVo();
                // Each chart point's timeStr becomes the DayVo dateStr as sent, with no date
                // reformatting. value is read as an int that defaults to 0.
                costVo.setDateStr(costObj.optString("timeStr"));
                costVo.setValue(costObj.optInt("value"));
                energyCostChart.add(costVo);
                DayVo inputVo = new DayVo();
                inputVo.setDateStr(inputObj.optString("timeStr"));
                inputVo.setValue(inputObj.optInt("value"));
                energyInputChart.add(inputVo);
                DayVo resultVo = new DayVo();
                resultVo.setDateStr(resultObj.optString("timeStr"));
                resultVo.setValue(resultObj.optInt("value"));
                energyResultChart.add(resultVo);
            }
            sumUpVo.setEnergyCostChart(energyCostChart);
            sumUpVo.setEnergyInputChart(energyInputChart);
            sumUpVo.setEnergyResultChart(energyResultChart);

            // Only entries whose name is the fat label (脂肪), the protein label (蛋白质) or the
            // carbohydrate label (碳水化合物) are used, and any other name is ignored. If a name
            // repeats, the later entry overwrites the percent and quantity of the earlier one.
            for (int i = 0; i < inputEnergyDetailArr.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(inputEnergyDetailArr.get(i)));
                String name = o.optString("name");
                int percent = o.optInt("percent");
                int quantity = o.optInt("quantity");
                if ("脂肪".equals(name)) {
                    sumUpVo.setFatPercent(percent);
                    sumUpVo.setFatQuantity(quantity);
                } else if ("蛋白质".equals(name)) {
                    sumUpVo.setProteinPercent(percent);
                    sumUpVo.setProteinQuantity(quantity);
                } else if ("碳水化合物".equals(name)) {
                    sumUpVo.setChoPercent(percent);
                    sumUpVo.setChoQuantity(quantity);
                }
            }

            // Every food-category entry is kept in payload order with its actual and standard
            // percent, quantity, tipSign flag and unit. The list is attached only after the loop,
            // so a bad element leaves no category list at all.
            ArrayList<CategoryVo> categoryVoList = new ArrayList<>();
            for (int i = 0; i < inputFoodCategoryDetailArr.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(inputFoodCategoryDetailArr.get(i)));
                CategoryVo categoryVo = new CategoryVo();
                categoryVo.setName(o.optString("name"));
                categoryVo.setPercent(o.optInt("percent"));
                categoryVo.setPercentStandard(o.optInt("percentStandard"));
                categoryVo.setQuantity(o.optInt("quantity"));
                categoryVo.setTipSign(o.optInt("tipSign"));
                categoryVo.setUnit(o.optString("unit"));
                categoryVoList.add(categoryVo);
            }
            sumUpVo.setCategoryVoList(categoryVoList);

            // Tips are kept as plain strings; a non-string element is stored as its String.valueOf
            // text.
            List<String> trendTipList = new ArrayList<>();
            for (int i = 0; i < tips.length(); i++) {
                trendTipList.add(String.valueOf(tips.get(i)));
            }
            sumUpVo.setTrendTipList(trendTipList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return diaryItemVo;
    }

    /**
     * Each element of result becomes a DiaryItemVo of itemType 1 holding a DayDetailVo. Type 1
     * distinguishes these day cards from the itemType 0 summary built by toSumUpVo.
     */
    public static List<DiaryItemVo> toDayDetailVoList(JSONObject jsonObject) {
        List<DiaryItemVo> diaryItemVoList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonObject.optString("result", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                //日卡
                DiaryItemVo diaryItemVo = new DiaryItemVo();
                // The wrapper is added and linked to its DayDetailVo before the element is parsed.
                // If parsing fails, the list ends with an empty day card, and every day read
                // before it is complete.
                diaryItemVoList.add(diaryItemVo);
                diaryItemVo.setItemType(1);
                DayDetailVo dayDetailVo = new DayDetailVo();
                diaryItemVo.setDayDetailVo(dayDetailVo);
                JSONObject object = new JSONObject(String.valueOf(jsonArray.get(i)));
                dayDetailVo.setEnergyCost(object.optInt("energyCost"));
                dayDetailVo.setIsBalanced(object.optInt("isBalanced"));
                dayDetailVo.setKcal(object.optInt("kcal"));
                dayDetailVo.setTargetKcal(object.optInt("targetKcal"));
                dayDetailVo.setWriteDate(object.optString("writeDate"));
                dayDetailVo.setTargetProteinKcal(object.optInt("targetProteinKcal"));
                dayDetailVo.setBalance(object.optInt("balance"));

                // Picture urls and diary comments are copied as strings. Each list is attached
                // after its loop, so a failure inside it leaves that list unset on the last card.
                JSONArray picUrls = new JSONArray(object.optString("picUrls", "[]"));
                List<String> picUrlList = new ArrayList<>();
                for (int j = 0; j < picUrls.length(); j++) {
                    picUrlList.add(String.valueOf(picUrls.get(j)));
                }
                dayDetailVo.setPicUrlList(picUrlList);

                JSONArray diaryComments = new JSONArray(object.optString("diaryComments", "[]"));
                List<String> commentList = new ArrayList<>();
                for (int j = 0; j < diaryComments.length(); j++) {
                    commentList.add(String.valueOf(diaryComments.get(j)));
                }
                dayDetailVo.setCommentList(commentList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return diaryItemVoList;
    }

    /**
     * Fills one day's diary detail from several arrays in a fixed order: intake by time of day,
     * nutrition-balance notes, tips, the macronutrient split, per-food records and meals. Every
     * list except mealList is attached only after its loop finishes. A parse error therefore keeps
     * the earlier sections and leaves the later ones unset.
     */
    public static DiaryDetailVo toDiaryDetailVo(JSONObject jsonObject) {
        DiaryDetailVo diaryDetailVo = new DiaryDetailVo();
        try {
            // The payload key date feeds writeDate. The per-record loop below maps it the same
            // way.
            diaryDetailVo.setWriteDate(jsonObject.optString("date"));
            diaryDetailVo.setEnergyBalance(jsonObject.optInt("energyBalance"));
            diaryDetailVo.setEnergyBasal(jsonObject.optInt("energyBasal"));
            diaryDetailVo.setEnergyCostTotal(jsonObject.optInt("energyCostTotal"));
            diaryDetailVo.setEnergyInputTotal(jsonObject.optInt("energyInputTotal"));

            ArrayList<CategoryVo> inputDetailList = new ArrayList<>();
            JSONArray inputTimeDetail = new JSONArray(jsonObject.optString("inputTimeDetail", "[]"));
            for (int i = 0; i < inputTimeDetail.length(); i++) {
                CategoryVo categoryVo = new CategoryVo();
                inputDetailList.add(categoryVo);
                JSONObject o = new JSONObject(String.valueOf(inputTimeDetail.get(i)));
                categoryVo.setName(o.optString("name"));
                categoryVo.setPercent(o.optInt("percent"));
                categoryVo.setQuantity(o.optInt("quantity"));
            }
            diaryDetailVo.setInputDetailList(inputDetailList);

            ArrayList<CategoryVo> nutritionBalanceList = new ArrayList<>();
            // The keys nuritionBalanceInfos and infomation are spelled this way here and must
            // match the payload exactly, or the list comes back empty and the text blank.
            JSONArray nuritionBalanceInfos = new JSONArray(jsonObject.optString("nuritionBalanceInfos", "[]"));
            for (int i = 0; i < nuritionBalanceInfos.length(); i++) {
                CategoryVo categoryVo = new CategoryVo();
                nutritionBalanceList.add(categoryVo);
                JSONObject o = new JSONObject(String.valueOf(nuritionBalanceInfos.get(i)));
                categoryVo.setName(o.optString("name"));
                categoryVo.setInfomation(o.optString("infomation"));
            }
            diaryDetailVo.setNutritionBalanceList(nutritionBalanceList);

            JSONArray tips = new JSONArray(jsonObject.optString("tips", "[]"));
            ArrayList<String> trendTipList = new ArrayList<>();
            for (int i = 0; i < tips.length(); i++) {
                trendTipList.add(String.valueOf(tips.get(i)));
            }
            diaryDetailVo.setTrendTipList(trendTipList);

            JSONArray inputEnergyDetailArr = new JSONArray(jsonObject.optString("inputEnergyDetail", "[]"));
            for (int i = 0; i < inputEnergyDetailArr.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(inputEnergyDetailArr.get(i)));
                String name = o.optString("name");
                int percent = o.optInt("percent");
                int quantity = o.optInt("quantity");
                // Macronutrients are matched by the same three name labels as in toSumUpVo, and
                // any other name is skipped. Only the fat entry is searched for a subList of child
                // nutrients.
                if ("脂肪".equals(name)) {
                    diaryDetailVo.setFatPercent(percent);
                    diaryDetailVo.setFatQuantity(quantity);
                    JSONArray subList = new JSONArray(o.optString("subList", "[]"));
                    ArrayList<CategoryVo> fatChildList = new ArrayList<>();
                    for (int j = 0; j < subList.length(); j++) {
                        JSONObject subListObj = new JSONObject(String.valueOf(subList.get(j)));
                        // Children with a quantity of 0, or with no quantity at all, are dropped.
                        // A subList of three items, one of them at quantity 0, yields two
                        // children.
                        if (subListObj.optInt("quantity") > 0) {
                            CategoryVo categoryVo = new CategoryVo();
                            categoryVo.setName(subListObj.optString("name"));
                            categoryVo.setQuantity(subListObj.optInt("quantity"));
                            categoryVo.setUnit(subListObj.optString("unit"));
                            categoryVo.setPercent(subListObj.optInt("percent"));
                            fatChildList.add(categoryVo);
                        }
                    }
                    diaryDetailVo.setFatChildList(fatChildList);
                } else if ("蛋白质".equals(name)) {
                    diaryDetailVo.setProteinPercent(percent);
                    diaryDetailVo.setProteinQuantity(quantity);
                } else if ("碳水化合物".equals(name)) {
                    diaryDetailVo.setChoPercent(percent);
                    diaryDetailVo.setChoQuantity(quantity);
                }
            }

            ArrayList<DiaryDetailItemVo> diaryDetailItemList = new ArrayList<>();
            JSONArray foodDiaryDetails = new JSONArray(jsonObject.optString("foodDiaryDetails", "[]"));
            for (int i = 0; i < foodDiaryDetails.length(); i++) {
                DiaryDetailItemVo diaryDetailItemVo = new DiaryDetailItemVo();
                diaryDetailItemList.add(diaryDetailItemVo);
                JSONObject o = new JSONObject(String.valueOf(foodDiaryDetails.get(i)));
                // The record id is kept as a string. mealKind, who and shop feed writeKind,
                // writeWho and writeShop, and the record's kcal is an int.
                diaryDetailItemVo.setId(o.optString("id"));
                diaryDetailItemVo.setWriteDate(o.optString("date"));
                diaryDetailItemVo.setPicUrl(o.optString("picUrl"));
                diaryDetailItemVo.setWriteKind(o.optString("mealKind"));
                diaryDetailItemVo.setWriteWho(o.optString("who"));
                diaryDetailItemVo.setWriteShop(o.optString("shop"));
                diaryDetailItemVo.setComment(o.optString("comment"));
                diaryDetailItemVo.setKcal(o.optInt("kcal"));

                ArrayList<DiaryDetailMaterialVo> diaryDetailMaterialList = new ArrayList<>();
                JSONArray items = new JSONArray(o.optString("items", "[]"));
                for (int j = 0; j < items.length(); j++) {
                    JSONObject itemJObj = new JSONObject(String.valueOf(items.get(j)));
                    DiaryDetailMaterialVo diaryDetailMaterialVo = new DiaryDetailMaterialVo();
                    diaryDetailMaterialList.add(diaryDetailMaterialVo);
                    diaryDetailMaterialVo.setMaterial(itemJObj.optString("food"));
                    // Per-food kcal is stored as text here, unlike the int kcal of the record that
                    // contains it. A numeric 120 becomes the text "120".
                    diaryDetailMaterialVo.setKcal(itemJObj.optString("kcal"));
                    diaryDetailMaterialVo.setUnit(itemJObj.optString("unit"));
                }
                diaryDetailItemVo.setMaterialVos(diaryDetailMaterialList);
            }
            diaryDetailVo.setDiaryDetailItemList(diaryDetailItemList);

            ArrayList<MealVo> mealList = new ArrayList<>();
            // mealList is attached before its loop, unlike the other lists. A failure midway keeps
            // the meals already read on the result.
            diaryDetailVo.setMealList(mealList);
            JSONArray mealVOList = new JSONArray(jsonObject.optString("mealVOList", "[]"));
            for (int i = 0; i < mealVOList.length(); i++) {
                MealVo mealVo = new MealVo();
                mealList.add(mealVo);
                JSONObject o = new JSONObject(String.valueOf(mealVOList.get(i)));
                // mealKcal feeds the meal's kcal and mealKind feeds writeKind. The meal's diary
                // ids are attached as strings before they are filled.
                mealVo.setKcal(o.optInt("mealKcal"));
                mealVo.setWriteKind(o.optString("mealKind"));
                ArrayList<String> diaryIdList = new ArrayList<>();
                mealVo.setDiaryIdList(diaryIdList);
                JSONArray diaryIdListArr = new JSONArray(o.optString("diaryIdList", "[]"));
                for (int j = 0; j < diaryIdListArr.length(); j++) {
                    diaryIdList.add(String.valueOf(diaryIdListArr.get(j)));
                }

                ArrayList<DiaryDetailMaterialVo> itemList = new ArrayList<>();
                mealVo.setItemList(itemList);
                // Meal items reuse DiaryDetailMaterialVo with the same food, kcal-as-text and unit
                // mapping as the per-record items above.
                JSONArray itemVOList = new JSONArray(o.optString("itemVOList", "[]"));
                for (int j = 0; j < itemVOList.length(); j++) {
                    DiaryDetailMaterialVo materialVo = new DiaryDetailMaterialVo();
                    itemList.add(materialVo);
                    JSONObject object = new JSONObject(String.valueOf(itemVOList.get(j)));
                    materialVo.setMaterial(object.optString("food"));
                    materialVo.setKcal(object.optString("kcal"));
                    materialVo.setUnit(object.optString("unit"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return diaryDetailVo;
    }

    /**
     * activityLevel falls back to 1 and gender to FEMALE when absent, and the three changeable
     * flags fall back to false. The birthDate key feeds setBrithDate, the setter's own spelling.
     */
    public static BasicCostVo toBasicCostVo(JSONObject jsonObject) {
        BasicCostVo vo = new BasicCostVo();
        vo.setActivityLevel(jsonObject.optInt("activityLevel",1));
        vo.setBrithDate(jsonObject.optString("birthDate"));
        vo.setGender(jsonObject.optString("gender","FEMALE"));
        vo.setHeight(jsonObject.optInt("height"));
        // weight must be present as a number or a numeric string. A missing weight makes
        // Float.parseFloat throw NumberFormatException, and since this method has no try block,
        // that exception reaches the caller.
        vo.setWeight(Float.parseFloat(jsonObject.optString("weight")));
        vo.setBrithDateChangeable(jsonObject.optBoolean("birthDateChangeable"));
        vo.setGenderChangeable(jsonObject.optBoolean("genderChangeable"));
        vo.setHeightChangeable(jsonObject.optBoolean("heightChangeable"));
        return vo;
    }

    /**
     * Builds the aerobic, strength and last-used sport pickers, each entry holding dataType, name
     * and type.
     */
    public static BasicSportInfoVo toBasicSportInfoVo(JSONObject jsonObject) {
        BasicSportInfoVo basicSportInfoVo = new BasicSportInfoVo();
        try {
            // The three arrays are parsed before any list exists, so one malformed array leaves
            // all three lists unset. After that point each list is attached before its loop, so an
            // element failure keeps the items read so far.
            JSONArray aerobicArr = new JSONArray(jsonObject.optString("allAerobicSubtypeVOList", "[]"));
            JSONArray strengthArr = new JSONArray(jsonObject.optString("allStrengthSubtypeVOList", "[]"));
            JSONArray lastArr = new JSONArray(jsonObject.optString("lastSubtypeVOList", "[]"));
            List<SportItemVo> aerobicSportItemList = new ArrayList<>();
            basicSportInfoVo.setAerobicSportItemList(aerobicSportItemList);
            for (int i = 0; i < aerobicArr.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(aerobicArr.get(i)));
                SportItemVo sportItemVo = new SportItemVo();
                aerobicSportItemList.add(sportItemVo);
                sportItemVo.setDataType(o.optInt("dataType"));
                sportItemVo.setName(o.optString("name"));
                sportItemVo.setType(o.optString("type"));
            }
            List<SportItemVo> strengthSportItemList = new ArrayList<>();
            basicSportInfoVo.setStrengthSportItemList(strengthSportItemList);
            for (int j = 0; j < strengthArr.length(); j++) {
                JSONObject o = new JSONObject(String.valueOf(strengthArr.get(j)));
                SportItemVo sportItemVo = new SportItemVo();
                strengthSportItemList.add(sportItemVo);
                sportItemVo.setDataType(o.optInt("dataType"));
                sportItemVo.setName(o.optString("name"));
                sportItemVo.setType(o.optString("type"));
            }
            List<SportItemVo> lastSportItemList = new ArrayList<>();
            basicSportInfoVo.setLastSportItemList(lastSportItemList);
            for (int m = 0; m < lastArr.length(); m++) {
                JSONObject o = new JSONObject(String.valueOf(lastArr.get(m)));
                SportItemVo sportItemVo = new SportItemVo();
                lastSportItemList.add(sportItemVo);
                sportItemVo.setDataType(o.optInt("dataType"));
                sportItemVo.setName(o.optString("name"));
                sportItemVo.setType(o.optString("type"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return basicSportInfoVo;
    }

    /**
     * Returns a mixed list for the sport screen: an optional type 0 summary first, then one type 1
     * DaySportVo item for each entry of mySportsDaySummaryVOList, in payload order. Unlike most
     * readers here it catches Exception, so a date-formatting or other runtime failure also just
     * ends parsing with the items built so far.
     */
    public static List<MysportItemVo> toMysportItemList(JSONObject jsonObject) {
        List<MysportItemVo> mysportItemList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The labels for today and yesterday are computed once per call from the device clock in
        // yyyy-MM-dd form, so every chart point is compared with the same reference dates.
        String now = ConcurrentDateUtil.getDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // Adding -1 to DAY_OF_WEEK steps back one calendar day and rolls over month and year
        // boundaries. On the first of a month, yesterday is the last day of the previous month.
        calendar.add(Calendar.DAY_OF_WEEK, -1);
        String yesterday = ConcurrentDateUtil.getDateFormat("yyyy-MM-dd").format(calendar.getTime());
        try {
            // The summary item exists only when lastNDaysSteps is present and not JSON null.
            // Without it the list starts directly with day items, and the caller must not assume
            // index 0 is the summary.
            if (!jsonObject.isNull("lastNDaysSteps")) {
                MysportItemVo vo = new MysportItemVo();
                vo.setType(0);
                mysportItemList.add(vo);
                com.taobao.xlab.yzk17.mvp.entity.mysport.SumUpVo sumUpVo = new com.taobao.xlab.yzk17.mvp.entity.mysport.SumUpVo();
                vo.setSumUpVo(sumUpVo);
                List<DayVo> last7StepList = new ArrayList<>();
                JSONArray last7StepArr = new JSONArray(jsonObject.optString("lastNDaysSteps", "[]"));
                for (int i = 0; i < last7StepArr.length(); i++) {
                    DayVo dayVo = new DayVo();
                    last7StepList.add(dayVo);
                    JSONObject o = new JSONObject(String.valueOf(last7StepArr.get(i)));
                    // Step chart points keep their dateStr as sent, with no today or yesterday
                    // relabelling, and take their value from the step key.
                    dayVo.setDateStr(o.optString("dateStr"));
                    dayVo.setValue(o.optInt("step"));
                }
                sumUpVo.setLast7StepList(last7StepList);
                List<DayVo> last7AerobicList = new ArrayList<>();
                JSONArray last7AerobicArr = new JSONArray(jsonObject.optString("lastNTimesAerobicChart", "[]"));
                for (int i = 0; i < last7AerobicArr.length(); i++) {
                    DayVo dayVo = new DayVo();
                    last7AerobicList.add(dayVo);
                    JSONObject o = new JSONObject(String.valueOf(last7AerobicArr.get(i)));
                    // A timeStr equal to today's date is shown with the today label (今天), and
                    // yesterday's date with the yesterday label (昨天). Any other date goes to
                    // DateUtil.dateTrans with source pattern yyyy-MM-dd and target pattern d; in
                    // date-format syntax, d is the unpadded day of the month.
                    if (now.equals(o.optString("timeStr"))) {
                        dayVo.setDateStr("今天");
                    } else if (yesterday.equals(o.optString("timeStr"))) {
                        dayVo.setDateStr("昨天");
                    } else {
                        dayVo.setDateStr(DateUtil.dateTrans(o.optString("timeStr"),"yyyy-MM-dd","d"));
                    }
                    dayVo.setValue(o.optInt("value"));
                }
                sumUpVo.setLast7AerobicList(last7AerobicList);
                List<DayVo> last7StrengthList = new ArrayList<>();
                JSONArray last7StrengthArr = new JSONArray(jsonObject.optString("lastNTimesStrengthChart", "[]"));
                for (int i = 0; i < last7StrengthArr.length(); i++) {
                    DayVo dayVo = new DayVo();
                    last7StrengthList.add(dayVo);
                    JSONObject o = new JSONObject(String.valueOf(last7StrengthArr.get(i)));
                    // Strength points use the same labelling as the aerobic chart, so both charts
                    // share the same reference dates computed at the top of the method.
                    if (now.equals(o.optString("timeStr"))) {
                        dayVo.setDateStr("今天");
                    } else if (yesterday.equals(o.optString("timeStr"))) {
                        dayVo.setDateStr("昨天");
                    } else {
                        dayVo.setDateStr(DateUtil.dateTrans(o.optString("timeStr"),"yyyy-MM-dd","d"));
                    }
                    dayVo.setValue(o.optInt("value"));
                }
                sumUpVo.setLast7StrengthList(last7StrengthList);
                // Averages, medal and PK counts are read after the charts but from the top-level
                // object. stepDistanceKM is a double, unlike the int km in toGymVo.
                sumUpVo.setStepAvg(jsonObject.optInt("lastNDaysStepsAvg"));
                sumUpVo.setAerobicAvg((jsonObject.optInt("lastNTimesAerobicKcalAvg")));
                sumUpVo.setStrengthAvg(jsonObject.optInt("lastNTimesStrengthVolumeAvg"));
                sumUpVo.setMedal(jsonObject.optInt("medalCount"));
                sumUpVo.setPkAllCount(jsonObject.optInt("pkStepsTotalTimes"));
                sumUpVo.setPkWinCount(jsonObject.optInt("pkStepsWinTimes"));
                sumUpVo.setKm(jsonObject.optDouble("stepDistanceKM", 0.00));
                sumUpVo.setTodayStep(jsonObject.optInt("todaySteps"));
            }
            // Each day summary becomes a type 1 item, added to the list before its image and
            // record lists are filled. A failure in those lists leaves a partly filled day at the
            // end of the list.
            JSONArray mySportsDaySummaryVOList = new JSONArray(jsonObject.optString("mySportsDaySummaryVOList", "[]"));
            for (int i = 0; i < mySportsDaySummaryVOList.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(mySportsDaySummaryVOList.get(i)));
                MysportItemVo vo = new MysportItemVo();
                vo.setType(1);
                mysportItemList.add(vo);
                DaySportVo daySportVo = new DaySportVo();
                vo.setDaySportVo(daySportVo);
                daySportVo.setDateStr(o.optString("dateStr"));
                daySportVo.setConsumedKcal(o.optInt("consumedKcal"));
                daySportVo.setTrainingVolume(o.optInt("trainingVolume"));
                List<String> imageUrlList = new ArrayList<>();
                daySportVo.setImageUrlList(imageUrlList);
                JSONArray imageUrlArr = new JSONArray(o.optString("imageUrlList", "[]"));
                for (int j = 0; j < imageUrlArr.length(); j++) {
                    imageUrlList.add(String.valueOf(imageUrlArr.get(j)));
                }
                List<AddSportItemVo> addSportItemList = new ArrayList<>();
                daySportVo.setAddSportItemList(addSportItemList);
                // Each sport record copies volume, kcal, distance and duration with their units,
                // creation time, sets, intensity, type and subtype, weight per rep and image.
                // Distances and durations are doubles that default to 0.00.
                JSONArray arr = new JSONArray(o.optString("mySportsRecordInfoVOList", "[]"));
                for (int j = 0; j < arr.length(); j++) {
                    JSONObject object = new JSONObject(String.valueOf(arr.get(j)));
                    AddSportItemVo addSportItemVo = new AddSportItemVo();
                    addSportItemList.add(addSportItemVo);
                    addSportItemVo.setTrainingVolume(object.optInt("trainingVolume"));
                    addSportItemVo.setConsumedKcal(object.optInt("consumedKcal"));
                    addSportItemVo.setDistance(object.optDouble("distance", 0.00));
                    addSportItemVo.setDistanceUnit(object.optString("distanceUnit"));
                    addSportItemVo.setDuration(object.optDouble("duration", 0.00));
                    addSportItemVo.setDurationUnit(object.optString("durationUnit"));
                    addSportItemVo.setGmtCreate(object.optString("gmtCreate"));
                    addSportItemVo.setGroupCount(object.optInt("groupCount"));
                    addSportItemVo.setIntensity(object.optInt("intensity"));
                    addSportItemVo.setType(object.optString("type"));
                    addSportItemVo.setSubtype(object.optString("subtype"));
                    addSportItemVo.setTimesPerGroup(object.optInt("timesPerGroup"));
                    addSportItemVo.setWeightPerTimeUnit(object.optString("weightPerTimeUnit"));
                    addSportItemVo.setWeightPerTime(object.optInt("weightPerTime"));
                    addSportItemVo.setImageUrl(object.optString("imageUrl"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mysportItemList;
    }

    /**
     * The four header numbers are read outside the try block, so they survive a record-list
     * failure. The record list is attached before parsing, so the records read before an error
     * stay on the result.
     */
    public static MysportDetailVo toMysportDetailVo(JSONObject jsonObject) {
        MysportDetailVo detailVo = new MysportDetailVo();
        detailVo.setConsumedKcal(jsonObject.optInt("consumedKcal"));
        detailVo.setDuration(jsonObject.optInt("duration"));
        detailVo.setSteps(jsonObject.optInt("steps"));
        detailVo.setTrainingVolume(jsonObject.optInt("trainingVolume"));
        List<AddSportItemVo> addSportItemList = new ArrayList<>();
        detailVo.setAddSportItemList(addSportItemList);
        try {
            JSONArray mySportsRecordInfoVOList = new JSONArray(jsonObject.optString("mySportsRecordInfoVOList", "[]"));
            for (int i = 0; i < mySportsRecordInfoVOList.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(mySportsRecordInfoVOList.get(i)));
                AddSportItemVo addSportItemVo = new AddSportItemVo();
                addSportItemList.add(addSportItemVo);
                addSportItemVo.setTrainingVolume(o.optInt("trainingVolume"));
                addSportItemVo.setConsumedKcal(o.optInt("consumedKcal"));
                addSportItemVo.setDistance(o.optDouble("distance", 0.00));
                addSportItemVo.setDuration(o.optDouble("duration", 0.00));
                addSportItemVo.setDurationUnit(o.optString("durationUnit"));
                addSportItemVo.setGmtCreate(o.optString("gmtCreate"));
                addSportItemVo.setGroupCount(o.optInt("groupCount"));
                addSportItemVo.setIntensity(o.optInt("intensity"));
                addSportItemVo.setType(o.optString("type"));
                addSportItemVo.setSubtype(o.optString("subtype"));
                addSportItemVo.setTimesPerGroup(o.optInt("timesPerGroup"));
                addSportItemVo.setWeightPerTimeUnit(o.optString("weightPerTimeUnit"));
                addSportItemVo.setWeightPerTime(o.optInt("weightPerTime"));
                addSportItemVo.setImageUrl(o.optString("imageUrl"));
                // These records also carry userRemarks as comment, avgSpeed and videoUrl, which
                // the day-summary records in toMysportItemList do not read.
                addSportItemVo.setComment(o.optString("userRemarks"));
                addSportItemVo.setDistanceUnit(o.optString("distanceUnit"));
                addSportItemVo.setAvgSpeed(o.optDouble("avgSpeed", 0.00));
                addSportItemVo.setVideoUrl(o.optString("videoUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return detailVo;
    }

    /**
     * Builds a scan result in four sections: product info, purchasable items, additives and the
     * nutrition label. food falls back to true when absent. The method catches Exception, so any
     * failure keeps the sections completed before it.
     */
    public static ScanVo toScanVo(JSONObject jsonObject) {
        ScanVo vo = new ScanVo();
        try {
            vo.setFood(jsonObject.optBoolean("food", true));
            JSONObject barcodeProductInfo = new JSONObject(jsonObject.optString("barcodeProductInfo", "{}"));
            vo.setBarcode(barcodeProductInfo.optString("barcode"));
            vo.setTitle(barcodeProductInfo.optString("barcodeTitle"));
            vo.setSpec(barcodeProductInfo.optString("barcodeSpec"));
            vo.setBrandAuthor(barcodeProductInfo.optString("barcodeBrandAuthor"));
            ArrayList<AuctionVo> auctionList = new ArrayList<>();
            // The item list is attached before its loop. In this payload, pic feeds imageUrl and
            // zkPrice feeds price, with a 0.00 fallback.
            vo.setAuctionList(auctionList);
            JSONArray barcodeItemInfoList = new JSONArray(jsonObject.optString("barcodeItemInfoList", "[]"));
            for (int i = 0; i < barcodeItemInfoList.length(); i++) {
                AuctionVo auctionVo = new AuctionVo();
                auctionList.add(auctionVo);
                JSONObject o = new JSONObject(String.valueOf(barcodeItemInfoList.get(i)));
                auctionVo.setTitle(o.optString("title"));
                auctionVo.setImageUrl(o.optString("pic"));
                auctionVo.setPrice(o.optDouble("zkPrice", 0.00));
                auctionVo.setItemId(o.optLong("itemId"));
            }
            ArrayList<AdditiveVo> additiveList = new ArrayList<>();
            vo.setAdditiveList(additiveList);
            JSONObject foodSafetyScanInfo = new JSONObject(jsonObject.optString("foodSafetyScanInfo", "{}"));
            JSONArray foodAdditiveList = new JSONArray(foodSafetyScanInfo.optString("foodAdditiveList", "[]"));
            for (int i = 0; i < foodAdditiveList.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(foodAdditiveList.get(i)));
                AdditiveVo additiveVo = new AdditiveVo();
                additiveList.add(additiveVo);
                additiveVo.setName(o.optString("name"));
                additiveVo.setDesc(o.optString("desc"));
                additiveVo.setAdvise(o.optString("advise"));
                additiveVo.setTypeName(o.optString("typeName"));
                additiveVo.setTypeDesc(o.optString("typeDesc"));
            }
            AddScanTo addScanTo = new AddScanTo();
            vo.setAddScanTo(addScanTo);
            JSONObject nutritionScanInfo = new JSONObject(jsonObject.optString("nutritionScanInfo", "{}"));
            // Only an isFolded value of exactly 1 sets check to true; any other value or a missing
            // key gives false.
            vo.setCheck(nutritionScanInfo.optInt("isFolded") == 1);
            addScanTo.setPerKcal(nutritionScanInfo.optInt("standardEnergy"));
            // kJ is also the fallback, so a missing unit reads as kilojoules (千焦). Any other unit
            // text becomes kilocalories (千卡).
            if ("kJ".equals(nutritionScanInfo.optString("standardEnergyUnit", "kJ"))) {
                addScanTo.setPerKcalUnit("千焦");
            } else {
                addScanTo.setPerKcalUnit("千卡");
            }
            // The option index is derived from the label just set: kilojoules gives 0 and
            // kilocalories gives 1. If the label texts change, this comparison must change with
            // them.
            if ("千焦".equals(addScanTo.getPerKcalUnit())) {
                addScanTo.setPerKcalUnitOption(0);
            } else {
                addScanTo.setPerKcalUnitOption(1);
            }
            // The reference amount falls back to 100 when absent. Its unit maps g to grams (克),
            // and any other text, or none, to milliliters (毫升).
            addScanTo.setPerWeight(nutritionScanInfo.optInt("standardContent", 100));
            if ("g".equals(nutritionScanInfo.optString("standardContentUnit", "g"))) {
                addScanTo.setPerWeightUnit("克");
            } else {
                addScanTo.setPerWeightUnit("毫升");
            }
            addScanTo.setWholeWeight(nutritionScanInfo.optInt("netContent"));
            JSONArray foodNutritionList = new JSONArray(nutritionScanInfo.optString("foodNutritionList", "[]"));
            for (int i = 0; i < foodNutritionList.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(foodNutritionList.get(i)));
                String name = o.optString("name");
                double content = o.optDouble("content", 0.00);
                // Nutrients are matched by label: fat (脂肪), saturated fat (饱和脂肪酸) as fat1, trans
                // fat (反式脂肪酸) as fat2, protein (蛋白质), carbohydrate (碳水化合物), sugar (糖) and sodium
                // (钠) as na. Unmatched names are ignored, and a repeated name overwrites the
                // earlier value.
                if ("脂肪".equals(name)) {
                    addScanTo.setFat(content);
                } else if ("饱和脂肪酸".equals(name)) {
                    addScanTo.setFat1(content);
                } else if ("反式脂肪酸".equals(name)) {
                    addScanTo.setFat2(content);
                } else if ("蛋白质".equals(name)) {
                    addScanTo.setProtein(content);
                } else if ("碳水化合物".equals(name)) {
                    addScanTo.setCho(content);
                } else if ("糖".equals(name)) {
                    addScanTo.setSugar(content);
                } else if ("钠".equals(name)) {
                    addScanTo.setNa(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * One ChannelVo per element of result with a long id, name and icon. Unlike toChannelHomeVo,
     * it reads no remark or pictures.
     */
    public static List<ChannelVo> toChannelList(JSONObject jsonObject) {
        List<ChannelVo> channelList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonObject.optString("result", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                ChannelVo channelVo = new ChannelVo();
                channelList.add(channelVo);
                channelVo.setId(o.optLong("id"));
                channelVo.setName(o.optString("name"));
                channelVo.setIcon(o.optString("icon"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelList;
    }

    /**
     * Builds the channel home page: the avatar strip, then each channel with its remark and
     * pictures.
     */
    public static ChannelHomeVo toChannelHomeVo(JSONObject jsonObject) {
        ChannelHomeVo channelHomeVo = new ChannelHomeVo();
        try {
            JSONArray avatarArr = new JSONArray(jsonObject.optString("avatarList", "[]"));

            List<String> avatarList = new ArrayList<>();
            channelHomeVo.setAvatarList(avatarList);
            // avatars are added in reverse order
            int len = avatarArr.length();
            // Iterating from the last index down means avatars [a, b, c] in the payload are stored
            // as [c, b, a].
            for (int i = len - 1; i >= 0; i--) {
                avatarList.add(String.valueOf(avatarArr.get(i)));
            }

            JSONArray jsonArray = new JSONArray(jsonObject.optString("channelList", "[]"));
            List<ChannelVo> channelList = new ArrayList<>();
            channelHomeVo.setChannelList(channelList);
            // Each channel is added and linked to its picture list before the pictures are read. A
            // bad picture element leaves that channel with the pictures parsed so far.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                ChannelVo channelVo = new ChannelVo();
                channelList.add(channelVo);
                channelVo.setId(o.optLong("id"));
                channelVo.setName(o.optString("name"));
                channelVo.setIcon(o.optString("icon"));
                channelVo.setRemark(o.optString("remark"));
                JSONArray picUrlArr = new JSONArray(o.optString("picUrlList", "[]"));
                List<ChannelPicVo> picVoList = new ArrayList<>();
                channelVo.setPicUrlList(picVoList);
                for (int j = 0; j < picUrlArr.length(); j++) {
                    ChannelPicVo channelPicVo = new ChannelPicVo();
                    picVoList.add(channelPicVo);
                    // channel id -1 carries picture objects instead of plain urls
                    if (o.optLong("id") == -1) {
                        JSONObject object = new JSONObject(String.valueOf(picUrlArr.get(j)));
                        String picUrl = object.optString("picUrl");
                        if (picUrl.indexOf("http") != 0) {
                            picUrl = "http:" + picUrl;
                        }
                        channelPicVo.setPicUrl(picUrl);
                        channelPicVo.setCategory(object.optString("category"));
                        channelPicVo.setTag(object.optString("tag"));
                    } else {
                        // For the other channels, each element is used directly as the url text
                        // and category and tag stay unset.
                        channelPicVo.setPicUrl(String.valueOf(picUrlArr.get(j)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelHomeVo;
    }

    /**
     * The pathSrc value is stored as the post type. Only type 0 posts get their content fields,
     * and posts of any other type are still added but carry only the type, so the list length
     * matches the payload.
     */
    public static List<PostVo> toPostVoList(JSONObject jsonObject) {
        List<PostVo> postList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonObject.optString("result", "[]"));
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject object = new JSONObject(String.valueOf(jsonArray.get(i)));
                PostVo postVo = new PostVo();
                postList.add(postVo);
                int type = object.optInt("pathSrc");
                postVo.setType(type);
                if (type == 0) {
                    postVo.setId(object.optString("id"));
                    postVo.setBodyText(object.optString("bodyText"));
                    postVo.setImageUrl(object.optString("imageUrl"));
                    postVo.setUserNick(object.optString("userNick"));
                    postVo.setUserAvatar(object.optString("userAvatar"));
                    postVo.setPublishTime(object.optString("publishTime"));
                    postVo.setPublishTimeStr(object.optString("publishTimeStr"));
                    postVo.setLikeCount(object.optInt("likeCount"));
                    // Only a userLiked value of exactly 1 counts as liked.
                    postVo.setUserLike(object.optInt("userLiked") == 1);
                    postVo.setUserId(object.optLong("userId"));
                    postVo.setVideoUrl(object.optString("videoUrl"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postList;
    }

    /**
     * Reads result into FollowVo entries with only userId, kept as text, and the avatar key mapped
     * to userAvatar. The other FollowVo fields stay unset.
     */
    public static List<FollowVo> toAvatarList(JSONObject jsonObject) {
        List<FollowVo> followList = new ArrayList<>();
        try {
            JSONArray userList = new JSONArray(jsonObject.optString("result", "[]"));
            int len = userList.length();
            for (int i = 0; i < len; i++) {
                JSONObject o = new JSONObject(String.valueOf(userList.get(i)));
                FollowVo followVo = new FollowVo();
                followList.add(followVo);
                followVo.setUserId(o.optString("userId"));
                followVo.setUserAvatar(o.optString("avatar"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return followList;
    }

    /**
     * The item id comes from the nested itemZkPriceInfo and the logo from the nested
     * dapaiBrandInfo.logoUrl, while picUrl and reservePrice are read from the top level.
     */
    public static SportBrandVo toSportBrandVo(JSONObject jsonObject) {
        SportBrandVo sportBrandVo = new SportBrandVo();
        try {
            JSONObject itemZkPriceInfo = new JSONObject(jsonObject.optString("itemZkPriceInfo", "{}"));
            sportBrandVo.setItemId(itemZkPriceInfo.optLong("itemId"));
            JSONObject dapaiBrandInfo = new JSONObject(jsonObject.optString("dapaiBrandInfo", "{}"));
            sportBrandVo.setLogo(dapaiBrandInfo.optString("logoUrl"));
            sportBrandVo.setPicUrl(jsonObject.optString("picUrl"));
            sportBrandVo.setPrice(jsonObject.optDouble("reservePrice", 0.00));
            // The reason and description are fixed literal texts, not read from the payload, so
            // every result carries the same two strings whatever item is returned.
            sportBrandVo.setReason("Hotwind/热风");
            sportBrandVo.setDesc("关于NIKE：NIKE这个名字，在西方人的眼光里很是吉利，而且易读易记，能叫得很响。耐克商标象征着希腊胜利女神翅膀的羽毛，代表着速度，同时也代表着动感和轻柔。");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sportBrandVo;
    }

    /**
     * Copies the per-meal energy breakdown as ints defaulting to 0: totals, selected portions per
     * macronutrient, basal, gym and target kcal. Tips are then kept as strings.
     */
    public static MaterialSummaryVo toMaterialSummaryVo(JSONObject jsonObject) {
        MaterialSummaryVo materialSummaryVo = new MaterialSummaryVo();
        try {
            materialSummaryVo.setBalanceKcal(jsonObject.optInt("balanceKcal"));
            materialSummaryVo.setBasalKcal(jsonObject.optInt("basalKcal"));
            materialSummaryVo.setChoKcal(jsonObject.optInt("choKcal"));
            materialSummaryVo.setChoSelectedKcal(jsonObject.optInt("choSelectedKcal"));
            materialSummaryVo.setFatKcal(jsonObject.optInt("fatKcal"));
            materialSummaryVo.setFatSelectedKcal(jsonObject.optInt("fatSelectedKcal"));
            materialSummaryVo.setGymKcal(jsonObject.optInt("gymKcal"));
            materialSummaryVo.setInputKcal(jsonObject.optInt("inputKcal"));
            materialSummaryVo.setInputSelectedKcal(jsonObject.optInt("inputSelectedKcal"));
            materialSummaryVo.setProteinKcal(jsonObject.optInt("proteinKcal"));
            materialSummaryVo.setProteinSelectedKcal(jsonObject.optInt("proteinSelectedKcal"));
            materialSummaryVo.setTargetKcal(jsonObject.optInt("targetKcal"));
            materialSummaryVo.setTargetProteinKcal(jsonObject.optInt("targetProteinKcal"));
            JSONArray jsonArray = new JSONArray(jsonObject.optString("tips", "[]"));
            List<String> tips = new ArrayList<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                tips.add(String.valueOf(jsonArray.get(i)));
            }
            materialSummaryVo.setTips(tips);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return materialSummaryVo;
    }

    /**
     * The index fields stay as strings, and kcalForEach feeds kcalPerEach. The macronutrient
     * percentages and kcal per unit are doubles that fall back to 0.00.
     */
    public static FoodInfoVo toFoodInfoVo(JSONObject jsonObject) {
        FoodInfoVo foodInfoVo = new FoodInfoVo();
        try {
            foodInfoVo.setGeneralIndex(jsonObject.optString("generalIndex"));
            foodInfoVo.setEnergyIndex(jsonObject.optString("energyIndex"));
            foodInfoVo.setGlycemicIndex(jsonObject.optString("glycemicIndex"));
            foodInfoVo.setKcalPerEach(jsonObject.optInt("kcalForEach"));
            foodInfoVo.setKcalPerUnit(jsonObject.optInt("kcalPerUnit"));
            foodInfoVo.setNutritionCHOEnergyPercent(jsonObject.optDouble("nutritionCHOEnergyPercent", 0.00));
            foodInfoVo.setNutritionCHOKcalPerUnit(jsonObject.optDouble("nutritionCHOKcalPerUnit", 0.00));
            foodInfoVo.setNutritionFatEnergyPercent(jsonObject.optDouble("nutritionFatEnergyPercent", 0.00));
            foodInfoVo.setNutritionFatKcalPerUnit(jsonObject.optDouble("nutritionFatKcalPerUnit", 0.00));
            foodInfoVo.setNutritionProteinEnergyPercent(jsonObject.optDouble("nutritionProteinEnergyPercent", 0.00));
            foodInfoVo.setNutritionProteinKcalPerUnit(jsonObject.optDouble("nutritionProteinKcalPerUnit", 0.00));
            foodInfoVo.setWeightForEach(jsonObject.optString("weightForEach"));

            List<String> groups = new ArrayList<>();
            foodInfoVo.setGroups(groups);
            // humanGroups feeds the groups list as plain strings. Both lists are attached before
            // their loops, so a failure keeps the entries read so far.
            JSONArray humanGroups = new JSONArray(jsonObject.optString("humanGroups", "[]"));
            for (int i = 0, len = humanGroups.length(); i < len; i++) {
                groups.add(String.valueOf(humanGroups.get(i)));
            }

            ArrayList<NutritionVo> nutritionList = new ArrayList<>();
            foodInfoVo.setNutritionList(nutritionList);
            JSONArray jsonArray = new JSONArray(jsonObject.optString("nutritionList", "[]"));
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                NutritionVo nutritionVo = new NutritionVo();
                nutritionList.add(nutritionVo);
                JSONObject object = new JSONObject(String.valueOf(jsonArray.get(i)));
                nutritionVo.setId(object.optString("id"));
                nutritionVo.setColor(object.optString("color"));
                nutritionVo.setDetails(object.optString("details"));
                nutritionVo.setEffect(object.optString("effect"));
                nutritionVo.setEnglish(object.optString("english"));
                // morebetter is an int flag that defaults to 0. The other nutrition fields are
                // copied as text.
                nutritionVo.setMorebetter(object.optInt("morebetter"));
                nutritionVo.setNutrient(object.optString("nutrient"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return foodInfoVo;
    }

    /**
     * Fills the same PostVo type as toPostVoList but applies no pathSrc filter. It reads liked
     * instead of userLiked, and it sets no image, time or video fields.
     */
    public static List<PostVo> toQinwenPostVoList(JSONObject jsonObject) {
        List<PostVo> postList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonObject.optString("result", "[]"));
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject o = new JSONObject(String.valueOf(jsonArray.get(i)));
                PostVo postVo = new PostVo();
                postList.add(postVo);
                postVo.setId(o.optString("id"));
                postVo.setUserNick(o.optString("userNick"));
                postVo.setUserAvatar(o.optString("userAvatar"));
                postVo.setBodyText(o.optString("bodyText"));
                postVo.setLikeCount(o.optInt("likeCount"));
                postVo.setUserLike(o.optInt("liked") == 1);
                postVo.setUserId(o.optLong("userId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postList;
    }

    /**
     * Each category becomes a TabVo whose tag list is attached before it is filled, so a bad tags
     * array still leaves the category in the list with the tags read so far.
     */
    public static List<TabVo> toDryTabLst(JSONObject jsonObject) {
        List<TabVo> tabList = new ArrayList<>();
        try {
            JSONArray categoryTagStructure = new JSONArray(jsonObject.optString("categoryTagStructure", "[]"));
            for (int i = 0; i < categoryTagStructure.length(); i++) {
                JSONObject object = new JSONObject(String.valueOf(categoryTagStructure.get(i)));
                TabVo tabVo = new TabVo();
                tabList.add(tabVo);
                tabVo.setCategory(object.optString("category"));
                List<String> tagList = new ArrayList<>();
                tabVo.setTags(tagList);
                JSONArray tags = new JSONArray(object.optString("tags", "[]"));
                for (int j = 0, len = tags.length(); j < len; j++) {
                    tagList.add(String.valueOf(tags.get(j)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tabList;
    }

    /**
     * Reads the list key rather than result. Each post has a long contentId, an int rankContent,
     * and title, content and url texts.
     */
    public static List<DryPostVo> toDryPostList(JSONObject jsonObject) {
        List<DryPostVo> dryPostVoList = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(jsonObject.optString("list", "[]"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = new JSONObject(String.valueOf(list.get(i)));
                DryPostVo dryPostVo = new DryPostVo();
                dryPostVoList.add(dryPostVo);
                dryPostVo.setContentId(o.optLong("contentId"));
                String picUrl = o.optString("picUrl");
                if (picUrl.indexOf("http") != 0) {
                    picUrl = "https:" + picUrl;
                }
                dryPostVo.setPicUrl(picUrl);
                dryPostVo.setRankContent(o.optInt("rankContent"));
                dryPostVo.setTitle(o.optString("title"));
                dryPostVo.setContent(o.optString("content"));
                dryPostVo.setContentUrl(o.optString("contentUrl"));
                // Type 1 is set only when content is present and not JSON null. Otherwise the type
                // keeps the DryPostVo default, so a post with empty-text content still counts as
                // type 1.
                if(!o.isNull("content")){
                    dryPostVo.setType(1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dryPostVoList;
    }

    public static DryPostDetailVo toDryPostDetailVo(JSONObject jsonObject) {
        DryPostDetailVo dryPostDetailVo = new DryPostDetailVo();
        try {
            // Every field comes from the nested object key; the top level carries nothing else
            // that is read here.
            JSONObject object = new JSONObject(jsonObject.optString("object", "{}"));
            dryPostDetailVo.setCoverUrl(object.optString("coverUrl"));
            dryPostDetailVo.setTitle(object.optString("title"));
            dryPostDetailVo.setSummary(object.optString("summary"));

            List<DryPostResoureVo> resoureList = new ArrayList<>();
            dryPostDetailVo.setResoureList(resoureList);
            List<String> tagList = new ArrayList<>();
            dryPostDetailVo.setTagList(tagList);

            // Both arrays are parsed before either loop, so a malformed tags array also prevents
            // any resource from being read.
            JSONArray resourceList = new JSONArray(object.optString("resourceList", "[]"));
            JSONArray tags = new JSONArray(object.optString("tags", "[]"));
            for (int i = 0, len = resourceList.length(); i < len; i++) {
                DryPostResoureVo dryPostResoureVo = new DryPostResoureVo();
                resoureList.add(dryPostResoureVo);
                JSONObject o = new JSONObject(String.valueOf(resourceList.get(i)));
                dryPostResoureVo.setEntityType(o.optString("entityType"));
                dryPostResoureVo.setItemCoverUrl(o.optString("itemCoverUrl"));
                dryPostResoureVo.setItemDescription(o.optString("itemDescription"));
                dryPostResoureVo.setItemId(o.optLong("itemId"));
                dryPostResoureVo.setItemTitle(o.optString("itemTitle"));
                // Picture sizes are ints defaulting to 0, so callers computing an aspect ratio
                // from them must guard against a zero width.
                dryPostResoureVo.setPicHeight(o.optInt("picHeight"));
                dryPostResoureVo.setPicWidth(o.optInt("picWidth"));
                dryPostResoureVo.setResourceUrl(o.optString("resourceUrl"));
                dryPostResoureVo.setTextDescription(o.optString("textDescription"));
            }
            for (int i = 0, len = tags.length(); i < len; i++) {
                tagList.add(String.valueOf(tags.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dryPostDetailVo;
    }

    /**
     * Each element of result becomes one dated home-page item combining a food-diary summary, a
     * sport summary and a channel-post summary for that day.
     */
    public static List<HomePageItemVo> toHomePageItemList(JSONObject jsonObject) {
        List<HomePageItemVo> homePageItemList = new ArrayList<>();
        try {
            JSONArray result = new JSONArray(jsonObject.optString("result", "[]"));
            for (int i = 0, len = result.length(); i < len; i++) {
                HomePageItemVo homePageItemVo = new HomePageItemVo();
                // The item and its empty sub-objects are created and added before the element is
                // parsed. A bad element leaves a blank item at the end of the list.
                homePageItemList.add(homePageItemVo);
                DayDetailVo dayDetailVo = new DayDetailVo();
                homePageItemVo.setDayDetailVo(dayDetailVo);
                DaySportVo daySportVo = new DaySportVo();
                homePageItemVo.setDaySportVo(daySportVo);
                List<String> channelImageList = new ArrayList<>();
                homePageItemVo.setChannelImageList(channelImageList);
                List<String> channelCommentList = new ArrayList<>();
                homePageItemVo.setChannelCommentList(channelCommentList);

                JSONObject object = new JSONObject(String.valueOf(result.get(i)));
                homePageItemVo.setDateStr(object.optString("dateStr"));

                JSONObject foodDiarySummaryForOneDayVO = new JSONObject(object.optString("foodDiarySummaryForOneDayVO", "{}"));
                // The summary keys energyCostTotal, energyInputTotal and energyBalance feed
                // energyCost, kcal and balance on the DayDetailVo.
                dayDetailVo.setEnergyCost(foodDiarySummaryForOneDayVO.optInt("energyCostTotal"));
                dayDetailVo.setKcal(foodDiarySummaryForOneDayVO.optInt("energyInputTotal"));
                dayDetailVo.setBalance(foodDiarySummaryForOneDayVO.optInt("energyBalance"));
                List<String> commentList = new ArrayList<>();
                dayDetailVo.setCommentList(commentList);
                List<String> picUrlList = new ArrayList<>();
                dayDetailVo.setPicUrlList(picUrlList);
                JSONArray commentArr = new JSONArray(foodDiarySummaryForOneDayVO.optString("commentList", "[]"));
                for (int j = 0, len1 = commentArr.length(); j < len1; j++) {
                    commentList.add(String.valueOf(commentArr.get(j)));
                }

                JSONArray imageUrlArr = new JSONArray(foodDiarySummaryForOneDayVO.optString("imageUrlList", "[]"));
                for (int j = 0, len1 = imageUrlArr.length(); j < len1; j++) {
                    picUrlList.add(String.valueOf(imageUrlArr.get(j)));
                }

                List<String> sportCommentlist = new ArrayList<>();
                daySportVo.setCommentList(sportCommentlist);
                List<String> sportPicUrlList = new ArrayList<>();
                daySportVo.setImageUrlList(sportPicUrlList);
                List<AddSportItemVo> addSportItemList = new ArrayList<>();
                daySportVo.setAddSportItemList(addSportItemList);
                JSONObject mySportsDaySummaryVO = new JSONObject(object.optString("mySportsDaySummaryVO", "{}"));
                // userRemarksList feeds the sport comments. The sport lists are attached before
                // they are filled, like the food lists above.
                JSONArray sportCommentArr = new JSONArray(mySportsDaySummaryVO.optString("userRemarksList", "[]"));
                for (int j = 0, len1 = sportCommentArr.length(); j < len1; j++) {
                    sportCommentlist.add(String.valueOf(sportCommentArr.get(j)));
                }
                JSONArray sportImageArr = new JSONArray(mySportsDaySummaryVO.optString("imageUrlList", "[]"));
                for (int j = 0, len1 = sportImageArr.length(); j < len1; j++) {
                    // Each sport image name is prefixed with a fixed image host. Food and channel
                    // image urls are used exactly as sent.
                    sportPicUrlList.add("http://sport-images.example/" + String.valueOf
                            (sportImageArr.get(j)));
                }

                // These records read the same fields as toMysportDetailVo, including userRemarks
                // and avgSpeed, except videoUrl.
                JSONArray sportItemArr = new JSONArray(mySportsDaySummaryVO.optString("mySportsRecordInfoVOList",
                        "[]"));
                for (int j = 0; j < sportItemArr.length(); j++) {
                    JSONObject o = new JSONObject(String.valueOf(sportItemArr.get(j)));
                    AddSportItemVo addSportItemVo = new AddSportItemVo();
                    addSportItemList.add(addSportItemVo);
                    addSportItemVo.setTrainingVolume(o.optInt("trainingVolume"));
                    addSportItemVo.setConsumedKcal(o.optInt("consumedKcal"));
                    addSportItemVo.setDistance(o.optDouble("distance", 0.00));
                    addSportItemVo.setDuration(o.optDouble("duration", 0.00));
                    addSportItemVo.setDurationUnit(o.optString("durationUnit"));
                    addSportItemVo.setGmtCreate(o.optString("gmtCreate"));
                    addSportItemVo.setGroupCount(o.optInt("groupCount"));
                    addSportItemVo.setIntensity(o.optInt("intensity"));
                    addSportItemVo.setType(o.optString("type"));
                    addSportItemVo.setSubtype(o.optString("subtype"));
                    addSportItemVo.setTimesPerGroup(o.optInt("timesPerGroup"));
                    addSportItemVo.setWeightPerTimeUnit(o.optString("weightPerTimeUnit"));
                    addSportItemVo.setWeightPerTime(o.optInt("weightPerTime"));
                    addSportItemVo.setImageUrl(o.optString("imageUrl"));
                    addSportItemVo.setComment(o.optString("userRemarks"));
                    addSportItemVo.setDistanceUnit(o.optString("distanceUnit"));
                    addSportItemVo.setAvgSpeed(o.optDouble("avgSpeed", 0.00));
                }

                // These new lists replace the channel lists attached at the start of the
                // iteration. The returned item holds these ones, filled from bodyTextList and
                // imageUrlList.
                List<String> channelCommentlist = new ArrayList<>();
                homePageItemVo.setChannelCommentList(channelCommentlist);
                List<String> channelPicUrlList = new ArrayList<>();
                homePageItemVo.setChannelImageList(channelPicUrlList);
                JSONObject channelPostDaySummaryVO = new JSONObject(object.optString("channelPostDaySummaryVO",
                        "{}"));
                JSONArray channelCommentArr = new JSONArray(channelPostDaySummaryVO.optString("bodyTextList", "[]"));
                for (int j = 0, len1 = channelCommentArr.length(); j < len1; j++) {
                    channelCommentlist.add(String.valueOf(channelCommentArr.get(j)));
                }
                JSONArray channelImageArr = new JSONArray(channelPostDaySummaryVO.optString("imageUrlList",
                        "[]"));
                for (int j = 0, len1 = channelImageArr.length(); j < len1; j++) {
                    channelPicUrlList.add(String.valueOf(channelImageArr.get(j)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return homePageItemList;
    }

    /**
     * Builds the profile header as a HomePageItemVo of type 1: counts, tips, cover image, privacy
     * levels and plan text. The lists follow.
     */
    public static HomePageItemVo toHomePateItemHead(JSONObject jsonObject) {
        HomePageItemVo homePageItemVo = new HomePageItemVo();
        homePageItemVo.setType(1);
        try {
            homePageItemVo.setAvatar(jsonObject.optString("avatar"));
            homePageItemVo.setBmi(jsonObject.optDouble("bmi", 0.00));
            homePageItemVo.setDietManageDays(jsonObject.optInt("dietManageDays"));
            homePageItemVo.setDietManageDaysInLastN(jsonObject.optInt("dietManageDaysInLastN"));
            homePageItemVo.setDietManageTips(jsonObject.optString("dietManageTips"));
            homePageItemVo.setFansCount(jsonObject.optInt("fansCount"));
            homePageItemVo.setFollowCount(jsonObject.optInt("followCount"));
            homePageItemVo.setLastNDaysStepsAvg(jsonObject.optInt("lastNDaysStepsAvg"));
            // The distance is read with optInt, so a fractional value such as 12.8 is stored as
            // 12.
            homePageItemVo.setLastNDaysStepsDistanceKM(jsonObject.optInt("lastNDaysStepsDistanceKM"));
            homePageItemVo.setLastNDaysStepsSum(jsonObject.optInt("lastNDaysStepsSum"));
            homePageItemVo.setNick(jsonObject.optString("nick"));
            homePageItemVo.setSportsPunchDays(jsonObject.optInt("sportsPunchDays"));
            homePageItemVo.setSportsPunchDaysInLastN(jsonObject.optInt("sportsPunchDaysInLastN"));
            homePageItemVo.setSportsPunchTips(jsonObject.optString("sportsPunchTips"));
            homePageItemVo.setVisitorFollowed(jsonObject.optInt("visitorFollowed"));
            homePageItemVo.setCoverImageUrl(jsonObject.optString("coverImageUrl"));
            homePageItemVo.setOperatorUser(jsonObject.optInt("operatorUser"));
            // The four openTo privacy levels fall back to 0 here, whereas toHomePrivacyVo falls
            // back to 1 for the same keys.
            homePageItemVo.setGlobalOpenTo(jsonObject.optInt("globalOpenTo"));
            homePageItemVo.setFoodDiaryOpenTo(jsonObject.optInt("foodDiaryOpenTo"));
            homePageItemVo.setMySportsOpenTo(jsonObject.optInt("mySportsOpenTo"));
            homePageItemVo.setBodyWeightOpenTo(jsonObject.optInt("bodyWeightOpenTo"));
            homePageItemVo.setTaobaoNick(jsonObject.optString("taobaoNick"));
            homePageItemVo.setBodyPlanDesc(jsonObject.optString("bodyPlanDesc"));

            List<DayStepVo> dayStepList = new ArrayList<>();
            homePageItemVo.setDayStepList(dayStepList);
            // Each step entry keeps date and dateStr as strings, as sent, with an int step count.
            JSONArray last7StepArr = new JSONArray(jsonObject.optString("lastNDaysSteps", "[]"));
            for (int i = 0; i < last7StepArr.length(); i++) {
                DayStepVo dayStepVo = new DayStepVo();
                dayStepList.add(dayStepVo);
                JSONObject o = new JSONObject(String.valueOf(last7StepArr.get(i)));
                dayStepVo.setDate(o.optString("date"));
                dayStepVo.setDateStr(o.optString("dateStr"));
                dayStepVo.setStep(o.optInt("step"));
            }

            ArrayList<FollowVo> followUserList = new ArrayList<>();
            homePageItemVo.setFollowUserList(followUserList);
            ArrayList<FollowVo> fanUserList = new ArrayList<>();
            homePageItemVo.setFanUserList(fanUserList);
            // Both arrays are parsed before either loop, so a malformed fan list also blocks the
            // follow list. Each entry carries id, nick, avatar, openTo level and follow time.
            JSONArray followUserListArr = new JSONArray(jsonObject.optString("followUserList", "[]"));
            JSONArray fanUserListArr = new JSONArray(jsonObject.optString("fanUserList", "[]"));
            for (int i = 0, len = followUserListArr.length(); i < len; i++) {
                FollowVo followVo = new FollowVo();
                followUserList.add(followVo);
                JSONObject o = new JSONObject(String.valueOf(followUserListArr.get(i)));
                followVo.setUserId(o.optString("userId"));
                followVo.setUserNick(o.optString("userNick"));
                followVo.setUserAvatar(o.optString("userAvatar"));
                followVo.setOpenTo(o.optInt("openTo"));
                followVo.setFollowTime(o.optString("followTime"));
            }
            for (int i = 0, len = fanUserListArr.length(); i < len; i++) {
                FollowVo followVo = new FollowVo();
                fanUserList.add(followVo);
                JSONObject o = new JSONObject(String.valueOf(fanUserListArr.get(i)));
                followVo.setUserId(o.optString("userId"));
                followVo.setUserNick(o.optString("userNick"));
                followVo.setUserAvatar(o.optString("userAvatar"));
                followVo.setOpenTo(o.optInt("openTo"));
                followVo.setFollowTime(o.optString("followTime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return homePageItemVo;
    }

    /**
     * The four privacy levels fall back to 1 when absent. The four user lists are attached up
     * front, so a parse failure still leaves empty lists rather than unset ones.
     */
    public static HomePrivacyVo toHomePrivacyVo(JSONObject jsonObject) {
        HomePrivacyVo homePrivacyVo = new HomePrivacyVo();
        try {
            homePrivacyVo.setGlobalOpenTo(jsonObject.optInt("globalOpenTo", 1));
            homePrivacyVo.setFoodDiaryOpenTo(jsonObject.optInt("foodDiaryOpenTo", 1));
            homePrivacyVo.setMySportsOpenTo(jsonObject.optInt("mySportsOpenTo", 1));
            homePrivacyVo.setBodyWeightOpenTo(jsonObject.optInt("bodyWeightOpenTo", 1));

            ArrayList<FollowVo> globalUserList = new ArrayList<>();
            homePrivacyVo.setGlobalUserList(globalUserList);
            ArrayList<FollowVo> foodDiaryUserList = new ArrayList<>();
            homePrivacyVo.setFoodDiaryUserList(foodDiaryUserList);
            ArrayList<FollowVo> mySportsUserList = new ArrayList<>();
            homePrivacyVo.setMySportsUserList(mySportsUserList);
            ArrayList<FollowVo> bodyWeightUserList = new ArrayList<>();
            homePrivacyVo.setBodyWeightUserList(bodyWeightUserList);
            // All four arrays are parsed before any loop runs, so one malformed array leaves every
            // list empty. After that, each list is filled in turn with the same five FollowVo
            // fields.
            JSONArray globalOpenToUserListArr = new JSONArray(jsonObject.optString("globalOpenToUserList", "[]"));
            JSONArray foodDiaryOpenToUserListArr = new JSONArray(jsonObject.optString("foodDiaryOpenToUserList", "[]"));
            JSONArray mySportsOpenToUserListArr = new JSONArray(jsonObject.optString("mySportsOpenToUserList", "[]"));
            JSONArray bodyWeightOpenToUserListArr = new JSONArray(jsonObject.optString("bodyWeightOpenToUserList",
                    "[]"));
            for (int i = 0, len = globalOpenToUserListArr.length(); i < len; i++) {
                FollowVo followVo = new FollowVo();
                globalUserList.add(followVo);
                JSONObject o = new JSONObject(String.valueOf(globalOpenToUserListArr.get(i)));
                followVo.setUserId(o.optString("userId"));
                followVo.setUserNick(o.optString("userNick"));
                followVo.setUserAvatar(o.optString("userAvatar"));
                followVo.setOpenTo(o.optInt("openTo"));
                followVo.setFollowTime(o.optString("followTime"));
            }
            for (int i = 0, len = foodDiaryOpenToUserListArr.length(); i < len; i++) {
                FollowVo followVo = new FollowVo();
                foodDiaryUserList.add(followVo);
                JSONObject o = new JSONObject(String.valueOf(foodDiaryOpenToUserListArr.get(i)));
                followVo.setUserId(o.optString("userId"));
                followVo.setUserNick(o.optString("userNick"));
                followVo.setUserAvatar(o.optString("userAvatar"));
                followVo.setOpenTo(o.optInt("openTo"));
                followVo.setFollowTime(o.optString("followTime"));
            }
            for (int i = 0, len = mySportsOpenToUserListArr.length(); i < len; i++) {
                FollowVo followVo = new FollowVo();
                mySportsUserList.add(followVo);
                JSONObject o = new JSONObject(String.valueOf(mySportsOpenToUserListArr.get(i)));
                followVo.setUserId(o.optString("userId"));
                followVo.setUserNick(o.optString("userNick"));
                followVo.setUserAvatar(o.optString("userAvatar"));
                followVo.setOpenTo(o.optInt("openTo"));
                followVo.setFollowTime(o.optString("followTime"));
            }
            for (int i = 0, len = bodyWeightOpenToUserListArr.length(); i < len; i++) {
                FollowVo followVo = new FollowVo();
                bodyWeightUserList.add(followVo);
                JSONObject o = new JSONObject(String.valueOf(bodyWeightOpenToUserListArr.get(i)));
                followVo.setUserId(o.optString("userId"));
                followVo.setUserNick(o.optString("userNick"));
                followVo.setUserAvatar(o.optString("userAvatar"));
                followVo.setOpenTo(o.optInt("openTo"));
                followVo.setFollowTime(o.optString("followTime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return homePrivacyVo;
    }

    /**
     * Reads the follow and fan counts and both user lists. The counts come from their own keys and
     * are not derived from the list lengths, so they can differ.
     */
    public static CommunicationRelationVo toCommunicationRelationVo(JSONObject jsonObject) {
        CommunicationRelationVo communicationRelationVo = new CommunicationRelationVo();
        try {
            communicationRelationVo.setFollowCount(jsonObject.optInt("followCount"));
            communicationRelationVo.setFansCount(jsonObject.optInt("fansCount"));
            ArrayList<FollowVo> followUserList = new ArrayList<>();
            communicationRelationVo.setFollowUserList(followUserList);
            ArrayList<FollowVo> fanUserList = new ArrayList<>();
            communicationRelationVo.setFanUserList(fanUserList);
            JSONArray followUserListArr = new JSONArray(jsonObject.optString("followUserList", "[]"));
            JSONArray fanUserListArr = new JSONArray(jsonObject.optString("fanUserList", "[]"));
            for (int i = 0, len = followUserListArr.length(); i < len; i++) {
                FollowVo followVo = new FollowVo();
                followUserList.add(followVo);
                JSONObject o = new JSONObject(String.valueOf(followUserListArr.get(i)));
                followVo.setUserId(o.optString("userId"));
                followVo.setUserNick(o.optString("userNick"));
                followVo.setUserAvatar(o.optString("userAvatar"));
                followVo.setOpenTo(o.optInt("openTo"));
                followVo.setFollowTime(o.optString("followTime"));
            }
            for (int i = 0, len = fanUserListArr.length(); i < len; i++) {
                FollowVo followVo = new FollowVo();
                fanUserList.add(followVo);
                JSONObject o = new JSONObject(String.valueOf(fanUserListArr.get(i)));
                followVo.setUserId(o.optString("userId"));
                followVo.setUserNick(o.optString("userNick"));
                followVo.setUserAvatar(o.optString("userAvatar"));
                followVo.setOpenTo(o.optInt("openTo"));
                followVo.setFollowTime(o.optString("followTime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return communicationRelationVo;
    }

    public static List<CommunicationUserVo> toCommunicationUserList(JSONObject jsonObject) {
        List<CommunicationUserVo> communicationUserList = new ArrayList<>();
        try {
            // No fallback is given here, unlike the other readers. A missing result key gives text
            // that does not parse as an array, so the catch runs and the empty list is returned.
            JSONArray resultArr = new JSONArray(String.valueOf(jsonObject.optString("result")));
            for (int i = 0, len = resultArr.length(); i < len; i++) {
                CommunicationUserVo vo = new CommunicationUserVo();
                communicationUserList.add(vo);
                JSONObject o = new JSONObject(String.valueOf(resultArr.get(i)));
                vo.setUserId(o.optString("userId"));
                vo.setUserNick(o.optString("userNick"));
                vo.setTaobaoUserNick(o.optString("userTaobaoNick"));
                vo.setUserAvatar(o.optString("userAvatar"));
                // The tips key feeds text, activeTime feeds time, and userTaobaoNick feeds the
                // setter of that name with its own word order.
                vo.setText(o.optString("tips"));
                vo.setTime(o.optString("activeTime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return communicationUserList;
    }

    /**
     * A flat copy with no nested parsing, so it needs no try block. Only dailyInputKcal is
     * numeric; gym day, lazy day, ratio, target and prize all stay as text.
     */
    public static ShapePlanVo toShapePlanVo(JSONObject jsonObject) {
        ShapePlanVo shapePlanVo = new ShapePlanVo();
        shapePlanVo.setDailyInputKcal(jsonObject.optInt("dailyInputKcal"));
        shapePlanVo.setDateFrom(jsonObject.optString("dateFrom"));
        shapePlanVo.setDateTo(jsonObject.optString("dateTo"));
        shapePlanVo.setGymDay(jsonObject.optString("gymDay"));
        shapePlanVo.setId(jsonObject.optString("id"));
        shapePlanVo.setInputDetailRatio(jsonObject.optString("inputDetailRatio"));
        shapePlanVo.setLazyDay(jsonObject.optString("lazyDay"));
        shapePlanVo.setPlanName(jsonObject.optString("planName"));
        shapePlanVo.setPlanType(jsonObject.optString("planType"));
        shapePlanVo.setPrize(jsonObject.optString("prize"));
        shapePlanVo.setTarget(jsonObject.optString("target"));
        shapePlanVo.setPlanDesc(jsonObject.optString("planDesc"));
        return shapePlanVo;
    }

    /**
     * Builds the body profile: the overall score, index blocks filled by fillItemIndexVo, a weight
     * chart, a similar-person profile and gender. Each ItemIndexVo is attached before it is
     * filled, so a block that fails to parse leaves it empty and stops every block after it.
     */
    public static BodyFileDetailVo toBodyFileDetailVo(JSONObject jsonObject) {
        BodyFileDetailVo bodyFileDetailVo = new BodyFileDetailVo();
        try {
            JSONObject bodyProfileScore = new JSONObject(jsonObject.optString("bodyProfileScore", "{}"));
            bodyFileDetailVo.setFinalScore(bodyProfileScore.optInt("finalScore"));
            bodyFileDetailVo.setComment(bodyProfileScore.optString("comment"));

            ItemIndexVo whrVo = new ItemIndexVo();
            bodyFileDetailVo.setWhrVo(whrVo);
            // The whr, bmi and bfr blocks, like the later measurement and radar blocks, come from
            // bodyProfileScore, not the top level.
            fillItemIndexVo(whrVo, new JSONObject(bodyProfileScore.optString("whr", "{}")));

            ItemIndexVo bmiVo = new ItemIndexVo();
            bodyFileDetailVo.setBmiVo(bmiVo);
            fillItemIndexVo(bmiVo, new JSONObject(bodyProfileScore.optString("bmi", "{}")));

            ItemIndexVo bfrVo = new ItemIndexVo();
            bodyFileDetailVo.setBfrVo(bfrVo);
            fillItemIndexVo(bfrVo, new JSONObject(bodyProfileScore.optString("bfr", "{}")));

            // basal and targetWeight are read from the top-level object, between the score blocks.
            bodyFileDetailVo.setBasal(jsonObject.optInt("basal"));
            bodyFileDetailVo.setTargetWeight(jsonObject.optDouble("targetWeight", 0.00));

            List<DayWeightVo> dayWeightList = new ArrayList<>();
            bodyFileDetailVo.setDayWeightList(dayWeightList);
            // weightChart points map timeStr to date and value to a double weight defaulting to
            // 0.00. The list is attached before the loop.
            JSONArray dayWeightArr = new JSONArray(jsonObject.optString("weightChart", "[]"));
            for (int i = 0, len = dayWeightArr.length(); i < len; i++) {
                DayWeightVo dayWeightVo = new DayWeightVo();
                dayWeightList.add(dayWeightVo);
                JSONObject o = new JSONObject(String.valueOf(dayWeightArr.get(i)));
                dayWeightVo.setDate(o.optString("timeStr"));
                dayWeightVo.setWeight(o.optDouble("value", 0.00));
            }

            ItemIndexVo weightVo = new ItemIndexVo();
            bodyFileDetailVo.setWeightVo(weightVo);
            fillItemIndexVo(weightVo, new JSONObject(bodyProfileScore.optString("weight", "{}")));

            ItemIndexVo bustVo = new ItemIndexVo();
            bodyFileDetailVo.setBustVo(bustVo);
            fillItemIndexVo(bustVo, new JSONObject(bodyProfileScore.optString("bust", "{}")));

            ItemIndexVo waistVo = new ItemIndexVo();
            bodyFileDetailVo.setWaistVo(waistVo);
            fillItemIndexVo(waistVo, new JSONObject(bodyProfileScore.optString("waist", "{}")));

            ItemIndexVo hipVo = new ItemIndexVo();
            bodyFileDetailVo.setHipVo(hipVo);
            fillItemIndexVo(hipVo, new JSONObject(bodyProfileScore.optString("hip", "{}")));

            ItemIndexVo armVo = new ItemIndexVo();
            bodyFileDetailVo.setArmVo(armVo);
            fillItemIndexVo(armVo, new JSONObject(bodyProfileScore.optString("arm", "{}")));

            ItemIndexVo thighVo = new ItemIndexVo();
            bodyFileDetailVo.setThighVo(thighVo);
            fillItemIndexVo(thighVo, new JSONObject(bodyProfileScore.optString("thigh", "{}")));

            ItemIndexVo calfVo = new ItemIndexVo();
            bodyFileDetailVo.setCalfVo(calfVo);
            fillItemIndexVo(calfVo, new JSONObject(bodyProfileScore.optString("calf", "{}")));

            ItemIndexVo radarBmiVo = new ItemIndexVo();
            bodyFileDetailVo.setRadarBmiVo(radarBmiVo);
            // The radar keys radarBMIScore, radarBWHScore and radarATCScore feed the radarBmi,
            // radarBwh and radarAtc blocks. The sport and diet blocks use their plain key names.
            fillItemIndexVo(radarBmiVo, new JSONObject(bodyProfileScore.optString("radarBMIScore", "{}")));

            ItemIndexVo radarBwhVo = new ItemIndexVo();
            bodyFileDetailVo.setRadarBwhVo(radarBwhVo);
            fillItemIndexVo(radarBwhVo, new JSONObject(bodyProfileScore.optString("radarBWHScore", "{}")));

            ItemIndexVo radarSportVo = new ItemIndexVo();
            bodyFileDetailVo.setRadarSportVo(radarSportVo);
            fillItemIndexVo(radarSportVo, new JSONObject(bodyProfileScore.optString("sport", "{}")));

            ItemIndexVo radarDietVo = new ItemIndexVo();
            bodyFileDetailVo.setRadarDietVo(radarDietVo);
            fillItemIndexVo(radarDietVo, new JSONObject(bodyProfileScore.optString("diet", "{}")));

            ItemIndexVo radarAtcVo = new ItemIndexVo();
            bodyFileDetailVo.setRadarAtcVo(radarAtcVo);
            fillItemIndexVo(radarAtcVo, new JSONObject(bodyProfileScore.optString("radarATCScore", "{}")));

            SimilarStarVo similarStarVo = new SimilarStarVo();
            bodyFileDetailVo.setSimilarStarVo(similarStarVo);
            // similarStar is a top-level object holding weight as a double, height as an int, and
            // name, date, area, gender and constellations as text.
            JSONObject similarStar = new JSONObject(jsonObject.optString("similarStar", "{}"));
            similarStarVo.setWeight(similarStar.optDouble("weight", 0.00));
            similarStarVo.setDate(similarStar.optString("date"));
            similarStarVo.setArea(similarStar.optString("area"));
            similarStarVo.setGender(similarStar.optString("gender"));
            similarStarVo.setHeight(similarStar.optInt("height"));
            similarStarVo.setName(similarStar.optString("name"));
            similarStarVo.setConstellations(similarStar.optString("constellations"));

            bodyFileDetailVo.setGender(jsonObject.optString("gender"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bodyFileDetailVo;
    }

    /**
     * Copies one index block into vo. perfectScoreLowerBound and perfectScoreUpperBound feed
     * lowerBound and upperBound, and doubles fall back to 0.00. A "{}" block therefore yields
     * zeros and empty texts. Only opt lookups are used, so bad field values fall back to defaults
     * instead of throwing.
     */
    private static void fillItemIndexVo(ItemIndexVo vo, JSONObject o) {
        vo.setComment(o.optString("comment"));
        vo.setCurrentVal(o.optDouble("currentVal", 0.00));
        vo.setCurrentScore(o.optInt("currentScore"));
        vo.setDistance(o.optDouble("distance", 0.00));
        vo.setName(o.optString("name"));
        vo.setLowerBound(o.optDouble("perfectScoreLowerBound", 0.00));
        vo.setUpperBound(o.optDouble("perfectScoreUpperBound", 0.00));
        vo.setLevel(o.optInt("level"));
        vo.setFullComment(o.optString("fullComment"));
    }

    /**
     * The snake_case keys map as follows: energy_cost to energyCost, kcal to inputKcal,
     * target_protein_kcal to proteinKcal and input_protein_kcal to inputProtein. All values are
     * ints defaulting to 0.
     */
    public static CalorieVo toCalorieVo(JSONObject jsonObject) {
        CalorieVo vo = new CalorieVo();
        vo.setBasal(jsonObject.optInt("basal"));
        vo.setEnergyCost(jsonObject.optInt("energy_cost"));
        vo.setInputBalance(jsonObject.optInt("input_balance"));
        vo.setInputKcal(jsonObject.optInt("kcal"));
        vo.setProteinKcal(jsonObject.optInt("target_protein_kcal"));
        vo.setInputTarget(jsonObject.optInt("input_target"));
        vo.setInputProtein(jsonObject.optInt("input_protein_kcal"));
        return vo;
    }

    /**
     * Reads a plan's header (dates, type, int target with its unit, texts) and then its items,
     * each with an accomplished flag and int current and target values.
     */
    public static ClockVo toClockVo(JSONObject jsonObject) {
        ClockVo clockVo = new ClockVo();
        try {
            clockVo.setDateFrom(jsonObject.optString("dateFrom"));
            clockVo.setDateTo(jsonObject.optString("dateTo"));
            clockVo.setPlanType(jsonObject.optString("planType"));
            clockVo.setTarget(jsonObject.optInt("target"));
            clockVo.setTargetUnit(jsonObject.optString("targetUnit"));
            clockVo.setInspireText(jsonObject.optString("inspireText"));
            clockVo.setPlanDesc(jsonObject.optString("planDesc"));

            // The item list is attached before planItems is parsed, so a malformed array leaves an
            // empty list rather than none.
            List<ClockItemVo> clockItemList = new ArrayList<>();
            clockVo.setClockItemList(clockItemList);
            JSONArray itemArr = new JSONArray(jsonObject.optString("planItems", "[]"));
            for (int i = 0, len = itemArr.length(); i < len; i++) {
                JSONObject o = new JSONObject(String.valueOf(itemArr.get(i)));
                ClockItemVo clockItemVo = new ClockItemVo();
                clockItemList.add(clockItemVo);
                clockItemVo.setUnit(o.optString("unit"));
                clockItemVo.setAccomplished(o.optBoolean("accomplished"));
                clockItemVo.setCurrent(o.optInt("current"));
                clockItemVo.setName(o.optString("name"));
                clockItemVo.setTarget(o.optInt("target"));
                clockItemVo.setItemDesc(o.optString("itemDesc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clockVo;
    }

    public static MySportIndexVo toMySportIndexVo(JSONObject jsonObject) {
        MySportIndexVo mySportIndexVo = new MySportIndexVo();
        // Both lists are attached before the try block, so callers get empty lists, not unset
        // ones, even when parsing fails immediately.
        List<RunIndexVo> runIndexList = new ArrayList<>();
        mySportIndexVo.setRunIndexList(runIndexList);
        List<StrengthIndexVo> strengthIndexList = new ArrayList<>();
        mySportIndexVo.setStrengthIndexList(strengthIndexList);
        try {
            JSONArray vdotArr = new JSONArray(jsonObject.optString("vdotAnalysisItemVOList", "[]"));
            for (int i = 0, len = vdotArr.length(); i < len; i++) {
                JSONObject o = new JSONObject(String.valueOf(vdotArr.get(i)));
                RunIndexVo runIndexVo = new RunIndexVo();
                runIndexList.add(runIndexVo);
                // Text fields fall back to "-" so a missing value still shows a dash. The int
                // fields level, nextLevelRm, rm1 and rm60Percent fall back to 0 instead.
                runIndexVo.setDistanceName(o.optString("distanceName", "-"));
                runIndexVo.setDurationDesc(o.optString("durationDesc", "-"));
                runIndexVo.setNextLevelDurationDesc(o.optString("nextLevelDurationDesc", "-"));
                runIndexVo.setVdot(o.optString("vdot", "-"));
            }
            JSONArray strengthArr = new JSONArray(jsonObject.optString("strengthAnalysisItemVOList", "[]"));
            for (int i = 0, len = strengthArr.length(); i < len; i++) {
                JSONObject o = new JSONObject(String.valueOf(strengthArr.get(i)));
                StrengthIndexVo strengthIndexVo = new StrengthIndexVo();
                strengthIndexList.add(strengthIndexVo);
                strengthIndexVo.setLevel(o.optInt("level"));
                strengthIndexVo.setLevelDesc(o.optString("levelDesc", "-"));
                strengthIndexVo.setNextLevelRm(o.optInt("nextLevelRm"));
                strengthIndexVo.setRm1(o.optInt("rm1"));
                strengthIndexVo.setRm60Percent(o.optInt("rm60Percent"));
                strengthIndexVo.setSubtype(o.optString("subtype"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mySportIndexVo;
    }
}
