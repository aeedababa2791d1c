/*
 * Starts the IM SDK inside the host Application and hands out one core object and one kit object
 * per account. Every init variant ends in aliInit(app, appId, appKey, ttid), which sets
 * isSDKInited at the end. The async variants run aliInit on a new thread, then post the optional
 * callback to the main looper. createIMCore and getIMKitInstance refuse to work until isSDKInited
 * is true, then cache their objects in static maps keyed by appKey plus the lower-cased, trimmed
 * userId. The global config and Mtop advice objects are built lazily under the YWAPI.class lock,
 * and logged-in accounts live in a list that also decides the current user when one is removed.
 */
package com.alibaba.mobileim;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;
import com.alibaba.mobileim.aop.custom.YWSDKMtopAdvice;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXConstant;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.channel.util.ChannelCheckVersion;
import com.alibaba.mobileim.channel.util.WXUtil;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.utility.AccountInfoTools;
import com.alibaba.mobileim.utility.CoreCheckVersion;
import com.alibaba.mobileim.utils.TrafficDumpUtil;
import com.alibaba.mobileim.xplugin.tcms.TcmsOperWrapper;
import com.alibaba.wxlib.exception.WXRuntimeException;
import com.alibaba.wxlib.log.LogHelper;
import com.alibaba.wxlib.track.Tracker;
import com.alibaba.wxlib.util.AppMonitorWrapper;
import com.alibaba.wxlib.util.SysUtil;
import com.alibaba.wxlib.util.WxLibCheckVersion;
import com.ut.mini.UTAnalytics;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * YWSDK的入口类，调用YWSDK的开放接口，请先从这里获取操作的入口。
 */

public class YWAPI extends YWChannel {

	/**
	 * Long user id of the current account; it is written by setCurrentUser and by
	 * removeLoginAccount.
	 */
	private static String mCurrentUser;
	/**
	 * Assigned only on aliInit's non-TCMS path, so it stays null in the TCMS service process and
	 * before init; enableSDKLogOutput passes it to Tracker.enable.
	 */
	private static Application mApp;
	/**
	 * 用来表示SDK是否已经启动，如果SDK还没启动或者正在启动，获取IMCore或者IMKit会失败。 SDK初始化完成的时候会置为true.
	 */
	private static boolean isSDKInited;

	/**
	 * volatile so the double-checked locking in getYWSDKMtopAdvice hands other threads a fully
	 * built instance.
	 */
	private static volatile YWSDKMtopAdvice mYWSDKMtopAdvice = null;
	/**
	 * The flag is only ever set to true in this class. It also becomes true in the TCMS service
	 * process, where aliInit skips almost all setup.
	 */
	public static boolean isSDKInited() {
		return isSDKInited;
	}

	private static final String TAG = "YWAPI";

	/**
	 * 异步初始化SDK，并回调初始化完成
	 * 
	 * @param app
	 *            :当前的Application
	 * @param appKey
	 *            ：阿里旺旺为您的应用分配的appKey
	 * @param callback
	 *            初始化完成后在主线程回调
	 * */
	public static void asyncInit(final Application app, final String appKey,
			final IYWSDKInitCallback callback) {
		// init runs on the background thread, and the callback is posted only after init has
		// returned, so it fires after isSDKInited is set.
		asyncRun(new Runnable() {

			@Override
			public void run() {
				init(app, appKey);
				// 通知sdk初始化完成，初始化的回调必须在主线程中执行
				notifyInitFinish(callback);
			}
		});
	}

	/**
	 * 
	 * IYWSDKInitCallback 作为入参，初始化完成（子线程）后将通过此接口回调
	 */
	public interface IYWSDKInitCallback {
		/**
		 * SDK 完成后通知的接口，此接口将保证在主线程被调用。
		 */
		void onSDKInitFinish();
	}

	/**
	 * 初始化SDK。使用前先调用此方法。<br/>
	 * 如果需要使用异步的版本，请调用 传入Callback的{@link #asyncInit(Application, String, IYWSDKInitCallback)}方法
	 * 
	 * @param app
	 *            传入应用的Application
	 * @param appKey
	 *            传入阿里旺旺开发者中心分配的appKey
	 */
	public static void init(Application app, String appKey) {
		// Same as aliInit with the OPENIM app id and a null ttid.
		aliInit(app, WXConstant.APPID.APPID_OPENIM, appKey, null);
	}

