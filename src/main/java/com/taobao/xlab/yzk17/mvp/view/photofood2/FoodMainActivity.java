/*
 * Runs a food-logging screen in one of two modes: it starts from a photo held in UserLogin.bitmap,
 * or, when there is none, it lets the user add food items by typing or scanning a barcode. The
 * activity is the view half of a presenter pair. initView builds a FoodMainPresenter and attaches
 * itself, and the presenter calls back into dealData, dealNewMaterial, renderSummary and the other
 * render methods. Taps and results from child screens go to presenter setters, and item cards
 * report selection and expansion through onSelectChange and onExtend. Saving runs from btnSave to
 * presenter.submit, and sharing draws a captioned copy of the photo into newBitmap and hands it to
 * the plugin picked in ShareDialog.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.shareframework.IShareFramework;
import com.alibaba.android.shareframework.ShareFrameworkService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.BarcodeActivity;
import com.taobao.xlab.yzk17.activity.CameraActivity;
import com.taobao.xlab.yzk17.activity.painichi.ShareDialog;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatSharePlugin;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatTimelineSharePlugin;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialSummaryVo;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.mvp.presenter.phototfood2.FoodMainContact;
import com.taobao.xlab.yzk17.mvp.presenter.phototfood2.FoodMainPresenter;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.util.Navigator;
import com.taobao.xlab.yzk17.mvp.util.StringUtil;
import com.taobao.xlab.yzk17.mvp.view.diary.DiaryMainActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.CommentActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.DateAndKindActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.FindSimilarActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.SiteAndPriceActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood2.viewholder.MaterialKcalItemHolder;
import com.taobao.xlab.yzk17.mvp.view.photofood2.widget.MaterialKcalItemBox;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;
import com.taobao.xlab.yzk17.widget.viewbigimage.PainichiViewImageActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import uk.co.senab.photoview.PhotoView;

public class FoodMainActivity extends BaseActivity implements FoodMainContact.View,
        MaterialKcalItemHolder.OnClickListener, ShareDialog.ShareLinstener{

    /**
     * Matches a parenthesised plus-number such as "(+12)" in the nutrition line. renderSummary
     * colours from start+1 to end-1, which drops the two parentheses but keeps the plus sign and
     * the digits.
     */
    private static final Pattern PATTERN_KCAL = Pattern.compile("\\((\\+\\d+)\\)");

    @BindView(R.id.rlRoot) RelativeLayout rlRoot;
    @BindView(R.id.rlResult) RelativeLayout rlResult;
    @BindView(R.id.txtViewResut) TextView txtViewResut;
    @BindView(R.id.txtViewAllKcal) TextView txtViewAllKcal;
    @BindView(R.id.imgBtnScan) ImageButton imgBtnScan;
    @BindView(R.id.imgViewPic) ImageView imgViewPic;
    @BindView(R.id.rlMask) RelativeLayout rlMask;
    @BindView(R.id.editTextMaterial) EditText editTextMaterial;
    @BindView(R.id.txtViewInfo) TextView txtViewInfo;
    @BindView(R.id.llResult) LinearLayout llResult;
    @BindView(R.id.rlShort) RelativeLayout rlShort;
    @BindView(R.id.txtViewCalKcal) TextView txtViewCalKcal;
    @BindView(R.id.txtViewWater) TextView txtViewWater;
    @BindView(R.id.llNutrition) LinearLayout llNutrition;
    @BindView(R.id.vDivider) View vDivider;
    @BindView(R.id.txtViewMaterialTip) TextView txtViewMaterialTip;
    @BindView(R.id.materialItemBox) MaterialKcalItemBox materialItemBox;
    @BindView(R.id.llSame) LinearLayout llSame;
    @BindView(R.id.txtViewSummary) TextView txtViewSummary;
    @BindView(R.id.txtViewTarget) TextView txtViewTarget;
    @BindView(R.id.txtViewDateAndKind) TextView txtViewDateAndKind;
    @BindView(R.id.txtViewSiteAndPrice) TextView txtViewSiteAndPrice;
    @BindView(R.id.txtViewComment) TextView txtViewComment;
    @BindView(R.id.btnMaterial) Button btnMaterial;
    @BindView(R.id.txtViewSaltTip) TextView txtViewSaltTip;
    @BindView(R.id.viewSwitchBg) View viewSwitchBg;
    @BindView(R.id.viewSwitchSlide) View viewSwitchSlide;
    @BindView(R.id.rlSavePhoto) RelativeLayout rlSavePhoto;
    @BindView(R.id.txtViewBalance) TextView txtViewBalance;
    @BindView(R.id.txtViewNutrition) TextView txtViewNutrition;
    @BindView(R.id.llTip) LinearLayout llTip;
    @BindView(R.id.rlShadow) RelativeLayout rlShadow;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.photoView) PhotoView photoView;
    @BindView(R.id.imgBtnShare) ImageButton imgBtnShare;
    @BindView(R.id.llComment) LinearLayout llComment;
    @BindView(R.id.txtViewBalanceNew) TextView txtViewBalanceNew;

    /**
     * Created in initView. It stays null until then, which is why onDestroy checks it before
     * calling dropView.
     */
    private FoodMainContact.Presenter presenter;

    /**
     * Set by addClick just before the keyboard opens. The keyboard listener ignores show and hide
     * events unless this is true, and it clears the flag once the keyboard hides.
     */
    private boolean isAddMaterial = false;

    private IShareFramework mShareFramework;
    private List<SharePluginInfo> pluginInfoList;
    /**
     * Rebuilt by drawImage on every share tap. share reads it, so it always holds the image from
     * the most recent drawing.
     */
    private Bitmap newBitmap = null;

    /**
     * A fresh dialog is made on each share tap. It is dismissed when a share finishes or after a
     * picture is stored.
     */
    private ShareDialog shareDialog = null;

    @Override
    protected @LayoutRes
    int getContentLayoutId() {
        return R.layout.photofood2_main;
    }

    @Override
    protected void initView() {
        txtViewInfo.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);

        Intent it = getIntent();
        Bundle data = it.getExtras();
        // source stays 0 when the intent carries no extras. Bundle.getInt also returns 0 when the
        // key is absent.
        int source = 0;
        if ( data != null ) {
            source = data.getInt("source");
        }
        // The photo is read from the static UserLogin.bitmap, not from the intent. A null value
        // selects the no-photo mode below.
        Bitmap bmp = UserLogin.bitmap;
        presenter = new FoodMainPresenter(getApplicationContext(), bmp, source);

        presenter.takeView(this);
        // In no-photo mode the result area shows at once, with an add-food prompt and the barcode
        // scan button. In photo mode the picture is shown, the presenter analyses it through
        // loadData, and the share plugins are set up. The daily summary is loaded in both cases.
        if ( presenter.getBitmap() == null ) {
            txtViewInfo.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            txtViewMaterialTip.setText("添加食物查看热量");
            imgBtnScan.setVisibility(View.VISIBLE);
        }else{
            imgViewPic.setVisibility(View.VISIBLE);
            // Glide loads the bitmap's bytes with disk caching turned off, so the byte array is
            // not written to Glide's disk cache.
            Glide.with(this).load(ImageUtil.bitmapToBytes(presenter.getBitmap())).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewPic);
            presenter.loadData();
            initShare();
        }
        presenter.loadSummary();
        dealButtonState();

        // While isAddMaterial is set, showing the keyboard reveals the mask and the input field
        // and hides the nutrition panel. Hiding it clears the input and resets the flag, so later
        // keyboard changes caused by other fields are ignored.
        CommonUtil.doMonitorSoftKeyWord(rlRoot, new CommonUtil.OnSoftKeyWordShowListener() {
            @Override
            public void hasShow(boolean isShow) {
                if ( !isAddMaterial ) {
                    return;
                }
                if ( isShow ) {
                    rlMask.setVisibility(View.VISIBLE);
                    editTextMaterial.setVisibility(View.VISIBLE);
                    editTextMaterial.requestFocus();
                    llNutrition.setVisibility(View.GONE);
                }else{
                    rlMask.setVisibility(View.GONE);
                    editTextMaterial.setVisibility(View.GONE);
                    editTextMaterial.setText("");
                    isAddMaterial = false;
                    llNutrition.setVisibility(View.VISIBLE);
                }
            }
        });

        // 监听软键盘回车
        editTextMaterial.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the send action adds an item. The field is cleared either way, and text
                // that is empty after trimming is dropped. Returning true consumes every editor
                // action, so the keyboard's default action handling does not run.
                if ( i==EditorInfo.IME_ACTION_SEND ) {
                    String msg = editTextMaterial.getText().toString().trim();
                    editTextMaterial.setText("");
                    if ( !StringUtils.isEmpty(msg) ) {
                        CommonUtil.hideKeyboard(getApplicationContext(), editTextMaterial);
                        presenter.addMaterial(msg);
                    }
                }
                return true;
            }
        });

        // 监听输入框
        editTextMaterial.addTextChangedListener(new TextWatcher() {
            String beforeText;
            String nowText;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                nowText = editTextMaterial.getText().toString();
                // When the text has leading or trailing whitespace, it is trimmed and the cursor
                // moves to the end. setText fires this watcher again, and that second pass finds
                // nothing to change, so the recursion stops.
                if ( nowText.length() > nowText.trim().length() ) {
                    nowText = nowText.trim();
                    editTextMaterial.setText(nowText);
                    editTextMaterial.setSelection(nowText.length());
                }else if ( StringUtil.length(nowText) > 24 ) {
                    nowText = nowText.substring(0, nowText.length()-1);
                    editTextMaterial.setText(nowText);
                    editTextMaterial.setSelection(nowText.length());
                }
            }
        });

