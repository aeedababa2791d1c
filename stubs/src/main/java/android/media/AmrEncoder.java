// Stand-in for the IM kit's voice encoder. pcm2wav wraps 16 kHz mono 16-bit PCM in a WAV file;
// wav2amr stands in for the AMR-NB encoder (an engine): it writes an AMR file with no frames.
package android.media;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AmrEncoder {
    private static final int RATE = 16000;

    public static void pcm2wav(byte[] pcm, String wavPath) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(0x46464952).putInt(36 + pcm.length).putInt(0x45564157).putInt(0x20746d66)
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).putInt(0x61746164).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(wavPath)) {
            out.write(header.array());
            out.write(pcm);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void wav2amr(String wavPath, String amrPath) {
        try (FileOutputStream out = new FileOutputStream(amrPath)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
