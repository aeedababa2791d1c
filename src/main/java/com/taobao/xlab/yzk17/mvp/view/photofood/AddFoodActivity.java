/*
 * Screen that asks for a single material name and returns it to the caller as the "material" extra
 * with RESULT_OK. A text watcher keeps the input trimmed and within a StringUtil.length of 24. It
 * also updates a remaining-characters counter and sets isOk, which is the only gate on submit.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;

/**
 * 添加食材界面
 *
 */
public class AddFoodActivity extends BaseActivity {

    @BindView(R.id.editTxtTitle)
    EditText editTxtTitle;
    @BindView(R.id.txtViewNum)
    TextView txtViewNum;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Set only by renderButtonState, so it reflects the text as of the last watcher pass that
     * reached the final branch.
     */
    private boolean isOk = false;//标识:是否将材料名称输入完成

    @LayoutRes
    @Override
    protected int getContentLayoutId() {
        return R.layout.photofood_add_food;
    }

    @Override
    protected void initView() {
        editTxtTitle.addTextChangedListener(new TextWatcher() {
            String nowText;
            String beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each branch that calls setText re-enters this watcher. The counter and button
                // are then updated on that nested pass, once the text is trimmed and short enough.
                nowText = editTxtTitle.getText().toString();
                // A space typed at either end is removed at once, so a name can contain spaces
                // only inside it.
                if (nowText.length() > nowText.trim().length()) {
                    nowText = nowText.trim();
                    editTxtTitle.setText(nowText);
                    editTxtTitle.setSelection(nowText.length());
                } else if (StringUtil.length(nowText) > 24) {
                    // Removes one trailing character at a time until StringUtil.length is at most
                    // 24.
                    while (StringUtil.length(nowText) > 24) {
                        nowText = nowText.substring(0, nowText.length() - 1);
                    }
                    editTxtTitle.setText(nowText);
                    editTxtTitle.setSelection(nowText.length());
                } else {
                    // Uses integer division: a StringUtil.length of 6 gives 12 - 3 = 9 and shows
                    // "9字", and a length of 5 gives 12 - 2 = 10.
                    txtViewNum.setText((12 - StringUtil.length(nowText) / 2) + "字");
                    renderButtonState();
                }
            }
        });
    }

    //渲染按钮状态
    private void renderButtonState() {
        // Empty text blocks submission and uses #fed529. Any other text allows it and uses
        // #fdc418.
        if (StringUtil.length(editTxtTitle.getText().toString()) == 0) {
            btnSubmit.setTextColor(Color.parseColor("#fed529"));
            isOk = false;
        } else {
            btnSubmit.setTextColor(Color.parseColor("#fdc418"));
            isOk = true;
        }
    }

    //自动弹出键盘
    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this, editTxtTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.hideKeyboard(this, editTxtTitle);
    }

    @OnClick(2131755286)
    void cancelClick() {
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        finish();
    }

    @OnClick(R.id.btnSubmit)
    void submitClick() {
        // Does nothing until the watcher has seen a non-empty name.
        if (isOk) {
            Intent intent = new Intent();
            intent.putExtra("material", editTxtTitle.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
