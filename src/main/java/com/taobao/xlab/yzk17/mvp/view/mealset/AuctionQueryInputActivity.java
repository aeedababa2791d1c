/*
 * Shows a search box for a material name and, when the keyboard's search action fires with
 * non-blank trimmed text, opens the result screen with that text under the "material" extra, then
 * closes itself. The keyboard is shown on every resume and hidden on every pause, and the exit
 * transition animation is turned off on pause.
 */
package com.taobao.xlab.yzk17.mvp.view.mealset;

import android.support.annotation.LayoutRes;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.orange.util.StringUtil;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class AuctionQueryInputActivity extends BaseActivity {

    @BindView(R.id.editTextMaterial)
    EditText editTextMaterial;

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.mealset_auction_query_input;
    }

    @Override
    protected void initView() {
        //输入比价监听
        editTextMaterial.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every action returns true, so the event is always consumed; non-search actions
                // and blank input (for example "   ", which trims to "") leave the screen open
                // with nothing done.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String material = editTextMaterial.getText().toString().trim();
                    if (StringUtil.isEmpty(material)) {
                        return true;
                    }
                    toAuctionQueryResult(material);
                }
                return true;
            }
        });
    }

    @OnClick(2131756189)
    void back() {
        finish();
    }

    /**
     * The "material" key must match the key the result screen reads from its extras.
     */
    private void toAuctionQueryResult(String material) {
        IRouter.init(this, AuctionQueryResultActivity.class)
                .put("material", material)
                .navigate();
        // Finishing after navigating takes this screen off the back stack, so going back from the
        // results skips the input box.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtil.showKeyboard(this, editTextMaterial);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero for both enter and exit animations makes the screen switch with no transition.
        overridePendingTransition(0, 0); //动画、转场
        CommonUtil.hideKeyboard(this, editTextMaterial);
    }
}
