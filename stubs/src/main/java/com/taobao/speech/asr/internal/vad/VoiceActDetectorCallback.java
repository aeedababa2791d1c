// Stand-in for the speech SDK's voice activity callback.
package com.taobao.speech.asr.internal.vad;

public interface VoiceActDetectorCallback {
    void onVoiceStart();

    void onVoiceEnd();

    void onVoiceValue(int value);

    void onVoiceDetected(byte[] encodedFrame, int length);
}
