/*
 * Records speech through a streaming recognition client, keeps the final recognized text, and
 * turns the captured audio into an AMR file that goes back through the supplied callback together
 * with the text. The constructor builds the request and configures the client, and StartRecording
 * and StopRecording drive that client. The stage listener timestamps recording and, once recording
 * stops, hands the PCM bytes to a background task. That task writes a WAV, resamples it to 8 kHz
 * into a second WAV, encodes AMR, then posts a polling runnable to the handler. The runnable waits
 * until the recognizer reports it has stopped, or about 20 polls pass, then reports success or a
 * too-short error.
 */
package android.media;

import android.media.resample.SSRC;
import android.os.Handler;
import android.util.Log;

import com.alibaba.idst.nls.NlsClient;
import com.alibaba.idst.nls.NlsListener;
import com.alibaba.idst.nls.StageListener;
import com.alibaba.idst.nls.internal.protocol.NlsRequest;
import com.alibaba.idst.nls.internal.protocol.NlsRequestProto;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.wxlib.config.StorageConstant;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SysUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Audio2TextManager {
    private static final String TAG = "asr";

    private NlsClient mNlsClient;
    private NlsRequest mNlsRequest;
    private String mAmrPath;
    private IWxCallback mCallback;
    private Handler mHandler = new Handler();
    private int mVolume;
    private int mVolumePeriod;
    private long mStartRecording;
    private long mFinishRecording;
    private boolean mIsCancel = false;
    private int mMaxTime;
    private int mMinTime;
    private boolean mIsCallbackSuccess;
    private int mTimes = 0;
    private String mText;
    private boolean mIsFinishRecognizing;

    /**
     * Deleted at the start of each recording if it exists.
     */
    private String mTempPcmPath = StorageConstant.getFilePath() + File.separator + "tempRecord.pcm";
    /**
     * Shared static paths: the first WAV is written from the recorded PCM and read by the
     * resampler, which writes the 8 kHz second file that the AMR encoder reads.
     */
    public static String mWavPath = StorageConstant.getFilePath() + File.separator + "record.wav";
    public static String m8WavPath = StorageConstant.getFilePath() + File.separator + "record_8.wav";

    /**
     * Times are narrowed to int. If building the request throws, the constructor returns early,
     * leaving the callback, limits and client unset.
     */
    public Audio2TextManager(IWxCallback callback, long maxTime, long minTime, long periodTime) {
        try {
            mNlsRequest = initNlsRequest();
        } catch (Exception e) {
            WxLog.e(TAG, e.getMessage());
            return;
        }
        mCallback = callback;
        mMaxTime = (int)maxTime;
        mMinTime = (int)minTime;
        mVolumePeriod = (int)periodTime;
        initManager();
    }

    /**
     * Auto-stop is turned off, so the recording ends on the caller's StopRecording or
     * cancelRecording, within the given max and min record times and a 1000 stall time.
     */
    private void initManager () {
        String appKey = "nls-service-streaming";
        mNlsRequest.setApp_key(appKey);
        mNlsRequest.setAsr_sc("opu");
        NlsClient.openLog(true);
        NlsClient.configure(SysUtil.getApplication());

        mNlsClient = NlsClient.newInstance(SysUtil.getApplication(), mRecognizeListener,
                mStageListener, mNlsRequest);
        mNlsClient.setMaxRecordTime(mMaxTime);
        mNlsClient.setMinRecordTime(mMinTime);
        mNlsClient.setMinVoiceValueInterval(mVolumePeriod);
        mNlsClient.setMaxStallTime(1000);
        mNlsClient.setRecordAutoStop(false);
        // Chosen once per manager from the current millis, so every recording made by the same
        // instance writes to the same AMR file.
        mAmrPath = StorageConstant.getFilePath() + File.separator + "record_" + System.currentTimeMillis();
    }

    public void StartRecording() {
        File file = new File(mTempPcmPath);
        if (file.exists()) {
            file.delete();
        }
        // Cleared so that a recording with no final recognition result reports an empty string as
        // its text.
        mText = "";
        mNlsRequest.authorize("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        mNlsClient.start();
        mIsFinishRecognizing = false;
    }

    public void StopRecording() {
        mNlsClient.stop();
        WxLog.i(TAG, "StopRecording");
    }

    /**
     * Deletes the AMR output and sets mIsCancel; the polling runnable checks the flag on its next
     * run and stops without calling back, clearing the flag again.
     */
    public void cancelRecording() {
        mNlsClient.cancel();
        File file = new File(mAmrPath);
        if (file.exists()) {
            file.delete();
        }
        mIsCancel = true;
    }

    /**
     * Last value from onVoiceVolume divided by 3, for example 90 becomes 30.
     */
    public int getVolume() {
        return mVolume;
    }

    private NlsRequest initNlsRequest() {
        NlsRequestProto nlsRequestProto = new NlsRequestProto();
        nlsRequestProto.setApp_user_id("xxx");
        return new NlsRequest(nlsRequestProto);
    }

    private NlsListener mRecognizeListener = new NlsListener() {
        // Only status 0 carries JSON in asr_out, and mText is replaced only when "finish" is 1 and
        // "result" is present. For example, {"finish":1,"result":"hi"} sets mText to "hi", while a
        // payload with finish 0 leaves the earlier text. Every other status is only logged.
        public void onRecognizingResult(int status, NlsListener.RecognizedResult recognizedResult) {
            switch (status) {
                case 0:
                    WxLog.i(TAG, "[demo]  callback onRecognizResult " + recognizedResult.asr_out);
                    try {
                        JSONObject jsonObject = new JSONObject(recognizedResult.asr_out);
                        if (jsonObject == null) return;
                        if (jsonObject.has("finish")) {
                            int finish = jsonObject.getInt("finish");
                            if (finish == 1) {
                                if (jsonObject.has("result")) {
                                    mText = jsonObject.getString("result");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        WxLog.w(TAG, "JSONException, " + e.getMessage());
                    }
                    break;
                case 540:
                    WxLog.i(TAG, "nothing");
                    break;
                case 550:
                    WxLog.i(TAG, "recording error");
                    break;
                case 1:
                    WxLog.i(TAG, "recognizer error");
                    break;
                default:
                    break;
            }
        }
    };

    private StageListener mStageListener = new StageListener() {

        @Override
        public void onStartRecognizing(NlsClient recognizer) {
            super.onStartRecognizing(recognizer);
            Log.i(TAG, "[demo]  callback onStartRecognizing ");
        }

        @Override
        public void onStopRecognizing(NlsClient recognizer) {
            super.onStopRecognizing(recognizer);
            Log.i(TAG, "[demo]  callback onStopRecognizing ");
            // Read by checkRecognizeState to decide that the final text can be reported.
            mIsFinishRecognizing = true;
        }

        @Override
        public void onStartRecording(NlsClient recognizer) {
            super.onStartRecording(recognizer);
            Log.i(TAG, "[demo]  callback onStartRecording ");
            // Start time feeds both the progress seconds and the final recording duration.
            mStartRecording = System.currentTimeMillis();
            mIsCallbackSuccess = false;
        }

        @Override
        public void onStopRecording(NlsClient recognizer) {
            super.onStopRecording(recognizer);
            mFinishRecording = System.currentTimeMillis();
            Log.i(TAG, "[demo]  callback onStopRecording ");
            // With no recorded bytes, the callback gets error -4, no conversion runs and no
            // polling is scheduled.
            if (null == recognizer.getObject() || recognizer.getObject().length == 0) {
                if (mCallback != null) {
                    mCallback.onError(-4, "system forbidden record");
                }
            }
            else {
                final byte[] recordData = recognizer.getObject();
                // Convert the recorded PCM to WAV, resample to 8 kHz, then encode as AMR off the main thread
                WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
                    @Override
                    public void run() {
                        AmrEncoder.pcm2wav(recordData, mWavPath);
                        Log.e(TAG, "pcm2wav finish!");
                        String[] argv = getArgv();
                        try {
                            Log.e(TAG, "SSRC start!");
                            new SSRC(argv);
                            Log.e(TAG, "SSRC finish!");
                            AmrEncoder.wav2amr(m8WavPath, mAmrPath);
                            Log.e(TAG, "wav2amr finish!");
                            // Polling begins only after all three conversion steps finish. An
                            // IOException from the resampler is only logged, so the callback is
                            // not called in that case.
                            mHandler.post(checkRecognizeState);
                        } catch (IOException e) {
                            Log.e(TAG, "SSRC fail, message = " + e.getMessage());
                        }
                    }
                }, true);
            }
        }

        @Override
        public void onVoiceVolume(int volume) {
            super.onVoiceVolume(volume);
            // The client's level is scaled down by 3 before getVolume exposes it.
            mVolume = volume / 3;
            if (mCallback != null) {
                long recordTime = System.currentTimeMillis() - mStartRecording;
                // The cast applies before the division, so the elapsed milliseconds are truncated
                // to whole seconds, for example 2500 ms gives 1000 ms units of 2.
                mCallback.onProgress((int) recordTime / 1000);
            }
        }
    };

    /**
     * Runs on the handler's thread, first posted after the AMR file is written, and reposts itself
     * every 100 ms until cancel, recognizer stop or the poll limit ends it.
     */
    Runnable checkRecognizeState = new Runnable() {
        @Override
        public void run() {
            if (mIsCancel) {
                mHandler.removeCallbacks(this);
                mIsCancel = false;
                return;
            }
            Log.v(TAG, "checkResampleState, times = " + mTimes);
            if (mIsFinishRecognizing) {
                mHandler.removeCallbacks(this);
                mTimes = 0;
                // Duration comes from the stage listener's start and stop timestamps. Under 1000
                // ms it reports -3; otherwise it reports whole seconds, for example 3400 ms gives
                // 3, with the AMR path and the current text.
                long recordTime = mFinishRecording - mStartRecording;
                WxLog.e("time", "finish pcm2Amr, recordTime = " + recordTime);
                if (mCallback != null) {
                    if (recordTime < 1000L) {
                        mCallback.onError(-3, "record too short");
                    } else {
                        mCallback.onSuccess(mAmrPath, (int)recordTime / 1000, mText);
                    }
                }
            } else {
                // Give up waiting for the recognizer after about 20 polls of 100 ms
                if (mTimes >= 20) {
                    mTimes = 0;
                    mHandler.removeCallbacks(this);
                    if (mCallback != null) {
                        long recordTime = mFinishRecording - mStartRecording;
                        if (recordTime < 1000L) {
                            mCallback.onError(-3, "record too short");
                        } else {
                            // After the poll limit, the same duration rule applies, and whatever
                            // text has arrived so far is reported.
                            mCallback.onSuccess(mAmrPath, (int)recordTime / 1000, mText);
                        }
                    }
                } else {
                    // The recognizer has not stopped yet, so it checks again in 100 ms.
                    mHandler.postDelayed(this, 100);
                }
            }
            // Counts runs; the count is compared against 20 at the start of the next run.
            mTimes ++;
        }
    };

    private String[] getArgv() {
        // Resampler arguments: target rate 8000 with 16-bit output, two-pass processing with
        // normalization and dither, and the remaining options as given, reading mWavPath and
        // writing m8WavPath.
        String[] argv = {"--rate", "8000", "--twopass", "--normalize", "--dither", "4", "--bits", "16", "--pdf", "2", "--profile", "fast", mWavPath, m8WavPath};
        return argv;
    }

}
