package com.taobao.speech.asr;

/**
 * @desc: app通过实现该接口获取语音识别过程的回调
 */

public interface StageListener {
    /**
     * 开始录音阶段
     *
     * @param callback
     */
    public void onStartRecording(MRecognizer callback);

    /**
     * 开始识别阶段
     *
     * @param callback
     */
    public void onStartRecognizing(MRecognizer callback);

    /**
     * 录音已停止
     *
     * @param callback
     */
    public void onStopRecording(MRecognizer callback);

    /**
     * 识别已停止
     *
     * @param callback
     */
    public void onStopRecognizing(MRecognizer callback);

    /**
     * 实时回调音频数据
     *
     * @param wave 音频数据
     */
    public void onVoiceData(short[] wave, int len);

    /**
     * 实时回调编码后的音频帧
     *
     * @param wave 编码后的音频数据
     */
    public void onVoiceDetected(byte[] wave, int len);

    /**
     * 获取当前音量大小
     *
     * @param value 音量大小
     */
    public void onVoiceVolume(int value);

    /**
     * 获取完整录音码流数据
     * 注：不使用连接器时回调
     *
     * @param voiceBytes 将编码流返回
     */
    public void onStopRecording(byte[] voiceBytes);

}
