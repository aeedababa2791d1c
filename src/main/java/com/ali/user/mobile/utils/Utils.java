/*
 * Static helpers that share no state. They initialize the security SDK with user and environment
 * settings, resolve views and drawables by resource name at runtime, and measure the status bar.
 * They also check the device for certain system properties and for activities that handle specific
 * single-sign-on intents. Each one reads what it needs from the Context passed in or from
 * DataProviderFactory.
 */
package com.ali.user.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {
    /**
     * 运行安全盾的方法
     * 
     * @param userId
     */
    public static void antiTrojan(String userId) {
        antiTrojan(userId,false);
    }
    
    public static void antiTrojan(String userId,boolean initNoScan) {
        Map<String, Object> initMap = new HashMap<String, Object>();
        // A null userId is stored as an empty string, so the map never holds null for it.
        initMap.put("userId", userId == null ? "" : userId);
        initMap.put("dailyIndex", 2);
        initMap.put("onlineIndex", 0);
        initMap.put("ttid", DataProviderFactory.getDataProvider().getTTID());
        // Only an empty userId, null or "", adds initNoScan, and it is always set to true.
        if (StringUtil.isEmpty(userId)) {
            initMap.put("initNoScan", true);
        }

        // Env type 1 maps to mode 2 and type 2 maps to mode 1; any other type stays 0, so env type
        // 0 gives envMode 0.
        int mode = 0;
        if (DataProviderFactory.getDataProvider().getEnvType() == 1) {
            mode = 2;
        } else if (DataProviderFactory.getDataProvider().getEnvType() == 2) {
            mode = 1;
        }

        initMap.put("envMode", mode);
        if (Debuggable.isDebug()) {
            initMap.put("debugLog", true);
        }

        com.ali.money.shield.mssdk.api.SecurityManager.getInstance(DataProviderFactory.getApplicationContext()).init(initMap);
    }
    
    public static View findViewById(View contentView, Context context, String id){
        if(contentView==null){
            return null;
        }
        // The id is looked up by name in the context's own package, so the name must match a
        // declared id resource.
        int resId = context.getResources().getIdentifier(id, "id", context.getPackageName());
        return contentView.findViewById(resId);
    }
    
    public static Drawable getDrawableById(Context context, String id){
        // An unknown name gives resource id 0, and getDrawable then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());
        return context.getResources().getDrawable(resId);
    }
    
    /**
     * 获取通知栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        // For an Activity, the top of the visible display frame is the status bar height, so a top
        // of 72 means 72 px. The value can be 0 before layout or when fullscreen, which is why a
        // fallback follows.
        if (context instanceof Activity) {
            Activity acitivity = (Activity) context;
            Rect frame = new Rect();
            Window window = acitivity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        // The fallback reads the platform's internal status_bar_height dimen id by reflection and
        // converts it to pixels; any reflection failure leaves the result at 0.
        if(statusBarHeight==0){
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");  
                Object obj = c.newInstance();  
                Field field = c.getField("status_bar_height");  
                int x = Integer.parseInt(field.get(obj).toString());  
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
	
	/**
     * 判断是否为云OS平台
     *
     * @return
     */
    public static boolean isYunOS() {
        String version = null;
        String displayVersion = null;
        try {
            // SystemProperties is a hidden class, so it is reached by reflection; every failure is
            // swallowed and leaves both strings null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class);
            version = (String) m.invoke(null, "ro.yunos.version");
            displayVersion = (String) m.invoke(null, "ro.yunos.build.version");
        } catch (NoSuchMethodException e) {
        } catch (ClassNotFoundException e) {
        } catch (Exception e) {
        }
        // True when either property is non-empty.
        return !TextUtils.isEmpty(version) || !TextUtils.isEmpty(displayVersion);
    }
	
	public static boolean isSupportYunOSSsoV2(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.yunos.open.intent.action.GETWAY");
        String url = "yunosopen://m.yunos.com/sso?";
        Uri uri = Uri.parse(url);
        intent.setData(uri);

        final PackageManager packageManager = context.getPackageManager();
        // True when at least one installed activity can handle this action and URI.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }
	
	public static boolean isSupportTBSsoV2(Context context) {
	    try {
	        final PackageManager packageManager = context.getPackageManager();
	        // Throws NameNotFoundException when this package is not installed, which skips the
	        // intent query and returns false.
	        packageManager.getPackageInfo("com.taobao.taobao", PackageManager.GET_ACTIVITIES);

	        Intent intent = new Intent();
	        intent.setAction("com.taobao.open.intent.action.GETWAY");
	        String url = "tbopen://m.taobao.com/sso?";
	        Uri uri = Uri.parse(url);
	        intent.setData(uri);

	        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
	        if (list.size() > 0) {
	            return true;
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	    } catch (Exception e) {
	    }
	    return false;
	}
}
