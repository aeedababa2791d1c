/*
 * Renders a home weather card from the JSON data of a CardEntity, and fades the card's extra AQI
 * and sport-hint views in or out. fill reads aqi, city, district, code, curTemp and weather. It
 * picks an icon-font string from the numeric condition code, derives a sport hint and an AQI text
 * color from the AQI value, and chooses the place name. collect and expend run after the base
 * class's own versions, fade the extra AQI and sport-hint copies in or out, and record the
 * matching CardStatus on the inherited entity.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.home.OnStartDragListener;
import com.taobao.xlab.yzk17.model.CardEntity;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.IconFont;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class WeatherHolder extends BaseHolder {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.csf_aqi)
    CardSilkFont csfAqi;
    @BindView(R.id.tv_sport)
    TextView tvSport;
    @BindView(R.id.tv_icon)
    IconFont tvIcon;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.cbf_aqi_expend)
    CardBoldFont cbfAqiExpend;
    @BindView(R.id.tv_sport_expend)
    TextView tvSportExpend;
    /**
     * Colors for the AQI text, indexed by AQI divided by 50 and capped at the last index, 5; see
     * fill.
     */
    private String[] colors = {"#03c309", "#f4cf00", "#ff8400", "#f22525", "#ca1fcc", "#7d35cd"};

    public WeatherHolder(View itemView, OnStartDragListener mDragStartListener) {
        super(itemView, mDragStartListener);
    }

    @Override
    public void fill(CardEntity entity) {
        // The base fill runs first; context, entity and rootHeight used in this class are
        // inherited fields.
        super.fill(entity);
        JSONObject data = entity.getData();

        // Sets the inherited rootHeight to 122 dp converted to pixels for the current display
        // density.
        rootHeight = CommonUtil.dip2px(context, 122);

        // Each default applies only when its key is absent: aqi and curTemp fall back to "--",
        // city to a fixed placeholder, and the other keys to an empty string.
        String aqi = data.optString("aqi", "--");
        String city = data.optString("city", "定位中");
        String district = data.optString("district");
        String code = data.optString("code");
        String curTemp = data.optString("curTemp", "--");
        String weather = data.optString("weather");

        // With no code, the icon keeps whatever text it already had; a code that matches no
        // branch, such as 102 or 310, does the same.
        if(code != null && !"".equals(code)) {
            int codeInt = Integer.parseInt(code);
            // Codes are grouped by hundreds, and each listed code or range maps to one hk_ string
            // resource used as the icon text; for example, 206 falls in 205..207 and shows
            // hk_rain5.
            if (codeInt == 0) {
                tvIcon.setText(context.getResources().getString(R.string.hk_clear));
            } else if (codeInt >= 100 && codeInt < 200) {
                if (codeInt == 100) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_cloudy1));
                } else if (codeInt == 101) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_cloudy2));
                }
            } else if (codeInt >= 200 && codeInt < 300) {
                if (codeInt >= 200 && codeInt <= 202) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_rain));
                } else if (codeInt >= 203 && codeInt <= 204) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_rain1));
                } else if (codeInt >= 205 && codeInt <= 207) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_rain5));
                } else if (codeInt >= 208 && codeInt <= 211) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_rain2));
                } else if (codeInt == 212) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_rain4));
                } else if (codeInt == 213) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_thunder1));
                } else if (codeInt == 214) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_ice2));
                } else if (codeInt == 215) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_ice));
                }
            } else if (codeInt >= 300 && codeInt < 400) {
                if (codeInt == 300) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_snow));
                } else if (codeInt == 301) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_rainSnow));
                } else if (codeInt >= 302 && codeInt <= 304) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_ice2));
                } else if (codeInt >= 305 && codeInt <= 306) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_snow1));
                } else if (codeInt >= 307 && codeInt <= 309) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_snow2));
                }
            } else if (codeInt >= 400 && codeInt < 600) {
                // 400 and 500 are single codes here, so 401 to 499 match no branch and leave the
                // icon unchanged.
                if (codeInt == 400) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_sandStorm));
                } else if (codeInt == 500) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_smoke));
                } else if (codeInt >= 501 && codeInt <= 502) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_sand));
                } else if (codeInt >= 503 && codeInt <= 504) {
                    tvIcon.setText(context.getResources().getString(R.string.hk_tornado));
                }
            }
        }

        // The collapsed and expanded AQI views get the same text, so collect and expend only
        // change the visibility of the expanded copy.
        csfAqi.setText(aqi);
        cbfAqiExpend.setText(aqi);
        String sport = "";
        // Only an AQI string made of digits is parsed; "--", an empty string or "null" from the
        // payload leaves the sport hint empty.
        if (StringUtils.isNumeric(aqi)) {
            int aqiInt = Integer.parseInt(aqi);
            // Each test is an inclusive upper bound: 50, 100, 150, 300, then anything above. For
            // example, 120 fails the first two tests and gets the third hint.
            if (aqiInt <= 50) {
                sport = "适宜户外运动";
            } else if (aqiInt <= 100) {
                sport = "适宜室内运动";
            } else if (aqiInt <= 150) {
                sport = "室内运动适量";
            } else if (aqiInt <= 300) {
                sport = "注意污染防护";
            } else {
                sport = "不宜运动";
            }

            // Integer division gives the color index: 49 gives 0, 50 gives 1, 120 gives 2, 299
            // gives 5, and 350 gives 7, capped to 5, which keeps the index inside the six colors.
            int bei = aqiInt / 50;
            if (bei > 5) {
                bei = 5;
            }
            // Only a numeric AQI sets a color; otherwise the text color stays as it was before
            // this fill.
            csfAqi.setTextColor(Color.parseColor(colors[bei]));
        }
        tvSport.setText(sport);
        tvSportExpend.setText(sport);

        // Prefers district, then city, then the placeholder. The inner check covers a city key
        // that is present with an empty value, which optString's default does not catch.
        tvCity.setText(
                StringUtils.isEmpty(district) ? (StringUtils.isEmpty(city) ? "定位中" : city) : district);

        // A missing curTemp shows as "--" followed by the degree sign.
        tvTemp.setText(curTemp + "℃");
        tvWeather.setText(weather);
    }

    @Override
    public void collect() {
        // The expanded AQI and sport views are made VISIBLE before their alpha animations from 0
        // to 1.0 start, so the fade-in can be seen; the card is then marked Collect.
        super.collect();
        cbfAqiExpend.setVisibility(View.VISIBLE);
        tvSportExpend.setVisibility(View.VISIBLE);

        AnimateUtil.addAlphaAnimation(cbfAqiExpend, 0, 1.0f, 300, null);
        AnimateUtil.addAlphaAnimation(tvSportExpend, 0, 1.0f, 300, null);
        entity.setCardStatus(CardEntity.CardStatus.Collect);
    }

    @Override
    public void expend() {
        // Fades the same two views from 1.0 to 0 and sets each to GONE only in its onAnimationEnd,
        // so they stay in the layout during the fade. The status becomes Common right away, before
        // the animations finish.
        super.expend();
        AnimateUtil.addAlphaAnimation(cbfAqiExpend, 1.0f, 0, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cbfAqiExpend.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        AnimateUtil.addAlphaAnimation(tvSportExpend, 1.0f, 0, 300, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvSportExpend.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        entity.setCardStatus(CardEntity.CardStatus.Common);
    }

}
