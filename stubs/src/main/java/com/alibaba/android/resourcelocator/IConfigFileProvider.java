// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): gives the bytes of the app's config file.
package com.alibaba.android.resourcelocator;

import android.content.Context;

import com.alibaba.android.common.ILogger;

public interface IConfigFileProvider {
    byte[] getConfigFile(Context context, ILogger logger);
}
