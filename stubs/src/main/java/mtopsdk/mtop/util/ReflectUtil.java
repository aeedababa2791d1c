// Stand-in for the mtop gateway SDK's helper that turns request parameters into the data string.
package mtopsdk.mtop.util;

import org.json.JSONObject;

import java.util.Map;

public class ReflectUtil {
    public static String converMapToDataStr(Map<String, String> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
