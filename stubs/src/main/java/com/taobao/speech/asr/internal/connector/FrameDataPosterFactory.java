// Stand-in for the speech SDK's recognition service (a server): the connection takes the encoded
// voice; at the end of the stream it answers the listener. With no recogniser here, and no voice
// from the recorder stand-in, the answer is "nothing recognised" (code -1).
package com.taobao.speech.asr.internal.connector;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class FrameDataPosterFactory {
    public enum PosterType {WEBSOCKET}

    public static PosterType sDefaultPosterType = PosterType.WEBSOCKET;

    private static final int NOTHING_RECOGNIZED = -1;

    public static PostFrameInterface newInstance(Context context, String nlp, String appKey, String appSec) {
        return newInstance(context, nlp, appKey, appSec, sDefaultPosterType);
    }

    public static PostFrameInterface newInstance(Context context, String nlp, String appKey, String appSec, PosterType type) {
        return new Poster();
    }

    private static class Poster implements PostFrameInterface {
        private ConnectorCallback mListener;
        private boolean mConnected;

        @Override
        public void setOnNetDataListener(ConnectorCallback callback) {
            mListener = callback;
        }

        @Override
        public void setProtocol(String type, String in, String io, String csr, String sc) {
        }

        @Override
        public void setHost(String host) {
        }

        @Override
        public void setPort(int port) {
        }

        @Override
        public void setTlsPort(int port) {
        }

        @Override
        public void openTls() {
        }

        @Override
        public void closeTls() {
        }

        @Override
        public void setMtype(String mtype) {
        }

        @Override
        public void setUtdid(String utdid) {
        }

        @Override
        public void setTtid(String ttid) {
        }

        @Override
        public void setModuleName(String moduleName) {
        }

        @Override
        public void setAsrRequestParams(Map<String, String> params) {
        }

        @Override
        public boolean isConnect() {
            return mConnected;
        }

        @Override
        public boolean connect(ByteArrayOutputStream sendStream, boolean retry) {
            mConnected = true;
            return true;
        }

        @Override
        public void addPostDataOver() {
        }

        @Override
        public void sendTerminator() {
            mListener.onRecognizeResult(null, NOTHING_RECOGNIZED, "");
            mListener.onRecognizeEnd();
        }

        @Override
        public void cancelTask() {
            mConnected = false;
        }

        @Override
        public void resetCooks() {
        }

        @Override
        public void disconnect() {
            mConnected = false;
        }
    }
}
