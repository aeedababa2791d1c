/*
 * Logs the user out on the server and then clears the local Mtop login state. The server call is
 * queued asynchronously, so the method returns without waiting for the server's answer.
 */
package com.taobao.login4android.biz.logout;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AppInfo;
import com.taobao.login4android.Login;
import com.taobao.login4android.biz.logout.mtop.ComTaobaoMtopLoginLogoutRequest;
import com.taobao.login4android.log.LoginTLogAdapter;

import mtopsdk.mtop.intf.Mtop;

/**
 * 
 * 退出登录
 * 
 */
public class LogoutBusiness {

	/**
	 * Any failure is logged as a warning and swallowed, so callers cannot tell whether the server
	 * was reached. If building or queuing the request throws, the local Mtop logout on the next
	 * step is skipped too.
	 */
	public void logout() {
		try {
			ComTaobaoMtopLoginLogoutRequest req = new ComTaobaoMtopLoginLogoutRequest();
			req.setUmidToken(AppInfo.getInstance().getUmidToken());
			// The request carries the current user id from Login and the umid token from AppInfo.
			// It is queued before the local logout runs.
			Mtop.instance(DataProviderFactory.getApplicationContext()).build(req, DataProviderFactory.getDataProvider().getTTID()).setBizId(94).setReqUserId(Login.getUserId()).asyncRequest();
			Mtop.instance(DataProviderFactory.getApplicationContext()).logout();
		} catch (Exception e) {
			LoginTLogAdapter.w("login.LogoutBusiness", "logout from server failed.", e);
			e.printStackTrace();
		}
	}
	
}
