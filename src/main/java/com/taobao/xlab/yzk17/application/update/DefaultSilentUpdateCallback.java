/*
 * Handles the result of an update check without ever asking the user. When the request finishes,
 * onPostExecute decodes the response body into a ResponseData. If an update is available and its
 * pri matches one of the listed UpdatePriority values, it hands the download details to
 * UpdateService through an Intent carrying the silent-download action. The constructor and
 * onPreExecute only log, and execute does nothing. startService is the single place where the
 * Intent is built, and the logger fetched in the constructor is the only state the instance keeps.
 */
package com.taobao.xlab.yzk17.application.update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.anynetwork.core.ANResponse;
import com.alibaba.android.common.ILogger;
import com.alibaba.android.common.ServiceProxyFactory;
import com.alibaba.android.update.IUpdateCallback;
import com.alibaba.android.update.UpdateActionType;
import com.alibaba.android.update.UpdateManager;
import com.alibaba.android.update.UpdateService;
import com.alibaba.android.update4mtl.UpdatePriority;
import com.alibaba.android.update4mtl.Utils;
import com.alibaba.android.update4mtl.data.ResponseData;
import com.taobao.xlab.yzk17.R;

/**
 * 静默更新回调
 */
public class DefaultSilentUpdateCallback implements IUpdateCallback {
    /**
     * Log tag shared by every message this class writes.
     */
    private static String TAG = "DefaultSilentUpdateCallback";
    private ILogger logger;

    public DefaultSilentUpdateCallback() {
        if (logger == null) {
            // The logger is looked up from the service proxy under "common_logger" and set only
            // here, yet every method logs through it.
            logger = (ILogger) ServiceProxyFactory.getProxy().getService("common_logger");
        }
        logger.logd(TAG, "update->DefaultSilentUpdateCallback");
    }

    /**
     * 在网络请求前执行
     *
     * @param context
     */
    @Override
    public void onPreExecute(Context context) {
        logger.logd(TAG, "update->onPreExecute");
    }

    /**
     * 在网络请求后执行
     *
     * @param context
     * @param object
     */
    @Override
    public void onPostExecute(Context context, Object object) {
        logger.logd(TAG, "update->onPostExecute");
        // This check only logs and does not return. A null object then fails the instanceof test
        // below and lands in the else branch.
        if (context == null || object == null) {
            logger.logd(TAG, "请求失败或返回数据为空");
        }
        if (object instanceof ANResponse) {
            //在此处根据自己的返回协议进行编写
            ANResponse response = (ANResponse) object;
            //1.以下代码是假设返回类型是 application/octet-stream
            //2.根据响应结果去创建对应的数据
            ResponseData responseData = Utils.byte2Object(response.getNetworkResponseByteBody());

            //3.接收返回的数据进行相关操作
            //3.1返回是否有更新 true：有更新，false：无更新
            if (!responseData.hasAvailableUpdate) {
                logger.logd(TAG, "没有新版本");
            } else {
                //3.2判断更新消息返回前后端类型，以下类型均静默下载
                if (TextUtils.equals(UpdatePriority.PRI_NORMAL_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //提示更新有新版本
                    logger.logd(TAG, "有新版本，version: " + responseData.updateInfo.version +
                            ", pri: " + responseData.updateInfo.pri);
                    startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    return;
                }
                if (TextUtils.equals(UpdatePriority.SILENT_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //静默更新C:不区分网络，全静默更新
                    logger.logd(TAG, "有新版本，version: " + responseData.updateInfo.version +
                            ", pri: " + responseData.updateInfo.pri);
                    startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    return;
                }
                if (TextUtils.equals(UpdatePriority.FORCE_WHEN_WIFI_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //强制更新：仅wifi下强制更新
                    logger.logd(TAG, "有新版本，version: " + responseData.updateInfo.version +
                            ", pri: " + responseData.updateInfo.pri);
                    startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    return;
                }
                if (TextUtils.equals(UpdatePriority.FORCE_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //强制更新
                    logger.logd(TAG, "有新版本，version: " + responseData.updateInfo.version +
                            ", pri: " + responseData.updateInfo.pri);
                    startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    return;
                }
                if (TextUtils.equals(UpdatePriority.SILENT_A_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //静默更新A:只wifi下静默更新，在非wifi下无更新
                    logger.logd(TAG, "有新版本，version: " + responseData.updateInfo.version +
                            ", pri: " + responseData.updateInfo.pri);
                    startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    return;
                }
                if (TextUtils.equals(UpdatePriority.SILENT_B_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //静默更新B:在wifi下静默更新，在非wifi下提示更新
                    logger.logd(TAG, "有新版本，version: " + responseData.updateInfo.version +
                            ", pri: " + responseData.updateInfo.pri);
                    startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    return;
                }
                if (TextUtils.equals(UpdatePriority.NOT_DISTURB_A_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //勿扰模式A:不主动提醒，可手动检测
                    logger.logd(TAG, "有新版本，version: " + responseData.updateInfo.version +
                            ", pri: " + responseData.updateInfo.pri);
                    startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    return;
                }
            }
        } else {
            // Reached for any object that is not an ANResponse, null included.
            logger.logd(TAG, "response类型不正确");
        }
    }

    /**
     * Left empty: all the work for this callback happens in onPostExecute.
     */
    @Override
    public void execute(Context context, Object object) {

    }

    /**
     * 启动更新下载服务
     *
     * @param context
     */
    private void startService(Context context, String action, ResponseData responseData) {
        // Without a Context no Intent can be built or sent. An empty action also returns quietly,
        // so no download starts.
        if (context == null || TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent;
        //获取apk名称
        String downloadApkName = UpdateManager.getFileNameByString(responseData.updateInfo.url);
        intent = new Intent(context, UpdateService.class);
        intent.setAction(action);
        intent.putExtra("extra_update_download_url", responseData.updateInfo.url);
        intent.putExtra("extra_update_download_url_patch", responseData.updateInfo.patchUrl);
        intent.putExtra("extra_update_apk_md5", responseData.updateInfo.md5);
        intent.putExtra("extra_update_download_file_name", downloadApkName);
        // The notification title comes from the app_name string resource, so it follows the app's
        // locale.
        intent.putExtra("extra_update_download_title_name", context.getString(R.string.app_name));
        logger.logd(TAG, "update->startService");
        // Restricts the Intent to this app's own package.
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }
}
