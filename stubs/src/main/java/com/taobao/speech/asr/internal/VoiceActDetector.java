// Stand-in for the speech SDK's voice activity detector: counts the recorded time and reports the
// loudness of each wave; the recorder stand-in hears no sound, so no voice is ever detected.
package com.taobao.speech.asr.internal;

import com.taobao.speech.asr.internal.vad.VoiceActDetectorCallback;

public class VoiceActDetector {
    private static final int SAMPLE_RATE = 16000;
    public static int minRecordTime;
    public static int maxRecordTime;

    private final VoiceActDetectorCallback mCallback;
    private long mSamples;
    private int mVoiceValue;

    public VoiceActDetector(VoiceActDetectorCallback callback) {
        mCallback = callback;
    }

    public void open() {
        reset();
    }

    public void close() {
    }

    public void reset() {
        mSamples = 0;
        mVoiceValue = 0;
    }

    public void update(short[] wave) {
        long sum = 0;
        for (short sample : wave) {
            sum += Math.abs(sample);
        }
        mSamples += wave.length;
        mVoiceValue = wave.length == 0 ? 0 : (int) (sum / wave.length * 100 / Short.MAX_VALUE);
        if (maxRecordTime > 0 && getRecordTime() >= maxRecordTime) {
            mCallback.onVoiceEnd();
        }
    }

    public int getVoiceValue() {
        return mVoiceValue;
    }

    public int getRecordTime() {
        return (int) (mSamples * 1000 / SAMPLE_RATE);
    }

    public byte[] getObject() {
        return new byte[0];
    }

    public void setMuteGate(int muteGate) {
    }

    public void setVADParam(int index, int value) {
    }
}
