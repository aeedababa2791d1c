/*
 * Fills a home weather card from a WeatherVo. It shows an air-quality number tinted by band, an
 * exercise hint picked from the same number, an icon-font glyph chosen from a numeric weather
 * code, and a line of place, temperature and weather text. renderView is the only entry point. It
 * reads the value object, the four injected view fields, and mView from BaseHolder for resource
 * lookups, so the holder must be initialised and bound before renderView runs. Each call rewrites
 * the AQI text, the hint and the info line, but the color and the glyph change only when their
 * inputs match a case.
 */
package com.taobao.xlab.yzk17.mvp.view.home2.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;
import com.taobao.xlab.yzk17.widget.IconFont;

public class WeatherHolder extends BaseHolder {

    /**
     * Six text colors indexed by AQI divided by 50: index 0 covers 0–49, index 4 covers 200–249,
     * and every value from 250 up shares index 5.
     */
    private static final String[] AQI_COLORS = new String[]{"#03c309",
            "#f4cf00", "#ff8400", "#f22525", "#ca1fcc", "#7d35cd"};

    /**
     * These fields are assigned by WeatherHolder_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.txtViewAqi)
    TextView txtViewAqi;
    @BindView(R.id.ifIcon)
    IconFont ifIcon;
    @BindView(R.id.txtViewFit)
    TextView txtViewFit;
    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;

    @Override
    public void init(View view) {
        super.init(view);
    }

    public void renderView(WeatherVo weatherVo) {
        // -1 marks missing data and shows a dash pair; any other value, including other negatives,
        // is printed as is.
        txtViewAqi.setText(weatherVo.getAqi() == -1 ? "--" : String.valueOf(weatherVo.getAqi()));
        if(weatherVo.getAqi()>=0) {
            // Integer division picks the color band: AQI 130 gives 2, and AQI 400 gives 8, which
            // the next check clamps to 5. With no data, the view keeps its previous color.
            int bei = weatherVo.getAqi()/50;
            if(bei > 5) {
                bei = 5;
            }
            txtViewAqi.setTextColor(Color.parseColor(AQI_COLORS[bei]));
        }
        // The hint bands use their own limits of 50, 100, 150 and 300 rather than the steps of 50
        // used for color, so AQI 130 falls in the third hint. With no data the hint stays empty.
        String sport = "";
        if (weatherVo.getAqi() > -1) {
            if (weatherVo.getAqi() <= 50) {
                sport = "适宜户外运动";
            } else if (weatherVo.getAqi() <= 100) {
                sport = "适宜室内运动";
            } else if (weatherVo.getAqi() <= 150) {
                sport = "室内运动适量";
            } else if (weatherVo.getAqi() <= 300) {
                sport = "注意污染防护";
            } else {
                sport = "不宜运动";
            }
        }
        txtViewFit.setText(sport);
        // Codes are grouped by hundreds and then matched exactly or by range. A code outside every
        // listed case, such as 102, 216 or 401, leaves the glyph the icon view already showed.
        int code = weatherVo.getCode();
        if (code == 0) {
            // 晴
            ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_clear));
        } else if (code >= 100 && code < 200) {
            // 云
            if (code == 100) {
                // 晴
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_cloudy1));
            } else if (code == 101) {
                // 多云
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_cloudy2));
            }
        } else if (code >= 200 && code < 300) {
            // 雨
            if (code >= 200 && code <= 202) {
                // 小雨
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_rain));
            } else if (code >= 203 && code <= 204) {
                // 中雨
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_rain1));
            } else if (code >= 205 && code <= 207) {
                // 大雨
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_rain5));
            } else if (code >= 208 && code <= 211) {
                // 暴雨
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_rain2));
            } else if (code == 212) {
                // 冻雨
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_rain4));
            } else if (code == 213) {
                // 雷阵雨
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_thunder1));
            } else if (code == 214) {
                // 冰雹
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_ice2));
            } else if (code == 215) {
                // 雨凇
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_ice));
            }
        } else if (code >= 300 && code < 400) {
            //雪
            if (code == 300) {
                //雪
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_snow));
            } else if (code == 301) {
                //雨夹雪
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_rainSnow));
            } else if (code >= 302 && code <= 304) {
                //雪珠
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_ice2));
            } else if (code >= 305 && code <= 306) {
                //中雪
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_snow1));
            } else if (code >= 307 && code <= 309) {
                //大雪
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_snow2));
            }
        } else if (code >= 400 && code < 600) {
            // 雾霾
            if (code == 400) {
                // 沙尘暴
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_sandStorm));
            } else if (code == 500) {
                // 雾
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_smoke));
            } else if (code >= 501 && code <= 502) {
                // 霾
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_sand));
            } else if (code >= 503 && code <= 504) {
                // 龙卷风
                ifIcon.setText(mView.getContext().getResources().getString(R.string.hk_tornado));
            }
        }

        // Prefers the district, falls back to the city, and shows the locating placeholder only
        // when both are null or empty.
        String location = TextUtils.isEmpty(weatherVo.getDistrict()) ? (TextUtils.isEmpty(weatherVo.getCity()) ? "定位中" : weatherVo.getCity()) : weatherVo.getDistrict();
        // Joins location, temperature, degree sign, a space and the weather text with no gap
        // before the number. For example, a district followed by 23 renders as the district name
        // then 23℃ and the weather.
        txtViewInfo.setText(location + weatherVo.getCurTemp() + "℃ " + weatherVo.getWeather());
    }
}
