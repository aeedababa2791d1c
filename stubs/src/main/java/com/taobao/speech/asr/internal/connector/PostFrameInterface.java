// Stand-in for the speech SDK's connection to the recognition service.
package com.taobao.speech.asr.internal.connector;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public interface PostFrameInterface {
    void setOnNetDataListener(ConnectorCallback callback);

    void setProtocol(String type, String in, String io, String csr, String sc);

    void setHost(String host);

    void setPort(int port);

    void setTlsPort(int port);

    void openTls();

    void closeTls();

    void setMtype(String mtype);

    void setUtdid(String utdid);

    void setTtid(String ttid);

    void setModuleName(String moduleName);

    void setAsrRequestParams(Map<String, String> params);

    boolean isConnect();

    boolean connect(ByteArrayOutputStream sendStream, boolean retry);

    void addPostDataOver();

    void sendTerminator();

    void cancelTask();

    void resetCooks();

    void disconnect();
}
