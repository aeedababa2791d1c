// Stand-in for the speech SDK's list of recognition service hosts, tried in turn.
package com.taobao.speech.asr.internal.connector;

import java.util.ArrayList;
import java.util.List;

public class HttpGetQtEv {
    public static List<String> hostList = new ArrayList<String>();
}
