/*
 * Contract for the home card screen: six loads, each feeding one render method, for the kitchen,
 * message, diary, weather, gym and sense cards. Messages arrive as a list of YWConversation
 * objects rather than a value object. Failures are reported through the single renderError, which
 * carries only a message.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import com.alibaba.mobileim.conversation.YWConversation;
import com.taobao.xlab.yzk17.mvp.base.BasePresenter;
import com.taobao.xlab.yzk17.mvp.base.BaseView;
import com.taobao.xlab.yzk17.mvp.entity.home.DiaryVo;
import com.taobao.xlab.yzk17.mvp.entity.home.GymVo;
import com.taobao.xlab.yzk17.mvp.entity.home.KitchenVo;
import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;

import java.util.ArrayList;

public class QinwenContact {

    public interface Presenter extends BasePresenter<View> {

        void loadKitchen();

        void loadMsg();

        void loadDiary();

        void loadWeather();

        void loadGym();

        void loadSense();

    }

    public interface View extends BaseView<Presenter> {

        void renderKitchen(KitchenVo mKitchenVo);

        void renderMsg(ArrayList<YWConversation> cons);

        void renderDiary(DiaryVo mDiaryVo);

        void renderWeather(WeatherVo mWeatherVo);

        void renderGym(GymVo mGymVo);

        void renderSense(SenseVo mSenseVo);

        void renderError(String message);

    }

}
