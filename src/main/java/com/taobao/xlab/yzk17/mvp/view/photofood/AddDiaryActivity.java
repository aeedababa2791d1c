/*
 * Screen for composing a food-diary entry from a list of materials. Each row opens an editor
 * screen for result and feeds its answer back to the presenter. initView seeds the presenter from
 * the launching intent and has it compute calories, and the render and deal methods are this
 * screen's AddDiaryContact view callbacks. Submitting shows a mask. On success the screen closes
 * and opens the diary after one second; on error the overlay is hidden again after one second.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.presenter.photofood.AddDiaryContact;
import com.taobao.xlab.yzk17.mvp.presenter.photofood.AddDiaryPresenter;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.Navigator;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryMainActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 添加日记界面
 *
 */
public class AddDiaryActivity extends BaseActivity implements AddDiaryContact.View {

    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;
    @BindView(R.id.txtViewDateAndKind)
    TextView txtViewDateAndKind;
    @BindView(R.id.txtViewSiteAndPrice)
    TextView txtViewSiteAndPrice;
    @BindView(R.id.txtViewComment)
    TextView txtViewComment;
    @BindView(R.id.viewSwitchBg)
    View viewSwitchBg;
    @BindView(R.id.viewSwitchSlide)
    View viewSwitchSlide;
    @BindView(R.id.rlMask)
    RelativeLayout rlMask;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.txtViewResut)
    TextView txtViewResut;
    @BindView(R.id.txtViewAllKcal)
    TextView txtViewAllKcal;
    @BindView(R.id.rlSavePhoto)
    RelativeLayout rlSavePhoto;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Created in initView with the application context and attached to this view, then detached in
     * onDestroy.
     */
    private AddDiaryContact.Presenter presenter;

    @LayoutRes
    @Override
    protected int getContentLayoutId() {
        return R.layout.photofood_add_diary;
    }

    @Override
    protected void initView() {
        presenter = new AddDiaryPresenter(getApplicationContext());
        presenter.takeView(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching intent must carry extras and a materials list, since both are used without
        // checks. prefix may be absent and only controls the save-photo row, while material falls
        // back to an empty string.
        ArrayList<MaterialVo> materials = extras.getParcelableArrayList("materials");
        String imgPrefix = extras.getString("prefix");
        String material = extras.getString("material", "");
        // The save-photo switch is offered only when an image prefix came in. For example, a null
        // or empty prefix hides the row.
        rlSavePhoto.setVisibility(TextUtils.isEmpty(imgPrefix) ? View.GONE : View.VISIBLE);
        // Clearing first makes the presenter's list hold exactly the passed materials, even if it
        // already had entries.
        presenter.getDataList().clear();
        presenter.getDataList().addAll(materials);
        presenter.setMaterialAndPrefix(material, imgPrefix);
        //进来就计算下热量
        presenter.countKcal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if initView never ran.
        if (presenter != null) {
            presenter.dropView();
        }
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.btnSubmit)
    void submitClick() {
        // Ignored while the presenter reports inactive. Otherwise the mask is shown before submit,
        // and only dealDiayError hides it again.
        if (presenter.isActive()) {
            rlMask.setVisibility(View.VISIBLE);
            presenter.submit();
        }
    }

    @OnClick(R.id.rlMaterialKcal)
    void materialAndKcalClick() {
        Bundle bundle = new Bundle();
        // Sends the current list. The edited list comes back in onActivityResult under the same
        // key and request code.
        bundle.putParcelableArrayList("materials", presenter.getDataList());
        Navigator.navigateActivityForResult(this, MaterialAndKcalActivity.class, bundle, Constants.INTENT_CODE_MATEAL_AND_KCAL);
    }

    @OnClick(R.id.rlDateAndKind)
    void dateAndKindClick() {
        // Each editor screen receives the presenter's current values under the same keys it later
        // returns them in.
        Bundle bundle = new Bundle();
        bundle.putString("writeDate", presenter.getWriteDate());
        bundle.putString("writeKind", presenter.getWriteKind());
        Navigator.navigateActivityForResult(this, DateAndKindActivity.class, bundle, Constants.INTENT_CODE_DATE_AND_KIND);
    }

    @OnClick(R.id.rlSiteAndPrice)
    void siteAndPriceClick() {
        Bundle bundle = new Bundle();
        bundle.putString("writeShop", presenter.getWriteShop());
        bundle.putString("writeWho", presenter.getWriteWho());
        bundle.putString("writeMoney", presenter.getWriteMoney());
        Navigator.navigateActivityForResult(this, SiteAndPriceActivity.class, bundle, Constants.INTENT_CODE_SITE_AND_PRICE);
    }

    @OnClick(R.id.llComment)
    void commentClick() {
        Bundle bundle = new Bundle();
        bundle.putString("comment", presenter.getComment());
        Navigator.navigateActivityForResult(this, CommentActivity.class, bundle, Constants.INTENT_CODE_COMMENT);
    }

    @OnClick(R.id.rlSavePhoto)
    void savePhotoClick() {
        // Visuals are chosen from the old flag, which is flipped only at the end. For example,
        // with isSavePicture false the background turns on and the knob's right margin becomes
        // 14dp, then the flag becomes true. From true, the switch turns off with a 32dp margin.
        viewSwitchBg.setBackgroundResource(presenter.isSavePicture() ? R.drawable.switch_off_bg : R.drawable.switch_on_bg);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewSwitchSlide.getLayoutParams();
        lp.rightMargin = CommonUtil.dip2px(this, presenter.isSavePicture() ? 32.0f : 14.0f);
        // requestLayout is needed for the changed margin to take effect.
        viewSwitchSlide.requestLayout();
        presenter.setSavePicture(!presenter.isSavePicture());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the presenter untouched. On RESULT_OK, data and its extras are
        // used without null checks.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The request code picks the editor. Returned materials replace the list and trigger a
        // calorie recount, while the other three editors pass their strings straight to presenter
        // setters.
        if (requestCode == Constants.INTENT_CODE_MATEAL_AND_KCAL) {
            List<MaterialVo> materialVos = data.getExtras().getParcelableArrayList("materials");
            presenter.getDataList().clear();
            presenter.getDataList().addAll(materialVos);
            presenter.countKcal();
        } else if (requestCode == Constants.INTENT_CODE_DATE_AND_KIND) {
            Bundle extras = data.getExtras();
            String writeDate = extras.getString("writeDate");
            String writeKind = extras.getString("writeKind");
            presenter.setDateAndKind(writeDate, writeKind);
        } else if (requestCode == Constants.INTENT_CODE_SITE_AND_PRICE) {
            Bundle extras = data.getExtras();
            String writeShop = extras.getString("writeShop");
            String writeWho = extras.getString("writeWho");
            String writeMoney = extras.getString("writeMoney");
            // The setter takes its arguments in the order who, shop, money.
            presenter.setWhoAndShopAndMoney(writeWho, writeShop, writeMoney);
        } else if (requestCode == Constants.INTENT_CODE_COMMENT) {
            String comment = data.getExtras().getString("comment");
            presenter.setComment(comment);
        }
    }

    @Override
    public void renderKcal(int kcal) {
        // Zero leaves the row blank while the total still shows a sign. For example, 0 gives ""
        // and "+0kcal", and 350 gives "350kcal" and "+350kcal".
        txtViewKcal.setText(kcal == 0 ? "" : (kcal + "kcal"));
        txtViewAllKcal.setText("+" + kcal + "kcal");
    }

    @Override
    public void renderDateAndKind(String dateAndKind) {
        txtViewDateAndKind.setText(dateAndKind);
    }

    @Override
    public void renderSiteAndPrice(String siteAndPrice) {
        txtViewSiteAndPrice.setText(siteAndPrice);
    }

    @Override
    public void renderComment(String comment) {
        txtViewComment.setText(comment);
    }

    @Override
    public void dealDiarySucess(String msg) {
        rlResult.setVisibility(View.VISIBLE);
        txtViewResut.setText(msg);
        txtViewAllKcal.setVisibility(View.VISIBLE);
        UserLogin.yzkUser.setDiaryLoad(true);
        // After one second the screen closes, posts bus event 131073 and brings up
        // DiaryMainActivity. The mask stays visible until then.
        Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                AddDiaryActivity.this.finish();
                EventBusUtil.sendEvent(new BusEvent<>(131073));
                toDiaryActivity();
            }
        });
    }

    @Override
    public void dealDiayError(String msg) {
        rlResult.setVisibility(View.VISIBLE);
        txtViewResut.setText(msg);
        txtViewAllKcal.setVisibility(View.GONE);
        // On error, the mask and result overlay are hidden on the main thread after one second,
        // which lets submit be tapped again.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                rlMask.setVisibility(View.GONE);
                rlResult.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void dealButtonState(boolean isActive) {
        // Uses the same colour pair as AddFoodActivity's submit button: #fdc418 when active,
        // #fed529 otherwise.
        if (isActive) {
            btnSubmit.setTextColor(Color.parseColor("#fdc418"));
        } else {
            btnSubmit.setTextColor(Color.parseColor("#fed529"));
        }
    }

    private void toDiaryActivity() {
        // FLAG_ACTIVITY_SINGLE_TOP reuses a DiaryMainActivity already at the top of the task
        // instead of stacking another.
        IRouter.init(AddDiaryActivity.this, DiaryMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate();
    }
}
