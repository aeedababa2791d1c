/*
 * Defines how an app receives recognition outcomes: MRecognizer calls onRecognizingResult with one
 * of its ErrorCode values and a RecognizedResult, possibly null, carrying the returned strings.
 */
package com.taobao.speech.asr;

import java.io.Serializable;

/**
 * @desc:app通过实现该接口获取语音识别的结果
 */

public interface RecognizeListener {

    /**
     * 查找结果
     *
     * @param errorCode    错误代码，0成功；1识别错误；2录音错误；3用户主动取消识别；4没有语音信号
     * @param recognizedResult 识别结果
     */
    void onRecognizingResult(int errorCode, RecognizedResult recognizedResult);

    /**
     * 返回提示语
     *
     * @param tip 返回的提示语
     */
    void onTipsUpdate(String tip);

    public class RecognizedResult implements Serializable {
        /**
         * NLP结果
         */
        public String nlpString;

        /**
         * 返回结果数组
         */
        public String[] results;

        /**
         * ASR未经过NLP处理结果
         */
        public String asrData;

        public String asrRn;

        /**
         * 识别内容
         */
        public String recognizedString;

        /**
         * MRecognizer reports SUCCESS only when this field is non-null; otherwise the mapped error
         * code goes along with the same object.
         */
        public String result;

        /**
         * 返回请求uid
         */
        public String uid;
    }
}
