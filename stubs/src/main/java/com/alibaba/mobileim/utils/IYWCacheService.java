// Stand-in for the IM SDK's cache service interface.
package com.alibaba.mobileim.utils;

public interface IYWCacheService {
}
