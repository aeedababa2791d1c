/*
 * Converts between long URLs and short forms using rule entities. For pattern rules, idName lists
 * regex group numbers separated by commas: groups marked with N are copied as is, and the others
 * are converted between decimal and Convert64Util's form. The values are then placed positionally
 * into the rule's format string. For id rules, a single query parameter named by idName, read
 * through URLParseUtil.getURLParams, is converted instead.
 */
package com.taobao.wireless.tbShortUrl.helper;

import com.taobao.wireless.tbShortUrl.entity.DecodeEntity;
import com.taobao.wireless.tbShortUrl.entity.EncodeEntity;
import com.taobao.wireless.tbShortUrl.util.Convert64Util;
import com.taobao.wireless.tbShortUrl.util.URLParseUtil;

import java.util.Map;
import java.util.regex.Matcher;

public class URLHandler {

	public static String decodeURL(DecodeEntity decode, String url) {
		String returnUrl = null;
		// The type comparison is case-sensitive here, and getMatchPattern must be non-null.
		if ("pattern".equals(decode.getType())) {
			Matcher matcher = decode.getMatchPattern().matcher(url);
			String idName = decode.getIdName();
			String[] idsName = idName.split(",");
			String[] ids = getBlankVals(idsName.length);
			if (matcher.find()) {
				int count = matcher.groupCount();
				// Only as many idName entries as the pattern has groups are filled; the rest stay
				// "" so format still gets one argument per entry. For example, idName "1,2N"
				// against a one-group pattern fills ids[0] and leaves ids[1] empty.
				count = (count > idsName.length) ? idsName.length : count;
				// 按idName中的组号取值，带N的组原样保留，其余做64进制转换
				for (int i = 0; i < count;) {
					String gVal = idsName[i];
					int cdSymbol = gVal.indexOf("N");
					if (cdSymbol >= 0) {
						// "2N" parses to group 2, which is copied verbatim; a null group leaves
						// the entry as "".
						int indx = Integer.parseInt(gVal.substring(0, cdSymbol));
						if (matcher.group(indx) != null)
							ids[i] = matcher.group(indx);
					} else {
						if (idsName[i] != null)
							ids[i] = String.valueOf(Convert64Util.decode(matcher.group(Integer.parseInt(idsName[i]))));
					}
					i++;
				}
			}
			// Runs even when find failed, so the format is filled with empty strings.
			returnUrl = String.format(decode.getStringformat(), ids);
			// 将源串多参数与操作
			String appendParams = getAppendParams(url);
			// The input's whole query string is appended unless the result already contains it,
			// using & when the result has a ?. For example, result "x?a=1" with input query "b=2"
			// gives "x?a=1&b=2".
			if (appendParams != null && appendParams != "" && returnUrl.indexOf(appendParams) < 0) {
				returnUrl = returnUrl.indexOf("?") >= 0 ? returnUrl + "&" + appendParams : returnUrl + "?" + appendParams; // 新增参数;
			}
		} else if ("id".equals(decode.getType())) {
			Long id = null;
			String key = decode.getIdName();
			Map<String, String> maps = URLParseUtil.getURLParams(url);
			// A missing parameter reaches parseLong as null and throws NumberFormatException; any
			// type other than pattern or id returns url unchanged.
			id = Long.parseLong(maps.get(key));
			returnUrl = String.format(decode.getStringformat(), id);
		} else {
			returnUrl = url;
		}

		return returnUrl;
	}

	private static String[] getBlankVals(int len) {
		String[] val = new String[len];
		for (int i = 0; i < len; i++) {
			val[i] = "";
		}
		return val;
	}

	/**
	 * 获取url指定参数键值对
	 */
	public static String getAppendParamURL(EncodeEntity encode, String disUrl) {
		if (encode.getParamkeys() == null || encode.getParamkeys().length == 0)
			return null;
		Map<String, String> maps = URLParseUtil.getURLParams(disUrl);
		StringBuffer sb = new StringBuffer();
		String value = null;
		for (String params : encode.getParamkeys()) {
			if ((value = maps.get(params)) != null)
				sb.append(params).append("=").append(value).append("&");
		}
		// With paramkeys {"a","b"} and only a=1 present, the result is "a=1"; if none are present,
		// null is returned rather than "".
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : null;
	}

	/**
	 * 获取所有URl参数
	 */
	public static String getAllParamURL(EncodeEntity encode, String disUrl) {
		if (disUrl == null || disUrl == "")
			return null;
		Map<String, String> maps = URLParseUtil.getURLParams(disUrl);
		StringBuffer sb = new StringBuffer();
		String key;
		for (Map.Entry<String, String> entry : maps.entrySet()) {
			key = entry.getKey();
			// Skips the id parameter, ignoring case, so it is not repeated next to the short id.
			if (key.equalsIgnoreCase(encode.getIdName()))
				continue;
			sb.append(key).append("=").append(maps.get(key)).append("&");
		}
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : null;
	}

	public static String encodeURL(EncodeEntity encode, String url) {
		String returnUrl = null;
		if ("pattern".equals(encode.getType())) {
			Matcher matcher = encode.getMatchPattern().matcher(url);
			// With no match the method returns null, unlike decodeURL, which still formats empty
			// values.
			if (matcher.find()) {
				Long id = null;
				// 按idName中的组号取值，带N的组原样保留，其余做64进制转换
				String idName = encode.getIdName();
				String names[] = idName.split(",");
				String[] ids = getBlankVals(names.length);
				String cdSymbol = null;
				int indx;
				int groupCount = matcher.groupCount();

				groupCount = (groupCount > names.length) ? names.length : groupCount;

				for (int i = 0; i < groupCount;) {
					cdSymbol = names[i];
					indx = cdSymbol.indexOf("N");
					if (indx >= 0) {
						indx = Integer.parseInt(cdSymbol.substring(0, indx));
						if (matcher.group(indx) != null)
							ids[i] = matcher.group(indx);
					} else {
						if (names[i] != null) {
							// The group must be a decimal long, or Long.valueOf throws
							// NumberFormatException.
							id = Long.valueOf(matcher.group(Integer.parseInt(names[i])));
							ids[i] = Convert64Util.encode(id);
						}
					}
					i++;

				}
				returnUrl = String.format(encode.getStringformat(), ids);
			}
		} else if ("id".equals(encode.getType())) {
			String key = encode.getIdName();
			Map<String, String> maps = URLParseUtil.getURLParams(url);
			String id = maps.get(key);
			if (id != null && id != "") {
				// Same rule for id rules: a non-numeric parameter throws, and an absent one leaves
				// the result null.
				String strId = Convert64Util.encode(Long.valueOf(id));
				returnUrl = String.format(encode.getStringformat(), strId);
			}
		}

		return returnUrl;
	}

	/**
	 * 获取url参数字段组
	 */
	private static String getAppendParams(String url) {
		String taGetParams = null;
		if (url != null && url != "") {
			// Takes everything after the first ?, including any fragment; with no ? the result is
			// null.
			int tIndx = url.indexOf("?");
			if (tIndx >= 0) {
				taGetParams = url.substring(tIndx + 1);
			}
		}
		return taGetParams;

	}


	
}
