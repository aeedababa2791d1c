/*
 * Turns one JSON response from the recognition websocket into a Result, copying known keys into
 * its public fields and the NBestRS array into results, and hands the nlpSession value to
 * SessionConfig.storeSessionId. Parsing stops at the first JSON error, keeping whatever was set
 * before it.
 */
package com.taobao.speech.asr.internal.connector;

import com.taobao.speech.asr.internal.config.SessionConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * WebsocketRecogDataParser for internal use,depending on protocol and private
 * parameter, not for application use.
 * 
 **/
public class WebsocketRecogDataParser {

    /**
     * The results field stays null unless NBestRS was present, and isSucceed stays false if
     * parsing fails.
     */
    public static class Result {
        public boolean isSucceed;
        public boolean hasRet;
        public String[] results;
        public String asr;
        public String nlp;
        public String result;
        public String uid;
        public String asrRn;
        public String asrData;
        public String tips;

        public Result() {
            hasRet = false;
        }
    }

    public static Result parse(String resp) {
        Result result = new Result();
        try {
            JSONObject jsonObject = new JSONObject(resp);
            if (jsonObject.has("ret")) {
                result.hasRet = true;
            }
            // A missing or non-numeric status throws here, skipping every field below and the
            // session store; any nonzero value, such as 1, counts as success.
            if (jsonObject.getDouble("status") == 0) {
                result.isSucceed = false;
            }
            else {
                result.isSucceed = true;
            }

            result.asr = jsonObject.optString("asr_ret");
            result.nlp = jsonObject.optString("nlp_ret");
            result.result = jsonObject.optString("ret");
            result.uid = jsonObject.optString("uid");
            result.asrRn = jsonObject.optString("asrrn");
            result.asrData = jsonObject.optString("asr_data");
            result.tips = jsonObject.optString("tips");

            if (jsonObject.has("NBestRS")) {
                JSONArray jsonArray = jsonObject.getJSONArray("NBestRS");
                int len = jsonArray.length();
                result.results = new String[len];
                for (int i = 0; i < len; ++i) {
                    result.results[i] = jsonArray.getString(i);
                }
            }

            // Runs whenever parsing reaches here, passing optString's default when nlpSession is
            // absent.
            SessionConfig.storeSessionId(jsonObject.optString("nlpSession"));
        }
        catch (Exception e) {
            // Malformed responses leave the remaining fields unset.
        }
        return result;
    }
}
