/*
 * Loads a user's channel home page as a head record followed by pages of dated items, and keeps
 * them all in one list for the view. Each request runs on an io thread and reports to the view on
 * the main thread. refreshData fetches the head and the first page in sequence, and loadData
 * fetches further pages using dateStr as the paging cursor. follow and updateCover both act on
 * homePageItemVo, so a refresh must have delivered a head before either is called. Each request's
 * Disposable is kept so dropView can cancel whatever is still running.
 */
package com.taobao.xlab.yzk17.mvp.presenter.channel;

import android.app.Activity;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.channel.HomePageItemVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomePagePresenter implements HomePageContact.Presenter {
    private Activity mActivity;
    private HomePageContact.View mView;
    /**
     * The same list instance is mutated in place and passed to the view on every render: the head
     * at index 0, then items in the order their pages arrived.
     */
    private List<HomePageItemVo> homePageItemList = new ArrayList();
    private Disposable refreshDisposable;
    private Disposable loadDisposable;
    private Disposable followDisposable;
    private Disposable coverDisposable;

    /**
     * Paging cursor holding the date string of the last item in the most recent non-empty page. It
     * stays null until a page with items arrives after a head.
     */
    private String dateStr;
    /**
     * Head record from the last refresh. It is null until a head arrives, and follow and
     * updateCover dereference it.
     */
    private HomePageItemVo homePageItemVo;

    public HomePagePresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(HomePageContact.View view) {
        mView = view;
    }

    @Override
    public void refreshData(long userId) {
        Map<String, String> paramMap = new HashMap();
        paramMap.put("targetUserId", String.valueOf(userId));
        // Both refresh and loadData ask for 7 days of items per request.
        paramMap.put("listDays", "7");

        Observable<JSONObject> headObservalble = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_HOMEPAGE_HEAD[0], Constants.Mtop.MTOP_CHANNEL_HOMEPAGE_HEAD[1], "targetUserId", userId);
        Observable<JSONObject> itemObservalble = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_HOMEPAGE[0], Constants.Mtop.MTOP_CHANNEL_HOMEPAGE[1], paramMap);
        // concat subscribes to the item request only after the head request completes, so the head
        // branch clears the list before the first page is appended. If the head request errors,
        // concat stops there and the item request is never made.
        refreshDisposable = Observable.concat(headObservalble, itemObservalble)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // Head and item responses arrive at the same consumer, so they are told
                        // apart only by a non-null coverImageUrl.
                        if (!jsonObject.isNull("coverImageUrl")) {
                            homePageItemVo = DataTransfers.toHomePateItemHead(jsonObject);
                            // Inserted at index 0 so the head stays first in the list. The list and
                            // dateStr are reset when the head arrives, so a refresh starts over.
                            homePageItemList.clear();
                            dateStr = null;
                            homePageItemList.add(0, homePageItemVo);
                            mView.renderHead(homePageItemVo);
                            mView.renderData(homePageItemList);
                        } else {
                            List<HomePageItemVo> tempList = DataTransfers.toHomePageItemList(jsonObject);
                            // An empty page leaves dateStr unchanged, so the next loadData sends
                            // the same cursor again.
                            if (tempList.size() > 0) {
                                dateStr = tempList.get(tempList.size() - 1).getDateStr();
                            }
                            homePageItemList.addAll(tempList);
                            mView.renderData(homePageItemList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadData(long userId) {
        Map<String, String> paramMap = new HashMap();
        paramMap.put("targetUserId", String.valueOf(userId));
        paramMap.put("listDays", "7");
        // With no cursor yet, the request omits maxDateStr entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(dateStr)) {
            paramMap.put("maxDateStr", dateStr);
        }
        loadDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_CHANNEL_HOMEPAGE[0], Constants.Mtop.MTOP_CHANNEL_HOMEPAGE[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // For example, a page whose last item has dateStr D appends all its items
                        // and makes D the next maxDateStr.
                        List<HomePageItemVo> tempList = DataTransfers.toHomePageItemList(jsonObject);
                        if (tempList.size() > 0) {
                            dateStr = tempList.get(tempList.size() - 1).getDateStr();
                        }
                        homePageItemList.addAll(tempList);
                        mView.renderData(homePageItemList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void follow(long targetUserId) {
        // actionType is 1 when visitorFollowed is 0, and 2 for any other value.
        followDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_HOMEPAGE_FOLLOW[0], Constants.Mtop.MTOP_HOMEPAGE_FOLLOW[1], "targetUserId", targetUserId, "actionType", homePageItemVo.getVisitorFollowed() == 0 ? 1 : 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The flag is flipped only after the server call succeeds: 0 becomes 1,
                        // and 1 becomes 0.
                        homePageItemVo.setVisitorFollowed(1 - homePageItemVo.getVisitorFollowed());
                        mView.followSuccess(homePageItemVo.getVisitorFollowed());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void updateCover(String path) {
        // The upload key is built from the logged-in user's id and the current time formatted by
        // DateUtil.TIME_FORMAT_SHORT, so it depends only on those two values.
        String prefix = "channel_pic/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".png";
        // The image at path is read and scaled with 1080 as the target size before upload.
        Observable<JSONObject> ossObservable = RxUtil.createOssUploadObservable(mActivity, ImageUtil.pathToByteWithScale(path, 1080), prefix);
        Observable<JSONObject> addObservable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_HOMEPAGE_COVER_SAVE[0], Constants.Mtop.MTOP_HOMEPAGE_COVER_SAVE[1], "homepagePic", "http://cover-bucket.example/" + prefix);
        // The head's cover URL is changed before either request runs, and neither error path sets
        // it back.
        homePageItemVo.setCoverImageUrl("http://cover-bucket.example/" + prefix);
        // The save request starts only after the upload completes. The consumer runs once for each
        // JSONObject either request emits, so renderUpdateCoverSuccess can be called more than
        // once.
        coverDisposable = Observable.concat(ossObservable, addObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.renderUpdateCoverSuccess("http://cover-bucket.example/" + prefix);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void dropView() {
        // Each disposable stays null until its method has been called at least once.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (followDisposable != null) {
            followDisposable.dispose();
        }
        if (coverDisposable != null) {
            coverDisposable.dispose();
        }
    }
}
