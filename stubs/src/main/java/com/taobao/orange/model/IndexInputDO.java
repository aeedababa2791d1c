// Stand-in for the config SDK's model (com.taobao.orange.model): the gateway request for the index.
package com.taobao.orange.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class IndexInputDO implements IMTOPDataObject {
    public String API_NAME = "mtop.taobao.client.orange.index";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public String clientAppIndexVersion;
    public String clientVersionIndexVersion;
}
