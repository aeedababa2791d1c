/*
 * Shows what a scanned barcode resolved to and lets the user adjust the nutrition values and log
 * the food to the diary. initView reads the "code" extra, attaches this view to a
 * ScanResultPresenter and starts the query. The presenter answers through dealQuerySuccess or
 * dealQueryError, which choose the panels to show. The presenter owns the ScanVo and AddScanTo
 * that every handler reads and writes. Editable rows open an input screen with a request code, and
 * onActivityResult writes the returned value back and recalculates the derived calorie labels.
 * After a save, dealAddSuccess shows a result overlay, then closes this screen and opens the
 * diary.
 */
package com.taobao.xlab.yzk17.mvp.view.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.mvp.entity.scan.AddScanTo;
import com.taobao.xlab.yzk17.mvp.entity.scan.ScanVo;
import com.taobao.xlab.yzk17.mvp.presenter.scan.ScanResultContact;
import com.taobao.xlab.yzk17.mvp.presenter.scan.ScanResultPresenter;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryMainActivity;
import com.taobao.xlab.yzk17.mvp.view.mysport.AdjustAmountActivity;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;
import com.taobao.xlab.yzk17.mvp.view.photofood.CommentActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.DateAndKindActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.SiteAndPriceActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ScanResultContact.View so the presenter can push query results, rendered labels and
 * the save outcome back into this screen.
 */
