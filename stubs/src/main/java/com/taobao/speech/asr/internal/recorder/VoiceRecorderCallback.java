// Stand-in for the speech SDK's recorder callback.
package com.taobao.speech.asr.internal.recorder;

public interface VoiceRecorderCallback {
    boolean onRecorderReady();

    boolean onRecorderStart();

    void onRecorded(short[] wave);

    void onRecordedFail(int reason);

    void onRecorderStop();
}
