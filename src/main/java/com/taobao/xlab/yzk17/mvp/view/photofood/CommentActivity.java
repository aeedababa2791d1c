/*
 * Edits a free-text comment passed in as the "comment" extra. On submit it returns the edited text
 * under the same key with RESULT_OK. Back finishes without setting a result, so the caller
 * receives RESULT_CANCELED. The keyboard opens on resume and closes on pause.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.editTextComment)
    EditText editTextComment;

    @Override
    protected @LayoutRes int getContentLayoutId() {
        return R.layout.photofood_comment;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // getExtras() returns null when the starting intent has no extras, so callers must put at
        // least one extra, normally "comment".
        String comment = intent.getExtras().getString("comment");
        editTextComment.setText(comment);
        // Moves the cursor to the end of the existing text so that typing continues it.
        editTextComment.setSelection(editTextComment.getText().length());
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

    @OnClick(R.id.btnSubmit)
    void submitClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Uses the same "comment" key that initView reads, so the caller can reopen this screen
        // with the returned value.
        bundle.putString("comment", editTextComment.getText().toString());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

}