public class ScanResultActivity extends BaseActivity implements ScanResultContact.View{
    /**
     * Dimming layer, shown together with rlRet only after a successful save.
     */
    @BindView(R.id.rlMask)
    RelativeLayout rlMask;
    //标题
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    /**
     * Its alpha is set by dealSaveButton, and clicks go through a 3000 ms AntiClickUtil gate.
     */
    @BindView(R.id.btnSave)
    Button btnSave;
    // 再扫一个
    @BindView(R.id.llScan)
    LinearLayout llScan;
    /**
     * Nutrition editing panel, shown for food results or after the user taps rlAdd on an unknown
     * barcode.
     */
    @BindView(R.id.llFood)
    LinearLayout llFood;
    //已存在条码的容器
    @BindView(R.id.rlBasic)
    RelativeLayout rlBasic;
    //名称、规格、生产商
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.txtViewName)
    TextView txtViewName;
    @BindView(R.id.txtViewSpec)
    TextView txtViewSpec;
    @BindView(R.id.txtViewBrand)
    TextView txtViewBrand;
    //热量单位、每份克数、用餐的日期和分类、地点和金额
    @BindView(R.id.txtViewPerkcalUnit)
    TextView txtViewPerkcalUnit;
    @BindView(R.id.imgBtnKcalUnit) // 更新标记
            ImageButton imgBtnKcalUnit;
    @BindView(R.id.txtViewPerWeight)
    TextView txtViewPerWeight;
    @BindView(R.id.imgBtnPerWeight)  // 更新标记
            ImageButton imgBtnPerWeight;
    @BindView(R.id.txtViewDateAndKind)
    TextView txtViewDateAndKind;

    @BindView(R.id.txtViewSiteAndPrice)
    TextView txtViewSiteAndPrice;
    // 用量、用餐后的热量、减脂日记备注
    @BindView(R.id.txtViewUseWeight)
    TextView txtViewUseWeight;
    @BindView(R.id.imgViewG)
    ImageView imgViewG;
    @BindView(R.id.imgViewMl)
    ImageView imgViewMl;
    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;

    @BindView(R.id.txtViewComment)
    TextView txtViewComment;

    // 每份热量、每份克数
    @BindView(R.id.txtViewPerKcal)
    TextView txtViewPerKcal;
    @BindView(R.id.imgBtnKcal)    //更新标记
    ImageButton imgBtnKcal;
    @BindView(R.id.txtViewPerKcalTrans)
    TextView txtViewPerKcalTrans;
    // 脂肪
    @BindView(R.id.txtViewFat)
    TextView txtViewFat;
    @BindView(R.id.imgBtnFat)  //更新标记
            ImageButton imgBtnFat;
    @BindView(R.id.txtViewFatKcal)
    TextView txtViewFatKcal;
    @BindView(R.id.rlFat1)
    RelativeLayout rlFat1;
    @BindView(R.id.txtViewFat1)
    TextView txtViewFat1;
    @BindView(R.id.imgBtnFat1)  //更新标记
            ImageButton imgBtnFat1;
    @BindView(R.id.rlFat2)
    RelativeLayout rlFat2;
    @BindView(R.id.txtViewFat2)
    TextView txtViewFat2;
    @BindView(R.id.imgBtnFat2)  //更新标记
            ImageButton imgBtnFat2;
    // 蛋白质
    @BindView(R.id.txtViewProtein)
    TextView txtViewProtein;
    @BindView(R.id.imgBtnProtein)    //更新标记
            ImageButton imgBtnProtein;
    @BindView(R.id.txtViewProteinKcal)
    TextView txtViewProteinKcal;
    // 碳水化合物
    @BindView(R.id.txtViewCho)
    TextView txtViewCho;
    @BindView(R.id.imgBtnCho)   //更新标记
    ImageButton imgBtnCho;
    @BindView(R.id.txtViewChoKcal)
    TextView txtViewChoKcal;
    // 糖
    @BindView(R.id.txtViewSugar)
    TextView txtViewSugar;
    @BindView(R.id.imgBtnSugar)    //更新标记
            ImageButton imgBtnSugar;
    @BindView(R.id.txtViewSugarKcal)
    TextView txtViewSugarKcal;
    // 钠
    @BindView(R.id.txtViewNa)
    TextView txtViewNa;
    @BindView(R.id.imgBtnNa)    //更新标记
            ImageButton imgBtnNa;
    // 净含量
    @BindView(R.id.txtViewWholeWeight)
    TextView txtViewWholeWeight;
    @BindView(R.id.imgBtnWholeWeight)  //更新标记
            ImageButton imgBtnWholeWeight;
    // 新增
    @BindView(R.id.rlAdd)
    RelativeLayout rlAdd;
    // 添加剂分析
    @BindView(R.id.rlAdditive)
    RelativeLayout rlAdditive;
    /**
     * Expander, shown only when the product is checked; tapping it animates llContent open.
     */
    @BindView(R.id.rlMore)
    RelativeLayout rlMore;
    @BindView(R.id.llSimilar)
    LinearLayout llSimilar;
    /**
     * Filled by addAuction with one row per auction, only for results that are not food.
     */
    @BindView(R.id.llAuction)
    LinearLayout llAuction;
    /**
     * Message line for "not found", "no matching item" and query error text.
     */
    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;
    /**
     * llChecked and llUnChecked are shown in a mutually exclusive way, driven by ScanVo.isCheck in
     * dealQuerySuccess.
     */
    @BindView(R.id.llChecked)
    LinearLayout llChecked;
    @BindView(R.id.llUnChecked)
    LinearLayout llUnChecked;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    /**
     * Result overlay whose text txtViewRet gets the saved calorie figure.
     */
    @BindView(R.id.rlRet)
    RelativeLayout rlRet;
    @BindView(R.id.txtViewRet)
    TextView txtViewRet;
    /**
     * Shows the per-weight unit; it is set in dealQuerySuccess only.
     */
    @BindView(R.id.txtViewWeightUnit)
    TextView txtViewWeightUnit;

    /**
     * Created in initView. Every click and result handler reads the shared ScanVo and AddScanTo
     * through it.
     */
    private ScanResultContact.Presenter presenter;
    /**
     * Barcode from the launching intent. It is copied into ScanVo when the query returns no
     * barcode, so that a new entry keeps the scanned code.
     */
    private String code;
    @Override
    protected int getContentLayoutId() {
        return R.layout.scan_result;
    }

    @Override
    protected boolean isRegisterEventBus(){
        return true;
    }

    @Override
    protected void initView() {
        // takeView must come before queryCode so that the query callbacks have a view to render
        // into.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        code = bundle.getString("code");
        presenter = new ScanResultPresenter(this);
        presenter.takeView(this);
        presenter.queryCode(code);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The presenter may be null if initView never ran, hence the guard before detaching the
        // view.
        if (presenter != null){
            presenter.dropView();
        }
        // Clears the AntiClickUtil entry kept for the save button id, so the gate does not outlive
        // this screen.
        AntiClickUtil.remove(R.id.btnSave);
    }

    @OnClick(R.id.imgViewScanBack)
    void backClick(){
        finish();
    }

    @OnClick(R.id.btnSave)
    void saveClick(){
        // The save only runs when AntiClickUtil.check allows this button id within its 3000 ms
        // window, which keeps rapid repeated taps from sending several saves.
        if(AntiClickUtil.check(R.id.btnSave, 3000)){
            presenter.save();
        }
    }

    @OnClick(R.id.llSimilar)
    void similarClick(){
        // Hands the product's title, spec, brand and auction list to the similar-items screen.
        ScanVo scanVo = presenter.getScanVo();
        IRouter.init(this,FindSimilarActivity.class)
                .put("title",scanVo.getTitle())
                .put("spec",scanVo.getSpec())
                .put("brand_author",scanVo.getBrandAuthor())
                .put("auctions",scanVo.getAuctionList())
                .navigate();
    }

    @OnClick(R.id.rlKcal)
    void perKcalClick(){
        // Nutrition fields can be edited only while the product is not checked, which matches the
        // hidden edit markers in dealQuerySuccess. dataType 2 is sent for the fields whose result
        // is read back with getInt, and dataType 1 for those read with getDouble.
        if(!presenter.getScanVo().isCheck()){
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title","热量")
                    .put("amount",presenter.getAddScanTo().getPerKcal())
                    .put("dataType",2)
                    .navigate(Constants.INTENT_CODE_ADJUST_PER_KCAL);
        }
    }

    @OnClick(R.id.rlKcalUnit)
    void perKcalUnitClick(){
        if(!presenter.getScanVo().isCheck()){
            // Asks the presenter for the kcal unit option dialog. The chosen option comes back as
            // a bus event that onEventReceived hands to presenter.dealDialog.
            presenter.showDialog(61);
        }
    }

    @OnClick(R.id.rlPerWeight)
    void perWeightClick(){
        if(!presenter.getScanVo().isCheck()){
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title","计量单位")
                    .put("amount",presenter.getAddScanTo().getPerWeight())
                    .put("dataType",2)
                    .navigate(Constants.INTENT_CODE_ADJUST_PER_WEIGHT);
        }
    }

    /**
     * The returned fat value also decides whether the saturated and trans fat rows are visible
     * (see the INTENT_CODE_ADJUST_FAT branch).
     */
    @OnClick(R.id.rlFat)
    void fatClick(){
        if(!presenter.getScanVo().isCheck()){
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title","脂肪")
                    .put("amount",presenter.getAddScanTo().getFat())
                    .put("dataType",1)
                    .navigate(Constants.INTENT_CODE_ADJUST_FAT);
        }
    }

    /**
     * The saturated fat row is only reachable while rlFat1 is visible, which means fat is above 0.
     */
    @OnClick(R.id.rlFat1)
    void fat1Click(){
        if(!presenter.getScanVo().isCheck()){
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title","饱和脂肪酸")
                    .put("amount",presenter.getAddScanTo().getFat1())
                    .put("dataType",1)
                    .navigate(Constants.INTENT_CODE_ADJUST_FAT1);
        }
    }

    @OnClick(R.id.rlFat2)
    void fat2Click(){
        if(!presenter.getScanVo().isCheck()){
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title","反式脂肪酸")
                    .put("amount",presenter.getAddScanTo().getFat2())
                    .put("dataType",1)
                    .navigate(Constants.INTENT_CODE_ADJUST_FAT2);
        }
    }

    @OnClick(R.id.rlProtein)
    void proteinClick(){
        if(!presenter.getScanVo().isCheck()) {
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title", "蛋白质")
                    .put("amount", presenter.getAddScanTo().getProtein())
                    .put("dataType", 1)
                    .navigate(Constants.INTENT_CODE_ADJUST_PROTEIN);
        }
    }

    @OnClick(R.id.rlCho)
    void choClick(){
        if(!presenter.getScanVo().isCheck()) {
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title", "碳水化合物")
                    .put("amount", presenter.getAddScanTo().getCho())
                    .put("dataType", 1)
                    .navigate(Constants.INTENT_CODE_ADJUST_CHO);
        }
    }

    @OnClick(R.id.rlSugar)
    void sugarClick(){
        if(!presenter.getScanVo().isCheck()) {
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title", "糖")
                    .put("amount", presenter.getAddScanTo().getSugar())
                    .put("dataType", 1)
                    .navigate(Constants.INTENT_CODE_ADJUST_SUGAR);
        }
    }

    @OnClick(R.id.rlNa)
    void naClick(){
        if(!presenter.getScanVo().isCheck()) {
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title", "钠")
                    .put("amount", presenter.getAddScanTo().getNa())
                    .put("dataType", 1)
                    .navigate(Constants.INTENT_CODE_ADJUST_NA);
        }
    }

    /**
     * Net content is an integer amount; its label takes the current per-weight unit as suffix.
     */
    @OnClick(R.id.rlWholeWeight)
    void wholeWeightClick(){
        if(!presenter.getScanVo().isCheck()) {
            IRouter.init(this, AdjustAmountActivity.class)
                    .put("title", "净含量")
                    .put("amount", presenter.getAddScanTo().getWholeWeight())
                    .put("dataType", 2)
                    .navigate(Constants.INTENT_CODE_ADJUST_WHOLE_WEIGHT);
        }
    }

    /**
     * Not gated by isCheck, because additive analysis is read-only.
     */
    @OnClick(R.id.llAdditive)
    void additiveClick(){
        IRouter.init(this, AdditiveAnalysisActvity.class)
                .put("additives",presenter.getScanVo().getAdditiveList())
                .navigate();
    }

    /**
     * Portion size, date, site, comment and name have no isCheck guard, so they stay editable even
     * for checked products.
     */
    @OnClick(R.id.rlUseWeight)
    void useWeightClick(){
        IRouter.init(this,AdjustAmountActivity.class)
                .put("title","食用份量")
                .put("amount",presenter.getAddScanTo().getUseWeight())
                .put("dataType",2)
                .navigate(Constants.INTENT_CODE_ADJUST_USE_WEIGHT);
    }

    @OnClick(R.id.rlDateAndKind)
    void dateAndKindClick(){
        IRouter.init(this,DateAndKindActivity.class)
                .put("writeDate",presenter.getAddScanTo().getWriteDate())
                .put("writeKind",presenter.getAddScanTo().getWriteKind())
                .navigate(Constants.INTENT_CODE_DATE_AND_KIND);
    }

    @OnClick(R.id.rlSiteAndPrice)
    void siteAndPriceClick(){
        IRouter.init(this,SiteAndPriceActivity.class)
                .put("writeShop",presenter.getAddScanTo().getWriteShop())
                .put("writeWho",presenter.getAddScanTo().getWriteWho())
                .put("writeMoney",presenter.getAddScanTo().getWriteMoney())
                .navigate(Constants.INTENT_CODE_SITE_AND_PRICE);
    }

    @OnClick(R.id.txtViewComment)
    void commentClick(){
        IRouter.init(this,CommentActivity.class)
                .put("comment",presenter.getAddScanTo().getComment())
                .navigate(Constants.INTENT_CODE_COMMENT);
    }

    /**
     * Used for an unknown barcode: it turns the "add" prompt into an empty editing form with a
     * save button, and hides the rescan entry and the additive row.
     */
    @OnClick(R.id.rlAdd)
    void addClick(){
        rlAdd.setVisibility(View.GONE);
        llFood.setVisibility(View.VISIBLE);
        rlRoot.setBackgroundColor(getResources().getColor(R.color.home_bg));
        rlName.setVisibility(View.VISIBLE);
        rlAdditive.setVisibility(View.GONE);
        btnSave.setVisibility(View.VISIBLE);
        llScan.setVisibility(View.GONE);
    }

    /**
     * The result comes back under INTENT_CODE_ADJUST_NAME and also refreshes the save button
     * state.
     */
    @OnClick(R.id.rlName)
    void nameClick(){
        IRouter.init(this,AdjustNameActivity.class)
                .put("title","名称")
                .put("name",presenter.getScanVo().getTitle())
                .navigate(Constants.INTENT_CODE_ADJUST_NAME);
    }

    /**
     * The visible one of the two icons marks the current unit. Switching to grams relabels the
     * per-weight and net content texts and recomputes the portion calories.
     */
    @OnClick(R.id.imgViewG)
    void gClick(){
        if(!presenter.getScanVo().isCheck()) {
            imgViewG.setVisibility(View.VISIBLE);
            imgViewMl.setVisibility(View.GONE);
            presenter.getAddScanTo().setPerWeightUnit("克");
            txtViewPerWeight.setText("每" + presenter.getAddScanTo().getPerWeight() + "克");
            txtViewWholeWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(presenter.getAddScanTo().getWholeWeight())) + "克");
            calUseKcal();
        }
    }

    /**
     * Same as gClick, but sets the millilitre unit.
     */
    @OnClick(R.id.imgViewMl)
    void mlClick(){
        if(!presenter.getScanVo().isCheck()){
            imgViewG.setVisibility(View.GONE);
            imgViewMl.setVisibility(View.VISIBLE);
            presenter.getAddScanTo().setPerWeightUnit("毫升");
            txtViewPerWeight.setText("每" + presenter.getAddScanTo().getPerWeight() + "毫升");
            txtViewWholeWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(presenter.getAddScanTo().getWholeWeight())) + "毫升");
            calUseKcal();
        }
    }

    /**
     * Expands llContent by animating its height from 0 to 600dp over 300 ms.
     */
    @OnClick(R.id.rlMore)
    void moreClick(){
        rlMore.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        AnimationUtil.addAnimation(300,0, null,
                AnimationUtil.createAnimator(llContent,0,CommonUtil.dip2px(this,600),"height"));
    }

    @OnClick(R.id.llScan)
    void scanClick(){
        // Posts a BusEvent with code 196616 for another subscriber, then closes this screen.
        EventBus.getDefault().post(new BusEvent(196616));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each request code below writes its value into AddScanTo
        // before refreshing the labels that depend on it.
        if(resultCode == RESULT_OK){
            if(requestCode == Constants.INTENT_CODE_ADJUST_PER_KCAL){
                int amount = data.getExtras().getInt("amount");
                // A negative result is clamped to 0 for this field and for every other numeric
                // field except per-weight.
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setPerKcal(amount);
                txtViewPerKcal.setText(String.valueOf(amount));
                // Both derived figures depend on per-serving kcal, and per-serving kcal is one of
                // the save requirements, so all three refreshes follow.
                calPerKcalTrans();
                calUseKcal();
                dealSaveButton();
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_PER_WEIGHT){
                int amount = data.getExtras().getInt("amount");
                // A negative per-weight keeps the current value instead of becoming 0.
                if(amount < 0) amount = presenter.getAddScanTo().getPerWeight();
                presenter.getAddScanTo().setPerWeight(amount);
                String unit = presenter.getAddScanTo().getPerWeightUnit();
                txtViewPerWeight.setText("每" + amount + unit);
                txtViewWholeWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(presenter.getAddScanTo().getWholeWeight())) + unit);
                // The portion label is rewritten here as well, although its value does not change.
                txtViewUseWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(presenter.getAddScanTo().getUseWeight())));
                calUseKcal();
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_FAT){
                double amount = data.getExtras().getDouble("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setFat(amount);
                txtViewFat.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)) + "克");
                // Fat is converted at 9 kcal per gram, for example 2.5 g gives 22.5kcal.
                txtViewFatKcal.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(amount),"9"))+ "kcal");
                // With fat at 0 the sub-rows are hidden and their amounts reset to 0, so hidden
                // rows don't keep stale values.
                rlFat1.setVisibility(amount > 0 ? View.VISIBLE:View.GONE);
                rlFat2.setVisibility(amount > 0 ? View.VISIBLE:View.GONE);
                if(amount == 0){
                    presenter.getAddScanTo().setFat1(0);
                    presenter.getAddScanTo().setFat2(0);
                    txtViewFat1.setText("0克");
                    txtViewFat2.setText("0克");
                }
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_FAT1){
                double amount = data.getExtras().getDouble("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setFat1(amount);
                txtViewFat1.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)) + "克");
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_FAT2){
                double amount = data.getExtras().getDouble("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setFat2(amount);
                txtViewFat2.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)) + "克");
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_PROTEIN){
                double amount = data.getExtras().getDouble("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setProtein(amount);
                txtViewProtein.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)) + "克");
                // Protein, carbohydrate and sugar use 4 kcal per gram, for example 3.2 g gives
                // 12.8kcal.
                txtViewProteinKcal.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(amount),"4")) + "kcal");
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_CHO){
                double amount = data.getExtras().getDouble("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setCho(amount);
                txtViewCho.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)) + "克");
                txtViewChoKcal.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(amount),"4")) + "kcal");
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_SUGAR){
                double amount = data.getExtras().getDouble("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setSugar(amount);
                txtViewSugar.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)) + "克");
                txtViewSugarKcal.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(amount),"4")) + "kcal");
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_NA){
                double amount = data.getExtras().getDouble("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setNa(amount);
                // Sodium is shown in milligrams and has no calorie label.
                txtViewNa.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)) + "毫克");
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_WHOLE_WEIGHT){
                int amount = data.getExtras().getInt("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setWholeWeight(amount);
                // The whole weight feeds no calorie figure, so only its label is refreshed.
                txtViewWholeWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)) +presenter.getAddScanTo().getPerWeightUnit());
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_USE_WEIGHT){
                int amount = data.getExtras().getInt("amount");
                if(amount < 0) amount = 0;
                presenter.getAddScanTo().setUseWeight(amount);
                txtViewUseWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(amount)));
                // The portion size drives the eaten calories and is a save requirement.
                calUseKcal();
                dealSaveButton();
            }else if(requestCode == Constants.INTENT_CODE_DATE_AND_KIND){
                Bundle bundle = data.getExtras();
                String writeDate = bundle.getString("writeDate");
                String writeKind = bundle.getString("writeKind");
                // The label is not set here; renderDateAndKind is the view callback that sets it.
                presenter.setDateAndKind(writeDate,writeKind);
            }else if(requestCode == Constants.INTENT_CODE_SITE_AND_PRICE){
                Bundle bundle = data.getExtras();
                String writeShop = bundle.getString("writeShop");
                String writeWho = bundle.getString("writeWho");
                String writeMoney = bundle.getString("writeMoney");
                // The presenter takes who, shop and money in that order, which differs from the
                // extra order read above. renderSiteAndPrice sets the label.
                presenter.setWhoAndShopAndMoney(writeWho,writeShop,writeMoney);
            }else if(requestCode == Constants.INTENT_CODE_COMMENT){
                String comment = data.getExtras().getString("comment");
                presenter.getAddScanTo().setComment(comment);
                // An empty comment hides the comment text entirely.
                txtViewComment.setVisibility(TextUtils.isEmpty(comment)? View.GONE:View.VISIBLE);
                txtViewComment.setText(comment);
            }else if(requestCode == Constants.INTENT_CODE_ADJUST_NAME){
                String name = data.getExtras().getString("name");
                presenter.getScanVo().setTitle(name);
                // An empty name falls back to the "名称" placeholder in the hint colour, and the
                // save button dims because the title is a save requirement.
                txtViewName.setText(TextUtils.isEmpty(name)?"名称":name);
                txtViewName.setTextColor(getResources().getColor(TextUtils.isEmpty(name)?R.color.hintColor:R.color.commonText));
                dealSaveButton();
            }
        }
    }

    @Override
    public void dealQuerySuccess(ScanVo scanVo) {
        // Three cases follow: an empty barcode means not found; otherwise the result is either
        // food with nutrition, or a non-food item with auctions. The shared labels below are
        // filled in every case.
        AddScanTo addScanTo = presenter.getAddScanTo();
        if(TextUtils.isEmpty(scanVo.getBarcode())){// 没有此条码
            // Adopts the scanned code so that a later save of a new entry carries it.
            scanVo.setBarcode(code);
            rlAdd.setVisibility(View.VISIBLE);
            txtViewInfo.setText("暂未找到与当前条码的匹配");
            llScan.setVisibility(View.VISIBLE);
        }else{
            rlBasic.setVisibility(View.VISIBLE);
            int len = scanVo.getAuctionList().size();
            if(scanVo.isFood()){
                rlRoot.setBackgroundColor(getResources().getColor(R.color.home_bg));
                llFood.setVisibility(View.VISIBLE);
                llAuction.setVisibility(View.GONE);
                llSimilar.setVisibility(len==0?View.GONE:View.VISIBLE);
                txtViewInfo.setVisibility(View.GONE);
                rlAdditive.setVisibility(scanVo.getAdditiveList().size()==0? View.GONE:View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                rlFat1.setVisibility(addScanTo.getFat()>0?View.VISIBLE:View.GONE);
                rlFat2.setVisibility(addScanTo.getFat()>0?View.VISIBLE:View.GONE);
                // 已经标记为已知，显示展开文字
                rlMore.setVisibility(scanVo.isCheck()?View.VISIBLE:View.GONE);
                llContent.setVisibility(scanVo.isCheck()?View.GONE:View.VISIBLE);
                llChecked.setVisibility(scanVo.isCheck()?View.VISIBLE:View.GONE);
                llUnChecked.setVisibility(scanVo.isCheck()?View.GONE:View.VISIBLE);
            }else{
                llFood.setVisibility(View.GONE);
                llSimilar.setVisibility(View.GONE);
                llScan.setVisibility(View.VISIBLE);
                // For non-food items, an empty auction list only shows a message; otherwise one
                // row is added per auction.
                if(len == 0){
                    txtViewInfo.setText("暂未淘到对应宝贝");
                }else{
                    llAuction.setVisibility(View.VISIBLE);
                    txtViewInfo.setVisibility(View.GONE);
                    for(int i=0;i<len;i++){
                        // Only the last row is flagged, so it draws no trailing divider.
                        addAuction(scanVo.getAuctionList().get(i),i==len-1);
                    }
                }
            }
        }

        txtViewTitle.setText(scanVo.getTitle());
        txtViewSpec.setText("规格：" + scanVo.getSpec());
        txtViewSpec.setVisibility(TextUtils.isEmpty(scanVo.getSpec())? View.GONE:View.VISIBLE);
        txtViewBrand.setText("生产企业：" + scanVo.getBrandAuthor());
        txtViewBrand.setVisibility(TextUtils.isEmpty(scanVo.getBrandAuthor())? View.GONE:View.VISIBLE);

        // 每份热量 每份克数
        txtViewPerKcal.setText(String.valueOf(addScanTo.getPerKcal()));
        txtViewPerkcalUnit.setText(addScanTo.getPerKcalUnit());
        txtViewPerWeight.setText("每" + addScanTo.getPerWeight() + addScanTo.getPerWeightUnit());
        calPerKcalTrans();
        txtViewFat.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getFat())) + "克");
        txtViewFat1.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getFat1())) + "克");
        txtViewFat2.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getFat2())) + "克");
        txtViewFatKcal.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(addScanTo.getFat()),"9")) + "kcal");
        txtViewProtein.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getProtein())) + "克");
        txtViewProteinKcal.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(addScanTo.getProtein()),"4")) + "kcal");
        txtViewCho.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getCho())) + "克");
        txtViewChoKcal.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(addScanTo.getCho()),"4")) + "kcal");
        txtViewSugar.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getSugar())) + "克");
        txtViewSugarKcal.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(addScanTo.getSugar()),"4")) + "kcal");
        txtViewNa.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getNa())) + "毫克");
        txtViewWholeWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getWholeWeight())) + addScanTo.getPerWeightUnit());
        txtViewUseWeight.setText(CommonUtil.subZeroAndDot(String.valueOf(addScanTo.getUseWeight())));


        // The edit markers are hidden for checked products, matching the isCheck guards in the
        // click handlers.
        imgBtnKcal.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnKcalUnit.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnPerWeight.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnFat.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnFat1.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnFat2.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnProtein.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnCho.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnSugar.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnNa.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);
        imgBtnWholeWeight.setVisibility(scanVo.isCheck()?View.GONE : View.VISIBLE);



        // Any unit other than exactly "克" shows the millilitre icon.
        if("克".equals(addScanTo.getPerWeightUnit())){
            imgViewG.setVisibility(View.VISIBLE);
            imgViewMl.setVisibility(View.GONE);
        }else{
            imgViewMl.setVisibility(View.VISIBLE);
            imgViewG.setVisibility(View.GONE);
        }
        txtViewWeightUnit.setText(addScanTo.getPerWeightUnit());
    }

    @Override
    public void dealQueryError(String msg) {
        // The message goes into the same info line used for "not found".
        txtViewInfo.setText(msg);
    }

    @Override
    public void renderPerKcalUnit(String perKcalUnit) {
        txtViewPerkcalUnit.setText(perKcalUnit);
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
    public void dealAddSuccess() {
        // Marks the diary for reload, then shows the portion calories currently in txtViewKcal,
        // e.g. "已保存到日记\n+375kcal".
        UserLogin.yzkUser.setDiaryLoad(true);
        txtViewRet.setText("已保存到日记\n+" + txtViewKcal.getText());
        rlRet.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);
        // Waits 1000 ms with the overlay up, then on the main thread closes this screen and opens
        // the diary.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        finish();
                        toDiaryActivity();
                    }
                });
    }


    /**
     * Full opacity only when per-serving kcal and portion size are both above 0 and a title
     * exists, for example perKcal 0 gives 0.3. Only the alpha changes; clickability stays the
     * same.
     */
    private void dealSaveButton(){
        if(presenter.getAddScanTo().getPerKcal() > 0
                && presenter.getAddScanTo().getUseWeight() > 0
                &&!TextUtils.isEmpty(presenter.getScanVo().getTitle())){
            btnSave.setAlpha(1.0f);
        }else {
            btnSave.setAlpha(0.3f);
        }

    }

    private void toDiaryActivity(){
        // CLEAR_TOP brings an existing diary screen forward; the date and a current timestamp are
        // passed as extras.
        IRouter.init(this,DiaryMainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .put("writeDate", presenter.getAddScanTo().getWriteDate())
                .put("time",String.valueOf(System.currentTimeMillis()))
                .navigate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if(event != null){
            // Only code 327681 is handled; other codes are ignored.
            switch (event.getCode()) {
                case 327681:
                    CommonOptionDialog.CommonOption commonOption = (CommonOptionDialog.CommonOption)event.getData();
                    // The presenter applies the chosen option. Both calorie labels are recomputed
                    // because the kcal unit decides whether the kilojoule conversion applies.
                    presenter.dealDialog(commonOption);
                    calPerKcalTrans();
                    calUseKcal();
                    break;
            }
        }
    }

    private void addAuction(final AuctionVo vo, boolean isLast){
        // Inflated with attachToRoot false, which is why the row is added to llAuction explicitly
        // on the next line.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).
                inflate(R.layout.scan_find_similar_auction,llAuction,false);
        llAuction.addView(rl);
        ImageView imgViewPic = (ImageView)rl.findViewById(R.id.imgViewPic);
        TextView txtViewPrice = (TextView)rl.findViewById(R.id.txtViewPrice);
        View vDivider = rl.findViewById(R.id.vDivider);
        Glide.with(this).load(CommonUtil.getPicUrl(vo.getImageUrl())).into(imgViewPic);
        // The price is prefixed with the currency sign string and loses trailing zeros, for
        // example 12.50 gives "12.5".
        txtViewPrice.setText(getResources().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(String.valueOf(vo.getPrice())));
        vDivider.setVisibility(isLast?View.GONE:View.VISIBLE);
        rl.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The captured item id opens that item's detail page through CommonUtil.
                CommonUtil.toTaobaoDetail(getApplicationContext(),String.valueOf(vo.getItemId()));
            }
        });
    }

    /**
     * Multiplies exactly on decimal strings to avoid binary double error, rounds half up to one
     * decimal, then drops trailing zeros. For example "2.35"×"9" = 21.15 becomes "21.2", and
     * "10"×"4" = 40.0 becomes "40", because toPlainString avoids the 4E+1 form.
     */
    private String multiply(String num1,String num2){
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        return bd1.multiply(bd2).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

   /**
    * Per-serving kcal in kilojoules is converted at 0.2389 kcal per kJ, for example 1000 gives
    * "238.9kcal". Any other unit shows the raw number with a kcal suffix.
    */
   private void calPerKcalTrans(){
       AddScanTo addScanTo = presenter.getAddScanTo();
       if("千焦".equals(addScanTo.getPerKcalUnit())){//单位是千焦
           txtViewPerKcalTrans.setText(CommonUtil.subZeroAndDot(multiply(String.valueOf(addScanTo.getPerKcal()),"0.2389")) +"kcal");
       }else{
           txtViewPerKcalTrans.setText(addScanTo.getPerKcal() +"kcal");
       }
   }
   /**
    * Eaten calories = portion × per-serving energy ÷ per-weight. A per-weight of 0 shows 0kcal
    * instead of dividing by zero.
    */
   private void calUseKcal(){
       AddScanTo addScanTo = presenter.getAddScanTo();
       if(addScanTo.getPerWeight() == 0){
           txtViewKcal.setText("0kcal");
       }else{
           BigDecimal bd1 = new BigDecimal(String.valueOf(addScanTo.getUseWeight()));
           BigDecimal bd2 = new BigDecimal(String.valueOf(addScanTo.getPerWeight()));
           BigDecimal bd3 = new BigDecimal(String.valueOf(addScanTo.getPerKcal()));
           if("千焦".equals(addScanTo.getPerKcalUnit())){// 千焦
               // Kilojoules are converted and rounded to one decimal before the portion math, so
               // the rounding happens twice.
               bd3 = bd3.multiply(new BigDecimal("0.2389")).setScale(1, BigDecimal.ROUND_HALF_UP);
           }
           // Divides to two decimals, then rounds half up to an integer. For example portion 150,
           // per 100, 250 kcal gives 375.00, so 375. With 1000 kJ per 100 and a portion of 50:
           // 238.9×50/100 = 119.45, so 119.
           BigDecimal ret = bd1.multiply(bd3).divide(bd2,2,BigDecimal.ROUND_HALF_UP).setScale(0, BigDecimal.ROUND_HALF_UP);
           txtViewKcal.setText(CommonUtil.subZeroAndDot(ret.stripTrailingZeros().toPlainString()) + "kcal");
       }
   }
}
