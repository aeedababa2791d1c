/*
 * Sends one privacy setting request built from a module, an openTo value and a user list, and
 * reports the outcome to the bound view. The view must be bound with takeView before submit,
 * because both callbacks call it. The request runs on an RxJava IO thread and its results are
 * delivered on the Android main thread. collectUser flattens the user list into a single string,
 * and dropView cancels the pending request.
 */
package com.taobao.xlab.yzk17.mvp.presenter.setting;

import android.app.Activity;

import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Presenter，管理View 和 Model
 */

public class HomeCrowdPresenter implements HomeCrowdContact.Presenter {
    // 上下文
    private Activity mActivity;
    // ui
    private HomeCrowdContact.View mView;
    //rx触发器
    private Disposable disposable;

    public HomeCrowdPresenter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void takeView(HomeCrowdContact.View view) {
        mView = view;
    }

    /**
     * Only the latest subscription is kept in disposable, so dropView can cancel only the most
     * recent submit.
     */
    @Override
    public void submit(int module, int openTo, ArrayList<FollowVo> userList) {
        disposable = RxUtil.createMtopPutObservable(mActivity, Constants.Mtop.MTOP_SETTING_PRIVACY_SET[0], Constants.Mtop.MTOP_SETTING_PRIVACY_SET[1],
                "module", module, "settingOpenTo", openTo, "specifyUsers", collectUser(userList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull JSONObject jsonObject) throws Exception {
                mView.renderSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                mView.renderError(throwable.getMessage());
            }
        });
    }

    /**
     * Joins entries as userId:openTo, separated by semicolons with no trailing separator. Users 5
     * and 7 with openTo 1 and 0 give "5:1;7:0", and an empty list gives an empty string.
     */
    private String collectUser(ArrayList<FollowVo> userList) {
        String ret = "";
        int len = userList.size();
        for (int i = 0; i < len; i++) {
            FollowVo followVo = userList.get(i);
            ret += followVo.getUserId() + ":" + followVo.getOpenTo();
            if (i < len - 1) {
                ret += ";";
            }
        }
        return ret;
    }

    @Override
    public void dropView() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
