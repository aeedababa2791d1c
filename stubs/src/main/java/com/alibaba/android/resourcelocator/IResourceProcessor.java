// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): handles one resource type.
package com.alibaba.android.resourcelocator;

import com.alibaba.android.common.ILogger;
import com.alibaba.android.resourcelocator.datatype.IAppConfig;
import com.alibaba.android.resourcelocator.datatype.LocateResult;

public interface IResourceProcessor {
    LocateResult processResource(IUriProcessor processor, IAppConfig config, IIntentBuilder intentMaker,
                                 boolean autoOpenResource, ILogger logger, Object data);
}
