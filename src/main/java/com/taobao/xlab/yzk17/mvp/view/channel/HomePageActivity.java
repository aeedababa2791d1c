/*
 * Shows a user's personal page: a profile header over a paged list, with follow, chat and
 * cover-change actions. initView reads the user id, wires a presenter, the list adapter and a
 * pull-to-refresh layout, then calls autoRefresh, whose listener asks the presenter for data. The
 * presenter answers through renderHead, which fills the header and installs CustomHeader showing
 * the cover image, and renderData, which stops the spinners and fills the list; dealError only
 * stops them. The isRefresh flag links renderData to the refresh listener. On the viewer's own
 * page, tapping the cover leads through camera or gallery, a square UCrop and
 * presenter.updateCover, whose success reloads the cover.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.CameraActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.adapter.HomePageAdapter;
import com.taobao.xlab.yzk17.mvp.adapter.RectDecoration;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.channel.HomePageItemVo;
import com.taobao.xlab.yzk17.mvp.presenter.channel.HomePageContact;
import com.taobao.xlab.yzk17.mvp.presenter.channel.HomePagePresenter;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.openim.sample.YWUserProfile;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;
import com.taobao.xlab.yzk17.widget.viewbigimage.PainichiViewImageActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.shihao.library.XStatusBarHelper;

public class HomePageActivity extends BaseActivity implements HomePageContact.View{

    /**
     * Action sheet entries for the cover picker: index 0 opens the camera and index 1 the gallery,
     * matching the positions checked in showBottomDialog.
     */
    private final static String[] BOTTOM_MENUS = {"拍照", "从手机相册选择"};
    @BindView(R.id.txtViewFollow)
    TextView txtViewFollow;
    @BindView(R.id.txtViewFan)
    TextView txtViewFan;
    @BindView(R.id.imgViewAvatar)
    RoundedImageView imgViewAvatar;
    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewNick)
    TextView txtViewNick;
    @BindView(R.id.txtViewInfo)
    TextView txtViewInfo;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txtViewKcalMan)
    TextView txtViewKcalMan;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.llMenu)
    LinearLayout llMenu;
    @BindView(R.id.txtViewSportMan)
    TextView txtViewSportMan;
    @BindView(R.id.llTags)
    LinearLayout llTags;
    @BindView(R.id.imgBtnFollow)
    ImageButton imgBtnFollow;
    @BindView(R.id.txtViewFollowText)
    TextView txtViewFollowText;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.llBackWhite)
    LinearLayout llBackWhite;

    private String picPath = null;
    /**
     * Absolute path of the file that getPictureUri builds, set each time that method runs.
     */
    private String tempPath = null;
    /**
     * Built in initView but handed to refreshLayout only in renderHead, so pulls before the
     * profile arrives use the layout's default header.
     */
    private CustomHeader customHeader;
    /**
     * Set to true by the first renderData and not cleared in this class; after that every pull
     * ends after 200 ms without asking the presenter again.
     */
    private boolean isRefresh = false;

    /**
     * Intent extra key for the long id of the user whose page is shown.
     */
    public final static String INTENT_USER_ID = "intent_user_id";

    private HomePageAdapter adapter;

    /**
     * Last profile passed to renderHead; it is null until then, so the follow, fan and avatar
     * handlers return early while it is missing.
     */
    private HomePageItemVo homePageItemVo;
    /**
     * Id of the page owner; it is 0 when the intent has no such extra. Comparing it with the
     * logged-in user's id decides owner-only behavior.
     */
    private long userId;

    private HomePageContact.Presenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.channel_homepage_1;
    }

    @Override
    protected void initView() {
        XStatusBarHelper.immersiveStatusBar(this);
        XStatusBarHelper.setHeightAndPadding(this, toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // getExtras must not be null here, so callers have to start this activity with at least
        // one extra.
        this.userId = intent.getExtras().getLong(INTENT_USER_ID, 0);

        // The presenter is attached with takeView here and detached with dropView in onDestroy.
        presenter = new HomePagePresenter(this);
        presenter.takeView(this);

        adapter = new HomePageAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Adds a 10 dp gap between list items, drawn in the home_bg color.
        RectDecoration rectDecoration = new RectDecoration(this, CommonUtil.dip2px(this, 10), getResources().getColor(R.color.home_bg));
        recyclerView.addItemDecoration(rectDecoration);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // p is the fraction of the app bar that has collapsed. With a scroll range of 400
                // and offset -300, p is 0.75, so the dark back button and title get alpha 0.5 and
                // the white back button is hidden. At offset -100, p is 0.25, the dark pair is
                // invisible and the white button has alpha 0.5. At exactly 0.5 all three are
                // transparent, so the swap has no visible jump.
                float total = appBarLayout.getTotalScrollRange() * 1.0f;
                float p = Math.abs(verticalOffset) / total;
                if (p > 0.5) {
                    llBack.setAlpha((p - 0.5f) * 2);
                    txtViewTitle.setAlpha((p - 0.5f) * 2);
                    llBackWhite.setAlpha(0);
                    llBackWhite.setVisibility(View.GONE);
                } else {
                    llBack.setAlpha(0);
                    txtViewTitle.setAlpha(0);

                    llBackWhite.setAlpha(1 - p * 2);
                    llBackWhite.setVisibility(View.VISIBLE);
                }
            }
        });

        customHeader = new CustomHeader(this);
        // Lets the footer stay attached to the end of the content after a load finishes instead of
        // springing back.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColor(Color.parseColor("#939393")).setPrimaryColor(Color.parseColor("#ffffff")).setTextSizeTitle(14).setProgressResource(R.drawable.smart_ui_loading_animation));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isRefresh) {
                    //第一次刷新头数据已经回来了，并且生成了刷新头已经代替了刷新头动画，所以直接结束刷新
                    refreshLayout.finishRefresh(200);
                    return;
                }
                // Until renderData has run, each pull asks the presenter again; renderData or
                // dealError ends the spinner.
                presenter.refreshData(userId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The presenter's reply reaches renderData or dealError, and both call
                // finishLoadMore.
                presenter.loadData(userId);
            }
        });
        // Starts the first load by firing the refresh listener above, which also shows the default
        // header's animation.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initView, so the check guards a destroy that comes before
        // it ran.
        if(presenter != null){
            presenter.dropView();
        }
    }

    @Override
    public void renderHead(HomePageItemVo homePageItemVo) {

        // Swapping in the cover-image header here is what makes later pulls show the cover instead
        // of a loading animation.
        refreshLayout.setRefreshHeader(customHeader);
        rlInfo.setVisibility(View.VISIBLE);

        this.homePageItemVo = homePageItemVo;
        Glide.with(this).load(homePageItemVo.getCoverImageUrl()).into(imgViewPic);
        Glide.with(this).load(homePageItemVo.getCoverImageUrl()).into(customHeader.getImgView());
        Glide.with(this).load(homePageItemVo.getAvatar()).into(imgViewAvatar);
        txtViewNick.setText(homePageItemVo.getNick());
        txtViewTitle.setText(homePageItemVo.getNick());
        // A zero count shows the bare label; a count of 12 shows the label followed by " 12". The
        // fan label below works the same way.
        txtViewFollow.setText(homePageItemVo.getFollowCount() == 0 ? "关注" : "关注 " + homePageItemVo.getFollowCount());
        txtViewFan.setText(homePageItemVo.getFansCount() == 0 ? "粉丝" : "粉丝 " + homePageItemVo.getFansCount());
        String info = "累计饮食管理" + homePageItemVo.getDietManageDays() + "天，运动打卡" + homePageItemVo.getSportsPunchDays() + "天。";
        // BMI is appended only when it is positive, so a missing value of 0 adds nothing.
        if(homePageItemVo.getBmi() > 0.0){
            info = info + "BMI:" + CommonUtil.subZeroAndDot(String.valueOf(homePageItemVo.getBmi()));
        }
        txtViewInfo.setText(info);
        txtViewKcalMan.setVisibility("热量管理达人".equals(homePageItemVo.getDietManageTips()) ? View.VISIBLE : View.GONE);
        txtViewSportMan.setVisibility("运动达人".equals(homePageItemVo.getSportsPunchTips()) ? View.VISIBLE : View.GONE);

        // The tag row is shown if either badge is earned and hidden when neither is.
        llTags.setVisibility(("热量管理达人".equals(homePageItemVo.getDietManageTips()) || "运动达人".equals(homePageItemVo.getSportsPunchTips())) ? View.VISIBLE : View.GONE);
        // The follow and chat menu is hidden when the page belongs to the logged-in user.
        llMenu.setVisibility(userId == UserLogin.yzkUser.getUserId() ? View.GONE : View.VISIBLE);

        // A visitorFollowed value of 0 means not followed; followSuccess uses the same mapping
        // when the state changes.
        if(homePageItemVo.getVisitorFollowed() == 0){
            imgBtnFollow.setImageResource(R.drawable.homepage_follow_btn);
            txtViewFollowText.setText("关注");
        }else{
            imgBtnFollow.setImageResource(R.drawable.icon_check_gray);
            txtViewFollowText.setText("已关注");
        }

        //如果是“0”未开放，则显示未公开个人主页
        if(homePageItemVo.getGlobalOpenTo() == 0){
            txtViewInfo.setText("Ta还未公开个人主页");
            txtViewKcalMan.setVisibility(View.GONE);
            txtViewSportMan.setVisibility(View.GONE);
            txtViewFollow.setText("关注");
            txtViewFan.setText("粉丝");
            // A closed page also blocks paging, and renderData will not fill the list because
            // globalOpenTo is not 1.
            refreshLayout.setEnableLoadMore(false);
        }
        // These checks run after the normal filling so their texts overwrite it. The operator case
        // hides the info and badges but keeps the counts and load-more, unlike the closed-page
        // case above.
        if(homePageItemVo.getOperatorUser() == 1){
            txtViewInfo.setText("Ta还未公开个人主页");
            txtViewKcalMan.setVisibility(View.GONE);
            txtViewSportMan.setVisibility(View.GONE);
        }

        // Registers this user's nick, avatar and id with the chat profile helper; chatClick later
        // opens a chat by the same taobao nick.
        YWUserProfile.registerFriendInfo(homePageItemVo.getTaobaoNick(), homePageItemVo.getNick(),  homePageItemVo.getAvatar(), "", userId, false, "");
    }

    @Override
    public void renderData(List<HomePageItemVo> homePageItemList) {

        // Set before finishing so that any later pull takes the early exit in the refresh
        // listener.
        isRefresh = true;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // The list is filled only once the head is known and the page is open; the spinners above
        // stop either way.
        if(homePageItemVo != null && homePageItemVo.getGlobalOpenTo() == 1){
            adapter.setData(homePageItemList, userId);

            // Copies the first item's operatorUser flag onto the rest, so with three items, items
            // 1 and 2 take item 0's value. A list of zero or one item skips the loop and never
            // reads index 0.
            int len = homePageItemList.size();
            for (int i = 1; i < len; i++) {
                homePageItemList.get(i).setOperatorUser(homePageItemList.get(0).getOperatorUser());
            }
        }
    }

    @Override
    public void dealError(String msg) {
        // A failed refresh is put away so a pull can try again, and any pending load-more is
        // stopped.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void followSuccess(int visitorFollowed) {
        // Applies the follow state returned by the presenter: 0 shows the follow button, any other
        // value shows the followed check.
        if(visitorFollowed == 0){
            imgBtnFollow.setImageResource(R.drawable.homepage_follow_btn);
            txtViewFollowText.setText("关注");
        }else{
            imgBtnFollow.setImageResource(R.drawable.icon_check_gray);
            txtViewFollowText.setText("已关注");
        }
    }

    @Override
    public void renderUpdateCoverSuccess(String url) {
        // Only the header picture is reloaded; the image inside CustomHeader keeps the cover from
        // renderHead until the next renderHead.
        Glide.with(this).load(url).into(imgViewPic);
    }

    @OnClick({R.id.imgBack, R.id.llBack})
    void backClick(){
        finish();
    }

    @OnClick(R.id.imgBtnFollow)
    void followClick(){
        // The presenter toggles the follow state for this user and reports the new value through
        // followSuccess.
        presenter.follow(userId);
    }

    @OnClick(R.id.llChat)
    void chatClick(){
        // Users flagged with operatorUser 1 cannot be chatted with; a toast explains this and
        // nothing opens.
        if(homePageItemVo.getOperatorUser() == 1){
            Toast.makeText(this, "用户未开放聊天功能", Toast.LENGTH_LONG).show();
            return;
        }
        YWSampleHelper.getInstance().openChattingActivity(HomePageActivity.this, homePageItemVo.getTaobaoNick());
    }

    @OnClick(R.id.imgViewPic)
    void picClick(){
        // Only the page owner gets the cover picker; taps from visitors do nothing.
        if(userId == UserLogin.yzkUser.getUserId()) {
            showBottomDialog();
        }
    }

    @OnClick(R.id.txtViewFollow)
    void followerClick(){
        // The follow label opens the follow list, and the fan label below the fan list. Both do
        // nothing on a closed page or when the count is zero.
        if(homePageItemVo == null || (homePageItemVo.getFollowCount() <= 0 || homePageItemVo.getGlobalOpenTo() != 1))return;
        IRouter.init(this, UserAvatarActivity.class)
                .put("intent_title", "Ta关注的人(" + homePageItemVo.getFollowCount() + ")")
                .put("intent_user_list", homePageItemVo.getFollowUserList())
                .navigate();
    }

    @OnClick(R.id.txtViewFan)
    void fanerClick(){
        if(homePageItemVo == null || (homePageItemVo.getFansCount() <= 0 || homePageItemVo.getGlobalOpenTo() != 1))return;
        IRouter.init(this, UserAvatarActivity.class)
                .put("intent_title", "Ta的粉丝(" + homePageItemVo.getFansCount() + ")")
                .put("intent_user_list", homePageItemVo.getFanUserList())
                .navigate();
    }

    @OnClick(R.id.imgViewAvatar)
    void avatarClick(){
        // Opens the avatar full-screen through zoomView once the profile is loaded.
        if(homePageItemVo == null)return;
        zoomView(homePageItemVo.getAvatar());
    }

    private void zoomView(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        // The viewer gets a kcal value of "0" and showMenu false, so it shows only the image.
        bundle.putString("kcal", "0");
        bundle.putBoolean("showMenu", false);
        Intent intent = new Intent(this, PainichiViewImageActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showBottomDialog() {
        // The sheet is anchored to rlRoot and styled full width with square corners and no title.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, BOTTOM_MENUS, rlRoot);
        dialog.itemTextColor(Color.parseColor("#333333"))
                .cornerRadius(0)
                .widthScale(1)
                .cancelText(Color.parseColor("#333333"))
                .dividerHeight(0.5f)
                .isTitleShow(false)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before the camera or gallery starts.
                dialog.dismiss();
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    selectPic();
                }
            }
        });
    }

    private void openCamera() {
        // The camera needs both camera and storage permission; if either is refused, the user is
        // sent to app settings with a hint.
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                // The "from" value tells CameraActivity the picture is for this flow; the photo's
                // file path comes back in the "path" extra that onActivityResult reads.
                intent.putExtra("from", "avatar");
                startActivityForResult(intent, AppConstants.CAMERA_CODE);
            }

            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(HomePageActivity.this, "请打开照相机权限和数据存储权限");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Uri getPictureUri() {
        // Builds a path of the form Pictures/taobao/<app name>/IMG_<timestamp>.jpg in public
        // storage and records it in tempPath.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String fileName = "taobao/" + getString(R.string.app_name) + "/IMG_" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".jpg";
        File file = new File(path, fileName);
        tempPath = file.getAbsolutePath();
        // Both missing parent folders are created before the Uri is handed out, so a writer can
        // create the file directly.
        if (!file.getParentFile().exists()) {
            file.getParentFile().getParentFile().mkdirs();
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    private void selectPic() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                // Opens the system gallery picker over external images; the chosen image's Uri
                // returns under PHOTO_PICKER_CODE.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, AppConstants.PHOTO_PICKER_CODE);
            }
            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(HomePageActivity.this, "无法获取存储数据，请检查是否已经打开存储权限");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the camera, gallery or
        // cropper leaves the cover as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.PHOTO_PICKER_CODE) {
                // The gallery result's content Uri goes straight into the cropper.
                startCropActivity(data.getData());
            } else if(requestCode == UCrop.REQUEST_CROP){
                handleCropResult(data);
            }else if(requestCode == AppConstants.CAMERA_CODE){
                String path = data.getStringExtra("path");
                // A camera result without a path is dropped without cropping.
                if(path != null){
                    startCropActivity(Uri.fromFile(new File(path)));
                }
            }
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        // Crops into a fixed CropImage.png in the cache folder, replaced on each crop. Output is a
        // 1:1 PNG at quality 90 with free-form cropping and the bottom controls turned off.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "CropImage.png")));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        uCrop.withAspectRatio(1, 1);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            String path = null;
            // A file Uri yields its path directly; any other Uri is resolved through the media
            // store's DATA column, and path stays null if the query finds no row.
            if (URLUtil.isFileUrl(resultUri.toString())) {
                path = resultUri.getPath();
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(resultUri, proj, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            }
            // Only a non-empty path is sent to the presenter for upload; a failed lookup does
            // nothing.
            if(!TextUtils.isEmpty(path)){
                presenter.updateCover(path);
            }
        }
    }

    /**
     * Refresh header made only of the cover image, shown while the user pulls down. It is
     * installed by renderHead and its image is loaded there.
     */
    public class CustomHeader extends RelativeLayout implements RefreshHeader{

        private ImageView imgView;

        public CustomHeader(Context context){
            this(context, null);
        }

        public CustomHeader(Context context, AttributeSet attrs) {
            super(context, attrs, 0);

            // A 360 dp cover image with a -160 dp bottom margin, cropped to fill the width, sits
            // inside a wrap-content container.
            RelativeLayout rl = new RelativeLayout(context);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(rl, lp);

            imgView = new ImageView(context);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            LayoutParams lp1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(context, 360));
            lp1.bottomMargin = CommonUtil.dip2px(context, -160);

            rl.addView(imgView, lp1);
        }

        public ImageView getImgView() {
            return imgView;
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            // Translate style moves the header down together with the content while pulling.
            return SpinnerStyle.Translate;
        }

        /**
         * This callback and the other empty ones below are left blank because the header has no
         * colors, progress or animation; it only shows the image.
         */
        @Override
        public void setPrimaryColors(int... colors) {

        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

        }

        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {
            return 200;//延迟200毫秒之后再弹回
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        }
    }
}
