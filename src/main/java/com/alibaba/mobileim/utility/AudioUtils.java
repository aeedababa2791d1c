/*
 * Tests whether the microphone can really record by opening a 44.1 kHz mono 16-bit AudioRecord and
 * reading one buffer, and shows an alert when it cannot. noMicroPhonePermission wraps the probe
 * and caches a success in isMicroPhoneUsable, so later calls skip the hardware.
 * checkAlertNoMicroPhonePermission debounces the request and, when the network is up, asks
 * QNMobileConfigService for a device-specific help URL. Every outcome ends in
 * doAlertNoMicroPhonePermission, which builds the dialog on the caller's Handler. The dialog links
 * to a help page when a URL came back and otherwise only offers an acknowledgement.
 */
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.ui.web.CustomHybridActivity;
import com.alibaba.wxlib.util.SysUtil;
import com.taobao.qui.component.CoAlertDialog;

public class AudioUtils {
    /**
     * Results of getRecordState: success, recorder busy (detected only below Android 5.0), or no
     * usable audio.
     */
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_RECORDING = -1;
    public static final int STATE_NO_PERMISSION = -2;

    /**
     * Set once a probe succeeds and never reset in this class, so later checks return false
     * without opening the microphone.
     */
    public static boolean isMicroPhoneUsable=false;

    /**
     * 模拟检测录音权限
     */
    public static int getRecordState() {

        // minBuffer is a byte count but is also used as the length of the short array below, so
        // the read asks for twice that many bytes. The recorder itself gets a buffer one hundred
        // times the minimum.
        int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, (minBuffer * 100));

        short[] point = new short[minBuffer];
        int readSize = 0;


        try{
            // A recorder that failed to initialise throws here, and that is reported as no
            // permission.
            audioRecord.startRecording();//检测是否可以进入初始化状态

        }catch (Exception e){
            if(audioRecord!=null){
                audioRecord.release();
                audioRecord=null;
                WxLog.d("CheckAudioPermission","无法进入录音初始状态");
            }
            return STATE_NO_PERMISSION;
        }


        // From Android 5.0 onward this state check is skipped and only the read below decides.
        if(
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)

                && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING ){//5.0以下机型通过录音状态判断录音机是否被占用
            if (audioRecord != null) {

                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;

                WxLog.d("CheckAudioPermission","录音机被占用");
            }
            return STATE_RECORDING;
        } else {
            readSize = audioRecord.read(point, 0, point.length);
            // Fewer than 101 samples, or a negative error code from read, counts as no permission;
            // for example, a read returning 0 gives STATE_NO_PERMISSION.
            if (readSize <= 100) {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
                WxLog.d("CheckAudioPermission","录音的结果为空");
                return STATE_NO_PERMISSION;
            } else {
                // Every exit stops and releases the recorder so the microphone is not left held.
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
                return STATE_SUCCESS;
            }
        }
    }

    /**
     * Returns true only for STATE_NO_PERMISSION. A busy recorder returns false and is not cached,
     * so the next call probes again.
     */
    public static boolean noMicroPhonePermission(){
        if(!isMicroPhoneUsable){//已经获取到录音权限后不必再进行检测
           int recordState=getRecordState();
           if(recordState== STATE_SUCCESS){
               isMicroPhoneUsable=true;
           }
           return recordState==STATE_NO_PERMISSION;
        }else{
            return false;
        }
    }

    /**
     * The dimen resource id serves only as the key for the 700 ms debounce, and a repeat call
     * inside that window shows nothing. The handler must belong to a thread that can show dialogs,
     * because the alert is always posted to it.
     */
    public static void checkAlertNoMicroPhonePermission(final Handler handler,final Context mContext){
        if(!IMClickManager.getInstance().isClickable700ms(com.alibaba.mobileim.R.dimen.abc_action_bar_default_height_material)){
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
                                    // to the help-link dialog; every other shape, and onError,
                                    // falls back to the generic message.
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
     * Posting through the caller's Handler runs the dialog code on that handler's looper,
     * whichever thread delivered the config result. The dialog cannot be cancelled with back or an
     * outside tap, so the user must press one of its buttons.
     */
    private static void doAlertNoMicroPhonePermission(Handler handler, final Context context,final String url){
        handler.post(new Runnable() {
            @Override
            public void run() {
                WxAlertDialog.Builder builder = new WxAlertDialog.Builder(context, 1007, null, null).setTitle(com.alibaba.sdk.android.R.string.aliwx_no_microphone_permission_alert_title)
                        .setCancelable(false);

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
                    builder.setMessage(com.alibaba.sdk.android.R.string.aliwx_no_microphone_permission_alert_message);

                } else {
                    builder.setPositiveButton(com.alibaba.sdk.android.R.string.aliwx_iknow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.setMessage(com.alibaba.sdk.android.R.string.aliwx_no_microphone_permission_alert_message_common);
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
