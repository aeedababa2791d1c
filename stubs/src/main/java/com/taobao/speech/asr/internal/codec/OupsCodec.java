// Stand-in for the speech SDK's voice compressor (a codec engine): a frame is handed on
// uncompressed, as 16-bit little-endian PCM.
package com.taobao.speech.asr.internal.codec;

public class OupsCodec {
    public boolean open(boolean isEncoder) {
        return true;
    }

    public void close() {
    }

    public int encodec(short[] in, int offset, int count, byte[] out) {
        if (out.length < count * 2) {
            return -1;
        }
        for (int i = 0; i < count; i++) {
            out[2 * i] = (byte) in[offset + i];
            out[2 * i + 1] = (byte) (in[offset + i] >> 8);
        }
        return count * 2;
    }
}
