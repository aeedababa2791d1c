/*
 * Runs one speech-recognition session per start(): the recorder delivers raw frames back into this
 * class, the voice-activity detector turns them into volume values and encoded frames, and those
 * frames are either sent to the service connector or collected in a local buffer. mIsStarted marks
 * a live session; start() sets it and onRealRecogizeEnd clears it with compareAndSet, so shutdown
 * and onStopRecognizing run once per session whether it ends by server result, cancel or the local
 * stop path. The static methods fill an appkey-to-secret map shared by all instances and pick the
 * key that later constructors hand to their connector. Listener callbacks are posted through a
 * Handler bound to the constructing thread's looper.
 */
package com.taobao.speech.asr;

import android.content.Context;
import android.os.Handler;

import com.taobao.speech.asr.internal.SpeechServiceConnector;
import com.taobao.speech.asr.internal.VoiceActDetector;
import com.taobao.speech.asr.internal.VoiceRecorder;
import com.taobao.speech.asr.internal.common.Config;
import com.taobao.speech.asr.internal.config.SessionConfig;
import com.taobao.speech.asr.internal.config.StorageHelper;
import com.taobao.speech.asr.internal.connector.ConnectorCallback;
import com.taobao.speech.asr.internal.connector.FrameDataPosterFactory;
import com.taobao.speech.asr.internal.recorder.VoiceRecorderCallback;
import com.taobao.speech.asr.internal.utils.JoyPrint;
import com.taobao.speech.asr.internal.vad.VoiceActDetectorCallback;
import com.ztspeech.ztcodec.ZtCodec2;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @desc: 语音输入组件入口，由start、stop接口控制
 */

public class MRecognizer implements VoiceRecorderCallback, VoiceActDetectorCallback, ConnectorCallback {
    private final static String TAG = "MRecognizer";
    /* 关闭打印，请勿修改 */
    static {
        // The static initializer runs at class load, so printing stays off until openLog(true) is
        // called.
        JoyPrint.closePrint();
    }
    private Context mContext = null;
    private Handler mUIHandler = null;
    private StageListener mStageListener = null; // const
    private RecognizeListener mRecognizeListener = null; // const
    private VoiceRecorder mVoiceRecorder = null;
    private VoiceActDetector mVoiceActDetector = null;
    private SpeechServiceConnector mConnector = null;
    /**
     * Written only when the connector is disabled; start() empties it so each session collects
     * only its own frames.
     */
    private ByteArrayOutputStream mEncodedVoiceBytes = new ByteArrayOutputStream(
            64 * 1024);
    /**
     * Set only by start() through compareAndSet(false, true), so a second start during a session
     * returns false; cleared only in onRealRecogizeEnd.
     */
    private AtomicBoolean mIsStarted = new AtomicBoolean(false);
    private int mMinVoiceValueInterval = 200;
    private long mLastVoiceValueTime = 0;
    /**
     * Set by cancel() so that a server result arriving after the cancel is not reported on top of
     * the USER_CANCEL result.
     */
    private volatile boolean mIsCancelled = false;
    private int mMinimalSpeechLength = 500;
    /**
     * Read on every recorder and detector callback rather than captured at start(), so it picks
     * between sending frames to the server and buffering them locally.
     */
    private boolean mIsConnectorEnabled = true;

    /**
     * These statics are shared by all instances; sCurrentUsedAppkey is read only in the
     * constructor, so changing it affects only instances created afterwards.
     */
    private static String mNLP = "tb";
    private static Map<String,String> sAppkeyAndSecs = Collections.synchronizedMap(new HashMap<String,String>());
    private static String sCurrentUsedAppkey = null;

    /**
     * 配置接口
     * @param context
     * @param nlp
     */
    public static void configure(Context context, String nlp, String[] appKeys, String[] appSecs) {
        // Keys and secrets pair by index: appKeys {"a","b"} with appSecs {"x"} gives a→x and
        // b→null. Null keys are skipped, a repeated key keeps its last secret, and nlp plus the
        // codec, storage and session-config setup apply even when appKeys is null. The current key
        // is not changed here.
        mNLP = nlp;
        if (null == appKeys) {
            // do nothing but return
        } else {
            int secCount = null == appSecs ? 0 : appSecs.length;
            for (int i = 0; i < appKeys.length; i++) {
                String key = appKeys[i];
                if (null != key) {
                    String sec = (i < secCount) ? appSecs[i] : null;
                    sAppkeyAndSecs.put(key, sec);
                }
            }
        }

        ZtCodec2.getInstance(); // init ZtCodec
        StorageHelper.init(context); // init storage
        SessionConfig.load(); // load session config
    }

