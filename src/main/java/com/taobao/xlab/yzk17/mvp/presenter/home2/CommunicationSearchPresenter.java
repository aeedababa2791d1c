/*
 * Runs two user-search requests for a View: one for popular users and one for users matching a
 * search key. RxUtil builds each request from a pair of constants; it runs on the io scheduler and
 * delivers on the Android main thread. There DataTransfers turns the JSON into a user list that is
 * handed to the View. A failure on either request reaches the View only as the throwable's message
 * through renderError. takeView must be called before any load, since the handlers use mView.
 */
package com.taobao.xlab.yzk17.mvp.presenter.home2;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Each load replaces its stored Disposable; a new search disposes the previous one first, so
 * dropView cancels every pending search.
 */
public class CommunicationSearchPresenter implements CommunicationSearchContact.Presenter {
  private Activity mActivity;
  private CommunicationSearchContact.View mView;
  /**
   * Each field holds only the latest subscription for its request, and that is the one dropView
   * disposes.
   */
  private Disposable popularDisposable;
  private Disposable similarDisposable;

  public CommunicationSearchPresenter(Activity activity) {
    mActivity = activity;
  }

  @Override
  public void takeView(CommunicationSearchContact.View view) {
    mView = view;
  }

  @Override
  public void dropView() {
    if (popularDisposable != null) {
      popularDisposable.dispose();
    }
    if (similarDisposable != null) {
      similarDisposable.dispose();
    }
  }

  @Override
  public void loadPopular() {
    popularDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_COMMUNICATION_SEARCH_POPULAR[0], Constants.Mtop.MTOP_COMMUNICATION_SEARCH_POPULAR[1])
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
              @Override
              public void accept(@NonNull JSONObject jsonObject) throws Exception {
                // The whole response object goes to DataTransfers, and the resulting list is
                // rendered as is.
                mView.renderPopular(DataTransfers.toCommunicationUserList(jsonObject));
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                // Throwable.getMessage can return null, so the View may receive a null error
                // string.
                mView.renderError(throwable.getMessage());
              }
            });
  }

  /**
   * Sends searchKey unchanged as the "query" parameter; a new call cancels the previous one, so
   * an earlier response cannot arrive after a later one and overwrite it.
   */
  @Override
  public void loadSimilar(String searchKey) {
    if (similarDisposable != null) {
      similarDisposable.dispose();
    }
    similarDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_COMMUNICATION_SEARCH_SIMILAR[0], Constants.Mtop.MTOP_COMMUNICATION_SEARCH_SIMILAR[1], "query", searchKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<JSONObject>() {
              @Override
              public void accept(@NonNull JSONObject jsonObject) throws Exception {
                // Same conversion as the popular list, but the result goes to renderSimilar.
                mView.renderSimilar(DataTransfers.toCommunicationUserList(jsonObject));
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(@NonNull Throwable throwable) throws Exception {
                mView.renderError(throwable.getMessage());
              }
            });
  }
}
