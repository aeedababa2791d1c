/*
 * Turns an update check result into one of three outcomes, chosen by priority and network type: a
 * prompt dialog, a forced dialog, or a background download through UpdateService. onPostExecute
 * makes a fresh AlertDialog.Builder on each call, stops with a toast if the request failed,
 * decodes the body into ResponseData and branches on updateInfo.pri. showDialog fills in and shows
 * that builder, and its download button, like the silent branches, goes through startService.
 * startService also forwards the md5 and patch switches given to the constructor and first builds
 * the shared loading dialog. A forced dialog cannot be cancelled and finishes the activity
 * whichever button is pressed. The loading dialog and its text view are static, so they are built
 * once and shared by every instance.
 */
package com.taobao.xlab.yzk17.application.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.anynetwork.core.ANResponse;
import com.alibaba.android.common.ILogger;
import com.alibaba.android.common.ServiceProxyFactory;
import com.alibaba.android.update.IUpdateCallback;
import com.alibaba.android.update.NetworkInfo;
import com.alibaba.android.update.UpdateActionType;
import com.alibaba.android.update.UpdateManager;
import com.alibaba.android.update.UpdateService;
import com.alibaba.android.update4mtl.UpdatePriority;
import com.alibaba.android.update4mtl.Utils;
import com.alibaba.android.update4mtl.data.ResponseData;
import com.taobao.xlab.yzk17.R;

/**
 * 更新回调
 */
public class DefaultUpdateCallback implements IUpdateCallback {
    /**
     * Log tag shared by every message this class writes.
     */
    private static String TAG = "DefaultUpdateCallback";
    private ILogger logger;
    /**
     * Replaced at the start of every onPostExecute; showDialog configures and shows whichever
     * builder is current.
     */
    private AlertDialog.Builder mBuilder;
    /**
     * Only affects NOT_DISTURB_A_TYPE. That priority shows a dialog when this flag is true and
     * does nothing on an automatic check.
     */
    private boolean isManual;
    /**
     * Forwarded to UpdateService as the extra "extra_patch_is_switch_on".
     */
    private boolean isPatchOn;
    /**
     * Forwarded to UpdateService as the extra "extra_md5_is_switch_on".
     */
    private boolean isMd5On;

    /**
     * Created once by initLoadingDialog and kept across instances. This class only builds it and
     * never shows or dismisses it.
     */
    public static Dialog DIALOG;
    /**
     * The tip text view inside the loading dialog's layout, set in the same pass as DIALOG.
     */
    public static TextView DIALOG_TEXTVIEW;

