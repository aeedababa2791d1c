/*
 * Keeps namespaced configuration values in memory and on disk, and refreshes them from a remote
 * index plus one resource per namespace. init runs initialize only once: it registers an xcmd
 * listener and then, on a pool thread, loads the local index and configs and may fetch fresh data.
 * getConfig and getConfigs return cached values and also schedule a refresh of that namespace,
 * which downloads only when the index version is newer than the local one. Failed index and config
 * fetches are counted in mFailRequests and replayed by retryFailRequests, for example when the app
 * returns to the foreground. Each successful config download notifies the listener registered for
 * its namespace.
 */
package com.taobao.orange;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.orange.aidl.ParcelableConfigListener;
import com.taobao.orange.aidl.ParcelableConfigListenerV1;
import com.taobao.orange.cache.ConfigCache;
import com.taobao.orange.cache.IndexCache;
import com.taobao.orange.model.ConfigDO;
import com.taobao.orange.model.IndexDO;
import com.taobao.orange.model.NameSpaceDO;
import com.taobao.orange.request.CdnConfigResourceRequest;
import com.taobao.orange.request.CdnIndexResourceRequest;
import com.taobao.orange.request.ConfigRequest;
import com.taobao.orange.request.IndexRequest;
import com.taobao.orange.request.ORequest;
import com.taobao.orange.statis.TimeMonitor;
import com.taobao.orange.util.OLog;
import com.taobao.orange.util.StringUtil;
import com.taobao.orange.xcmd.ConfigXcmdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.xcommand.XcmdEventMgr;

import org.json.JSONObject;

public class ConfigCenter implements IConfigInterface {
    private static final String TAG = "ConfigCenter";
    /**
     * Attempts per load cycle in loadIndex and loadConfig(NameSpaceDO); the third attempt switches
     * from the CDN request to the API request.
     */
    private static final int MAX_RETRY = 3;
    /**
     * Keys whose failure count is above this value are skipped by retryFailRequests, so a key is
     * replayed for counts 1 to 3 but not at 4 or more.
     */
    private static final int MAX_FAIL_TIMES = 3;

    /**
     * Static and public, so it gates every instance method that checks it; it is set before
     * initialize runs, which makes repeated init calls no-ops.
     */
    public static boolean mIsInit = false;
    /**
     * Namespaces queued from outside this class; load and the first useful updateIndex fetch them
     * once and then clear the set.
     */
    public static Set<NameSpaceDO> mPushConfigSet = Collections.newSetFromMap(new ConcurrentHashMap<NameSpaceDO, Boolean>());

    private static ConfigCenter mInstance = new ConfigCenter();

    /**
     * Stays true until the first remote pass has loaded the high-level namespaces, either in load
     * (for non-matching package names) or in updateIndex.
     */
    private volatile boolean mFirstLoadIndex = true;
    /**
     * At most one listener per namespace across this map and mListenersV1, because both register
     * paths first remove the namespace from both maps.
     */
    private Map<String, ParcelableConfigListener> mListeners = new ConcurrentHashMap<String, ParcelableConfigListener>();
    private Map<String, ParcelableConfigListenerV1> mListenersV1 = new ConcurrentHashMap<String, ParcelableConfigListenerV1>();
    /**
     * Holds the config-prefixed namespace keys currently downloading; loadConfig(NameSpaceDO) adds
     * a key under the instance lock and removes it in finally, and isLoading reads the same key
     * form.
     */
    private Set<String> mConfigLoadingSet = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * Maps a failed key to its failure count. Config failures use the bare namespace name, while
     * index failures use IndexCache.getIndexFileName(), and retryFailRequests tells them apart by
     * that name.
     */
    private Map<String, Integer> mFailRequests = new ConcurrentHashMap<String, Integer>();
    /**
     * Guards loadIndex so that only one index request runs at a time; it is set inside the
     * synchronized block and cleared in finally.
     */
    private volatile boolean mIsIndexLoading = false;
    public IndexCache mIndexCache = new IndexCache();
    private ConfigCache mConfigCache = new ConfigCache();

    public static ConfigCenter getInstance() {
        return mInstance;
    }

