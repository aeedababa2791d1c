/*
 * Scans barcodes and QR codes from the live camera preview or from an image picked in the gallery,
 * then routes each result. Product codes open a result screen, friend-invite QR links start a
 * network lookup, other web links open a web view, and any other text goes to a dialog with a copy
 * button. Camera frames go from onPreviewFrame into a PreviewTask, which decodes a square region
 * around the frame centre and handles the result on the UI thread. Gallery images take a separate
 * path through PathTask and handleResult. hasSurface links the surface callbacks to onResume so
 * the camera is opened only once a surface exists, and onPause closes the camera.
 */
package com.taobao.xlab.yzk17.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.taobao.ma.analyze.api.MaAnalyzeAPI;
import com.taobao.ma.bar.parser.MaBarParSer;
import com.taobao.ma.camera.CameraManager;
import com.taobao.ma.common.config.MaConfig;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;
import com.taobao.ma.core.Ma;
import com.taobao.ma.qr.parser.Ma4GParSer;
import com.taobao.ma.qr.parser.MaGen3ParSer;
import com.taobao.ma.qr.parser.MaQrParSer;
import com.taobao.ma.qr.parser.MaTBAntiFakeParSer;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.model.mtop.ImCheckAddRequestRequest;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.scan.ScanResultActivity;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.widget.CameraBackground;
import com.taobao.xlab.yzk17.widget.IconFont;
import com.taobao.xlab.yzk17.widget.ViewfinderTaobaoView;

