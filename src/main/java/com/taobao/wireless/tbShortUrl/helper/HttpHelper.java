/*
 * Sends a URL to a remote short-URL service and returns the response body as one string. The four
 * public methods differ only in endpoint and query parameter name: the Ori pair uses fixed
 * transform and querySourceUrl paths, and the other pair builds Implicit endpoints with port 80.
 * Each one builds a connection with getHttpConnection, runs it through httpAction, and turns any
 * IOException into a logged null. Callers therefore see the same null for empty input, a failed
 * setup and a failed read.
 */
package com.taobao.wireless.tbShortUrl.helper;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpHelper {

	public static String encodeByOriRemoteServer(String srcUrl) {
		if (srcUrl == null || srcUrl == "")
			return null;
		HttpURLConnection ecConnection = null;
		String itemUrl = null;
		try {
			// UTF-8 URL-encoding keeps the source's own ?, & and = characters inside the single
			// url parameter.
			itemUrl = "http://shorturl.example/shorturl/ajax/transform.htm" + "?url="
					+ URLEncoder.encode(srcUrl, "utf-8");
			ecConnection = getHttpConnection(itemUrl);
		} catch (IOException e) {
			Log.e("http-action:","init encode httpConnection error,detail:", e);
			e.printStackTrace();
		}
		if (ecConnection != null) {
			try {
				// srcUrl is passed along, but httpAction never reads its url argument.
				return httpAction(ecConnection, srcUrl);
			} catch (IOException e) {
				Log.e("http-action:","encode httpConnection invoke error,detail:", e);
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String decodeByOriRemoteServer(String srcUrl) {
		if (srcUrl == null || srcUrl == "")
			return null;
		HttpURLConnection dcConnection = null;
		String itemUrl = null;
		try {
			// This endpoint takes the value as shorturl, while decodeByRemoteServer sends it as
			// url.
			itemUrl = "http://shorturl.example/shorturl/ajax/querySourceUrl.htm" + "?shorturl="
					+ URLEncoder.encode(srcUrl, "utf-8");
			dcConnection = getHttpConnection(itemUrl);
		} catch (IOException e) {
			Log.e("http-action:","init decode httpConnection error,detail:", e);
			e.printStackTrace();
		}
		if (dcConnection != null) {
			try {
				return httpAction(dcConnection, srcUrl);
			} catch (IOException e) {
				Log.e("http-action:","decode httpConnection invoke error,detail:", e);
				e.printStackTrace();
			}
		}
		return null;

	}
	
	public static String encodeByRemoteServer(String srcUrl) {
		if (srcUrl == null || srcUrl == "")
			return null;
		HttpURLConnection ecConnection = null;
		// Rebuilt on every call; the result is the http scheme, host, port 80 and the
		// transformImplicit path.
		String itemServer = getEncodeServerUrl();
		try {
			ecConnection = getHttpConnection(itemServer + "?url="
					+ URLEncoder.encode(srcUrl, "utf-8"));
		} catch (IOException e) {
			Log.e("http-action:","init encode httpConnection error,detail:", e);
			e.printStackTrace();
		}
		if (ecConnection != null) {
			try {
				return httpAction(ecConnection, srcUrl);
			} catch (IOException e) {
				Log.e("http-action:","encode httpConnection invoke error,detail:", e);
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String decodeByRemoteServer(String srcUrl) {
		if (srcUrl == null || srcUrl == "")
			return null;
		HttpURLConnection dcConnection = null;
		String itemServer = getDecodeServerUrl();
		try {
			dcConnection = getHttpConnection(itemServer + "?url="
					+ URLEncoder.encode(srcUrl, "utf-8"));
		} catch (IOException e) {
			Log.e("http-action:","init decode httpConnection error,detail:", e);
			e.printStackTrace();
		}
		if (dcConnection != null) {
			try {
				return httpAction(dcConnection, srcUrl);
			} catch (IOException e) {
				Log.e("http-action:","decode httpConnection invoke error,detail:", e);
				e.printStackTrace();
			}
		}
		return null;

	}

	private static String getEncodeServerUrl(){
		StringBuffer sb=new StringBuffer();
		sb.append("http");
		sb.append("://");
		sb.append("shorturl.example");
		sb.append(":");
		sb.append("80");
		sb.append("/shorturl/ajax/transformImplicit.htm");
		return sb.toString();
	}
	private static String getDecodeServerUrl(){
		StringBuffer sb=new StringBuffer();
		sb.append("http");
		sb.append("://");
		sb.append("shorturl.example");
		sb.append(":");
		sb.append("80");
		// Unlike the encode endpoint, this path has no /ajax segment.
		sb.append("/shorturl/querySourceUrlImplicit.htm");
		return sb.toString();
	}

	/**
	 * Only configures the connection, and nothing is sent until httpAction calls connect. No
	 * request method is set, so HttpURLConnection's default GET applies, and the Content-Type
	 * header goes out with no body written.
	 */
	private static HttpURLConnection getHttpConnection(String serverUrl)
			throws IOException {
		URL postUrl = new URL(serverUrl);

		// 打开一个HttpURLConnection连接
		HttpURLConnection connection = (HttpURLConnection) postUrl
				.openConnection();
		// 设置是时候从connection中读取数据
		connection.setDoInput(true);
		// 设置是否使用缓存
		connection.setUseCaches(false);
		// 是否自动执行Http重定向
		connection.setInstanceFollowRedirects(true);
		connection
				.setRequestProperty("Content-Type",
						"application/x-java-serialized-object");
		return connection;
	}

	private static String httpAction(HttpURLConnection connection, String url)
			throws IOException {
		// 连接
		connection.connect();
		// 获取输入流
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				connection.getInputStream(), "GBK"));
		String line;
		StringBuffer sb = new StringBuffer();
		while ((line = reader.readLine()) != null) {
			// Each line is echoed to standard output and joined without separators, so a
			// multi-line body comes back as a single line.
			System.out.println(line);
			sb.append(line);
		}
		// If readLine throws, close and disconnect are skipped and the IOException goes to the
		// calling method.
		reader.close();
		// 断开连接
		connection.disconnect();

		return sb.toString();
	}

}
