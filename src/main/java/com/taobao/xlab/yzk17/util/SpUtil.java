/*
 * Wraps four SharedPreferences files: a cache of card JSON strings stamped with a date and a user,
 * a record of which app version passed the guard step, caller-keyed time strings, and an int
 * choosing voice or keyboard input. saveCardContent writes the cache and getCardContent reads it.
 * Both compare the stored stamp with DateUtil.getNowDate() and Login.getUserId(), so a card only
 * counts for the day and user that wrote it. Each write uses commit(), which writes to storage
 * before returning.
 */
package com.taobao.xlab.yzk17.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class SpUtil {
    /**
     * Name of the card cache file; CARD_UPDATE_DATE and CARD_UPDATE_USER hold the stamp that the
     * two card methods compare.
     */
    public static final String SP_CARD_CONTENT = "sp_card_content";
    public static final String CARD_UPDATE_DATE = "update_date";
    public static final String CARD_UPDATE_USER = "update_user";
    public static final String CARD_WEATHER = "weather";
    public static final String CARD_DISCOUNT = "discount";
    public static final String CARD_PEDOMETER = "pedometer";
    public static final String CARD_BRAND = "brand";
    public static final String CARD_KITCHEN = "kitchen";
    public static final String CARD_DIARY = "diary";
    /**
     * Name of the file holding GUARD_VERSION and GUARD_ED, which commitGuard writes together and
     * isGuard reads together.
     */
    public static final String SP_GUARD = "sp_guard";
    public static final String GUARD_VERSION = "guard_version";
    public static final String GUARD_ED = "guard_ed";
    public static final String SP_FRIEND_TIME = "sp_friend_time";
    public static final String SP_MODEL = "sp_model";
    public static final String MODEL_TYPE = "model_type";


    /**
     * Returns null in five cases: the stored date is not today, no user id is available, the
     * stored user differs, the key is absent, or the stored string is not valid JSON. In the last
     * case the parse error is only printed.
     */
    @Nullable
    public static JSONObject getCardContent(Context context, String key){
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = context.getSharedPreferences(SP_CARD_CONTENT, 0);
        String dateInSp = sp.getString(CARD_UPDATE_DATE,"");
        String userInSp = sp.getString(CARD_UPDATE_USER,"");
        String nowDate = DateUtil.getNowDate();
        String value = null;
        // 本地缓存中的日期和用户必须和现在相匹配
        if(dateInSp.equals(nowDate)
                && !TextUtils.isEmpty(Login.getUserId())
                &&userInSp.equals(Login.getUserId())){
            value = sp.getString(key,null);
        }
        JSONObject jsonObj = null;
        if(value != null) {
            try {
                jsonObj = new JSONObject(value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObj;
    }

    /**
     * Every save stamps the whole file with today's date and the current user. Cards cached on
     * another day or by another user are cleared first, so they never become current again.
     */
    public static void saveCardContent(Context context, String key, String value){
        SharedPreferences sp = context.getSharedPreferences(SP_CARD_CONTENT, 0);
        SharedPreferences.Editor editor = sp.edit();
        String nowDate = DateUtil.getNowDate();
        String userId = Login.getUserId();
        // TextUtils.equals returns false for a null userId against the stored string, so every
        // save made with no user clears the file. getCardContent also refuses to read when there
        // is no user.
        if(!nowDate.equals(sp.getString(CARD_UPDATE_DATE,""))
                || !TextUtils.equals(userId, sp.getString(CARD_UPDATE_USER,""))){
            // An editor applies clear() before its puts at commit, whatever the call order, so the
            // new stamp and value written below survive.
            editor.clear();
        }
        editor.putString(CARD_UPDATE_DATE,nowDate);
        editor.putString(CARD_UPDATE_USER,userId);
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Marks the guard step done for the version EnvConfig reports now.
     */
    public static void commitGuard(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_GUARD, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(GUARD_VERSION,EnvConfig.EnvProperties().getVersion());
        editor.putBoolean(GUARD_ED,true);
        editor.commit();
    }

    /**
     * True only when the flag is set and the stored version matches the current one. After a
     * version change this returns false until commitGuard runs again.
     */
    public static boolean isGuard(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_GUARD, 0);
        String version = sp.getString(GUARD_VERSION, "");
        boolean isEd = sp.getBoolean(GUARD_ED, false);
        return version.equals(EnvConfig.EnvProperties().getVersion())&&isEd;
    }

    /**
     * 保存history上次更新的时间戳
     * @param context
     * @param key
     * @param time
     */
    public static void saveFriendTime(Context context, String key, String time){
        SharedPreferences sp = context.getSharedPreferences(SP_FRIEND_TIME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, time);
        editor.commit();
    }

    /**
     * Returns "" when nothing was saved under key.
     */
    public static String getFriendTime(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(SP_FRIEND_TIME, 0);
        SharedPreferences.Editor editor = sp.edit();
        return sp.getString(key,"");
    }

    /**
     * 保持是否开启语音或键盘输入
     * @param context
     * @param key
     * @param modelType
     */
    public static void saveModelType(Context context, String key, int modelType){
        SharedPreferences sp = context.getSharedPreferences(SP_MODEL, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, modelType);
        editor.commit();
    }

    /**
     * 获取是否开启语音或键盘输入
     */
    public static int getModelType(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(SP_MODEL, 0);
        SharedPreferences.Editor editor = sp.edit();
        // Returns 0 when no mode was saved under key.
        return sp.getInt(key,0);
    }
}
