/*
 * Shows a two-tab feedback form for one recipe and sends the chosen tab's title and the typed text
 * to the server. The selected tab position in index chooses the description, the hint, and the
 * per-tab draft in contents. Switching tabs calls renderView, which swaps in that tab's draft. The
 * text watcher caps input at 500 chars, keeps the draft and updates the remaining-count label.
 * Submitting builds a RecipeFeedbackRequest, sends it asynchronously through Mtop, and on a
 * SUCCESS retCode shows a toast and closes the screen; any other result shows a generic error.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.mtop.RecipeFeedbackRequest;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class RecipeFeedbackActivity extends AppCompatActivity {
    /**
     * Each title is also sent as the feedback reason, and DESCS, TIPS and contents are indexed by
     * the same tab position, so all four arrays must keep the same order and length.
     */
    private static final String TAB_TITLES[] = new String[] { "内容报错", "侵权投诉" };
    private static final String DESCS[] = new String[] {
            "请帮忙指明错误的内容或正确的内容步骤；小小举动，让更多人受益。",
            "菜谱有用户上传内容，所有内容仅供参考。如果侵权请点击举报，我们将及时跟进处理。" };
    private static final String TIPS[] = new String[] {
            "点击输入报错内容",
            "请填写投诉本人的身份证明、联系方式；企业侵权投诉请填写企业证明；建议明确描述侵权内容中哪部分侵犯了权益人的合法权益；若内容首发于其他渠道，请提供明确出处或链接。" };

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.txtViewDesc)
    TextView txtViewDesc;
    @BindView(R.id.editTextComment)
    EditText editTextComment;
    @BindView(R.id.txtViewNum)
    TextView txtViewNum;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * The selected tab position, used to index TAB_TITLES, DESCS, TIPS and contents.
     */
    private int index = 0;
    /**
     * One draft per tab, so text typed on one tab survives a switch to the other and back.
     */
    private String contents[] = new String[] { "", "" };
    private long recipeId = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_feedback);

        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);

        Intent intent = this.getIntent();
        String title = intent.getStringExtra("title");
        // Falls back to 0 when the caller sends no recipeId extra.
        this.recipeId = intent.getLongExtra("recipeId", 0L);

        this.txtViewTitle.setText(title);

        this.llBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        this.mTabLayout.setTabData(TAB_TITLES);
        this.mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // index must change before renderView: its setText runs the text watcher, which
                // saves into contents[index], so the old value would overwrite the previous tab's
                // draft with this tab's text.
                index = position;
                renderView();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        this.editTextComment.addTextChangedListener(new TextWatcher() {
            private String nowText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps input at 500 chars. The text is cut to its first 500 chars at once, so
                // setText re-enters this listener only a single time.
                this.nowText = editTextComment.getText().toString();
                // An over-long paste, for example 520 chars, does not save or update the counter
                // here; the re-entrant call sees exactly 500 chars, takes the else branch, saves
                // the draft and shows "0字".
                if (this.nowText.length() > 500) {
                    this.nowText = this.nowText.substring(0, 500);
                    editTextComment.setText(this.nowText);
                    editTextComment.setSelection(this.nowText.length());
                } else {
                    contents[index] = this.nowText;
                    // Shows the chars left, for example 120 typed gives "380字".
                    txtViewNum.setText((500 - this.nowText.length()) + "字");
                }
            }
        });
        this.btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                feedback();
            }
        });
        // renderView is called directly to fill the description, hint and text for the first tab;
        // its setText also runs the watcher, which sets the initial counter.
        this.mTabLayout.setCurrentTab(0);
        this.renderView();
    }

    private void renderView() {
        this.txtViewDesc.setText(DESCS[this.index]);
        this.editTextComment.setHint(TIPS[this.index]);
        this.editTextComment.setText(this.contents[this.index]);
        // Puts the cursor after the restored draft.
        this.editTextComment.setSelection(this.editTextComment.getText().length());
    }

    private void feedback() {
        RecipeFeedbackRequest request = new RecipeFeedbackRequest();
        request.setRecipeId(this.recipeId);
        // The reason is the selected tab's title text; the description is sent as typed, with no
        // check for empty input.
        request.setFeedbackReason(TAB_TITLES[this.index]);
        request.setFeedbackDesc(this.editTextComment.getText().toString());

        MtopBuilder mb = Mtop.instance(this).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object o) {
                if ("SUCCESS".equals(event.getMtopResponse().getRetCode())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "反馈成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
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
        // Returns at once; the result arrives later in the listener above.
        mb.asyncRequest();
    }
}
