/*
 * Manages one engine object's lifecycle: init creates it with a key and listener and starts
 * location updates, start and stop flip a running flag shared by every instance, and destroy stops
 * the engine, closes a shared stream and releases it. init must come before start, and init
 * returns false while an engine already exists.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class BMapManager {
	
	static Context context=null;
	static boolean running = false;
	
	Mj mapEngine=null;
	
	public BMapManager(Context context){
		// Writes the static field, so each new instance replaces the context every instance uses.
		this.context = context;
	}
	
	private Mj getMapEngine() {
		return mapEngine;
	}
	
	public void destroy() {
		if ( running ) {
			stop();
		}
		
		// Cleared even if stop failed.
		running = false;
		
		if ( mapEngine != null) {
			if ( Mj.stream != null ) {
				try {
					Mj.stream.close();
					Mj.stream = null;
				} catch (IOException e) {
					Log.d("baidumap",e.getMessage());
					// The reference is dropped even when close throws.
					Mj.stream = null;
				}
			}
			mapEngine.UnInitMapApiEngine();
			mapEngine = null;			
		}
	}
	
	public MKLocationManager getLocationManager() {
		return Mj.locationManager;
	}
	
	public boolean init(String strKey, MKGeneralListener listener) {
		if ( strKey == null ) {
			return false;
		}
		
		running = false;

		// Succeeds only when no engine has been created yet
		if ( getMapEngine() == null ) {
				mapEngine = new Mj(this,context);
				if ( !mapEngine.initEngine(strKey,listener)) {
					// Dropping the failed engine lets a later init retry.
					mapEngine = null;
					return false;
				} else {
					if ( Mj.locationManager.register(this) ) {
						Mj.locationManager.start();
					}
					MapInitializer.init(context);
					ConfigManager.getInstance().init(context);
					return true;
				}
		}
		return false;
	}
	
	public boolean start() {
		if ( !running ) {
			if ( mapEngine == null ) {
				return false;
			}
			if(mapEngine.start()) {
				running = true;
			} else {
				return false;
			}
		}
		// Already running counts as success.
		return true;
	}
	
	public boolean stop() {
		if ( running ) {
			if ( mapEngine == null ) {
				return false;
			}
			if(mapEngine.stop()) {
				running = false;
			}else {
				return false;
			}
		}
		return true;
	}
}
