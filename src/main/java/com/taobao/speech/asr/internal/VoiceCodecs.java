package com.taobao.speech.asr.internal;

import com.taobao.speech.asr.internal.codec.OupsCodec;

/**
 * for voice compress
 * 
 */
public class VoiceCodecs {

	private OupsCodec mOupsCodec = null;

	public VoiceCodecs() {
		mOupsCodec = new OupsCodec();

	}

	/**
	 * compress initialize
	 * 
	 * @param isEncoder
	 * @return true:ok false:false
	 */
	public boolean open(boolean isEncoder) {
		return mOupsCodec.open(isEncoder);
	}

	/**
	 * release compress resources
	 */
	public void close() {
		mOupsCodec.close();
	}

	/**
	 * compress real-time collection pcm data, 320 samples per frame
	 * 
	 * @param buffIn
	 * 
	 * @param buffOut
	 * @return >=0:compress size <0:compress failed
	 */
	public int bufferFrame(short[] buffIn, byte[] buffOut) {
		// Always encodes exactly the first 320 samples, so buffIn must hold at least 320 shorts
		// and buffOut must fit one encoded frame.
		return mOupsCodec.encodec(buffIn, 0, 320, buffOut);
	}

}
