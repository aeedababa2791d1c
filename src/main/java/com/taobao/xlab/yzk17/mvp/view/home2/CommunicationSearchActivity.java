/*
 * Runs a user search screen: on start it asks the presenter for popular users and lists them as
 * options, and pressing the keyboard's search action sends the trimmed query to the presenter. The
 * presenter answers through renderPopular, renderSimilar or renderError, which fill the option and
 * result rows and switch the result, option, error and tip panels on or off. Each row opens
 * HomePageActivity for that user, and the presenter is detached in onDestroy.
 */
package com.taobao.xlab.yzk17.mvp.view.home2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.orange.util.StringUtil;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.home2.CommunicationUserVo;
import com.taobao.xlab.yzk17.mvp.presenter.home2.CommunicationSearchContact;
import com.taobao.xlab.yzk17.mvp.presenter.home2.CommunicationSearchPresenter;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.HomePageActivity;

import java.util.List;

/**
 * 查询界面
 */

public class CommunicationSearchActivity extends BaseActivity implements CommunicationSearchContact.View {

    @BindView(R.id.editTextQuery)
    EditText editTextQuery;
    @BindView(R.id.rlError)
    RelativeLayout rlError;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.llResultUser)
    LinearLayout llResultUser;
    @BindView(R.id.llOption)
    LinearLayout llOption;
    @BindView(R.id.llOptionUser)
    LinearLayout llOptionUser;
    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;
    @BindView(R.id.txtViewOption)
    TextView txtViewOption;
    @BindView(R.id.llTip)
    LinearLayout llTip;

    /**
     * Created in initView and detached in onDestroy; every search and load request goes through
     * it.
     */
    private CommunicationSearchContact.Presenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home2_communication_search;
    }

    @Override
    protected void initView() {
        // The presenter is built and attached before loadPopular, so the attached view is there to
        // receive renderPopular.
        presenter = new CommunicationSearchPresenter(this);
        presenter.takeView(this);
        presenter.loadPopular();//加载热门
        editTextQuery.setFocusable(true);
        editTextQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the query at 18 characters. Pasting 20 characters gives a 20-length string,
                // which is cut to 18, with the cursor moved to the end.
                String str = editTextQuery.getText().toString();
                int selection = str.length();
                if (selection > 18) {
                    str = str.substring(0, 18);
                    selection = str.length();
                    // setText fires afterTextChanged again, but the text is now exactly 18 long,
                    // so the check fails and the loop stops.
                    editTextQuery.setText(str);
                    editTextQuery.setSelection(selection);
                }
            }
        });
        //搜索事件
        editTextQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, and a query that is blank after trimming
                // is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = editTextQuery.getText().toString().trim();
                    if (!StringUtil.isEmpty(str)) {
                        findSimilar(str);
                    }
                }
                // Returns true for every editor action, including ones other than search, so each
                // is marked as handled.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where initView never set up the presenter.
        if (presenter != null) {
            presenter.dropView();
        }
    }

    /**
     * 显示热门
     *
     * @param communicationUserList
     */
    @Override
    public void renderPopular(List<CommunicationUserVo> communicationUserList) {
        // The "popular" label is hidden when the list is empty. Rows are appended without clearing
        // llOptionUser first, so calling this twice would list the users twice.
        txtViewOption.setVisibility(communicationUserList.size() == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0, len = communicationUserList.size(); i < len; i++) {
            addImUser(communicationUserList.get(i), llOptionUser);
        }
    }

    /**
     * 显示相似
     *
     * @param communicationUserList
     */
    @Override
    public void renderSimilar(List<CommunicationUserVo> communicationUserList) {
        // An empty result shows the error panel and the popular options, and hides the result
        // list. A non-empty result does the opposite. In either case the tip panel is hidden.
        rlError.setVisibility(communicationUserList.size() == 0 ? View.VISIBLE : View.GONE);
        llResult.setVisibility(communicationUserList.size() > 0 ? View.VISIBLE : View.GONE);
        llOption.setVisibility(communicationUserList.size() == 0 ? View.VISIBLE : View.GONE);
        llTip.setVisibility(View.GONE);
        // Old result rows are cleared so that a new search replaces them instead of adding to
        // them.
        llResultUser.removeAllViews();
        for (int i = 0, len = communicationUserList.size(); i < len; i++) {
            addFollow(communicationUserList.get(i), llResultUser);
        }
    }

    /**
     * 显示错误
     *
     * @param msg
     */
    @Override
    public void renderError(String msg) {
        // Shows the message in the same panel that renderSimilar uses for "no results".
        rlError.setVisibility(View.VISIBLE);
        txtViewInfo.setText(msg);
    }

    /**
     * 查询相似
     *
     * @param key
     */
    private void findSimilar(String key) {
        presenter.loadSimilar(key);
        // Hides any previous error and prepares the "no users found for key" text, which the error
        // panel shows if renderSimilar later gets an empty list.
        rlError.setVisibility(View.GONE);
        txtViewInfo.setText("未找到”" + key + "”相关的用户");
    }

    private void addImUser(final CommunicationUserVo communicationUserVo, LinearLayout llUser) {
        // The row is inflated with attachToRoot false, so the layout params come from llUser but
        // the row is added by hand on the next line.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.home2_communication_im, llUser, false);
        llUser.addView(rl);
        RoundedImageView imgViewAvatar = (RoundedImageView) rl.findViewById(R.id.imgViewAvatar);
        TextView txtViewNick = (TextView) rl.findViewById(R.id.txtViewNick);
        TextView txtViewText = (TextView) rl.findViewById(R.id.txtViewText);
        Glide.with(this).load(communicationUserVo.getUserAvatar()).into(imgViewAvatar);
        txtViewNick.setText(communicationUserVo.getUserNick());
        txtViewText.setText(communicationUserVo.getText());
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id string is parsed into a long, and a non-numeric id throws
                // NumberFormatException at click time.
                IRouter.init(CommunicationSearchActivity.this, HomePageActivity.class)
                        .put("intent_user_id", Long.parseLong(communicationUserVo.getUserId())).navigate();
            }
        });
    }

    private void addFollow(final CommunicationUserVo communicationUserVo, LinearLayout llUser) {
        // Builds the same row and click handling as addImUser, but from the follow layout, which
        // shows only the avatar and nickname.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.home2_communication_follow, llUser, false);
        llUser.addView(rl);
        RoundedImageView imgViewAvatar = (RoundedImageView) rl.findViewById(R.id.imgViewAvatar);
        TextView txtViewNick = (TextView) rl.findViewById(R.id.txtViewNick);
        Glide.with(this).load(communicationUserVo.getUserAvatar()).into(imgViewAvatar);
        txtViewNick.setText(communicationUserVo.getUserNick());
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IRouter.init(CommunicationSearchActivity.this, HomePageActivity.class)
                        .put("intent_user_id", Long.parseLong(communicationUserVo.getUserId())).navigate();
            }
        });
    }

    /**
     * The cancel button closes the screen, and onDestroy then detaches the presenter.
     */
    @OnClick(R.id.btnCancel)
    void cancelClick() {
        finish();
    }

}