import io.github.xudaojie.qrcodelib.common.QrUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BarcodeActivity extends AppCompatActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final String TAG = "BarcodeActivity";

    /**
     * Decides whether decoded QR text counts as a web link: an http or https prefix in any letter
     * case, followed by host-like segments.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");

    //添加好友匹配
    private static final Pattern ADD_PATTERN = Pattern.compile("^http\\:\\/\\/m\\.tb\\.cn\\/a\\.YIzW\\?token=(.+)$");
    /**
     * Second invite-link form. Like ADD_PATTERN, group 1 captures everything after "token=" and is
     * passed to addFriend. Both decode paths try ADD_PATTERN before this one.
     */
    private static final Pattern NEW_PATTERN = Pattern.compile("^http\\:\\/\\/yzk\\.taobao\\.org\\?token=(.+)$");

    private CameraManager cameraManager;
    private ViewfinderTaobaoView finderView;
    private IconFont ifBack;
    private TextView tvBack,tvPhoto;
    private CameraBackground cbView;
    private View portView;
    private AlertDialog mDialog;
    /**
     * Holds the text currently shown in the reused dialog. The copy listener reads this field
     * rather than a captured parameter, because the dialog and its listener are built only on the
     * first call.
     */
    private String mDialogMessage;

    /**
     * The decode task currently in flight. Its begin flag gates new frames, and a fresh instance
     * is made for each accepted frame because an AsyncTask can execute only once.
     */
    private PreviewTask mPreviewTask;

    /**
     * True between surfaceCreated and surfaceDestroyed. It lets onResume open the camera directly
     * when the surface survived a pause, since surfaceCreated will not fire again.
     */
    private boolean hasSurface = false;

    /**
     * Created with the activity on the main thread. showMsg and the delayed event post go through
     * it, so toasts requested from the network callback run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private Activity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        ButterKnife.bind(this);

        //扫码需要 key 配置
        MaConfig config = new MaConfig();
        config.appkey = EnvConfig.EnvProperties().getAppKey();
        config.utdid  = null;
        config.isDebug = false;
        // Initialises the decoder with the app key on every onCreate, before the parsers are
        // registered and before any frame can be decoded.
        Ma.init(config);

        //注册解析器
        MaAnalyzeAPI.registerResultParser(new MaBarParSer());
        MaAnalyzeAPI.registerResultParser(new MaQrParSer());
        MaAnalyzeAPI.registerResultParser(new MaTBAntiFakeParSer());
        MaAnalyzeAPI.registerResultParser(new Ma4GParSer());
        MaAnalyzeAPI.registerResultParser(new MaGen3ParSer());

        // On API 19 and above the status bar is made translucent, so the viewfinder can draw
        // beneath it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        finderView = (ViewfinderTaobaoView) findViewById(R.id.viewfinder_view);
        portView = finderView.findViewById(R.id.port_view);
        cbView = (CameraBackground) finderView.findViewById(R.id.cb_view);
        ifBack = (IconFont) finderView.findViewById(R.id.if_back);
        tvBack = (TextView) finderView.findViewById(R.id.tv_back);
        tvPhoto = (TextView) finderView.findViewById(R.id.tv_photo);

        cameraManager = new CameraManager(this);
        // A placeholder task whose begin flag is false, so the first preview frame passes the
        // check in onPreviewFrame.
        mPreviewTask = new PreviewTask();

        cbView.run();

        ifBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,
                       MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chosen image comes back in onActivityResult under the same request code.
                startActivityForResult(i, AppConstants.PHOTO_PICKER_CODE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取surfaceView
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {
            //activity在paused时但不会stopped,因此surface仍旧存在；
            //加上surfaceView已经初始化后就不会再次触发surfaceCreated方法，所以在这里初始化
            //相机初始化操作
            try {
                // A failure to open the camera is printed and swallowed, which leaves the screen
                // without a preview instead of crashing.
                initCamera(surfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //当surfaceView在创建时，也进行初始化操作
            //重置callback,等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);//设置SurfaceView不缓存自己的数据显示到屏幕上

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // The camera is released on every pause, whether or not the surface still exists.
        closeCameraDriver();

        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
            hasSurface = false;
        }
    }

    /**
     * The order matters: the driver must be opened on the holder before the preview starts, and
     * only then is this activity registered to receive frames in onPreviewFrame.
     */
    private void initCamera(SurfaceHolder surfaceHolder) throws Exception {
        if (cameraManager != null) {
            cameraManager.openDriver(surfaceHolder);

            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(this);
        }
    }

    /**
     * Clears the frame callback first, so no frame reaches onPreviewFrame while the camera stops.
     * Any exception is swallowed so onPause always completes.
     */
    private synchronized void closeCameraDriver() {
        if (cameraManager != null) {
            try {
                //摄像头停止时需要把回调置空
                cameraManager.requestPreviewFrame(null);

                cameraManager.stopPreview();
                cameraManager.closeDriver();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first creation after hasSurface was false. onResume handles
        // the case where the surface already exists.
        if (!hasSurface) {
            hasSurface = true;

            try {
                initCamera(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //在界面销毁的时候重置
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A frame that arrives while begin is still true is dropped. begin is set before the task
        // is queued, so no later frame can start a second task meanwhile.
        if (!mPreviewTask.begin) {
            // Each accepted frame gets a new task because an AsyncTask instance cannot be executed
            // twice.
            mPreviewTask = new PreviewTask();
            mPreviewTask.mData = data;
            mPreviewTask.mCamera = camera;
            mPreviewTask.begin = true;
            mPreviewTask.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == AppConstants.PHOTO_PICKER_CODE) {
            Uri imageUri = data.getData();
            String path = null;
            // 外部图库
            if (URLUtil.isFileUrl(imageUri.toString())) {
                path = imageUri.getPath();
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageUri, proj,
                        null, null, null);
                // A null cursor or an empty result leaves path null, which falls through to the
                // "path not found" toast below.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        path = cursor.getString(columnIndex);
                    }
                }
            }

            if (!TextUtils.isEmpty(path)) {
                PathTask pathTask = new PathTask();
                pathTask.execute(path);
            } else {
                Toast.makeText(this, "图片路径未找到", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes the picked image file with QrUtils off the UI thread. A null result means nothing
     * was recognised, and the user is told so.
     */
    class PathTask extends AsyncTask<String, Integer, Result> {

        @Override
        protected Result doInBackground(String... params) {
            return QrUtils.decodeImage(params[0]);
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);

            if (result == null) {
                Toast.makeText(getApplicationContext(), "此图片无法识别", Toast.LENGTH_SHORT).show();
            } else {
                handleResult(result);
            }
        }
    }

    /**
     * Routes a gallery decode. EAN-8 and EAN-13 go to ScanResultActivity with the code, and the
     * scanner closes. A QR code matching URL_PATTERN is checked against the two invite patterns
     * and otherwise opens in WebViewActivity. Everything else goes to the dialog titled by
     * getTitle, including CODE_128 and QR text that is not a link. For example, a QR code reading
     * "hello" fails URL_PATTERN and is shown in the dialog.
     */
    private void handleResult(Result result) {
        if (result.getBarcodeFormat() == BarcodeFormat.EAN_8
                || result.getBarcodeFormat() == BarcodeFormat.EAN_13
                ) {
            IRouter.init(this, ScanResultActivity.class).put("code", result.getText()).navigate();
            finish();
        } else {
            if (result.getBarcodeFormat() == BarcodeFormat.QR_CODE && URL_PATTERN.matcher(result.getText()).matches()) {
                //是添加好友的二维码
                Matcher matcher = ADD_PATTERN.matcher(result.getText());
                if (matcher.matches()) {
                    addFriend(matcher.group(1));
                } else {
                    matcher = NEW_PATTERN.matcher(result.getText());
                    if (matcher.matches()) {
                        addFriend(matcher.group(1));
                    } else {
                        //普通网页
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", result.getText());
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                showDialog(getTitle(result.getText(), result.getBarcodeFormat()), result.getText());
            }
        }
    }

    /**
     * Picks a dialog title from the format. A CODE_128 value of exactly 20 characters gets the
     * first title and any other length gets the second, so a 12-character CODE_128 gets the
     * second. EAN and QR have fixed titles, and every other format returns an empty string.
     */
    private String getTitle(String resultStr, BarcodeFormat format) {
        String title = "";
        switch (format) {
            case CODE_128:
                if (resultStr.length() == 20) {
                    title = "药品监管码";
                } else {
                    title = "快递单";
                }
                break;
            case EAN_8:
            case EAN_13:
                title = "商品码";
                break;
            case QR_CODE:
                title = "二维码";
                break;
        }
        return title;
    }

    /**
     * The dialog is built once and then reused. Title and message are updated only while it is
     * hidden, so a result that arrives while the dialog is open is dropped. The cancel button has
     * no listener and just dismisses the dialog.
     */
    private void showDialog(String title, final String message) {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copy button uses the message now shown in the dialog.
                            cm.setText(mDialogMessage);
                            Toast.makeText(mActivity, "复制成功", Toast.LENGTH_SHORT).show();
                        }
                    }).create();
        }
        if (!mDialog.isShowing()) {
            mDialogMessage = message;
            mDialog.setMessage(message);
            mDialog.setTitle(title);
            mDialog.show();
        }
    }

    /**
     * Sends the invite token as toMaskId in an asynchronous request. When the request finishes,
     * the listener passes the return code, message and data JSON to dealResult.
     */
    public void addFriend(String toMaskId) {
        ImCheckAddRequestRequest request = new ImCheckAddRequestRequest();
        request.setToMaskId(toMaskId);
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                JSONObject data = mr.getDataJsonObject();
                dealResult(mr.getRetCode(), mr.getRetMsg(), data);
            }
        });
        mb.asyncRequest();
    }

    /**
     * Maps the return code to an action. SUCCESS with a userId opens the add-request screen and
     * closes the scanner. The first error code opens the user's own profile. The second and third
     * post a delayed bus event. The fourth opens the ask-request screen. Anything else shows a
     * "user not found" toast. Any non-empty retMsg is toasted afterwards as well, so one response
     * can produce two toasts.
     */
    private void dealResult(String retCode, String retMsg, JSONObject jsonObject) {
        if ("SUCCESS".equals(retCode)) {
            if (TextUtils.isEmpty(jsonObject.optString("userId"))) {
                showMsg("获取不到该用户信息");
            } else {
                toAddRequest(jsonObject);
                // Only this branch closes the scanner. Every other outcome leaves it open.
                finish();
            }
        } else if ("ERRORCODE_ADDREQUEST_1".equals(retCode)) {
            //这是自己的二维码
            toMe();
        } else if ("ERRORCODE_ADDREQUEST_2".equals(retCode)
                || "ERRORCODE_ADDREQUEST_3".equals(retCode)) {
            //已经是好友了
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted 300 ms after the response, on the UI thread through mHandler, to the
                    // default EventBus.
                    EventBus.getDefault().post(new BusEvent<>(196617));
                }
            }, 300);
        } else if ("ERRORCODE_ADDREQUEST_4".equals(retCode)) {
            toAsk(jsonObject);
        } else {
            showMsg("获取不到该用户信息");
        }
        if (!TextUtils.isEmpty(retMsg)) {
            showMsg(retMsg);
        }
    }

    private void toAddRequest(JSONObject jsonObject) {
        Intent intent = new Intent(this, AddRequestActivity.class);
        // optString returns an empty string for a missing key, so absent fields arrive as empty
        // extras rather than null.
        intent.putExtra("userId", jsonObject.optString("userId"));
        intent.putExtra("taobaoNick", jsonObject.optString("taobaoNick"));
        intent.putExtra("avatar", jsonObject.optString("avatar"));
        startActivity(intent);
    }

    private void toMe() {
        Intent intent = new Intent(this, MeActivity.class);
        startActivity(intent);
    }

    private void toAsk(JSONObject jsonObject) {
        Intent intent = new Intent(this, AskRequestActivity.class);
        intent.putExtra("avatar", jsonObject.optString("avatar"));
        intent.putExtra("comment", jsonObject.optString("comment"));
        // optLong returns 0 when "id" is missing.
        intent.putExtra("id", jsonObject.optLong("id"));
        startActivity(intent);
    }

    /**
     * Posts through mHandler so the toast is always shown from the UI thread, whichever thread
     * calls this.
     */
    private void showMsg(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a square decode region centred on the preview frame. The screen-to-frame scales swap
     * the axes because the preview is landscape while the view is portrait. The square's side is
     * the larger of the two scaled viewfinder sizes, and the width is first shrunk by 0.8.
     * Example: a 1920x1080 frame, a 1080x1920 finderView and a 600x600 portView give both scales
     * 1.0, a width of 480 and a height of 600. The side is then 600, giving Rect(660, 240, 1260,
     * 840) around the centre (960, 540).
     */
    private Rect buildDefaultDecodeRegion(int mWidth, int mHeight) {
        int offsetX = mWidth / 2;
        int offsetY = mHeight / 2;
        Log.e(TAG, "offsetX=" + offsetX);
        Log.e(TAG, "offsetY=" + offsetY);
        /**
         * offsetX,offsetY是取图像的中心点了,距离计算的是屏幕上相对于框偏移的中心点距离。
         * finderView.getWidth()/mHeight是因为竖屏状态图像xy坐标和屏幕是颠倒的
         * 扫描框的尺寸就是portView的尺寸而不是整个屏幕的尺寸，所以需要对portView到整个view的尺寸
         * 进行缩放计算。
         * 0.8是扫描框与扫描区域的比例调节
         */
        double scalex = (double) finderView.getWidth()/ (double) mHeight;
        double scaley = (double) finderView.getHeight()/ (double) mWidth;
        int finderViewWidth = (int)(portView.getWidth()/scalex*0.8); //上下颠倒，所以取高作为过滤宽度
        int finderViewHeight = (int)(portView.getHeight()/scaley);//上下颠倒，所以取宽作为过滤高度
        Log.e(TAG, "finderViewWidth=" + finderViewWidth);
        Log.e(TAG, "finderViewHeight=" + finderViewHeight);
        int realFinderViewWidth = finderViewWidth > finderViewHeight ? finderViewWidth : finderViewHeight;
        return new Rect(offsetX - realFinderViewWidth / 2, offsetY - realFinderViewWidth / 2,
                offsetX + realFinderViewWidth / 2, offsetY + realFinderViewWidth / 2);
    }

    /**
     * The frame data and camera are set by onPreviewFrame before execute. begin is volatile
     * because it is set on the UI thread and read by onPreviewFrame while the task runs.
     */
    private class PreviewTask extends AsyncTask<Void, Void, MaResult> {

        public Camera mCamera;
        public byte[] mData;
        public volatile boolean begin = false;

        @Override
        protected MaResult doInBackground(Void... params) {
            MaResult maResult = null;
            // With no camera the result is null, which clears begin in onPostExecute so the next
            // frame is tried.
            if (mCamera != null) {
                begin = true;
                try {
                    Camera.Size size = mCamera.getParameters().getPreviewSize();
                    // Wraps the raw frame in the camera's current preview format and size, with
                    // default row strides.
                    YuvImage yuvImage = new YuvImage(mData, mCamera.getParameters().getPreviewFormat(), size.width, size.height, null);
                    Rect rect = buildDefaultDecodeRegion(yuvImage.getWidth(), yuvImage.getHeight());
                    // Only the centre region is searched, and only for the listed code types.
                    maResult = MaAnalyzeAPI.decode(yuvImage, rect,
                            MaType.QR,
                            MaType.PRODUCT,
                            MaType.EXPRESS,
                            MaType.MEDICINE,
                            MaType.GEN3,
                            MaType.TB_ANTI_FAKE);
                } catch (Exception e) {
                    // A decode failure is logged and yields null, so scanning simply continues
                    // with the next frame.
                    AppLog.e("Exception: " + e);
                }
            }
            return maResult;
        }

        @Override
        protected void onPostExecute(MaResult maResult) {
            super.onPostExecute(maResult);
            if (maResult == null) {
                begin = false;
            } else if (maResult.getType() == MaType.PRODUCT) {
                IRouter.init(BarcodeActivity.this, ScanResultActivity.class).put("code", maResult.getText()).navigate();
                BarcodeActivity.this.finish();
            } else if (maResult.getType() == MaType.QR) {
                Matcher matcher = ADD_PATTERN.matcher(maResult.getText());
                if (matcher.matches()) {
                    addFriend(matcher.group(1));
                } else {
                    matcher = NEW_PATTERN.matcher(maResult.getText());
                    if (matcher.matches()) {
                        addFriend(matcher.group(1));
                    } else if (URL_PATTERN.matcher(maResult.getText()).matches()) {
                        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("url", maResult.getText());
                        startActivity(intent);
                        finish();
                    } else {
                        showDialog("二维码", maResult.getText());
                    }
                }
            } else if (maResult.getType() == MaType.MEDICINE) {
                showDialog("扫描到药品监管码", maResult.getText());
            } else if (maResult.getType() == MaType.EXPRESS) {
                showDialog("扫描到快递单", maResult.getText());
            } else if (maResult.getType() == MaType.TB_ANTI_FAKE) {
                showDialog("扫描到淘宝定义的防伪二维码", maResult.getText());
            } else if (maResult.getType() == MaType.TB_4G) {
                showDialog("扫描到淘宝定义的4G码", maResult.getText());
            } else if (maResult.getType() == MaType.GEN3) {
                showDialog("扫描到第3代视觉码", maResult.getText());
            }

        }
    }
}
