// Stand-in for the image loader's buffered stream over pooled arrays: a BufferedInputStream (mark and reset).
package com.alibaba.glide.load.resource.bitmap;

import com.alibaba.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class RecyclableBufferedInputStream extends BufferedInputStream {
    /**
     * byteArrayPool is ignored in this stub, and the buffer comes from BufferedInputStream's own
     * allocation rather than from the pool as in the image loader's real stream.
     */
    public RecyclableBufferedInputStream(InputStream in, ArrayPool byteArrayPool) {
        super(in);
    }
}
