/*
 * Fetches the avatars for a post and hands them to the view. loadAvatar runs the request on the io
 * scheduler, turns the JSON into a list with DataTransfers and calls renderAvatar on the main
 * thread. takeView must run first, because the callback uses the stored view.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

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
 * Loads the avatars of the users who liked a post.
 */
public class LikeAvatarPresenter implements LikeAvatarContact.Presenter {
    private Activity mActivity;
    private LikeAvatarContact.View mView;
    private Disposable loadDisposable;

    public LikeAvatarPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(LikeAvatarContact.View view) {
        mView = view;
    }

    @Override
    public void loadAvatar(String poi) {
        // The parameter named poi is sent as the value of postId.
        loadDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_LIKE_AVATAR[0], Constants.Mtop.MTOP_CHANNEL_LIKE_AVATAR[1], "postId", poi)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.renderAvatar(DataTransfers.toAvatarList(jsonObject));
                    }
                }, new Consumer<Throwable>() {
                    // A failed request leaves the view unchanged.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public void dropView() {
        // Skips disposal when no load ever ran; otherwise it cancels the pending request so that
        // renderAvatar is not called afterwards.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
