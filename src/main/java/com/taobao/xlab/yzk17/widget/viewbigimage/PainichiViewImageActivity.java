/*
 * Shows one photo full screen and lets the user save or share a copy of it. The picture comes from
 * a file path, from a URL loaded off the main thread by BitmapTask, or from the bitmap held in
 * UserLogin, in that order of preference. drawImage scales it to the screen width and, for a
 * positive kcal value, paints a calorie badge along the bottom. The result in newBitmap is what is
 * shown, written to storage by executeStore and passed to the share framework by share. The menu
 * button opens ShareDialog, whose callbacks start saving or sharing, and a tap on the photo closes
 * the screen.
 */
package com.taobao.xlab.yzk17.widget.viewbigimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.shareframework.IShareFramework;
import com.alibaba.android.shareframework.ShareFrameworkService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.painichi.ShareDialog;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatSharePlugin;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatTimelineSharePlugin;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.ImageUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PainichiViewImageActivity extends FragmentActivity implements PhotoViewAttacher.OnPhotoTapListener, ShareDialog.ShareLinstener {
    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.imgBtnMenu)
    ImageButton imgBtnMenu;

    private String path;
    private String url;
    private String kcal;

    private IShareFramework mShareFramework;
    private List<SharePluginInfo> pluginInfoList;
    private int shareIndex = 0;
    /**
     * Kept so the save and share paths can dismiss the dialog once they finish.
     */
    private ShareDialog dialog = null;

    /**
     * The composed image; it stays null until drawImage runs, and executeStore returns at once
     * while it is null.
     */
    private Bitmap newBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.painichi_view_image);
        // Binding must come before getView, which uses photoView and imgBtnMenu straight away.
        ButterKnife.bind(this);

        Eyes.setStatusBarColor(this, Color.parseColor("#000000"));

        // Plugins are registered before any dialog can call onShare and read pluginInfoList.
        initShare();
        getView();

        // Window fade transitions exist only from API 21 on, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Fade().setDuration(300));
            getWindow().setExitTransition(new Fade().setDuration(300));
        }
    }

    private void getView() {
        Bundle bundle = getIntent().getExtras();
        path = bundle.getString("path");
        url = bundle.getString("url");
        // kcal defaults to "0", which drawImage treats as no badge; showMenu defaults to true.
        kcal = bundle.getString("kcal", "0");
        boolean showMenu = bundle.getBoolean("showMenu", true);

        photoView.setOnPhotoTapListener(this);
        imgBtnMenu.setVisibility(showMenu?View.VISIBLE:View.GONE);
        imgBtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        // A non-empty path wins over url. With neither, the bitmap in UserLogin is used if
        // present; otherwise nothing is drawn and newBitmap stays null.
        if (!TextUtils.isEmpty(path)) {
            drawImage(ImageUtil.pathToBitmap(path));
        } else if (!TextUtils.isEmpty(url)) {
            // The download runs in the background, so newBitmap is filled only later, when
            // onPostExecute calls drawImage.
            new BitmapTask().execute(url);
        } else {
            if (UserLogin.bitmap != null) {
                drawImage(UserLogin.bitmap);
            }
        }
    }

    private void showDialog() {
        dialog = new ShareDialog(this);
        dialog.setShareLinstener(this);
        dialog.show();
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Any tap on the photo itself leaves the screen as Back would.
        super.onBackPressed();
    }

    @Override
    public void onOutsidePhotoTap() {

    }

    private void initShare() {
        mShareFramework = new ShareFrameworkService();
        mShareFramework.setShouldShortenUrl(false);
        // 微信好友
        mShareFramework.registerSharePlugin(new AbstractWeChatSharePlugin() {
            @Override
            public String getAppId() {
                return "YOUR_WECHAT_APP_ID";
            }
        });
        // 微信朋友圈
        mShareFramework.registerSharePlugin(new AbstractWeChatTimelineSharePlugin() {
            @Override
            public String getAppId() {
                return "YOUR_WECHAT_APP_ID";
            }
        });
        // Read once, after both plugins are registered; share indexes into this list.
        pluginInfoList = mShareFramework.getPluginInfos();
    }

    @Override
    public void onShare(int postion) {
        // The dialog position is kept in shareIndex, and share uses it as an index into
        // pluginInfoList.
        shareIndex = postion;
        share();
    }

    @Override
    public void onSave() {
        storeTask();
    }

    public void storeTask() {
        // Saving proceeds only once write storage permission is granted. A refusal sends the user
        // toward the app settings with a message.
        PermissionUtil.grant(PainichiViewImageActivity.this, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                executeStore();
            }
            @Override
            public void ungranted() {
                toAppSetting("\u65e0\u6cd5\u83b7\u53d6\u5b58\u50a8\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u7ecf\u6253\u5f00\u5b58\u50a8\u6743\u9650");
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void toAppSetting(String content) {
        PermissionUtil.toAppSetting(PainichiViewImageActivity.this, content);
    }

    private void executeStore() {
        if (newBitmap == null) {
            return;
        }
        Uri photoUri = null;
        File path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // The file goes into a two-level folder under the public Pictures directory and is named
        // after the current time, formatted with DateUtil.TIME_FORMAT_SHORT.
        String photoFileName = "taobao/" + getString(R.string.app_name) + "/" + "IMG_" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".jpg";
        File photoFile = new File(path, photoFileName);
        // When the target folder is missing, both folder levels are created, the outer one first.
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().getParentFile().mkdirs();
            photoFile.getParentFile().mkdirs();
        }
        photoUri = Uri.fromFile(photoFile);
        boolean error = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(photoFile);
            // Quality 100 is the highest JPEG setting.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.close();
            // Dismissal is posted to the UI thread, so it works whichever thread the permission
            // callback runs on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            AppLog.e(e);
            error = true;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    AppLog.e(e);
                }
            }
            // Only a write that threw no IOException is announced to the media scanner, so the
            // photo appears in gallery apps.
            if (!error) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(photoUri);
                PainichiViewImageActivity.this.sendBroadcast(intent);
            }
        }
    }

    private void share() {
        ShareInfo shareInfo = new ShareInfo();
        // The shared content is only the composed bitmap, including its kcal badge.
        shareInfo.mImageBitmap = newBitmap;

        SharePluginInfo pluginInfo = pluginInfoList.get(shareIndex);
        mShareFramework.share(pluginInfo.mPluginKey, shareInfo, PainichiViewImageActivity.this, new IShareCallback() {
            @Override
            public void onSharePrepare() {

            }

            @Override
            public void onShareFinish() {
                // Dismissal is posted to the UI thread so it works whichever thread the framework
                // calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Called from BitmapTask on a background thread. Opens the URL and decodes the response body
     * as a bitmap. Returns null when an IOException occurs or the stream cannot be decoded.
     */
    private Bitmap getImage(String path) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = conn.getInputStream();

            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds newBitmap at screen width with the source's aspect ratio. A 1080 by 1440 bitmap on a
     * 720 pixel wide screen gives 1440 * 720 / 1080 = 960 pixels of height, with integer division
     * truncating. The source is stretched into that full rectangle.
     */
    private void drawImage(Bitmap bitmap) {
        int screen_width = CommonUtil.getScreenWidth(getApplicationContext());

        int image_width = screen_width;
        int image_height = bitmap.getHeight() * image_width / bitmap.getWidth();
        newBitmap = Bitmap.createBitmap(image_width, image_height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), null);

        // The badge is drawn only for a non-empty kcal whose integer value is above zero, so the
        // default "0" draws nothing.
        if (!TextUtils.isEmpty(kcal) && Integer.parseInt(kcal) > 0) {
            Bitmap bgBitmap = ImageUtil.resourceToBitmap(getResources(), R.drawable.cameracook_image_numshadow);
            // One tile more than fits whole, so the shadow strip reaches the right edge. A 100
            // pixel tile on a 720 pixel image gives 7 + 1 = 8 tiles, the last one clipped.
            int num = image_width / bgBitmap.getWidth() + 1;
            for (int i = 0; i < num; i++) {
                canvas.drawBitmap(bgBitmap, bgBitmap.getWidth() * i, image_height - bgBitmap.getHeight(), null);
            }

            Paint p = new Paint();
            p.reset();
            Typeface font = Typeface.create("", Typeface.NORMAL);
            p.setTypeface(font);
            p.setColor(Color.WHITE);
            p.setTextSize(20);
            p.setAntiAlias(true);

            p.reset();
            p.setTypeface(Typeface.create("", Typeface.BOLD));
            p.setColor(Color.WHITE);
            p.setTextSize(48);
            p.setAntiAlias(true);
            // All badge text sits on a baseline 34 pixels above the bottom. The label starts 102
            // pixels from the right edge.
            canvas.drawText("kcal",
                    image_width - 102, image_height - 34, p);

            p.reset();
            p.setTypeface(Typeface.create("", Typeface.BOLD));
            p.setColor(Color.WHITE);
            p.setTextSize(72);
            p.setAntiAlias(true);
            // The number starts 228 pixels from the right edge for three digits and moves 44
            // pixels left for each extra digit. For example, kcal "1250" on a 720 pixel image
            // starts at 720 - 228 - 44 = 448.
            canvas.drawText(kcal,
                    image_width - 228 - (kcal.length() - 3) * 44, image_height - 34, p);

            p.reset();
            p.setTypeface(Typeface.create("", Typeface.BOLD));
            p.setColor(Color.parseColor("#5fbb71"));
            p.setTextSize(72);
            p.setAntiAlias(true);
            // The green plus sits 40 pixels left of the number, at 408 in the same example.
            canvas.drawText("+",
                    image_width - 268 - (kcal.length() - 3) * 44, image_height - 34, p);
        }

        // The composed bitmap, not the source, is what the user sees, saves and shares.
        photoView.setImageBitmap(newBitmap);
    }

    /**
     * Inner class so onPostExecute can call drawImage on this activity. doInBackground runs off
     * the main thread and onPostExecute runs on it.
     */
    class BitmapTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            return getImage(strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failed download yields null and leaves the screen empty instead of calling
            // drawImage.
            if (bitmap != null) {
                drawImage(bitmap);
            }
        }
    }
}
