/*
 * Receives recognition events: start, end, tip text updates, and a final result with a code and a
 * message.
 */
package com.taobao.speech.asr.internal.connector;

import com.taobao.speech.asr.RecognizeListener;

public interface ConnectorCallback {

	void onRecognizeStart();
	
	void onRecognizeEnd();

	void onTipsUpdate(String tips);
	
	void onRecognizeResult(RecognizeListener.RecognizedResult result, int code, String msg);

}
