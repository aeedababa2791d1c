// Stand-in for the IM SDK's group plugin kit.
package com.alibaba.mobileim.xplugin.tribe.interfacex;

import android.content.Context;
import android.content.Intent;

public interface IXTribeKit {
    Intent getAtMsgListActivityIntent(Context context);
}
