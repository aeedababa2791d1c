/*
 * Parses an XML stream with a pull parser into encode and decode rule entities and stores them on
 * the shared MEContainer singleton. Start tags copy the text of child elements into local
 * variables. Each closing url tag turns the collected values into entities: one EncodeEntity per
 * uri, or a single DecodeEntity. It then clears those values. The most recent encode or decode
 * start tag decides which kind a url produces. Parse errors are logged, and whatever lists were
 * built up to that point are still set on the container.
 */
package com.taobao.wireless.tbShortUrl.util;

import android.util.Log;

import com.taobao.wireless.tbShortUrl.entity.DecodeEntity;
import com.taobao.wireless.tbShortUrl.entity.EncodeEntity;
import com.taobao.wireless.tbShortUrl.entity.MEContainer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParseUtil {
	
	/**
	 * The returned container is the singleton, so each call replaces both of its lists. A list
	 * stays null when its encode or decode start tag never appeared.
	 */
	public static MEContainer defaultShortFmtXmlParse(InputStream is) {
		
		MEContainer container = MEContainer.getInstance();
		
		// 初始化
		boolean isEncode = true;
		// isEncode starts true, so uri tags seen before any decode tag are gathered into urisList.
		String domain = null;
		String type = null;
		String idName = null;
		String appendParam = null;
		String format = null;
		LinkedList<EncodeEntity> enEntities = null;
		String uri = null;
		LinkedList<DecodeEntity> deEntities = null;
		List<String> urisList = null;
		
		try {
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			pullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = pullParserFactory.newPullParser();
			xpp.setInput(is, "utf-8");
			int eventType = xpp.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
					case XmlPullParser.START_TAG:
						String name = xpp.getName();
						// Tag names match regardless of case, so "URL" and "url" are handled
						// alike.
						if(name.equalsIgnoreCase("encode")) {
							isEncode = true;
							enEntities = new LinkedList<>();
						}else if(name.equalsIgnoreCase("decode")) {
							isEncode = false;
							deEntities = new LinkedList<>();
						}else if(name.equalsIgnoreCase("url")) {
							urisList = new ArrayList<>();
						}else if(name.equalsIgnoreCase("domain")){
							domain = xpp.nextText();
						}else if(name.equalsIgnoreCase("uris")) {
							urisList = new ArrayList<>();
						}else if(name.equalsIgnoreCase("uri")) {
							// Under encode each uri is appended, so one url can yield several
							// entities. Under decode a later uri overwrites the earlier one.
							if(isEncode)
								urisList.add(xpp.nextText());
							else
								uri = xpp.nextText();
						}else if(name.equalsIgnoreCase("type")) {
							type = xpp.nextText();
						}else if(name.equalsIgnoreCase("idName")) {
							idName = xpp.nextText();
							
						}else if(name.equalsIgnoreCase("appendParam")) {
							appendParam = xpp.nextText();
						}else if(name.equalsIgnoreCase("stringformat")) {
							format = xpp.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						String endName = xpp.getName();
						if(endName.equalsIgnoreCase("url")) {
							// Clearing the fields afterwards stops one url's values from leaking
							// into the next. urisList is not cleared here; it is replaced when the
							// next url or uris tag starts.
							if(isEncode) {	// encode的包装器情况
								List<EncodeEntity> eEntities = getEncodeEntities(domain, urisList, type, idName, appendParam, format);
								enEntities.addAll(eEntities);
								// 重新设定各元素的值
								domain = null;
								type = null;
								idName = null;
								appendParam = null;
								format = null;
							}else {	// decode的包装器情况
								// getDecodeEntity returns null when a required field is missing,
								// so that url is dropped.
								DecodeEntity deEntity = getDecodeEntity(uri, type, idName, format);
								if(deEntity != null)
									deEntities.add(deEntity);
								// 重新设定各元素的值
								uri = null;
								type = null;
								idName = null;
								format = null;
							}
						}
						break;
					default: break;
				}
				eventType = xpp.next();
			}
		}catch (Exception e) {
			Log.e("xml-parse:",e.toString());
			e.printStackTrace();
		}
		
		container.setEnMEntities(enEntities);
		container.setDeMEntities(deEntities);
		
		return container;
	}
	
	/**
	 * 获取当前url包装器的Encode列表
	 * @param domain 域名
	 * @param urisList uri列表
	 * @param type 类型
	 * @param idName 关键字
	 * @param appendParam 须要移除的参数
	 * @return Encode对象列表
	 */
	private static List<EncodeEntity> getEncodeEntities(String domain, List<String> urisList,
			String type, String idName, String appendParam, String format) {
		
		// An empty list, not null, is returned when data is missing, so the addAll in the caller
		// still works. Example: type "item", idName "id", a format, and uris ["a", " b "] give two
		// entities with uris "a" and "b".
		List<EncodeEntity> entities = new LinkedList<>();
		
		// 如果没有必要信息
		if(isStringNull(type) || isStringNull(idName) || isStringNull(format) || urisList == null || urisList.isEmpty())
			return entities;
		
		// 消除目标字符的空格
		type = type.trim();
		idName = idName.trim();
		format = format.trim();
		String removeParam[] = null;
		if(!isStringNull(appendParam)) {
			// The parts are not trimmed, so "a, b" yields "a" and " b".
			removeParam = appendParam.split(",");
		}
		// Domain is optional and may be passed on as null or empty.
		if(!isStringNull(domain)) {
			domain = domain.trim();
		}
		for(String uri : urisList) {
			uri = uri.trim();
			EncodeEntity entity = new EncodeEntity(domain, uri, type, idName, format, removeParam);
			entities.add(entity);
		}
		
		return entities;
	}
	
	/**
	 * 得到Decode类的对象
	 * @param uri 淘宝url
	 * @param type 类型
	 * @param idName 关键字
	 * @param format 转换格式
	 * @return DecodeEntity对象
	 */
	private static DecodeEntity getDecodeEntity(String uri, String type, String idName, String format) {
		
		DecodeEntity entity = null;
		
		// All four values are required; if any is null or empty, no entity is made.
		if(isStringNull(uri) || isStringNull(type) || isStringNull(idName) || isStringNull(format))
			return null;
		
		// 消除目标字符的空格
		uri = uri.trim();
		type = type.trim();
		idName = idName.trim();
		format = format.trim();
		
		entity = new DecodeEntity(uri, type, idName, format);
		return entity;
	}

	/**
	 * 判断传入的字符串是否为Empty值
	 * @param target 目标字符串
	 * @return true为空字符串，否则不是
	 */
	private static boolean isStringNull(String target) {
		// A whitespace-only string counts as non-empty, so "  " passes the checks and is trimmed
		// to "".
		if(target == null || "".equals(target))
			return true;
		return false;
	}
}
