/*
 * Binds and fills one discounted-item row from a DiscountItem. fill(view) first binds the
 * annotated fields through ButterKnife. render() then writes the image and the price texts from
 * item.data. Finally the swipe-to-reveal unsubscribe control and the click handlers are wired back
 * to the item.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.card.DiscountItem;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DiscountHolder {

    private static String TAG = "DiscountHolder";
    @BindView(R.id.item_cell)
    LinearLayout itemCell;
    @BindView(R.id.iv_pic)
    ImageView picView;
    @BindView(R.id.ori_price)
    TextView oriPricelView;
    @BindView(R.id.sl_item)
    SwipeLayout swipeItem;
    @BindView(R.id.ll_sl_item)
    LinearLayout swipeItemContent;
    @BindView(R.id.tv_unsubscribe)
    TextView unsubscribe;
    @BindView(R.id.v_swipe)
    View vSwipe;
    @BindView(R.id.csf_price_integer)
    CardSilkFont csfPriceInteger;
    private Context context;
    private DiscountItem item;

    public DiscountHolder(Context context, DiscountItem item) {
        this.context = context;
        this.item = item;
    }

    public void fill(final View view) {

        // Binding must come first, because render() and the swipe setup below both use the bound
        // fields.
        ButterKnife.bind(this, view);

        render();

        swipeItem.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeItem.addDrag(SwipeLayout.DragEdge.Right, swipeItemContent);
        // Only items that allow subscription can be swiped right to reveal the unsubscribe action.
        // The v_swipe view is shown, or removed from the layout, to match.
        swipeItem.setRightSwipeEnabled(item.isAllowSubscribe());
        vSwipe.setVisibility(item.isAllowSubscribe() ? View.VISIBLE : View.GONE);
        unsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row view, not the clicked button, is passed to the item.
                item.unsubscribe(view);
            }
        });
        itemCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.tapItemPic();
            }
        });
    }


    /**
     * Each value is turned into text by string concatenation, so a missing key becomes the text
     * "null" rather than a null reference. picUrl is a path appended to the image host and
     * requested through CommonUtil.getPicUrl with 120, 120 and 90. The price text is prefixed with
     * the yuan sign, and the second line reports how far the price has fallen since the item was
     * added.
     */
    protected void render() {
        Map<String, Object> data = item.data;
        String price = data.get("rtZkPrice") + "";
        String picUrl = data.get("picUrl") + "";
        String priceLowerDelta = data.get("priceLowerDelta") + "";

        if (!StringUtils.isEmpty(picUrl)) {
            String item_url = "https://img.alicdn.com/imgextra/" + picUrl;
            String img_url = CommonUtil.getPicUrl(item_url, 120, 120, 90);
            Glide.with(context).load(img_url).into(picView);
        }

        csfPriceInteger.setText("￥" + CommonUtil.subZeroAndDot(price));
        oriPricelView.setText("比添加时下降" + CommonUtil.subZeroAndDot(priceLowerDelta) + "元");
    }
}
