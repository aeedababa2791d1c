// Stand-in for the speech codec library: the voice is handed on as recorded, so the codec is always available.
package com.ztspeech.ztcodec;

public class ZtCodec2 {
    private static final ZtCodec2 INSTANCE = new ZtCodec2();

    public static ZtCodec2 getInstance() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return true;
    }
}