	/**
	 * 初始化SDK。使用前先调用此方法。<br/>
	 * 如果需要使用同步的版本，请调用{{@link #aliInit(Application, String, String)} }方法，
	 * 如果需要使用异步的版本，请调用
	 * {{@link #asyncAliInit(Application, String, String,IYWSDKInitCallback)} }
	 * 这两个版本除去必须传入Callback,就是异步和同步的区别
	 * 
	 * @param app
	 *            传入应用的Application
	 * @param appKey
	 *            传入阿里旺旺开发者中心分配的appKey
	 */
	public static void aliInit(Application app, String appKey, String ttid) {
		aliInit(app, WXConstant.APPID.APPID_OPENIM, appKey, ttid);
	}

	/**
	 * 异步初始化。初始化完毕之后，将通过异步回调的方式告知初始化完毕
	 * 
	 * @param app
	 *            传入应用的Application
	 * @param appKey
	 *            传入阿里旺旺开发者中心分配的appKey
	 * @param callback
	 *            必须是实现了IYWSDKInitCallback接口的实例，在异步init完成的时候，将通过此接口回调到主线程
	 */
	public static void asyncAliInit(final Application app,
			final String appKey, final String ttid,
			final IYWSDKInitCallback callback) {
		asyncRun(new Runnable() {

			@Override
			public void run() {
				aliInit(app, WXConstant.APPID.APPID_OPENIM, appKey, ttid);
				notifyInitFinish(callback);
			}
		});
	}

	/**
	 * 初始化SDK
	 * 
	 * @param app
	 *            传入应用的Application
	 * @param appKey
	 *            传入阿里旺旺开发者中心分配的appKey
	 * @param appId
	 *            传入应用相应的appId
	 */
	public static void asyncAliInit(final Application app, final int appId,
			final String appKey, final String ttid,
			final IYWSDKInitCallback callback) {
		asyncRun(new Runnable() {

			@Override
			public void run() {
				aliInit(app, appId, appKey, ttid);
				notifyInitFinish(callback);
			}
		});
	}

	/**
	 * 初始化SDK
	 * 
	 * @param app
	 *            传入应用的Application
	 * @param appKey
	 *            传入阿里旺旺开发者中心分配的appKey
	 * @param appId
	 *            传入应用相应的appId
	 */
	public static void aliInit(Application app, int appId, String appKey,
			String ttid) {
		// The Application is registered and native libraries loaded before the process check, so
		// these two steps run in every process, including the TCMS service one.
		SysUtil.setApplication(app);
		SysUtil.loadSO();

		// In the TCMS service process the flag is set and the method returns, skipping traffic
		// statistics, mApp, the debug flag and the app id.
		if (SysUtil.isTCMSServiceProcess(app)) {
			WxLog.d(TAG, "isTCMSServiceProcess, aliInit return");
			isSDKInited = true;
			return;
		}

		WxLog.i(TAG, "prepare2");

		TrafficDumpUtil.getInstance().startStatistics();

		mApp = app;
		// 是否是debug模式
		IMChannel.DEBUG = SysUtil.isDebug();
		SysUtil.sAPPID = appId;

		SysUtil.setShareChannelDomain(3);

		// Only the main process gets version checks, prepareImpl and log monitoring. checkVersion
		// receives an empty string here, while the ttid argument goes to prepareImpl.
		if (WXUtil.isMainProcess(app)) {
			checkVersion("");
			prepareImpl(app, appId, "OPENIM", appKey, ttid);
			initLogMonitor(app);

		} else {
			WxLog.d(TAG, "is not mainProcess");
			// In other processes only one whose name ends with ":photodeal" sets up analytics. The
			// null check keeps endsWith from running on a missing process name.
			if (WXUtil.getCurProcessName(app) != null
					&& WXUtil.getCurProcessName(app).endsWith(":photodeal")) {
				initUT(app, appKey);
			}
		}

		// Set last, so on this path createIMCore and getIMKitInstance start returning objects only
		// after all setup above has finished.
		isSDKInited = true;
	}

