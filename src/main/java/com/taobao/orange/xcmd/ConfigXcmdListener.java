package com.taobao.orange.xcmd;

import android.text.TextUtils;

import com.taobao.orange.ConfigCenter;
import com.taobao.orange.OThreadPoolExecutorFactory;
import com.taobao.orange.util.OLog;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.xcommand.NewXcmdEvent;
import mtopsdk.mtop.xcommand.NewXcmdListener;

/**
 * 一条信息形如：key1=value1&key2=value2&key3=value3
 * 解析规则:由&分割出来的子项按前缀识别，以cdn开头的子项，它的value对应cdn字段；以md5开头的子项，它的value对应md5，
 * 以resourceId开头的子项，它的value对应resourceId
 * 最终，将cdn与resourceId拼接成url(形如：http://{cdn}/{resourceId})，与md5一起用于更新配置索引
 */
public class ConfigXcmdListener implements IMTOPDataObject,NewXcmdListener{

	private static final String TAG = "ConfigXcmdListener";

	private static final String XCMD_VALUE_SEPARATE = "&";
	/**
	 * 气桶协议消息类
	 *
	 */
	static class XcmdInfo {

		public static final String XCMD_KEY_CDN = "cdn";
		public static final String XCMD_KEY_MD5 = "md5";
		public static final String XCMD_KEY_RESOURCEID = "resourceId";

		public String cdn;
		public String md5;
		public String resourceId;

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(XCMD_KEY_CDN).append("=").append(cdn).append(XCMD_KEY_RESOURCEID).append("=").append(resourceId)
					.append(XCMD_KEY_MD5).append("=").append(md5);
			return sb.toString();
		}
	}

	@Override
	public void onEvent(final NewXcmdEvent oXcmd) {
		if (oXcmd == null) {
			OLog.e(TAG, "oXcmd null");
		} else {
			OLog.i(TAG, null, "onEvent", oXcmd.getValue());
			// The work is handed to the scheduled executor, so onEvent returns without waiting for
			// parsing or the index update.
			OThreadPoolExecutorFactory.getScheduledExecutor().execute(new Runnable() {
				@Override
				public void run() {
					try {
						String value = oXcmd.getValue();
						XcmdInfo xcmdInfo = parseValue(value);
						// Both parts of the url are required, so a message with only md5, e.g.
						// "md5=abc", is dropped without an update; md5 itself may still be null
						// here and is passed on as it is.
						if (TextUtils.isEmpty(xcmdInfo.cdn) || TextUtils.isEmpty(xcmdInfo.resourceId)) {
							return;
						}
						StringBuilder sb = new StringBuilder();
						sb.append("http://").append(xcmdInfo.cdn).append("/").append(xcmdInfo.resourceId);
						ConfigCenter.getInstance().updateIndex(sb.toString(), xcmdInfo.md5);
					} catch (Throwable e) {
						OLog.e(TAG, "onEvent", e);
					}
				}
			});
		}
	}

	/**
	 * 协议消息转化成bean
	 */
	private XcmdInfo parseValue(String value) {
		XcmdInfo xcmdInfo = null;
		if (TextUtils.isEmpty(value)) {
			OLog.e(TAG, "parseValue value null");
		} else {
			// split takes a regex, but "&" has no special meaning in it, so
			// "cdn=a.com&resourceId=r1&md5=m" yields exactly three items.
			String propertyArray[] = value.split(XCMD_VALUE_SEPARATE);
			if (propertyArray != null) {
				xcmdInfo = new XcmdInfo();
				for (String property : propertyArray) {
					if (property != null) {
						// Everything after the first '=' is taken as the value; an item with no
						// '=' gives indexOf -1, so the whole item is kept, e.g. "cdnhost" yields
						// cdn "cdnhost". Keys are matched by prefix, and a later item with the
						// same prefix overwrites an earlier one.
						String keyValuePair = property.substring(property.indexOf("=") + 1);

						if (property.startsWith(XcmdInfo.XCMD_KEY_CDN)) {
							xcmdInfo.cdn = keyValuePair;
						} else if (property.startsWith(XcmdInfo.XCMD_KEY_MD5)) {
							xcmdInfo.md5 = keyValuePair;
						} else if (property.startsWith(XcmdInfo.XCMD_KEY_RESOURCEID)) {
							xcmdInfo.resourceId = keyValuePair;
						}
					}
				}
			}
		}
		// Null only when value is empty; otherwise any field whose key never appeared stays null.
		return xcmdInfo;
	}

}
