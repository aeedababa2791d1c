/*
 * Lets the user compose a post for a channel by picking one picture or one video, typing a comment
 * and choosing a target channel, then hands everything to the presenter. initView reads an
 * optional channel id, attaches the presenter and asks it for channels. The presenter answers
 * through renderChannel, which picks the preselected row and builds one row per channel. Picks
 * come back through onActivityResult, which keeps picPath and videoPath from both being set and
 * updates the save button's opacity. saveClick sends the selection to the presenter, whose reply
 * (dealAddSuccess or dealAddError) shows a result overlay that a timer later hides or uses to
 * close the screen.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.VideoPicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.bean.VideoItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.ui.video.VideoGridActivity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelVo;
import com.taobao.xlab.yzk17.mvp.presenter.channel.AddPostContact;
import com.taobao.xlab.yzk17.mvp.presenter.channel.AddPostPresenter;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.view.channel.widget.GlideImageLoader;
import com.taobao.xlab.yzk17.mvp.view.channel.widget.JZVideoPlayerCustom;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPostActivity extends BaseActivity implements AddPostContact.View {
    /**
     * Extras key read as a long in initView; when it is absent or the id is not found, the first
     * channel (index 0) is the one selected.
     */
    public static final String INTENT_CHANNEL_ID = "intent_channel_id";

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.editTextComment)
    EditText editTextComment;
    @BindView(R.id.llChanel)
    LinearLayout llChanel;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.txtViewResult)
    TextView txtViewResult;
    @BindView(R.id.rlMask)
    RelativeLayout rlMask;
    @BindView(R.id.imgViewPlay)
    ImageView imgViewPlay;

    /**
     * After any pick, at most one of picPath and videoPath is non-null, and both reach addPost
     * unchanged.
     */
    private String picPath = null;
    private String tempPath = null;
    /**
     * Thumbnail of the picked video, sent to addPost as the cover; a later picture pick resets it
     * to null.
     */
    private Bitmap coverBitmap = null;
    private String videoPath = null;

    private long channelId;
    /**
     * Index shared by the list given to renderChannel and by selectViewList, which are filled in
     * the same order, so one value picks both the channel and its check mark; addPost receives
     * this index, not the channel id.
     */
    private int selectPos = 0;
    /**
     * One check-mark button per channel row, appended in list order by addTrendItem; only the one
     * at selectPos is visible.
     */
    private List<ImageButton> selectViewList = new ArrayList<ImageButton>();

    private ImagePicker imagePicker;
    private VideoPicker videoPicker;

    private AddPostContact.Presenter presenter;

    /**
     * Bottom-sheet rows: position 0 launches the picture picker and position 1 the video picker in
     * showBottomDialog.
     */
    private static final String[] BOTTOM_MENUS = {"选择照片", "选择视频"};

    @Override
    protected int getContentLayoutId() {
        return R.layout.channel_add_post;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Without extras channelId stays 0, and renderChannel then skips the search for a
            // preselected row.
            channelId = bundle.getLong(INTENT_CHANNEL_ID);
        }

        presenter = new AddPostPresenter(this);
        // The view is attached before loadChannels is called and detached again in onDestroy.
        presenter.takeView(this);

        presenter.loadChannels();

        editTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so clearing the text dims the button again when no
                // media has been picked.
                renderButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both pickers are set to single selection without cropping; onActivityResult still reads
        // only the first returned item.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);                      //是否是多选模式
        imagePicker.setCrop(false);

        videoPicker = VideoPicker.getInstance();
        videoPicker.setMultiMode(false);                      //是否是多选模式
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the player library handles the back press itself, the activity is not closed.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video playing in this screen once it leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void renderChannel(List<ChannelVo> channelList) {
        // Example: channelId 7 with channel ids [3, 7, 9] sets selectPos to 1; an id not in the
        // list leaves selectPos unchanged.
        if (channelId > 0) {
            for (int i = 0, len = channelList.size(); i < len; i++) {
                if (channelId == channelList.get(i).getId()) {
                    selectPos = i;
                    break;
                }
            }
        }

        // Rows are built only after selectPos is settled, because addTrendItem reads it to decide
        // which check mark shows; the row with i == len - 1 hides its divider.
        for (int i = 0, len = channelList.size(); i < len; i++) {
            addTrendItem(channelList.get(i), i == (len - 1), i);
        }
    }

    @Override
    public void dealAddSuccess() {
        rlResult.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);
        txtViewResult.setText("已保存到频道");

        // The success text stays for one second, then this screen finishes and the presenter is
        // asked to move to the channel screen.
        Observable
                .timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong){
                        AddPostActivity.this.finish();
                        presenter.toChannelActivity();

                    }
                });
    }

    @Override
    public void dealAddError(String msg) {
        rlResult.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);
        txtViewResult.setText(msg);

        // Unlike the success path, the overlay is only hidden after one second and the screen
        // stays open for another attempt.
        Observable
                .timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong){
                        rlResult.setVisibility(View.GONE);
                        rlMask.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dropView();
        // Removes the btnSave id from AntiClickUtil, the same key saveClick checks against.
        AntiClickUtil.remove(R.id.btnSave);
    }

    @OnClick(R.id.llBack)
    void backClick() {
        this.finish();
    }

    @OnClick(R.id.rlPic)
    void picClick() {
        // Once a video is picked, tapping the media area plays it full screen instead of reopening
        // the chooser; a picked picture does not block reopening.
        if (!TextUtils.isEmpty(videoPath)) {
            JZVideoPlayerCustom.startFullscreen(this, JZVideoPlayerCustom.class, videoPath, "");
            return;
        }

        showBottomDialog();
    }

    @OnClick(R.id.btnSave)
    void saveClick() {
        // A false check stops the save before any overlay is shown or the presenter is called.
        if (!AntiClickUtil.check(R.id.btnSave, 3000)) {
            return;
        }
        // Only video posts show an in-progress overlay here; the presenter callbacks later replace
        // its text.
        if (!TextUtils.isEmpty(videoPath)) {
            rlResult.setVisibility(View.VISIBLE);
            rlMask.setVisibility(View.VISIBLE);
            txtViewResult.setText("视频发布中...");
        }
        // The comment is passed even when empty, so a post may carry only media.
        presenter.addPost(selectPos, picPath, editTextComment.getText().toString(), coverBitmap, videoPath);
    }

    private void renderButton() {
        // Dimmed to 30% opacity only when picture, text and video are all empty; any one of them
        // restores full opacity.
        if (TextUtils.isEmpty(picPath) && TextUtils.isEmpty(editTextComment.getText()) && TextUtils.isEmpty(videoPath)) {
            btnSave.setAlpha(0.3f);
        } else {
            btnSave.setAlpha(1.0f);
        }
    }

    private void addTrendItem(ChannelVo vo, boolean isLast, final int index) {
        // Inflated against llChanel without attaching so the row gets that parent's layout params,
        // then added explicitly.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.channel_add_post_channel, llChanel, false);
        llChanel.addView(rl);

        ImageView imgViewIcon = (ImageView) rl.findViewById(R.id.imgViewIcon);
        TextView txtViewName = (TextView) rl.findViewById(R.id.txtViewName);
        ImageButton imgBtnSelect = (ImageButton) rl.findViewById(R.id.imgBtnSelect);
        View vDivider = rl.findViewById(R.id.vDivider);
        // Added at position index, the same index the row's click listener captures below.
        selectViewList.add(imgBtnSelect);

        Glide.with(this)
                .load(vo.getIcon())
                .into(imgViewIcon);

        txtViewName.setText(vo.getName());
        imgBtnSelect.setVisibility(index == selectPos ? View.VISIBLE : View.GONE);
        if (isLast) {
            vDivider.setVisibility(View.GONE);
        }

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the previous mark before showing the new one; tapping the already selected
                // row hides and reshows the same button, so it stays visible.
                selectViewList.get(selectPos).setVisibility(View.GONE);
                selectViewList.get(index).setVisibility(View.VISIBLE);
                selectPos = index;
            }
        });
    }

    /**
     * 底部弹框
     */
    private void showBottomDialog() {
        // The sheet is built against rlRoot, and its item listener is set after show().
        final ActionSheetDialog dialog = new ActionSheetDialog(this, BOTTOM_MENUS, rlRoot);
        dialog.itemTextColor(Color.parseColor("#333333"))
                .cornerRadius(0)
                .widthScale(1.0f)
                .cancelText(Color.parseColor("#333333"))
                .dividerHeight(0.5f)
                .isTitleShow(false)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is closed before the chosen picker activity is started.
                dialog.dismiss();

                if (position == 0) {
                    selectPic();
                } else if (position == 1) {
                    selectVideo();
                }
            }
        });
    }

    private void openCamera() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getPictureUri());
                startActivityForResult(intent, Constants.INTENT_CODE_TAKE_PICTURE);
            }

            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(AddPostActivity.this,"请打开照相机权限和数据存储权限");
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Uri getPictureUri() {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String fileName = "taobao/" + getString(R.string.app_name) + "/" + "IMG_" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".jpg";
        File file = new File(path, fileName);
        tempPath = file.getAbsolutePath();

        if (!file.getParentFile().exists()) {
            file.getParentFile().getParentFile().mkdirs();
            file.getParentFile().mkdirs();
        }

        return Uri.fromFile(file);
    }

    private void selectPic() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, Constants.INTENT_CODE_SELECT_PICTURE);
    }

    private void selectVideo() {
        Intent intent = new Intent(this, VideoGridActivity.class);
        startActivityForResult(intent, Constants.INTENT_CODE_SELECT_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picture result is handled only when result code 1004 and the picture request code
        // match; the items come from the "extra_result_items" extra.
        if (resultCode == 1004 && requestCode == Constants.INTENT_CODE_SELECT_PICTURE) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    picPath = images.get(0).path;
                    // Clearing the video state lets a picture replace an earlier video, so
                    // picClick opens the chooser again and addPost gets no video or cover.
                    coverBitmap = null;
                    videoPath = null;
                    renderButton();

                    Glide.with(this)
                            .load(picPath)
                            .into(imgViewPic);

                    imgViewPlay.setVisibility(View.GONE);
                }
            }
        }

        // A video result is handled only when result code 1003 and the video request code match.
        if (resultCode == 1003 && requestCode == Constants.INTENT_CODE_SELECT_VIDEO) {
            if (data != null) {
                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");
                if (videos.size() > 0) {
                    VideoItem videoObj = videos.get(0);

                    // timeLong is divided as an integer by 1000: 800 gives 0 and is rejected here,
                    // 30999 gives 30 and passes, 31000 gives 31 and fails the next check.
                    if ((videoObj.timeLong / 1000) == 0) {
                        dealError("当前视频文件不支持", 3000);
                        // Rejected videos leave the earlier selection untouched, and return skips
                        // the rest of this method.
                        return;
                    }

                    if ((videoObj.timeLong / 1000) > 30) {
                        dealError("支持的视频分享为\n30秒以内，请剪辑", 3000);
                        return;
                    }

                    // Limit is 32 * 1024 * 1024 = 33,554,432; a larger size is rejected.
                    if (videoObj.size > (32 * 1024 * 1024)) {
                        dealError("分享的视频文件尺\n寸过大，请剪辑", 3000);
                        return;
                    }

                    // The same thumbnail is shown in the preview and kept as coverBitmap for
                    // addPost.
                    Bitmap bm = ThumbnailUtils.createVideoThumbnail(videoObj.path, 1);
                    imgViewPic.setImageBitmap(bm);
                    coverBitmap = bm;

                    videoPath = videoObj.path;
                    picPath = null;

                    renderButton();

                    imgViewPlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        // Runs on the main thread because of the subscribe mode, so the bottom sheet can be shown
        // directly when the event code matches.
        if (event != null && 458753 == event.getCode()) {
            showBottomDialog();
        }
    }

    /**
     * Used for the video checks in onActivityResult; duration is in milliseconds, e.g. 3000 keeps
     * the message up for three seconds before the overlay is hidden.
     */
    public void dealError(String msg, int duration) {
        rlResult.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);
        txtViewResult.setText(msg);

        Observable
                .timer(duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong){
                        rlResult.setVisibility(View.GONE);
                        rlMask.setVisibility(View.GONE);
                    }
                });
    }
}
