/*
 * Fills a brand card from the JSON data of a CardEntity: product picture, current price, original
 * price with a separator sized to its text, brand logo and name, and a click that opens the item
 * detail. fill first runs the base fill, then parses nested JSON strings; a JSONException is
 * printed and the remaining views are left as they were. collect and expend add to the base fold
 * behaviour by fading the brand name in or out. The entity's open flag is set after the first
 * fold, so binding the same entity again does not fold it a second time.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.home.OnStartDragListener;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandHolder extends BaseHolder {

    @BindView(R.id.iv_pic)
    ImageView picView;
    @BindView(R.id.csf_price)
    CardSilkFont csfPrice;
    @BindView(R.id.ori_price)
    TextView oriPricelView;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.v_sep)
    View vSep;

    public BrandHolder(View itemView, OnStartDragListener mDragStartListener) {
        super(itemView, mDragStartListener);
    }

    @Override
    public void fill(final CardEntity entity) {
        super.fill(entity);
        JSONObject data = entity.getData();
        // Uses the inherited context, because the local context declared below is not yet in scope
        // on this line.
        rootHeight = CommonUtil.dip2px(context, 155);

        final Context context = itemView.getContext();
        try {
            String dapaiBrandInfo = data.optString("dapaiBrandInfo");
            // With no brand info, none of the card views below are touched.
            if (!StringUtils.isEmpty(dapaiBrandInfo)) {
                JSONObject dapaiBrandInfoObj = new JSONObject(dapaiBrandInfo);
                String logoUrl = dapaiBrandInfoObj.optString("logoUrl");
                String brandName = dapaiBrandInfoObj.optString("brandName");
                // Only the part before the first slash is shown, e.g. "A/B" gives "A"; an empty
                // name still yields one empty element, so index 0 is always present.
                String[] brandNames = brandName.split("\\/");

                String itemZkPriceInfo = data.optString("itemZkPriceInfo");
                // A missing itemZkPriceInfo gives an empty string here, which makes the JSONObject
                // constructor throw, so nothing below is filled.
                JSONObject itemZkPriceInfoObj = new JSONObject(itemZkPriceInfo);
                final String itemId = itemZkPriceInfoObj.optString("itemId");

                String picUrl = data.optString("picUrl");
                // optDouble returns NaN when the key is missing or not a number.
                double rtZkPrice = data.optDouble("rtZkPrice");
                double priceLowerDelta = data.optDouble("priceLowerDelta");
                double reservePrice = data.optDouble("reservePrice");
                String reservePriceStr = CommonUtil.subZeroAndDot(reservePrice+"");


                Glide.with(context).load(CommonUtil.getPicUrl(picUrl)).into(picView);
                csfPrice.setText("￥" + CommonUtil.subZeroAndDot(rtZkPrice+""));
                oriPricelView.setText(YzkApplication.context.getResources().getString(R.string.rmb_sign) + " " + reservePriceStr);
                Glide.with(context).load(logoUrl).into(ivLogo);
                tvBrand.setText(brandNames[0]);

                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.toTaobaoDetail(context, itemId);
                    }
                });

                // Sizes the separator to the original price text at 8 dp per character plus 16 dp:
                // "129" gives 8*3+16 = 40 dp, while "12.5" counts the dot as 4 dp and gives
                // 8*3+16+4 = 44 dp.
                ViewGroup.LayoutParams lp = vSep.getLayoutParams();
                if (TextUtils.isEmpty(reservePriceStr)) {
                    // An empty price string gets no separator width at all.
                    lp.width = 0;
                } else if (reservePriceStr.indexOf(".") > -1) {
                    // 小数点为比数字短，中间加4个文字间距
                    lp.width = CommonUtil.dip2px(YzkApplication.context, 8 * (reservePriceStr.length() - 1) + 8 * 2 + 4);
                } else {
                    lp.width = CommonUtil.dip2px(YzkApplication.context, 8 * reservePriceStr.length() + 8 * 2);
                }
                // Needed so the new width is applied; changing the layout params alone does not
                // trigger a new layout pass.
                vSep.requestLayout();

                // 初次装载时折叠卡片显示信息
                if (!TextUtils.isEmpty(brandName) && !entity.isOpen()) {
                    // Folds the card on its first fill only, and only when a brand name exists.
                    collect();
                    entity.setOpen(true);
                }
            }
        } catch (JSONException e) {
            // Parse errors are only logged; the card keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public void collect() {
        super.collect();
        tvBrand.setVisibility(View.VISIBLE);
        // Made visible before the 300 ms fade from 0 to 1, otherwise the fade would run on a
        // hidden view.
        AnimateUtil.addAlphaAnimation(tvBrand, 0, 1, 300, null);
    }

    @Override
    public void expend() {
        super.expend();
        // Fades the brand name from 1 to 0 over 300 ms.
        AnimateUtil.addAlphaAnimation(tvBrand, 1, 0, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only once the fade ends; hiding it right away would cut the fade off.
                tvBrand.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