	/**
	 * Configures UT analytics with this appKey and turns off UT's crash handler. Any Throwable is
	 * logged as a warning, so an analytics failure never aborts aliInit.
	 */
	private static void initUT(Application app, String appKey) {
		try {
			UTAnalytics.getInstance().setContext(app);
			UTAnalytics.getInstance().setAppApplicationInstance(app);
			UTAnalytics.getInstance().setRequestAuthentication(
					new UTSecuritySDKRequestAuthentication(appKey));
			UTAnalytics.getInstance().turnOffCrashHandler();
			if (SysUtil.isDebug()) {
				UTAnalytics.getInstance().turnOnDebug();
				WxLog.d("YWAPI@offCheck", "turnedOn UT Debug  !");
			} else {
				WxLog.d("YWAPI@offCheck", "turnedOff UT Debug  !");
			}
			UTAnalytics.getInstance().setAppApplicationInstance(app);

		} catch (Throwable e) {
			WxLog.w(TAG, "ut init fail e=" + e.getMessage());

		}

	}

	private static void checkVersion(String ttid) {
		// A missing SysUtil.sApp is only logged; the checks below still run.
		if (SysUtil.sApp == null) {
			android.util.Log
					.e(TAG,
							"请先在Application.onCreate中调用SysUtil.setApplication(this); 具体请参考demo.");
		}
		// Checks run only in debug builds with SysUtil.doCheckVersion set, one module at a time.
		// The kit check is invoked by class name so an IMCore-only integration, which lacks that
		// class, logs an error instead of failing. Any other failure is rethrown as a
		// RuntimeException and stops aliInit before isSDKInited is set.
		if (SysUtil.isDebug() && SysUtil.doCheckVersion) {
			WxLibCheckVersion.doCheck(ttid);
			TcmsOperWrapper.doCheck(ttid);
			CoreCheckVersion.doCheck(ttid);
			ChannelCheckVersion.doCheck(ttid);
			try {
				SysUtil.invokeVoidStaticMethodWithException(
						"com.alibaba.mobileim.utility.KitCheckVersion",
						"doCheck", new Class[] { String.class }, ttid);
			} catch (ClassNotFoundException e) {
				WxLog.e(TAG,
						" checkVersion ClassNotFoundException e="
								+ e.getMessage()
								+ " 如果是IMCore方式集成，请忽略此错误.");
			} catch (Throwable e) {
				throw new RuntimeException("KitCheckVersion error.", e);
			}
		}
	}

	/**
	 * IM统计，异常上报的初始化
	 * 
	 * @param app
	 */
	private static void initLogMonitor(Application app) {
		WxLog.i(TAG, "initLogMonitor");
		// The monitor class is looked up by name and its static init(Application) is called
		// reflectively. A missing class, a missing method, or an exception thrown inside init
		// (wrapped in InvocationTargetException) is only logged, so init continues.
		Class<?> clz = null;
		try {
			clz = Class.forName("com.alibaba.mobileim.appmonitor.MonitorReceiver"); 
		} catch (ClassNotFoundException e1) {
			WxLog.w(TAG, "cant found com.alibaba.mobileim.appmonitor.MonitorReceiver " + e1.getMessage());
		}
		if (clz != null) {
			try {
				Method init = clz.getDeclaredMethod("init",
						new Class[] { Application.class });
				init.invoke(null, new Object[] { app });
			} catch (NoSuchMethodException e) {
				WxLog.w(TAG, e.getMessage());
			} catch (IllegalAccessException e) {
				WxLog.w(TAG, e.getMessage());
			} catch (IllegalArgumentException e) {
				WxLog.w(TAG, e.getMessage());
			} catch (InvocationTargetException e) {
				WxLog.w(TAG, e.getMessage());
			}
		}
	}

	/**
	 * 根据userId和appKey轻量级创建IMCore对象，目前只是一个壳子对象，不会加载底层业务逻辑，用于注册和登录
	 * 注：调用注册，登录等接口后，才真正创建底层业务逻辑的服务
	 * 
	 * @param userId
	 *            ：用户名id
	 * @param appKey
	 *            ：用户对应的appKey
	 */
	public static synchronized YWIMCore createIMCore(String userId, String appKey) {
		// Before init, this returns null, unless IMChannel.DEBUG is set, in which case it throws.
		// An empty userId is only logged and processing goes on; a null userId fails at the
		// toLowerCase call.
		YWIMCore tempIMCore = null;
		if (!isSDKInited()) {
			if (IMChannel.DEBUG) {
				throw new WXRuntimeException("sdk init not finished");
			}
			return tempIMCore;
		}
		WxLog.i(TAG, "createIMCore userId=" + userId + " appkey=" + appKey);
		if (TextUtils.isEmpty(userId)) {
			RuntimeException e = new RuntimeException("userId is null!");
			WxLog.e(TAG, e.toString(), e);
		}
		userId = userId.toLowerCase().trim();
		// Example: appKey "abc" and userId " Tom " give the key "abctom". Any later call with the
		// same pair returns the same cached instance.
		String identifier = appKey + userId;
		if (mMultiAccountIMCoreMap.containsKey(identifier)) {
			tempIMCore = (YWIMCore) mMultiAccountIMCoreMap.get(identifier);
		} else {
			tempIMCore = new YWIMCore(appKey, userId);
			mMultiAccountIMCoreMap.put(identifier, tempIMCore);
			tempIMCore.setAppKey(appKey);
		}

		return tempIMCore;
	}

