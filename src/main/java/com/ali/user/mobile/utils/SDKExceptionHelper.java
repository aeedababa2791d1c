/*
 * Turns an RPC exception's error code into a user-facing toast message. One eagerly created
 * instance owns a Handler on the main Looper, so rpcExceptionHandler may be called from any thread
 * while the toast is always shown on the UI thread. Codes 8, 11 and 12 show nothing. Codes not
 * listed fall back to HTTP-like ranges or to the exception's own message.
 */
package com.ali.user.mobile.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.security.ui.R;

public class SDKExceptionHelper {
	private Handler mHandler;
	private static SDKExceptionHelper instance = new SDKExceptionHelper();
	private SDKExceptionHelper(){
		// The handler is bound to the main Looper rather than the calling thread's, so background
		// RPC threads can post UI work.
		mHandler = new Handler(Looper.getMainLooper());
	}
	public static SDKExceptionHelper getInstance(){
		return instance;
	}
	private void toast(final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Null or empty text, such as an RpcException without a message, shows no toast.
                if (!TextUtils.isEmpty(text)) {
                    // Any failure while showing the toast is swallowed so a posted message never
                    // crashes the main thread.
                    try {
                        Toast.makeText(DataProviderFactory.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                    } catch (Throwable t) {
                    }
                }
            }

        });
    }
	public void rpcExceptionHandler(Throwable throwable){
		throwable.printStackTrace();
		// Callers must pass an RpcException; any other Throwable fails this cast.
		RpcException rpcException = (RpcException) throwable;
		int code = rpcException.getCode(); 
		switch(code){
		case 0:
		case 1:
		case 10:
			toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error));
			break;
		case 3:
			toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_ssl_error));
			break;
		case 4:
		case 5:
		case 7:
			toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_wait_retry));
			break;
		// 这些错误码不提示
		case 8:
		case 11:
		case 12:
			break;
		case 2:
		case 6:
		case 9:
			toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_check_network));
			break;
		case 13:
			toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_interupted));
			break;
		default:
			// Example: code 404 takes this branch and shows the check-network text, 503 falls to
			// the next branch and shows wait-retry, and 700 or a negative code shows the
			// exception's message.
			if(code>=400 && code<500){
				toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_check_network));
			}else if(code>=100 && code<600){
				toast(DataProviderFactory.getApplicationContext().getString(R.string.network_error_wait_retry));
			}else{
				toast(rpcException.getMsg());
			}
			break;
		}
		
	}
}
