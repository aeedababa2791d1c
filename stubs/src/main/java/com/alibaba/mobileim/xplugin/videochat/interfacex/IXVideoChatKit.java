// Stand-in for the IM SDK's video chat plugin kit.
package com.alibaba.mobileim.xplugin.videochat.interfacex;

import android.content.Context;
import android.content.Intent;

public interface IXVideoChatKit {
    Intent getVideoChatActivity(Context context);
}
