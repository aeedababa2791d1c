/*
 * Pairs styled text with a JSONArray of keyword hits under type TypeHitText (1); both are stored
 * by reference with no copying.
 */
package com.taobao.xlab.yzk17.openim.model;

import android.text.SpannableStringBuilder;

import org.json.JSONArray;

public class YWHitTextModel extends YWBaseModel {
    private SpannableStringBuilder spannableText;
    /**
     * Starts null, so getKeywordHit returns null until setKeywordHit is called.
     */
    private JSONArray keywordHit;

    public YWHitTextModel(){
        setType(TypeHitText);
    }

    public void setSpannableText(SpannableStringBuilder spannableText) {
        this.spannableText = spannableText;
    }

    public SpannableStringBuilder getSpannableText() {
        return spannableText;
    }

    public void setKeywordHit(JSONArray keywordHit) {
        this.keywordHit = keywordHit;
    }

    public JSONArray getKeywordHit() {
        return keywordHit;
    }
}
