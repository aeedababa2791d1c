/*
 * Fills a Taobao goods card from the DefaultItem's list of EatGood entries, using the first Good
 * of each entry. Entry 0 fills the header with price, shop, picture and source icon, and a tap
 * there opens the item detail page. Entry i, for i of 1 or more, fills row card i-1 of the
 * TaoItemBox, and the last row loses its divider and gets its own background.
 */
package com.taobao.xlab.yzk17.view.holder.foodgod;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.EatGood;
import com.taobao.xlab.yzk17.model.Good;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.foodgod.TaoItemBox;

import java.util.List;

/**
 * 列表布局一:淘宝
 */
public class TabTaoHolder extends BaseModuleHodler {

    @BindView(R.id.rl_good)
    RelativeLayout rlGood;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    //淘宝天猫图标
    @BindView(R.id.iv_from)
    ImageView ivFrom;

    @BindView(R.id.csf_price_integer)
    CardSilkFont csfPriceInteger;

    @BindView(R.id.cbf_price_decimal)
    CardBoldFont cbfPrieDecimal;

    @BindView(R.id.tv_shop)
    TextView tvShop;

    @BindView(R.id.tib_auction)
    TaoItemBox tibAuction;


    public TabTaoHolder() {
    }

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    /**
     * 淘宝列表模块渲染
     *
     * @param defaultItem
     */
    @Override
    public void fill(DefaultItem defaultItem) {

        List<EatGood> eatGoodList = defaultItem.getGoodsList();// 通过defaultItem 获取List<EatGood>

        // An empty list changes nothing, so every view keeps what it showed before.
        for (int i = 0; i < eatGoodList.size(); i++) {
            List<Good> goodList = eatGoodList.get(i).getGoodList(); //通过EatGood 获取 List<Good>
            // An EatGood without any Good yields null here, and its card is not filled.
            final Good good = goodList.size() > 0 ? goodList.get(0) : null;
            if (i == 0) {
                if (goodList.size() > 0) {
                    //得到价格: 整数、小数
                    String[] prices = good.getPrice().split("\\.");
                    csfPriceInteger.setText(prices[0]);
                    cbfPrieDecimal.setText(prices.length == 2 ? "." + prices[1] : "");

                    tvShop.setText(good.getShopName());

                    Glide.with(YzkApplication.context).
                            load(CommonUtil.getPicUrl(good.getPict_url(), 120, 120, 90)).
                            into(ivPic);

                    // A seller type that is not a key in FROM_ICON_SEEDS clears the icon.
                    ivFrom.setImageResource(AppConstants.fromIcon(good.getSeller_type()));

                    // good is final, so the listener opens the auction id of the Good drawn here.
                    rlGood.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonUtil.toTaobaoDetail(view.getContext(),good.getAuctionId());
                        }
                    });
                }

            } else {

                // Row cards are one index below the list: 3 entries use cards 0 and 1.
                TaoItemHolder holder = tibAuction.getCardHolder(i - 1);
                if (good != null) {
                    holder.fill(good);
                }
                // The background and divider are set even when the card got no Good.
                if (i == eatGoodList.size() - 1) {
                    holder.setDividerVisibility(View.GONE);
                    holder.setBackground(R.drawable.tao_item_click);
                } else {
                    holder.setBackground(R.drawable.item_clickable_background);
                }
            }
        }

    }


}
