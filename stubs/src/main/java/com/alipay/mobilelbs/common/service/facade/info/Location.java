// Stand-in for the Alipay location record (com.alipay.mobilelbs.common.service.facade.info.Location).
package com.alipay.mobilelbs.common.service.facade.info;

import java.util.Map;

public class Location {
    public String source;
    public String os;
    public Map<String, String> extraInfos;
}
