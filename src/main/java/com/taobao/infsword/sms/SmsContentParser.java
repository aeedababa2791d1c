/*
 * Screens SMS text for links. parseSms rebuilds the message body from the broadcast PDUs.
 * extractValidUrls splits the body into tokens and keeps those whose host parses and is either an
 * IPv4 address or ends in a listed suffix. filterNonWhitelisted drops hosts matched by
 * BrowserConfig.whiteHosts or hostPatterns, and classifyUrl rates a single host against a risk
 * list. The schemes, suffixes, white hosts and patterns all come from static BrowserConfig arrays,
 * and the methods keep no state of their own.
 */
package com.taobao.infsword.sms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.taobao.infsword.config.BrowserConfig;
import com.taobao.infsword.tools.LogUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsContentParser {

    /**
     * risk level 
     */
    public enum RiskLevel {
        /**
         * Each level carries a numeric code from 0 to 2, read through getCode.
         */
        SAFE(0), RISK(1), UNK(2);

        private int code;

        RiskLevel(int code) {
            this.setCode(code);
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
    
    private final static String TAG = "SmsContent";
  
    /**
     * classifyUrl never returns SAFE. A null or empty host or list gives UNK, and "*" as the first
     * rule marks every host RISK. Otherwise an exact, case-sensitive match against any entry gives
     * RISK, and no match gives UNK.
     */
    public static RiskLevel classifyUrl(String smsHost,String[] riskDomain) {
        RiskLevel ret = RiskLevel.UNK;
        if(smsHost == null || smsHost.isEmpty() || riskDomain == null || riskDomain.length ==0 ){
            return  RiskLevel.UNK;
        }
        
   
        if ("*".equals(riskDomain[0])) { // 规则第一项为 * 时全部视为风险
            return RiskLevel.RISK; 
        } 
            
        for (String str : riskDomain) {
            if (smsHost.equals(str)) {
                return RiskLevel.RISK;
            }
        }

        return ret;
    }
    private static String stripBeforeChar(String url,char chr) {
        int len = 0;
        int i = 0;

        if (url == null || url.isEmpty() ) 
            return null;

        /*在第一个 "." 之前查找最后一个 chr，截掉它及之前的内容*/
        i = url.indexOf('.', len);
        if(i == -1) return url;
        if( i == 0 ) return url;
        
        String subStr = url.substring(len, i);
        len = subStr.length() ;
        while (len >= 1) {
            char c = subStr.charAt(len -1);
            if (c == chr) {
               break;
            }else{
                len --;
            }
        }
        if( len == 0 ) return url;
        
        url = url.substring(len);
        return url;
    }
    
    /**
     * Only ASCII letters and digits count, so full-width or other Unicode letters are treated like
     * punctuation by trimToAlnum.
     */
    private static boolean isAlphaNumeric(char ch){
        if( (ch <= 'z') && (ch >= 'a') ||
            (ch <= 'Z') && (ch >= 'A') ||
            (ch <= '9') && (ch >= '0') ){
            return true;
        }
        return false;
    }
    
    private static String trimToAlnum(String url,int startIndex) {
        
        if (url == null || url.isEmpty() ) return null;
        
        char c = url.charAt(startIndex);
        if(!isAlphaNumeric(c)){
            int len = url.length();
            if(startIndex == 0){
                int i = 0;
                while( !isAlphaNumeric(url.charAt(i))){
                    i++;
                    if(i >= len){
                        break;
                    }
                }
                url = url.substring(i);
            }else{
                int k = url.length();
                while( !isAlphaNumeric(url.charAt(k-1))){
                    k--;
                    if(k == 0){
                        break;
                    }
                }
                url = url.substring(0,k);
            }
        }
        
        return url;
    }
    
    
    // 查看是否为有效的URL
    public static List extractValidUrls(String sms) {
         // The kept entry is the original token, not its decoded form or its host; decoding and
         // host extraction only decide whether it is kept. A token whose URL cannot be parsed is
         // skipped without ending the loop.
         if (sms == null || sms.isEmpty()) return new ArrayList();

        List tmplist = tokenizeUrls(sms);

        List validUrls = new ArrayList();
        if (tmplist == null || tmplist.isEmpty()) return validUrls;

        for (String domain  : (List<String>) tmplist) {
            // decodeUrlEncoding lowercases and unescapes before the checks, so "a%2ecom" is tested
            // as "a.com".
            String host = SmsContentParser.validHostOrNull(decodeUrlEncoding(domain));
            if (null == host) continue;
            
            try {
                host = SmsContentParser.getHost(host);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                host = null;
            }
            if (host != null && host.contains(".")  && isValidDomain(host)) {
                validUrls.add(domain);
            }
        }

        return  validUrls;

    }

    // 从matchList中 取出 不在 白名单的URL
    public static List filterNonWhitelisted(List matchList) throws MalformedURLException {

        // Unlike extractValidUrls, this method does not catch a MalformedURLException from
        // getHost, so it ends the whole call. Every element must be a String or the cast fails.
        List nonWhitelisted = new ArrayList();

        if (matchList == null || matchList.isEmpty()){
            return nonWhitelisted;
        }

        for (Object tmpMatchItem : matchList) {

            String tmpUrl = (String) tmpMatchItem;

            String host = getHost(tmpUrl);
            if (!isWhitelisted(host)) {
                nonWhitelisted.add(tmpUrl);
            }
        }

        return nonWhitelisted;
    }
    
    @SuppressLint("NewApi")
    public static void parseSms(Intent intent,StringBuilder number,StringBuilder msgBody,StringBuilder msgDate){
        // Bodies of all PDUs are appended in order, because a long SMS arrives split into several
        // parts; sender and timestamp come from the first part only. The builders belong to the
        // caller and are only appended to. Any exception is printed, and whatever was appended
        // before it stays in place.
        LogUtil.log(TAG, "extractSms");
        try {
            Bundle bundle = intent.getExtras();
            Object objs[] = (Object[]) bundle.get("pdus");
            SmsMessage mges[] = new SmsMessage[objs.length];
            //api23后接收参数增加format
            String smsFormat = bundle.getString("format");
            for (int i = 0; i < objs.length; i++) {
                // From API 23 on, createFromPdu also takes the "format" extra so the PDU encoding
                // can be told apart.
                if (Build.VERSION.SDK_INT < 23) {
                    mges[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
                }else{
                    mges[i] = SmsMessage.createFromPdu((byte[]) objs[i],smsFormat);
                }
                msgBody.append(mges[i].getMessageBody());
                
            }
            number.append(mges[0].getOriginatingAddress());
            // SimpleDateFormat uses the device's default time zone, giving text such as yyyy-MM-dd
            // HH:mm:ss.
            msgDate.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
            .format(new Date(mges[0].getTimestampMillis())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
    }
    
   
    /**
     * Returns null on empty input. Otherwise the listed CJK and symbol ranges become spaces, so a
     * link written directly next to Chinese text becomes a separate token: "访问a.com" turns into "
     * a.com".
     */
    public static String stripCjk(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }

      
        //汉字
        content = content.replaceAll("[\u4E00-\u9FA5]"," ");
        //特殊字符
        content = content.replaceAll("[\u3400-\u4DB5\u4E00-\u9FA5\u9FA6-\u9FBB\uF900-\uFA2D\uFA30-\uFA6A\uFA70-\uFAD9\uFF00-\uFFEF\u2E80-\u2EFF\u3000-\u303F\u31C0-\u31EF\u2F00-\u2FDF\u2FF0-\u2FFF\u3100-\u312F\u31A0-\u31BF\u3040-\u309F\u30A0-\u30FF\u31F0-\u31FF\uAC00-\uD7AF\u1100-\u11FF\u3130-\u318F\u4DC0-\u4DFF\uA000-\uA48F\uA490-\uA4CF\u2800-\u28FF\u3200-\u32FF\u3300-\u33FF\u2700-\u27BF\u2600-\u26FF\uFE10-\uFE1F\uFE30-\uFE4F]"," ");
        //去掉换行
        content = content.replaceAll("\r", "");
        // Line breaks are deleted rather than replaced, so text on two lines is joined:
        // "a.com\nxyz" becomes "a.comxyz".
        content = content.replaceAll("\n", "");
        
        return content;
    }

    /**
     * Returns null for strings without a dot, for strings that are entirely an email address, and
     * for connectivity-check URLs; anything else passes through unchanged.
     */
    public static String validHostOrNull(String host) {

        if (host == null ||
                !host.contains("."))
            return null;

        if (isEmail(host) || isConnectivityCheckUrl(host)) {
            return null;
        }

        return host;
    }
    public static String getHost(String host) throws MalformedURLException {

        if(host == null || host.isEmpty())
            return null;
        String url;
        if (hasUrlScheme(host)) {
            url = host;
        } else {
            if (host.startsWith("http:/")) {
                host = host.replaceAll("http:/", "http://");
            } else if (host.startsWith("https:/")) {
                host = host.replaceAll("https:/", "https://");
            } else if (host.startsWith("http:")) {
                host = host.replaceAll("http:", "http://");
            } else if (host.startsWith("https:")) {
                host = host.replaceAll("https:", "https://");
            } else {
                host="http://"+ host;
            }

            url = host;
        }

        // new URL throws MalformedURLException for schemes the runtime does not handle, and the
        // exception goes to the caller.
        URL tmpUrl = new URL(url);

        host = tmpUrl.getHost();

        return host;
    }
    /**
     * pos is reused to hold the length of the last label. The host is valid if the whole of it is
     * a dotted IPv4 address with each part 0-255. It is also valid if its last label is at least
     * two characters long, equals a BrowserConfig.domainSuffixes entry ignoring case, and contains
     * no digit.
     */
    public static boolean isValidDomain(String host) {

        if (host == null)
            return false;

        int pos = host.lastIndexOf('.');
        String lastDomain = host.substring(pos + 1);
        
        if (lastDomain == null || lastDomain.isEmpty())
            return false;

        pos = lastDomain.length();

        Pattern pattern;
        Matcher matcher;

        boolean isValid = false;

        //识别IP
        pattern = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
        matcher = pattern.matcher(host);

        if (matcher.find()) {
            String group = matcher.group(0);
            if (group.length() == host.length()) {
                isValid = true;
            }
        } else if (pos >= 2) {
           // 识别常规后缀后，保证后缀中不含数字--过滤类似 20.45.43
            for (String item : BrowserConfig.domainSuffixes) {
                if (item.equalsIgnoreCase(lastDomain)) {
                    isValid = true;
                    break;
                }
            }

            if (isValid) {
                isValid = SmsContentParser.hasNoDigits(lastDomain);
            }
        }

        return isValid;
    }

    public static boolean isEmail(String email) {
        Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");//复杂匹配
        Matcher matcher = emailPattern.matcher(email);
        boolean isValid = false;

        if (matcher != null) {
            isValid = matcher.find();
            if (isValid) {
                String m = matcher.group(0); // get the first matched string
                if (m.length() == email.length()) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    /**
     * The pattern is not anchored, so any text containing an http URL with a dotted numeric host
     * and the path /generate_204 counts.
     */
    public static boolean isConnectivityCheckUrl(String host) {
        Pattern pattern = Pattern.compile("http://(\\d{1,3}\\.){3}\\d{1,3}/generate_204");
        Matcher matcher = pattern.matcher(host);
        if (matcher != null) {
            boolean found = matcher.find();

            return found;
        }

        return false;

    }

    /**
     * Returns true when any BrowserConfig.hostPatterns regex finds a match anywhere in host. The
     * patterns are recompiled on every call.
     */
    public static boolean matchesRiskPattern(String host) {

        boolean matches = false;

        for (String item : BrowserConfig.hostPatterns) {
            Pattern pattern = Pattern.compile(item);
            Matcher matcher = pattern.matcher(host);
            if (matcher != null) {
                boolean found = matcher.find();
                if (found) {
                    matches = true;
                    break;
                }

            }
        }

        return matches;
    }

    /**
     * True when host equals a whiteHosts entry ignoring case, or when it matches a hostPatterns
     * regex. The pattern test runs inside the loop, so an empty whiteHosts gives false even for a
     * host that would match.
     */
    public static boolean isWhitelisted(String host) {

        boolean isWhite = false;

        for (String item : BrowserConfig.whiteHosts) {

            if (item.equalsIgnoreCase(host)) {
                isWhite = true;
                break;
            }

            //按正则匹配域名
            if (SmsContentParser.matchesRiskPattern(host)) {
                isWhite = true;
                break;
            }
        }

        return isWhite;
    }

    public static boolean hasUrlScheme(String host) {
        boolean has = false;


        for (String scheme : BrowserConfig.urlSchemes) {
            if (host.toLowerCase(Locale.getDefault()).startsWith(scheme)) {
                has = true;
                break;
            }
        }

        return has;
    }

    /**
     * Returns null only for empty input. After CJK stripping, the text is split on single spaces.
     * Tokens shorter than four characters, the length of "a.bb", are skipped, which also drops the
     * empty tokens left by repeated spaces.
     */
    private static List tokenizeUrls(String sms) {

        if (sms == null || sms.isEmpty()) return null;
        List urlList = new ArrayList();

        sms = stripCjk(sms);
        if(sms == null || sms.isEmpty()){
            return urlList;
        }

        String[] smsArr = sms.split(" "); // 以空格切分
        if(smsArr == null || smsArr.length == 0){
            return urlList;
        }

        for(String domain : smsArr) {

            domain = stripBeforeChar(domain,',');
            if (domain == null || domain.length() < "a.bb".length()) {
                continue;
            }
            int startIndex = 0;
            // Both ends are trimmed: index 0 strips leading punctuation, and the last index strips
            // trailing punctuation such as a closing bracket or a full stop.
            domain = trimToAlnum(domain,startIndex);
            int endIndex = domain.length();
            domain = trimToAlnum(domain,endIndex-1);
            urlList.add(domain);
        }
        return urlList;
    }

    /**
     * Any ASCII digit returns false, and so does an empty or null string.
     */
    private static boolean hasNoDigits(String str) {
        if (str == null || str== null
                || str.length() == 0) {
            return false;
        }
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
 
            if (c <= '9' && c >= '0') {
                return false;
            }
        }
 
        return true;
    }

    /*
     * 将常见的 URL 转义字符还原
     */
    private static String decodeUrlEncoding(String url) {
        // Lowercasing first lets upper-case escapes such as %2F match. Each escape is decoded
        // once, in this order, so "%252f" becomes "%2f" and stays that way, because %2f was
        // handled before %25.
        if( url == null || url.isEmpty()){
            return null;
        }
        url = url.toLowerCase(Locale.getDefault());
        url = url.replaceAll("%2b", "+");
        url = url.replaceAll("%20", " ");
        url = url.replaceAll("%2f", "/");
        url = url.replaceAll("%3f", "?");
        url = url.replaceAll("%25", "%");
        url = url.replaceAll("%23", "#");
        url = url.replaceAll("%3a", ":");
        url = url.replaceAll("%26", "&");
        url = url.replaceAll("%3d", "=");
        url = url.replaceAll("%2e", ".");
        return url;
    }
    


}
