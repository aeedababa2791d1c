/*
 * Serves a Volley request by turning its URL into a local file path instead of returning a body.
 * It looks for a cached file under the storage directory, named by WXUtil.getMD5FileName from the
 * URL. On a miss it downloads the file there. It then wraps the resulting path, or an empty
 * string, as the text entity of a made-up HTTP 200 response. The caller reads the file path from
 * that entity rather than from the response bytes.
 */
package com.alibaba.android.volley.toolbox;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.android.volley.AuthFailureError;
import com.alibaba.android.volley.Request;
import com.alibaba.mobileim.channel.HttpChannel;
import com.alibaba.mobileim.channel.util.WXUtil;
import com.alibaba.wxlib.config.StorageConstant;
import com.alibaba.wxlib.util.WXFileTools;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class HttpGifStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {

        String resultPath = "";
        String url = request.getUrl();

        String md5Name = WXUtil.getMD5FileName(url);
        // Both the cache lookup and the download need the SD card, so without it the path stays
        // empty and nothing is fetched.
        if (WXFileTools.isSdCardAvailable()) {
            resultPath = enCodeGif(md5Name);
        }
        // 不存在文件，发送网络请求，下载文件
        if (TextUtils.isEmpty(resultPath)) {
            // A string that is not a valid URL is never fetched, and an empty path is returned for
            // it.
            if (URLUtil.isValidUrl(url)) {
                if (WXFileTools.isSdCardAvailable() && downloadFile(url, StorageConstant.getFilePath(), md5Name)) {
                    // The path is set only after a non-null body was written. A failed fetch
                    // leaves it empty.
                    resultPath = StorageConstant.getFilePath() + "/" + md5Name;
                }
            } else {
                // 不是一个URL，直接返回就好了
                resultPath = "";
            }
        }

        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        // The status is 200 even when no file exists, so an empty entity is the only sign of a
        // miss.
        StatusLine responseStatus = new BasicStatusLine(protocolVersion, 200, null);
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(new StringEntity(resultPath));
        return response;
    }

    /**
     * 检查gif是否存在
     */
    private String enCodeGif(String md5Name) {
        String path = StorageConstant.getFilePath() + File.separator + md5Name;
        File file = new File(path);
        if (!file.exists()) {
            path = "";
        }
        return path;
    }

    /**
     * 文件下载
     */
    private boolean downloadFile(String url, String targetFilePath, String taregetFileName) {
        boolean bool = false;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(targetFilePath) || TextUtils.isEmpty(taregetFileName)) {
            return bool;
        }
        // The fetch is synchronous and blocks the calling thread. A null body counts as failure,
        // and nothing is written.
        byte[] response = HttpChannel.getInstance().syncGetRequest(url, null);
        if (response != null) {
            WXFileTools.writeFile(targetFilePath, taregetFileName, response);
            bool = true;
        }
        return bool;
    }

}
