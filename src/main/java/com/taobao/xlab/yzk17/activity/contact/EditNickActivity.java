/*
 * Edits a nickname, either the user's own or a friend's, chosen by the isMe extra. A text watcher
 * trims surrounding whitespace. It caps the weighted length at 20, where non-ASCII chars count
 * two, shows how many two-unit chars remain, and sets isOk and the submit button's look through
 * renderButtonState. Submit sends the trimmed nick in one of two Mtop requests. On a SUCCESS
 * retCode, back returns the text to the caller as the "nick" extra with RESULT_OK. The keyboard is
 * shown on resume and hidden on pause.
 */
package com.taobao.xlab.yzk17.activity.contact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.UpdateFriendUserNickRequest;
import com.taobao.xlab.yzk17.model.mtop.UpdateUserInfoRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.EmojiUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class EditNickActivity extends AppCompatActivity {
    @BindView(R.id.txtViewCancel)
    TextView txtViewCancel;
    @BindView(R.id.txtViewNum)
    TextView txtViewNum;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.editTxtNick)
    EditText editTxtNick;

    /**
     * Falls back to 0 when the extra is absent; read only when isMe is false.
     */
    private long friendUserId;
    /**
     * Falls back to true when the extra is absent, so the default is editing the user's own nick.
     */
    private boolean isMe = true;
    /**
     * True only while the field is non-empty, as set by renderButtonState; updateNick ignores taps
     * while it is false.
     */
    private boolean isOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_edit_nick);

        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);

        Intent intent = this.getIntent();
        String nick = intent.getStringExtra("nick");
        this.friendUserId = intent.getLongExtra("friendUserId", 0L);
        this.isMe = intent.getBooleanExtra("isMe", true);

        this.editTxtNick.addTextChangedListener(new TextWatcher() {
            String beforeText;
            String nowText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                this.nowText = editTxtNick.getText().toString();
                // Any leading or trailing whitespace triggers this, for example "ab " becomes
                // "ab", so a typed trailing space disappears at once. The setText re-enters the
                // watcher with the trimmed text, which then reaches the later branches.
                if (this.nowText.length() > this.nowText.trim().length()) {
                    this.nowText = this.nowText.trim();
                    editTxtNick.setText(this.nowText);
                    editTxtNick.setSelection(this.nowText.length());
                } else if (EditNickActivity.length(this.nowText) > 20) {
                    while (EditNickActivity.length(this.nowText) > 20) {
                        this.nowText = this.nowText.substring(0, this.nowText.length() - 1);
                    }
                    editTxtNick.setText(this.nowText);
                    editTxtNick.setSelection(this.nowText.length());
                } else {
                    // Integer division turns the weighted length into remaining two-unit chars:
                    // "abc" (3) shows 10 - 1 = "9字", and 4 non-ASCII chars (8) show "6字".
                    txtViewNum.setText((10 - EditNickActivity.length(this.nowText) / 2) + "字");
                    // The button is refreshed only here; the trim and cap branches rely on the
                    // re-entrant call to reach this line.
                    renderButtonState();
                }
            }
        });
        // Sets the empty-field look before the nick is filled in; the setText further down runs
        // the watcher and refreshes it.
        this.renderButtonState();
        EmojiUtil.setProhibitEmoji(this.editTxtNick);

        this.txtViewCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateNick();
            }
        });

        // Set after the watcher is attached, so the incoming nick is trimmed, capped and counted
        // like typed text.
        this.editTxtNick.setText(nick);
        this.editTxtNick.setSelection(this.editTxtNick.getText().length());
    }

    private void renderButtonState() {
        // Only a weighted length of 0 disables submit; whitespace-only text cannot stay in the
        // field because the watcher trims it.
        if (EditNickActivity.length(this.editTxtNick.getText().toString()) == 0) {
            this.btnSubmit.setTextColor(Color.parseColor("#ffda80"));
            this.btnSubmit.setBackgroundResource(R.drawable.btn_card_sure_default);
            this.isOk = false;
        } else {
            this.btnSubmit.setTextColor(Color.parseColor("#ffffff"));
            this.btnSubmit.setBackgroundResource(R.drawable.btn_card_sure_style);
            this.isOk = true;
        }
    }

    private void updateNick() {
        if (this.isOk) {
            // Trimmed again before sending, so the server never gets surrounding whitespace.
            String nick = this.editTxtNick.getText().toString().trim();
            if (isMe) {
                this.updateMyNick(nick);
            } else {
                this.updateFriendNick(nick);
            }
        }
    }

    private void updateMyNick(String nick) {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setUserName(nick);

        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                // Only a "SUCCESS" retCode closes the screen; any other code shows the generic
                // error toast and leaves the text for another try.
                if ("SUCCESS".equals(event.getMtopResponse().getRetCode())) {
                    back();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        mb.asyncRequest();
    }

    private void updateFriendNick(String nick) {
        UpdateFriendUserNickRequest request = new UpdateFriendUserNickRequest();
        // Uses the id from the intent, 0 if none was given.
        request.setFriendUserId(this.friendUserId);
        request.setFriendUserNick(nick);

        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                if ("SUCCESS".equals(event.getMtopResponse().getRetCode())) {
                    back();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        mb.asyncRequest();
    }

    private void back() {
        Intent intent = new Intent();
        // Returns the field's current text under the same "nick" key the screen was opened with.
        intent.putExtra("nick", this.editTxtNick.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard shown in onResume when the screen leaves the foreground.
        CommonUtil.hideKeyboard(this, this.editTxtNick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在 onResume 里面显示键盘
        CommonUtil.showKeyboard(this, this.editTxtNick);
    }

    // 非 ASCII 字符按两个长度计算
    public static int length(String s) {
        if (s == null) {
            return 0;
        }
        // Adds 1 per char and 1 more for each non-ASCII char, so "ab中" gives 1 + 1 + 2 = 4. It
        // counts UTF-16 chars, so a surrogate pair counts 4. A null string counts 0.
        int len = 0;
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!EditNickActivity.isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }

    /**
     * True for any char below 0x80, so digits, spaces and punctuation count as one unit too, not
     * only letters.
     */
    public static boolean isLetter(char c) {
        int k = 0x80;
        return c / k == 0 ? true : false;
    }
}
