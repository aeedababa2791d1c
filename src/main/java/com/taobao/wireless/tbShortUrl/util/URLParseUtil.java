/*
 * String helpers that split a URL into query parameters, host, and the part before its query or
 * fragment, and strip an http or https scheme. They work by indexOf and substring and do no
 * percent-decoding. A null argument makes getURLParams and getDomain throw NullPointerException,
 * while getURLWitchOutParam and delProtocolSymbol return null.
 */
package com.taobao.wireless.tbShortUrl.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来解析URL的工具类
 *
 */
public class URLParseUtil {

	/**
	 * 解析是URL的请求参数
	 * @param paramPath  请求参数
	 * @return {@link Map}
	 */
	private static Map<String, String> parseUrlParam(String paramPath) {
		// Every '&' ends one piece, and the text after the last '&' is added too. Later duplicates
		// replace earlier ones: "a&b=1&b=2" gives a=null and b=2. Empty input yields one entry
		// with an empty key and a null value.
		Map<String, String> params = new HashMap<String, String>();
		int startPosition = 0;
		int endPosition = paramPath.indexOf("&");
		while (endPosition >= 0) {
			String keyValue = paramPath.substring(startPosition, endPosition);
			addParam(keyValue, params);
			startPosition = endPosition + 1;
			endPosition = paramPath.indexOf("&", startPosition);
		}
		String keyValue = paramPath.substring(startPosition);
		addParam(keyValue, params);
		return params;
	}

	/**
	 *将请求参数添加到Map中，参数值在#处截断
	 * @param keyValue 请求参数
	 * @param params 存放请求参数Map
	 */
	private static void addParam(String keyValue, Map<String, String> params) {
		String param_key;
		String param_value;
		// Without '=', the whole untrimmed piece becomes the key and the value is null. Otherwise
		// the value runs to '#' or the end and is trimmed: "k = v#f" gives key "k" and value "v".
		int position = keyValue.indexOf("=");
		if (position < 0) {
			param_key = keyValue;
			param_value = null;
		} else {
			param_key = keyValue.substring(0, position).trim();
			// Searches for '#' only after '=', so a '#' in the key part stays in the key.
			int position1 = keyValue.indexOf("#", position + 1);
			// The search starts after '=', so it returns either -1 or a positive index; the <= 0
			// test therefore means no '#'.
			if (position1 <= 0) {
				position1 = keyValue.length();
			}
			param_value = keyValue.substring(position + 1, position1).trim();
		}
		params.put(param_key, param_value);
	}

	/**
	 * 获取请求参数
	 * @param path URL地址
	 * @return 请求参数Map
	 */
	public static Map<String,String> getURLParams(String path){
		// Everything after the first '?' is parsed, so any later '?' stays inside a value.
		int position = path.indexOf("?");
		Map<String, String> params;
		if(position<0){
			 params = new HashMap<String,String>();
		}else{
			String pathParam = path.substring(position + 1);
			params = parseUrlParam(pathParam);
		}	
		return params;
	}
	
	

	/**
	 * 获取产品域名
	 * @param srcUrl 产品URL
	 * @return 域名
	 */
	public static String getDomain(String srcUrl){
		String result= srcUrl;
		int position = srcUrl.indexOf("http://");
		int schemeLength = 7;
		if(position<0){
			position = srcUrl.indexOf("https://");
			schemeLength = 8;
		}
		if(position>=0){
			int position0 = srcUrl.indexOf("/",position+schemeLength); 
			if(position0>=0){
				result = srcUrl.substring(position+schemeLength,position0);
			}else{
				result = srcUrl.substring(position+schemeLength);
			}
		}else{
			int position0 = srcUrl.indexOf("/");
			// Without a scheme, the text before the first '/' is taken only if that slash is past
			// index 0; "/p" or a string with no slash comes back whole.
			if(position0>0){
				result = srcUrl.substring(0,position0);
			}
		}
		return result;
	}
	
	/**
	 *返回去掉参数后的URL
	 * @param srcUrl 产品URL
	 * @return 产品的信息不包括参数
	 */
	public static String getURLWitchOutParam(String srcUrl){
		String result = null;
		if(srcUrl!=null&&srcUrl!=""){
			result = delProtocolSymbol(srcUrl);
			
			// The result is cut at the first '?'. Only when there is none does a '#' end it, so
			// "h/p#x" gives "h/p".
			int position = result.indexOf("?");
			if(position < 0){
				position = result.indexOf("#");
				if(position>=0){
					result = result.substring(0,position);
				}				
			}else{
				result = result.substring(0,position);
			}	
			
		}		
		return result ;
	}
	
	/**
	 * 去掉URL中的标准URL协议符号，例如http://
	 * @param targetString
	 * @return
	 */
	public static String delProtocolSymbol(String targetString){
		if(targetString!=null&&targetString!=""){
			String tempStr = targetString.toLowerCase();
			if(tempStr.startsWith("http://")){
				targetString=targetString.substring("http://".length(),targetString.length());
			}
			if(tempStr.startsWith("https://")){
				targetString=targetString.substring("https://".length(),targetString.length());
			}
		}
		return targetString;
	}

}
