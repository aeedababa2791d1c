/*
 * Home screen that hosts a list fragment and routes the user to scanning, camera, goods and
 * QinwenActivity screens. Typed text and voice results from a small input panel both end in
 * foodSearch, which hands the text to QinwenActivity through a sticky EventBus event. Step counter
 * readings are stored in a local greenDAO table, and the difference between the newest reading and
 * the last stored one is uploaded once per resume. On resume with a valid session it also checks
 * the clipboard for a share code, refreshes the fragment and checks the agreement flag. EventBus
 * DragEvents from elsewhere drive clicks, dialog callbacks and navigation here.
 */
package com.taobao.xlab.yzk17.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.update4mtl.Update4MTL;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.login4android.Login;
import com.taobao.speech.asr.MRecognizer;
import com.taobao.speech.asr.RecognizeListener;
import com.taobao.speech.asr.StageListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.home.RecyclerListFragment;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.envconfig.EnvConfig;
import com.taobao.xlab.yzk17.application.login.ILoginCallBack;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.application.push.AccsPushManager;
import com.taobao.xlab.yzk17.application.update.DefaultUpdateCallback;
import com.taobao.xlab.yzk17.greendao.entity.YzkPedometer;
import com.taobao.xlab.yzk17.greendao.gen.YzkPedometerDao;
import com.taobao.xlab.yzk17.model.mtop.PedometerDetailRequest;
import com.taobao.xlab.yzk17.model.mtop.TaoCodeRequest;
import com.taobao.xlab.yzk17.model.mtop.UserAgreeRequest;
import com.taobao.xlab.yzk17.service.PedoService;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.StatusBarUtil;
import com.taobao.xlab.yzk17.widget.HangjiaShareDialog;
import com.taobao.xlab.yzk17.widget.IconFont;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Acts as its own listener for clicks, microphone touches, permission results, the step sensor and
 * the share dialog, so all of that state lives in the fields below and is touched on the main
 * thread.
 */
