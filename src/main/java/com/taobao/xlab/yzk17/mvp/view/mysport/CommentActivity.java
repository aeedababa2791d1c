/*
 * Edits a free-text comment. initView loads the "comment" extra into the text box and puts the
 * cursor at the end. The keyboard is shown on resume and hidden on pause. Submit returns the text
 * under the same "comment" key with RESULT_OK, while back finishes without setting a result.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class CommentActivity extends BaseActivity{
    @BindView(R.id.editTextComment)
    EditText editTextComment;

    @LayoutRes
    @Override
    protected int getContentLayoutId() {
        return R.layout.mysport_comment;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        String comment = b.getString("comment");
        editTextComment.setText(comment);
        // Selecting at the text length puts the cursor after the last character, so typing
        // continues the existing comment.
        editTextComment.setSelection(editTextComment.getText().length());
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonUtil.hideKeyboard(this,editTextComment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this,editTextComment);
    }

    @OnClick(R.id.llBack)
    void backClick(){
        finish();
    }

    @OnClick(R.id.btnSubmit)
    void submitClick(){
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // The text is returned even when it is empty.
        b.putString("comment",editTextComment.getText().toString());
        intent.putExtras(b);
        setResult(RESULT_OK,intent);
        finish();
    }
}
