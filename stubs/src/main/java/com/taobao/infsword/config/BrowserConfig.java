// Stand-in for the SMS link checker's lists: known top-level domains, the schemes a link may
// start with, and the trusted hosts (by name and by pattern).
package com.taobao.infsword.config;

public class BrowserConfig {
    public static String[] domainSuffixes = {"com", "cn", "net", "org", "gov", "edu", "info", "biz", "cc", "tv", "me", "io", "top", "xyz", "hk", "tw", "mobi", "asia"};
    public static String[] urlSchemes = {"http://", "https://"};
    public static String[] whiteHosts = {"taobao.com", "tmall.com", "alipay.com", "tb.cn"};
    public static String[] hostPatterns = {"(^|\\.)taobao\\.com$", "(^|\\.)tmall\\.com$", "(^|\\.)alipay\\.com$"};
}
