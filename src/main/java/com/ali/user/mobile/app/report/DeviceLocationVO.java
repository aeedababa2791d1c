/*
 * Request payload for a location report; lbsInfo carries the location as JSON, and extraInfos
 * starts as an empty map.
 */
package com.ali.user.mobile.app.report;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceLocationVO implements Serializable{
    public String apdId;
    public String lbsInfo;
    public String source;
    public String os;
    public Map<String, String>  extraInfos = new HashMap<String, String>();

}
