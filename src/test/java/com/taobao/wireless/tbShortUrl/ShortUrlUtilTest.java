/*
 * Tests offline short-link coding. The built-in rules turn item and account links into short paths
 * and back again, and rules saved to the local cache replace them. Before each test, setUp starts
 * loading the rules and waits until the parse reports it is done. It then runs one more parse task
 * directly on the test thread. Then the encode and decode calls in OFF_LINE_PARSE mode answer at
 * once, without the network.
 */
package com.taobao.wireless.tbShortUrl;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.taobao.wireless.tbShortUrl.cache.CacheManager;
import com.taobao.wireless.tbShortUrl.helper.XmlParseTask;
import com.taobao.wireless.tbShortUrl.util.ShortUrlUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortUrlUtilTest {

    @Before
    public void builtInRules() throws InterruptedException {
        ShortUrlUtil.xmlInit();
        // Polls every 10 ms with no time limit, so a parse that never finishes stops the test
        // here.
        while (!XmlParseTask.isParseOver()) {
            Thread.sleep(10);
        }
        new XmlParseTask(null).run();
    }

    @Test
    public void itemUrlEncodesOfflineAndDecodesBack() {
        String shortUrl = ShortUrlUtil.encodeShortUrl("http://a.m.tmall.com/i123456.htm", ShortUrlUtil.OFF_LINE_PARSE).getItemUrl();
        // The id is written in base 62 with digits 0-9, a-z, A-Z: 123456 = 32×62² + 7×62 + 14, and
        // those digits read "w", "7", "e".
        assertEquals("http://tb.cn/i/w7e", shortUrl);
        // Decoding rebuilds the link from the id under a different host than the one that was
        // encoded, so only the id makes the round trip.
        assertEquals("http://a.m.taobao.com/i123456.htm", ShortUrlUtil.decodeSrcUrl(shortUrl, ShortUrlUtil.OFF_LINE_PARSE).getItemUrl());
        // A link no rule knows is answered unchanged.
        assertEquals("http://example.com/x", ShortUrlUtil.encodeShortUrl("http://example.com/x", ShortUrlUtil.OFF_LINE_PARSE).getItemUrl());
        // An account link carries no query once shortened; its id decodes whole.
        String account = ShortUrlUtil.encodeShortUrl("http://m.taobao.com/channel/rgn/pub_account/account.htm?id=123456", ShortUrlUtil.OFF_LINE_PARSE).getItemUrl();
        // The id comes from the query parameter and is placed inside the fragment of the decoded
        // link.
        assertEquals("http://h5.m.taobao.com/we/index.htm#account/123456/", ShortUrlUtil.decodeSrcUrl(account, ShortUrlUtil.OFF_LINE_PARSE).getItemUrl());
    }

    @Test
    public void cachedRulesReplaceTheBuiltInOnes() {
        Context context = RuntimeEnvironment.getApplication();
        String xml = "<config><encode><url><uris><uri>yzk.example.com/food/([0-9]+)</uri></uris>"
                + "<type>pattern</type><idName>1</idName><stringformat>/y/%1$s</stringformat></url></encode>"
                + "<decode><url><uri>/y/([0-9a-zA-Z]+)</uri><type>pattern</type><idName>1</idName>"
                + "<stringformat>http://yzk.example.com/food/%1$s</stringformat></url></decode></config>";
        // The XML is written to the cache and read back unchanged before it is used.
        CacheManager.updateLocalXml(context, xml);
        assertEquals(xml, CacheManager.loadLocalXml(context));
        // Rebuilds the rule container from the cached XML. From here on, only the cached rules
        // apply.
        CacheManager.updateLocMEContainer(context);

        String shortUrl = ShortUrlUtil.encodeShortUrl("http://yzk.example.com/food/99", ShortUrlUtil.OFF_LINE_PARSE).getItemUrl();
        // Same base-62 digits: 99 = 1×62 + 37, and 37 is "B".
        assertEquals("http://tb.cn/y/1B", shortUrl);
        assertEquals("http://yzk.example.com/food/99", ShortUrlUtil.decodeSrcUrl(shortUrl, ShortUrlUtil.OFF_LINE_PARSE).getItemUrl());
        // The built-in item rule is gone after the rebuild, so an item link is now returned as it
        // was given.
        assertEquals("http://a.m.tmall.com/i1.htm", ShortUrlUtil.encodeShortUrl("http://a.m.tmall.com/i1.htm", ShortUrlUtil.OFF_LINE_PARSE).getItemUrl());
    }
}
