/*
 * Shows a scanned product's title, spec and maker, then lists similar items from the intent. Each
 * item is a row with a picture and a price that opens the item's detail page in Taobao when
 * tapped. initView reads all four extras and calls addAuction for each item, telling it which row
 * is last so that row drops its divider.
 */
package com.taobao.xlab.yzk17.mvp.view.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;

public class FindSimilarActivity extends BaseActivity {
    // 传入参数键值
    public static final String INTENT_BARCODE_TITLE = "title";
    public static final String INTENT_BARCODE_SPEC = "spec";
    public static final String INTENT_BARCODE_BRAND_AUTHOR = "brand_author";
    public static final String INTENT_BARCODE_AUCTIONS = "auctions";

    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.txtViewSpec)
    TextView txtViewSpec;
    @BindView(R.id.txtViewBrand)
    TextView txtViewBrand;
    @BindView(R.id.llAuction)
    LinearLayout llAuction;

    @Override
    protected int getContentLayoutId() {
        return R.layout.scan_find_similar;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String title = bundle.getString(INTENT_BARCODE_TITLE);
        String spec = bundle.getString(INTENT_BARCODE_SPEC);
        String brandAuthor = bundle.getString(INTENT_BARCODE_BRAND_AUTHOR);
        // The extras and this list are used without null checks, so the launching code must supply
        // them.
        ArrayList<AuctionVo> auctionList = bundle.getParcelableArrayList(INTENT_BARCODE_AUCTIONS);

        txtViewTitle.setText(title);
        txtViewSpec.setText("规格：" + spec);
        // The text is set even when empty, but the label is then hidden, so "规格：" never shows on
        // its own.
        txtViewSpec.setVisibility(TextUtils.isEmpty(spec) ? View.GONE : View.VISIBLE);
        txtViewBrand.setText("生产企业：" + brandAuthor);
        txtViewBrand.setVisibility(TextUtils.isEmpty(brandAuthor) ? View.GONE : View.VISIBLE);
        int len = auctionList.size();
        for (int i = 0; i < len; i++) {
            // With three items, only index 2 gets isLast set to true.
            addAuction(auctionList.get(i), i == len - 1);
        }
    }

    private void addAuction(final AuctionVo vo, boolean isLast) {
        // Inflated against llAuction without attaching, so its layout params fit that parent; it
        // is then added.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.scan_find_similar_auction,
                llAuction, false);
        llAuction.addView(rl);

        ImageView imgViewPic = (ImageView) rl.findViewById(R.id.imgViewPic);
        TextView txtViewPrice = (TextView) rl.findViewById(R.id.txtViewPrice);
        View vDivider = rl.findViewById(R.id.vDivider);

        Glide.with(this).load(CommonUtil.getPicUrl(vo.getImageUrl())).into(imgViewPic);
        // The price reads as the rmb_sign string, a space, then the price text after
        // CommonUtil.subZeroAndDot.
        txtViewPrice.setText(getResources().getString(R.string.rmb_sign) + " " +
                CommonUtil.subZeroAndDot(String.valueOf(vo.getPrice())));
        vDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);

        // vo is final so the listener can read its item id at click time.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击转到淘宝
                CommonUtil.toTaobaoDetail(getApplicationContext(), String.valueOf(vo.getItemId()));
            }
        });
    }

    @OnClick(R.id.llBack)
    void backClick() {
        // 返回
        finish();
    }
}
