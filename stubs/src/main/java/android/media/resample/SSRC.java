// Stand-in for the SSRC sample rate converter: resamples a 16-bit PCM WAV file to the rate given
// with --rate (linear interpolation); the other options of the converter are accepted and not used.
// Arguments: [options] input.wav output.wav
package android.media.resample;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SSRC {
    private static final int HEADER = 44;

    public SSRC(String[] argv) throws IOException {
        int rate = 0;
        int optionsEnd = argv.length - 2;
        for (int i = 0; i < optionsEnd; i++) {
            if ("--rate".equals(argv[i])) {
                rate = Integer.parseInt(argv[++i]);
            }
        }
        byte[] wav;
        try (FileInputStream in = new FileInputStream(argv[optionsEnd])) {
            wav = new byte[in.available()];
            new DataInputStream(in).readFully(wav);
        }
        ByteBuffer src = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < HEADER || src.getInt(0) != 0x46464952 || src.getShort(34) != 16) {
            throw new IOException("not a 16-bit PCM WAV file: " + argv[optionsEnd]);
        }
        int channels = src.getShort(22);
        int srcRate = src.getInt(24);
        int frames = (wav.length - HEADER) / (2 * channels);
        int outFrames = (int) ((long) frames * rate / srcRate);
        ByteBuffer out = ByteBuffer.allocate(HEADER + outFrames * 2 * channels).order(ByteOrder.LITTLE_ENDIAN);
        out.put(wav, 0, HEADER);
        out.putInt(4, out.capacity() - 8);
        out.putInt(24, rate);
        out.putInt(28, rate * 2 * channels);
        out.putInt(40, outFrames * 2 * channels);
        for (int f = 0; f < outFrames; f++) {
            double pos = (double) f * srcRate / rate;
            int i0 = (int) pos;
            int i1 = Math.min(i0 + 1, frames - 1);
            double t = pos - i0;
            for (int c = 0; c < channels; c++) {
                short a = src.getShort(HEADER + (i0 * channels + c) * 2);
                short b = src.getShort(HEADER + (i1 * channels + c) * 2);
                // Each output sample is a straight line between the two nearest input samples,
                // with no low-pass filtering or dither, unlike the SSRC converter, which filters
                // the signal as it changes the rate.
                out.putShort(HEADER + (f * channels + c) * 2, (short) Math.round(a + (b - a) * t));
            }
        }
        try (FileOutputStream file = new FileOutputStream(argv[optionsEnd + 1])) {
            file.write(out.array());
        }
    }
}
