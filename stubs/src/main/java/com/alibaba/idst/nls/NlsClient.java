// Stand-in for the speech service SDK's client (a microphone and a recognition server): a
// session that hears no sound. start() reports the recording start; stop() reports the stop, an
// empty recording, and that the service recognised nothing (status 540); cancel() ends silently.
package com.alibaba.idst.nls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.idst.nls.internal.protocol.NlsRequest;

public class NlsClient {
    private static final int NOTHING_RECOGNIZED = 540;
    private final NlsListener mListener;
    private final StageListener mStageListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRecording;

    private NlsClient(NlsListener listener, StageListener stageListener) {
        mListener = listener;
        mStageListener = stageListener;
    }

    public static void openLog(boolean open) {
    }

    public static void configure(Context context) {
    }

    public static NlsClient newInstance(Context context, NlsListener listener, StageListener stageListener, NlsRequest request) {
        return new NlsClient(listener, stageListener);
    }

    public void setMaxRecordTime(int maxRecordTime) {
    }

    public void setMinRecordTime(int minRecordTime) {
    }

    public void setMinVoiceValueInterval(int interval) {
    }

    public void setMaxStallTime(int maxStallTime) {
    }

    public void setRecordAutoStop(boolean autoStop) {
    }

    public byte[] getObject() {
        return new byte[0];
    }

    public boolean start() {
        if (mRecording) {
            return false;
        }
        mRecording = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mStageListener.onStartRecording(NlsClient.this);
            }
        });
        return true;
    }

    public void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mStageListener.onStopRecording(NlsClient.this);
                mStageListener.onStartRecognizing(NlsClient.this);
                mListener.onRecognizingResult(NOTHING_RECOGNIZED, null);
                mStageListener.onStopRecognizing(NlsClient.this);
            }
        });
    }

    public void cancel() {
        mRecording = false;
    }
}
