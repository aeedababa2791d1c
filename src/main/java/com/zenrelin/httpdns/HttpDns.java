/*
 * Provides one process-wide DNS lookup facade over shared singletons: argument store, cache table,
 * network manager, listener manager, and a task thread pool. A context must be set through
 * setHttpDnsContext before anything is resolved, because httpDnsRequest only queues work once that
 * context exists. Lookups read the cache table and never block on the network. An unknown host is
 * registered through setHost, which queues a request, so its answer appears only on a later
 * lookup. An expired entry queues one timeout refresh, guarded by a shared flag in the argument
 * store.
 */
package com.zenrelin.httpdns;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HttpDns {
	private Context contextGloabl = null;
	/**
	 * Guards the one-time context setup and the first refresh. Only tryLock is used, so a caller
	 * that finds the lock busy skips the work instead of waiting.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock();
	private HttpDnsArgs serverArgs;
	private HttpDnsCacheTable cacheTable;
	private NetworkManager networkManager;
	private ManagerListener manager;
	private TaskThreadPool threadPool;

	/**
	 * Holder idiom: the JVM creates the instance once, when getInstance first touches this class.
	 */
	private static class Singleton {
		static HttpDns instance = new HttpDns();
	}

	public static HttpDns getInstance() {
		return Singleton.instance;
	}

	/**
	 * Keeps the first refresh to one request. It is cleared only inside refreshFileHost, while the
	 * write lock is held.
	 */
	private boolean firstSend = true;

	/**
	 * 构造函数
	 */
	private HttpDns() {
		// Logging starts off; enableHttpdnsLog turns it on.
		HttpDnsLog.enableLog(false);

		serverArgs = HttpDnsArgs.getInstance();
		cacheTable = HttpDnsCacheTable.getInstance();
		manager = ManagerListener.getInstance();
		networkManager = NetworkManager.getInstance();
		threadPool = new TaskThreadPool();

		serverArgs.setDataCollection();
	}

	/**
	 * function: close the httpdns, the cache resource close
	 */
	public void close() {
		networkManager.close();
	}

	/**
	 * set the application context for httpdns
	 * 
	 * @param context
	 *            ,should use Application context
	 */
	public void setHttpDnsContext(Context context) {
		if (null == context) {
			HttpDnsLog.Loge("httpdns", "setHttpDnsContext context: null");
			return;
		}

		HttpDnsLog.Logd("httpdns", "time begin setContext:" + System.currentTimeMillis()
				+ "setHttpDnsContext:" + context);

		// tryLock returns right away; if another thread holds the lock the context is not set
		if (lock.writeLock().tryLock()) {
			try {
				// The first non-null context wins, and later calls leave the stored context
				// unchanged.
				if (contextGloabl != null) {
					return;
				}

				serverArgs.setApplicationName(context);

				HttpDnsBlockBox httpDnsBlackBox = HttpDnsBlockBox.getInstance();
				if (null != httpDnsBlackBox) {
					httpDnsBlackBox.setBlackContext(context);
				}

				networkManager.setNetworkContext(context);

				// Assigned last, so code that tests contextGloabl for null sees it set only after
				// the args, black box and network manager already hold the context.
				contextGloabl = context;
			} finally {
				lock.writeLock().unlock();
				HttpDnsLog.Logd("httpdns", "time end setContext :带有打印时间不准" + System.currentTimeMillis());
			}
		}
	}

	public void setApplicationNameVersion(String nameversion) {
		serverArgs.setApplicationNameVersion(nameversion);
	}

	public synchronized void enableHttpdnsLog(boolean enable) {
		HttpDnsLog.enableLog(enable);
	}

	public synchronized void enableSpdyTestMode(boolean enable) {
		serverArgs.setTestMode(enable);
	}

	public void setDnsRequestTimeout(int timeout) {
		serverArgs.setHttpDnsTimeout(timeout);
	}

	public synchronized void setManagerListener() {
	}

	public ManagerListener getManagerListener() {
		return manager;
	}

	/**
	 * you can add HttpDnsEventListener ,you can write in their code [ domain
	 * deal]
	 * 
	 * @param listener
	 *            ; the listener
	 */
	public synchronized void addListener(HttpDnsEventListener listener) {
		if (manager != null)
			manager.addHttpDnsEventListener(listener);
	}

	/**
	 * Returns true only on the first call that finds a context set and gets the lock; that call
	 * queues a timeout-type request. If the context is null or the lock is busy, it returns false
	 * and firstSend stays true, so a later call retries.
	 */
	private boolean refreshFileHost() {
		if (firstSend && contextGloabl != null && lock.writeLock().tryLock()) {
			try {
				firstSend = false;
				HttpDnsLog.Logd("httpdns", "refresh file begin");
				httpDnsRequest(ThreadType.HTTPDNSREQUEST_TIMEOUT);
				return true;
			} finally {
				lock.writeLock().unlock();
			}
		}

		return false;
	}

	/**
	 * set hosts that you maybe go to access connnecting! it will help you
	 * deviding use httpdns and http!
	 * 
	 * @param hosts
	 */
	public void setHosts(ArrayList<String> hosts) {

		if (!serverArgs.canClientService()) {
			return;
		}

		if (hosts != null && hosts.size() != 0) {
			// num is the count that addHosts reports, and it decides whether an init request is
			// needed.
			int num = cacheTable.addHosts(hosts);

			// On the first setHosts after the context is set, the refresh request replaces the
			// init request even when num > 0. Later calls queue an init request only when num > 0.
			if (!refreshFileHost()) {
				if (num > 0) {
					HttpDnsLog.Logd("httpdns", "httpdns1 it has host to check " + num);
					// request init httpdns type
					httpDnsRequest(ThreadType.HTTPDNSREQUEST_INIT);
				}
			}
		}
	}

	public void setHosts(String mutli_host) {

		if (!serverArgs.canClientService()) {
			return;
		}

		// Unlike the list overload, this returns early when the cache table reports isNull.
		if (mutli_host == null || cacheTable.isNull()) {
			return;
		}
		// Parts are not trimmed: "a, b" yields "a" and " b".
		String[] arr_host = mutli_host.split(",");
		
		ArrayList<String> list = new ArrayList<String>();
		if(arr_host != null){
			for(int i =0 ; i <arr_host.length ; i++){
				list.add(arr_host[i]);
			}
		}
		setHosts(list);

	}

	/**
	 * set host that you maybe go to access connnecting! it will help you
	 * deviding use httpdns and http!
	 * 
	 * @param host
	 */
	public void setHost(String host) {

		if (!serverArgs.canClientService()) {
			return;
		}

		// Literal IPs are skipped. clearFailCount runs only when addHost returns false, because ||
		// short-circuits. A request is queued when either call returns true.
		if (!HttpDnsTools.IsLogicIP(host) && (cacheTable.addHost(host) || serverArgs.clearFailCount())) {
			HttpDnsLog.Logd("httpdns", "add host to nocachedomain!" + host);
			httpDnsRequest(ThreadType.HTTPDNSREQUEST_NEWADD);
		}
	}

	/**
	 * function: httpdns request thread
	 */
	public void httpDnsRequest(ThreadType type) {
		if (!serverArgs.canClientService()) {
			return;
		}
		
		// Without a context the request is logged and dropped; nothing is queued for later.
		if (contextGloabl == null) {
			HttpDnsLog.Loge("httpdns", "context null return" + ",request type:" + type);
		} else {
			HttpDnsLog.Logd("httpdns", "context not null" + " request type:" + type);
			threadPool.addTaskToPool(type, null);
		}
	}

	/**
	 * is ostensible interface,but you can get depend on your business way
	 * 
	 * @return whether the ip supports spdy
	 */
	public boolean isSupportSpdy(String originIP) {
		if (!serverArgs.canClientService()) {
			return false;
		}

		// Only literal IPs are checked against the cache; a hostname always yields false.
		if (!HttpDnsTools.IsLogicIP(originIP)) {
			return false;
		}

		return cacheTable.canWithSPDY(originIP);
	}

	/**
	 * is ostensible interface, should notice the deal getOriginByHttpDns is
	 * null without destroy method
	 * 
	 * @return the ip
	 */
	public String getIpByHttpDns(String host) {
		// Null when the service is stopped, the host is a literal IP, or the cache has no origin
		// for the host.
		HttpDnsOrigin httpDnsOrigin = getOriginByHttpDns(host);
		String originIP = null;
		if (null != httpDnsOrigin) {
			if (httpDnsOrigin != null && httpDnsOrigin.getOriginIP() != null) {
				HttpDnsLog.Logd("httpdns", "httpdns" + " getIpByHttpDns :host " + host
						+ httpDnsOrigin.toString());
			} else {
				HttpDnsLog.Logd("httpdns", "httpdns" + " getIpByHttpDns :host " + host + " ip  null");
			}

			originIP = httpDnsOrigin.getOriginIP();
		} else {
			HttpDnsLog.Logd("httpdns", "httpdns" + " getIpByHttpDns :host " + host + " ip  null");
		}

		return originIP;
	}

	/**
	 * is ostensible interface, should notice the deal getOriginByHttpDns is
	 * null without destroy method
	 * 
	 * @return the HttpDnsOrigin
	 */
	public HttpDnsOrigin getOriginByHttpDns(String host) {
		HttpDnsOrigin httpDnsOrigin = null;
		if (this.serverArgs.canClientService() && !HttpDnsTools.IsLogicIP(host)) {
			// Test origins added through setTestOrigin take precedence over the cache and skip the
			// TTL check.
			if (cacheTable.getTestOrigin(host) != null) {
				httpDnsOrigin = cacheTable.getTestOrigin(host);
			} else {

				httpDnsOrigin = cacheTable.getHttpDnsOrigin(host);

				if (httpDnsOrigin == null) {
					HttpDnsLog.Loge("httpdns", "getOriginByHttpDns :host " + host + " origin null");

					// set the hostDomain
					setHost(host);

				} else {
					long nowtime = HttpDnsTools.currentTimeMillis();
					// The TTL is an absolute time in milliseconds. An expired origin is still
					// returned, and setting the flag before the request stops other expired
					// lookups from queuing duplicate refreshes.
					if (nowtime >= httpDnsOrigin.getOriginTTL()) {
						HttpDnsArgs serverArgs = HttpDnsArgs.getInstance();
						// if the machine has timeout, should update it ,clear
						// the others
						if (!serverArgs.getDomainTimeoutFlags()) {
							serverArgs.setDomainTimeoutFlags(true);
							httpDnsRequest(ThreadType.HTTPDNSREQUEST_TIMEOUT);
						}
					}
					
					if (httpDnsOrigin != null && httpDnsOrigin.getOriginIP() != null) {
						HttpDnsLog.Logd("httpdns", "getOriginByHttpDns :host " + host
								+ httpDnsOrigin.toString());
					} else {
						HttpDnsLog.Logd("httpdns", "getOriginByHttpDns :host " + host + " ip null");
					}
				}
			}
		}

		return httpDnsOrigin;
	}

	public ArrayList<HttpDnsOrigin> getOriginsByHttpDns(String host) {
		if (!this.serverArgs.canClientService()) {
			return null;
		}

		if (HttpDnsTools.IsLogicIP(host)) {
			return null;
		}

		ArrayList<HttpDnsOrigin> httpDnsOrigin = cacheTable.getHttpDnsOrigins(host);
		if (httpDnsOrigin == null || httpDnsOrigin.isEmpty()) {
			HttpDnsLog.Logd("httpdns", "getOriginByHttpDns :host " + host + " origin null");
			// A null or empty list is returned as-is after the host is registered.
			setHost(host);
			return httpDnsOrigin;
		}

		long nowtime = HttpDnsTools.currentTimeMillis();

		// The first origin's TTL decides expiry for the whole list.
		HttpDnsOrigin httpDnsOri = httpDnsOrigin.get(0);
		if (httpDnsOri == null || httpDnsOri.getOriginIP() == null) {
			HttpDnsLog.Logd("httpdns", "getOriginByHttpDns :host " + host + " ip null");
		} else {
			HttpDnsLog.Logd("httpdns", "getOriginByHttpDns :host " + host + httpDnsOri.toString());
		}

		// Unlike getOriginByHttpDns, an expired list returns null rather than stale entries.
		if (nowtime >= httpDnsOri.getOriginTTL()) {
			HttpDnsArgs serverArgs = HttpDnsArgs.getInstance();
			if (!serverArgs.getDomainTimeoutFlags()) {
				serverArgs.setDomainTimeoutFlags(true);
				httpDnsRequest(ThreadType.HTTPDNSREQUEST_TIMEOUT);
			}

			return null;
		}

		return httpDnsOrigin;
	}

	/**
	 * Asks the cache table to drop the host's origin data; literal IPs are ignored. This method
	 * does not check canClientService.
	 */
	public void SetErrorByHost(String host) {
		if (!HttpDnsTools.IsLogicIP(host)) {
			cacheTable.removeHostFromOrigin(host);
		}
	}

	public void SetErrorByHost(String host, String Ip) {
		if (!HttpDnsTools.IsLogicIP(host)) {
			cacheTable.removeHostFromOrigin(host, Ip);
			HttpDnsLog.Logd("httpdns", "SetErrorByHost" + host);
		}

	}

	/**
	 * 设置服务关闭或者打开
	 * 
	 * @param enable
	 */
	public void setStopHttpDns(boolean enable) {
		// enable == true turns the service off; most lookup and request methods then return early
		// through canClientService.
		if (enable) {
			serverArgs.setCanClientService(false);
			HttpDnsLog.Logd("httpdns", "[setStopHttpDns] - stop httpdns");
		} else {
			serverArgs.setCanClientService(true);
			HttpDnsLog.Logd("httpdns", "[setStopHttpDns] - open httpdns");
		}
	}

	/**
	 * 设置特定HOST的测试地址
	 * 
	 * @param host
	 * @param origin
	 */
	public void setTestOrigin(String host, HttpDnsOrigin origin) {
		if (host != null && origin != null && origin.getOriginIP() != null) {
			// Only origins whose IP contains this fixed prefix are stored; any other origin is
			// silently ignored.
			if (origin.getOriginIP().contains("10.125.50.")) {
				cacheTable.addTestOrigin(host, origin);
			}
		}
	}
}
