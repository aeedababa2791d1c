/*
 * A verification-code row with an input box and a send button that shows a 60-second countdown
 * after a successful send. A tap calls sendSms, which disables the button and passes the internal
 * CheckCodeSendResultCallback to the external OnSendCallback. onSuccess starts a java.util.Timer
 * that decrements currentSecond once a second on a background thread. Each tick posts a message to
 * TimerHanlder, which rewrites the button text on the handler's thread. The final STOP message
 * re-enables the button and resets the count to 60. Whether the button is enabled combines the
 * internal flag sendButtonInnerCheckEnable with the optional external SendButtonEnableChecker, and
 * updateSendButtonEnableStatus must run after either one changes.
 */
package com.ali.user.mobile.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.security.ui.R;
import com.taobao.statistic.TBS;

import java.util.Timer;
import java.util.TimerTask;

/**
 * HandlerLeak is suppressed because TimerHanlder is a non-static inner Handler that keeps a
 * reference to this view.
 */
@SuppressLint("HandlerLeak")
public class AUCheckCodeHorizontalView extends RelativeLayout {
    /**
     * 计时器
     */
    private Timer mScheduleTimer;
    /**
     * 倒计时消息处理
     */
    private Handler mTimerHanlder = new TimerHanlder();
    
    /**
     * 倒计时文案模板
     */
    private String timeStr;
    /**
     * 当前秒数
     */
    private int currentSecond;
    /**
     * 更新信息抬头
     */
    private final static int UPDATEMESSAGE = 1;
    /**
     * 结束信息抬头
     */
    private final static int STOPMESSAGE = 2;
    /**
     * 输入框
     */
    private AUInputBox mCheckCodeInputBox;
    /**
     * 发送按钮
     */
    private TextView mSendButton;
    /**
     * 是否显示输入框
     */
    private boolean showInputBox = true;
    /**
     * Button自身判断是否可点击
     */
    private boolean sendButtonInnerCheckEnable = true;

    /**
     * Set only through setOnSendCallback; while it is null, sendSms does nothing and returns
     * false.
     */
    private OnSendCallback mSendCallback;
    /**
     * Created once in onFinishInflate and passed to every onSend call, so its onSuccess or onFail
     * drives the countdown and the button state.
     */
    private SendResultCallback mResultCallback;
    /**
     * Button是否可点击的外部校验接口
     */
    public static interface SendButtonEnableChecker {
        /**
         * Returning false disables the button whatever the internal flag says; returning true
         * leaves the decision to sendButtonInnerCheckEnable.
         */
        public boolean checkIsEnabled();
    }
    /**
     * Button是否可点击的校验接口
     */
    private SendButtonEnableChecker mSendButtonEnableChecker;

    /**
     * Views built in code are not given onFinishInflate by the inflater, so it is called here to
     * look up the children that the two-argument constructor already inflated.
     */
    public AUCheckCodeHorizontalView(Context context) {
        this(context, null);
        onFinishInflate();
    }

    public AUCheckCodeHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the children become direct children of this layout, and
        // findViewById in onFinishInflate depends on that.
        LayoutInflater.from(context).inflate(R.layout.ap_checkcode_sender_horizontal_view, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.checkcode_sender);
        // Defaults to true when the attribute is absent or attrs is null.
        showInputBox = ta.getBoolean(R.styleable.checkcode_sender_showInputBox, true);
        ta.recycle();

        resetTime();
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        mCheckCodeInputBox = (AUInputBox) findViewById(R.id.checkCodeSendInputBox);
        mSendButton = (TextView) findViewById(R.id.checkCodeSendButton);
        // 读取倒计时文字资源。
        timeStr =new StringBuilder().append(getContext().getText(R.string.timeAfter)).toString();
        mResultCallback = new CheckCodeSendResultCallback();


