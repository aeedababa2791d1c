// Stand-in for the config SDK (com.taobao.orange): the app's listener of a namespace update.
package com.taobao.orange;

public interface OrangeConfigListener {
    void onConfigUpdate(String groupName);
}
