/*
 * Records one sport entry. The user picks a sport item, date and intensity through presenter
 * dialogs, enters aerobic duration or strength sets on child screens, can attach one photo or one
 * short video, and then saves. The activity is the AddSportContact view. The presenter owns the
 * entry object returned by getAddMysportTo, which onActivityResult and resetSport write into, and
 * it calls back the render methods, showProgress, dealError and dealAddSuccess. Choices from the
 * option dialog arrive over EventBus in onEventReceived, so isRegisterEventBus returns true.
 * saveClick passes picPath, coverBitmap and videoPath together to presenter.addMysport.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.VideoPicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.bean.VideoItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.ui.video.VideoGridActivity;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.mysport.SportItemVo;
import com.taobao.xlab.yzk17.mvp.presenter.mysport.AddSportContact;
import com.taobao.xlab.yzk17.mvp.presenter.mysport.AddSportPresenter;
import com.taobao.xlab.yzk17.mvp.util.AntiClickUtil;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.view.channel.widget.GlideImageLoader;
import com.taobao.xlab.yzk17.mvp.view.channel.widget.JZVideoPlayerCustom;
import com.taobao.xlab.yzk17.mvp.view.mysport.widget.CommonOptionDialog;
import com.taobao.xlab.yzk17.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSportActivity extends BaseActivity implements AddSportContact.View {

    @BindView(R.id.txtViewItem)
    TextView txtViewItem;

    @BindView(R.id.txtViewDate)
    TextView txtViewDate;

    @Override
    protected int getContentLayoutId() {
        return R.layout.mysport_add;
    }

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.rlResult)
    RelativeLayout rlResult;

    @BindView(R.id.rlMask)
    RelativeLayout rlMask;

    @BindView(R.id.txtViewResut)
    TextView txtViewResut;

    @BindView(R.id.txtViewStrengthIntensity)
    TextView txtViewStrengthIntensity;

    @BindView(R.id.txtViewAerobicIntensity)
    TextView txtViewAerobicIntensity;

    @BindView(R.id.flowLayoutItems)
    FlowLayout flowLayoutItems;

    @BindView(R.id.txtViewComment)
    TextView txtViewComment;

    @BindView(R.id.txtViewKcal)
    TextView txtViewKcal;

    /**
     * The order matters: showBottomDialog maps position 0 to selectPic and position 1 to
     * selectVideo.
     */
    private final static String[] BOTTOM_MENUS = {"选择照片", "选择视频"};

    // 图片
    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;

    // 视频播放按钮
    @BindView(R.id.imgViewPlay)
    ImageView imgViewPlay;

    @BindView(R.id.txtViewDistance)
    TextView txtViewDistance;

    @BindView(R.id.txtViewCapacity)
    TextView txtViewCapacity;

    @BindView(R.id.txtViewTimes)
    TextView txtViewTimes;

    @BindView(R.id.rlStrengthIntensity)
    RelativeLayout rlStrengthIntensity;

    @BindView(R.id.rlAerobicIntensity)
    RelativeLayout rlAerobicIntensity;

    @BindView(R.id.rlDistance)
    RelativeLayout rlDistance;

    @BindView(R.id.rlCapacity)
    RelativeLayout rlCapacity;

    @BindView(R.id.rlTimes)
    RelativeLayout rlTimes;

    @BindView(R.id.rlKcal)
    RelativeLayout rlKcal;

    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Created in initView and detached with dropView in onDestroy; every handler below goes
     * through it.
     */
    private AddSportContact.Presenter presenter;
    private ImagePicker imagePicker;
    private VideoPicker videoPicker;
    /**
     * The picture-picker branch clears coverBitmap and videoPath, and the video branch clears
     * picPath, so the picker results switch between a photo and a video attachment.
     */
    private String picPath = null;
    /**
     * Only read when a camera result returns with INTENT_CODE_TAKE_PICTURE.
     */
    private String tempPath = null;

    /**
     * Thumbnail of the chosen video; it is shown as the preview and sent as the cover on save.
     */
    private Bitmap coverBitmap = null;
    private String videoPath = null;

    /**
     * The presenter is attached with takeView before loadBasicData, so the data it loads can be
     * pushed back to this view. The picker singletons are then configured here for single
     * selection, with cropping off for images.
     */
    @Override
    protected void initView() {
        presenter = new AddSportPresenter(this);
        presenter.takeView(this);
        presenter.loadBasicData();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);

        videoPicker = VideoPicker.getInstance();
        videoPicker.setMultiMode(false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * JZVideoPlayer.backPress returns true when the video player consumed the back press, for
     * example by leaving full screen; only otherwise does the activity close.
     */
    public void onBackPressed() {
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.dropView();
        }
        // Clears the throttle entry that AntiClickUtil.check keeps under the btnSave id.
        AntiClickUtil.remove(R.id.btnSave);
    }


    /**
     * Shows the result overlay and mask with the message, then hides both after 1000 ms. The Rx
     * timer result is observed on the main thread because it changes views.
     */
    @Override
    public void dealError(String msg) {
        rlResult.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);
        txtViewResut.setText(msg);
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull final Long aLong) throws Exception {

                        rlResult.setVisibility(View.GONE);

                        rlMask.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void renderSportItem(String sportItem) {
        txtViewItem.setText(sportItem);
        // Sets the item text to dark grey once a sport item has been rendered.
        txtViewItem.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void renderDate(String date) {
        txtViewDate.setText(date);
    }

    @Override
    public void renderStrengthIntensity(String level) {
        txtViewStrengthIntensity.setText(level);
    }

    @Override
    public void renderAerobicIntensity(String level) {
        txtViewAerobicIntensity.setText(level);
    }

    /**
     * Appends one inflated chip per recent sport item to flowLayoutItems; nothing is cleared
     * first, so a second call adds duplicates.
     */
    @Override
    public void renderLastItems(List<SportItemVo> sportItemVos) {

        for (int i = 0; i < sportItemVos.size(); i++) {

            final SportItemVo vo = sportItemVos.get(i);

            // Inflated with the FlowLayout as parent but not attached, so its layout params come
            // from the FlowLayout; addView attaches it once.
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.mysport_add_last_item, flowLayoutItems, false);
            flowLayoutItems.addView(item);

            TextView txtViewSport = (TextView) item.findViewById(R.id.txtViewSport);
            txtViewSport.setText(vo.getName());
            txtViewSport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter records the chosen item first. resetSport then shows the
                    // aerobic rows for type "有氧" and the strength rows for any other type, and
                    // clears all metrics. Save is dimmed to 0.3 because nothing has been entered
                    // yet.
                    presenter.lastItemClick(vo);
                    resetSport("有氧".equals(vo.getType())? 0 : 1);
                    btnSave.setAlpha(0.3f);
                }
            });

        }
    }

    @Override
    public void renderComment(String comment) {
        txtViewComment.setText(comment);
        // Hides the comment row when the comment is null or empty.
        txtViewComment.setVisibility(TextUtils.isEmpty(comment)? View.GONE : View.VISIBLE);
    }

    @Override
    public void renderKcal(int kcal) {
        txtViewKcal.setText(kcal + "kcal");
    }

    /**
     * A kcal of -1 is the value resetSport leaves before any calculation, so the calorie suffix is
     * left out. For example, kcal 120 gives the saved message, a line break, and "+120kcal".
     */
    @Override
    public void dealAddSuccess() {

        if (presenter.getAddMysportTo().getKcal() == -1) {
            txtViewResut.setText("已保存到我的运动");
        } else {
            txtViewResut.setText("已保存到我的运动" + "\n" + "+" + presenter.getAddMysportTo().getKcal() + "kcal");
        }


        rlResult.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);

        // Sets mysportLoad to true on the logged-in user object once the entry is saved.
        UserLogin.yzkUser.setMysportLoad(true);

        // Leaves the overlay up for 1000 ms, then closes this screen and asks the presenter to
        // open the sport main screen.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull final Long aLong) throws Exception {

                        AddSportActivity.this.finish();
                        presenter.toMysportMain();

                    }
                });
    }

    /**
     * The overlay is shown only when a video is attached; saving with only a photo shows no
     * progress message.
     */
    @Override
    public void showProgress() {
        if (!TextUtils.isEmpty(videoPath)) {
            rlResult.setVisibility(View.VISIBLE);
            rlMask.setVisibility(View.VISIBLE);
            txtViewResut.setText("视频发布中...");
        }

    }

    @OnClick(R.id.imgViewBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.btnSave)
    void saveClick() {
        // addMysport runs only when AntiClickUtil.check returns true for this button id with the
        // 3000 ms argument.
        if (AntiClickUtil.check(R.id.btnSave, 3000)) {
            presenter.addMysport(picPath, coverBitmap, videoPath);
        }
    }

    // 有视频时全屏播放，否则选择照片或视频
    @OnClick(R.id.rlPic)
    void picClick() {

        // Once a video is attached, tapping the picture area plays it in full screen instead of
        // offering a new pick. The menu can still be opened through the bus event handled in
        // onEventReceived.
        if (!TextUtils.isEmpty(this.videoPath)) {
            JZVideoPlayerCustom.startFullscreen(this, JZVideoPlayerCustom.class, this.videoPath, "");
        } else {
            showBottomDialog();
        }
    }

    /**
     * Bottom action sheet anchored on rlRoot. The sheet is dismissed before the chosen picker
     * screen opens.
     */
    private void showBottomDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(AddSportActivity.this, BOTTOM_MENUS,
                rlRoot);
        dialog.itemTextColor(Color.parseColor("#333333")).cornerRadius(0)
                .widthScale(1f).isTitleShow(false).cancelText(Color.parseColor("#333333"))
                .dividerHeight(0.5f);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) {
                    AddSportActivity.this.selectPic();
                } else if (position == 1) {
                    AddSportActivity.this.selectVideo();
                }
            }
        });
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

        // Picture pick result: the first selected item becomes the attachment. Any video and its
        // cover are dropped, and the play icon is hidden.
        if (resultCode == 1004 && requestCode == Constants.INTENT_CODE_SELECT_PICTURE && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                    "extra_result_items");
            if (images.size() > 0) {
                picPath = images.get(0).path;
                coverBitmap = null;
                videoPath = null;
                Glide.with(this).load(picPath).into(imgViewPic);
                imgViewPlay.setVisibility(View.GONE);
            }
        }


        // Video pick result; a null or empty list leaves the current attachment unchanged.
        if (resultCode == 1003 && requestCode == Constants.INTENT_CODE_SELECT_VIDEO && data != null) {

            ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra(
                    "extra_result_items");
            if (videos == null || videos.isEmpty()) {
                return;
            }

            ContentResolver cr = this.getContentResolver();
            Uri mUri = Uri.fromFile(new File(videos.get(0).path));

            Cursor cursor = cr.query(mUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            }

            if (videos.size() > 0) {
                VideoItem video = videos.get(0);

                // timeLong is divided by 1000 with integer division. 999 ms gives 0 and is
                // rejected as unsupported; 30999 ms gives 30 and passes; 31000 ms gives 31 and is
                // rejected. Files over 33554432 bytes (32 MiB) are rejected. Each error stays on
                // screen for 3000 ms, and the earlier attachment is kept.
                if (video.timeLong / 1000 == 0) {
                    dealError("当前视频文件不支持", 3000);
                    return;
                } else if (video.timeLong / 1000 > 30) {
                    dealError("支持的视频分享为" + "\n" + "30秒以内，请剪辑", 3000);
                    return;
                } else if (video.size > 32 * 1024 * 1024) {
                    dealError("分享的视频文件尺" + "\n" + "寸过大，请剪辑", 3000);
                    return;
                }

                // The MINI_KIND thumbnail is both the preview image and the cover sent on save.
                // The photo path is cleared, and the play icon marks the preview as a video.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.path,
                        MediaStore.Video.Thumbnails.MINI_KIND);
                imgViewPic.setImageBitmap(bitmap);
                coverBitmap = bitmap;
                videoPath = video.path;
                picPath = null;
                imgViewPlay.setVisibility(View.VISIBLE);
            }

        }


        // Handles the remaining requests. This block only runs for RESULT_OK and is checked
        // separately from the two picker blocks above.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.INTENT_CODE_TAKE_PICTURE) {
                picPath = tempPath;
                Glide.with(this).load(picPath).into(imgViewPic);
            } else if (requestCode == Constants.INTENT_CODE_SELECT_PICTURE) {
                // The image path comes from the returned URI via ImageUtil.uriToPath.
                Uri uri = data.getData();
                if (uri != null) {
                    String path = ImageUtil.uriToPath(this, uri);
                    Glide.with(this).load(path)
                            .into(imgViewPic);
                    picPath = path;
                }
            } else if (requestCode == Constants.INTENT_CODE_COMMENT) {
                // The comment screen returns the edited text under "comment". It is stored on the
                // entry and shown.
                Bundle bundle = data.getExtras();
                String comment = bundle.getString("comment");

                presenter.getAddMysportTo().setComment(comment);

                renderComment(comment);

            } else if (requestCode == Constants.INTENT_CODE_AEROBIC_SET) {

                // Aerobic input result. Hour, minute and second are stored before getDuration
                // reads them. dataType then decides the extra figure: 1 for duration only, 2 for
                // distance, 3 for steps and 4 for floors. A value of -1 leaves the figure out.
                Bundle bundle = data.getExtras();

                int dataType = bundle.getInt("dataType");
                int duration = bundle.getInt("duration");
                String durationUnit = presenter.getAddMysportTo().getDurationUnit();

                presenter.getAddMysportTo().setDuration(duration);

                presenter.getAddMysportTo().setHour(bundle.getInt("intent_hour"));
                presenter.getAddMysportTo().setMinute(bundle.getInt("intent_minute"));
                presenter.getAddMysportTo().setSecond(bundle.getInt("intent_second"));

                if (1 == dataType) {

                    txtViewDistance.setText(getDuration());
                } else if (2 == dataType) {
                    double distance = bundle.getDouble("distance");
                    String distanceUnit = bundle.getString("distanceUnit");

                    presenter.getAddMysportTo().setDistance(distance);
                    presenter.getAddMysportTo().setDistanceUnit(distanceUnit);

                    txtViewDistance.setText(getDuration() + (distance > -1 ? " " + CommonUtil.subZeroAndDot(String.valueOf(distance)) + distanceUnit : ""));
                } else if (3 == dataType) {
                    int step = bundle.getInt("step");

                    presenter.getAddMysportTo().setStep(step);

                    // Example: minute 25, other time parts 0, step 3000 gives "25分钟 3000步"; step
                    // -1 gives just "25分钟".
                    txtViewDistance.setText(getDuration() + (step > -1 ? " " + step + "步" : ""));
                } else if (4 == dataType) {
                    int floor = bundle.getInt("floor");

                    presenter.getAddMysportTo().setFloor(floor);

                    txtViewDistance.setText(getDuration() + (floor > -1 ? " " + floor + "层" : ""));
                }
                // Calories are recalculated from the updated entry, and save goes back to full
                // opacity now that input exists.
                presenter.calKcal();
                btnSave.setAlpha(1f);
            } else if (requestCode == Constants.INTENT_CODE_STRENGTH_SET) {
                // Strength input result: sets, reps per set, weight per rep and weight unit are
                // copied onto the entry.
                Bundle bundle = data.getExtras();

                int groupCount = bundle.getInt("groupCount"); //组数
                int amountPerGroup = bundle.getInt("amountPerGroup"); // 次数
                int weightPerTime = bundle.getInt("weightPerTime"); //重量
                String weightUnit = bundle.getString("weightUnit"); //重量单位

                presenter.getAddMysportTo().setGroupCount(groupCount);
                presenter.getAddMysportTo().setAmountPerGroup(amountPerGroup);
                presenter.getAddMysportTo().setWeightPerTime(weightPerTime);
                presenter.getAddMysportTo().setWeightUnit(weightUnit);

                // Example: 3 sets, 10 reps, weight 20 with unit "kg" gives "3组*10次 20kg". Only
                // weight -1 drops the weight part.
                txtViewCapacity.setText(groupCount + "组*" + amountPerGroup + "次" + (weightPerTime == -1 ? "" : " " + weightPerTime + weightUnit));

                // The total uses weight only when it is positive and has a unit. Example: 3*10*20
                // gives "600kg"; otherwise 3*10 gives "30次". A weight of 0 therefore still shows
                // in the capacity text but not in the total.
                if (weightPerTime > 0 && !TextUtils.isEmpty(weightUnit)) {
                    txtViewTimes.setText(groupCount * amountPerGroup * weightPerTime + weightUnit);
                } else {
                    txtViewTimes.setText(groupCount * amountPerGroup + "次");
                }

                btnSave.setAlpha(1f);
            }
        }


    }

    // 训练
    @OnClick({R.id.rlItem, R.id.rlItem2})
    void itemClick() {
        // Each of these four handlers is bound to two view ids. It asks the presenter for the
        // dialog with kind 1, 2, 3 or 4 (item, strength intensity, aerobic intensity, date). The
        // choice returns through onEventReceived.
        presenter.dialogSportItem(1);
    }

    // 强度
    @OnClick({R.id.rlStrengthIntensity, R.id.rlStrengthIntensity1})
    void strengthIntensityClick() {
        presenter.dialogSportItem(2);
    }

    // 强度
    @OnClick({R.id.rlAerobicIntensity, R.id.rlAerobicIntensity2})
    void setRlAerobicIntensity() {
        presenter.dialogSportItem(3);
    }

    @OnClick({R.id.rlDate, R.id.rlDate1})
    void dateClick() {
        presenter.dialogSportItem(4);
    }

    @OnClick(R.id.rlComment)
    void commentClick() {
        // Opens the comment editor with the current comment; the result is handled under
        // INTENT_CODE_COMMENT in onActivityResult.
        IRouter.init(this, CommentActivity.class)
                .put("comment", presenter.getAddMysportTo().getComment())
                .navigate(Constants.INTENT_CODE_COMMENT);
    }

    @OnClick(R.id.rlDistance)
    void distanceClick() {
        // The aerobic entry screen is opened by the presenter; its result is handled under
        // INTENT_CODE_AEROBIC_SET.
        presenter.toAerobicDistance();
    }

    @OnClick(R.id.rlCapacity)
    void capacityClick() {
        presenter.toStrengthCapacity();
    }

    /**
     * Delivered on the main thread. An event with code 327681 carries a dialog choice, which the
     * presenter applies first. An option of type 1 also switches the form by option1 and clears
     * the metrics. An event with code 458753 opens the photo/video menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BusEvent event) {
        if (event != null) {
            if (327681 == event.getCode()) {

                CommonOptionDialog.CommonOption commonOption = (CommonOptionDialog.CommonOption) event.getData();
                presenter.dealOption(commonOption);

                if (commonOption.getType() == 1) {
                    resetSport(commonOption.getOption1());
                    btnSave.setAlpha(0.3f);
                }

            } else if (458753 == event.getCode()) {
                showBottomDialog();
            }
        }
    }

    /**
     * option1 1 shows the strength rows (capacity, strength intensity, times); 0 shows the aerobic
     * rows (distance, aerobic intensity, kcal). Any other value keeps the current layout, but the
     * values below are still reset.
     */
    private void resetSport(int option1) {

        if (option1 == 1) {

            rlDistance.setVisibility(View.GONE);
            rlCapacity.setVisibility(View.VISIBLE);

            rlStrengthIntensity.setVisibility(View.VISIBLE);
            rlAerobicIntensity.setVisibility(View.GONE);
            rlTimes.setVisibility(View.VISIBLE);
            rlKcal.setVisibility(View.GONE);

        } else if (option1 == 0) {
            rlDistance.setVisibility(View.VISIBLE);
            rlCapacity.setVisibility(View.GONE);

            rlStrengthIntensity.setVisibility(View.GONE);
            rlAerobicIntensity.setVisibility(View.VISIBLE);
            rlTimes.setVisibility(View.GONE);
            rlKcal.setVisibility(View.VISIBLE);
        }

        // -1 marks a metric as not entered; the display and save code treats it as "leave out".
        // The set count restarts at 1 and the time parts at 0.
        presenter.getAddMysportTo().setDuration(-1);
        presenter.getAddMysportTo().setDistance(-1.0);
        presenter.getAddMysportTo().setDistanceUnit("");
        presenter.getAddMysportTo().setStep(-1);
        presenter.getAddMysportTo().setFloor(-1);
        presenter.getAddMysportTo().setGroupCount(1);
        presenter.getAddMysportTo().setAmountPerGroup(-1);
        presenter.getAddMysportTo().setWeightPerTime(-1);
        presenter.getAddMysportTo().setWeightUnit("");
        presenter.getAddMysportTo().setKcal(-1);
        presenter.getAddMysportTo().setHour(0);
        presenter.getAddMysportTo().setMinute(0);
        presenter.getAddMysportTo().setSecond(0);

        // The labels are reset to match the cleared entry.
        txtViewDistance.setText("");
        txtViewCapacity.setText("");
        txtViewKcal.setText("0kcal");
        txtViewTimes.setText("0次");
    }

    /**
     * Joins only the non-zero parts of the stored time. Example: 1 h, 0 min, 30 s gives "1小时30秒";
     * all zero gives an empty string, so the distance text then starts with a space.
     */
    private String getDuration() {


        String duration = "";

        if (presenter.getAddMysportTo().getHour() > 0) {
            duration += presenter.getAddMysportTo().getHour() + "小时";
        }

        if (presenter.getAddMysportTo().getMinute() > 0) {
            duration += presenter.getAddMysportTo().getMinute() + "分钟";
        }

        if (presenter.getAddMysportTo().getSecond() > 0) {
            duration += presenter.getAddMysportTo().getSecond() + "秒";
        }

        return duration;
    }

    /**
     * Same overlay as dealError(String), but hidden after the given number of milliseconds; the
     * video checks use 3000.
     */
    public void dealError(String msg, int duration) {
        rlResult.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);
        txtViewResut.setText(msg);
        Observable.timer(duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull final Long aLong) throws Exception {

                        rlResult.setVisibility(View.GONE);

                        rlMask.setVisibility(View.GONE);
                    }
                });
    }

}