        setInputboxVisiable(showInputBox);
        // Button的发送事件
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendSms()) {
                    TBS.Page.buttonClicked("Button_resendMessage");
                    TBS.Ext.commitEvent("Page_InputPhoneMsg", 2101, "Page_InputPhoneMsg-Button-ResendMessage" );
                }
            }
        });
    }

    /**
     * The button is disabled before onSend so that repeated taps cannot send twice. It stays
     * disabled until the result callback either starts the countdown or re-enables it on failure.
     */
    public boolean sendSms() {
        if (mSendCallback != null) {
            sendButtonInnerCheckEnable = false;
            updateSendButtonEnableStatus();
            mSendCallback.onSend(mResultCallback);
            return true;
        }
        return false;
    }

    /**
     * 输入框可见性
     *
     * @param showInputBox
     */
    private void setInputboxVisiable(boolean showInputBox) {
        mCheckCodeInputBox.setVisibility(showInputBox ? VISIBLE : GONE);
    }

    /**
     * 外部发送回调 与业务相关
     *
     * @param callback
     */
    public void setOnSendCallback(OnSendCallback callback) {
        // A null argument is ignored and the previous callback is kept.
        if (callback != null) {
            mSendCallback = callback;
        }
    }

    public String getText() {
        return mCheckCodeInputBox.getInputedText();
    }

    public AUInputBox getInputBox() {
        return mCheckCodeInputBox;
    }

    public TextView getSendButton() {
        return mSendButton;
    }

    /**
     * 重置时长
     */
    private void resetTime() {
        currentSecond = 60;
    }

    /**
     * 秒数置0
     */
    public void currentSecond2Zero() {
        // If a countdown is running, its next tick decrements 0 to -1, which is below 1, so a STOP
        // message ends the countdown at once.
        currentSecond =  0;
    }

    /**
     * The next tick shows one less than this value; for example, setting 30 makes the button show
     * 29 next.
     */
    public void setCurrentSecond(int currentSecond2){
        currentSecond=currentSecond2;
    }

    public int getCurrentSecond(){
        return currentSecond;
    }

    /**
     * 取消计时
     */
    public synchronized void stopTimer() {
        // Cancels the timer without sending STOP, so the button keeps its disabled state and last
        // countdown text, and currentSecond is not reset.
        if (mScheduleTimer != null) {
            mScheduleTimer.cancel();
            mScheduleTimer = null;
        }
    }

    /**
     * 开启计时
     */
    public synchronized void scheduleTimer() {
        sendButtonInnerCheckEnable = false;
        updateSendButtonEnableStatus();
        // Any earlier timer is cancelled first, so only one task decrements currentSecond.
        if(mScheduleTimer != null){
            mScheduleTimer.cancel();
            mScheduleTimer = null;
        }
        mScheduleTimer = new Timer();
        // Delay 0 and period 1000 make the first tick run immediately. Starting from 60, the ticks
        // show 59 down to 1, and the 60th tick reaches 0 and sends STOP.
        mScheduleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the UI thread; the Handler message carries the
                // value back for the view update.
                currentSecond--;
                final Message updateMessage = mTimerHanlder.obtainMessage();
                if (currentSecond >= 1) {
                    updateMessage.what = UPDATEMESSAGE;
                    updateMessage.obj = currentSecond;
                } else {
                    updateMessage.what = STOPMESSAGE;
                    // 记得取消。
                    cancel();
                }
                mTimerHanlder.sendMessage(updateMessage);
            }
        }, 0, 1000);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mCheckCodeInputBox.addTextChangedListener(textWatcher);
    }

    /**
     * 设置校验接口
     * @param checker
     */
    public void setSendButtonEnableChecker(SendButtonEnableChecker checker) {
        mSendButtonEnableChecker = checker;
    }

    /**
     * 更新按钮的可点击状态
     */
    public void updateSendButtonEnableStatus(){
        if (mSendButtonEnableChecker != null && !mSendButtonEnableChecker.checkIsEnabled()) {
            mSendButton.setEnabled(false);
        } else {
            mSendButton.setEnabled(sendButtonInnerCheckEnable);
        }
    }

    /**
     * Built with the no-argument Handler constructor at field initialisation, so it processes
     * messages on the Looper of the thread that constructed the view.
     */
    private class TimerHanlder extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case UPDATEMESSAGE:
                    int time = (Integer) message.obj;
                    String curtimeStr;
                    // Single-digit values are padded with two spaces, for example 9 becomes "  9"
                    // while 12 stays "12".
                    if (time < 10) {
                        curtimeStr = new StringBuilder().append("  ").append(time).toString();
                    } else {
                        curtimeStr = new StringBuilder().append("").append(time).toString();
                    }
                    // The countdown text is the template with the "$s$" marker replaced by the
                    // padded seconds.
                    mSendButton.setText(timeStr.replace("$s$", curtimeStr));
                    break;
                case STOPMESSAGE:
                    // The re-enable goes through updateSendButtonEnableStatus, so an external
                    // checker can still keep the button disabled. resetTime makes the next
                    // countdown start again from 60.
                    sendButtonInnerCheckEnable = true;
                    updateSendButtonEnableStatus();
                    mSendButton.setText(getContext().getText(R.string.resendCheckCode));
                    resetTime();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 验证码结果对内回调
     */
    private class CheckCodeSendResultCallback implements SendResultCallback {

        @Override
        public void onSuccess() {
            // A successful send starts the countdown, which keeps the button disabled until STOP.
            scheduleTimer();
        }

        @Override
        public void onFail() {
            // A failed send re-enables the button without a countdown, provided the external
            // checker allows it.
            sendButtonInnerCheckEnable = true;
            updateSendButtonEnableStatus();
        }
    }
}