	/**
	 * 获取IMKit类
	 * 
	 * @param userId
	 *            ：用户名id
	 * @param appKey
	 *            ：用户对应的appKey
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <T> T getIMKitInstance(String userId, String appKey) {
		// Gated like createIMCore, but an empty userId or appKey always throws here. The cached
		// object is cast unchecked to the caller's T, so a wrong target type fails only at the
		// caller.
		Object tempIMKit = null;
		if (!isSDKInited()) {
			if (IMChannel.DEBUG) {
				throw new WXRuntimeException("sdk init not finished");
			}
			return (T) tempIMKit;
		}
		if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appKey)) {
			throw new WXRuntimeException("getIMKitInstance IllegalArgument userid="
					+ userId + " appkey=" + appKey);
		}
		userId = userId.toLowerCase().trim();
		String identifier = appKey + userId;
		if (mMultiAccountIMKitMap.containsKey(identifier)) {
			tempIMKit = mMultiAccountIMKitMap.get(identifier);
		} else {
			// The instance is cached only if reflection succeeds; a thrown exception leaves the
			// map unchanged, so the next call retries.
			tempIMKit = reflectCreateIMKit(userId, appKey);
			mMultiAccountIMKitMap.put(identifier, tempIMKit);
		}

		return (T) tempIMKit;
	}

	/**
	 * Logged when the YWIMKit constructor itself throws.
	 */
	private static final String ERR_TIPS = "getIMKitInstance failed，如果您升级了SDK，资源文件也要升级";