    @Override
    public void init(Context context) {
        if (context == null) {
            OLog.e(TAG, "context null");
        }
        OLog.i(TAG, null, "init", mIsInit);
        if (!mIsInit) { // in case of repeat invoking
            GlobalOrange.setContext(context);
            mIsInit = true;
            initialize();
        }
    }

    @Override
    @Deprecated
    public void registerListener(String[] groupnames, ParcelableConfigListener listener) {
        if (groupnames == null || listener == null) {
            OLog.e(TAG, "registerListener namespace null or listener null");
        } else {
            for (String namespace : groupnames) {
                OLog.i(TAG, "registerListener", "namespace", namespace, "listener", listener);
                registerListener(namespace, listener);
            }
        }
    }

    public void registerListener(String[] groupnames, ParcelableConfigListenerV1 listener) {
        if (groupnames == null || listener == null) {
            OLog.e(TAG, "registerListener namespace null or listener null");
        } else {
            for (String namespace : groupnames) {
                OLog.i(TAG, "registerListener", "namespace", namespace, "listener", listener);
                registerListener(namespace, listener);
            }
        }
    }

    @Override
    public void unregisterListener(String[] groupnames) {
        if (groupnames != null) {
            for (String namespace : groupnames) {
                OLog.i(TAG, "unregisterListener", "namespace", namespace);
                unregisterListener(namespace);
            }
        }
    }

    @Override
    public String getConfig(String groupName, String key, String defaultVal) {
        if (!mIsInit) { // in case of not init
            OLog.e(TAG, "getConfig not init,return default");
            addFail(groupName);
        } else {
            String value = mConfigCache.getConfig(groupName, key);
            if (value == null) {
                if (OLog.isPrintLog(OLog.Level.I)) {
                    OLog.i(TAG, "getConfig value null", "groupName", groupName,
                        "key", key, "default", defaultVal);
                }
                value = defaultVal;
            } else {
                if (OLog.isPrintLog(OLog.Level.I)) {
                    OLog.i(TAG, "getConfig", "groupName", groupName, "key", key, "value", value);
                }
            }
            // Runs on each read; a refresh downloads only when the index lists a newer version or
            // the namespace is missing from the index, in which case it is counted as a failure.
            loadConfig(groupName);
            defaultVal = value;
        }
        return defaultVal;
    }

    @Override
    public Map<String, String> getConfigs(String groupName) {
        Map<String, String> result = null;
        if (!mIsInit) { // in case of not init
            OLog.e(TAG, "getConfig not init,return null");
            addFail(groupName);
        } else {
            result = mConfigCache.getConfig(groupName);
            if (result == null) {
                    if (OLog.isPrintLog(OLog.Level.I)) {
                        OLog.i(TAG, "getConfigs null", "groupName", groupName);
                    }
            } else {
                if (OLog.isPrintLog(OLog.Level.I)) {
                    OLog.i(TAG, "getConfigs", "groupName", groupName, "config", result.toString());
                }
            }
            loadConfig(groupName);
        }
        return result;
    }

    @Override
    public void enterForeground() {
        OLog.i(TAG, "enterForeground");
        GlobalOrange.getInstance().setBackground(false);

        if (!mIsInit) {
            OLog.i(TAG, "enterForeground not init yet");
        } else {
            retryFailRequests();
        }
    }

    @Override
    public void enterBackground() {
        OLog.i(TAG, "enterBackground");
        GlobalOrange.getInstance().setBackground(true);
    }

    /**
     * Serializes the config map with fastjson and reparses the text into an org.json object; any
     * exception returns null instead of propagating.
     */
    public JSONObject getAllConfigs() {
        JSONObject result = null;
        try {
            Map<String, ConfigDO> results = mConfigCache.getConfigMap();
            String json = JSON.toJSONString(results);
            result = new JSONObject(json);
        }catch (Exception e){
            OLog.e(TAG, "getAllConfigs", e);
            e.printStackTrace();
        }
        return result;
    }

