/*
 * Sends a contact request to the user given by the "userId", "taobaoNick" and "avatar" intent
 * extras. The user enters a nickname and a comment, and picks a group from the spinner, which
 * GROUP_MAP turns into a numeric type. Text watchers trim and cap both fields and call
 * renderButtonState, which keeps isOk and the button style in step. The throttled button calls
 * addRequest, which sends only while isOk is true. On success it flags contacts for reload, shows
 * a toast, finishes, and posts BusEvent 196617 300 ms later.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.ImAddRequestRequest;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.util.EmojiUtil;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;

public class AddRequestActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.spinner)
    MaterialSpinner mSpinner;

    /**
     * Parsed with Long.parseLong only when the request is sent.
     */
    private String userId;
    private String taobaoNick;

    private Handler mHandler = new Handler();

    /**
     * Starts at 1, the GROUP_MAP value of the first spinner label, and changes only when the user
     * selects an item.
     */
    private int groupType = 1;

    /**
     * Written only by renderButtonState and read by addRequest to decide whether a tap sends
     * anything.
     */
    private boolean isOk = false;

    /**
     * Each key must match a label passed to mSpinner.setItems exactly, because onItemSelected
     * unboxes the lookup result into an int; "其他" is the only label mapped to 0.
     */
    private static final Map<String, Integer> GROUP_MAP = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put("朋友", 1);
            put("家人", 2);
            put("工作", 3);
            put("美食", 4);
            put("健身", 5);
            put("其他", 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_add);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        taobaoNick = intent.getStringExtra("taobaoNick");

        String avatar = intent.getStringExtra("avatar");
        Glide.with(YzkApplication.context)
                .load(avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivHead);

        // throttleFirst drops taps within 1000 ms of an accepted one, so a fast double tap cannot
        // send two requests.
        RxView.clicks(btnAgree).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {
                addRequest();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSpinner.setItems("朋友", "家人", "工作", "美食", "健身", "其他");
        mSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                groupType = GROUP_MAP.get(item);
            }
        });

        etNick.addTextChangedListener(new TextWatcher() {

            String beforeText;
            String nowText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Calling setText inside afterTextChanged fires this watcher again, so each
                // rewrite re-enters with the corrected text. For example " ab" is trimmed to "ab",
                // and the second pass reaches renderButtonState with length 2.
                nowText = etNick.getText().toString();
                // The lengths differ exactly when there is whitespace at either end, so trimming
                // takes priority over the 14-character cap.
                if (nowText.length() > nowText.trim().length()) {
                    nowText = nowText.trim();
                    etNick.setText(nowText);
                    // setText puts the cursor back at the start, so it is moved to the end to let
                    // typing continue.
                    etNick.setSelection(nowText.length());
                } else if (nowText.length() > 14) {
                    nowText = nowText.substring(0, 14);
                    etNick.setText(nowText);
                    etNick.setSelection(nowText.length());
                } else {
                    renderButtonState();
                }
            }
        });
        EmojiUtil.setProhibitEmoji(etNick);
        etComment.addTextChangedListener(new TextWatcher() {

            String beforeText;
            String nowText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                nowText = etComment.getText().toString();
                // Same re-entrant pattern as the nickname: anything past 24 characters is cut, and
                // the following pass updates the button.
                if (nowText.length() > 24) {
                    nowText = nowText.substring(0, 24);
                    etComment.setText(nowText);
                    etComment.setSelection(nowText.length());
                } else {
                    renderButtonState();
                }
            }
        });
        // Sets the initial disabled look and isOk=false before the user types anything.
        renderButtonState();
    }

    private void renderButtonState() {
        // The nickname needs at least 2 characters and the comment at least 1; for example nick
        // "a" with comment "hi" stays disabled. Prefixing "" converts the Editable to a String.
        if (("" + etNick.getText()).length() >= 2 && ("" + etComment.getText()).length() != 0) {
            btnAgree.setTextColor(Color.parseColor("#ffffff"));
            btnAgree.setBackgroundResource(R.drawable.btn_card_sure_style);
            isOk = true;
        } else {
            btnAgree.setTextColor(Color.parseColor("#ffda80"));
            btnAgree.setBackgroundResource(R.drawable.btn_card_sure_default);
            isOk = false;
        }
    }

    private void addRequest() {
        // Taps while the form is incomplete are ignored without any message.
        if (isOk) {
            ImAddRequestRequest imAddRequestRequest = new ImAddRequestRequest();
            imAddRequestRequest.setToUserId(Long.parseLong(userId));
            imAddRequestRequest.setToUserTaobaoNick(taobaoNick);
            imAddRequestRequest.setToUserNick("" + etNick.getText());
            imAddRequestRequest.setRequestComment("" + etComment.getText());
            imAddRequestRequest.setGroupType(groupType);
            MtopBuilder mb = Mtop.instance(AddRequestActivity.this).build(imAddRequestRequest, null);
            mb.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                    final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("SUCCESS".equals(mr.getRetCode())) {
                                // 刷新联系人
                                UserLogin.yzkUser.setContactLoad(true);
                                Toasty.success(YzkApplication.context, "添加申请成功!", Toast.LENGTH_SHORT, true).show();
                                // The activity finishes first and the event follows 300 ms later.
                                // mHandler is never cleared, so the delayed runnable still runs
                                // after the screen has closed.
                                finish();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new BusEvent<>(196617));
                                    }
                                }, 300);
                            } else {
                                // On failure the screen stays open with its input intact, so the
                                // user can tap again; the server's retMsg is shown in the toast.
                                Toasty.info(YzkApplication.context, "添加申请失败: " + mr.getRetMsg(), Toast.LENGTH_SHORT, true).show();
                            }
                        }
                    });
                }
            });
            mb.asyncRequest();
        }
    }
}
