/*
 * Backs the shape plan screen by keeping one ShapePlanTo that collects body data and plan choices,
 * then sending it to the server. loadBasic fills the body fields from the server, getShapePlanTo
 * exposes that same object, and save or saveBasic read it back into request parameters. loadPlan
 * fetches a saved plan and opens the detail screen with it. Each request runs on an IO thread,
 * reports on the main thread, and keeps its own Disposable so dropView can cancel all four.
 */
package com.taobao.xlab.yzk17.mvp.presenter.shape;

import android.app.Activity;
import android.text.TextUtils;

import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;
import com.taobao.xlab.yzk17.mvp.entity.shape.ShapePlanTo;
import com.taobao.xlab.yzk17.mvp.entity.shape.ShapePlanVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.DataTransfers;
import com.taobao.xlab.yzk17.mvp.util.DoubleUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;
import com.taobao.xlab.yzk17.mvp.view.shape.ShapeDetailActivity;
import com.taobao.xlab.yzk17.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShapeMainPresenter implements ShapeMainContact.Presenter {
    /**
     * Shared mutable state: loadBasic writes it, getShapePlanTo hands it out, and save and
     * saveBasic read it. Calling save sends whatever values it holds at that moment.
     */
    private ShapePlanTo shapePlanTo = new ShapePlanTo();

    private Activity mActivity;
    private ShapeMainContact.View mView;

    // rx触发器
    private Disposable  basicDisposable,
                        saveDisposable,
                        planDisposable,
                        saveBaiscDisposable;


    public ShapeMainPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void takeView(ShapeMainContact.View view) {
        this.mView = view;
    }

    /**
     * Only height, weight, gender, birth date and activity level are copied into the plan object;
     * the view still gets the whole BasicCostVo.
     */
    @Override
    public void loadBasic() {
        basicDisposable = RxUtil
                .createMtopObservable(mActivity, Constants.Mtop.MTOP_DIARY_BASIC_QUERY[0],
                                             Constants.Mtop.MTOP_DIARY_BASIC_QUERY[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        BasicCostVo basicCostVo = DataTransfers.toBasicCostVo(jsonObject);
                        shapePlanTo.setHeight(basicCostVo.getHeight());
                        shapePlanTo.setWeight(basicCostVo.getWeight());
                        shapePlanTo.setGender(basicCostVo.getGender());
                        shapePlanTo.setBrithDate(basicCostVo.getBrithDate());
                        // The local level is one below the server level and never negative: server
                        // 3 becomes 2, and server 1 or 0 becomes 0. saveBasic adds the 1 back, so
                        // a server 0 returns to the server as 1.
                        shapePlanTo.setActivityLevel(basicCostVo.getActivityLevel() > 1 ? basicCostVo.getActivityLevel() - 1 : 0);
                        mView.dealData(basicCostVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void save(int state) {
        Map<String, String> paramMap = new HashMap<>();

        // state picks the plan type label: 1 and 2 each have their own, and any other value,
        // including 0 or a negative, falls to the third.
        if (1 == state) {
            paramMap.put("planType", "减脂");
        } else if(2 == state) {
            paramMap.put("planType", "保持体脂");
        } else {
            paramMap.put("planType", "增肌");
        }
        paramMap.put("planName", shapePlanTo.getName());
        // 默认开始时间为今天
        paramMap.put("dateFrom", DateUtil.getAfterStaticDay(0, "yyyy-MM-dd"));
        // dateTo uses an offset of 28 against the start's 0, in the same yyyy-MM-dd format.
        paramMap.put("dateTo", DateUtil.getAfterStaticDay(28, "yyyy-MM-dd"));
        // The target is sent as text, with the fixed unit label on the next line.
        paramMap.put("target", String.valueOf(shapePlanTo.getReduceWeight()));
        paramMap.put("targetUnit", "斤");
        paramMap.put("dailyInputKcal", String.valueOf(shapePlanTo.getInputKcal()));
        // Ratios become whole percentages, and the int cast drops any fraction, so a product of
        // 25.5 is sent as 25; the carbohydrate share below works the same way.
        paramMap.put("dailyInputKcalProteinPercentage", String.valueOf((int)DoubleUtil.mul(shapePlanTo.getProteinPercent(), 100)));
        paramMap.put("dailyInputKcalChoPercentage", String.valueOf((int)DoubleUtil.mul(shapePlanTo.getChoPercent(), 100)));
        paramMap.put("lazyDay", String.valueOf(shapePlanTo.getRelaxDay()));
        // Sport days are joined by commas, so days 1, 3 and 5 are sent as "1,3,5" and an empty
        // list as an empty string.
        paramMap.put("gymDay", TextUtils.join(",", shapePlanTo.getSportDayList()));
        paramMap.put("prize", shapePlanTo.getReward());

        saveDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_SHAPE_SAVE[0], Constants.Mtop.MTOP_SHAPE_SAVE[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        mView.saveSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    /**
     * On success the view is not called; the converted plan is passed to ShapeDetailActivity under
     * the key intent_plan_detail and that screen is opened.
     */
    @Override
    public void loadPlan() {
        planDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_SHAPE_GET[0], Constants.Mtop.MTOP_SHAPE_GET[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        ShapePlanVo shapePlanVo = DataTransfers.toShapePlanVo(jsonObject);
                        IRouter.init(mActivity, ShapeDetailActivity.class).put("intent_plan_detail", shapePlanVo).navigate();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the edited body data back, adding 1 to the activity level to undo the shift made in
     * loadBasic, along with the energy value as basalMetabolismRate. Success is silent; only
     * failures reach the view.
     */
    @Override
    public void saveBasic() {
        saveBaiscDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_DIARY_BASIC_ADJUST[0],
                                                            Constants.Mtop.MTOP_DIARY_BASIC_ADJUST[1],
                                                            "height", shapePlanTo.getHeight(),
                                                            "weight", shapePlanTo.getWeight(),
                                                            "gender", shapePlanTo.getGender(),
                                                            "birthDate", shapePlanTo.getBrithDate(),
                                                            "activityLevel", shapePlanTo.getActivityLevel() + 1,
                                                            "basalMetabolismRate", shapePlanTo.getEnergyBasic())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    /**
     * Returns the shared instance itself, so any changes made to it are what save and saveBasic
     * later send.
     */
    @Override
    public ShapePlanTo getShapePlanTo() {
        return shapePlanTo;
    }

    /**
     * Each of the four requests is cancelled if it was ever started, so none of them calls the
     * view after it is detached.
     */
    @Override
    public void dropView() {
        if (basicDisposable != null) {
            basicDisposable.dispose();
        }
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        if (planDisposable != null) {
            planDisposable.dispose();
        }
        if (saveBaiscDisposable != null) {
            saveBaiscDisposable.dispose();
        }
    }
}
