/*
 * Sends a custom UT analytics event with the given name and optional properties through the
 * default tracker, printing and swallowing any exception so tracking never breaks the caller.
 */
package com.ali.user.mobile.utils;

import com.alibaba.analytics.utils.MapUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Properties;

public class UTUtil {
    public static void sendUT(String name,Properties props){
    	try {
			UTHitBuilders.UTCustomHitBuilder utCustomHitBuilderSuc=new UTHitBuilders.UTCustomHitBuilder(name);
			// With null props the event is sent without any properties.
			if (props!=null) {
				utCustomHitBuilderSuc.setProperties(MapUtils.convertPropertiesToMap(props));
			}
			UTAnalytics.getInstance().getDefaultTracker().send(utCustomHitBuilderSuc.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
