/*
 * Fetches the channel home data over an Mtop request and hands the converted ChannelHomeVo to the
 * attached view. The request runs on the RxJava IO scheduler, and its result or error is delivered
 * on the Android main thread. takeView must run before loadChannel because both callbacks call the
 * view. dropView disposes the one subscription held.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ChannelPresenter implements ChannelContact.Presenter {

    private ChannelContact.View mView;
    private Context mContext;
    /**
     * Holds only the latest loadChannel subscription; dropView disposes it so later results are
     * not delivered to the view.
     */
    private Disposable channelDisposable;

    public ChannelPresenter( Context context ) {
        mContext = context;
    }

    @Override
    public void takeView( ChannelContact.View view ) {
        mView = view;
    }

    @Override
    public void loadChannel() {

        channelDisposable = RxUtil.createMtopObservable( mContext, Constants.Mtop.MTOP_CHANNEL_HOME[ 0 ], Constants.Mtop.MTOP_CHANNEL_HOME[ 1 ] )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        mView.renderChannel( DataTransfers.toChannelHomeVo( jsonObject ) );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        // Only the throwable's message reaches the view, and that message may be
                        // null for exceptions created without one.
                        mView.dealError( throwable.getMessage() );
                    }
                } );

    }

    @Override
    public void dropView() {
        if ( channelDisposable != null ) {
            channelDisposable.dispose();
        }
    }

}
