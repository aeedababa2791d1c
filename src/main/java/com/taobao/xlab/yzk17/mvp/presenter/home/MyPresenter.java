/*
 * Loads the user's shape plan and checks the body file record through two Mtop requests, each run
 * on the IO scheduler and answered on the main thread. The plan result is converted and rendered.
 * The body result either calls the view's renderBody or opens BodyFileDetailActivity directly,
 * starting navigation from the held Activity. Both errors go to dealError, and dropView disposes
 * both subscriptions.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileDetailVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.bodyfile.BodyFileDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyPresenter implements MyContact.Presenter {

    /**
     * Used as the request context and as the starting point for navigation in loadBody.
     */
    private Activity mActivity;
    private MyContact.View mView;
    private Disposable bodyDisposable;
    private Disposable planDisposable;

    public MyPresenter( Activity activity ) {
        mActivity = activity;
    }

    @Override
    public void takeView( MyContact.View view ) {
        mView = view;
    }

    @Override
    public void loadPlan() {

        planDisposable = RxUtil.createMtopObservable( mActivity, Constants.Mtop.MTOP_SHAPE_GET[ 0 ], Constants.Mtop.MTOP_SHAPE_GET[ 1 ] )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        mView.renderPlan( DataTransfers.toShapePlanVo( jsonObject ) );
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.dealError( throwable.getMessage() );
                    }
                } );

    }

    @Override
    public void loadBody() {

        // Parameters go in as a map here instead of name and value arguments; the only one is
        // checkFirstTime set to the string "true".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("checkFirstTime", "true");

        bodyDisposable = RxUtil.createMtopObservable( mActivity, Constants.Mtop.MTOP_BODY_FILE_SAVE[ 0 ], Constants.Mtop.MTOP_BODY_FILE_SAVE[ 1 ], paramMap )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Consumer< JSONObject >() {
                    @Override
                    public void accept( @NonNull JSONObject jsonObject ) throws Exception {
                        // JSONObject.isNull is true both when "basal" is missing and when it holds
                        // JSON null, so either case calls renderBody and nothing is navigated; any
                        // non-null value, even an empty string, takes the other branch.
                        if ( jsonObject.isNull( "basal" ) ) {
                            mView.renderBody();
                        } else {
                            BodyFileDetailVo bodyFileDetailVo = DataTransfers.toBodyFileDetailVo( jsonObject );
                            // The detail screen receives the converted record and the origin
                            // marker "home"; the view gets no render call on this path.
                            IRouter.init( mActivity, BodyFileDetailActivity.class ).
                                    put( "intent_body_file_detail", bodyFileDetailVo ).
                                    put( "intent_body_file_from", "home" ).
                                    navigate();
                        }
                    }
                }, new Consumer< Throwable >() {
                    @Override
                    public void accept( @NonNull Throwable throwable ) throws Exception {
                        mView.dealError( throwable.getMessage() );
                    }
                } );

    }

    @Override
    public void dropView() {
        // Either handle may still be null if its load never ran.
        if ( planDisposable != null ) {
            planDisposable.dispose();
        }
        if ( bodyDisposable != null ) {
            bodyDisposable.dispose();
        }
    }

}
