// Stand-in for the mtop gateway SDK's response: ret code and message, and the "data" object.
package mtopsdk.mtop.domain;

import mtopsdk.mtop.util.MtopStatistics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MtopResponse {
    private final String api;
    private final String v;
    private final String retCode;
    private final String retMsg;
    private final JSONObject dataJsonObject;
    private final MtopStatistics mtopStat;

    public MtopResponse(String api, String v, String retCode, String retMsg, JSONObject data, long totalTime) {
        this.api = api;
        this.v = v;
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.dataJsonObject = data == null ? new JSONObject() : data;
        this.mtopStat = new MtopStatistics(totalTime);
    }



    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public JSONObject getDataJsonObject() {
        return dataJsonObject;
    }

    public boolean isApiSuccess() {
        return "SUCCESS".equals(retCode);
    }

    /** The HTTP status: the in-process server always answers. */
    public int getResponseCode() {
        // Fixed at 200 in this stub, unlike mtopsdk, where it is the HTTP status that the network
        // call returned.
        return 200;
    }

    public MtopStatistics getMtopStat() {
        return mtopStat;
    }


    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("api", api).put("v", v)
                    .put("ret", new JSONArray().put(retCode + "::" + retMsg))
                    .put("data", dataJsonObject);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
