/*
 * Fragment for a menu of rows: each row click either navigates straight to a screen through
 * IRouter or asks the presenter, which answers through renderPlan or renderBody. An offline banner
 * is set from the network state when the view is built and is then toggled by bus events.
 */
package com.taobao.xlab.yzk17.mvp.view.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotro.netmonitorlibrary.netStateLib.NetUtils;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.MainActivity;
import com.taobao.xlab.yzk17.mvp.base.BaseFragment;
import com.taobao.xlab.yzk17.mvp.entity.shape.ShapePlanVo;
import com.taobao.xlab.yzk17.mvp.presenter.home.MyContact;
import com.taobao.xlab.yzk17.mvp.presenter.home.MyPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.bodyfile.BodyFileGuideActivity;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryMainActivity;
import com.taobao.xlab.yzk17.mvp.view.mysport.MysportMainActivity;
import com.taobao.xlab.yzk17.mvp.view.setting.SettingMainActivity;
import com.taobao.xlab.yzk17.mvp.view.shape.ShapeDetailActivity;
import com.taobao.xlab.yzk17.mvp.view.shape.ShapeSelectActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements MyContact.View {

    private MyContact.Presenter presenter;

    @BindView(R.id.txtViewNet)
    TextView txtViewNet;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_my;
    }

    @Override
    protected void initView() {
        // The banner starts from the network state at creation; onEventReceived keeps it current
        // afterwards.
        txtViewNet.setVisibility(NetUtils.isNetworkAvailable(mActivity) ? View.GONE : View.VISIBLE);
        // Unlike ContactFragment, this presenter receives the activity itself rather than the
        // application context.
        presenter = new MyPresenter(mActivity);
        presenter.takeView(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick(R.id.rlSet)
    void setClick() {
        IRouter.init(mActivity, SettingMainActivity.class).navigate();
    }

    @OnClick(R.id.rlBody)
    void bodyClick() {
        // The body row does not navigate by itself; the presenter's result arrives in renderBody,
        // which opens the body-file guide.
        presenter.loadBody();
    }

    @OnClick(R.id.rlPlan)
    void planClick() {
        // Only this click guards against a null presenter; presenter is set in initView.
        if (presenter != null) {
            presenter.loadPlan();
        }
    }

    @OnClick(R.id.rlDiary)
    void diaryClick() {
        IRouter.init(mActivity, DiaryMainActivity.class).navigate();
    }

    @OnClick(R.id.rlSport)
    void sportClick() {
        IRouter.init(mActivity, MysportMainActivity.class).navigate();
    }

    @OnClick(R.id.rlPackage)
    void packageClick() {
        IRouter.init(mActivity, MainActivity.class).navigate();
    }

    @OnClick(R.id.rlMaterial)
    void materialClick() {
        // Both the package and material rows open classes named MainActivity from different
        // packages, so this one is fully qualified.
        IRouter.init(mActivity, com.taobao.xlab.yzk17.activity.meal.market.MainActivity.class).navigate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event != null) {
            // Codes 196610 and 196611 show and hide the offline banner; any other code or a null
            // event is ignored.
            if (196610 == event.getCode()) {
                txtViewNet.setVisibility(View.VISIBLE);
            } else if (196611 == event.getCode()) {
                txtViewNet.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void renderPlan(ShapePlanVo shapePlanVo) {
        // An empty plan id sends the user to choose a plan; otherwise the plan object goes to the
        // detail screen under the extra key intent_plan_detail.
        if (TextUtils.isEmpty(shapePlanVo.getId())) {
            IRouter.init(mActivity, ShapeSelectActivity.class).navigate();
        } else {
            IRouter.init(mActivity, ShapeDetailActivity.class).put("intent_plan_detail", shapePlanVo).navigate();
        }
    }

    @Override
    public void dealError(String msg) {

    }

    @Override
    public void renderBody() {
        // Called by the presenter after loadBody; it only navigates and passes no data along.
        IRouter.init(mActivity, BodyFileGuideActivity.class).navigate();
    }
}
