/*
 * Runs the add-sport screen. It fills option lists for categories, intensities and the last 31
 * days, fetches the sport catalogue over Mtop, and stores each user pick as an index into those
 * lists. Dialog results arrive through dealOption and taps on recent items through lastItemClick.
 * Duration, distance and strength figures live in the shared AddMysportTo, which the detail
 * screens are prefilled from. calKcal and addMysport turn the picks into request parameters, and
 * addMysport puts optional image or video uploads ahead of the add request. takeView must run
 * before any other call, and dropView cancels whichever of the three requests are running.
 */
package com.taobao.xlab.yzk17.mvp.presenter.mysport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.entity.mysport.AddMysportTo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.BasicSportInfoVo;
import com.taobao.xlab.yzk17.mvp.entity.mysport.SportItemVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.mysport.AerobicDistanceActivity;
import com.taobao.xlab.yzk17.mvp.view.mysport.MysportMainActivity;
import com.taobao.xlab.yzk17.mvp.view.mysport.StrengthCapacityActivity;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;
import com.taobao.xlab.yzk17.util.ConcurrentDateUtil;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddSportPresenter implements AddSportContact.Presenter {
    private AddSportContact.View mView;
    /**
     * Handles for the three network subscriptions, kept so that dropView can cancel them.
     */
    private Disposable basicDisposable;
    private Disposable kcalDisposable;
    private Disposable addDisposable;
    private Activity mActivity;
    /**
     * Category labels: index 0 is the category that dealOption and lastItemClick treat as aerobic,
     * and index 1 the strength one.
     */
    private List<String> sportItemOption1List = new ArrayList<>();
    /**
     * Sport names for each category, built by initSportData in the same order as the labels, so
     * get(sportItemOption1).get(sportItemOption2) is the chosen name.
     */
    private List<List<String>> sportItemOption2List = new ArrayList<>();
    /**
     * -1 means no sport has been chosen yet; addMysport does nothing while it stays -1.
     */
    private int sportItemOption1 = -1;
    private int sportItemOption2 = -1;
    private List<String> aerobicIntensityList = new ArrayList<>();
    /**
     * Intensity picks stay -1 until chosen; -1 shows as an empty string and leaves the intensity
     * parameter out of the request.
     */
    private int aerobicIntensityOption1 = -1;
    private List<String> strengthIntensityList = new ArrayList<>();
    private int strengthIntensityOption1 = -1;
    private List<String> dateList = new ArrayList<>();
    /**
     * Number of days before today; it indexes dateList and is subtracted from the current date
     * when recordDateStr is built.
     */
    private int dateOption1 = 0;
    /**
     * Holds the duration, distance, step, floor, group and weight values; addMysport treats -1 as
     * unset for the counts and 0 as unset for the time parts.
     */
    private AddMysportTo addMysportTo = new AddMysportTo();
    private BasicSportInfoVo basicSportInfoVo = new BasicSportInfoVo();

    public AddSportPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void takeView(AddSportContact.View mView) {
        this.mView = mView;
        // initDate sets dateOption1 and initData fills dateList; both must finish before the date
        // is rendered, because rendering reads dateList at that index.
        initDate();
        initData();
        mView.renderDate(dateList.get(dateOption1));
        // Only the text before the first full-width period is shown, so a two-sentence label
        // displays just its first sentence.
        mView.renderStrengthIntensity(strengthIntensityOption1 > -1 ? strengthIntensityList.get(strengthIntensityOption1).split("。")[0] : "");
        mView.renderAerobicIntensity(aerobicIntensityOption1 > -1 ? aerobicIntensityList.get(aerobicIntensityOption1).split("。")[0] : "");
    }

    @Override
    public void loadBasicData() {
        // Requests the catalogue with lastN set to 4 on an io thread and handles the result on the
        // main thread, so the view can be updated directly.
        basicDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_MYSPORT_BASIC[0], Constants.Mtop.MTOP_MYSPORT_BASIC[1], "lastN", 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The catalogue is replaced first, and the per-category name lists are
                        // then filled from it, so the dialogs and dealOption index the same data;
                        // recent items are rendered only when there are any.
                        basicSportInfoVo = DataTransfers.toBasicSportInfoVo(jsonObject);
                        initSportData();
                        if (basicSportInfoVo.getLastSportItemList().size() > 0) {
                            mView.renderLastItems(basicSportInfoVo.getLastSportItemList());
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
    public void dropView() {
        // Each handle is null until its request starts, hence the null checks.
        if (null != basicDisposable) {
            basicDisposable.dispose();
        }
        if (null != kcalDisposable) {
            kcalDisposable.dispose();
        }
        if (null != addDisposable) {
            addDisposable.dispose();
        }
    }

    @Override
    public void dialogSportItem(int type) {
        // Type 1 opens a two-level picker (category, then sport), 2 and 3 open the strength and
        // aerobic intensity lists, and 4 opens the date list; an unset selection (-1) preselects
        // the first entry.
        CommonOptionDialog dialog = new CommonOptionDialog(mActivity);
        if (1 == type) {
            dialog.initParam(sportItemOption1List, sportItemOption2List, new CommonOptionDialog.CommonOption(1, sportItemOption1 == -1 ? 0 : sportItemOption1, sportItemOption2 != -1 ? sportItemOption2 : 0));
        } else if (2 == type) {
            dialog.initParam(strengthIntensityList, new CommonOptionDialog.CommonOption(2, strengthIntensityOption1 != -1 ? strengthIntensityOption1 : 0));
        } else if (3 == type) {
            dialog.initParam(aerobicIntensityList, new CommonOptionDialog.CommonOption(3, aerobicIntensityOption1 != -1 ? aerobicIntensityOption1 : 0));
        } else if (4 == type) {
            dialog.initParam(dateList, new CommonOptionDialog.CommonOption(4, dateOption1));
        }
        dialog.show();
    }

    @Override
    public void dealOption(CommonOptionDialog.CommonOption commonOption) {
        // option1 picks the category and option2 the sport within it: option1 0 reads the name
        // from the aerobic list, and 1 from the strength list.
        if (commonOption.getType() == 1) {
            sportItemOption1 = commonOption.getOption1();
            sportItemOption2 = commonOption.getOption2();
            if (sportItemOption1 == 0) {
                mView.renderSportItem(basicSportInfoVo.getAerobicSportItemList().get(sportItemOption2).getName());
            } else if (sportItemOption1 == 1) {
                mView.renderSportItem(basicSportInfoVo.getStrengthSportItemList().get(sportItemOption2).getName());
            }
        } else if (commonOption.getType() == 2) {
            strengthIntensityOption1 = commonOption.getOption1();
            mView.renderStrengthIntensity(strengthIntensityList.get(strengthIntensityOption1).split("。")[0]);
        } else if (commonOption.getType() == 3) {
            aerobicIntensityOption1 = commonOption.getOption1();
            mView.renderAerobicIntensity(aerobicIntensityList.get(aerobicIntensityOption1).split("。")[0]);
        } else if (commonOption.getType() == 4) {
            dateOption1 = commonOption.getOption1();
            if (dateOption1 == 0) {
                // The first date shows a fixed label instead of its dateList entry, which also
                // carries the date.
                mView.renderDate("今天");
            } else {
                mView.renderDate(dateList.get(dateOption1));
            }
        }
    }

    @Override
    public void lastItemClick(SportItemVo sportItemVo) {
        // A recent item is mapped back to category and position indices by matching its name in
        // the list for its type; if no name matches, the selection and display stay as they were.
        if ("有氧".equals(sportItemVo.getType())) {
            for (int i = 0; i < basicSportInfoVo.getAerobicSportItemList().size(); i++) {
                if (sportItemVo.getName().equals(basicSportInfoVo.getAerobicSportItemList().get(i).getName())) {
                    sportItemOption1 = 0;
                    sportItemOption2 = i;
                    mView.renderSportItem(sportItemVo.getName());
                    return;
                }
            }
        } else if ("力量".equals(sportItemVo.getType())) {
            for (int i = 0; i < basicSportInfoVo.getStrengthSportItemList().size(); i++) {
                if (sportItemVo.getName().equals(basicSportInfoVo.getStrengthSportItemList().get(i).getName())) {
                    sportItemOption1 = 1;
                    sportItemOption2 = i;
                    mView.renderSportItem(sportItemVo.getName());
                    return;
                }
            }
        }
    }

    @Override
    public AddMysportTo getAddMysportTo() {
        // Returns the presenter's own instance, so values a caller sets on it are the ones calKcal
        // and addMysport read.
        return addMysportTo;
    }

    @Override
    public void toAerobicDistance() {
        // With no sport chosen, the target screen gets an empty name and dataType 1; otherwise it
        // gets the chosen item's name and dataType, plus the current values so its fields start
        // prefilled.
        String name = "";
        int dataType = 1;
        if (sportItemOption1 == 1) {
            SportItemVo sportItemVo = basicSportInfoVo.getStrengthSportItemList().get(sportItemOption2);
            name = sportItemVo.getName();
            dataType = sportItemVo.getDataType();
        } else if (sportItemOption1 == 0) {
            SportItemVo sportItemVo = basicSportInfoVo.getAerobicSportItemList().get(sportItemOption2);
            name = sportItemVo.getName();
            dataType = sportItemVo.getDataType();
        }
        IRouter.init(mActivity, AerobicDistanceActivity.class)
                .put("name", name).put("dataType", dataType)
                .put("duration", addMysportTo.getDuration())
                .put("distance", addMysportTo.getDistance())
                .put("distanceUnit", addMysportTo.getDistanceUnit())
                .put("step", addMysportTo.getStep())
                .put("floor", addMysportTo.getFloor())
                .put("intent_hour", addMysportTo.getHour())
                .put("intent_minute", addMysportTo.getMinute())
                .put("intent_second", addMysportTo.getSecond())
                .navigate(Constants.INTENT_CODE_AEROBIC_SET);
    }

    @Override
    public void toStrengthCapacity() {
        // Looks up the item the same way as toAerobicDistance, but passes on only the group count,
        // amount per group and weight values.
        String name = "";
        int dataType = 1;
        if (sportItemOption1 == 1) {
            SportItemVo sportItemVo = basicSportInfoVo.getStrengthSportItemList().get(sportItemOption2);
            name = sportItemVo.getName();
            dataType = sportItemVo.getDataType();
        } else if (sportItemOption1 == 0) {
            SportItemVo sportItemVo = basicSportInfoVo.getAerobicSportItemList().get(sportItemOption2);
            name = sportItemVo.getName();
            dataType = sportItemVo.getDataType();
        }
        IRouter.init(mActivity, StrengthCapacityActivity.class)
                .put("name", name).put("dataType", dataType)
                .put("groupCount", addMysportTo.getGroupCount())
                .put("amountPerGroup", addMysportTo.getAmountPerGroup())
                .put("weightPerTime", addMysportTo.getWeightPerTime())
                .put("weightUnit", addMysportTo.getWeightUnit())
                .navigate(Constants.INTENT_CODE_STRENGTH_SET);
    }

    @Override
    public void calKcal() {
        // Requires a chosen sport: both indices must be set and the category's name list must
        // exist. Duration is sent as total seconds from getSecond, e.g. 0h 30m 15s sends 1815.
        kcalDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_MYSPORT_GET_KCAL[0], Constants.Mtop.MTOP_MYSPORT_GET_KCAL[1],
                "subtype", sportItemOption2List.get(sportItemOption1).get(sportItemOption2), "duration", getSecond(), "durationUnit", "秒")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // optInt gives 0 when result is missing or not numeric; the value is
                        // stored for later use and shown.
                        int kcal = jsonObject.optInt("result");
                        addMysportTo.setKcal(kcal);
                        mView.renderKcal(kcal);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addMysport(String imagePath, Bitmap videoBitmap, String videoPath) {
        // && binds tighter than ||, so a submit needs a chosen sport plus either a nonzero time
        // part or both groupCount and amountPerGroup set. For example, 0h 0m 0s with 3 groups of
        // 10 passes, while 0h 0m 0s with only the group count set returns without doing anything.
        if (sportItemOption1 != -1 && (addMysportTo.getHour() != 0 || addMysportTo.getMinute() != 0 || addMysportTo.getSecond() != 0 || addMysportTo.getGroupCount() != -1 && addMysportTo.getAmountPerGroup() != -1)) {
            mView.showProgress();
            Map<String, String> paramMap = new HashMap<String, String>();
            Calendar cal = Calendar.getInstance();
            // Moves back dateOption1 days, e.g. 2 gives the date two days before today, formatted
            // as yyyy-MM-dd.
            cal.add(Calendar.DAY_OF_WEEK, -dateOption1);
            String recordDate = ConcurrentDateUtil.getDateFormat("yyyy-MM-dd").format(cal.getTime());
            paramMap.put("recordDateStr", recordDate);
            // type is the first two characters of the chosen category label.
            paramMap.put("type", sportItemOption1List.get(sportItemOption1).substring(0, 2));
            paramMap.put("subtype", sportItemOption2List.get(sportItemOption1).get(sportItemOption2));
            // Duration is sent only when some time part is positive, and always as total seconds.
            if (addMysportTo.getHour() > 0 || addMysportTo.getMinute() > 0 || addMysportTo.getSecond() > 0) {
                paramMap.put("duration", String.valueOf(getSecond()));
                paramMap.put("durationUnit", "秒");
            }
            // Only one of distance, step or floor is sent, checked in that order; step and floor
            // reuse the distance key with their own unit label.
            if (addMysportTo.getDistance() > -1) {
                paramMap.put("distance", String.valueOf(addMysportTo.getDistance()));
                paramMap.put("distanceUnit", addMysportTo.getDistanceUnit());
            } else if (addMysportTo.getStep() > -1) {
                paramMap.put("distance", String.valueOf(addMysportTo.getStep()));
                paramMap.put("distanceUnit", "步");
            } else if (addMysportTo.getFloor() > -1) {
                paramMap.put("distance", String.valueOf(addMysportTo.getFloor()));
                paramMap.put("distanceUnit", "层");
            }
            if (addMysportTo.getGroupCount() > -1) {
                paramMap.put("groupCount", String.valueOf(addMysportTo.getGroupCount()));
            }
            if (addMysportTo.getAmountPerGroup() > -1) {
                paramMap.put("timesPerGroup", String.valueOf(addMysportTo.getAmountPerGroup()));
            }
            if (addMysportTo.getWeightPerTime() > -1) {
                paramMap.put("weightPerTime", String.valueOf(addMysportTo.getWeightPerTime()));
                paramMap.put("weightPerTimeUnit", addMysportTo.getWeightUnit());
            }
            // Intensity is sent 1-based (index 0 becomes 1), and only from the list that matches
            // the chosen category.
            if (sportItemOption1 == 1 && strengthIntensityOption1 > -1) {
                paramMap.put("intensity", String.valueOf(strengthIntensityOption1 + 1));
            }
            if (sportItemOption1 == 0 && aerobicIntensityOption1 > -1) {
                paramMap.put("intensity", String.valueOf(aerobicIntensityOption1 + 1));
            }
            paramMap.put("userRemarks", addMysportTo.getComment());
            paramMap.put("sharingStatus", "0");

            Observable<JSONObject> addObservable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_MYSPORT_ADD[0], Constants.Mtop.MTOP_MYSPORT_ADD[1], paramMap);
            Observable<JSONObject> resultObservable = addObservable;
            // An image path takes priority over a video. Upload keys are built from the user id
            // and the current time, and imageUrl and videoUrl record those keys in the request
            // map.
            if (!TextUtils.isEmpty(imagePath)) {
                String imagePrefix = "channel_pic/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".png";
                Observable<JSONObject> imageObservable = RxUtil.createOssUploadObservable(mActivity, ImageUtil.pathToByteWithScale(imagePath, 1080), imagePrefix);
                paramMap.put("imageUrl", imagePrefix);
                // concat subscribes to each source only after the previous one completes, so the
                // uploads finish in order before the add request starts, and any failure ends the
                // chain in dealError.
                resultObservable = Observable.concat(imageObservable, addObservable);
            } else if (null != videoBitmap && !TextUtils.isEmpty(videoPath)) {
                String imagePrefix = "channel_pic/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".png";
                String videoPrefix = "channel_pic/" + UserLogin.yzkUser.getUserId() + "/" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".mp4";
                // The bitmap is uploaded as the cover image under a .png key, built the same way
                // as the video's .mp4 key.
                Observable<JSONObject> imageObservable = RxUtil.createOssUploadObservable(mActivity, ImageUtil.bitmapToBytesWithScale(videoBitmap, 1080), imagePrefix);
                Observable<JSONObject> videoObservable = RxUtil.createOssUploadObservable(mActivity, videoPath, videoPrefix);
                paramMap.put("imageUrl", imagePrefix);
                paramMap.put("videoUrl", "http://media-bucket.example/" + videoPrefix);
                resultObservable = Observable.concat(imageObservable, videoObservable, addObservable);
            }
            addDisposable = resultObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(@NonNull JSONObject jsonObject) throws Exception {
                            mView.dealAddSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            mView.dealError(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void toMysportMain() {
        // Recomputes the record date the same way addMysport does, so the main screen opens on the
        // day just recorded; FLAG_ACTIVITY_CLEAR_TOP returns to an existing main screen, and the
        // time extra carries the current millis.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_WEEK, -dateOption1);
        String recordDate = ConcurrentDateUtil.getDateFormat("yyyy-MM-dd").format(cal.getTime());
        IRouter.init(mActivity, MysportMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).put("recordDateStr", recordDate).put("time", String.valueOf(System.currentTimeMillis())).navigate();
    }

    /**
     * Reads recordDateStr from the launching intent and converts it to a count of days before now:
     * current millis minus the parsed date's midnight, divided by one day and truncated. For
     * example, a date two days back read at 15:00 gives about 2.6 days, so index 2. Spans of 31 or
     * more keep today because dateList has 31 entries; a parse error is printed and also keeps
     * today.
     */
    private void initDate() {
        try {
            Intent intent = mActivity.getIntent();
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                String recordDate = bundle.getString("recordDateStr");
                if (!TextUtils.isEmpty(recordDate)) {
                    Date beforeDate = ConcurrentDateUtil.getDateFormat("yyyy-MM-dd").parse(recordDate);
                    Calendar cal = Calendar.getInstance();
                    long l1 = cal.getTimeInMillis();
                    cal.setTime(beforeDate);
                    long l2 = cal.getTimeInMillis();
                    long dateSpan = (l1 - l2) / (24 * 60 * 60 * 1000);
                    if (dateSpan < 31) {
                        dateOption1 = Integer.parseInt(String.valueOf(dateSpan));
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fixed category and intensity labels, then fills dateList with 31 days counting
     * back from today at index 0. Dates in the current year leave out the year, and the first one
     * gets the today prefix; dates from an earlier year include the year, e.g. in early January
     * the late-December entries show their year.
     */
    private void initData() {
        sportItemOption1List.add("有氧运动");
        sportItemOption1List.add("力量训练");

        aerobicIntensityList.add("轻松。不费力。");
        aerobicIntensityList.add("容易。呼吸全程平稳。");
        aerobicIntensityList.add("有点难。听见自己呼吸声。");
        aerobicIntensityList.add("困难。大口呼吸。");
        aerobicIntensityList.add("很吃力。喘不过气。");
        aerobicIntensityList.add("竭尽全力。感觉到了极限。");

        strengthIntensityList.add("容易。还能做5个。");
        strengthIntensityList.add("比较轻松。还能做4个。");
        strengthIntensityList.add("还有余力。还能做3个。");
        strengthIntensityList.add("感觉还有余力。可以再做2个。");
        strengthIntensityList.add("接近力竭。可能可以再做1个。");
        strengthIntensityList.add("力竭。动作变形。");

        Calendar cal = Calendar.getInstance();
        String year = ConcurrentDateUtil.getDateFormat("yyyy").format(cal.getTime());
        for (int i = 0; i < 31; i++) {
            if (year.equals(ConcurrentDateUtil.getDateFormat("yyyy").format(cal.getTime()))) {
                dateList.add((i == 0 ? "今天" : "") + ConcurrentDateUtil.getDateFormat("M月d日").format(cal.getTime()));
            } else {
                dateList.add(ConcurrentDateUtil.getDateFormat("yyyy年M月d日").format(cal.getTime()));
            }
            // add on DAY_OF_WEEK moves the calendar back one whole day.
            cal.add(Calendar.DAY_OF_WEEK, -1);
        }
        ConcurrentDateUtil.remove();
    }

    /**
     * Appends one name list per category to sportItemOption2List, aerobic at index 0 and strength
     * at 1, matching the category label order.
     */
    private void initSportData() {
        List<String> aerobicList = new ArrayList<String>();
        sportItemOption2List.add(aerobicList);
        for (int i = 0; i < basicSportInfoVo.getAerobicSportItemList().size(); i++) {
            aerobicList.add(basicSportInfoVo.getAerobicSportItemList().get(i).getName());
        }
        List<String> strengthList = new ArrayList<String>();
        sportItemOption2List.add(strengthList);
        for (int i = 0; i < basicSportInfoVo.getStrengthSportItemList().size(); i++) {
            strengthList.add(basicSportInfoVo.getStrengthSportItemList().get(i).getName());
        }
    }

    /**
     * Total duration in seconds, e.g. 1h 2m 3s gives 3 + 120 + 3600 = 3723.
     */
    private int getSecond() {
        return addMysportTo.getSecond() + addMysportTo.getMinute() * 60 + addMysportTo.getHour() * 3600;
    }
}
