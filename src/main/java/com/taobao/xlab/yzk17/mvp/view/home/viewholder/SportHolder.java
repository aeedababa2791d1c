/*
 * Shows an air-quality value, colored by band, together with a weather picture and text in a home
 * card.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

public class SportHolder extends BaseHolder {
    /**
     * Six band colors. The index is AQI divided by 50, capped at 5.
     */
    private static final String[] AQI_COLORS = {"#03c309","#f4cf00","#ff8400","#f22525","#ca1fcc","#7d35cd"};

    @BindView(R.id.txtViewAqi)
    CardSilkFont txtViewAqi;
    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewContent)
    TextView txtViewContent;

    public void renderView(WeatherVo weatherVo) {
        // -1 means no value: the text shows "--" and the color is left unchanged. For example, AQI
        // 120 gives band 2, "#ff8400", and AQI 400 gives 8, which is capped to 5.
        txtViewAqi.setText(weatherVo.getAqi() == -1 ? "--" : String.valueOf(weatherVo.getAqi()));

        if (weatherVo.getAqi() >= 0) {
            // one color step per 50 AQI points, capped at the last color
            int bei = weatherVo.getAqi() / 50;
            bei = bei > 5 ? 5 : bei;
            txtViewAqi.setTextColor(Color.parseColor(AQI_COLORS[bei]));
        }

        Glide.with(mView.getContext())
                .load(weatherVo.getPicUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgViewPic);
        txtViewContent.setText(weatherVo.getContent());
    }
}
