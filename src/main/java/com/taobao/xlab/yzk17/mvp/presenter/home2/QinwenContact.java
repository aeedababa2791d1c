/*
 * Declares the home-screen contract. The View has one render callback per card (scene, sport hint,
 * calorie, weather, channel, material, clock, sport brand) plus an error callback. The Presenter
 * has load methods that take no arguments.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home2;

import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.home.KitchenVo;
import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.CalorieVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ChannelVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ClockVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.SportBrandVo;

public class QinwenContact {
  /**
   * renderSportHint and renderWeather both take a WeatherVo, so one weather result can feed either
   * callback.
   */
  public interface View extends BaseView<Presenter> {
    void renderSense(SenseVo senseVo);

    void renderError(String errorMsg);

    void renderSportHint(WeatherVo weatherVo);

    void renderCalorie(CalorieVo calorieVo);

    void renderWeather(WeatherVo weatherVo);

    void renderChannel(ChannelVo channelVo);

    void renderMaterial(KitchenVo kitchenVo);

    void renderClock(ClockVo clockVo);

    void renderSportBrand(SportBrandVo sportBrandVo);
  }

  /**
   * Every load returns void, so results can reach the screen only through the View callbacks.
   */
  public interface Presenter extends BasePresenter<View> {
    /**
     * 小二聊未读消息红点
     */
    void loadUnRead();

    /**
     * 场景
     */
    void loadSense();

    /**
     * 运动黄历
     */
    void loadSportHint();

    /**
     * 热量圈圈
     */
    void loadCalorie();

    /**
     * 热点话题
     */
    void loadChannel();

    /**
     * 材米油盐
     */
    void loadMaterial();

    /**
     * 运动打卡
     */
    void loadClock();

    /**
     * 运动品牌
     */
    void loadSportBrand();
  }
}
