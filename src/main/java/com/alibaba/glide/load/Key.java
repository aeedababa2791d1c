/*
 * Cache key contract: keys add their bytes to a disk-cache MessageDigest and define equals and
 * hashCode, with UTF-8 as the shared charset.
 */
package com.alibaba.glide.load;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    String STRING_CHARSET_NAME = "UTF-8";
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
