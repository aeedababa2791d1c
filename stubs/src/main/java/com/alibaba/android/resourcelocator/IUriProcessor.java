// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): reads a resource URI.
package com.alibaba.android.resourcelocator;

public interface IUriProcessor {
    boolean digest(String uriString);

    String getResourceType();

    String getResourceName();

    String getParameter(String key);

    String[] getFragments();
}
