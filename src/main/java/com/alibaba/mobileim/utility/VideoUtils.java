/*
 * Checks whether the camera can be opened and configured, caches a success, and shows a
 * no-camera-permission alert whose content depends on a device config lookup. The flow matches the
 * microphone check in AudioUtils. noCamaraPermission wraps the probe, and
 * checkAlertNoCamaraPermission debounces and fetches an optional help URL from
 * QNMobileConfigService. doAlertNoMicroPhonePermission then builds the dialog on the caller's
 * Handler, here with the camera strings.
 */
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.ui.web.CustomHybridActivity;
import com.alibaba.wxlib.util.SysUtil;
import com.taobao.qui.component.CoAlertDialog;

public class VideoUtils {
    /**
     * Caches a successful probe. The static method of the same name is a separate member and never
     * reads this field.
     */
    public static boolean isCameraUseable=false;

    /**
     * Opens the default camera and writes its own parameters back, which catches devices that hand
     * out a camera but refuse configuration. Camera.open returns null when there is no back-facing
     * camera; getParameters then throws and the result is false. The camera is always released
     * before returning so other code can open it.
     */
    public static boolean isCameraUseable()
    {
        boolean isCanUse = true;
        Camera mCamera = null;
        try
        {
            mCamera = Camera.open();
            Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        }
        catch (Exception e)
        {
            isCanUse = false;
        }

        if (mCamera != null) {
            mCamera.release();
        }
        return isCanUse;
    }

    /**
     * Returns true when the probe fails. Only a success is cached, so a failed check opens the
     * camera again on every call.
     */
    public static boolean noCamaraPermission(){

        if(!isCameraUseable){
            boolean isCanUse=isCameraUseable();
            if(isCanUse){
                isCameraUseable=true;
            }
            return !isCanUse;
        }else{
            return false;
        }

    }

    public static void checkAlertNoCamaraPermission(final Handler handler,final Context mContext){
        // The key differs from the microphone check's dimen id, so the two alerts are debounced
        // separately.
        if(!IMClickManager.getInstance().isClickable700ms(com.alibaba.mobileim.R.dimen.abc_alert_dialog_button_bar_height)){
            return;
        }
        if(SysUtil.checkNetAvailable()) {
            QNMobileConfigService.getInstance()
                    .getMobileConfigResult(Build.BRAND.toLowerCase(),
                            Build.MODEL.toLowerCase(),
                            Build.VERSION.RELEASE.toLowerCase(),
                            "3", new IWxCallback() {
                                @Override
                                public void onSuccess(Object... result) {
                                    QNMobileConfigService.Result conResult;
                                    QNMobileConfigService.Data data = null;
                                    String url = null;
                                    // Only a Result in the first slot with a non-empty URL leads
                                    // to the help-link dialog; every other shape, a network error
                                    // or no network falls back to the generic message.
                                    if (result != null &&  (result[0] instanceof QNMobileConfigService.Result) ) {
                                        conResult = (QNMobileConfigService.Result)result[0];
                                        data = conResult.getData();
                                        if (data != null) {
                                            url = data.getUrl();
                                            if (!TextUtils.isEmpty(url)) {
                                                doAlertNoMicroPhonePermission(handler,mContext,url);
                                            }else{
                                                WxLog.d("@rightP","url not correct");
                                                doAlertNoMicroPhonePermission(handler,mContext, null);
                                            }

                                        }else{
                                            WxLog.d("@rightP","data not correct");
                                            doAlertNoMicroPhonePermission(handler,mContext, null);
                                        }

                                    }else{
                                        WxLog.d("@rightP", "ressult not correct");
                                        doAlertNoMicroPhonePermission(handler,mContext, null);
                                    }

                                }

                                @Override
                                public void onProgress(int i) {
                                }

                                @Override
                                public void onError(int i, String s) {
                                    WxLog.d("@rightP", "onError " + i + s);
                                    doAlertNoMicroPhonePermission(handler,mContext, null);
                                }
                            });

        }else{
            WxLog.d("@rightP","net unavliable ");
            doAlertNoMicroPhonePermission(handler,mContext, null);
        }

    }

    /**
     * Builds the camera dialog with the same layout and buttons as the microphone version, but
     * with the camera title and messages. Posting to the handler keeps it on that handler's
     * looper.
     */
    private static void doAlertNoMicroPhonePermission(Handler handler, final Context context,final String url){
        handler.post(new Runnable() {
            @Override
            public void run() {
                WxAlertDialog.Builder builder = new WxAlertDialog.Builder(context, 1007, null, null).setTitle(com.alibaba.sdk.android.R.string.aliwx_no_camera_permission_alert_title)
                        .setCancelable(false);

                // With a URL the dialog gets two buttons and the specific message; without one it
                // gets a single acknowledgement button and the common message.
                if (!TextUtils.isEmpty(url)) {
                    builder.setNegativeButton(com.alibaba.sdk.android.R.string.aliwx_iknow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.setPositiveButton(com.alibaba.sdk.android.R.string.aliwx_view_open_setting_way, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the help URL in CustomHybridActivity under a fixed title.
                            Intent i = new Intent(context, CustomHybridActivity.class);
                            i.putExtra("EXTRA_TITLE", "设置方法");
                            i.putExtra("EXTRA_URL", url);
                            context.startActivity(i);

                        }
                    });
                    builder.setMessage(com.alibaba.sdk.android.R.string.aliwx_no_camera_permission_alert_message);

                } else {
                    builder.setPositiveButton(com.alibaba.sdk.android.R.string.aliwx_iknow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.setMessage(com.alibaba.sdk.android.R.string.aliwx_no_camera_permission_alert_message_common);
                }

                CoAlertDialog mNoMicroPhonePermissionAlert = builder.create();
                // The builder's result is checked for null before showing.
                if (mNoMicroPhonePermissionAlert != null) {
                    mNoMicroPhonePermissionAlert.show();
                }

            }
        });
    }
}
