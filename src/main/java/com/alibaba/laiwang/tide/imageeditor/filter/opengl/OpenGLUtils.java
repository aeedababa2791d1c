/*
 * Static GL helpers: a device check for OpenGL ES 2.0 support, and a checkGlError hook that
 * ShaderUtils calls after each shader attach.
 */
package com.alibaba.laiwang.tide.imageeditor.filter.opengl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;

public abstract class OpenGLUtils {
	
	public static boolean isSupportOpenGLES20(Context context) {
		boolean isSupported = false;
	    // Below API level 8 the result is false without asking the system.
	    if(Build.VERSION.SDK_INT > 7) {
	    	final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    	final ConfigurationInfo info = manager.getDeviceConfigurationInfo();
	    	// reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means
	    	// version 2.0.
	    	isSupported = info.reqGlEsVersion >= 0x20000;
	    }
		return isSupported;
	}
	
	public static void checkGlError(String tag, String op) {
    }
}
