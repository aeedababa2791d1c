/*
 * Builds a signed login cookie and writes it into the WebView CookieManager for a fixed list of
 * domains, repeating every 15 minutes while posted on a Handler. run injects once and then reposts
 * itself on the same Handler, so the cycle continues until its callback is removed.
 * injectLoginCookie hands the work to CoordinatorWrapper, and synCookies does the signing. It
 * needs a logged-in user id and a stored history account with a token key; otherwise it returns
 * without writing. A counter kept on Login.session is part of both the signed text and the cookie
 * value.
 */
package com.taobao.login4android.cookie;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.coordinator.CoordinatorWrapper;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.data.AlibabaSecurityTokenService;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.alibaba.wireless.security.open.SecException;
import com.taobao.login4android.Login;

import java.util.Random;

public class CookieRunnable implements Runnable {
    private static final String TAG = "login.CookieRunnable";
    /**
     * Delay between repeated injections in milliseconds: 15 * 60 * 1000 = 900000.
     */
    private static final int TIME = 15 * 60 * 1000; // 15分钟
    public static String[] insertUrls = new String[]{".alijk.com", ".jiyoujia.com",
            ".cainiao.com", ".pailitao.com", ".alitrip.hk", ".autonavi.com", ".alitrip.com"
            , ".5xpin.com", ".xiami.com", ".juhuasuan.com", ".cnzz.com", ".yao.95095.com",
            ".aliqin.cn", ".aliyun.com", ".aliloan.com", ".umeng.com", ".alibado.com",
            ".alibaba.com.cn", ".tmall.hk", ".yunos.com", ".alimama.com", ".laiwang.com",
            ".im.alisoft.com", ".aliloan.com", ".tao123.com", ".hitao.com", ".taohua.com",
            ".koubei.com", ".alibaba.com", ".1688.com", ".tmall.com", ".taobao.com",
            ".wmlp.com", ".etao.com", ".tanx.com" };
    /**
     * Holds the same domains as insertUrls plus one extra entry at the end; it is used for every
     * env type except 2 and 3.
     */
    public static String[] insertUrlsDaily = new String[]{".alijk.com",
            ".jiyoujia.com", ".cainiao.com", ".pailitao.com", ".alitrip.hk", ".autonavi.com", ".alitrip.com",
            ".5xpin.com", ".xiami.com", ".juhuasuan.com", ".cnzz.com", ".yao.95095.com",
            ".aliqin.cn", ".aliyun.com", ".aliloan.com", ".umeng.com", ".alibado.com",
            ".alibaba.com.cn", ".tmall.hk", ".yunos.com", ".alimama.com", ".laiwang.com",
            ".im.alisoft.com", ".aliloan.com", ".tao123.com", ".hitao.com", ".taohua.com",
            ".koubei.com", ".alibaba.com", ".1688.com", ".tmall.com", ".taobao.com",
            ".wmlp.com", ".etao.com", ".tanx.com", ".daily.taobao.net" };

    /**
     * Cookie name; it is public and non-final, so it can be reassigned before the next injection.
     */
    public static String INSERT_KEY = "vst";
    private Handler mHandler;

    public CookieRunnable(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void run() {
        injectLoginCookie();
        // Reposting this same instance makes the task repeat every TIME milliseconds until its
        // callback is removed from mHandler.
        mHandler.postDelayed(this, TIME);
    }

    /*
     * 注入token
     */
    public static void injectLoginCookie() {
        // Any exception, including SecException from signing, is printed and swallowed, so the
        // caller and the repeating schedule are not affected.
        new CoordinatorWrapper().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    synCookies();
                } catch (SecException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 生成签名的vst cookie并写入各域名
     *
     * @throws SecException
     */
    private static void synCookies() throws SecException {
        Context context = DataProviderFactory.getApplicationContext();
        // createInstance must run before CookieSyncManager.getInstance is used for the sync at the
        // end.
        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        String appkey = DataProviderFactory.getDataProvider()
                .getAppkey();
        if(!TextUtils.isEmpty(Login.getUserId())){
            // A non-numeric user id makes parseLong throw; the Throwable catch in
            // injectLoginCookie absorbs it.
            HistoryAccount historyAccount = SecurityGuardManagerWraper.findHistoryAccount(Long.parseLong(Login.getUserId()));
            String vstPrivatekey = null;
            if (historyAccount != null) {
                vstPrivatekey = historyAccount.tokenKey;
            } else {
                return;
            }
            // A zero count is seeded with a random value in 1..10000 (nextInt(10000) gives
            // 0..9999, plus one); otherwise it grows by one on each injection, so 42 becomes 43.
            int count = Login.session.getInjectCookieCount();
            
            if(count == 0){
                Random random = new Random();
                 count = random.nextInt(10000) + 1;
            } else {
                count = count + 1;
            }
            Login.session.setInjectCookieCount(count);
            long currentTimeMillis = System.currentTimeMillis();
            StringBuilder source = new StringBuilder();
            // The signed text joins appkey, count, sid, user id and timestamp with no separators,
            // and the cookie value carries the same count and timestamp beside the signature.
            source.append(appkey).append(count)
                    .append(Login.getSid())
                    .append(Login.getUserId()).append(currentTimeMillis);
            String sign = AlibabaSecurityTokenService.sign(vstPrivatekey,
                    source.toString());
            // An empty signature skips all cookie writes and the sync.
            if (!TextUtils.isEmpty(sign)) {
                StringBuilder sb = new StringBuilder();
                sb.append(sign).append("&").append(count).append("&").append(currentTimeMillis);
                StringBuilder cookie = new StringBuilder();
                // Produces text of the form vst=SIGN&43&MILLIS; when the default name is used.
                cookie.append(INSERT_KEY).append("=").append(sb.toString())
                        .append(";");
                if (Debuggable.isDebug()) {
                    AliUserLog.d(TAG, "inject cookie: " + INSERT_KEY);
                }

                // The default stays the daily list, so an env type outside 0 to 4 also uses
                // insertUrlsDaily; only 2 and 3 select insertUrls.
                String[] strings = insertUrlsDaily;
                switch (DataProviderFactory.getDataProvider().getEnvType()) {
                    case 0:
                        strings = insertUrlsDaily;
                        break;
                    case 1:
                        strings = insertUrlsDaily;
                        break;
                    case 2:
                        strings = insertUrls;
                        break;
                    case 3:
                        strings = insertUrls;
                        break;
                    case 4:
                        strings = insertUrlsDaily;
                        break;
                }
                for (String string : strings) {
                    // Each domain entry, with its leading dot, is passed as the URL argument of
                    // setCookie.
                    cm.setCookie(string, cookie.toString());
                }

                // 同步cookie
                CookieSyncManager.getInstance().sync();
            }
        }
    }

}
