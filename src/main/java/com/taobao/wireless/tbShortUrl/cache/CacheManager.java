/*
 * Stores a rule-format text in private SharedPreferences and hands either that stored text or the
 * bundled shortURL.xml asset to XmlParseUtil.defaultShortFmtXmlParse. updateLocalXml writes the
 * text under key "sufc", loadLocalXml reads it back, and updateLocMEContainer prefers the stored
 * copy, turning to the asset only when nothing is stored.
 */
package com.taobao.wireless.tbShortUrl.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.taobao.wireless.tbShortUrl.util.XmlParseUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class CacheManager {

	/**
	 * Null content returns false without touching storage; commit writes synchronously, so the
	 * value is persisted before true is returned.
	 */
	public static boolean updateLocalXml(Context context, String content) {
		if (content == null || content == "")
			return false;
		SharedPreferences settings = context.getSharedPreferences(
				"short_url_format", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("sufc", content);
		editor.commit();
		return true;
	}

	public static String loadLocalXml(Context context) {
		if (context == null)
			return null;
		SharedPreferences settings = context.getSharedPreferences(
				"short_url_format", Context.MODE_PRIVATE);
		// Gives an empty string, not null, when nothing was stored; null comes only from a null
		// context.
		return settings.getString("sufc", "");
	}

	public static String loadDefaultXml(Context context) {
		if (context != null) {
			try {
				InputStream is = context.getResources().getAssets()
						.open("shortURL.xml");
				// The asset is parsed here as a side effect; every path of this method returns
				// null, so callers never get text back.
				XmlParseUtil.defaultShortFmtXmlParse(is);
			} catch (IOException e) {
				Log.e("xml-parse:","loadDefaultXml error;detail:", e);
				e.printStackTrace();
			}
		}
		return null;
	}

	public static boolean updateLocMEContainer(Context context) {
		if (context == null)
			return false;
		String content = loadLocalXml(context);
		if (content == null || content == "") {
			// loadDefaultXml has already parsed the asset by the time it returns null, so this
			// path then ends at the next check with false.
			content = loadDefaultXml(context);
		}

		if (content == null || content == "")
			return false;

		try {
			byte[] data = content.getBytes("utf-8");
			InputStream is = new ByteArrayInputStream(data);
			XmlParseUtil.defaultShortFmtXmlParse(is);
		} catch (UnsupportedEncodingException e) {
			Log.e("xml-parse:","content(String).getBytes error,detail:", e);
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