    /**
     * The three flags are fixed for the life of the instance and decide, respectively, the
     * quiet-mode dialog and the two extras sent with every download.
     */
    public DefaultUpdateCallback(boolean isManual, boolean isPatchOn, boolean isMd5On) {
        if (logger == null) {
            logger = (ILogger) ServiceProxyFactory.getProxy().getService("common_logger");
        }
        logger.logd(TAG, "update->DefaultUpdateCallback");
        this.isManual = isManual;
        this.isPatchOn = isPatchOn;
        this.isMd5On = isMd5On;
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
        // A new builder per result means no button or message from an earlier response carries
        // over into this one.
        mBuilder = new AlertDialog.Builder(context);
        if (context == null || object == null) {
            logger.logd(TAG, "请求失败或返回数据为空");
        }
        if (object instanceof ANResponse) {
            //在此处根据自己的返回协议进行编写
            ANResponse response = (ANResponse) object;
            // A failed request shows the network-error toast and returns before the body is
            // decoded.
            if (!response.getNetworkIsSuccess()) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.error_network),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            //1.以下代码是假设返回类型是 application/octet-stream
            //2.根据响应结果去创建对应的数据
            ResponseData responseData = Utils.byte2Object(response.getNetworkResponseByteBody());

            //3.接收返回的数据进行相关操作
            //3.1返回是否有更新 true：有更新，false：无更新
            if (!responseData.hasAvailableUpdate) {
                logger.logd(TAG, "没有新版本");
            } else {
                //3.2判断更新消息返回前后端类型
                //勿扰模式A：不主动提醒，仅手动检测时提示
                if (TextUtils.equals(UpdatePriority.NOT_DISTURB_A_TYPE.getValue(), responseData.updateInfo.pri)&&isManual) {
                    logger.logd(TAG, "勿扰模式A:不主动提醒，可手动检测，version: " + responseData.updateInfo.version);
                    showDialog(context, responseData, false);
                    return;
                }
                // pri is compared with TextUtils.equals against each known value in turn. The
                // first match acts and returns.
                if (TextUtils.equals(UpdatePriority.SILENT_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //静默更新C:不区分网络，全静默更新
                    logger.logd(TAG, "静默更新C:不区分网络，全静默更新，version: " + responseData.updateInfo.version);
                    startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    return;
                }
                if (TextUtils.equals(UpdatePriority.PRI_NORMAL_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //提示更新有新版本
                    logger.logd(TAG, "提示更新：有新版本，version: " + responseData.updateInfo.version);
                    showDialog(context, responseData, false);
                    return;
                }
                if (TextUtils.equals(UpdatePriority.FORCE_TYPE.getValue(), responseData.updateInfo.pri)) {
                    //强制更新
                    logger.logd(TAG, "强制更新：有新版本，version: " + responseData.updateInfo.version);
                    showDialog(context, responseData, true);
                    return;
                }
                //勿扰模式B：仅wifi下提醒，非wifi下勿扰，可检测
                if (TextUtils.equals(UpdatePriority.NOT_DISTURB_B_TYPE.getValue(), responseData.updateInfo.pri)) {
                    logger.logd(TAG, "勿扰模式B:仅wifi下提醒，非wifi下勿扰，可检测，version: " + responseData.updateInfo.version);
                    // NOT_DISTURB_B_TYPE: on Wi-Fi a normal, cancellable dialog is shown; on any
                    // other network type nothing happens.
                    NetworkInfo.NetWorkType netWorkType = NetworkInfo.getCurrentNetType(context);
                    if (NetworkInfo.NetWorkType.NETWORK_TYPE_WIFI == netWorkType) {
                        showDialog(context, responseData, false);
                    }
                    return;
                }
                //静默更新A:只wifi下静默更新，在非wifi下无更新
                if (TextUtils.equals(UpdatePriority.SILENT_A_TYPE.getValue(), responseData.updateInfo.pri)) {
                    logger.logd(TAG, "静默更新A:只wifi下静默更新，在非wifi下无更新，version: " + responseData.updateInfo.version);
                    // SILENT_A_TYPE: downloads silently only on Wi-Fi and otherwise returns
                    // without doing anything.
                    NetworkInfo.NetWorkType netWorkType = NetworkInfo.getCurrentNetType(context);
                    if (NetworkInfo.NetWorkType.NETWORK_TYPE_WIFI == netWorkType) {
                        startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    }
                    return;
                }
                //静默更新B：在wifi下静默更新，在非wifi下提示更新
                if (TextUtils.equals(UpdatePriority.SILENT_B_TYPE.getValue(), responseData.updateInfo.pri)) {
                    logger.logd(TAG, "静默更新B:在wifi下静默更新，在非wifi下提示更新，version: " + responseData.updateInfo.version);
                    NetworkInfo.NetWorkType netWorkType = NetworkInfo.getCurrentNetType(context);
                    // SILENT_B_TYPE: on Wi-Fi it downloads with no prompt; elsewhere the user gets
                    // a cancellable dialog instead.
                    if (NetworkInfo.NetWorkType.NETWORK_TYPE_WIFI == netWorkType) {
                        startService(context, UpdateActionType.ACTION_DOWNLOAD_SILENT.toString(), responseData);
                    } else {
                        showDialog(context, responseData, false);
                    }
                    return;
                }
                //强制更新：仅wifi下强制更新
                if (TextUtils.equals(UpdatePriority.FORCE_WHEN_WIFI_TYPE.getValue(), responseData.updateInfo.pri)) {
                    logger.logd(TAG, "强制更新：有新版本，version: " + responseData.updateInfo.version);
                    // FORCE_WHEN_WIFI_TYPE always shows a dialog, but it is forced only on Wi-Fi.
                    // On mobile data isForce stays false, so the same update appears as a normal
                    // prompt.
                    boolean isForce = false;
                    NetworkInfo.NetWorkType netWorkType = NetworkInfo.getCurrentNetType(context);
                    if (NetworkInfo.NetWorkType.NETWORK_TYPE_WIFI == netWorkType) {
                        isForce = true;
                    }
                    showDialog(context, responseData, isForce);
                    return;
                }
            }
        } else {
            // Reached for any object that is not an ANResponse, null included.
            logger.logd(TAG, "response类型不正确");
        }
    }

    @Override
    public void execute(Context context, Object object) {

    }

    /**
     * 启动更新下载服务
     *
     * @param context
     */
    private void startService(Context context, String action, ResponseData responseData) {
        if (context == null || TextUtils.isEmpty(action)) {
            return;
        }
        //初始化loading框
        initLoadingDialog(context);
        Intent intent;
        //获取apk名称
        String downloadApkName = UpdateManager.getFileNameByString(responseData.updateInfo.url);
        intent = new Intent(context, UpdateService.class);
        intent.setAction(action);
        intent.putExtra("extra_update_download_url", responseData.updateInfo.url);
        intent.putExtra("extra_update_download_url_patch", responseData.updateInfo.patchUrl);
        intent.putExtra("extra_update_apk_md5", responseData.updateInfo.md5);
        intent.putExtra("extra_md5_is_switch_on", isMd5On);
        intent.putExtra("extra_patch_is_switch_on", isPatchOn);
        intent.putExtra("extra_update_download_file_name", downloadApkName);
        intent.putExtra("extra_update_download_title_name", context.getString(R.string.app_name));
        logger.logd(TAG, "update->startService");
        // Restricts the Intent to this app's own package.
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }


    /**
     * 退出应用
     *
     * @param context
     */
    private void exit(Context context) {
        // Only an AppCompatActivity is finished; any other Context leaves the app running.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.finish();
        }
    }


