/*
 * Tests the SMS parser in two steps: pulling links out of a message and dropping the whitelisted
 * ones, then ranking one host against a list of rules.
 */
package com.taobao.infsword.sms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsContentParserTest {

    @Test
    public void linksOutsideTheTrustedHostsAreKept() throws Exception {
        // Besides the two links, the message holds an e-mail address and a dotted version number;
        // neither is in the expected list.
        String sms = "【淘宝】快递已到，点击http://evil-pay.cn/login查看；官方m.taobao.com，邮箱a@b.com 版本1.2.3";
        List valid = SmsContentParser.extractValidUrls(sms);
        assertEquals(Arrays.asList("http://evil-pay.cn/login", "m.taobao.com"), valid);
        // The bare whitelisted host is dropped and the other link is kept whole, path included.
        assertEquals(Arrays.asList("http://evil-pay.cn/login"), SmsContentParser.filterNonWhitelisted(valid));
    }

    @Test
    public void hostIsRiskyOnlyWhenARuleNamesItOrTheRulesStartWithStar() {
        String[] rules = {"evil-pay.cn", "bad.com"};
        assertEquals(SmsContentParser.RiskLevel.RISK, SmsContentParser.classifyUrl("bad.com", rules));
        // Matching is case-sensitive: "Bad.com" does not match the rule "bad.com".
        assertEquals(SmsContentParser.RiskLevel.UNK, SmsContentParser.classifyUrl("Bad.com", rules));
        // A list whose only rule is "*" marks any host as a risk; an empty list marks none.
        assertEquals(SmsContentParser.RiskLevel.RISK, SmsContentParser.classifyUrl("any.cn", new String[]{"*"}));
        assertEquals(SmsContentParser.RiskLevel.UNK, SmsContentParser.classifyUrl("bad.com", new String[0]));
    }
}
