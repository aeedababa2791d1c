/*
 * Asks a list of image header parsers, in order, for an image's type or orientation and returns
 * the first definite answer, or UNKNOWN or -1 when none gives one. For streams, the stream is
 * marked once and reset after each parser, so every parser reads from the same start. A stream
 * without mark support is first wrapped in a RecyclableBufferedInputStream backed by the
 * ArrayPool.
 */
package com.alibaba.glide.load;

import android.support.annotation.Nullable;

import com.alibaba.glide.load.engine.bitmap_recycle.ArrayPool;
import com.alibaba.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

public final class ImageHeaderParserUtils {
    /**
     * Read limit passed to mark: parsers may read up to this many bytes and reset still returns to
     * the start.
     */
    private static final int MARK_POSITION = 5242880;

    private ImageHeaderParserUtils() {
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, @Nullable InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            // Wrapping adds the mark/reset support that the parser loop relies on.
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            is.mark(MARK_POSITION);
            Iterator<ImageHeaderParser> iterator = parsers.iterator();

            while (iterator.hasNext()) {
                ImageHeaderParser parser = iterator.next();
                ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;

                ImageHeaderParser.ImageType result;
                // reset in finally rewinds the stream even when a parser throws, so the exception
                // propagates with the stream back at the mark.
                try {
                    result = parser.getType(is);
                } finally {
                    is.reset();
                }

                if (result != type) {
                    return result;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Returns the first type other than UNKNOWN; each parser gets the buffer as it is, with no
     * rewinding done here.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, @Nullable ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            Iterator<ImageHeaderParser> iterator = parsers.iterator();

            ImageHeaderParser.ImageType result;
            do {
                if (!iterator.hasNext()) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }

                ImageHeaderParser parser = iterator.next();
                result = parser.getType(buffer);
            } while (result == ImageHeaderParser.ImageType.UNKNOWN);

            return result;
        }
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, @Nullable InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        } else {
            if (!is.markSupported()) {
                is = new RecyclableBufferedInputStream(is, byteArrayPool);
            }

            is.mark(MARK_POSITION);
            Iterator<ImageHeaderParser> iterator = parsers.iterator();

            while (iterator.hasNext()) {
                ImageHeaderParser parser = iterator.next();

                int orientation;
                try {
                    orientation = parser.getOrientation(is, byteArrayPool);
                } finally {
                    is.reset();
                }

                // -1 means this parser found no orientation, so the next parser is tried.
                if (orientation != -1) {
                    return orientation;
                }
            }

            return -1;
        }
    }
}