    public JSONObject getIndex() {
        JSONObject result = null;
        try {
            String json = JSON.toJSONString(mIndexCache.getIndex());
            result = new JSONObject(json);
        }catch (Exception e){
            OLog.e(TAG, "getIndex", e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Either entry can be null when getIndex or getAllConfigs failed, because both of those return
     * null on error.
     */
    public JSONObject getIndexAndConfigs() {
        JSONObject result = null;
        try {
            Map<String, JSONObject> all = new HashMap<String, JSONObject> ();
            all.put("index", getIndex());
            all.put("config", getAllConfigs());
            result = new JSONObject(all);
        }catch (Exception e){
            OLog.e(TAG, "getIndexAndConfigs", e);
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Clears both the index cache and the persisted configs; listeners and failure counts are
     * kept.
     */
    public void clearCache() {
        mIndexCache.clearIndexCache();
        mConfigCache.cleanConfig(GlobalOrange.getContext());
    }

    /**
     * 初始化工作
     */
    private void initialize() {
        OLog.i(TAG, "initialize");
        registerXcmdListener();
        load();
        TimeMonitor.register();
    }

    @Deprecated
    private void registerListener(String namespace, ParcelableConfigListener listener) {
        if (TextUtils.isEmpty(namespace) || listener == null) {
            OLog.e(TAG, "registerListener namespace null or listener null");
            return;
        }
        // 先注销再注册
        unregisterListener(namespace);
        mListeners.put(namespace, listener);
    }

    private void registerListener(String namespace, ParcelableConfigListenerV1 listener) {
        if (TextUtils.isEmpty(namespace) || listener == null) {
            OLog.e(TAG, "registerListener namespace null or listener null");
            return;
        }
        // 先注销再注册
        unregisterListener(namespace);
        mListenersV1.put(namespace, listener);
    }

    /**
     * 注销监听
     */
    private void unregisterListener(String namespace) {
        // Removes from both maps, so one call drops whichever listener type the namespace had.
        mListeners.remove(namespace);
        mListenersV1.remove(namespace);
    }

    /**
     * 加载缓存
     */
    private void load() {
        // Work runs on a pool thread: the local index must be loaded before configs, because
        // loadLocalConfig is given that index.
        OThreadPoolExecutorFactory.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mIndexCache.loadLocalIndex();

                    IndexDO indexDO = mIndexCache.getIndex();
                    mConfigCache.loadLocalConfig(indexDO);

                    // For packages other than the one named here, the first load requests the
                    // index directly, then downloads the high-level namespaces against the fresh
                    // index, then replays failures. That app instead reaches this step through
                    // updateIndex.
                    if(mFirstLoadIndex && !"com.taobao.taobao".equals(GlobalOrange.getContext().getPackageName())) {
                        mFirstLoadIndex = false;
                        OLog.i(TAG, "not taobao, load index from mtop");
                        loadIndexMtopApi(); // request from mtop directly
                        OLog.i(TAG, "not taobao,, load highlevel configs");
                        // loadConfig(NameSpaceDO) runs synchronously, so these namespaces are
                        // downloaded one after another on this same pool thread.
                        loadConfigs(mIndexCache.getHighLevelNameSpaces());
                        OLog.i(TAG, "not taobao, load fail configs");
                        retryFailRequests(); // 重试所有失败的请求
                    }

                    OLog.i(TAG, "init, try load push configs");
                    // Copies the set before loading so that concurrent additions do not disturb
                    // the loop; the set is cleared afterwards.
                    loadConfigs(new ArrayList(mPushConfigSet)); // 获取注册的namespace
                    if(mPushConfigSet != null){
                        mPushConfigSet.clear();
                    }
                } catch (Throwable t) {
                    OLog.e(TAG, "load", t);
                }
            }
        });
    }

    /**
     * 加载索引 for mtop api
     */
    private void loadIndexMtopApi() {
        // Null URL and md5 make every attempt in loadIndex an IndexRequest.
        loadIndex(null, null);
    }

    /**
     * 加载索引 for cdn md5 update
     */
    public void loadIndex(String cdnUrl, String cdnMd5) {
        // 控制索引请求不能并发
        synchronized (this) {
            if (mIsIndexLoading) {
                OLog.i(TAG, "loadIndex is loading");
                return;
            }
            mIsIndexLoading = true;
        }

        GlobalOrange.getInstance().getEnv();
        int retryTimes = 0;
        ORequest request = null;
        IndexDO index = null;
        String throwable = "";
        try {
            do {
                try {
                    OLog.i(TAG, "loadIndex start", "appIndexVersion", mIndexCache.getAppIndexVersion(),
                        "versionIndexVersion", mIndexCache.getVersionIndexVersion(), "retryTimes", (++retryTimes));
                    if (TextUtils.isEmpty(cdnUrl)) {
                        request = new IndexRequest(mIndexCache.getAppIndexVersion(),
                            mIndexCache.getVersionIndexVersion());
                    } else {
                        if(retryTimes == 3){
                            request = new IndexRequest(mIndexCache.getAppIndexVersion(),
                                    mIndexCache.getVersionIndexVersion());
                        }else {
                            request = new CdnIndexResourceRequest(cdnUrl, cdnMd5);
                        }
                    }

                    index = (IndexDO) request.syncRequest();
                    String key = IndexCache.getIndexFileName();
                    // A successful request clears the failure entry even when the returned index
                    // is null or invalid and is not cached.
                    if (request.isSuccess()) {
                        if (index != null && index.isValid()) {
                            mIndexCache.cacheIndex(index); // cache it
                            //appmonitor统计
                            TimeMonitor timeMonitor = new TimeMonitor();
                            long createTime = StringUtil.parseLong(index.createTime);
                            timeMonitor.commit(true, createTime);
                        } else {
                            OLog.e(TAG, "loadIndex index null or invalid,dont cache");
                        }
                        removeFail(key); // remove it from fail list
                        AppMonitor.Alarm.commitSuccess("OrangeConfig",
                            "index_rate", "retry "+retryTimes);
                        AppMonitor.Alarm.commitSuccess("private_orange",
                            "ORANGE_INDEX_RATE_POINT","retry "+retryTimes);
                    } else {
                        // Each failed attempt adds to the index failure count, so three failed
                        // attempts in one call raise it by 3.
                        addFail(key); // add it to fail list
                        StringBuilder msg = new StringBuilder();
                        msg.append(request.getErrorMsg()).append("|").append(throwable)
                            .append("|").append(SDKConfig.getInstance().getGlobalAppKey()).append("|")
                            .append(SDKConfig.getInstance().getGlobalAppVersion()).append("|")
                            .append(SDKConfig.getInstance().getGlobalTtid()).append("|")
                            .append(SDKConfig.getInstance().getGlobalUtdid());
                        AppMonitor.Alarm.commitFail("private_orange",
                            "ORANGE_INDEX_RATE_POINT", "request fail",
                            String.valueOf(request.getErrorCode()), msg.toString());
                    }
                } catch (Throwable e) {
                    OLog.e(TAG, "loadIndex", e);
                    throwable = e.toString();
                    break;
                }
            } while ((retryTimes < MAX_RETRY) && (request == null || !request.isSuccess()));
        } finally {
            // 标记已处理完成
            mIsIndexLoading = false;

            if (request == null) {
                AppMonitor.Alarm.commitFail("OrangeConfig",
                    "index_rate", "request null",
                    String.valueOf(8001), throwable);
            } else if (!request.isSuccess()) {
                // Error code -200 ends without the final failure report; the per-attempt failure
                // was already counted above.
                if(request.getErrorCode() == -200){
                    return;
                }
                StringBuilder msg = new StringBuilder();
                msg.append(request.getErrorMsg()).append("|").append(throwable)
                    .append("|").append(SDKConfig.getInstance().getGlobalAppKey()).append("|")
                    .append(SDKConfig.getInstance().getGlobalAppVersion()).append("|")
                    .append(SDKConfig.getInstance().getGlobalTtid()).append("|")
                    .append(SDKConfig.getInstance().getGlobalUtdid());
                AppMonitor.Alarm.commitFail("OrangeConfig",
                    "index_rate", "request fail",
                    String.valueOf(request.getErrorCode()), msg.toString());
            }
        }
    }

    /**
     * 加载单个配置
     */
    private void loadConfig(final String namespace) {
        if (TextUtils.isEmpty(namespace)) {
            OLog.e(TAG, "loadConfig namespace null");
            return;
        }
        if (isLoading(namespace)) {
            OLog.i(TAG, "loadConfig isloading" + namespace);
            return;
        }

        OThreadPoolExecutorFactory.execute(new Runnable() {
            @Override
            public void run() {
                NameSpaceDO nameSpaceDO = mIndexCache.getNameSpace(namespace);
                if (nameSpaceDO == null) { // index不存在该分组
                    OLog.w(TAG, "loadConfig null", "namespace", namespace);
                    addFail(namespace);
                } else {
                    ConfigCenter.this.loadConfig(nameSpaceDO);
                }
            }
        });
    }

    /**
     * 加载单个配置
     */
    public void loadConfig(final NameSpaceDO nameSpaceDO) {
        if (nameSpaceDO == null) {
            OLog.e(TAG, "loadConfig null");
            return;
        }
        if ("CUSTOM".equals(nameSpaceDO.type)) {
            OLog.e(TAG, "loadConfig type invalid", "nameSpaceDO", nameSpaceDO);
            // custom类型数据无特殊性处理
            return;
        }

        String key = ConfigCache.getConfigPrefix() + nameSpaceDO.name;
        long localversion = 0;
        ConfigDO localConfigDO = mConfigCache.getConfigDO(nameSpaceDO.name);
        if (localConfigDO == null) {
            localversion = 0;
        } else {
            localversion = StringUtil.parseLong(localConfigDO.version);
        }
        long version = StringUtil.parseLong(nameSpaceDO.version);
        if(localversion >= version){
            OLog.i(TAG, "loadConfig no need update", "key", key, "localversion", localversion, "version", version);
            return;
        }

        // 控制同一个分组并发只能有一个加载线程
        synchronized (this) {
            if (mConfigLoadingSet.contains(key)) {
                OLog.i(TAG, "loadConfig is loading", "key", key);
                return;
            }
            mConfigLoadingSet.add(key);
        }

        int retryTimes = 0;
        ORequest request = null;
        String throwable = "";
        try {
            String cdndir = mIndexCache.getCdnUrl();
            // The CDN URL is the index's CDN directory joined with the namespace resource id.
            String url = cdndir + "/" + nameSpaceDO.resourceId;

            do {
                retryTimes++;
                if (OLog.isPrintLog(OLog.Level.I)) {
                    OLog.i(TAG, "loadConfig start", "nameSpaceDO", nameSpaceDO.toString(),
                        "retryTimes", retryTimes);
                }

                // Attempts 1 and 2 fetch the CDN resource checked against the md5; attempt 3 falls
                // back to ConfigRequest by name and version.
                if(retryTimes == 3){
                    request = new ConfigRequest(nameSpaceDO.name, nameSpaceDO.version);
                }else {
                   request = new CdnConfigResourceRequest(url, nameSpaceDO.md5);
                }
                if (loadConfig(request, retryTimes, nameSpaceDO.name)) {
                    break; // 成功后终止重试
                }
            } while (retryTimes < MAX_RETRY && (request == null || !request.isSuccess()));
        } catch (Throwable e) {
            OLog.e(TAG, "loadConfig", e);
            throwable = e.toString();
        } finally {
            // The key is always released, even after an exception, so later calls can load this
            // namespace again.
            mConfigLoadingSet.remove(key); // 标记已处理完成

            if (request == null) {
                AppMonitor.Alarm.commitFail("OrangeConfig",
                    "config_rate", "request null"+nameSpaceDO.name,
                    String.valueOf(8001), throwable);
            } else if (!request.isSuccess()) {
                // As in loadIndex, error code -200 skips the summary failure report.
                if(request.getErrorCode() == -200){
                    return;
                }
                AppMonitor.Alarm.commitFail("OrangeConfig",
                    "config_rate", nameSpaceDO.name,
                    String.valueOf(request.getErrorCode()), request.getErrorMsg() + throwable);
            }
        }
    }

    /**
     * 加载单个配置
     */
    private boolean loadConfig(ORequest<ConfigDO> request, final int retryTimes, final String nameSpaceName) {
        boolean isSuccess = false;
        ConfigDO config = request.syncRequest();
        if (request.isSuccess()) {
            if (config != null && config.isValid()) {
                String key = ConfigCache.getConfigPrefix() + nameSpaceName;
                mConfigCache.cacheConfig(key, config);
                // notify all
                notifyListeners(config.name, false);
                mConfigCache.persistentConfig(key, config);
                removeFail(nameSpaceName); // 移除
                //appmonitor统计
                TimeMonitor timeMonitor = new TimeMonitor();
                long createTime = StringUtil.parseLong(config.createTime);
                timeMonitor.config_name = config.name;
                timeMonitor.commit(false, createTime);
                AppMonitor.Alarm.commitSuccess("OrangeConfig",
                    "config_rate", nameSpaceName);
                AppMonitor.Alarm.commitSuccess("private_orange",
                    "ORANGE_GROUP_RATE_POINT","retry "+retryTimes);
                isSuccess = true;
            } else {
                String msg = (config == null ? "config null" : config.toString());
                OLog.e(TAG, "config null or invalid", "config", msg);
                AppMonitor.Alarm.commitFail("private_orange",
                    "ORANGE_GROUP_RATE_POINT", "request succ but config invalid",
                    "config invalid", msg);
            }
        } else { // 失败加入失败队列，缓存索引中分组名
            addFail(nameSpaceName);
            AppMonitor.Alarm.commitFail("private_orange",
                "ORANGE_GROUP_RATE_POINT", "request fail",
                String.valueOf(request.getErrorCode()), request.getErrorMsg());
        }
        return isSuccess;
    }

    /**
     * 加载多个配置
     */
    private void loadConfigs(List<NameSpaceDO> nameSpaceDOs) {
        // Null and empty lists are logged and ignored; otherwise the namespaces load one after
        // another on the caller's thread.
        if (nameSpaceDOs == null || nameSpaceDOs.isEmpty()) {
            OLog.e(TAG, "loadConfigs null");
            return;
        }

        for (NameSpaceDO nameSpaceDO : nameSpaceDOs) {
            //单个配置加载
            loadConfig(nameSpaceDO);
        }
    }

    /**
     * 通知回调接口
     */
    public void notifyListeners(final String namespace, final boolean fromCache) {
        // Uses the single executor for callbacks rather than the shared pool. Each listener call
        // is wrapped separately, so one throwing listener does not stop the others.
        OThreadPoolExecutorFactory.executeInSingle(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(namespace)) {
                    return;
                }
                long begin = System.currentTimeMillis();

                Iterator<Map.Entry<String, ParcelableConfigListener>> iterator = mListeners.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ParcelableConfigListener> listenerEntry = iterator.next();
                    ParcelableConfigListener listener = listenerEntry.getValue();
                    try {
                        // Only entries whose key equals the namespace are called; the full scan
                        // still runs over every registered entry.
                        if (namespace.equals(listenerEntry.getKey())) {
                            OLog.i(TAG, "notifyListener", "namespace", namespace);
                            listener.onConfigUpdate(namespace);
                        }
                    } catch (Exception e) {
                        OLog.e(TAG, "notifyListeners", e, "namespace", namespace);
                        e.printStackTrace();
                    }
                }

                Iterator<Map.Entry<String, ParcelableConfigListenerV1>> iteratorV1 = mListenersV1.entrySet().iterator();
                while (iteratorV1.hasNext()) {
                    Map.Entry<String, ParcelableConfigListenerV1> listenerEntry = iteratorV1.next();
                    ParcelableConfigListenerV1 listener = listenerEntry.getValue();
                    try {
                        if (namespace.equals(listenerEntry.getKey())) {
                            OLog.i(TAG, "notifyListener", "namespace", namespace, "fromeCache", fromCache);
                            listener.onConfigUpdate(namespace, fromCache);
                        }
                    } catch (Exception e) {
                        OLog.e(TAG, "notifyListeners", e, "namespace", namespace);
                        e.printStackTrace();
                    }
                }
                if (OLog.isPrintLog(OLog.Level.I)) {
                    OLog.i(TAG, "notifyListeners", "cost", System.currentTimeMillis() - begin);
                }
            }
        });
    }

    /**
     * 是否正在请求
     */
    public boolean isLoading(String namespace) {
        // 控制同一个分组并发只能有一个加载线程
        String key = ConfigCache.getConfigPrefix() + namespace;
        return mConfigLoadingSet.contains(key);
    }

    /**
     * 更新索引
     */
    public void updateIndex(String cdnUrl, String cdnMd5) {
        if (OLog.isPrintLog(OLog.Level.I)) {
            OLog.i(TAG, "updateIndex", "cdnUrl", cdnUrl, "cdnMd5", cdnMd5);
        }
        loadIndex(cdnUrl, cdnMd5); //request from cdn
        List<NameSpaceDO> namespaceDOs = new ArrayList<NameSpaceDO>();
        Iterator<Map.Entry<String, ConfigDO>> iterator = mConfigCache.getConfigMap().entrySet().iterator();
        while (iterator.hasNext()) {
            String namespace = iterator.next().getValue().name;
            NameSpaceDO nsDo = mIndexCache.getNameSpace(namespace);
            if(nsDo != null){
                namespaceDOs.add(nsDo);
            }
        }

        if(namespaceDOs.size() > 0){
            loadConfigs(namespaceDOs);
        }

        // The first-time pass runs only once the index lists high-level namespaces; an empty list
        // leaves mFirstLoadIndex true so that a later update can try again.
        if(mFirstLoadIndex) {
            List<NameSpaceDO> namespaces = mIndexCache.getHighLevelNameSpaces();
            if(namespaces != null && namespaces.size() > 0) {
                mFirstLoadIndex = false;
                OLog.i(TAG, "frist update index, load highlevel configs");
                loadConfigs(mIndexCache.getHighLevelNameSpaces());
                OLog.i(TAG, "frist update index, load push configs");
                loadConfigs(new ArrayList(mPushConfigSet));
                OLog.i(TAG, "frist update index, load fail configs");
                retryFailRequests(); // 重试所有失败的请求
                if(mPushConfigSet != null){
                    mPushConfigSet.clear();
                }
            }
        }
    }

    /**
     * register xcmd listener
     */
    private void registerXcmdListener() {
        ConfigXcmdListener orangeXcmdListener = new ConfigXcmdListener();
        XcmdEventMgr.getInstance().addOrangeXcmdListener(orangeXcmdListener);
    }

    /**
     * 添加失败key
     */
    public void addFail(final String key) {
        OLog.e(TAG, "addFail", "key", key);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Integer times = mFailRequests.get(key);
        if (times == null) {
            times = 0;
        }
        mFailRequests.put(key, ++times);
    }

    /**
     * 移除失败key
     */
    private void removeFail(final String key) {
        OLog.i(TAG, "removeFail", "key", key);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mFailRequests.remove(key);
    }

    /**
     * 重试失败队列
     */
    public void retryFailRequests() {
        if (!isNetworkConnected(GlobalOrange.getContext())) {
            return;
        }
        if (mFailRequests == null || mFailRequests.size() <= 0) {
            OLog.i(TAG, "no need retryFailRequests");
            return;
        }

        OLog.i(TAG, "start retryFailRequests" + mFailRequests.toString());
        Iterator<String> iterator = mFailRequests.keySet().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Integer intergerValue = mFailRequests.get(key);
            // A count that disappeared after the key was read becomes -1 and is skipped like an
            // over-limit key.
            int value = (intergerValue == null ? -1 : intergerValue);
            if (value < 0 || value > MAX_FAIL_TIMES) {
                OLog.w(TAG, "retryFailRequests max times", "retry", value);
                continue;
            }
            OThreadPoolExecutorFactory.execute(new Runnable() {
                @Override
                public void run() {
                    OLog.i(TAG, "retryFailRequests", "name", key);
                    if (IndexCache.getIndexFileName().equals(key)) {
                        loadIndexMtopApi();
                    } else {
                        loadConfig(key);
                    }
                }
            });
        }
    }


    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
