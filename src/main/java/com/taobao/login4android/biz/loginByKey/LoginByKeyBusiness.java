/*
 * Logs in with a key by filling a loginByKey request object and sending it through the Mtop
 * client. The call waits for the server's reply and hands back the raw MtopResponse for the caller
 * to interpret.
 */
package com.taobao.login4android.biz.loginByKey;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.taobao.login4android.biz.loginByKey.mtop.ComTaobaoMtopLoginLoginByKeyRequest;
import com.taobao.login4android.log.LoginTLogAdapter;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class LoginByKeyBusiness {

	public static final String TAG = "login.LoginByKeyBusiness";
	
	/**
	 * Sets the key and type, asks for cookies and an SSO token, then sends the request. It returns
	 * null if building or sending throws, because the exception is only logged. Otherwise it
	 * returns the response, which may still carry a server-side error.
	 */
	public MtopResponse loginByKey(String key, int type) {
		ComTaobaoMtopLoginLoginByKeyRequest request = new ComTaobaoMtopLoginLoginByKeyRequest();
		request.setKey(key);
		request.setType(type);
		request.setNeedCookie(true);
		request.setNeedSSOToken(true);
		MtopResponse response = null;
		try {
			// The application context and TTID both come from DataProviderFactory, so that
			// provider must be set up before this is called. syncRequest blocks the calling thread
			// until the reply arrives.
			response = Mtop.instance(DataProviderFactory.getApplicationContext()).build(request, DataProviderFactory.getDataProvider().getTTID()).setBizId(94).syncRequest();
			if(Debuggable.isDebug()) {
				// The full response is logged only in debug builds.
				LoginTLogAdapter.d(TAG, "receive MtopResponse" + response);
			}
		} catch (Exception e) {
			LoginTLogAdapter.e(TAG, "MtopLoginByKeyException", e);
			e.printStackTrace();
		}
		return response;
	}
	
}
