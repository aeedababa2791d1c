/*
 * Takes a search query from a text box or one of four preset items, posts it on the default
 * EventBus as a HomeActivity.HomeEvent of type "search", and closes. The keyboard is shown each
 * time the screen resumes and hidden on pause. Typed input is capped at 18 characters as it
 * changes.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.orange.util.StringUtil;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.btn_home_cancel)
    Button btnCancel;
    @BindView(R.id.search_input)
    EditText searchInput;

    //输入键盘
    private InputMethodManager imm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search);
        ButterKnife.bind(this);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // From KitKat on, the status bar is made translucent so the layout draws beneath it. The
        // toolbar is padded down by the status bar height to keep its contents visible.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);

            Toolbar navBar = (Toolbar) findViewById(R.id.nav_bar);
            navBar.setPadding(0, StatusBarUtil.statusBarHeight(this), 0, 0);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchInput.setFocusable(true);


        //文本改变监听
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Overlong text is cut to its first 18 characters and the cursor moved to the end.
                // setText fires this watcher again, but the text is then 18 long, so it stops
                // there.
                String tmp = searchInput.getText().toString();
                int len = tmp.length();
                if(len > 18){
                    tmp = tmp.substring(0, 18);
                    len = tmp.length();
                    searchInput.setText(tmp);
                    searchInput.setSelection(len);
                }
            }
        });



        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action sends, and only when the trimmed text is
                // non-empty, so input of spaces alone does nothing.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String message = searchInput.getText().toString().trim();
                    if(!StringUtil.isEmpty(message)) sendMessage(message);
                }
                // Returning true consumes every editor action, not just search, so none falls
                // through to default handling.
                return true;
            }
        });
    }

    /**
     * Shared by the keyboard path and the preset items; the screen closes right after posting.
     */
    public void sendMessage(String message){
        EventBus.getDefault().post(new HomeActivity.HomeEvent("search",message));
        finish();
    }

    public void onSearchItemClick(View v){
        // The view's tag must be a numeric String from 0 to 3. A tag of "2" selects the third
        // preset, while a non-numeric or out-of-range tag throws.
        int pos = Integer.parseInt((String) v.getTag());
        String[] list = {"宫保鸡丁","苹果热量","天气","bmi"};
        sendMessage(list[pos]);
    }

    @Override
    protected void onResume(){
        super.onResume();
        CommonUtil.showKeyboard(this, searchInput);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Passing 0, 0 suppresses the transition animation when this screen leaves.
        overridePendingTransition(0, 0);
        // Uses the manager fetched in onCreate, so the keyboard opened in onResume is closed
        // whenever the screen pauses.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(),0); //强制隐藏键盘
    }
}