//        前端防反复点击
        RxView.clicks(btnSave)
                .throttleFirst(3000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (presenter.isActive())
                            presenter.submit();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ( presenter != null ) {
            presenter.dropView();
        }
        // Clears the timing entry that AntiClickUtil.check keeps for btnMaterial in materialClick.
        AntiClickUtil.remove(R.id.btnMaterial);
    }

    @Override
    public void dealData(List<MaterialVo> materialList) {
        txtViewInfo.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        imgBtnShare.setVisibility(View.VISIBLE);
        if ( materialList.size() > 0 ) {
            vDivider.setVisibility(View.GONE);
        }
        if ( materialList.size() == 0 ) {
            txtViewMaterialTip.setText("添加食物查看热量");
        }else{
            txtViewMaterialTip.setText("点选食材查看热量");
        }

        materialItemBox.hideAllCards();
        for(int i=0; i<materialList.size(); i++) {
            MaterialKcalItemHolder itemHolder = materialItemBox.getCardHolder(i);
            itemHolder.fill(materialList.get(i));
            itemHolder.setOnClickListener(this);
        }
    }

    @Override
    public void dealNewMaterial(MaterialVo material) {
        MaterialKcalItemHolder itemHolder = materialItemBox.add();
        itemHolder.setOnClickListener(this);
        itemHolder.fill(material);
        onSelectChange();
        txtViewMaterialTip.setText("点选食材查看热量");
        llSame.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
    }

    @Override
    public void hideMaterial(int index) {
        // The index is a card position in materialItemBox, which follows the order set in dealData
        // and dealNewMaterial.
        MaterialKcalItemHolder itemHolder = materialItemBox.getCardHolder(index);
        itemHolder.hide();
    }

    @Override
    public void dealEmpty(String msg) {
        txtViewInfo.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        llSame.setVisibility(View.VISIBLE);
        txtViewMaterialTip.setText("0kcal 换个角度试试或者找相似");
    }

    @Override
    public void dealError(String msg) {
        // The message replaces the loading text, and the save button is hidden, so nothing can be
        // submitted from this state.
        txtViewInfo.setText(msg);
        btnSave.setVisibility(View.GONE);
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
        // The comment row is hidden when the text is null or empty.
        txtViewComment.setVisibility(TextUtils.isEmpty(comment)?View.GONE:View.VISIBLE);
        txtViewComment.setText(comment);
    }

    @Override
    public void dealDiarySucess(String msg) {
        rlResult.setVisibility(View.VISIBLE);
        txtViewResut.setText(msg);
        txtViewAllKcal.setVisibility(View.VISIBLE);
        txtViewAllKcal.setText("+" + presenter.countKcal() + "kcal");
        UserLogin.yzkUser.setDiaryLoad(true);
        if ( presenter.isSavePicture() ){
            savePicture();
        }
        Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        FoodMainActivity.this.finish();
                        toDiaryActivity();
                    }
                });
    }

    @Override
    public void dealDiayError(String msg) {
        rlResult.setVisibility(View.VISIBLE);
        txtViewResut.setText(msg);
        txtViewAllKcal.setVisibility(View.GONE);
        Observable.timer(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        rlResult.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void dealSavePicture(boolean isSave, boolean isShow) {
        // The switch drawing reads presenter.isSavePicture rather than the isSave argument. The
        // slide knob's right margin is 14dp when on and 32dp when off, so it sits 18dp further
        // right when on. requestLayout is needed because the existing layout params object was
        // changed in place.
        viewSwitchBg.setBackgroundResource(presenter.isSavePicture()?R.drawable.switch_on_bg:R.drawable.switch_off_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewSwitchSlide.getLayoutParams();
        layoutParams.rightMargin = CommonUtil.dip2px(this, presenter.isSavePicture()?14:32);
        viewSwitchSlide.requestLayout();
        rlSavePhoto.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public void renderSummary(MaterialSummaryVo materialSummaryVo) {
        // The protein figure is the stored amount plus the newly selected amount. For example, 30
        // and 12 are shown as 42.
        txtViewSummary.setText("当天已摄入 " + materialSummaryVo.getInputKcal() + " , 蛋白质 " + (materialSummaryVo.getProteinKcal() + materialSummaryVo.getProteinSelectedKcal()) + " , 热量差 " + materialSummaryVo.getBalanceKcal());
        txtViewTarget.setText("目标 " + materialSummaryVo.getTargetKcal() + " kcal  蛋白质 " + materialSummaryVo.getTargetProteinKcal() + " kcal");

        Spannable spanTop = new SpannableString(materialSummaryVo.getInputKcal() + " kcal");
        // For an intake of 1250 the text is "1250 kcal". The 24dp size span runs from 0 to 5,
        // covering the digits and the space after them.
        spanTop.setSpan(new AbsoluteSizeSpan(24, true), 0, String.valueOf(materialSummaryVo.getInputKcal()).length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtViewBalance.setText(spanTop);

        Spannable spanNew = new SpannableString(" ( 包含新添加的 " + materialSummaryVo.getInputSelectedKcal() + " kcal )");
        // The prefix " ( 包含新添加的 " is 10 characters and the suffix " kcal )" is 7, so the span from
        // 10 to length-7 covers exactly the number. For example, "300" is coloured green. The
        // whole line is hidden when no kcal were newly added.
        spanNew.setSpan(new ForegroundColorSpan(Color.parseColor("#5fbb71")), 10, spanNew.length()-7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtViewBalanceNew.setText(spanNew);
        txtViewBalanceNew.setVisibility(materialSummaryVo.getInputSelectedKcal()==0?View.GONE:View.VISIBLE);

        // Each "(+x)" part appears only when its selected amount is above 0. For example, protein
        // 30 with 12 selected gives "蛋白质 30 (+12)  脂肪 …", and the matcher below then colours
        // "+12".
        Spannable spanNutrition = new SpannableString("蛋白质 " + materialSummaryVo.getProteinKcal() +
                ( materialSummaryVo.getProteinSelectedKcal() > 0 ? (" (+" +
                        materialSummaryVo.getProteinSelectedKcal() + ")  脂肪 " ) : "  脂肪 ") +
                materialSummaryVo.getFatKcal() +
                ( materialSummaryVo.getFatSelectedKcal() > 0 ? (" (+" +
                        materialSummaryVo.getFatSelectedKcal() + ")  碳水 " ) : "  碳水 ") +
                materialSummaryVo.getChoKcal() +
                ( materialSummaryVo.getChoSelectedKcal() > 0 ? (" (+" +
                        materialSummaryVo.getChoSelectedKcal() + ")"): ""));
        Matcher matcher = PATTERN_KCAL.matcher(spanNutrition.toString());
        while ( matcher.find() ){
            spanNutrition.setSpan(new ForegroundColorSpan(Color.parseColor("#5fbb71")), matcher.start()+1, matcher.end()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtViewNutrition.setText(spanNutrition);

        // Old tips are removed first because onSelectChange reloads the summary after every
        // change, and tips would otherwise pile up.
        llTip.removeAllViews();
        int len = materialSummaryVo.getTips().size();
        for(int i=0; i<len; i++) {
            String tip = materialSummaryVo.getTips().get(i);
            this.addTipItem(tip);
        }
    }

    private void addTipItem(String tip) {
        // Inflating with attachToRoot false still applies llTip's layout params, and the row is
        // then added explicitly.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.photofood2_summary_tip, llTip, false);
        llTip.addView(ll);
        TextView txtViewTip = (TextView) ll.findViewById(R.id.txtViewTip);
        txtViewTip.setText(tip);
    }

    private void toDiaryActivity() {
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing diary activity in the task come to the top,
        // with the activities above it removed. The write date and the current time in
        // milliseconds are passed as strings.
        IRouter.init(this, DiaryMainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .put("writeDate", presenter.getWriteDate())
                .put("time", String.valueOf(System.currentTimeMillis()))
                .navigate();
    }

    @OnClick(R.id.imgBtnBack)
    void backClick() {
        this.finish();
    }

    @OnClick(R.id.btnCamera)
    void cameraClick() {
        // The camera opens only when there is no photo yet. Once a photo exists, the button does
        // nothing.
        if ( presenter.getBitmap() == null ) {
            this.showPainichiCamera();
        }
    }

    @OnClick(R.id.imgBtnScan)
    void scanClick() {
        showBarcode();
    }

    @OnClick(R.id.imgViewPic)
    void picClick() {
        // On API 21 and above the viewer opens with a shared-element transition named "pic" from
        // imgViewPic. Older versions navigate without it. Both pass the current total kcal as a
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Bundle bundle = new Bundle();
            bundle.putString("kcal", String.valueOf(presenter.countKcal()));
            Intent intent = new Intent(this, PainichiViewImageActivity.class);
            intent.putExtras(bundle);
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(this, imgViewPic, "pic").toBundle());
        }else{
            IRouter.init(this, PainichiViewImageActivity.class)
                    .put("kcal", String.valueOf(presenter.countKcal()))
                    .navigate();
        }
    }

    @OnClick(R.id.imgBtnShare)
    void shareClick() {
        // 画图
        this.drawImage(presenter.getBitmap());
        this.showDialog();
    }

    @OnClick(R.id.btnSame)
    void sameClick() {
        IRouter.init(this, FindSimilarActivity.class)
                .put("auctions", presenter.getAuctions())
                .navigate();
    }

    @OnClick(R.id.btnAdd)
    void addClick() {
        // The flag is set before the keyboard opens so the keyboard listener reacts to this show
        // event.
        isAddMaterial = true;
        CommonUtil.showKeyboard(getApplicationContext(), editTextMaterial);
    }

    @OnClick(R.id.btnMaterial)
    void materialClick() {
        // AntiClickUtil.check gets the button id and 1000 as the interval, and the tap is dropped
        // when it returns false. The button is then swapped for the salt tip and the presenter
        // adds the flavorings.
        if ( !AntiClickUtil.check(R.id.btnMaterial, 1000) ){
            return ;
        }
        btnMaterial.setVisibility(View.GONE);
        txtViewSaltTip.setVisibility(View.VISIBLE);
        presenter.addFlavors();
    }

    @OnClick(R.id.llDateAndKind)
    void dateAndKindClick() {
        // Passes the current values to the editor. Its result comes back in onActivityResult under
        // INTENT_CODE_DATE_AND_KIND.
        Bundle data = new Bundle();
        data.putString("writeDate", presenter.getWriteDate());
        data.putString("writeKind", presenter.getWriteKind());
        Navigator.navigateActivityForResult(this, DateAndKindActivity.class, data, Constants.INTENT_CODE_DATE_AND_KIND);
    }

    @OnClick(R.id.llSiteAndPrice)
    void siteAndPriceClick() {
        // Passes shop, person and amount. The edited values come back under
        // INTENT_CODE_SITE_AND_PRICE.
        Bundle data = new Bundle();
        data.putString("writeShop", presenter.getWriteShop());
        data.putString("writeWho", presenter.getWriteWho());
        data.putString("writeMoney", presenter.getWriteMoney());
        Navigator.navigateActivityForResult(this, SiteAndPriceActivity.class, data, Constants.INTENT_CODE_SITE_AND_PRICE);
    }

    @OnClick(R.id.llCommentGroup)
    void commentClick() {
        Bundle data = new Bundle();
        data.putString("comment", presenter.getComment());
        Navigator.navigateActivityForResult(this, CommentActivity.class, data, Constants.INTENT_CODE_COMMENT);
    }

    @OnClick(R.id.rlSavePicture)
    void savePhotoClick() {
        // Only flips the presenter's flag. The switch drawing is updated in dealSavePicture.
        presenter.setSavePicture(!presenter.isSavePicture());
    }

    @OnClick(R.id.rlMask)
    void maskClick() {
        CommonUtil.hideKeyboard(getApplicationContext(), editTextMaterial);
    }

    @OnClick(R.id.llExtend)
    void extendClick() {
        // Over 300 ms this collapses rlShort from 48dp to 0 and grows the nutrition panel from
        // 48dp to 260dp. It also raises the comment block's bottom margin from 60dp to 272dp. Both
        // grow by 212dp, so the comment block stays just above the panel.
        AnimationUtil.addAnimation(300, 0, null,
                AnimationUtil.createAnimator(rlShort, CommonUtil.dip2px(this, 48), 0, "height"),
                AnimationUtil.createAnimator(llNutrition, CommonUtil.dip2px(this, 48), CommonUtil.dip2px(this, 260), "height"),
                AnimationUtil.createAnimator(llComment, CommonUtil.dip2px(this, 60), CommonUtil.dip2px(this, 272), "bottomMargin"));
    }

    @OnClick(R.id.llCollect)
    void collectClick() {
        // The exact reverse of extendClick, with the same durations and end values swapped.
        AnimationUtil.addAnimation(300, 0, null,
                AnimationUtil.createAnimator(llNutrition, CommonUtil.dip2px(this, 260), CommonUtil.dip2px(this, 48), "height"),
                AnimationUtil.createAnimator(rlShort, 0, CommonUtil.dip2px(this, 48), "height"),
                AnimationUtil.createAnimator(llComment, CommonUtil.dip2px(this, 272), CommonUtil.dip2px(this, 60), "bottomMargin"));
    }

    private void showPainichiCamera() {
        // Once camera permission is granted, CameraActivity opens with from=painichi. Its result
        // is handled in the INTENT_CODE_PAINICHI_CAMERA branch of onActivityResult. If permission
        // is refused, the user is sent to the app settings with a message.
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                Intent it = new Intent(getApplicationContext(), CameraActivity.class);
                it.putExtra("from", "painichi");
                startActivityForResult(it, Constants.INTENT_CODE_PAINICHI_CAMERA);
            }
            @Override
            public void ungranted() {
                toAppSetting("无法获取照相机数据，请检查是否已经打开照相机权限");
            }
        }, Manifest.permission.CAMERA);
    }

    private void showBarcode() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                // Barcode scanning needs the same camera permission. The scanner opens without
                // waiting for a result.
                IRouter.init(FoodMainActivity.this, BarcodeActivity.class).navigate();
            }

            @Override
            public void ungranted() {
                toAppSetting("无法获取照相机数据，请检查是否已经打开照相机权限");
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled child screen leaves every value
        // unchanged. The branches read data.getExtras without checking for null.
        if ( resultCode == Activity.RESULT_OK ) {
            if  (requestCode == Constants.INTENT_CODE_DATE_AND_KIND) {
                Bundle bundle = data.getExtras();
                String writeDate = bundle.getString("writeDate");
                String writeKind = bundle.getString("writeKind");
                presenter.setDateAndKind(writeDate, writeKind);
            }else if  (requestCode == Constants.INTENT_CODE_SITE_AND_PRICE) {
                Bundle bundle = data.getExtras();
                String writeShop = bundle.getString("writeShop");
                String writeWho = bundle.getString("writeWho");
                String writeMoney = bundle.getString("writeMoney");
                presenter.setWhoAndShopAndMoney(writeWho, writeShop, writeMoney);
            }else if  (requestCode == Constants.INTENT_CODE_COMMENT) {
                Bundle bundle = data.getExtras();
                String comment = bundle.getString("comment");
                presenter.setComment(comment);
            }else if  (requestCode == Constants.INTENT_CODE_PAINICHI_CAMERA) {
                // Repeats the photo-mode start from initView with the new UserLogin.bitmap: show
                // the picture, show loading text, analyse and set up sharing. The scan button is
                // then hidden, as in photo mode.
                imgViewPic.setVisibility(View.VISIBLE);
                txtViewInfo.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                presenter.setBitmap(UserLogin.bitmap);
                Glide.with(this).load(ImageUtil.bitmapToBytes(presenter.getBitmap())).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgViewPic);
                presenter.loadData();
                initShare();
                imgBtnScan.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSelectChange() {
        int kcal = presenter.countKcal();
        if ( presenter.getBitmap() == null ) {
            txtViewCalKcal.setText("算热量 " + (kcal==0?"":kcal+"kcal"));
        }else{
            if ( kcal == 0 ) {
                txtViewWater.setText("");
                rlShadow.setVisibility(View.GONE);
            }else{
                Spannable span = new SpannableString("+" + kcal + "kcal");
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#fdc418")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(24, true), 0, String.valueOf(kcal).length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtViewWater.setText(span);
                rlShadow.setVisibility(View.VISIBLE);
            }
        }
        dealButtonState();
        presenter.loadSummary();
    }

    @Override
    public void onExtend(MaterialVo material) {
        int index = presenter.getMaterialList().indexOf(material);
        int len = presenter.getMaterialList().size();
        for(int i=0; i<len; i++) {
            if ( i!=index ) {
                MaterialKcalItemHolder itemHolder = materialItemBox.getCardHolder(i);
                itemHolder.close();
            }
        }
    }

    @Override
    public void onShare(int checkedId) {
        this.share(checkedId);
    }

    @Override
    public void onSave() {
        storeTask();
    }

    public void savePicture() {
        storeTask();
    }

    public void dealButtonState() {
        // The alpha is only a visual cue, 1 when active and 0.3 otherwise. The button still takes
        // clicks, and the throttled subscriber checks isActive again before submitting.
        if ( presenter.isActive() ) {
            btnSave.setAlpha(1);
        }else{
            btnSave.setAlpha((float) 0.3);
        }
    }

    private void showDialog() {
        shareDialog = new ShareDialog(this);
        shareDialog.setShareLinstener(this);
        shareDialog.show();
    }

    private void drawImage(Bitmap bitmap) {
        // Scales the photo to the screen width and keeps its aspect ratio, multiplying before
        // dividing. For example, a 1000x750 photo on a 1080-wide screen gives h = 750*1080/1000 =
        // 810.
        int kcal = presenter.countKcal();
        int w = CommonUtil.getScreenWidth(getApplicationContext());
        int h = bitmap.getHeight()*w/bitmap.getWidth();
        newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, null, new Rect(0,0, newBitmap.getWidth(), newBitmap.getHeight()), null);
        if ( kcal > 0 ) {
            Bitmap bgBitmap = ImageUtil.resourceToBitmap(getResources(), R.drawable.cameracook_image_numshadow);
            // Adding one more tile covers any leftover width. For example, 1080/200+1 = 6 tiles of
            // 200px span 1200px along the bottom edge.
            int num = w/bgBitmap.getWidth()+1;
            for(int i=0; i<num; i++) {
                canvas.drawBitmap(bgBitmap, bgBitmap.getWidth()*i, h-bgBitmap.getHeight(), null);
            }
            Paint p = new Paint();
            p.reset();
            Typeface font = Typeface.create("", Typeface.NORMAL);
            p.setTypeface(font);
            p.setColor(Color.WHITE);
            p.setTextSize(20);
            p.setAntiAlias(true);
            canvas.drawText("亲 问", w - 82, h - 72, p);

            p.reset();
            p.setTypeface(Typeface.create("", Typeface.BOLD));
            p.setColor(Color.WHITE);
            p.setTextSize(48);
            p.setAntiAlias(true);
            canvas.drawText("kcal", w - 102, h - 34, p);

            p.reset();
            p.setTypeface(Typeface.create("", Typeface.BOLD));
            p.setColor(Color.WHITE);
            p.setTextSize(72);
            p.setAntiAlias(true);
            // Text offsets are fixed pixels from the bottom-right corner. The number and the plus
            // sign move 44px left for each digit beyond three: a 4-digit total starts 44px further
            // left, and a 2-digit one starts 44px further right.
            canvas.drawText(String.valueOf(kcal), w - 228 - (String.valueOf(kcal).length()-3)*44, h - 34, p);

            p.reset();
            p.setTypeface(Typeface.create("", Typeface.BOLD));
            p.setColor(Color.parseColor("#fdc418"));
            p.setTextSize(72);
            p.setAntiAlias(true);
            canvas.drawText("+", w - 268 - (String.valueOf(kcal).length()-3)*44, h - 34, p);

        }
        photoView.setImageBitmap(newBitmap);
    }

    private void initShare() {
        // URL shortening is turned off, two share plugins are registered, and their list is
        // cached. share uses the dialog's checkedId as a position in this list. This only runs on
        // the photo paths.
        mShareFramework = new ShareFrameworkService();
        mShareFramework.setShouldShortenUrl(false);

        mShareFramework.registerSharePlugin(new AbstractWeChatSharePlugin() {
            @Override
            public String getAppId() {
                return "YOUR_WECHAT_APP_ID";
            }
        });

        mShareFramework.registerSharePlugin(new AbstractWeChatTimelineSharePlugin() {
            @Override
            public String getAppId() {
                return "YOUR_WECHAT_APP_ID";
            }
        });

        pluginInfoList = mShareFramework.getPluginInfos();

    }

    private void share(int index) {
        ShareInfo shareInfo = new ShareInfo();
        // The image shared is the newest drawn copy from drawImage, not the raw photo.
        shareInfo.mImageBitmap = newBitmap;
        SharePluginInfo pluginInfo = pluginInfoList.get(index);
        mShareFramework.share(pluginInfo.mPluginKey, shareInfo, this, new IShareCallback() {
            @Override
            public void onSharePrepare() {

            }

            @Override
            public void onShareFinish() {
                // The dismissal is posted to the UI thread, so the dialog is closed there
                // whichever thread reports the finish.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(shareDialog != null){
                            shareDialog.dismiss();
                        }
                    }
                });

            }

        });
    }

    public void storeTask() {
        // Storing needs write access to external storage. If permission is refused, the user is
        // sent to the app settings with a message.
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                executeStore();
            }
            @Override
            public void ungranted() {
                toAppSetting("无法获取存储数据，请检查是否已经打开存储权限");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void toAppSetting(String content) {
        PermissionUtil.toAppSetting(this, content);
    }

    private void executeStore() {
        File newFile = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // The file goes under the public Pictures directory, in a fixed folder, then a folder
        // named after the app, with an "IMG_" name stamped with the current time in
        // DateUtil.TIME_FORMAT_SHORT.
        String filerPathStr = "taobao/" + getString(R.string.app_name) + "/" + "IMG_" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".jpg";
        newFile = new File(newFile, filerPathStr);
        if ( !newFile.getParentFile().exists() ) {
            newFile.getParentFile().getParentFile().mkdirs();
            newFile.getParentFile().mkdirs();
        }
        Uri photoUri = Uri.fromFile(newFile);

        OutputStream fos = null;
        boolean isNull = true;
        try {
            fos = new FileOutputStream(newFile);
            // Writes the presenter's original photo, not the captioned share image, as a JPEG at
            // quality 100.
            presenter.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // A successful write also closes the share dialog, with the dismissal posted to the UI
            // thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(shareDialog != null){
                        shareDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            // isNull stays true only when no IOException was thrown, and the media scan below
            // depends on it.
            isNull = false;
            AppLog.e(e);
        } finally {
            try {
                // This close covers the case where FileOutputStream creation succeeded but
                // compress or the first close threw.
                if( fos != null ) {
                    fos.close();
                }
            } catch (IOException e) {
                AppLog.e(e);
            }
            // only ask the media scanner to index the file when writing it succeeded
            if ( isNull ) {
                Intent photoIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                photoIntent.setData(photoUri);
                this.sendBroadcast(photoIntent);
            }
        }
    }
}
