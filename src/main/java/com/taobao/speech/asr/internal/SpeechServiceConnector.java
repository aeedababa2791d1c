/*
 * Streams encoded audio frames to a recognition server through a replaceable poster object and
 * relays its events to the caller's callback. The constructor builds the poster with fixed
 * protocol fields and registers this object as its listener. startup opens a session, and send
 * appends frames to a shared output stream, connecting on the first write. close marks the end of
 * data and sends the terminator. Each result event is intercepted first: error -3 rebuilds the
 * poster against the next entry of the shared host list, and any other code moves the host that
 * answered to the front before forwarding.
 */
package com.taobao.speech.asr.internal;

import android.content.Context;

import com.taobao.speech.asr.RecognizeListener;
import com.taobao.speech.asr.internal.connector.ConnectorCallback;
import com.taobao.speech.asr.internal.connector.FrameDataPosterFactory;
import com.taobao.speech.asr.internal.connector.HttpGetQtEv;
import com.taobao.speech.asr.internal.connector.PostFrameInterface;
import com.taobao.speech.asr.internal.utils.JoyPrint;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpeechServiceConnector implements ConnectorCallback {
	private static final String TAG = SpeechServiceConnector.class
			.getSimpleName();
	private Context mContext = null;
	private String mEngineType = "t=sr";
	private String mEngineIn = "i=ch";
	private String mEngineIO = "io=chen";
	private String mEngineCsr = "csr=0";
	private String mEngineSC = "sc=opu";

	private ConnectorCallback mConnectorCallback = null;

	private final String mAppSec; // appid
	private String mAppKey; // organization appkey
	private String mNLP; // voice code theme

	private AtomicBoolean mIsOpened = new AtomicBoolean(false);

	/**
	 * Starts with 20 KiB of capacity. This same stream is handed to every poster on connect,
	 * including ones rebuilt by startup and retryConnect, and frames are appended to it here.
	 */
	private ByteArrayOutputStream mSendStream = new ByteArrayOutputStream(
			20 * 1024);

	private PostFrameInterface mPostData = null;

	/**
	 * Counts result events in the current session and is used as an index into the host list, so
	 * it is reset to zero by startup and by every non -3 result.
	 */
	private int connectCount = 0;

	private String mCurrType = "";

	/**
	 * construct a instance,set all params
	 * 
	 * @param context
	 * @param nlp
	 *            - voice code theme
	 * @param appKey
	 *            - organization appkey
	 * @param appSec
	 *            - appid
	 * @param connectorCallback
	 * @param postType
	 */
	public SpeechServiceConnector(Context context, String nlp, String appKey,
			String appSec, ConnectorCallback connectorCallback,
			FrameDataPosterFactory.PosterType postType) {
		mContext = context;
		mNLP = nlp;
		mAppKey = appKey;
		mAppSec = appSec;

		mConnectorCallback = connectorCallback;
		mIsOpened.set(false);
		mPostData = FrameDataPosterFactory.newInstance(mContext, mNLP, mAppKey,
				mAppSec, postType);
		mPostData.setOnNetDataListener(this);
		mPostData.setProtocol(mEngineType, mEngineIn, mEngineIO, mEngineCsr,
				mEngineSC);
	}

	public void setHost(String host) {
		if (mPostData != null) {
			mPostData.setHost(host);
		}
	};

	public void setPort(int port) {
		if (mPostData != null) {
			mPostData.setPort(port);
		}
	}

	public void setTlsPort(int tlsPort) {
		if (mPostData != null) {
			mPostData.setTlsPort(tlsPort);
		}
	}

	public void openTls() {
		if (mPostData != null) {
			mPostData.openTls();
		}
	}

	public void closeTls() {
		if (mPostData != null) {
			mPostData.closeTls();
		}
	}

	public boolean startup() {
		mConnectorCallback.onRecognizeStart();
		connectCount = 0;
		mSendStream.reset();
		// A poster that is still connected is cancelled and replaced with one built by the factory
		// overload that takes no poster type. The protocol fields and mtype are applied again on
		// the new poster.
		if (mPostData.isConnect()) {
			mPostData.cancelTask();
			mPostData = null;
			mPostData = FrameDataPosterFactory.newInstance(mContext, mNLP,
					mAppKey, mAppSec);
			mPostData.setProtocol(mEngineType, mEngineIn, mEngineIO, mEngineCsr,
					mEngineSC);
			mPostData.setMtype(mCurrType);
		}
		// From here on, events pass through onRecognizeResult below, so host failover applies
		// to this session.
		mPostData.setOnNetDataListener(this);
		mIsOpened.set(true);
		return true;
	}

	public void shutdown() {
		JoyPrint.w(TAG, "mPostData.disconnect");
		mPostData.disconnect();
	}

	public boolean send(byte[] encodedFrame, int length) {
		boolean ret = false;
		if (mIsOpened.get()) {
			if (null != encodedFrame && encodedFrame.length > 0) {
				// A negative length sends the whole array. A length larger than the array makes
				// ByteArrayOutputStream.write throw IndexOutOfBoundsException.
				if (length < 0) {
					this.postData(encodedFrame, 0, encodedFrame.length);
				} else {
					this.postData(encodedFrame, 0, length);
				}
				ret = true;
			}
		}

		// This is false when no session is open, or when the frame is null or empty.
		return ret;
	}

	private void postData(byte[] pcmFrame, int offset, int count) {
		if (mSendStream != null) {
			// Connects lazily on the first frame with the flag false, whereas retryConnect passes
			// true.
			if (!mPostData.isConnect()) {
				mPostData.connect(mSendStream, false);
			}
			// Writes hold the stream's monitor, so any reader of this stream must lock the same
			// object.
			synchronized (mSendStream) {
				mSendStream.write(pcmFrame, offset, count);
			}
		}
	}

	/**
	 * send finish flag
	 */
	public void sendTerminator() {
		mPostData.sendTerminator();
	}

	private boolean connect() {
		if (mPostData != null)
			return mPostData.connect(mSendStream, false);
		else
			return false;
	}

	/**
	 * Returns false if the new poster fails to connect, leaving mIsOpened as it was.
	 */
	private boolean retryConnect(String host) {
		// 从新实例化一个对象去处理
		mPostData.cancelTask();
		mPostData.resetCooks();
		mPostData = null;
		mPostData = FrameDataPosterFactory.newInstance(mContext, mNLP, mAppKey,
				mAppSec);

		mPostData.setHost(host);
		mPostData.setProtocol(mEngineType, mEngineIn, mEngineIO, mEngineCsr,
				mEngineSC);
		mPostData.setMtype(mCurrType);
		mPostData.setOnNetDataListener(this);
		if (!mPostData.connect(mSendStream, true)) {
			return false;
		}

		mIsOpened.set(true);
		return true;
	}

	public void close() {
		// compareAndSet sends the terminator only once per opened session. Later calls do nothing,
		// and send then returns false.
		if (mIsOpened.compareAndSet(true, false)) {
			mPostData.addPostDataOver();
			mPostData.sendTerminator();
			JoyPrint.e(TAG, "send Terminator");
		}
	}

	public void setUtdid(String deviceid) {
		mPostData.setUtdid(deviceid);
	}

	public void setTtid(String ttid) {
		mPostData.setTtid(ttid);
	}

	public void setModuleName(String modulename) {
		mPostData.setModuleName(modulename);
	}

	public void setAsrRequestParams(Map<String, String> params) {
		mPostData.setAsrRequestParams(params);
	}

	@Override
	public void onRecognizeResult(RecognizeListener.RecognizedResult listAsr,
			int errorCode, String oupsId) {

		connectCount++;

		// on -3 try the next host in the list
		if (errorCode == -3) {
			if (connectCount < HttpGetQtEv.hostList.size()) {
				retryConnect(HttpGetQtEv.hostList.get(connectCount));
			} else {
				mConnectorCallback.onRecognizeResult(listAsr, errorCode, oupsId);
			}
		} else {
			// Example: a success after one retry gives connectCount 2, so index 1 (B) is moved to
			// the front, giving [B,A,C]. A first-try success reinserts index 0 in place. A success
			// on the last host (connectCount equal to the size) changes nothing.
			if ((connectCount < HttpGetQtEv.hostList.size())
					&& (connectCount != 0)) {
				String tmpStr = HttpGetQtEv.hostList.remove(connectCount - 1);
				HttpGetQtEv.hostList.add(0, tmpStr);
			}
			connectCount = 0;
			mConnectorCallback.onRecognizeResult(listAsr, errorCode, oupsId);
		}
	}

	@Override
	public void onRecognizeStart() {
		mConnectorCallback.onRecognizeStart();
	}

	@Override
	public void onRecognizeEnd() {
		mConnectorCallback.onRecognizeEnd();
	}

	@Override
	public void onTipsUpdate(String tips) {
		mConnectorCallback.onTipsUpdate(tips);
	}
}
