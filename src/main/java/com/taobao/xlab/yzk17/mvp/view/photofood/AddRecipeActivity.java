/*
 * Lets the user type a recipe title and returns it to the calling activity as the "recipeTitle"
 * extra. initView adds a watcher that strips surrounding whitespace, caps the title at 24 units of
 * StringUtil.length, updates the remaining-count label and recolours the submit button.
 * renderButtonState records in isOk whether submitting is allowed, and submitClick checks that
 * flag. The keyboard is shown on resume and hidden on pause.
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

public class AddRecipeActivity extends BaseActivity {
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.editTxtTitle)
    EditText editTxtTitle;
    @BindView(R.id.txtViewNum)
    TextView txtViewNum;
    /**
     * Set only by renderButtonState, so it stays false until the watcher has passed a title
     * through its count branch.
     */
    private boolean isOk=false;
    @Override
    protected @LayoutRes
    int getContentLayoutId() {
        return R.layout.photofood_add_recipe;
    }

    @Override
    protected void initView() {
        editTxtTitle.addTextChangedListener(new TextWatcher() {
            String beforeText,nowText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field rather than the editable argument. Each setText below calls this
                // method again, so a trimmed or shortened title goes through once more and reaches
                // the count branch on that later call.
                nowText = editTxtTitle.getText().toString();
                // Whitespace at either end makes the trimmed length shorter. For example, " soup"
                // has length 5 and "soup" has length 4, so it is trimmed and written back.
                if(nowText.length()>nowText.trim().length()){
                    nowText=nowText.trim();
                    editTxtTitle.setText(nowText);
                    editTxtTitle.setSelection(nowText.length());
                }else
                if(StringUtil.length(nowText)>24){
                    // Removes one trailing character at a time until StringUtil.length is at most
                    // 24.
                    while(StringUtil.length(nowText)>24){
                        nowText = nowText.substring(0,nowText.length()-1);
                    }
                    editTxtTitle.setText(nowText);
                    editTxtTitle.setSelection(nowText.length());
                }else{
                    // Uses integer division. If StringUtil.length returns 10, the label shows 12 -
                    // 5 = 7 followed by 字; a length of 11 also gives 7.
                    txtViewNum.setText(12-StringUtil.length(nowText)/2+"字");
                    renderButtonState();
                }
            }
        });
    }

    private void renderButtonState(){
        // An empty title sets one text colour and clears isOk; any other title sets the other
        // colour and sets isOk.
        if(StringUtil.length(editTxtTitle.getText().toString()) ==0){
            btnSubmit.setTextColor(Color.parseColor("#fed529"));
            isOk=false;
        }else{
            btnSubmit.setTextColor(Color.parseColor("#fdc418"));
            isOk=true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this,editTxtTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtil.hideKeyboard(this,editTxtTitle);
    }


    @OnClick(R.id.txtViewCancel)
    void cancelClick() {
        finish();
    }

    @OnClick(R.id.btnSubmit)
    void submitClick() {
        // Taps while isOk is false do nothing, so the activity never returns an empty title.
        if(isOk){
            Intent intent = new Intent();
            intent.putExtra("recipeTitle", editTxtTitle.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
