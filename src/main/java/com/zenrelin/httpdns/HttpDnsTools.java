/*
 * Helper routines for an HTTP-based DNS client. They check host names and IPv4 strings, collect
 * the domains that need resolving from the shared cache table and argument singletons, post them
 * in batches to the resolver service, verify and parse its JSON answer, and save or reload the
 * cache as JSON. sendRequest drives the network path: it builds the list with
 * getAllDomainsNeedQueryList, sends each batch, and hands accepted bodies to answerJsonReslove,
 * which fills HttpDnsCacheTable and updates the resolver's own IPs in HttpDnsArgs. fileHandler
 * drives the file path: a read goes through stringResloveFromFile, and a write serialises through
 * buildJsonFromLocal. All state lives in the singletons obtained through getInstance.
 */
package com.zenrelin.httpdns;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpDnsTools {
	/**
	 * Extra loop passes added to the batch count in sendRequest. For example, 60 domains give 60 /
	 * 29 = 2, plus 5, so 7 passes.
	 */
	final static int SINGLE_MAXTIME = 5;
	/**
	 * Multiplied by 1000 and added to the load time in stringResloveFromFile, so every entry
	 * loaded from file expires 30 seconds after loading, whatever the file held.
	 */
	final static long DEFAULT_FILE_TTL = 30; //从文件读取的域名默认缓存时间（秒）
	/**
	 * Accepts 1 to 255 characters drawn only from ASCII letters, digits, dot and hyphen. Null and
	 * empty strings give false. Label structure is not checked, so "a..b" or "-x" still pass.
	 */
	public static boolean isLogicHost(String sHost) {
		boolean ret = false;
		if (sHost != null) {
			char[] cc = sHost.toCharArray();
			if (cc.length > 0 && cc.length <= 255) {
				for (int i = 0; i < cc.length; i++) {
					if ((cc[i] >= 'A' && cc[i] <= 'Z')
							|| (cc[i] >= 'a' && cc[i] <= 'z')
							|| (cc[i] >= '0' && cc[i] <= '9') || cc[i] == '.'
							|| cc[i] == '-') {
						continue;
					} else {
						// The first character outside the allowed set ends the check with false,
						// for example an underscore or a space.
						return ret;
					}
				}
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * True only when the name passes isLogicHost and contains one of three fixed substrings
	 * anywhere in it. The match is a plain substring test, not a suffix test.
	 */
	public static boolean lawDomain(String sHost) {
		if(isLogicHost(sHost)){
			if(sHost.contains("alicdn") || sHost.contains("taobaocdn") ||sHost.contains("tb.cn")){
				return true;
			}
		}
		return false;
	}

	public static boolean IsLogicIP(String address) {
		boolean bRet = false;
		if (null == address) {
			bRet = false;
		} else {
			String rex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
					+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
					+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
					+ "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
			Pattern p = Pattern.compile(rex);
			Matcher m = p.matcher(address);
			bRet = m.matches();
		}
		return bRet;
	}

	/**
	 * The pattern "[0-9]*" also matches the empty string, so "" returns true. Null returns false,
	 * and signs, spaces or decimal points fail.
	 */
	public static boolean isNumeric(String sTTL) {
		boolean bRet = false;
		if (null != sTTL) {
			Pattern pattern = Pattern.compile("[0-9]*");
			Matcher isNum = pattern.matcher(sTTL);
			if (isNum.matches()) {
				bRet = true;
			}
		}
		return bRet;
	}

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * Joins with newlines the server domain (when an update is due), the pending query hosts and,
	 * on timeout or network change, the already cached hosts. The result is null when nothing was
	 * gathered.
	 */
	public static String getAllDomainsNeedQuery(ThreadType type) {

		String sAllReqHost = "";
		HttpDnsCacheTable cache = HttpDnsCacheTable.getInstance();

		HttpDnsArgs args = HttpDnsArgs.getInstance();
		boolean needEachSign = false;
		if (cache != null) {
			if (args != null && args.isNeedUpdateHttpDnsServer()) {
				if (needEachSign)
					sAllReqHost += "\n";
				needEachSign = true;
				sAllReqHost += args.getHttpDnsServerDomain();
			}

			String sQueryHost = cache.getStringAllQueryHost();

			if (sQueryHost != null) {
				if (needEachSign)
					sAllReqHost += "\n";
				sAllReqHost += sQueryHost;
				needEachSign = true;

			}
			// 如果是网络改变和过期到来
			if (type == ThreadType.HTTPDNSREQUEST_TIMEOUT
					|| type == ThreadType.HTTPDNSREQUEST_NETWORKCHANGE) {
				String sCacheHost = cache.getStringAllCacheHost();
				if (sCacheHost != null) {
					if (needEachSign)
						sAllReqHost += "\n";
					sAllReqHost += sCacheHost;
				}
			}
		}
		if (sAllReqHost.equals("")) {
			sAllReqHost = null;
		}
		return sAllReqHost;
	}

	/**
	 * Order is the server domain, then pending hosts, then cached hosts for timeout or network
	 * change. Duplicates are kept. The server domain is also added on a timeout even without the
	 * update flag. The list is empty when the cache singleton is null.
	 */
	public static ArrayList<String> getAllDomainsNeedQueryList(ThreadType type) {
		ArrayList<String> allDomainList = new ArrayList<String>();

		HttpDnsCacheTable cache = HttpDnsCacheTable.getInstance();
		HttpDnsArgs args = HttpDnsArgs.getInstance();

		if (cache != null) {
			// 需要更新解析服务器或过期时，加入解析服务器域名
			if ((args != null && args.isNeedUpdateHttpDnsServer())
					|| type == ThreadType.HTTPDNSREQUEST_TIMEOUT) {
				allDomainList.add(args.getHttpDnsServerDomain());
			}

			ArrayList<String> queryHost = cache.getStringAllQueryHostList();

			if (queryHost != null) {
				for (int i = 0; i < queryHost.size(); i++) {
					allDomainList.add(queryHost.get(i));
				}

			}

			// 如果是网络改变和过期到来
			if (type == ThreadType.HTTPDNSREQUEST_TIMEOUT
					|| type == ThreadType.HTTPDNSREQUEST_NETWORKCHANGE) {
				ArrayList<String> cacheHost = cache.getStringAllCacheHostList();
				if (cacheHost != null) {
					for (int i = 0; i < cacheHost.size(); i++) {
						allDomainList.add(cacheHost.get(i));
					}

				}
			}
		}
		return allDomainList;
	}

	/**
	 * 向httpdns请求解析域名
	 * 
	 * @param type  线程类型
	 */
	public static void sendRequest(ThreadType type) {
		// index counts domains in the current batch and userange is the batch's start offset.
		// isDownHostIp becomes true after a failure on the domain URL and is passed to getUrl on
		// every later pass.
		int index = 0;
		boolean isDownHostIp = false;
		String url = null;
		int userange = 0;
		ArrayList<String> argsLimit = new ArrayList<String>();

		HttpDnsLog.Loge(
				"httpdns",
				String.format("启动新域名解析线程 	name %s id:%s", Thread
						.currentThread().getName(), Thread.currentThread()
						.getId()));

		if (type == ThreadType.HTTPDNSREQUEST_NEWADD) {
			try {
				HttpDnsCacheTable cache = HttpDnsCacheTable.getInstance();
				int querycount = cache.queryHostNumber();
				// With fewer than two pending hosts, a newly added host waits 10 s so that others
				// can join the same request. An interrupt only cuts the wait short.
				if (querycount < 2) {
					Thread.sleep(10000); // 需要查询的域名小于2个时暂停10秒，等待更多域名加入
				}

			} catch (InterruptedException e) {
				if(HttpDnsArgs.enableDebug()){
					e.printStackTrace();
				}
			}

		}

		String sAllReqHost = "";
		HttpDnsArgs args = HttpDnsArgs.getInstance();
		ManagerListener listener = ManagerListener.getInstance();
		DnsEvent event = new DnsEvent(HttpDns.getInstance(), MessageType.DNSNONE, 0);
		ArrayList<String> allDomainList = getAllDomainsNeedQueryList(type);
		if (allDomainList != null && !allDomainList.isEmpty()) {
			int maxCount = 29; // 每次请求最多携带的域名数
			// Passes equal size / 29 + SINGLE_MAXTIME. For example, 10 domains give 0 + 5 = 5
			// passes, and 70 domains give 2 + 5 = 7.
			for (int count = 0; count < (allDomainList.size() / maxCount
					+ SINGLE_MAXTIME); count++) {

				if (args.canHttpDnsQuery()) {
					sAllReqHost = "";
					index = 0;
					// Under 29 domains, every pass resends the whole list from offset 0, which
					// makes the extra passes retries. Otherwise pass n starts at n * 29: pass 0
					// covers items 0 to 28 and pass 1 covers 29 to 57. Once the offset passes the
					// end, the batch is empty and the method returns at the check below.
					if (allDomainList.size() < maxCount)
						userange = 0;
					else
						userange = count * maxCount;

					while (userange + index < allDomainList.size()
							&& index < maxCount) {
						if (index > 0)
							sAllReqHost += "\n";
						sAllReqHost += allDomainList.get(userange + index);
						index++;
					}

				} else {
					// Stops all further passes as soon as HttpDnsArgs refuses queries.
					return;
				}

				if (sAllReqHost.equals(""))
					return;
				HttpDnsLog.Logd("httpdns", "Args is "+ sAllReqHost +"----ThreadType--- "+type);
				HttpURLConnection conn = null;
				try {
					String version_func = "2.0";
					// The attempt number and the down flag decide which resolver URL HttpDnsArgs
					// returns for this pass.
					url = args.getUrl(isDownHostIp, count);
					URL url_real = new URL(url);
					HttpDnsLog.Logd("httpdns", "httpdns url : " + url_real.toString());
					conn = (HttpURLConnection) url_real.openConnection();
					if (conn != null) {
						conn.setRequestMethod("POST");
						conn.setConnectTimeout(args
								.getHttpDnsConnectionTimeout());
						conn.setReadTimeout(args.getHttpDnsRequestTimeout());
						conn.setRequestProperty("Connection", "close");
						// The checksum covers the request body. Anything other than 32 characters
						// drops the exchange to protocol "1.0" with no checksum, which also skips
						// verification of the reply.
						String checksum = HttpDnsBlockBox.getInstance()
								.getCheckSum(sAllReqHost);

						if (checksum == null || checksum.equals("")
								|| checksum.length() != 32) {
							checksum = null;
							version_func = "1.0";
						}

						// The query arguments travel in the "hdns" request header. A null value
						// aborts the whole method, not just this pass.
						String paramer = args.getQueryArgsSecurity(sAllReqHost, checksum);
						if (paramer == null) {
							return;
						}
						conn.setRequestProperty("hdns", paramer);
						conn.setDoOutput(true);
						OutputStreamWriter out = new OutputStreamWriter(
								conn.getOutputStream());

						if (out != null) {
							// The body is the newline-separated batch of domains.
							out.write(sAllReqHost);
							out.flush();
						}

						StringBuffer answer = new StringBuffer();
						BufferedReader in = new BufferedReader(
								new InputStreamReader(conn.getInputStream()));

						String line;
						// readLine strips line breaks, so answer is the lines concatenated. The
						// reply checksum is computed over that joined text.
						while ((line = in.readLine()) != null) {
							answer.append(line);
						}
						out.close();
						in.close();
						if (answer == null)
							return;
						int retCode = conn.getResponseCode();
						if (retCode == 200) {
							String hdnsArg = conn.getHeaderField("hdns");
							// A 200 reply whose "hdns" header is missing or shorter than 32
							// characters moves to the next pass without counting a failure.
							if (hdnsArg != null && hdnsArg.length() >= 32) {
								hdnsArg = hdnsArg.trim(); //去除两端的空格
								if (version_func.equals("2.0")) {

									// The header is split on '&'. One of its parts must equal
									// "mc=" followed by the checksum of the joined answer.
									String[] hdns = hdnsArg.split("&");
									if (hdns.length < 1) {
										continue;
									}

									boolean isPass = false;
									if (HttpDnsBlockBox.getInstance() == null) {

										HttpDnsLog.Loge("httpdns", "请先初始化httpdns");
										return;
									}
									String mc = "mc="
											+ HttpDnsBlockBox.getInstance()
													.getCheckSum(
															answer.toString());
									int ki;
									for (ki = 0; ki < hdns.length; ki++) {
										if (mc.equals(hdns[ki])) {
											isPass = true;
											break;
										}
									}
									// On a mismatch, a failure is counted for this attempt, the
									// switch away from the domain URL is flagged if that URL was
									// used, and the loop tries again.
									if (!isPass) {
										args.failCountInc(count);
										if(args.getDomainUrl().equals(url))isDownHostIp = true;
										HttpDnsLog
												.Loge("httpdns", "校验码错误"+"httpdns answer is : "+answer);
										continue;
									}
								}
								answerJsonReslove(answer.toString());

								// With more than one batch, success moves on to the next batch. A
								// single batch ends the loop on its first accepted answer.
								if (allDomainList.size() > maxCount) {
									continue;
								}
								if(type == ThreadType.HTTPDNSREQUEST_TIMEOUT)
									HttpDnsArgs.getInstance().setDomainTimeoutFlags(false);
								break;
							} else {
								continue;
							}

						} else {
							// A non-200 status counts a failure and lets the loop retry.
							args.failCountInc(count);
							if (HttpDnsArgs.enableDebug()) {
								HttpDnsLog.Loge("httpdns",
										"httpdns error with response code :"
												+ retCode);
							}
						}

					} else {
						HttpDnsLog.Loge("httpdns",
								"httpdns error while request httpdns");
						if(args.getDomainUrl().equals(url))isDownHostIp = true;
						args.failCountInc(count);
						if (listener != null && listener.getCountListener() > 0) {
							event.setMessageType(MessageType.DNSFAIL);
							event.setUserData("conn_is_null");
							listener.fireHttpDnsEventListener(event);
						}
					}

				} catch (java.lang.AssertionError e) {
					HttpDnsLog.Loge("httpdns", "libcore bug");
				} catch (Exception e) {
					if(HttpDnsArgs.enableDebug()){
						e.printStackTrace();
					}
					if(args.getDomainUrl().equals(url))isDownHostIp = true;
					args.failCountInc(count);
					if (listener != null && listener.getCountListener() > 0) {
						event.setMessageType(MessageType.DNSFAIL);
						event.setUserData("Exception:" + e.getMessage());
						listener.fireHttpDnsEventListener(event);
					}

				} finally {
					// Runs after every pass, including continue and return, so the timeout flag is
					// cleared even when the request failed.
					if(type == ThreadType.HTTPDNSREQUEST_TIMEOUT)
						HttpDnsArgs.getInstance().setDomainTimeoutFlags(false);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}
	}

	/**
	 * Each listed errno value increments the failure count for attempt index 0. Errno 1201 turns
	 * client service off in HttpDnsArgs.
	 */
	public static void errorNumberDeal(long lRet) {
		HttpDnsArgs args = HttpDnsArgs.getInstance();
		if (lRet == 1001 || lRet == 1002 || lRet == 1003 || lRet == 1005
				|| lRet == 1006 || lRet == 500) {
			args.failCountInc(0);
		}
		if(lRet == 1201){
			args.setCanClientService(false);
			HttpDnsLog.Loge("httpdns","close service!!!!!!!!!!!!!!");
		}
	}

	/**
	 * 网络返回的json解析
	 * @param answer json string
	 */
	public static void answerJsonReslove(String answer) {
		HttpDnsCacheTable cache = HttpDnsCacheTable.getInstance();
		HttpDnsArgs args = HttpDnsArgs.getInstance();
		ManagerListener listener = ManagerListener.getInstance();
		ArrayList<HttpDnsOrigin> dataList = new ArrayList<HttpDnsOrigin>();
		// Nothing is parsed when the cache reports isNull.
		if (answer == null || cache.isNull())
			return;
		// Taken once, so every entry in one answer shares the same expiry base.
		long time = currentTimeMillis();
		HttpDnsLog.Logd("httpdns", "httpdns answer is : " + answer);
		try {
			JSONTokener oJsonTokener = new JSONTokener(answer);
			// A top-level value that is not an object throws ClassCastException. The catch below
			// turns that into a RESLOVERROR event.
			JSONObject jobjRet = (JSONObject) oJsonTokener.nextValue();
			if (jobjRet == null) {
				if (listener != null && listener.getCountListener() > 0) {
					DnsEvent event = new DnsEvent(HttpDns.getInstance(),
							MessageType.RESLOVERROR, 0);
					event.setUserData(answer);
					listener.fireHttpDnsEventListener(event);
				}
				return;
			}

			/* 判断IPDNS服务器返回的是否有错误 */

			long lRet = jobjRet.optLong("errno", -1000000);
			// -1000000 is the sentinel for an absent errno. Parsing of "dns" goes on even when an
			// errno is present.
			if (lRet != -1000000) {
				HttpDnsLog.Logd("httpdns", "错误码" + lRet);
				errorNumberDeal(lRet); // errno
			}

			JSONArray jArr = jobjRet.optJSONArray("dns");
			if (jArr == null)
				return;

			for (int i = 0; i < jArr.length(); i++) {
				JSONObject jobj = jArr.optJSONObject(i);
				if (jobj != null) {
					String host = jobj.optString("host");
					if (host == null)
						continue;

					long ttl = 0;
					// The TTL in seconds becomes an absolute expiry in milliseconds. For example,
					// ttl 60 at time T gives T + 60000. A missing or non-positive ttl leaves 0.
					int sttl = jobj.optInt("ttl");
					if (sttl > 0)
						ttl = time + sttl * 1000;

					int port = jobj.optInt("port");
					if (port == 0)
						port = 80;
					int sPort = jobj.optInt("sport");
					int ePort = jobj.optInt("eport");
					JSONArray ipArr = jobj.optJSONArray("ips");
					if (ipArr != null) {
						int count = ipArr.length();

						// Addresses for the resolver's own domain replace its server IP list
						// through setServerArgs with -1 as the first argument, instead of going
						// into the cache.
						if (host.equals(args.getHttpDnsServerDomain())) {

							ArrayList<String> allHostIp = new ArrayList<String>();
							for (int index = 0; index < count; index++) {
								JSONObject jIps = ipArr.optJSONObject(index);
								if (jIps != null) {
									String ip = jIps.optString("ip");
									if (ip != null && IsLogicIP(ip)) {
										allHostIp.add(ip);
									}
								}

							}
							args.setServerArgs(-1, allHostIp);
						} else {
							ArrayList<HttpDnsOrigin> hdnsorigin = new ArrayList<HttpDnsOrigin>();
							for (int index = 0; index < count; index++) {
								JSONObject jIps = ipArr.optJSONObject(index);
								if (jIps != null) {
									String ip = jIps.optString("ip");
									if (ip != null) {
										boolean isSpdy = false;
										int spdy = 0;
										// spdy is read as an integer, and only 1 means true. A
										// non-numeric value makes getInt throw, which ends parsing
										// of the remaining entries in the outer catch.
										if (jIps.has("spdy")){
											spdy = jIps.getInt("spdy");
										}
											

										isSpdy = (spdy == 1);
										if(IsLogicIP(ip)){										
											HttpDnsOrigin dnsOrign = new HttpDnsOrigin(
													ip, port, sPort, ttl,
													isSpdy, ePort);
											hdnsorigin.add(dnsOrign);
										}
										

									}
								}

							}
							// A host with no valid IPv4 address is taken off the pending query
							// list.
							if (hdnsorigin.size() == 0) {
								cache.removeHostFromQueryToEmpty(host);
							}
							
							// When data collection is enabled, the collection host's addresses are
							// not cached. A copy plus one marker entry is kept for sending in the
							// finally block.
							if (HttpDnsArgs.canDataCollection()
									&& host.equals("datacollection.com")) {
								cache.removeHostFromQueryToEmpty(host);
								dataList = (ArrayList<HttpDnsOrigin>) hdnsorigin
										.clone();
								dataList.add(new HttpDnsOrigin("测试使用", 1, 1));
							} else {
								// Network results are stored with flag 0. File loads use 1.
								if (hdnsorigin.size() >= 0)
									cache.addOriginListToCache(host, hdnsorigin,
											0);
							}

						}
					} else {
						// A host with no "ips" array is also taken off the pending query list.
						cache.removeHostFromQueryToEmpty(host);
					}
				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();
			if (listener != null && listener.getCountListener() > 0) {
				DnsEvent event = new DnsEvent(HttpDns.getInstance(),
						MessageType.RESLOVERROR, 0);
				event.setUserData("ex:" + e1.getMessage() + "," + answer);
				listener.fireHttpDnsEventListener(event);
			}
		} finally {
			// Runs even after a parse error, so collected entries are still sent.
			if (dataList != null && dataList.size() > 0) {
				DataCollection.sendDataCollection("datacollection.com", dataList);
			}

		}
	}

	/**
	 * 本地文件解析
	 * @param answer 文件读取的字符流
	 */
	public static void stringResloveFromFile(String answer) {
		if (answer == null)
			return;

		HttpDnsCacheTable cache = HttpDnsCacheTable.getInstance();
		long now = currentTimeMillis();
		try {
			JSONTokener oJsonTokener = new JSONTokener(answer);
			JSONObject jObj = (JSONObject) oJsonTokener.nextValue();
			if (jObj != null) {
				JSONArray array = jObj.optJSONArray("dns");
				if (array != null) {
					int count = array.length();
					for (int index = 0; index < count; index++) {
						JSONObject dns = array.optJSONObject(index);
						if (dns != null) {
							// In the file format, "ips" is a single object, not an array as in the
							// network answer, so each host loads exactly one origin.
							JSONObject jIp = dns.optJSONObject("ips");
							String host = dns.optString("host");

							if (host == null || jIp == null
									|| host.equals(""))
								continue;
							String ip = jIp.optString("ip");
							
							int port = jIp.optInt("port");
							if (port == 0)
								port = 80;
							int sport = jIp.optInt("sport");
							int eport = jIp.optInt("eport");
							boolean spdy = jIp.optBoolean("spdy");
							long ttl = now + DEFAULT_FILE_TTL * 1000;
							
							if (ip != null) {
								ArrayList<HttpDnsOrigin> list = new ArrayList<HttpDnsOrigin>();
								HttpDnsOrigin dnsOrigin = new HttpDnsOrigin(
										ip, port, sport, ttl, spdy, eport);
								list.add(dnsOrigin);
								// Flag 1 marks these entries as loaded from file. Network answers
								// use flag 0.
								cache.addOriginListToCache(host, list, 1);

							}
						}
					}
				}

				// The server section is applied only when its host equals the configured resolver
				// domain. Its "rand" value is passed to setServerArgs, and these IPs skip the
				// IsLogicIP check.
				JSONObject server = jObj.optJSONObject("server");
				if (server != null) {
					String host = server.optString("host");
					if (host != null
							&& !host.equals("")
							&& host.equals(HttpDnsArgs.getInstance()
									.getHttpDnsServerDomain())) {
						JSONArray jIps = server.optJSONArray("ips");
						int port = server.optInt("port");
						if (port == 0)
							port = 80;
						int sRand = server.optInt("rand");

						ArrayList<String> allHostIps = new ArrayList<String>();
						if (jIps != null) {
							int count = jIps.length();
							for (int i = 0; i < count; i++) {
								JSONObject jIp = jIps.optJSONObject(i);
								if (jIp != null) {
									String ip = jIp.optString("ip");
									if (ip != null) {
										allHostIps.add(ip);
									}
								}
							}

							HttpDnsArgs.getInstance().setServerArgs(sRand,
									allHostIps);

						}

					}
				}
			}
		} catch (Exception e1) {
		}

	}

	/**
	 * 从本地Json格式生成文件
	 * @return json Json字符创
	 */
	public static String buildJsonFromLocal() {
		// Produces an object with "dns" and "server" keys in the layout that stringResloveFromFile
		// reads back. When neither part exists, the result is an empty string.
		HttpDnsCacheTable cache = HttpDnsCacheTable.getInstance();
		HttpDnsArgs args = HttpDnsArgs.getInstance();
		JSONObject retJson = new JSONObject();
		try {
			// 添加缓存域名
			JSONArray dnsJson = cache.getAllCacheFromTable();
			JSONObject server = args.getServerCacheLocal();
			if (dnsJson != null) {
				retJson.put("dns", dnsJson);
			}

			// 添加解析服务器
			if (server != null) {
				retJson.put("server", server);
			}

			String answer = (retJson.length() > 0 ? retJson.toString() : "");

			return answer;
		} catch (Exception e) {
			HttpDnsLog.Loge("httpdns",
					"build Json From local failed " + e.getMessage());
			return (retJson.length() > 0 ? retJson.toString() : "");
		}
	}
	
	/**
	 * 处理文件的读取和写入
	 * @param type 线程类型
	 */
	public static void fileHandler(ThreadType type) {
		// A read loads the stored JSON into the cache and server settings. A write saves the
		// current cache.
		if (type == ThreadType.HTTPDNSFILE_READ) {
			String content = HttpDnsFileStorage.getInstance().read();
			if (null != content) {
				HttpDnsTools.stringResloveFromFile(content);
			}
		} else if (type == ThreadType.HTTPDNSFILE_WRITE) {
			HttpDnsFileStorage fileManager = HttpDnsFileStorage.getInstance();
			if (fileManager == null)
				return; 
			int wCount = 3;
			int lwTime = 300; // (s) 
			long nowtime = System.currentTimeMillis();
			long df = (nowtime - fileManager.getLastWriteTime()) / 1000;
			// Writes go ahead while fewer than 3 have happened, and after that only when more than
			// 300 s have passed since the last one. For example, a fourth write 120 s after the
			// third is skipped.
			if (fileManager.getWriteFileCount() < wCount || df > lwTime) { // 如果小于3次就继续写，如果大于3次则查看，上次写文件到现在是否超过
																			// 5 分钟
				String json = HttpDnsTools.buildJsonFromLocal();
				if (null != json) {
					fileManager.write(json);
				}
			}
		}
	}
}
