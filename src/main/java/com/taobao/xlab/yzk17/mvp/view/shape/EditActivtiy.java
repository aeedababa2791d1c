/*
 * Editor screen for one text value. It opens with a title and starting text taken from the Intent
 * extras, caps the typed length, and on submit hands the text back to the caller as an activity
 * result. Back closes without setting a result. The keyboard is shown each time the screen resumes
 * and hidden when it pauses.
 */
package com.taobao.xlab.yzk17.mvp.view.shape;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class EditActivtiy extends BaseActivity {
    /**
     * This key is used both for the starting text that comes in and for the text that goes back.
     */
    public static final String INTENT_COMMENT = "intent_comment";
    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_LIMIT = "intent_limit";

    @BindView(R.id.editTextComment)
    EditText editTextComment;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.shape_edit;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Callers must start this screen with extras, because getExtras() is dereferenced
        // directly.
        String comment = bundle.getString(INTENT_COMMENT);
        String title = bundle.getString(INTENT_TITLE);
        // With no limit extra, limit is 12, so the watcher below allows a StringUtil.length of up
        // to 24.
        final int limit = bundle.getInt(INTENT_LIMIT, 12);

        txtViewTitle.setText(title);
        editTextComment.setText(comment);
        // Places the cursor after the preloaded text, so typing continues at the end.
        editTextComment.setSelection(editTextComment.getText().length());
        editTextComment.setHint(title + "...");
        editTextComment.addTextChangedListener(new TextWatcher() {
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
            public void afterTextChanged(Editable editable) {
                nowText = editTextComment.getText().toString();
                if (StringUtil.length(nowText) > limit * 2) {
                    // Trailing characters are removed until the length fits, so setText re-enters
                    // this watcher only once.
                    while (StringUtil.length(nowText) > limit * 2) {
                        // Trims one char from the end on each pass. For example, with limit 12 and
                        // a paste that brings StringUtil.length to 26, the loop runs until the
                        // length is 24 or less.
                        nowText = nowText.substring(0, nowText.length() - 1);
                    }
                    editTextComment.setText(nowText);
                    // setText resets the cursor, so it is moved back to the end of the trimmed
                    // text.
                    editTextComment.setSelection(nowText.length());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtil.hideKeyboard(this, editTextComment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this, editTextComment);
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.txtViewSubmit)
    void submitClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The text is returned as it stands, and may be empty.
        bundle.putString(INTENT_COMMENT, editTextComment.getText().toString());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
