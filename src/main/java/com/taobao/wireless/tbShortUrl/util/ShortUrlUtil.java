/*
 * Converts URLs to short links and back, either offline with the rules that XmlParseTask stores in
 * MEContainer (applied through URLHandler) or online through HttpHelper, whose JSON replies are
 * parsed here. The non-deprecated encode and decode methods and encodeShortUrlByTimeOut first
 * trigger a one-time background rule load, and they do not wait for it. Offline mode returns the
 * input untouched until XmlParseTask reports the load done. Each CodeResult is built with the
 * input as both source and result, so a failed step leaves the input as the answer. The parse type
 * picks offline, online, auto (offline first, then online if offline changed nothing) or, for
 * decoding only, the older remote service.
 */
package com.taobao.wireless.tbShortUrl.util;

import android.util.Log;

import com.taobao.wireless.tbShortUrl.entity.CodeResult;
import com.taobao.wireless.tbShortUrl.entity.DecodeEntity;
import com.taobao.wireless.tbShortUrl.entity.EncodeEntity;
import com.taobao.wireless.tbShortUrl.entity.MEContainer;
import com.taobao.wireless.tbShortUrl.helper.HttpAsyncTask;
import com.taobao.wireless.tbShortUrl.helper.HttpHelper;
import com.taobao.wireless.tbShortUrl.helper.URLHandler;
import com.taobao.wireless.tbShortUrl.helper.XmlParseTask;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortUrlUtil {
	
	// xml 默认文件名
	private final static String DEFAULT_FMT_FILE = "shortURL.xml";
	
	// 初始化同步锁对象
	private final static Long LOCL_SYM= 1111L;

	/**
	 * Callers compare these codes with equals. Code 3 is recognised only by decodeSrcUrl;
	 * encodeShortUrl given 3 or any unknown code returns the input unchanged.
	 */
	public final static Integer OFF_LINE_PARSE = 0;
	public final static Integer ON_LINE_PARSE = 1;
	public final static Integer ORI_ON_LINE_PARSE = 3;
	public final static Integer AUTO_PARSE = 2;

	/**
	 * Becomes true as soon as the loader thread is started, not when it finishes, so it only
	 * prevents a second load; completion is tracked by XmlParseTask.isParseOver.
	 */
	public static AtomicBoolean isXmlParse = new AtomicBoolean(false);

	/**
	 * 初始化xml
	 */
	public static void xmlInit() {
		// The flag is checked again under the lock, so two callers racing through isXmlInit start
		// only one loader thread.
		synchronized (LOCL_SYM) {
			if (!isXmlParse.get()) {
				init();
				isXmlParse = new AtomicBoolean(true);
			}
			return;
		}
	}

	/**
	 * Loads on a new thread so callers never block on rule building; the catch covers only
	 * creating and starting that thread, because failures inside run happen on the other thread.
	 */
	private static void init() {
		try {
			// 加载xml文件内容
			String fileName = "/config/" + DEFAULT_FMT_FILE;
			XmlParseTask xmlPTask = new XmlParseTask(fileName);
			Thread parseTh = new Thread(xmlPTask);
			parseTh.start();
		} catch (Exception e) {
			Log.e("xml-parse:", "default xml parse error,detail:", e);
		}

	}

	/**
	 * An unlocked check first lets the common already-started case skip the lock.
	 */
	private static void isXmlInit() {
		if (!isXmlParse.get()) {
			ShortUrlUtil.xmlInit();
		}
	}

	/**
	 * 对链接进行短链编码操作
	 * 
	 * @deprecated
	 * @param srcUrl
	 *            所要短链编码的原始URL链接
	 * @param isOffline
	 *            是否离线编码处理，即使用本地库进行处理
	 * @return {@link String} 返回短链编码结果
	 */
	@Deprecated
	public static String encodeShortUrl(String srcUrl, boolean isOffline) {
		if (srcUrl == null || srcUrl == "") {
			return srcUrl;
		}
		String result = null;
		// Only offline is handled here: with isOffline false, result stays null and null is
		// returned. A missing match or an empty encoding returns the input.
		if (isOffline) {

			EncodeEntity encodeEntity = MEContainer.getInstance()
					.getEncodeMatchEntity(srcUrl);
			if (encodeEntity == null) {
				return srcUrl;
			}
			result = URLHandler.encodeURL(encodeEntity, srcUrl);
			if (result == null || result == "") {
				return srcUrl;
			}
			// Unlike parseOffline, this path adds no short host and appends getAppendParamURL
			// output rather than getAllParamURL output.
			String allParamUrl = URLHandler.getAppendParamURL(encodeEntity,
					srcUrl);
			if (allParamUrl == null || allParamUrl == "") {
				return result;
			}
			result = result + "?" + allParamUrl;
			return result;

		}

		return result;
	}

	/**
	 * 对链接进行短链解码操作
	 * 
	 * @deprecated
	 * @param shortUrl
	 *            所要短链解码的原始URL链接
	 * @return {@link String} 返回短链解码结果
	 */
	@Deprecated
	public static String decodeSrcUrl(String shortUrl) {
		if (shortUrl == null || shortUrl == "") {
			return shortUrl;
		}
		// 找到shortUrl对应的解码实体对象
		DecodeEntity dEntity = MEContainer.getInstance()
				.getDecodeMatchEntity(shortUrl);
		if (dEntity != null) {
			return URLHandler.decodeURL(dEntity, shortUrl);
		}

		// 未找到，暂时返回shortUrl
		return shortUrl;

	}

	/**
	 * 对链接进行短链编码操作
	 * 
	 * @param srcUrl
	 *            所要短链编码的原始URL链接
	 * @param parseType
	 *            后台转码参数类型,可取值：离线转码 OFF_LINE_PARSE,在线转码
	 *            ON_LINE_PARSE,离线转码失败自动进行在线转码：AUTO_PARSE
	 * @return {@link CodeResult} 返回短链编码结果,包含原始输入参数，后台转码参数类型，返回短链编码url
	 */
	public static CodeResult encodeShortUrl(String srcUrl, Integer parseType) {

		isXmlInit();
		CodeResult codeRes = new CodeResult(srcUrl, parseType, srcUrl);
		// A null or empty input, or a null type, returns the CodeResult as built, with the input
		// as its result.
		if (srcUrl == null || srcUrl == "" || parseType == null)
			return codeRes;
		if (parseType.equals(OFF_LINE_PARSE)) { // 离线转码
			// Offline mode waits for the completion flag and meanwhile returns the input; the auto
			// branch below calls parseOffline without this check.
			if (!XmlParseTask.isParseOver()) {
				Log.e("xml-parse:", "xml parse not done,return input param");
				return codeRes;

			} else {
				codeRes = parseOffline(codeRes, srcUrl);
			}

		} else if (parseType.equals(ON_LINE_PARSE)) { // 在线转码
			// 调用在线服务处理，成功则返回，否则默认返回srcUrl
			codeRes = parseOnline(codeRes, srcUrl);

		} else if (parseType.equals(AUTO_PARSE)) { // 自动转码

			// 先调用离线操作
			codeRes = parseOffline(codeRes, srcUrl);

			// Auto mode goes online only when offline produced an empty result or one equal to the
			// input, ignoring case.
			if (isLocalParseSuccess(codeRes)) { // 本地转码成功，返回该结果
				return codeRes;
			}

			// 调用在线服务处理，成功则返回，否则默认返回srcUrl
			codeRes = parseOnline(codeRes, srcUrl);
		}

		return codeRes;
	}

	// 使用本地规则进行短链编码
	private static CodeResult parseOffline(CodeResult codeRes, String srcUrl) {
		EncodeEntity encodeEntity = MEContainer.getInstance()
				.getEncodeMatchEntity(srcUrl);
		if (encodeEntity == null) {
			Log.e("match-action:", "not found match entity");
		} else {
			String result = URLHandler.encodeURL(encodeEntity, srcUrl);
			if (result != null && result != "") {
				if(!result.equalsIgnoreCase(srcUrl)){
					result = "http://tb.cn" + result;
				}
				codeRes.setItemUrl(result);
				String allParamUrl = URLHandler.getAllParamURL(encodeEntity,
						srcUrl);
				if (allParamUrl != null && allParamUrl != "") {
					result = result + "?" + allParamUrl;
					codeRes.setItemUrl(result);
				}

			} else {
				Log.e("http-action:", "URLHandler.encodeURL result is null!");
			}

		}
		return codeRes;
	}

	// 调用在线服务进行短链编码，失败时返回srcUrl
	private static CodeResult parseOnline(CodeResult codeRes, String srcUrl) {
		String result = HttpHelper.encodeByRemoteServer(srcUrl);
		result = getHttpResultDetail(result);
		if (result != null && result != "") {
			codeRes.setItemUrl(result);
		} else {
			codeRes.setItemUrl(srcUrl);
		}
		return codeRes;
	}

	/**
	 * 对链接进行短链解码操作
	 * 
	 * @param shortUrl
	 *            所要短链解码的原始URL链接
	 * @param parseType
	 *            后台转码参数类型,可取值：离线转码 OFF_LINE_PARSE,在线转码
	 *            ON_LINE_PARSE,离线转码失败自动进行在线转码：AUTO_PARSE
	 * @return {@link CodeResult} 返回短链解码结果,包含原始输入参数，后台转码参数类型，返回短链解码url
	 */
	public static CodeResult decodeSrcUrl(String shortUrl, Integer parseType) {

		isXmlInit();
		CodeResult codeRes = new CodeResult(shortUrl, parseType, shortUrl);
		if (shortUrl == null || shortUrl == "" || parseType == null)
			return codeRes;

		if (parseType.equals(OFF_LINE_PARSE)) { // 离线转码
			// Offline decoding uses the same gate as encoding and returns the input until the
			// rules are stored.
			if (!XmlParseTask.isParseOver()) {
				return codeRes;
			}
			codeRes = deParseOffline(codeRes, shortUrl);

		} else if (parseType.equals(ON_LINE_PARSE)) { // 在线转码
			// 调用在线服务处理，成功则返回，否则默认返回srcUrl
			codeRes = deParseOnline(codeRes, shortUrl);

		} else if (parseType.equals(AUTO_PARSE)) { // 自动转码

			// 先调用离线操作
			codeRes = deParseOffline(codeRes, shortUrl);

			if (isLocalParseSuccess(codeRes)) { // 本地转码成功，返回该结果
				return codeRes;
			}

			// 调用在线服务处理，成功则返回，否则默认返回srcUrl
			codeRes = deParseOnline(codeRes, shortUrl);
		} else if (parseType.equals(ORI_ON_LINE_PARSE)) { // 在线转码
			// 调用在线服务处理，成功则返回，否则默认返回srcUrl
			codeRes = deParseOnlineByOri(codeRes, shortUrl);

		}

		return codeRes;
	}

	// 使用本地规则进行短链解码
	private static CodeResult deParseOffline(CodeResult codeRes, String shortUrl) {
		DecodeEntity dEntity = MEContainer.getInstance()
				.getDecodeMatchEntity(shortUrl);
		if (dEntity != null) {
			String result = URLHandler.decodeURL(dEntity, shortUrl);
			codeRes.setItemUrl(result);
		}
		return codeRes;
	}

	// 调用在线服务进行短链解码，失败时返回shortUrl
	private static CodeResult deParseOnline(CodeResult codeRes, String shortUrl) {
		String result = HttpHelper.decodeByRemoteServer(shortUrl);
		result = getHttpResultDetail(result);
		if (result != null && result != "") {
			codeRes.setItemUrl(result);
		} else {
			codeRes.setItemUrl(shortUrl);
		}
		return codeRes;
	}

	// 调用原短链服务进行解码，失败时返回shortUrl
	private static CodeResult deParseOnlineByOri(CodeResult codeRes,
			String shortUrl) {
		String result = HttpHelper.decodeByOriRemoteServer(shortUrl);
		result = getOriDecodeHttpResultDetail(result);
		if (result != null && result != "") {
			codeRes.setItemUrl(result);
		} else {
			codeRes.setItemUrl(shortUrl);
		}
		return codeRes;
	}

	/**
	 * 解析model返回的Json类型数据，获取url字段内容，失败返回null
	 * 
	 * @param result
	 * @return
	 */
	private static String getHttpResultDetail(String result) {
		String itemUrl = null;
		if (result != null && result != "") {
			try {
				JSONObject resObj = new JSONObject(result);
				Integer actionCode = resObj.getInt("code");
				if (actionCode == null || actionCode >= 1) {
					Log.e("http-action:", "http encode or decode action fail,detail:"+resObj.getString("msg"));
				} else {
					itemUrl = resObj.getString("url");
					if (itemUrl != null && itemUrl != "") {
						return itemUrl;
					} else {
						Log.e("http-action:",
								"http encode or decode result is null!");
					}

				}
			} catch (JSONException e) {
				Log.e("http-action:", "http encode or decode result to json error,result:"+result);
				e.printStackTrace();
			}

		}
		return null;

	}

	/**
	 * 检验本地转码是否成功，如果转码结果是null或者等同于srcUrl则认为本地转码失败
	 * 失败则进行在线解析，否则返回本地解析结果
	 * 
	 * @param codeRes
	 * @return 成功则返回true，否则false
	 */
	private static boolean isLocalParseSuccess(CodeResult codeRes) {

		// Comparison ignores case: with source "abc" and result "ABC" this returns false, so auto
		// mode still goes online.
		return !((codeRes.getItemUrl() == null || codeRes.getItemUrl() == "") || codeRes
				.getItemUrl().equalsIgnoreCase(codeRes.getSrcUrl()));
	}

	/**
	 * 根据timeout进行本地短链编转码还是去中心服务进行短链编转码操作
	 * 
	 * @param srcUrl
	 *            原始URL编码
	 * @param timeOut
	 *            运行时间,离线切换的标准时间
	 * @param parseType
	 *            后台转码参数类型
	 * @return
	 */
	public static CodeResult encodeShortUrlByTimeOut(String srcUrl,
			Long timeOut, Integer parseType) {

		CodeResult codeRes = new CodeResult(srcUrl, parseType, srcUrl);
		// Here the null checks come before isXmlInit, so invalid input does not start a rule load.
		if (srcUrl == null || srcUrl == "" || parseType == null) {
			return codeRes;
		}
		isXmlInit();
		// A timeOut of zero or less skips the network and encodes offline straight away.
		if (timeOut <= 0) {

			codeRes = parseOffline(codeRes, srcUrl);
		} else {

			HttpAsyncTask ht = new HttpAsyncTask(srcUrl, parseType, timeOut);
			try {
				// The wait for the task's result is fixed at 2000 ms whatever timeOut is. A
				// timeout, an interrupted wait or a failure inside the task all fall back to
				// offline encoding.
				codeRes = (CodeResult) ht.execute(new Object()).get(
						2000L,
						TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {
				Log.e("http-action:", "request to ori server url timeout!");
				codeRes = parseOffline(codeRes, srcUrl);
				Log.e("match-action:",codeRes.toString());
			} catch (Exception e) {
				Log.e("http-action:", "request to ori server url exception:"
						+ e.getMessage());
				codeRes = parseOffline(codeRes, srcUrl);
			}

		}

		return codeRes;
	}

	/**
	 * Calls the older remote encoder synchronously, with no rule load, and returns the input when
	 * the reply cannot be used.
	 */
	public static CodeResult encodeShortUrlByTimeOutAction(String srcUrl,
			Long timeOut, Integer parseType) {

		CodeResult codeRes = new CodeResult(srcUrl, parseType, srcUrl);
		String result = HttpHelper.encodeByOriRemoteServer(srcUrl);
		result = getOriHttpResultDetail(result);
		if (result != null && result != "") {
			codeRes.setItemUrl(result);
		} else {
			codeRes.setItemUrl(srcUrl);
		}

		return codeRes;
	}

	/**
	 * 解析model返回的Json类型数据，获取shortUrl字段内容,失败返回null
	 * 
	 * @param result
	 * @return
	 */
	private static String getOriHttpResultDetail(String result) {
		String resultUrl = null;
		if (result != null && result != "") {
			try {
				JSONObject resObj = new JSONObject(result);
				Integer actionCode = resObj.getInt("code");
				if (actionCode != null && actionCode >= 1) {
					resultUrl = resObj.getString("shortUrl");
					if (resultUrl != null && resultUrl != "") {
						return resultUrl.replaceAll("http://to.taobao.com",
								"http://tb.cn");
					} else {
						Log.e("http-action:", "ori http encode or decode result is null!");
					}

				} else {
					Log.e("http-action:", "ori http encode or decode action fail,detail:"+resObj.getString("msg"));
				}
			} catch (JSONException e) {
				Log.e("http-action:", "ori http encode or decode result to json error,result:"+result);
				e.printStackTrace();
			}

		}
		return null;

	}

	/**
	 * 解析model返回的Json类型数据，获取sourceurl字段内容,失败返回null
	 * 
	 * @param result
	 * @return
	 */
	private static String getOriDecodeHttpResultDetail(String result) {
		String itemUrl = null;
		if (result != null && result != "") {
			try {
				JSONObject resObj = new JSONObject(result);
				Integer actionCode = resObj.getInt("errorcode");
				if (actionCode != null && actionCode < 1) {
					itemUrl = resObj.getString("sourceurl");
					if (itemUrl != null && itemUrl != "") {
						return itemUrl;
					} else {
						Log.e("http-action:", "ori http  decode result is null!");
					}

				} else {
					Log.e("http-action:",
							"ori http decode action fail!");
				}
			} catch (JSONException e) {
				Log.e("http-action:", "ori http encode or decode result to json error,result:"+result);
				e.printStackTrace();
			}

		}
		return null;

	}
}
