// Stand-in for the speech service SDK's result listener.
package com.alibaba.idst.nls;

public abstract class NlsListener {
    public static class RecognizedResult {
        public String asr_out;
    }

    public abstract void onRecognizingResult(int status, RecognizedResult result);
}
