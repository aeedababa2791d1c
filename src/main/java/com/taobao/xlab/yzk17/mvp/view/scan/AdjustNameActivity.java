/*
 * Lets the user edit a name whose label comes from the intent's title, then returns the trimmed
 * result to the caller. A text watcher keeps the field free of leading and trailing whitespace and
 * within 28 units as counted by StringUtil.length. The keyboard is shown on resume and hidden on
 * pause.
 */
package com.taobao.xlab.yzk17.mvp.view.scan;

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

public class AdjustNameActivity extends BaseActivity {

    // 传入参数键值
    public static final String INTENT_PARAM_TITLE = "title";
    public static final String INTENT_PARAM_NAME = "name";

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.editTxtName)
    EditText editTxtName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.scan_adjust_name;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString(INTENT_PARAM_TITLE);
        String name = bundle.getString(INTENT_PARAM_NAME);
        txtViewTitle.setText(title + "设置");
        editTxtName.setHint("输入" + title);
        editTxtName.setText(name);
        // 设置光标焦点到末尾
        editTxtName.setSelection(editTxtName.getText().length());
        editTxtName.addTextChangedListener(new TextWatcher() {
            String beforeText;
            String nowText;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                beforeText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                nowText = editTxtName.getText().toString();
                // Text longer than its trimmed form has leading or trailing whitespace; for
                // example, " ab" becomes "ab" with the cursor at 2. setText calls this watcher
                // again, so the length check runs on that second pass.
                if (nowText.length() > nowText.trim().length()) {
                    nowText = nowText.trim();
                    editTxtName.setText(nowText);
                    editTxtName.setSelection(nowText.length());
                } else if (StringUtil.length(nowText) > 28) {
                    // 限制名称长度，超出时删去末尾字符
                    while (StringUtil.length(nowText) > 28) {
                        // Drops one trailing char per pass until StringUtil.length is at most 28,
                        // then moves the cursor to the end.
                        nowText = nowText.substring(0, nowText.length() - 1);
                    }
                    editTxtName.setText(nowText);
                    editTxtName.setSelection(nowText.length());
                }
            }
        });
    }

    @OnClick(R.id.llBack)
    void backClick() {
        // 返回
        finish();
    }

    @OnClick(R.id.btnFinish)
    void finishClick() {
        // 完成
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Trimmed again so the result never has outer whitespace; it is returned with RESULT_OK
        // under the same name key the caller passed in.
        String name = editTxtName.getText().toString().trim();
        bundle.putString(INTENT_PARAM_NAME, name);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the keyboard follows whether this screen is in front.
        CommonUtil.hideKeyboard(this, editTxtName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this, editTxtName);
    }
}
