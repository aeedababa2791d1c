// Stand-in for the speech SDK's microphone recorder (a device): a recording session that hears
// no sound. start() asks the callback whether to go on, reports the start, and reports the stop
// once stop() or immediateStop() is called.
package com.taobao.speech.asr.internal;

import com.taobao.speech.asr.internal.recorder.VoiceRecorderCallback;

public class VoiceRecorder {
    private final VoiceRecorderCallback mCallback;
    private boolean mRecording;

    public VoiceRecorder(int channels, int sampleRate, int bytesPerSample, int frameMode, VoiceRecorderCallback callback) {
        mCallback = callback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!mCallback.onRecorderReady()) {
                    mCallback.onRecordedFail(-1);
                    return;
                }
                synchronized (VoiceRecorder.this) {
                    mRecording = true;
                }
                mCallback.onRecorderStart();
            }
        }).start();
    }

    public void stop() {
        immediateStop();
    }

    public void immediateStop() {
        synchronized (this) {
            if (!mRecording) {
                return;
            }
            mRecording = false;
        }
        mCallback.onRecorderStop();
    }
}
