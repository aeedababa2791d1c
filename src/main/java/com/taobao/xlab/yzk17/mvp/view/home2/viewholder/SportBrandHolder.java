/*
 * Fills a sport brand card from a SportBrandVo: a product picture, a price with currency sign, a
 * reason, a brand logo and an indented description.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home2.SportBrandVo;
import com.taobao.xlab.yzk17.util.CommonUtil;

public class SportBrandHolder extends BaseHolder {

    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewPrice)
    TextView txtViewPrice;
    @BindView(R.id.txtViewReason)
    TextView txtViewReason;
    @BindView(R.id.imgViewLogo)
    ImageView imgViewLogo;
    @BindView(R.id.txtViewDesc)
    TextView txtViewDesc;

    public SportBrandHolder() {

    }

    @Override
    public void init(View view) {
        super.init(view);
    }

    public void renderView(SportBrandVo sportBrandVo) {
        // picUrl is appended to a fixed image-host prefix, so it must be a path relative to that
        // host.
        Glide.with(mView.getContext()).load("https://img.alicdn.com/imgextra/" + sportBrandVo.getPicUrl()).into(imgViewPic);
        // The price goes through String.valueOf and CommonUtil.subZeroAndDot, then follows the
        // rmb_sign string and a space.
        txtViewPrice.setText(mView.getContext().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(String.valueOf(sportBrandVo.getPrice())));
        txtViewReason.setText(sportBrandVo.getReason());

        txtViewDesc.setText("\u3000\u3000" + sportBrandVo.getDesc());

        // The logo is loaded exactly as given, with no host prefix, unlike the picture.
        Glide.with(mView.getContext()).load(sportBrandVo.getLogo()).into(imgViewLogo);
    }


}
