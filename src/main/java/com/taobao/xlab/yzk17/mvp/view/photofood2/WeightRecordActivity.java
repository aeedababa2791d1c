/*
 * Records a body weight chosen on a ruler widget, with an optional photo taken by the camera or
 * picked from the gallery and an optional text comment, and hands them to the presenter on save.
 * The ruler callback, the photo and comment results in onActivityResult, and the save click all
 * share the weight, picPath, tempPath and comment fields. A camera capture needs getPictureUri to
 * set tempPath before the camera starts, so that the result handler can adopt it. The presenter
 * reports back through dealSuccess or dealError, which show a result overlay for one second.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood2;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.presenter.phototfood2.WeightRecordContact;
import com.taobao.xlab.yzk17.mvp.presenter.phototfood2.WeightRecordPresenter;
import com.taobao.xlab.yzk17.mvp.util.Constants;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.util.ImageUtil;
import com.taobao.xlab.yzk17.mvp.view.mysport.CommentActivity;
import com.taobao.xlab.yzk17.mvp.view.photofood.widget.ScaleRulerView;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class WeightRecordActivity extends BaseActivity implements WeightRecordContact.View {
    /**
     * The order matters: showBottomDialog sends position 0 to the camera and position 1 to the
     * gallery picker.
     */
    private static final String[] BOTTOM_MENUS = {"拍照", "从手机相册选择"};

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.imgViewPic)
    ImageView imgViewPic;
    @BindView(R.id.txtViewWeight)
    TextView txtViewWeight;
    @BindView(R.id.scaleRulerView)
    ScaleRulerView scaleRulerView;
    @BindView(R.id.txtViewTip)
    TextView txtViewTip;
    @BindView(R.id.txtViewComment)
    TextView txtViewComment;
    @BindView(R.id.rlResult)
    RelativeLayout rlResult;
    @BindView(R.id.txtViewResult)
    TextView txtViewResult;
    @BindView(R.id.rlMask)
    RelativeLayout rlMask;

    private WeightRecordContact.Presenter presenter;
    /**
     * Stays null until a photo result arrives, and is passed to submit as it stands.
     */
    private String picPath = null;
    /**
     * Set by getPictureUri just before the camera launches, and copied into picPath only when the
     * capture returns RESULT_OK.
     */
    private String tempPath = null;
    /**
     * Kilograms, starting at 50; each ruler value is compared against it to detect a real change.
     */
    private double weight = 50;
    /**
     * Filled only from the comment screen's result, where it is capped at 400 characters.
     */
    private String comment = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.photofood2_weight_record;
    }

    @Override
    protected void initView() {
        // The view is attached to the presenter before loadData is called, and dropView in
        // onDestroy detaches it again.
        presenter = new WeightRecordPresenter(this);
        presenter.takeView(this);
        presenter.loadData();

        // ruler values are in tenths of a kilogram
        scaleRulerView.initViewParam(500, 2000, 300, 0.1);
        scaleRulerView.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The ruler reports tenths, so a value of 655 becomes 65.5 kg. Only a value that
                // differs from the current weight updates the tip text and the save button.
                if (weight != value / 10.0) {
                    weight = (value / 10.0);
                    txtViewTip.setText(CommonUtil.subZeroAndDot(String.valueOf(weight)));
                    // Puts the save button back to full opacity once the user has moved the ruler
                    // to a new weight.
                    btnSave.setAlpha(1.0f);
                } else {
                    weight = value / 10.0;
                }
                // The weight label is refreshed on every callback, even when the value has not
                // changed.
                txtViewWeight.setText("体重" + CommonUtil.subZeroAndDot(String.valueOf(weight)) + "kg");


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.dropView();
    }

    @Override
    public void dealSuccess() {
        txtViewResult.setText("已保存我的体重");
        rlResult.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);
        // Marks the shared logged-in user so that other screens can see that sport data should be
        // loaded again.
        UserLogin.yzkUser.setMysportLoad(true);
        // Waits one second on the main thread so the success overlay stays visible, then closes
        // the screen.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        WeightRecordActivity.this.finish();
                    }
                });
    }

    @Override
    public void dealError(String msg) {
        rlResult.setVisibility(View.VISIBLE);
        rlMask.setVisibility(View.VISIBLE);
        txtViewResult.setText(msg);
        // Unlike success, the screen stays open: the overlay hides after one second so the user
        // can try again.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        rlResult.setVisibility(View.GONE);
                        rlMask.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick(R.id.llBack)
    void backClick() {
        finish();
    }

    @OnClick(R.id.rlPic)
    void picClick() {
        showBottomDialog();
    }

    @OnClick({R.id.rlComment, R.id.txtViewComment})
    void commentClick() {
        // Opens the comment editor with the current text; its reply comes back to onActivityResult
        // under INTENT_CODE_COMMENT.
        IRouter.init(this, CommentActivity.class)
                .put("comment", comment)
                .navigate(Constants.INTENT_CODE_COMMENT);
    }

    @OnClick(R.id.rlMethod)
    void methodClick() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("url", "http://weight-guide.example/measure?index=weight");
        startActivity(intent);
    }


    @OnClick(R.id.btnSave)
    void saveClick() {
        // Submits the current state as it stands, so picPath is null when no photo was chosen and
        // comment is empty when none was written.
        presenter.submit(picPath, weight, comment);
    }


    private void showBottomDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(WeightRecordActivity.this, BOTTOM_MENUS, rlRoot);
        dialog.itemTextColor(Color.parseColor("#333333"))
                .cornerRadius(0)
                .widthScale(1f)
                .cancelText(Color.parseColor("#333333"))
                .dividerHeight(0.5f)
                .isTitleShow(false)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before the camera or gallery flow starts.
                dialog.dismiss();
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    selectPic();
                }
            }
        });
    }


    private void selectPic() {
        // The gallery needs storage permission. If it is refused, the user is sent to the app
        // settings screen instead.
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 启动系统相册
                startActivityForResult(i, Constants.INTENT_CODE_SELECT_PICTURE);
            }

            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(WeightRecordActivity.this, "无法获取存储数据，请检查是否已经打开存储权限");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the photo and comment keep their earlier
        // values.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.INTENT_CODE_TAKE_PICTURE) {
                // The camera writes to the file given in EXTRA_OUTPUT, so the path is already
                // known and the returned intent is not read.
                picPath = tempPath;
                Glide.with(this)
                        .load(picPath)
                        .into(imgViewPic);
            } else if (requestCode == Constants.INTENT_CODE_SELECT_PICTURE) {
                Uri uri = data.getData();
                if (uri != null) {
                    // Gallery results arrive as content URIs. They are turned into a file path so
                    // that picPath has the same form as a camera path.
                    String path = ImageUtil.uriToPath(this, uri);
                    Glide.with(this).load(path).into(imgViewPic);
                    picPath = path;
                }
            } else if (requestCode == Constants.INTENT_CODE_COMMENT) {
                Bundle bundle = data.getExtras();
                comment = bundle.getString("comment");
                // For example, a 450-character comment is cut down to its first 400 characters
                // before it is shown and stored.
                if (comment.length() > 400) {
                    comment = comment.substring(0, 400);
                }
                txtViewComment.setText(comment);
            }
        }
    }

    private void openCamera() {
        PermissionUtil.grant(this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // getPictureUri also sets tempPath as a side effect, so the result handler later
                // knows where the photo was saved.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getPictureUri());
                startActivityForResult(intent, Constants.INTENT_CODE_TAKE_PICTURE);
            }

            @Override
            public void ungranted() {
                PermissionUtil.toAppSetting(WeightRecordActivity.this, "请打开照相机权限和数据存储权限");
            }
        }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Uri getPictureUri() {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Builds a file under the public Pictures directory: taobao, then the app name, then IMG_
        // followed by the current time formatted by DateUtil.TIME_FORMAT_SHORT, ending in .jpg.
        String fileName = "taobao/" + getString(R.string.app_name) + "/IMG_" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".jpg";
        File file = new File(path, fileName);
        tempPath = file.getAbsolutePath();
        // Creates the missing folders so that the camera can write the file, going from the outer
        // folder to the inner one.
        if (!file.getParentFile().exists()) {
            file.getParentFile().getParentFile().mkdirs();
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }
}