    /**
     * 显示更新弹框：
     *
     * @param context
     * @param responseData
     * @param isForce 是否强制更新
     */
    private void showDialog(final Context context, final ResponseData responseData, final boolean isForce) {
        // Only the builder created in onPostExecute is used, so without it no dialog can be shown.
        if (mBuilder == null) {
            return;
        }
        String download_start = context.getResources().getString(R.string.download_start);
        String download_cancel = context.getResources().getString(R.string.download_cancel);
        mBuilder.setMessage(responseData.updateInfo.info);
        mBuilder.setPositiveButton(download_start, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Download starts with the install action, unlike the silent action used
                // elsewhere. For a forced update the activity is then finished.
                startService(context, UpdateActionType.ACTION_DOWNLOAD_INSTALL.toString(), responseData);
                dialog.dismiss();
                if (isForce) {
                    exit(context);
                }
            }
        });
        mBuilder.setNegativeButton(download_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling a forced update also finishes the activity, so a forced prompt always
                // closes the screen whichever button is pressed.
                if (isForce) {
                    exit(context);
                }
            }
        });
        // A forced dialog cannot be dismissed with back or an outside touch, so the user must
        // press one of the two buttons.
        mBuilder.setCancelable(!isForce);
        // create() builds a new Dialog from the builder's current settings each time.
        mBuilder.create().show();
    }

    /**
     * 初始化loading框
     */
    public void initLoadingDialog(Context context) {
        // Built only when either static is still null. Later calls reuse the existing dialog,
        // which keeps the Context it was first created with.
        if (DIALOG == null || DIALOG_TEXTVIEW == null) {
            LayoutInflater inflater;
            inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.loading_dialog, null);
            // The dialog_view child, not the inflated root v, becomes the dialog's content.
            RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
            ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
            DIALOG_TEXTVIEW = (TextView) v.findViewById(R.id.tipTextView);
            // Load the animation like this
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);

            // Start the animation like this
            spaceshipImage.startAnimation(hyperspaceJumpAnimation);

            // The look of the loading dialog comes entirely from the loading_dialog style
            // resource.
            DIALOG = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
            DIALOG.setContentView(layout, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT));// 设置布局
        }
    }
}
