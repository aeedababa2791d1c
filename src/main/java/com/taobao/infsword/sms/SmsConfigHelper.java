/*
 * Manages the SMS rule configuration. Values are read and stored through KGB. A request JSON is
 * posted to a given URL with HttpUtil. decodeContent turns the reply into plain text, and
 * extractJsonArray turns it into dash-joined rule strings. shouldSync throttles pulls using the
 * timestamp kept under "cfg_sync_time" in KGB. Network and JSON failures are printed and come back
 * as null or partial results instead of being thrown.
 */
package com.taobao.infsword.sms;

import android.content.Context;

import com.taobao.infsword.net.HttpUtil;
import com.taobao.infsword.tools.DeviceInfo;
import com.taobao.infsword.tools.KGB;
import com.taobao.infsword.tools.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmsConfigHelper {

   
    private static final String TAG = "SmsConfig";
    /**
     * 规则1个小时更新一次
     */
    private final static long SYNC_INTERVAL = 60 * 60 * 1000L; // 1个小时
    /**
     * 读取 配置
     */
    public static String readConfig(Context context,String key, String defValue){
        return KGB.getValue(context, key, defValue);
    }
    /**
     * 请求 配置 规则
     */
    public static String pullConfig(Context context, String url, JSONObject json) {
        String response = null;
        try {
            // If post throws, response is still null, so the final return also gives null. If
            // isSuccess itself throws, the response that was received is returned without the
            // check.
            response = HttpUtil.post(url, json);
            if (HttpUtil.isSuccess(response)) {
                LogUtil.log(TAG, "smsconfig pull success");
                return  response;
            } else {
                LogUtil.log(TAG, "smsconfig pull failed");
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }
   
    /*
     * 对规则进行解析：取 ConfigKey 对应的 JSON 中 RuleKey 数组，
     * 各项以 "-" 连接
     */
    public static String extractJsonArray(String json,String ConfigKey,String RuleKey) {
        // Each item is followed by a dash, so {"cfg":"{\"r\":[\"a\",\"b\"]}"} with keys cfg and r
        // gives "a-b-". The ConfigKey value is parsed a second time as JSON, so it must hold JSON
        // text. On any parse error the text built so far is returned, which is "" when parsing
        // fails before the loop.
        if(json == null || json.length() == 0) return null;
        
        StringBuilder ruleSb = new StringBuilder();
        try {
            
            JSONObject jsonObject = new JSONObject(json);
            String configToJson = jsonObject.getString(ConfigKey);
            JSONObject jsonObj = new JSONObject(configToJson);
            JSONArray jsonArray = jsonObj.getJSONArray(RuleKey);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                ruleSb.append(jsonArray.get(i).toString());
                ruleSb.append("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ruleSb.toString();
    }
    
    
    /**
     * 用于存储 配置
     */
    public static void saveConfig(Context context,String key, String url,String Sign){
        KGB.putConfig(context, key, url, Sign);
    }
    
    /**
     * 是否更新
     */
    public static boolean shouldSync(Context context) {
        // The read and the update happen together: a true result stores the current time, so a
        // second call right after returns false. Outside ONLINE mode the window is 20 seconds; in
        // ONLINE mode it is SYNC_INTERVAL, one hour. With no stored time the default 0 makes the
        // first call return true.
        long lastTime = KGB.getLong(context, "cfg_sync_time", 0);
        long currentTime = System.currentTimeMillis();
        if(KGB.envMode != KGB.EnvModeEnum.ONLINE){
            if (currentTime - lastTime > 20 * 1000L) { //20s
                KGB.putLong(context, "cfg_sync_time", currentTime);
                return true;
            }
        }else{
            if (currentTime - lastTime > SYNC_INTERVAL) {
                KGB.putLong(context, "cfg_sync_time", currentTime);
                return true;
            }
        }
  
        return false;
    }
    
    
    // 解析返回消息
    public static String decodeContent(Context context,String key,String json) {
        // Decryption with DeviceInfo.decrypt and the given key runs only when "code" is not
        // "1000". Code "1000", an empty or missing "content", or bad JSON all return null.
        String content = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if(!"1000".equals(code)){
                String content_res = jsonObject.getString("content");
                if(content_res == null || content_res.length() ==0 ){
                    return content;
                }
                content = DeviceInfo.decrypt(context,key, content_res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
