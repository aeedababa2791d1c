/*
 * Presenter for the body-file input screen. It loads the user's basic data into a BodyFileInputTo
 * that it owns and shares with the view, writes the edited basic data back, and sends any entered
 * body measurements to the calculator endpoint. A successful calculation opens
 * BodyFileDetailActivity with the result and closes this screen. Every request runs on the io
 * scheduler, reports on the main thread, and is disposed in dropView.
 */
package com.taobao.xlab.yzk17.mvp.presenter.bodyfile;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileDetailVo;
import com.taobao.xlab.yzk17.mvp.entity.bodyfile.BodyFileInputTo;
import com.taobao.xlab.yzk17.mvp.entity.diary.BasicCostVo;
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

public class BodyFileInputPresenter implements BodyFileInputContact.Presenter {

    /**
     * One subscription per request type, kept so dropView can cancel them.
     */
    private Disposable basicDisposable;
    private Disposable saveBaiscDisposable;
    private Disposable calDisposable;
    /**
     * Created once in the constructor and never replaced: loadBasic fills it, the view edits it
     * through getBodyFileInputTo, and saveBasic and calBody read it.
     */
    private BodyFileInputTo bodyFileInputTo;
    private BodyFileDetailVo bodyFileDetailVo;
    private Activity mActivity;
    private BodyFileInputContact.View mView;

    public BodyFileInputPresenter(Activity mActivity) {
        this.bodyFileInputTo = new BodyFileInputTo();
        this.mActivity = mActivity;
    }

    @Override
    public void takeView(BodyFileInputContact.View view) {
        // Callbacks call mView, so the view must be attached before any request is started.
        this.mView = view;
    }

    @Override
    public void loadBasic() {
        // Uses the overload without request parameters, and the basic data comes entirely from the
        // response.
        basicDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop.MTOP_DIARY_BASIC_QUERY[0], Constants.Mtop
                .MTOP_DIARY_BASIC_QUERY[1]).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        BasicCostVo basicCostVo = DataTransfers.toBasicCostVo(jsonObject);
                        bodyFileInputTo.setHeight(basicCostVo.getHeight());
                        bodyFileInputTo.setWeight(basicCostVo.getWeight());
                        bodyFileInputTo.setGender(basicCostVo.getGender());
                        bodyFileInputTo.setBrithDate(basicCostVo.getBrithDate());
                        // The server's activity level is shifted down by one for local use, with 1
                        // or lower mapped to 0: 3 becomes 2, while 1 and 0 both become 0.
                        // saveBasic adds one back, so a local 0 is saved as 1.
                        bodyFileInputTo.setActivityLevel(basicCostVo.getActivityLevel() > 1? basicCostVo
                                .getActivityLevel() - 1: 0);
                        // The view receives the unshifted server object, not bodyFileInputTo.
                        mView.dealBasic(basicCostVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void saveBasic() {
        // Parameters go as alternating key and value arguments. activityLevel has one added to
        // undo the shift made in loadBasic, so a local 2 is sent as 3.
        saveBaiscDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop
                .MTOP_DIARY_BASIC_ADJUST[0], Constants
                .Mtop.MTOP_DIARY_BASIC_ADJUST[1], "height", bodyFileInputTo.getHeight(), "weight", bodyFileInputTo.getWeight(), "gender", bodyFileInputTo.getGender(), "birthDate", bodyFileInputTo.getBrithDate(), "activityLevel", (bodyFileInputTo.getActivityLevel() + 1))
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

    @Override
    public void calBody() {
        Map<String, String> paramMap = new HashMap<>();
        // checkFirstTime is "false" here, while BodyFileDetailPresenter.calBody sends "true".
        paramMap.put("checkFirstTime", "false");
        // Each measurement is added only when greater than 0, so fields left at 0 are not sent.
        // With waist filled in and hip at 0, only waist goes out besides checkFirstTime. Arm and
        // fat go under the keys upper_arm and body_fat_percentage.
        if (bodyFileInputTo.getBust() > 0) {
            paramMap.put("bust", String.valueOf(bodyFileInputTo.getBust()));
        }
        if (bodyFileInputTo.getWaist() > 0) {
            paramMap.put("waist", String.valueOf(bodyFileInputTo.getWaist()));
        }
        if (bodyFileInputTo.getHip() > 0) {
            paramMap.put("hip", String.valueOf(bodyFileInputTo.getHip()));
        }
        if (bodyFileInputTo.getArm() > 0) {
            paramMap.put("upper_arm", String.valueOf(bodyFileInputTo.getArm()));
        }
        if (bodyFileInputTo.getThigh() > 0) {
            paramMap.put("thigh", String.valueOf(bodyFileInputTo.getThigh()));
        }
        if (bodyFileInputTo.getCrus() > 0) {
            paramMap.put("crus", String.valueOf(bodyFileInputTo.getCrus()));
        }
        if (bodyFileInputTo.getFat() > 0) {
            paramMap.put("body_fat_percentage", String.valueOf(bodyFileInputTo.getFat()));
        }
        calDisposable = RxUtil.createMtopObservable(mActivity, Constants.Mtop
                .MTOP_BODY_FILE_CALCULATOR[0], Constants.Mtop.MTOP_BODY_FILE_CALCULATOR[1], paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(@NonNull JSONObject jsonObject) throws Exception {
                        // The result is passed to BodyFileDetailActivity together with a from
                        // value of input, and this input activity is finished right after the
                        // navigation call.
                        bodyFileDetailVo = DataTransfers.toBodyFileDetailVo(jsonObject);
                        //to result
                        IRouter.init(mActivity, BodyFileDetailActivity.class)
                                .put("intent_body_file_detail", bodyFileDetailVo)
                                .put("intent_body_file_from","input")
                                .navigate();
                        mActivity.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mView.dealError(throwable.getMessage());
                    }
                });
    }

    @Override
    public BodyFileInputTo getBodyFileInputTo() {
        // Returns the same instance every time, so the view's edits land directly in the state
        // that saveBasic and calBody send.
        return this.bodyFileInputTo;
    }

    @Override
    public void dropView() {
        // The null checks cover requests never started; disposing keeps late responses from
        // calling a detached view or finishing the activity.
        if (basicDisposable != null) {
            basicDisposable.dispose();
        }
        if (saveBaiscDisposable != null) {
            saveBaiscDisposable.dispose();
        }
        if (calDisposable != null) {
            calDisposable.dispose();
        }
    }
}
