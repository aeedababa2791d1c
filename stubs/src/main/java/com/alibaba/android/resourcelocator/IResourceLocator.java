// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): locates a resource by URI.
package com.alibaba.android.resourcelocator;

import com.alibaba.android.resourcelocator.datatype.LocateResult;

public interface IResourceLocator {
    LocateResult locateResource(String uri, boolean autoOpenResource, Object data);

    String getResourceAlias(String resourceType, String resourceClassName);
}
