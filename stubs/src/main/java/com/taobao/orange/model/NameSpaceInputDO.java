// Stand-in for the config SDK's model (com.taobao.orange.model): the gateway request for one namespace.
package com.taobao.orange.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class NameSpaceInputDO implements IMTOPDataObject {
    public String API_NAME = "mtop.taobao.client.orange.config";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public String name;
    public String version;
}
