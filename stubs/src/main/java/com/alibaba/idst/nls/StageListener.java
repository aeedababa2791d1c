// Stand-in for the speech service SDK's stage listener: recording and recognising start and stop, voice volume.
package com.alibaba.idst.nls;

public class StageListener {
    public void onStartRecording(NlsClient recognizer) {
    }

    public void onStopRecording(NlsClient recognizer) {
    }

    public void onStartRecognizing(NlsClient recognizer) {
    }

    public void onStopRecognizing(NlsClient recognizer) {
    }

    public void onVoiceVolume(int volume) {
    }
}
