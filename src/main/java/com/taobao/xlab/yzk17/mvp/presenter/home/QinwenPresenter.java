/*
 * Drives the home card screen: five cards (kitchen, diary, weather, gym, sense) each come from
 * their own Mtop request, run on the IO scheduler and rendered on the main thread. The message
 * card is read synchronously from the unread conversation list. For diary, weather, gym and sense,
 * the presenter keeps the last value object and copies its flags onto each fresh result, so
 * repeated loads keep the state the previous object held. All request failures go to renderError,
 * dropView disposes the five subscriptions, and takeView must come first because every callback
 * and loadMsg call the view.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import android.app.Activity;

import com.alibaba.mobileim.conversation.YWConversation;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.home.DiaryVo;
import com.taobao.xlab.yzk17.mvp.entity.home.GymVo;
import com.taobao.xlab.yzk17.mvp.entity.home.KitchenVo;
import com.taobao.xlab.yzk17.mvp.entity.home.SenseVo;
import com.taobao.xlab.yzk17.mvp.entity.home.WeatherVo;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

public class QinwenPresenter implements QinwenContact.Presenter {

    private QinwenContact.View mView;
    private Activity mActivity;

    /**
     * Last object rendered for each card, null until that card's first successful load; the diary,
     * weather, gym and sense callbacks read their field back to carry flags into the next result.
     */
    private KitchenVo mKitchenVo;
    private DiaryVo mDiaryVo;
    private WeatherVo mWeatherVo;
    private GymVo mGymVo;
    private SenseVo mSenseVo;

    /**
     * One handle per network card; loadMsg makes no request and so has none. The gym subscription
     * is held in pedometerDisposable.
     */
    private Disposable kitchenDisposable;
    private Disposable diaryDisposable;
    private Disposable weatherDisposable;
    private Disposable pedometerDisposable;
    private Disposable senseDisposable;

    public QinwenPresenter( Activity activity ) {
        mActivity = activity;
    }

    @Override
    public void takeView( QinwenContact.View view ) {
        mView = view;
    }

    @Override
    public void dropView() {

        // Null checks let dropView run even if some cards were never loaded.
        if ( kitchenDisposable != null ) {
            kitchenDisposable.dispose();
        }
        if ( diaryDisposable != null ) {
            diaryDisposable.dispose();
        }
        if ( weatherDisposable != null ) {
            weatherDisposable.dispose();
        }
        if ( pedometerDisposable != null ) {
            pedometerDisposable.dispose();
        }
        if ( senseDisposable !=null ) {
            senseDisposable.dispose();
        }

    }

    @Override
    public void loadKitchen() {

        kitchenDisposable = RxUtil.createMtopObservable( mActivity, Constants.Mtop.MTOP_CARD_KITCHEN[ 0 ], Constants.Mtop.MTOP_CARD_KITCHEN[ 1 ] )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer<JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        // Kitchen results replace the cached object outright, with no flags
                        // carried over.
                        mKitchenVo = DataTransfers.toKitchenVo( jsonObject );
                        mView.renderKitchen( mKitchenVo );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        // Every card's failure shares renderError, so the view gets no sign of
                        // which card failed beyond the message text.
                        mView.renderError( throwable.getMessage() );
                    }
                } );

    }

    /**
     * Unlike the other loads, this makes no request and holds no subscription. The unread list is
     * read on the calling thread and rendered at once. Then an event is posted whose code depends
     * only on whether that list is empty, with 0 as its second argument: three unread
     * conversations give the first code, none give the second.
     */
    @Override
    public void loadMsg() {

        // 获取所有未读对话列表
        ArrayList<YWConversation> conversations = YWSampleHelper.getInstance().getUnreadConversationList();
        mView.renderMsg( conversations );

        // 发送消息数目变化的通知
        EventBusUtil.sendEvent( new BusEvent<>( conversations.size() > 0
                ? 196613
                : 196614, 0 ) );

    }

    @Override
    public void loadDiary() {

        diaryDisposable = RxUtil.createMtopObservable( mActivity, Constants.Mtop.MTOP_CARD_DIARY[ 0 ], Constants.Mtop.MTOP_CARD_DIARY[ 1 ] )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        // A fresh object is built each time; when an earlier one exists its
                        // collect flag is copied over, so on the first load the flag is whatever
                        // toDiaryVo produced.
                        DiaryVo diaryVo = DataTransfers.toDiaryVo( jsonObject );
                        if ( mDiaryVo != null ) {
                            diaryVo.setCollect( mDiaryVo.isCollect() );
                        }
                        mDiaryVo = diaryVo;
                        mView.renderDiary( mDiaryVo );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.renderError( throwable.getMessage() );
                    }
                } );


    }

    @Override
    public void loadWeather() {

        // A stored coordinate of exactly 0.0 is sent as an empty string instead of a number, each
        // axis checked on its own: latitude 0.0 with longitude 120.5 sends latitude "" and
        // longitude 120.5. The coordinates are read from the logged-in user when loadWeather is
        // called, not when the request runs.
        weatherDisposable = RxUtil.createMtopObservable( mActivity, Constants.Mtop.MTOP_CARD_WEATHER[ 0 ], Constants.Mtop.MTOP_CARD_WEATHER[ 1 ],
                "latitude", ( UserLogin.yzkUser.getLatitude() == 0.0 ) ? "" : UserLogin.yzkUser.getLatitude(),
                "longitude", ( UserLogin.yzkUser.getLongitude() == 0.0 ) ? "" : UserLogin.yzkUser.getLongitude() )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        WeatherVo weatherVo = DataTransfers.toWeatherVo( jsonObject );
                        // Only the collect flag survives a reload of the weather card.
                        if ( mWeatherVo != null ) {
                            weatherVo.setCollect( mWeatherVo.isCollect() );
                        }
                        mWeatherVo = weatherVo;
                        mView.renderWeather( mWeatherVo );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.renderError( throwable.getMessage() );
                    }
                } );

    }

    @Override
    public void loadGym() {

        pedometerDisposable = RxUtil.createMtopObservable( mActivity, Constants.Mtop.MTOP_CARD_GYM[ 0 ], Constants.Mtop.MTOP_CARD_GYM[ 1 ] )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        GymVo gymVo = DataTransfers.toGymVo( jsonObject );
                        // Gym is the one card that carries two flags, collect and detail, from the
                        // previous object.
                        if ( mGymVo != null ) {
                            gymVo.setCollect( mGymVo.isCollect() );
                            gymVo.setDetail( mGymVo.isDetail() );
                        }
                        mGymVo = gymVo;
                        mView.renderGym( mGymVo );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.renderError( throwable.getMessage() );
                    }
                } );

    }

    @Override
    public void loadSense() {

        senseDisposable = RxUtil.createMtopObservable( mActivity, Constants.Mtop.MTOP_CARD_DAILY_SENSE[ 0 ], Constants.Mtop.MTOP_CARD_DAILY_SENSE[ 1 ] )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        // Sense follows the diary pattern: convert, carry collect over from the
                        // previous object, cache, render.
                        SenseVo senseVo = DataTransfers.toSenseVo( jsonObject );
                        if ( mSenseVo != null ) {
                            senseVo.setCollect( mSenseVo.isCollect() );
                        }
                        mSenseVo = senseVo;
                        mView.renderSense( mSenseVo );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.renderError( throwable.getMessage() );
                    }
                } );

    }

}