    /**
     * 扩充密钥
     * @param context
     * @param appkey 新密钥
     * @param secret 新密钥secret，可以为null
     */
    public static void increaseAndInitWithAppkey(Context context, String appkey, String secret) {
        // A null appkey only clears the current key: map entries stay and no initialisation runs.
        if (null == appkey) {
            sCurrentUsedAppkey = null;
        } else {
            sAppkeyAndSecs.put(appkey, secret);
            sCurrentUsedAppkey = appkey;
            ZtCodec2.getInstance(); // init ZtCodec
            StorageHelper.init(context); // init storage
            SessionConfig.load(); // load session config
        }
    }

    /**
     * 初始化当前使用的密钥
     * @param appkey 密钥
     * @return true或false，true表示成功，false表示失败
     */
    public static boolean initWithAppKey(String appkey) {
        // Succeeds only for keys already registered through configure or
        // increaseAndInitWithAppkey; nothing is initialised here.
        if (null != appkey && sAppkeyAndSecs.containsKey(appkey)) {
            sCurrentUsedAppkey = appkey;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开启log输出
     * @param enable 开启或关闭，true表示开启，false表示关闭
     */
    public static void openLog(boolean enable) {
        if (enable) {
            JoyPrint.openPrint();
        } else {
            JoyPrint.closePrint();
        }
    }

    /**
     * 生成语音输入组件
     * @param context
     * @param recognizeListener
     * @return
     */
    public static MRecognizer newInstance(Context context,
                                          RecognizeListener recognizeListener,
                                          StageListener stageListener) {
        return new MRecognizer(context, recognizeListener, stageListener);
    }

    private MRecognizer(Context context, RecognizeListener recognizeListener,
                        StageListener stageListener) {
        mContext = context;
        mStageListener = stageListener;
        mRecognizeListener = recognizeListener;
        // new Handler() binds to the calling thread's Looper, so the recognizer must be
        // constructed on a thread that has one, and every posted listener callback runs on that
        // thread.
        mUIHandler = new Handler();

        mContext = context;

        mVoiceActDetector = new VoiceActDetector(this);
        mVoiceActDetector.open();

        mVoiceRecorder = new VoiceRecorder(1, 16000, 2, 2, this); // 写死的参数

        String appSec = null;
        try {
            // If no secret can be read, the connector gets a null secret.
            appSec = sAppkeyAndSecs.get(sCurrentUsedAppkey);
        } catch (Throwable tr) {
            // ignore, appSec stays null
        }
        try {
            // If this construction throws, a second connector is built with fixed fallback
            // credentials instead of the current key.
            mConnector = new SpeechServiceConnector(context, mNLP, sCurrentUsedAppkey, appSec, this, FrameDataPosterFactory.sDefaultPosterType);
        } catch (Throwable tr) {
            // 创建失败时使用默认的key和secret
            mConnector = new SpeechServiceConnector(context, mNLP, "123456", "654321", this, FrameDataPosterFactory.sDefaultPosterType);
        }
    }

    /**
     * 获取录音码流的音频特征
     * @return 返回码流主体的byte[]
     */
    public byte[] getObject() {
        return mVoiceActDetector.getObject();
    }

    /**
     * 配置服务地址，上线时无需配置，请勿修改
     */
    public void setHost(String baseAddr) {
        if (mConnector != null) {
            mConnector.setHost(baseAddr);
        }
    }

    /**
     * 配置端口，上线时无需配置，请勿修改
     */
    public void setPort(int port) {
        if (mConnector != null) {
            mConnector.setPort(port);
        }
    }

    /**
     * 配置加密端口，上线时无需配置，请勿修改
     */
    public void setTlsPort(int port) {
        if (mConnector != null) {
            mConnector.setTlsPort(port);
        }
    }

    /**
     * 打开加密链接，上线时无需配置，请勿修改
     */
    public void openTls() {
        if (mConnector != null) {
            mConnector.openTls();
        }
    }

    /**
     * 关闭加密链接，上线时无需配置，请勿修改
     */
    public void closeTls() {
        if (mConnector != null) {
            mConnector.closeTls();
        }
    }

    /**
     * 配置UTDID（用户唯一标识符），上线时无需配置，请勿修改
     */
    public void setUtdid(String utDid) {
        mConnector.setUtdid(utDid);
    }

    /**
     * 配置TTID（渠道ID），上线时无需配置，请勿修改
     */
    public void setTtid(String ttid) {
        mConnector.setTtid(ttid);
    }

    /**
     * 配置模块名字
     */
    public void setModuleName(String moduleName) {
        mConnector.setModuleName(moduleName);
    }

    /**
     * 配置音频识别参数
     * @param paramMap 请求参数
     */
    public void setAsrRequestParams(Map<String, String> paramMap) {
        mConnector.setAsrRequestParams(paramMap);
    }

    /**
     * 是否自动加载本地库
     * @param autoLoad
     */
    public static void setAutoLoadLibs(boolean autoLoad) {
        // Static flag, so it applies to every recognizer in the process.
        Config.AUTO_LOAD_LIBS = autoLoad;
    }

    /**
     * 配置音量回调的最小间隔
     * @param interval 单位MS
     */
    public void setMinVoiceValueInterval(int interval) {
        mMinVoiceValueInterval = interval;
    }

    /**
     * 配置最小录音时间
     * @param minRecordTime 最小录音时间，单位MS
     */
    public void setMinRecordTime(int minRecordTime) {
        // Assigns a static field of VoiceActDetector, so the value applies to every recognizer, as
        // does setMaxRecordTime.
        VoiceActDetector.minRecordTime = minRecordTime;
    }

    /**
     * 配置最大录音时间
     * @param maxRecordTime 最大录音时间，单位MS
     */
    public void setMaxRecordTime(int maxRecordTime) {
        VoiceActDetector.maxRecordTime = maxRecordTime;
    }

    /**
     * 配置最大静音时间
     * @param milliSeconds
     */
    public void setMaxStallTime(int milliSeconds) {
        // Converts milliseconds into a count of 20 ms detector callbacks; integer division drops
        // the remainder, e.g. 1010 ms gives 1010 / 20 = 50.
        final int WAVE_CALLBACK_INTERVAL = 20;
        int nWaveCount = WAVE_CALLBACK_INTERVAL > 1 ? WAVE_CALLBACK_INTERVAL
                : 1;
        int nMuteGate = milliSeconds / nWaveCount;
        mVoiceActDetector.setMuteGate(nMuteGate);
    }

    /**
     * 配置最小语音数据时间
     * @param length
     */
    public void setMinimalSpeechLength(int length) {
        mMinimalSpeechLength = length;
    }

    /**
     * 配置最小静音值
     * @param value
     */
    public void setMinMuteValue(int value) {
        if (mVoiceActDetector != null) {
            mVoiceActDetector
                    .setVADParam(2, value);
        }
    }

    /**
     * 设置是否使用连接器
     * @param b true为将音频发送到识别服务，false为只在本地收集编码后的音频
     */
    public void setConnectorEnabled(boolean b) {
        mIsConnectorEnabled = b;
    }

    /**
     * 判断是否使用连接器
     */
    public boolean isConnectorEnabled() {
        return mIsConnectorEnabled;
    }

    /**
     * Every listener callback goes through here, so callbacks run on the handler's thread in the
     * order they were posted.
     */
    private void runOnUIThread(Runnable r) {
        mUIHandler.post(r);
    }

    /**
     * 开始识别
     * @return true表示已开始；false表示编解码库不可用或已经在识别中
     */
    public boolean start() {
        boolean isStart = false;

        // Returns false when the codec is unavailable or a session is already running. The cancel
        // flag, detector and buffer are reset before the recorder starts so that the first frame
        // lands in a clean state.
        if (ZtCodec2.getInstance().isAvailable()) {
            if (mIsStarted.compareAndSet(false, true)) {
                mIsCancelled = false;
                mVoiceActDetector.reset();

                mEncodedVoiceBytes.reset();

                mVoiceRecorder.start();

                isStart = true;
            }
        }

        return isStart;
    }

    /**
     * 停止识别并进行识别操作
     */
    public void stop() {
        // Only stops the recorder; the session ends later through onRecorderStop and then
        // onRecognizeResult or the local path. With no session it still stops the recorder.
        if (mIsStarted.get()) {
            if (mVoiceActDetector.getRecordTime() < mMinimalSpeechLength) {
                mVoiceRecorder.immediateStop();
            } else {
                mVoiceRecorder.immediateStop();
            }
        } else {
            if (mVoiceRecorder != null) {
                mVoiceRecorder.immediateStop();
            }
        }
    }

    /**
     * Reached only from finalize; any failure while closing the detector is swallowed.
     */
    private void close() {
        if (mVoiceActDetector != null) {
            try {
                mVoiceActDetector.close();
            } catch (Throwable sr) {
                // empty
            }
        }
    }

    public boolean isStarted() {
        return mIsStarted.get();
    }

    /**
     * 取消识别
     */
    public void cancel() {
        // Does nothing when no session is running. Otherwise it stops the recorder and sets the
        // cancel flag at once, then reports USER_CANCEL and ends the session 800 ms later on the
        // handler thread.
        if (mIsStarted.get()) {
            mVoiceRecorder.immediateStop();

            mIsCancelled = true;
            mUIHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecognizeListener.onRecognizingResult(ErrorCode.USER_CANCEL, null);
                    onRealRecogizeEnd();
                }
            }, 800);
        }
    }

    @Override
    public boolean onRecorderStart() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mStageListener != null) {
                    mStageListener.onStartRecording(MRecognizer.this);
                }
            }
        });

        return true;
    }

    /**
     * In connector mode the recorder gets the result of the connector's startup; in local mode it
     * always gets true.
     */
    @Override
    public boolean onRecorderReady() {
        if (isConnectorEnabled()) {
            return mConnector.startup();
        } else {
            return true;
        }
    }

    @Override
    public void onRecorderStop() {
        // In connector mode the result arrives later through onRecognizeResult after the connector
        // is closed.
        if (isConnectorEnabled()) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mStageListener != null) {
                        mStageListener.onStopRecording(MRecognizer.this);
                    }
                }
            });

            mConnector.close();
        } else {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mStageListener != null) {
                        mStageListener
                                .onStopRecording(mEncodedVoiceBytes
                                        .toByteArray());
                    }
                }
            });
            // Local mode has no server round trip, so the recognizing stage is signalled right
            // here. onRecognizeEnd is empty, so the session is also ended here.
            onRecognizeStart();
            onRecognizeEnd();
            onRealRecogizeEnd();
        }
    }

    @Override
    public void onRecorded(final short[] wave) {
        // The detector is updated first so that the volume reported below reflects this frame.
        mVoiceActDetector.update(wave);
        onVoiceValue(mVoiceActDetector.getVoiceValue());

        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mStageListener != null) {
                    // The same array reference is handed to the handler thread, and a null wave is
                    // reported with length 0.
                    mStageListener.onVoiceData(wave, wave == null ? 0 : wave.length);
                }
            }
        });
    }

    @Override
    public void onVoiceStart() {
        // empty
    }

    @Override
    public void onVoiceEnd() {
        // When the detector reports the end of speech it uses stop() rather than immediateStop().
        mVoiceRecorder.stop();
    }

    @Override
    public void onVoiceValue(final int value) {
        // Throttles volume callbacks: with an interval of 200 and the last report at 1000, a call
        // at 1150 is dropped and a call at 1200 is posted and becomes the new mark. The mark
        // starts at 0 and is not reset by start().
        long now = mLastVoiceValueTime;
        long cur = System.currentTimeMillis();

        boolean isValueNoted = (cur - now) >= mMinVoiceValueInterval;

        if (isValueNoted) {
            mLastVoiceValueTime = cur;
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mStageListener != null) {
                        mStageListener.onVoiceVolume(value);
                    }
                }
            });
        }
    }

    @Override
    public void onRecordedFail(int reason) {
        // Reports RECORDING_ERROR but does not end the session itself.
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mRecognizeListener != null) {
                    mRecognizeListener
                            .onRecognizingResult(ErrorCode.RECORDING_ERROR,
                                    null);
                }
            }
        });
    }

    @Override
    public void onVoiceDetected(final byte[] encodedFrame, final int length) {
        if (isConnectorEnabled()) {
            mConnector.send(encodedFrame, length);
        } else {
            // In local mode the frame is appended to the buffer before the listener is notified.
            mEncodedVoiceBytes.write(encodedFrame, 0, length);
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mStageListener != null) {
                        mStageListener.onVoiceDetected(encodedFrame, length);
                    }
                }
            });
        }
    }

    @Override
    public void onTipsUpdate(String tips) {
        mRecognizeListener.onTipsUpdate(tips);
    }

    @Override
    public void onRecognizeResult(final RecognizeListener.RecognizedResult result, final int errorCode, String jobTag) {
        // The recorder is stopped before anything else, and the result is reported only when the
        // session is live and was not cancelled.
        if (mVoiceRecorder != null) {
            mVoiceRecorder.immediateStop();
        }

        if (!mIsCancelled && mIsStarted.get()) {
            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // SUCCESS requires a non-null result.result; otherwise the raw code is mapped
                    // through ErrorCode.getErrorCode.
                    if (result != null && result.result != null) {
                        mRecognizeListener.onRecognizingResult(ErrorCode.SUCCESS, result);
                    } else {
                        if (mRecognizeListener != null) {
                            // 真实的错误代码，以及真实的返回结果
                            mRecognizeListener.onRecognizingResult(ErrorCode.getErrorCode(errorCode), result);
                        }
                    }
                }
            });

            // Runs right away, so onStopRecognizing is posted after the result callback and is
            // delivered after it.
            onRealRecogizeEnd();
        }
    }

    @Override
    public void onRecognizeStart() {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mStageListener != null) {
                    mStageListener.onStartRecognizing(MRecognizer.this);
                }
            }
        });
    }

    @Override
    public void onRecognizeEnd() {
        // empty
    }

    private void onRealRecogizeEnd() {
        // compareAndSet lets only the first caller shut down the connector and notify the
        // listener, since cancel, onRecognizeResult and the local stop path all reach here.
        if (mIsStarted.compareAndSet(true, false)) {
            if (isConnectorEnabled()) {
                mConnector.shutdown();
            }

            runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mStageListener != null) {
                        mStageListener.onStopRecognizing(MRecognizer.this);
                    }
                }
            });
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Closes the detector that the constructor opened.
        close();
    }

    public static class ErrorCode {
        public final static int SUCCESS = 0;
        public final static int RECOGNIZE_ERROR = 1;
        public final static int RECORDING_ERROR = 2;
        public final static int USER_CANCEL = 3;
        public final static int NOTHING = 4;

        /**
         * Maps the raw code from onRecognizeResult: 0→SUCCESS, -1→NOTHING, -2→USER_CANCEL,
         * -4→RECORDING_ERROR; any other value, e.g. -3 or 5, becomes RECOGNIZE_ERROR.
         */
        static int getErrorCode(int errCode) {
            switch (errCode) {
                case 0:
                    return ErrorCode.SUCCESS;
                case -1:
                    return ErrorCode.NOTHING;
                case -2:
                    return ErrorCode.USER_CANCEL;
                case -4:
                    return ErrorCode.RECORDING_ERROR;
                default:
                    return ErrorCode.RECOGNIZE_ERROR;
            }
        }
    }

    public class Define {
        public final static String HTTP_TYPE_S2N = "t=s2n";
        public final static String HTTP_TYPE_T2S = "t=t2s";
        public final static String HTTP_TYPE_SR = "t=sr";
        public final static String HTTP_TYPE_S2T = "t=s2t";

        public final static String HTTP_CSR_ON = "csr=1";
        public final static String HTTP_CSR_ON2 = "csr=2";
        public final static String HTTP_CSR_OFF = "csr=0";

        public final static String HTTP_IO_ENCH = "io=ench";
        public final static String HTTP_IO_CHEN = "io=chen";
        public final static String HTTP_SC = "sc=opu";

        public final static String HTTP_I_CH = "i=ch";
        public final static String HTTP_I_EN = "i=en";
    }

}
