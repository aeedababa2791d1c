/*
 * Shows the query results for the material passed in the "material" extra, with loading and filter
 * state kept in a presenter built on the application context. The presenter calls back initData
 * with the items or showError with a message, and renderTaobao and renderTmall to draw two
 * checkbox states. Clicks on the two option rows and card selections go back to the presenter as
 * toggles. The view is attached before loading starts and detached in onDestroy.
 */
package com.taobao.xlab.yzk17.mvp.view.mealset;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.market.DinnerGoodItemBox;
import com.taobao.xlab.yzk17.activity.meal.market.DinnerGoodItemHolder;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.mvp.presenter.mealset.AuctionQueryContact;
import com.taobao.xlab.yzk17.mvp.presenter.mealset.AuctionQueryResultPresenter;

import java.util.List;

public class AuctionQueryResultActivity extends BaseActivity implements AuctionQueryContact.View,
        DinnerGoodItemHolder.OnClickListener {

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;

    @BindView(R.id.llTaobao)
    LinearLayout llTaobao;

    @BindView(R.id.imgBtnTaobao)
    ImageButton imgBtnTaobao;

    @BindView(R.id.llTmall)
    LinearLayout llTmall;

    @BindView(R.id.imgBtnTmall)
    ImageButton imgBtnTmall;

    @BindView(R.id.dinnerGoodItemBox)
    DinnerGoodItemBox dinnerGoodItemBox;

    @BindView(R.id.llOption)
    LinearLayout llOption;

    @BindView(R.id.txtViewError)
    TextView txtViewError;

    private String material;

    private AuctionQueryContact.Presenter presenter;

    @Override
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.mealset_auction_query_result;
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();
        // Throws if the activity is started with no extras, so callers must pass "material", as
        // the input screen does.
        material = intent.getExtras().getString("material");
        txtViewTitle.setText(material);
        presenter = new AuctionQueryResultPresenter(this.getApplicationContext());
        // The view is attached before loadData so the presenter's callbacks have a view to draw
        // on.
        presenter.takeView(this);
        presenter.loadData(material);
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.llTaobao)
    void taobaoClick() {
        presenter.toggleTaobao();
    }

    @OnClick(R.id.llTmall)
    void tmallClick() {
        presenter.toggleTmall();
    }

    @Override
    public void initData(List<AuctionVo> auctionVoList) {
        // Shows the option row and hides the error text, the reverse of showError, so only one of
        // the two is visible.
        llOption.setVisibility(View.VISIBLE);
        txtViewError.setVisibility(View.GONE);
        // Hiding every card first keeps cards from an earlier, longer list hidden; with 5 cards
        // shown before and 3 items now, cards 3 and 4 stay hidden.
        dinnerGoodItemBox.hideAllCards();
        for (int i = 0; i < auctionVoList.size(); i++) {
            DinnerGoodItemHolder holder = dinnerGoodItemBox.getCardHolder(i);
            // The index passed here is the position the card reports back through onSelect.
            holder.fill(auctionVoList.get(i), i);
            holder.setOnClickListener(this);
        }
    }

    @Override
    public void showError(String error) {
        llOption.setVisibility(View.GONE);
        txtViewError.setVisibility(View.VISIBLE);
        txtViewError.setText(error);
    }

    @Override
    public void renderTaobao(boolean taobao) {
        // The checked drawable shows when true, the unchecked one when false; renderTmall does the
        // same for the other row.
        imgBtnTaobao.setImageResource(taobao ? R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);
    }

    @Override
    public void renderTmall(boolean tmall) {
        imgBtnTmall.setImageResource(tmall ? R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);
    }

    @Override
    public void onSelect(boolean cancel, int position) {
        // The card's cancel flag and index go to the presenter unchanged.
        presenter.toggleSelect(cancel, position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only set in initView, so the null check avoids a crash if that never ran.
        if (presenter != null) presenter.dropView();
    }
}
