/*
 * Shows a weather hint by loading the WeatherVo picture into imgViewHint with Glide and setting
 * its content text, indented by two ideographic spaces.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;

public class SportHintHolder extends BaseHolder {

    @BindView(R.id.imgViewHint)
    ImageView imgViewHint;
    @BindView(R.id.txtViewDesc)
    TextView  txtViewDesc;


    public SportHintHolder() {

    }

    @Override
    public void init(View view) {
        super.init(view);
    }

    public void renderView(WeatherVo weatherVo) {
        // Glide receives the picture URL unchanged, with no prefix or rewriting.
        Glide.with(mView.getContext()).load(weatherVo.getPicUrl()).into(imgViewHint);

        txtViewDesc.setText("\u3000\u3000" + weatherVo.getContent());

    }


}
