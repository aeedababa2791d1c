// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): parses the config file.
package com.alibaba.android.resourcelocator;

import com.alibaba.android.common.ILogger;
import com.alibaba.android.resourcelocator.datatype.IAppConfig;

public interface IConfigInfoProcessor {
    IAppConfig parse(byte[] data, ILogger logger);
}
