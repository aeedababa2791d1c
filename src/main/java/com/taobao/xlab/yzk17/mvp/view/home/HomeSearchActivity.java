/*
 * Listens for editor actions on the search field and for a tap on cancel. Both a sent search and
 * cancel end in finish, so afterwards the screen is gone from the back stack.
 */
package com.taobao.xlab.yzk17.mvp.view.home;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.IRouter;

/**
 * Search from the home dashboard: the query goes to the assistant as a food question, and this
 * screen closes; cancel just closes it.
 */
public class HomeSearchActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_main_search;
    }

    @Override
    protected void initView() {
        final EditText etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String message = etSearch.getText().toString().trim();
                // The text is trimmed first, so a query of only spaces is ignored and the screen
                // stays open; other IME actions are ignored too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && message.length() > 0) {
                    // The type value foodgod and the query under the key data are the extras
                    // QinwenActivity is opened with.
                    IRouter.init(HomeSearchActivity.this, QinwenActivity.class)
                            .put("type", "foodgod")
                            .put("data", message)
                            .navigate();
                    finish();
                }
                // Returns true for every action, so the keyboard's default handling never runs,
                // even when nothing was sent.
                return true;
            }
        });
        findViewById(R.id.txtViewCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
