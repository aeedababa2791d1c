// Stand-in for the image loader's header parser: tells the image type and orientation from the first bytes.
package com.alibaba.glide.load;

import com.alibaba.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    enum ImageType {GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, UNKNOWN}

    ImageType getType(InputStream is) throws IOException;

    ImageType getType(ByteBuffer buffer) throws IOException;

    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;
}
