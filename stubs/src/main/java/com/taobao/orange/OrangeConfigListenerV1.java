// Stand-in for the config SDK (com.taobao.orange): the app's listener of a namespace update, with its source.
package com.taobao.orange;

public interface OrangeConfigListenerV1 {
    void onConfigUpdate(String groupName, boolean fromCache);
}