public class DragActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener,
        ActivityCompat.OnRequestPermissionsResultCallback,  SensorEventListener,
        HangjiaShareDialog.OnDialog {
    private static final String TAG = "DragActivity";
    private RecyclerListFragment mRecyclerListFragment;
    /**
     * Chooses the screen cameraTask opens: 0 opens BarcodeActivity and 1 opens CameraActivity. Set
     * it before calling cameraTask, because the permission callback re-runs cameraTask with
     * whatever value is stored here.
     */
    private int cameraType = 0;
    @BindView(R.id.ib_camera)
    ImageButton ibCamera;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ib_cake)
    ImageButton ibCake;
    @BindView(R.id.ib_expert)
    ImageButton ibExpert;
    @BindView(R.id.ib_barcode)
    ImageButton ibBarcode;
    @BindView(R.id.rl_mask)
    RelativeLayout rlMask;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.if_icon)
    IconFont ifIcon;
    @BindView(R.id.if_key)
    IconFont ifKey;
    @BindView(R.id.rl_micro)
    RelativeLayout rlMicro;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.if_micro)
    IconFont ifMicro;
    @BindView(R.id.tv_micro_tip)
    TextView tvMicroTip;
    @BindView(R.id.rl_lines)
    RelativeLayout rlLines;
    @BindView(R.id.v_line1)
    View line1;
    @BindView(R.id.v_line2)
    View line2;
    @BindView(R.id.v_line3)
    View line3;
    @BindView(R.id.v_line4)
    View line4;
    @BindView(R.id.v_line5)
    View line5;
    @BindView(R.id.v_line6)
    View line6;
    @BindView(R.id.v_line7)
    View line7;
    @BindView(R.id.v_line8)
    View line8;

    /**
     * Set in onCreate from the system input method service and used to force the soft keyboard
     * open or hide it for etInput.
     */
    private InputMethodManager imm = null;

    /**
     * Created with the activity on the main thread, so runnables posted here from the timer thread
     * or network callbacks run where views may be changed.
     */
    private Handler handler = new Handler();

    /**
     * Built in initSpeechRecognizer; radioTask starts it on a microphone press and onTouch stops
     * it on release.
     */
    private MRecognizer mRecognizer = null;

    /**
     * Drives the waveform bars while recording; it is null whenever no animation is running.
     */
    private Timer time;

    private YzkPedometerDao mYzkPedometerDao;

    private float lastAmount = 0.0f;
    //是否需要上传
    private boolean isUpload = true;
    //是否需要更新一条初始缓存
    private boolean isSave = true;
    //是否正在保存
    private boolean isSaving = false;

    /**
     * Read once when the activity is constructed; 0 stands in when no login id is available at
     * that moment.
     */
    private long userId = !StringUtils.isEmpty(Login.getUserId()) ? Long.parseLong(Login.getUserId()) : 0;

    /**
     * Formats the start and end times sent with each step upload.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 计步传感器管理
     */
    private SensorManager sensorManager;

    /**
     * Passed to getDefaultSensor and compared with each event's sensor type to pick out step
     * counter events.
     */
    public static final int TYPE_STEP_COUNTER = 19;

    /**
     * ButterKnife.bind must run right after setContentView, because every bound view field used
     * below is null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag);
        ButterKnife.bind(this);

        // From API 19 the status bar is made translucent and the header is grown by the bar height
        // so its contents are not drawn under it; for example a 48px header with a 24px bar
        // becomes 72px.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int height = StatusBarUtil.statusBarHeight(this);
            if (height > 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
                lp.height = lp.height + height;
                rlHead.requestLayout();
            }
        }

        CommonUtil.initStatusBar(this);

        // refreshInfo has to create the fragment here, since onResume, which runs after onCreate,
        // calls initData on it.
        initUpdate();
        initLogin();
        refreshInfo();
        initSensor();
        initDao();

        initSpeechRecognizer();

        ibCake.setOnClickListener(this);
        // Returning false leaves the long press unconsumed, so the view's normal click can still
        // be delivered when the finger lifts.
        ibCake.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(getApplicationContext(), QinwenActivity.class);
                startActivity(intent);
                return false;
            }
        });
        // throttleFirst lets only the first tap in each 3-second window through, so quick repeated
        // taps do not open several camera screens. A programmatic performClick on this button also
        // goes through this stream.
        RxView.clicks(ibCamera).throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object o) {
                        cameraType = 1;
                        cameraTask();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        ibExpert.setOnClickListener(this);
        ibBarcode.setOnClickListener(this);
        rlMask.setOnClickListener(this);
        ifIcon.setOnClickListener(this);
        ifKey.setOnClickListener(this);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Detects the soft keyboard by comparing the panel's current Y with the visible frame
        // bottom minus the panel height. Example: visible bottom 1920 and panel height 120 give
        // newY 1800; when the keyboard opens the bottom becomes 1100, so newY 980 is above oriY
        // 1800 and the panel moves up to sit on the keyboard.
        rlRoot.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取当屏幕内容的高度
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams)rlInput.getLayoutParams();
                        Rect rect = new Rect();
                        rlRoot.getWindowVisibleDisplayFrame(rect);
                        float oriY = rlInput.getY();
                        float newY = rect.bottom - rlInput.getHeight();
                        // oriY of 0 means the panel has not been placed yet, so the first layout
                        // pass only positions it and skips the open and close handling.
                        if (oriY != newY && oriY > 0f) {
                            if (oriY > newY) {
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            } else {
                                // A larger newY means the keyboard went away, so the typed text is
                                // dropped and the panel and mask are hidden.
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                etInput.setText("");
                                rlInput.setVisibility(View.GONE);
                                rlMask.setVisibility(View.GONE);
                                // The mask stays shown while the microphone panel is open, because
                                // tapping the mask is how that panel is dismissed.
                                if (rlMicro.getVisibility() == View.VISIBLE) {
                                    rlMask.setVisibility(View.VISIBLE);
                                }
                            }
                            rlInput.setY(newY);
                            rlInput.setLayoutParams(layoutParams);
                        }
                        // With the input panel hidden, this fires on the first layout or when the
                        // visible area shrank, and asks the fragment to scroll.
                        if (rlInput.getVisibility() == View.GONE
                                && rlRoot.getHeight() > newY && (oriY == 0f || oriY > newY)) {
                            if (mRecyclerListFragment != null) {
                                mRecyclerListFragment.scrollPedo();
                            }
                        }

                    }
                });
        // Only the send action triggers a search; empty or whitespace-only text is cleared
        // instead. Returning true consumes every editor action, so the keyboard's default handling
        // never runs.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    String msg = etInput.getText().toString();
                    if (!StringUtils.isEmpty(msg) && !StringUtils.isWhitespace(msg)) {
                        foodSearch(msg);
                    } else {
                        etInput.setText("");
                    }
                }

                return true;
            }
        });
        // The microphone uses raw touches rather than clicks, because recording starts on press
        // and stops on release.
        ifMicro.setOnTouchListener(this);

        // Registered last, after all views are bound; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initUpdate() {
        Update4MTL.getInstance().execute(this, null, new DefaultUpdateCallback(true, true, true));
    }

    /**
     * The listener is registered only when the device reports a step counter, so devices without
     * one never receive onSensorChanged.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensorStep = sensorManager.getDefaultSensor(TYPE_STEP_COUNTER);
        if (sensorStep != null) {
            sensorManager.registerListener(this, sensorStep, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void initDao() {
        mYzkPedometerDao = YzkApplication.getInstance().getDaoSession().getYzkPedometerDao();
    }

    /**
     * Stays null unless initStep runs, which is why onDestroy checks it before unregistering.
     */
    private StepReceiver mStepReceiver;

    /**
     * Listens for the step update broadcast action and starts PedoService, which is expected to
     * send those broadcasts.
     */
    private void initStep() {
        mStepReceiver = new StepReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yzk.action.step.update");
        registerReceiver(mStepReceiver, filter);
        Intent intent1 = new Intent(this, PedoService.class);
        startService(intent1);
    }

    /**
     * The keyboard and all panels are closed before leaving. The event is posted sticky so it is
     * still delivered after QinwenActivity starts and registers for it.
     */
    private void foodSearch(String msg) {
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        rlInput.setVisibility(View.GONE);
        rlMicro.setVisibility(View.GONE);
        rlMask.setVisibility(View.GONE);
        Intent intent = new Intent(this, QinwenActivity.class);
        startActivity(intent);
        EventBus.getDefault().postSticky(new QinwenActivity.QinwenEvent("foodgod", msg));
    }

    /**
     * commitAllowingStateLoss lets the replace go through even after the activity state was saved,
     * instead of throwing, at the cost of that change being lost on restore.
     */
    private void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * A cancelled login finishes the activity and ends the process. Push login and logout follow
     * the login state.
     */
    private void initLogin() {
        UserLogin.loginWithUi(new ILoginCallBack() {
            @Override
            public void onSuccess() {
                AccsPushManager.login(UserLogin.getUserId());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onCancel() {
                finish();
                System.exit(0);
            }

            @Override
            public void onLogout() {
                AccsPushManager.logout();
            }

            @Override
            public void isInLogin() {

            }
        });
    }

    /**
     * Skipped while finishing; otherwise a fresh fragment replaces whatever is in the container.
     */
    private void refreshInfo() {
        if (!isFinishing()) {
            mRecyclerListFragment = new RecyclerListFragment();
            setFragment(mRecyclerListFragment);
        }
    }

    /**
     * A stored value of 1 means agreed. Any other value, including the default 0 on first run,
     * asks the server again.
     */
    private void getAgree() {
        SharedPreferences sp = this.getSharedPreferences("sp_agreement", 0);
        int isAgree = sp.getInt("isAgree", 0);
        if (isAgree != 1) {
            initUserAgree();
        }
    }

    /**
     * commit writes synchronously, so the flag is on disk before getAgree next reads it.
     */
    private void saveLocal(int isAgree) {
        SharedPreferences sp = this.getSharedPreferences("sp_agreement", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("isAgree", isAgree);
        editor.commit();
    }

    /**
     * Queries the server with isAgree set to -1. A SUCCESS reply with isAgree equal to 1 is cached
     * locally. Any other reply, including a failed call, posts an "agreement" event, which
     * dragEvent turns into opening AgreementActivity.
     */
    private void initUserAgree() {
        UserAgreeRequest request = new UserAgreeRequest();
        request.setIsAgree(-1);
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                if("SUCCESS".equals(mr.getRetCode()) &&
                        1 == mr.getDataJsonObject().optInt("isAgree")) {
                    saveLocal(1);
                } else {
                    EventBus.getDefault().post(new DragEvent("agreement"));
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Central click handler for the views registered in onCreate. The camera case is reached only
     * by a direct call, since that button's clicks go through the throttled stream.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ib_expert:
                Intent intent = new Intent(getApplicationContext(), GoodsActivity.class);
                intent.putExtra("from", "home");
                startActivity(intent);
                break;
            case R.id.ib_camera:
                cameraType = 1;
                cameraTask();
                break;
            case R.id.ib_cake:
                // The cake button toggles the text input panel: it shows the panel with a forced
                // keyboard and the mask, or hides all three.
                if (rlInput.getVisibility() == View.GONE) {
                    rlInput.setVisibility(View.VISIBLE);
                    etInput.requestFocus();
                    imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
                    rlMask.setVisibility(View.VISIBLE);
                    // Keeps the permission-denied tip in place; any other tip is reset to the
                    // long-press hint.
                    if (!tvMicroTip.getText().toString().equals("无法获取录音数据")) {
                        tvMicroTip.setText("长按麦克风进行识别");
                    }
                } else {
                    rlInput.setVisibility(View.GONE);
                    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                    rlMask.setVisibility(View.GONE);
                }
                break;
            case R.id.ib_barcode:
                cameraType = 0;
                cameraTask();
                break;
            // A mask tap closes whichever panel is open: the text panel and keyboard if shown,
            // otherwise the microphone panel.
            case R.id.rl_mask:
                rlMask.setVisibility(View.GONE);
                if (rlInput.getVisibility() == View.VISIBLE) {
                    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                    rlInput.setVisibility(View.GONE);
                } else {
                    rlMicro.setVisibility(View.GONE);
                }
                break;
            // Switches from typing to voice: the microphone panel replaces the text panel and the
            // keyboard is hidden.
            case R.id.if_icon:
                rlMicro.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                rlInput.setVisibility(View.GONE);
                break;
            // Switches from voice back to typing, reopens the keyboard and resets the tip.
            case R.id.if_key:
                rlMicro.setVisibility(View.GONE);
                rlInput.setVisibility(View.VISIBLE);
                etInput.requestFocus();
                imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
                tvMicroTip.setText("长按麦克风进行识别");
                break;
            default:
                break;
        }
    }

    /**
     * Without camera permission it only requests it; onRequestPermissionsResult calls this method
     * again on grant, using the stored cameraType. With permission granted but CommonUtil
     * reporting the camera as unusable, a settings dialog is shown instead of a screen.
     */
    public void cameraTask() {
        int hasCameraPermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            // 没有摄像头权限，请求权限
            requestCameraPermission();
        } else {
            if (CommonUtil.isCameraCanUse()) {
                if (cameraType == 0) {
                    Intent intent = new Intent(getApplicationContext(), BarcodeActivity.class);
                    startActivity(intent);
                } else if (cameraType == 1) {
                    Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                    startActivity(intent);
                }
            } else {
                // 摄像头不可用，引导用户手动打开权限
                new AppSettingsDialog.
                        Builder(this, "无法获取摄像头数据，请检查是否已经打开摄像头权限").
                        setTitle("权限申请").setPositiveButton("确认")
                        .setNegativeButton("取消").setRequestCode(1001)
                        .build().show();
            }

        }
    }

    /**
     * Called on each microphone press. Without record permission it only requests it; a grant
     * re-enters this method through onRequestPermissionsResult.
     */
    public void radioTask() {
        int hasRadioPermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        if (hasRadioPermission != PackageManager.PERMISSION_GRANTED) {
            // 没有录音权限，请求权限
            requestRadioPermission();
        } else {
            // Recognition starts first, then the tip, highlighted border and animated bars show
            // that recording is live.
            mRecognizer.start();
            tvMicroTip.setText("语音识别中...");
            ifMicro.setBackgroundResource(R.drawable.border_micro_highlight);
            rlLines.setVisibility(View.VISIBLE);
            startSpring();
        }
    }

    /**
     * 开始请求摄像头权限
     */
    private void requestCameraPermission() {
        // 弹框提示权限为什么开启
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // When a rationale is due, the request waits until the user taps the snackbar action;
            // otherwise it is made at once. Both paths use request code 1001, which the result
            // handler maps to the camera.
            Snackbar.make(rlRoot, "请打开摄像头功能",
                    Snackbar.LENGTH_INDEFINITE).setAction("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(DragActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            1001);
                }
            }).show();
        } else {
            // 申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1001);
        }
    }
    /**
     * 开始请求麦克风权限
     */
    private void requestRadioPermission() {
        // 弹框提示权限为什么开启
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.RECORD_AUDIO)) {
            // Same flow as the camera request, using code 1002 so the result handler routes it to
            // the microphone.
            Snackbar.make(rlRoot, "请打开录音功能",
                    Snackbar.LENGTH_INDEFINITE).setAction("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(DragActivity.this,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            1002);
                }
            }).show();
        } else {
            // 申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1002);
        }
    }

    /**
     * Request code 1001 is the camera, 1002 the microphone and 1003 location. A single granted
     * result re-runs the matching task; a denial shows a dialog that leads to app settings.
     * Location only reacts to a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1001) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraTask();
            } else {
                new AppSettingsDialog.
                        Builder(this, "无法获取摄像头数据，请检查是否已经打开摄像头权限").
                        setTitle("权限申请").setPositiveButton("确认")
                        .setNegativeButton("取消").setRequestCode(1001)
                        .build().show();
            }
        } else if (requestCode == 1002) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                radioTask();
            } else {
                // The tip is set to the denial text, which the cake button handler then leaves in
                // place.
                tvMicroTip.setText("无法获取录音数据");
                new AppSettingsDialog.
                        Builder(this, "无法获取录音数据，请检查是否已经打开录音权限").
                        setTitle("权限申请").setPositiveButton("确认")
                        .setNegativeButton("取消").setRequestCode(1001)
                        .build().show();
            }
        } else if (requestCode == 1003) {
            if (grantResults.length != 1
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AppSettingsDialog.
                        Builder(this, "无法获取地理位置数据，请检查是否已经打开地理位置权限").
                        setTitle("权限申请").setPositiveButton("确认")
                        .setNegativeButton("取消").setRequestCode(1001)
                        .build().show();
            }
        } else {
            // Codes not listed here are passed to the framework handler.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Back sends the user to the home screen instead of finishing, so this activity stays alive in
     * its task.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /**
     * Returning true consumes the press, which is what keeps the later up event coming to this
     * listener. Down starts recording; up resets the border, stops the recognizer and hides the
     * bars.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            radioTask();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP){
            ifMicro.setBackgroundResource(R.drawable.border_micro);
            mRecognizer.stop();
            stopSpring();
            rlLines.setVisibility(View.GONE);

        }
        return true;
    }

    /**
     * Both flags are reset on each resume, so the next sensor event stores a fresh row and may
     * upload once more. With a valid session and user id it handles clipboard codes, reloads the
     * fragment and checks the agreement; otherwise it starts login.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isSave = true;
        isUpload = true;

        if (Login.checkSessionValid() && !StringUtils.isEmpty(Login.getUserId())) {
            initTaoCode();
            mRecyclerListFragment.initData();
            getAgree();
        } else {
            Login.login(true);
        }
    }

    /**
     * Releases what onCreate and initStep registered: the bus subscription, the step receiver if
     * any, and the sensor listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mStepReceiver != null) {
            unregisterReceiver(mStepReceiver);
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Stopping first guarantees only one timer runs. Every 200ms the timer thread posts to the
     * handler, because the bar views may only be resized on the main thread.
     */
    private void startSpring() {
        stopSpring();
        time = new Timer();
        time.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        changeHeight(line1);
                        changeHeight(line2);
                        changeHeight(line3);
                        changeHeight(line4);
                        changeHeight(line5);
                        changeHeight(line6);
                        changeHeight(line7);
                        changeHeight(line8);
                    }
                });
            }
        }, 0, 200);
    }

    /**
     * cancel stops further ticks and purge drops queued tasks. Setting the field to null is what
     * marks the animation as stopped.
     */
    private void stopSpring() {
        if (time != null) {
            time.cancel();
            time.purge();
            time = null;
        }
    }

    /**
     * nextInt(36) yields 0 to 35, so each bar gets a random height of 18 to 53 dp; a roll of 20,
     * for example, gives 38 dp converted to pixels.
     */
    private void changeHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = CommonUtil.dip2px(this, (new Random().nextInt(36)+18));
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    /**
     * The app key must be set before newInstance creates the recognizer with the two listeners
     * defined below. The timings are in milliseconds: 4000 minimum recording and 2000 of silence
     * before stopping.
     */
    private void initSpeechRecognizer() {
        String appKey = EnvConfig.EnvProperties().getAppKey();

        MRecognizer.initWithAppKey(appKey);
        mRecognizer = MRecognizer.newInstance(this, mRecognizeListener, mStageListener);
        //设置录音时长
        mRecognizer.setMinRecordTime(4 * 1000);
        //设置无声超时
        mRecognizer.setMaxStallTime(2 * 1000);
        initConfig();
    }

    /**
     * Points the recognizer at its gateway over TLS on port 443 with the "search" module; it runs
     * right after the recognizer is created.
     */
    private void initConfig() {
        mRecognizer.setHost("speech-gateway.example");
        mRecognizer.openTls();
        mRecognizer.setTlsPort(443);
        mRecognizer.setModuleName("search");
    }

    /**
     * The tip is cleared for every event. Code 0 carries the final text, which is shown and then
     * searched; code 2 opens the record permission settings dialog; code 4 reports that nothing
     * usable was recognized. Other codes leave the tip empty.
     */
    private RecognizeListener mRecognizeListener = new RecognizeListener() {
        @Override
        public void onTipsUpdate(String text) {
        }

        @Override
        public void onRecognizingResult(int eventCode, final RecognizedResult result) {
            tvMicroTip.setText("");
            if (eventCode == 0) {
                //终态结果
                final String string = result.recognizedString;
                tvMicroTip.setText(string);
                // The 2-second delay keeps the recognized text on screen before foodSearch hides
                // the panels and leaves.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        foodSearch(string);
                    }
                }, 2000);
            } else if (2 == eventCode) {
                new AppSettingsDialog.
                        Builder(DragActivity.this, "无法获取录音数据，请检查是否已经打开录音权限").
                        setTitle("权限申请").setPositiveButton("确认")
                        .setNegativeButton("取消").setRequestCode(1002)
                        .build().show();

            } else if (4 == eventCode) {
                tvMicroTip.setText("没有识别到有效内容");
            }
        }
    };

    /**
     * Only the end of recognition matters here; the other stages are ignored.
     */
    private StageListener mStageListener = new StageListener() {
        @Override
        public void onStartRecognizing(MRecognizer recognizer) {
        }

        // Resets the microphone UI the same way a finger lift does, which also covers the
        // recognizer ending by itself, for example after the silence limit.
        @Override
        public void onStopRecognizing(MRecognizer recognizer) {
            ifMicro.setBackgroundResource(R.drawable.border_micro);
            stopSpring();
            rlLines.setVisibility(View.GONE);
        }

        @Override
        public void onStartRecording(MRecognizer recognizer) {

        }

        @Override
        public void onStopRecording(MRecognizer recognizer) {

        }

        @Override
        public void onVoiceVolume(int volume) {

        }

        @Override
        public void onVoiceData(short[] shorts, int i) {

        }

        @Override
        public void onVoiceDetected(final byte[] data, final int size) {
        }

        @Override
        public void onStopRecording(byte[] bytes) {

        }
    };

    /**
     * Runs on the main thread whatever thread posted the event. "search" clicks the cake button
     * after 100ms so the input panel opens; "adddiary" goes through the camera's 3-second
     * throttle; the four dialog types hand the data to the event's listener, which must be set;
     * "agreement" opens the agreement screen; "agree_cancel" goes home. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dragEvent(DragEvent event) {
        if (event.getType().equals("search")) {
            ibCake.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ibCake.performClick();
                }
            }, 100);
        } else if (event.getType().equals("adddiary")) {
            ibCamera.performClick();
        } else if (event.getType().equals("dealDialog")
                || event.getType().equals("hideDialog")
                || event.getType().equals("adjustValue")
                || event.getType().equals("singleCheck")) {
            event.getOnEventListener().onDeal(event.getData());
        } else if (event.getType().equals("agreement")) {
            Intent intent = new Intent(getApplicationContext(), AgreementActivity.class);
            startActivity(intent);
        } else if (event.getType().equals("agree_cancel")) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    /**
     * Callback carried by a DragEvent so dialog-type events can hand their data back to whoever
     * posted them.
     */
    public interface OnEventListener {
        void onDeal(String data);
    }

    /**
     * Message posted on EventBus and handled in dragEvent. The type selects the action; data
     * defaults to an empty string, and the listener stays null unless the three-argument
     * constructor or the setter supplies it.
     */
    public static class DragEvent {
        String type = "";
        String data = "";
        OnEventListener mOnEventListener;

        public DragEvent(String type) {
            this.type = type;
        }

        public DragEvent(String type, String data) {
            this.type = type;
            this.data = data;
        }

        public DragEvent(String type, String data,
                         OnEventListener onEventListener) {
            this.type = type;
            this.data = data;
            this.mOnEventListener = onEventListener;
        }

        public OnEventListener getOnEventListener() {
            return mOnEventListener;
        }

        public void setOnEventListener(OnEventListener onEventListener) {
            mOnEventListener = onEventListener;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * values[0] is the cumulative count the step sensor reports. Example: the last stored row
     * holds 1200 and the sensor reports 1350, so a diff of 150 is uploaded covering the stored
     * time to now, and a new row of 1350 is saved. If the count did not rise, for instance 300
     * after 1200, all rows are deleted and 300 becomes the new baseline.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == TYPE_STEP_COUNTER) {
            float nowAmount = event.values[0];
            if (isUpload) {
                YzkPedometer yzkPedometer = getLast();
                if (null == yzkPedometer) {
                    addOne(userId, new Date().getTime(), nowAmount);
                } else {
                    float diff = nowAmount - yzkPedometer.getRecordAmount();
                    Date now = new Date();
                    if (diff > 0f) {
                        // isSaving stays true while a request is in flight, so later events only
                        // store rows and start no second upload.
                        if (!isSaving) {
                            upload("walk_step", "android",
                                    sdf.format(new Date(yzkPedometer.getRecordTime())), sdf.format(now), diff);
                        }
                    } else {
                        deleteALl();
                    }
                    addOne(userId, now.getTime(), nowAmount);
                }
            }
            // Once per resume an extra row is saved using the login id read now rather than the
            // one captured when the activity was built.
            if (isSave) {
                isSave = false;
                addOne(StringUtils.isNotEmpty(Login.getUserId()) ?
                        Long.parseLong(Login.getUserId()) : 0, new Date().getTime(), nowAmount);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Takes the row with the highest id, that is the most recently inserted, and returns null when
     * the table is empty.
     */
    private YzkPedometer getLast() {
        YzkPedometer yzkPedometer = mYzkPedometerDao.queryBuilder().
                orderDesc(YzkPedometerDao.Properties.Id).limit(1).unique();
        return yzkPedometer;
    }

    /**
     * The new entity has no id, so saving it inserts a new row rather than updating one.
     */
    private void addOne(long userId, long recordTime, float recordAmount) {
        YzkPedometer yzkPedometer = new YzkPedometer();
        yzkPedometer.setRecordAmount(recordAmount);
        yzkPedometer.setRecordTime(recordTime);
        yzkPedometer.setUserId(userId);
        mYzkPedometerDao.save(yzkPedometer);
    }

    private void deleteALl() {
        mYzkPedometerDao.deleteAll();
    }

    /**
     * Sends a single-element JSON array with the amount as a string. isSaving blocks other uploads
     * until the callback runs, and a SUCCESS reply clears isUpload so later events this resume
     * only store rows.
     */
    private void upload(String recordType, String source,
                        String recordFrom, String recordTo, float recordAmount) {
        isSaving = true;
        JSONArray array = new JSONArray();
        JSONObject data = new JSONObject();
        array.put(data);
        try {
            data.put("recordType", recordType);
            data.put("source", source);
            data.put("recordTo", recordTo);
            data.put("recordFrom", recordFrom);
            data.put("recordAmount", "" + recordAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PedometerDetailRequest request = new PedometerDetailRequest();
        request.setData(array.toString());
        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                isSaving = false;
                MtopResponse mr = event.getMtopResponse();
                if (null != mr.getRetCode() && "SUCCESS".equals(mr.getRetCode())) {
                    isUpload = false;
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * The trimmed clipboard text must match the pattern in full, and group 1 is sent to the
     * server. A SUCCESS reply with templateId "item" or "common" clears the clipboard, so the same
     * code is not handled on the next resume, and shows the share dialog with this activity as its
     * listener.
     */
    private void initTaoCode() {
        final ClipboardManager clipboardManager =
                (ClipboardManager)getApplication().getSystemService(CLIPBOARD_SERVICE);
        if (null != clipboardManager && null != clipboardManager.getText()) {
            String content = clipboardManager.getText().toString().trim();
            Matcher matcher = AppConstants.TAOCODE_PATTERN.matcher(content);
            if(matcher.matches()) {
                String taoCode = matcher.group(1);
                TaoCodeRequest request = new TaoCodeRequest();
                request.setPassword(taoCode);
                MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
                final DragActivity activity = this;
                mb.addListener(new MtopCallback.MtopFinishListener() {
                    @Override
                    public void onFinished(MtopFinishEvent event, Object context) {
                        MtopResponse mr = event.getMtopResponse();
                        // A reply without data gives an empty templateId, which fails the check
                        // below.
                        String templateId = mr.getDataJsonObject() != null
                                ? mr.getDataJsonObject().optString("templateId") : "";
                        if ("SUCCESS".equals(mr.getRetCode())
                                && (templateId.equals("item")
                                    || templateId.equals("common"))){
                            final String content = mr.getDataJsonObject().toString();
                            clipboardManager.setText("");
                            // The dialog is created through the handler so it is built on the main
                            // thread whatever thread runs this callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HangjiaShareDialog dialog = new HangjiaShareDialog(rlRoot.getContext(),
                                            content, activity);
                                    dialog.create();
                                    dialog.show();
                                }
                            });
                        }
                    }
                });
                mb.asyncRequest();
            }
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Called from the share dialog; like foodSearch, it opens QinwenActivity and passes the data
     * in a sticky event, tagged "hangjia".
     */
    @Override
    public void onGo(String data) {
        Intent intent = new Intent(getApplicationContext(), QinwenActivity.class);
        startActivity(intent);
        EventBus.getDefault().postSticky(new QinwenActivity.QinwenEvent("hangjia", data));
    }

    /**
     * Hides the keyboard whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * Registered by initStep for the step update broadcast action.
     */
    public class StepReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.yzk.action.step.update")) {
                intent.getIntExtra("stepCount",0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }
}
