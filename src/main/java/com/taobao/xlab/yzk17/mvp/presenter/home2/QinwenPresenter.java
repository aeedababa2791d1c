/*
 * Loads the data for several home-screen cards and hands each result to the attached view. Each
 * load method builds a request observable through RxUtil. It converts the JSON reply with a
 * DataTransfers method and calls the matching render method, or calls renderError with the
 * throwable's message. The callbacks of every load except loadUnRead call mView, so takeView must
 * run before any response arrives. Each subscription is kept in its own field so dropView can
 * cancel pending requests, and the sense and channel results are also kept between loads.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home2;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;
import com.taobao.xlab.yzk17.mvp.entity.home2.ChannelVo;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 勤问的数据加载者，主要是自己加载数据后调用View去渲染
 * 为App首页的几个Card加载数据
 */
public class QinwenPresenter implements QinwenContact.Presenter {

    /**
     * Context passed to RxUtil.createMtopObservable for every request; it is set once in the
     * constructor.
     */
    private Activity mActivity;
    /**
     * Set by takeView and read from the main-thread callbacks, so it must be set before a response
     * arrives.
     */
    private QinwenContact.View mView;
    /**
     * Last sense card loaded; it stays null until the first successful loadSense and is then used
     * to carry its collect flag into the next result.
     */
    private SenseVo mSenseVo;
    /**
     * Created once and reused: each loadChannel replaces its post list and sets collect to true,
     * so the view receives the same object on every load.
     */
    private ChannelVo mChannelVo = new ChannelVo();
    /**
     * One disposable per load method, each holding the subscription of that method's latest call;
     * each stays null until its method first runs, hence the null checks in dropView.
     */
    private Disposable senseDisposable;
    private Disposable channelDisposable;
    private Disposable calorieDisposable;
    private Disposable clockDisposable;
    private Disposable sportHintDisposable;
    private Disposable materialDisposable;
    private Disposable brandDisposable;
    private Disposable unreadDisposable;

    public QinwenPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(QinwenContact.View view) {
        mView = view;
    }

    @Override
    public void dropView() {
        // Disposing cancels a request still in flight so its callback never reaches a dropped
        // view; disposing a subscription that already finished has no effect.
        if(senseDisposable != null) {
            senseDisposable.dispose();
        }
        if(channelDisposable != null) {
            channelDisposable.dispose();
        }
        if(calorieDisposable != null) {
            calorieDisposable.dispose();
        }
        if(clockDisposable != null) {
            clockDisposable.dispose();
        }
        if(sportHintDisposable != null) {
            sportHintDisposable.dispose();
        }
        if(materialDisposable != null) {
            materialDisposable.dispose();
        }
        if(brandDisposable != null) {
            brandDisposable.dispose();
        }
        if(unreadDisposable != null) {
            unreadDisposable.dispose();
        }
    }

