/*
 * Submits a new channel post over Mtop, first uploading any picture, or any video thumbnail and
 * video, to OSS. loadChannels fetches the channel list, keeps it and renders it. addPost then
 * picks a channel from that list by position and builds the request parameters. It chains the
 * uploads ahead of the post request with concat, so the post is sent only after every upload
 * completes. The chosen channel id is stored so toChannelActivity can open that channel
 * afterwards, and dropView disposes both pending requests.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelVo;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.channel.ChannelDetailActivity;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 添加帖子页面控制器
 */

public class AddPostPresenter implements AddPostContact.Presenter {
    private AddPostContact.View mView;
    /**
     * Filled by loadChannels; addPost does nothing while this is null or empty.
     */
    private List<ChannelVo> mChannelList;
    private Disposable channelDisposable;
    private Disposable addDisposable;
    private Activity mActivity;
    /**
     * Set by addPost from the selected channel and read later by toChannelActivity, so navigation
     * uses the last channel posted to; it stays 0 until addPost reaches a channel.
     */
    private long channelId;

    public AddPostPresenter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void takeView(AddPostContact.View view) {
        mView = view;
    }

    @Override
    public void loadChannels() {
        // Failures here are reported through dealAddError, the same callback used for failed
        // submissions.
        channelDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_GET[0], Constants.Mtop.MTOP_CHANNEL_GET[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The parsed list is kept so addPost can resolve the selected position
                        // against it.
                        mChannelList = DataTransfers.toChannelList(jsonObject);
                        mView.renderChannel(mChannelList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealAddError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addPost(int selectPos, String imageUrl, String contentStr, Bitmap videoThumbnail, String videoUrl) {
        // A post needs at least one of picture, text or video, plus a loaded, non-empty channel
        // list; otherwise the call returns without any request or view callback.
        boolean isHaveImage = !TextUtils.isEmpty(imageUrl);
        boolean isHaveContent = !TextUtils.isEmpty(contentStr);
        boolean isHaveVideo = !TextUtils.isEmpty(videoUrl);
        if ((isHaveImage || isHaveContent || isHaveVideo) && mChannelList != null && mChannelList.size() != 0) {
            // selectPos must lie within the channel list, or get throws IndexOutOfBoundsException.
            ChannelVo vo = mChannelList.get(selectPos);
            channelId = vo.getId();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("channelId", String.valueOf(channelId));
            paramMap.put("bodyText", contentStr);
            paramMap.put("pathSrc", "0");
            Observable<JSONObject> addObservable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_ADD_POST[0], Constants.Mtop.MTOP_CHANNEL_ADD_POST[1], paramMap);
            Observable<JSONObject> resultObservable;
            if (isHaveImage) {
                Observable<JSONObject> ossImageObservable;
                String imagePath;
                // GIFs are uploaded from the given path as is; any other picture is passed through
                // ImageUtil with 1080 and uploaded as bytes under a .png name.
                if (imageUrl.endsWith(".gif")) {
                    // The object key is built from the user id and the current time as formatted
                    // by TIME_FORMAT_SHORT, plus the extension.
                    imagePath = "channel_pic/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".gif";
                    ossImageObservable = RxUtil.createOssUploadObservable(mActivity, imageUrl, imagePath);
                } else {
                    imagePath = "channel_pic/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".png";
                    ossImageObservable = RxUtil.createOssUploadObservable(mActivity, ImageUtil.pathToByteWithScale(imageUrl, 1080), imagePath);
                }
                // The request carries the public address of the uploaded object, built from the
                // same key.
                paramMap.put("imageUrl", "http://media-bucket.example/" + imagePath);
                // concat subscribes to the post request only after the upload completes, and an
                // upload error ends the chain before the post is sent.
                resultObservable = Observable.concat(ossImageObservable, addObservable);
            } else if (!(videoThumbnail == null || !isHaveVideo)) { //视频
                // videoPath holds the .png thumbnail key and imagePath the .mp4 video key; both
                // use the same user folder and time format and differ only in extension.
                String videoPath = "channel_pic/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".png";
                String imagePath = "channel_pic/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".mp4";
                Observable<JSONObject> ossImageObservable = RxUtil.createOssUploadObservable(mActivity, ImageUtil.bitmapToBytesWithScale(videoThumbnail, 1080), videoPath);
                Observable<JSONObject> ossVideoObservable = RxUtil.createOssUploadObservable(mActivity, videoUrl, imagePath);
                paramMap.put("imageUrl", "http://media-bucket.example/" + videoPath);
                paramMap.put("videoUrl", "http://media-bucket.example/" + imagePath);
                // Runs in order: thumbnail upload, then video upload, then the post request; any
                // failure stops the remaining steps.
                resultObservable = Observable.concat(ossImageObservable, ossVideoObservable, addObservable);
            } else {
                // Text only: no upload is needed, so the post request is sent directly.
                resultObservable = addObservable;
            }

            addDisposable = resultObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(@NonNull JSONObject jsonObject) throws Exception {
                            mView.dealAddSuccess();
                            // Sets the user's channel-load flag, which ChannelDetailPresenter
                            // clears after each successful load.
                            UserLogin.yzkUser.setChannelLoad(true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.dealAddError(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void toChannelActivity() {
        //发一个切换Channel的event
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                EventBusUtil.sendEvent(new BusEvent<>(196628));
            }
        });
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ChannelDetailActivity in the task and
                // closes the screens above it.
                IRouter.init(mActivity, ChannelDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .put(ChannelDetailActivity.INTENT_CHANNEL_ID, channelId)
                        .navigate();
            }
        });
    }

    @Override
    public void dropView() {
        if (channelDisposable != null) {
            channelDisposable.dispose();
        }
        if (addDisposable != null) {
            addDisposable.dispose();
        }
    }
}
