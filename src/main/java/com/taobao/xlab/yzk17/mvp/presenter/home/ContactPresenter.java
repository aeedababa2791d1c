/*
 * Loads three lists for the contacts screen through separate Mtop requests: requests sent with
 * type "from", requests sent with type "to", and the contact list. Each request runs on the IO
 * scheduler and reports to the view on the main thread. On success it stores the converted list in
 * its field before rendering it; any failure goes to the view's renderError. The three
 * subscriptions sit in separate fields, so starting one load does not replace another's handle,
 * and dropView disposes whichever have been started.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import android.content.Context;

import com.taobao.xlab.yzk17.mvp.entity.home.ContactVo;
import com.taobao.xlab.yzk17.mvp.entity.home.RequestVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

public class ContactPresenter implements ContactContact.Presenter {

    private ContactContact.View mView;
    private Context mContext;

    /**
     * Each list starts empty and is replaced, not appended to, by the matching load's success
     * callback.
     */
    private ArrayList< ContactVo > addRequestVoList = new ArrayList<>();
    private ArrayList< RequestVo > askRequestVoList = new ArrayList<>();
    private ArrayList< ContactVo > contactVoList = new ArrayList<>();

    /**
     * One handle per request; a field stays null until its load method first runs, which is why
     * dropView checks each one.
     */
    private Disposable addDisposable;
    private Disposable askDisposable;
    private Disposable contactDisposable;

    public ContactPresenter( Context context ) {
        mContext = context;
    }

    @Override
    public void takeView( ContactContact.View view ) {
        mView = view;
    }

    @Override
    public void dropView() {
        // Each check skips loads never started, so dropView can be called before any request.
        if ( addDisposable != null ) {
            addDisposable.dispose();
        }
        if ( askDisposable != null ) {
            askDisposable.dispose();
        }
        if ( contactDisposable != null ) {
            contactDisposable.dispose();
        }
    }

    @Override
    public void loadAddRequest() {

        // Both request loads call the same Mtop endpoint and differ only in the value after
        // "type": "from" here, "to" in loadAskRequest; both send status 0. The response is parsed
        // as ContactVo entries here but as RequestVo entries in the other load.
        addDisposable = RxUtil.createMtopObservable( mContext, Constants.Mtop.MTOP_LIST_REQUEST[ 0 ], Constants.Mtop.MTOP_LIST_REQUEST[ 1 ],
                "type", "from", "status", 0 )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        // Assigned before rendering so the field holds the list the view last
                        // received.
                        addRequestVoList = DataTransfers.toContactVoList( jsonObject );
                        mView.renderAddRequest( addRequestVoList );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.renderError( throwable.getMessage() );
                    }
                } );

    }

    @Override
    public void loadAskRequest() {

        askDisposable = RxUtil.createMtopObservable( mContext, Constants.Mtop.MTOP_LIST_REQUEST[ 0 ], Constants.Mtop.MTOP_LIST_REQUEST[ 1 ],
                "type", "to", "status", 0 )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        askRequestVoList = DataTransfers.toRequestVoList( jsonObject );
                        mView.renderAskRequest( askRequestVoList );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.renderError( throwable.getMessage() );
                    }
                } );

    }

    @Override
    public void loadContact() {

        // Contacts use their own endpoint and send only status 0.
        contactDisposable = RxUtil.createMtopObservable( mContext, Constants.Mtop.MTOP_LIST_CONTACT[ 0 ], Constants.Mtop.MTOP_LIST_CONTACT[ 1 ],
                "status", 0 )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        contactVoList = DataTransfers.toContactVoList( jsonObject );
                        mView.renderContact( contactVoList );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.renderError( throwable.getMessage() );
                    }
                } );

    }

}