    @Override
    public void loadSense() {

        // The request runs on the io scheduler and the callbacks run on the main thread, so render
        // calls happen on the UI thread; every load method below follows the same pattern.
        senseDisposable =  RxUtil.createMtopObservable(mActivity,
                Constants.Mtop.MTOP_CARD_DAILY_SENSE[0],
                Constants.Mtop.MTOP_CARD_DAILY_SENSE[1],
                "imageVersion", "2"
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                    SenseVo senseVo = DataTransfers.toSenseVo(jsonObject);
                    // 保留上一次的收藏状态
                    if(mSenseVo != null) {
                        senseVo.setCollect(mSenseVo.isCollect());
                    }
                    // Stored before rendering so the next loadSense can copy its collect state;
                    // whatever collect value toSenseVo produced for a later reply is overwritten
                    // by this one.
                    mSenseVo = senseVo;
                    mView.renderSense(mSenseVo);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // Errors reach the view only as message text, and getMessage may return null,
                    // which is passed on as is.
                    mView.renderError(throwable.getMessage());
                }
            });
    }



    @Override
    public void loadChannel() {

        // The parameters go in a map of strings, so the value 5 is sent as the string "5".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("n", String.valueOf(5));
        channelDisposable =  RxUtil.createMtopObservable(mActivity,
                Constants.Mtop.MTOP_CHANNEL_QINWEN[0],
                Constants.Mtop.MTOP_CHANNEL_QINWEN[1],
                paramMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // Only the post list is replaced; any other state of the shared ChannelVo
                        // is left from earlier calls.
                        mChannelVo.setPostList(DataTransfers.toQinwenPostVoList(jsonObject));
                        mChannelVo.setCollect(true);
                        mView.renderChannel(mChannelVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.renderError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadCalorie() {

        calorieDisposable =  RxUtil.createMtopObservable(mActivity,
                Constants.Mtop.MTOP_CARD_DIARY[0],
                Constants.Mtop.MTOP_CARD_DIARY[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                    // The converted calorie object is not kept; each later load simply renders a
                    // new one.
                    mView.renderCalorie(DataTransfers.toCalorieVo(jsonObject));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    mView.renderError(throwable.getMessage());
                }
            });
    }

    @Override
    public void loadClock() {

        // DateUtil.getNowDate() is evaluated when loadClock is called, on the caller's thread, not
        // when the io scheduler sends the request.
        clockDisposable =  RxUtil.createMtopObservable(mActivity,
                Constants.Mtop.MTOP_CARD_CLOCK[0],
                Constants.Mtop.MTOP_CARD_CLOCK[1],
                "date", DateUtil.getNowDate())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
                 @Override
                 public void accept(@NonNull JSONObject jsonObject) throws Exception {
                      mView.renderClock(DataTransfers.toClockVo(jsonObject));
                 }
             }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.renderError(throwable.getMessage());
                        }
                  });
    }

    @Override
    public void loadSportHint() {

        sportHintDisposable =  RxUtil.createMtopObservable(mActivity,
                Constants.Mtop.MTOP_CARD_WEATHER[0],
                Constants.Mtop.MTOP_CARD_WEATHER[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                    // One weather response feeds two cards: the same WeatherVo goes to
                    // renderSportHint and then to renderWeather, so a single request refreshes
                    // both.
                    WeatherVo weatherVo = DataTransfers.toWeatherVo(jsonObject);
                    mView.renderSportHint(weatherVo);
                    mView.renderWeather(weatherVo);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    mView.renderError(throwable.getMessage());
                }
            });
    }

    @Override
    public void loadMaterial() {

        materialDisposable =  RxUtil.createMtopObservable(mActivity,
                Constants.Mtop.MTOP_CARD_KITCHEN[0],
                Constants.Mtop.MTOP_CARD_KITCHEN[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                    mView.renderMaterial(DataTransfers.toKitchenVo(jsonObject));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    mView.renderError(throwable.getMessage());
                }
            });
    }

    @Override
    public void loadSportBrand() {

        brandDisposable =  RxUtil.createMtopObservable(mActivity,
                Constants.Mtop.MTOP_SPORT_BRAND[0],
                Constants.Mtop.MTOP_SPORT_BRAND[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                    mView.renderSportBrand(DataTransfers.toSportBrandVo(jsonObject));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    mView.renderError(throwable.getMessage());
                }
            });
    }

    @Override
    public void loadUnRead() {

        // Unlike the other loads, this one renders nothing itself; it only broadcasts an event on
        // success.
        unreadDisposable = RxUtil.createMtopObservable(mActivity,
                Constants.Mtop.MTOP_COMMUNICATION_UNREAD_MSG[0],
                Constants.Mtop.MTOP_COMMUNICATION_UNREAD_MSG[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(@NonNull JSONObject jsonObject) throws Exception {
                    // 有未读消息时通知其他页面
                    if(jsonObject.optBoolean("result", false)) {
                        // Reached only when result is true; optBoolean yields false for a missing
                        // or non-boolean result, so no event is sent then.
                        EventBusUtil.sendEvent(new BusEvent<>(196613, Integer.valueOf(3)));
                    }
                }
            }, new Consumer<Throwable>() {
                 // Failures are swallowed here, so neither an error nor an event reaches any
                 // screen.
                 @Override
                 public void accept(@NonNull Throwable throwable) throws Exception {
                   // Nothing，这个是没有界面言语的
                 }
            });
    }
}
