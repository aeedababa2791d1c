// Stand-in for the IM SDK's group service.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public interface IYWTribeService {
    YWTribe getTribe(long tribeId);

    void unblockTribe(YWTribe tribe, IWxCallback callback);
}
