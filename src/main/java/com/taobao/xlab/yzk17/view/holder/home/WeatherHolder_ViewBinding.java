/*
 * Connects each view field of WeatherHolder to the view with its id inside source, and clears
 * those references on unbind. Utils.findRequiredViewAsType finds the view and casts it, and fails
 * with the quoted field description when the id is absent or the type does not match. The
 * BaseHolder_ViewBinding constructor and unbind run first, covering any fields the base holder
 * declares.
 */
package com.taobao.xlab.yzk17.view.holder.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.CardSilkFont;
import com.taobao.xlab.yzk17.widget.IconFont;

public class WeatherHolder_ViewBinding<T extends WeatherHolder> extends BaseHolder_ViewBinding<T> {
    @UiThread
    public WeatherHolder_ViewBinding(T target, View source) {
        super(target, source);

        // Field names and ids match the @BindView annotations in WeatherHolder one for one.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.csfAqi = Utils.findRequiredViewAsType(source, R.id.csf_aqi, "field 'csfAqi'", CardSilkFont.class);
        target.tvSport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'tvSport'", TextView.class);
        target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", IconFont.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.cbfAqiExpend = Utils.findRequiredViewAsType(source, R.id.cbf_aqi_expend, "field 'cbfAqiExpend'", CardBoldFont.class);
        target.tvSportExpend = Utils.findRequiredViewAsType(source, R.id.tv_sport_expend, "field 'tvSportExpend'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the fields below are cleared
        // through that reference.
        T target = this.target;

        super.unbind();

        target.llRoot = null;
        target.csfAqi = null;
        target.tvSport = null;
        target.tvIcon = null;
        target.tvWeather = null;
        target.tvTemp = null;
        target.tvCity = null;
        target.cbfAqiExpend = null;
        target.tvSportExpend = null;
    }
}
