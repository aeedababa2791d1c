package com.taobao.xlab.yzk17.application.proxy;

import android.net.Uri;

import com.alibaba.android.resourcelocator.IUriProcessor;

import java.util.List;

/**
 * Uri 解析
 * 要实现跳转，在URL上进行校验,不符合本工程的scheme和host的校验规则直接返回false
 */
public class UriProcessor implements IUriProcessor {

    Uri uri;
    List<String> pathFrags;

    @Override
    public boolean digest(String uriString) {
        try {
            // uri is stored before the check, so after a rejected string toString shows it while
            // pathFrags still holds the previous accepted path.
            uri = Uri.parse(uriString);
            //不是test://www.alibaba.com 的不予支持
            if (!uri.getScheme().equals("test") || !uri.getHost().equals("www.alibaba.com")) {
                // A URI without a scheme or host throws on equals; the catch below turns that, and
                // any parse error, into false.
                return false;
            }
            // Segments come without slashes, so /page/home gives [page, home].
            pathFrags = uri.getPathSegments();
            return true;
        }catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Expects digest to have succeeded; "/page/x" maps to the page
     * processor type, any other first segment, or no segment, gives null.
     */
    @Override
    public String getResourceType() {
        //page 路径解析后是resourcelocator里的页面类型
        return !pathFrags.isEmpty() && pathFrags.get(0).equals("page") ?
                "service_rl_page_resource_processor" : null;
    }

    @Override
    public String getResourceName() {
        // The second segment names the resource; a path with only one segment gives null.
        return (pathFrags.size() > 1 ?  pathFrags.get(1) : null);
    }

    @Override
    public String getParameter(String key) {
        // Returns the decoded query value, or null when the key is absent.
        return  uri.getQueryParameter(key);
    }

    @Override
    public String[] getFragments() {
        return null;
    }

    @Override
    public String toString() {
        return uri != null ? uri.toString() : "NULL_URL";
    }
}