	private static Object reflectCreateIMKit(String userid,
			String appkey) {
		// YWIMKit's constructor is protected, and setAccessible lifts the access check. A
		// constructor failure is unwrapped to its cause before being rethrown; every other
		// reflection error is wrapped as is.
		try {
			Class<?> clazz = Class.forName("com.alibaba.mobileim.YWIMKit");
			Constructor<?> con = clazz.getDeclaredConstructor(
					new Class[]{String.class, String.class });
			con.setAccessible(true);
			return con.newInstance(new Object[]{ userid, appkey });
		} catch (InvocationTargetException e) {
			if (e.getTargetException() != null) {
				WxLog.e(TAG, ERR_TIPS);
				throw new RuntimeException(e.getTargetException());
			} else {
				throw new RuntimeException(e);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 获取IMKit类
	 * 
	 * @param longUserId
	 *            ：用户id
	 */
	public static <T> T getIMKitInstance(String longUserId) {
		// Splits the long id into the short user id and the appKey, then defers to the
		// synchronized overload, which does the caching.
		String userId = AccountUtils.getShortUserID(longUserId);
		String appKey = AccountInfoTools.getAppkeyFromUserId(longUserId);
		return getIMKitInstance(userId, appKey);
	}

	/**
	 * Both maps are guarded by the YWAPI.class lock held by the static synchronized factories;
	 * getMultiAccountIMKitMap returns the live map without taking that lock.
	 */
	private static HashMap<String, Object> mMultiAccountIMKitMap = new HashMap<String, Object>();// account
	private static HashMap<String, Object> mMultiAccountIMCoreMap = new HashMap<String, Object>();// account

	/**
	 * 提供给类库调用
	 */
	public static HashMap<String, Object> getMultiAccountIMKitMap() {
		return mMultiAccountIMKitMap;
	}

	/**
	 * add and remove synchronize on the list itself; getLoginAccountList hands out the live list.
	 */
	private static List<String> mLoginAccountList = new ArrayList<String>();

	public static List<String> getLoginAccountList() {
		return mLoginAccountList;
	}

	public static void addLoginAccount(String longUserId) {
		synchronized (mLoginAccountList) {
			// Duplicates are ignored, so each long user id appears at most once.
			if (!mLoginAccountList.contains(longUserId)) {
				mLoginAccountList.add(longUserId);
			}
		}
	}

	public static void removeLoginAccount(String longUserId) {
		synchronized (mLoginAccountList) {
			if (mLoginAccountList.contains(longUserId)) {
				mLoginAccountList.remove(longUserId);
			}
			// When the last account is removed, mCurrentUser keeps its previous value.
			if(mLoginAccountList.size() > 0){
				// 切换为剩余的第一个已登录账号
				mCurrentUser = mLoginAccountList.get(0);
			}

		}
	}
	
	public static void setCurrentUser(String longUserid){
		mCurrentUser = longUserid;
	}
	
	/**
	 * 开启/关闭SDK日志输出
	 * 
	 * @param enable
	 */
	public static void enableSDKLogOutput(boolean enable) {
		// Does nothing unless isDebug() is true. Tracker.enable gets mApp, which is null until
		// aliInit's main-path setup has run.
		if(isDebug()) {
			WxLog.initLogLevel(enable?2:255);
			LogHelper.setDebugMode(enable);
			if(enable) {
				Tracker.enable(mApp);
			}
		}
	}
	
	/**
	 * 允许/禁止TCMS崩溃替身
	 * @param bEnable
	 */
	public static void setEnableCrashHandler(boolean bEnable) {
		TcmsOperWrapper.getInstance().setTcmsCrashHandlerEnable(bEnable);
	}

	/**
	 * 推荐使用这个方法获取YWSDKGlobalConfig
	 * @return
	 */
	public static YWSDKGlobalConfig getYWSDKGlobalConfig(){

		// Built once, under the same YWAPI.class lock used by the static synchronized factories,
		// so the first call can wait on a concurrent createIMCore or getIMKitInstance.
		if (YWGlobalConfigInstanceHolder.instance == null){
			synchronized(YWAPI.class) {
				if (YWGlobalConfigInstanceHolder.instance == null) {
					YWGlobalConfigInstanceHolder.instance = newYWSDKGlobalConfig();
				}
			}
		}
		return YWGlobalConfigInstanceHolder.instance;

	}
	/**
	 * 推荐使用这个方法获取YWSDKMtopAdvice
	 * @return
	 */
	public static YWSDKMtopAdvice getYWSDKMtopAdvice() {
		if (mYWSDKMtopAdvice == null){
			synchronized(YWAPI.class) {
				if (mYWSDKMtopAdvice == null) {
					mYWSDKMtopAdvice = newYWSDKMtopAdvice();
				}
			}
		}
		return mYWSDKMtopAdvice;
	}

	static  private YWSDKGlobalConfig newYWSDKGlobalConfig() {
		// initAdvice returns a custom implementation registered for the pointcut, or null, in
		// which case a default instance built with null is used. The Mtop factory below follows
		// the same pattern.
		YWSDKGlobalConfig instance = (YWSDKGlobalConfig)AdviceObjectInitUtil.initAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT,null);
		if(instance == null) {
			instance = new YWSDKGlobalConfig(null);
		}
		return instance;
	}

	static private YWSDKMtopAdvice newYWSDKMtopAdvice() {
		YWSDKMtopAdvice instance = (YWSDKMtopAdvice) AdviceObjectInitUtil.initAdvice(PointCutEnum.YWSDK_MTOP_POINTCUT,null);
		if (instance == null){
			instance = new YWSDKMtopAdvice(null);
		}
		return instance;
	}

	/**
	 * 注册AppMonitor的配置，需在AppMonitor初始化之后调用
	 */
	public static void registerConfigAfterAppMonitorInit() {
		AppMonitorWrapper.registerAppMonitorConfig();
	}

	// 在子线程运行初始化任务
	private static void asyncRun(Runnable run) {
		// Each async call starts its own thread, so two overlapping async init calls run aliInit
		// at the same time.
		Thread initThread = new Thread(run);
		initThread.setName("initSDKThread");
		initThread.start();
	}

	private static void notifyInitFinish(final IYWSDKInitCallback callback) {
		// Init has already run when a null callback arrives; only the notification is skipped.
		if (null == callback) {
			return;
		}
		// Posting to the main looper makes onSDKInitFinish run on the main thread, whichever
		// thread finished init.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				callback.onSDKInitFinish();
				
			}
		});
	}

}
