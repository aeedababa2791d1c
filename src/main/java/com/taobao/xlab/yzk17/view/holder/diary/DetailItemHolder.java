/*
 * Binds one food-diary entry, given as a string map, into a detail card: text fields, an avatar
 * loaded with Glide, and either a photo with a calorie badge or a list of ingredient rows. fill
 * decides which: with a picUrl it starts BitmapTask, which downloads the image, redraws it into a
 * 180dp square, overlays the kcal badge and keeps the result in newBitmap; without one it parses
 * the materialList JSON and hands each row to a DetailMaterialHolder. Sharing starts at the share
 * button, which opens ShareDialog, whose onShare callback either shares the app logo directly or,
 * after a storage permission check, saves newBitmap as a JPEG and shares its path. initShare runs
 * in the constructor so the plugin list is ready before any share. setmActivity must be called
 * before sharing, because the permission request, file naming, media broadcast and share callback
 * all use mActivity.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.app.Activity;
import android.app.ActivityOptions;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.shareframework.IShareFramework;
import com.alibaba.android.shareframework.ShareFrameworkService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.painichi.ShareDialog;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatSharePlugin;
import com.taobao.xlab.yzk17.activity.share.wechat.AbstractWeChatTimelineSharePlugin;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.ImageUtil;
import com.taobao.xlab.yzk17.util.PermissionUtil;
import com.taobao.xlab.yzk17.widget.viewbigimage.PainichiViewImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements ShareDialog.ShareLinstener so the dialog opened by showDialog reports the chosen
 * target back through onShare.
 */
public class DetailItemHolder extends BaseHolder implements ShareDialog.ShareLinstener {
    @BindView(R.id.txtViewKind)
    TextView txtViewKind;
    @BindView(R.id.imgViewPic)
    RoundedImageView imgViewPic;
    @BindView(R.id.rlPic)
    RelativeLayout rlPic;
    @BindView(R.id.imgViewAvatar)
    RoundedImageView imgViewAvatar;
    @BindView(R.id.txtViewName)
    TextView txtViewName;
    @BindView(R.id.txtViewTime)
    TextView txtViewTime;
    @BindView(R.id.imgBtnShare)
    ImageButton imgBtnShare;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.llMaterials)
    LinearLayout llMaterials;
    @BindView(R.id.tv_comment)
    TextView tvComment;


    /**
     * Portion codes 1 to 3 map to size labels; "0" and the literal text "null" map to "", so
     * getWeight falls through to the gram weight.
     */
    private final Map<String, String> WEIGHT_MAP = new HashMap<String, String>() {
        {
            put("0", "");
            put("null", "");
            put("3", "大份");
            put("2", "中份");
            put("1", "小份");
        }
    };

    /**
     * These fields keep values from the latest fill; click listeners, BitmapTask and share read
     * them later, so they must be set before those run.
     */
    private String kcal = "";
    private String writeComment = "";
    private String picUrl = "";
    private ShareDialog dialog = null;
    /**
     * Index into pluginInfoList, set by onShare just before share reads it.
     */
    private int shareIndex = 0;
    private String id = "";
    /**
     * Rendered picture with badge; reset to null on every fill and set only when a download
     * succeeds.
     */
    private Bitmap newBitmap = null;
    private BitmapTask bitmapTask = null;

    // 分享框架实例
    private IShareFramework mShareFramework;
    // 分享插件列表
    private List<SharePluginInfo> pluginInfoList;

    /**
     * ButterKnife.bind assigns the annotated view fields, which must happen before fill touches
     * them.
     */
    public DetailItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        initShare();
    }

    /**
     * Null until setmActivity is called.
     */
    private Activity mActivity = null;

    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    public static DetailItemHolder newInstance(View view) {
        return new DetailItemHolder(view);
    }

    @Override
    public void fill(Map<String, String> diaryMap) {
        String writeKind = diaryMap.get("writeKind");
        picUrl = diaryMap.get("picUrl");
        // The literal text "null" is treated as empty, so the comment view is hidden and share
        // falls back to its default text.
        writeComment = "null".equals(diaryMap.get("writeComment")) ? "" : diaryMap.get("writeComment");
        kcal = "null".equals(diaryMap.get("kcal")) ? "" : diaryMap.get("kcal");

        String time = diaryMap.get("time");
        id = diaryMap.get("id");
        String avatar = diaryMap.get("avatar");
        String nick = diaryMap.get("nick");
        String title = diaryMap.get("title");

        txtViewKind.setText(writeKind);

        // DiskCacheStrategy.NONE keeps the avatar out of Glide's disk cache.
        Glide.with(YzkApplication.context).load(avatar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgViewAvatar);
        txtViewName.setText(nick);
        txtViewTime.setText(DateUtil.parseTimeToDate(time));
        txtViewTitle.setText(title);

        tvComment.setText(writeComment);
        tvComment.setVisibility(writeComment.length() > 0 ? View.VISIBLE : View.GONE);

        // The listener is set again on each fill, replacing the previous one.
        imgBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        // A holder refilled with another entry cancels the older download; AsyncTask then skips
        // onPostExecute, so a stale image cannot overwrite the new one. newBitmap is cleared so
        // sharing uses the logo until the new download finishes.
        if (bitmapTask != null) {
            bitmapTask.cancel(true);
            bitmapTask = null;
        }
        newBitmap = null;
        if (TextUtils.isEmpty(picUrl)) {
            rlPic.setVisibility(View.GONE);
            llMaterials.setVisibility(View.VISIBLE);
            try {
                List<Map<String, String>> materialList = new ArrayList<Map<String, String>>();

                // Each element is itself a positional JSON array: 0 name, 1 calorie number, 2 unit
                // text, 3 portion code, 4 default weight, 5 actual weight. The element is turned
                // into a string and parsed again, so it may be a nested array or a JSON string.
                JSONArray materialsArr = new JSONArray(diaryMap.get("materialList"));
                for (int i = 0; i < materialsArr.length(); i++) {
                    JSONArray materialArr = new JSONArray("" + materialsArr.get(i));
                    Map<String, String> materialMap = new HashMap<String, String>();
                    materialList.add(materialMap);

                    materialMap.put("material", "" + materialArr.get(0));
                    // For example codes "2", "", "0" give the label for key "2" via WEIGHT_MAP.
                    materialMap.put("weight", getWeight("" + materialArr.get(3), "" + materialArr.get(4),
                            "" + materialArr.get(5)));
                    // The unit text at index 2 is appended directly after the cleaned-up number.
                    materialMap.put("kcal",
                            CommonUtil.subZeroAndDot("" + materialArr.get(1)) + (materialArr.get(2)));
                }

                dealMaterial(materialList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Clears the previous entry's picture so it isn't shown while the new download runs.
            imgViewPic.setImageDrawable(null);
            bitmapTask = new BitmapTask();
            bitmapTask.execute(CommonUtil.getOssPicUrl(picUrl));
            imgViewPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets the original picUrl, not the rendered bitmap, plus kcal for
                    // its own display.
                    zoomView(picUrl, true, kcal);
                }
            });
            rlPic.setVisibility(View.VISIBLE);
            llMaterials.setVisibility(View.GONE);

        }
    }


    /**
     * doInBackground runs getImage on a worker thread; onPostExecute runs on the UI thread and, as
     * an inner class, writes the holder's newBitmap and image view.
     */
    class BitmapTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return getImage(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                // The downloaded image is stretched to fill a 180dp square; the null source rect
                // draws the whole bitmap, so aspect ratio is not kept.
                int width = CommonUtil.dip2px(view.getContext(), 180);
                int height = CommonUtil.dip2px(view.getContext(), 180);

                newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(bitmap, null, new Rect(0, 0,
                        newBitmap.getWidth(),
                        newBitmap.getHeight()), null);

                // 有热量时在图片底部绘制阴影和热量数值
                if (!TextUtils.isEmpty(kcal) && Integer.parseInt(kcal) > 0) {
                    Bitmap shadeBitmap = ImageUtil.resourceToBitmap(view.getContext().getResources(),
                            R.drawable.cameracook_image_numshadow);
                    // One extra tile covers the remainder; e.g. width 540 with a 100px shade gives
                    // 6 tiles spanning 600px, clipped by the canvas.
                    int wn = width / shadeBitmap.getWidth() + 1;
                    for (int i = 0; i < wn; i++) {
                        canvas.drawBitmap(shadeBitmap, shadeBitmap.getWidth() * i,
                                height - shadeBitmap.getHeight(),
                                null);
                    }
                    Paint p = new Paint();

                    // reset clears the previous text's style before each new label is configured.
                    p.reset();
                    Typeface typeFace = Typeface.create("", Typeface.NORMAL);
                    p.setTypeface(typeFace);
                    p.setColor(0xffffffff);
                    p.setTextSize(20);
                    p.setAntiAlias(true);
                    // Text positions are fixed pixel offsets from the bottom-right corner and are
                    // not scaled by density.
                    canvas.drawText("亲 问", width - 82, height - 72, p);


                    p.reset();
                    typeFace = Typeface.create("", Typeface.BOLD);
                    p.setTypeface(typeFace);
                    p.setColor(0xffffffff);
                    p.setTextSize(48);
                    p.setAntiAlias(true);
                    canvas.drawText("kcal", width - 102, height - 34, p);


                    p.reset();
                    typeFace = Typeface.create("", Typeface.BOLD);
                    p.setTypeface(typeFace);
                    p.setColor(0xffffffff);
                    p.setTextSize(72);
                    p.setAntiAlias(true);
                    // With three digits the number starts 228px from the right edge; each extra
                    // digit shifts it 44px left, e.g. "1200" starts at width - 272 and "85" at
                    // width - 184.
                    canvas.drawText(kcal, width - 228 - ((kcal.length() - 3) * 44), height - 34, p);


                    p.reset();
                    typeFace = Typeface.create("", Typeface.BOLD);
                    p.setTypeface(typeFace);
                    p.setColor(Color.parseColor("#fdc418"));
                    p.setTextSize(72);
                    p.setAntiAlias(true);
                    // The "+" sits 40px left of the number and shifts with it, e.g. width - 312
                    // for "1200".
                    canvas.drawText("+", width - 268 - ((kcal.length() - 3) * 44), height - 34, p);

                }
                // Only reached when the download returned a bitmap; otherwise the view stays
                // cleared.
                imgViewPic.setImageBitmap(newBitmap);
            }
        }
    }

    /**
     * Rebuilds the rows from scratch: removeAllViews keeps a refill from appending to old rows,
     * and the last row's divider is hidden.
     */
    private void dealMaterial(List<Map<String, String>> materialList) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        llMaterials.removeAllViews();
        for (int i = 0; i < materialList.size(); i++) {
            // Inflating with the parent but attachToRoot false gives the row layout params from
            // llMaterials before it is added explicitly.
            RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.food_diary_detail_material, llMaterials,
                    false);
            llMaterials.addView(rl);
            DetailMaterialHolder materialHolder = DetailMaterialHolder.newInstance(rl);
            materialHolder.fill(materialList.get(i));

            if (i == materialList.size() - 1) {
                materialHolder.setDividerVisibility(View.GONE);
            }
        }

    }

    /**
     * Priority: a non-empty default weight wins, then the WEIGHT_MAP label, then a positive actual
     * weight in grams, else "". E.g. key "5" (not in the map) with actual "150" gives "150g".
     */
    private String getWeight(String key, String defaultWeight, String actualWeight) {
        String weight = "";
        if (TextUtils.isEmpty(defaultWeight)) {
            String temp = WEIGHT_MAP.get(key);
            if (!TextUtils.isEmpty(temp)) {
                weight = temp;
            } else {
                if (!TextUtils.isEmpty(actualWeight) && Integer.parseInt(actualWeight) > 0) {
                    weight = actualWeight + "g";
                }
            }
        } else {
            weight = defaultWeight;
        }
        return weight;
    }


    /**
     * The dialog is kept in a field so onShareFinish can dismiss it.
     */
    private void showDialog() {
        dialog = new ShareDialog(view.getContext(), false);
        dialog.setShareLinstener(this);
        dialog.show();

    }

    /**
     * Blocking network read, so it must run off the main thread; returns null when the connection
     * fails or the stream can't be decoded.
     */
    public static Bitmap getImage(String urlPath) {
        Bitmap bmp = null;
        try {
            URL url = new URL(urlPath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream is = connection.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    public void onShare(int shareType) {
        // shareType is used as an index into pluginInfoList by share.
        shareIndex = shareType;
        // Entries without a photo, or whose photo has not been downloaded, share the app logo.
        // Entries with a photo first save the rendered image to storage, which needs permission.
        if (TextUtils.isEmpty(picUrl) || newBitmap == null) {
            share("");
        } else {
            storeTask();
        }

    }

    @Override
    public void onSave() {
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE; when granted the image is saved and shared, otherwise the
     * user is sent to app settings with a message.
     */
    public void storeTask() {
        PermissionUtil.grant(mActivity, new PermissionUtil.OnPermissionListener() {
            @Override
            public void granted() {
                executeStore();
            }

            @Override
            public void ungranted() {
                String des = "无法获取存储数据，请检查是否已经打开存储权限";
                toAppSetting(des);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void toAppSetting(String des) {
        PermissionUtil.toAppSetting(mActivity, des);
    }


    /**
     * newBitmap exists only after BitmapTask has finished with a successful download; before that,
     * nothing is stored.
     */
    private void executeStore() {
        if (newBitmap == null) {
            return;
        }
        File fileParent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Saves under Pictures/taobao/<app name>/IMG_<timestamp>.jpg.
        String fileName = "taobao/" + mActivity.getString(R.string.app_name) + "/IMG_" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".jpg";
        File file = new File(fileParent, fileName);
        // Both directory levels are created in case neither exists yet.
        if (!file.getParentFile().exists()) {
            file.getParentFile().getParentFile().mkdirs();
            file.getParentFile().mkdirs();
        }
        Uri uri = Uri.fromFile(file);
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            // Sharing happens only after the file was written; on IOException nothing is shared.
            share(uri.getPath());
        } catch (IOException e) {
            // Clearing uri skips the media scan for a file that failed to write.
            uri = null;
            AppLog.e(e);
        } finally {
            if (os != null) {
                try {
                    // Closing again here covers the failure path; a second close of a
                    // FileOutputStream has no effect.
                    os.close();
                } catch (IOException e) {
                    AppLog.e(e);
                }
            }
            if (uri != null) {
                // update system picture library.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                // The media scanner broadcast makes the saved file appear in the gallery.
                mActivity.sendBroadcast(intent);
            }
        }
    }

    private void share(String path) {
        ShareInfo shareInfo = new ShareInfo();
        // Falls back to a fixed slogan when the entry has no comment.
        shareInfo.mContent = TextUtils.isEmpty(writeComment) ? "无痛减肥 · 智能分析 · 快乐约步" : writeComment;
        shareInfo.mTitle = "亲问，热量管家";
        shareInfo.mUrl = "http://diary.example/diary?id=" + id;
        // An empty path shares the app logo bitmap; otherwise the saved local file path is passed
        // as mImageUrl.
        if (TextUtils.isEmpty(path)) {
            shareInfo.mImageBitmap = BitmapFactory.decodeResource(view.getContext().getResources(), R.mipmap.logo);
        } else {
            shareInfo.mImageUrl = path;
        }

        // shareIndex must be a valid index into the list built by initShare.
        SharePluginInfo pluginInfo = pluginInfoList.get(shareIndex);
        mShareFramework.share(pluginInfo.mPluginKey, shareInfo, mActivity, new IShareCallback() {
            @Override
            public void onSharePrepare() {
            }

            @Override
            public void onShareFinish() {
                // Dismissal is posted to the UI thread, where dialog operations belong, whichever
                // thread calls onShareFinish.
                mActivity.runOnUiThread(new Runnable() {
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
     * The two WeChat plugins (chat and timeline) are registered before getPluginInfos, so they
     * appear in the list that shareIndex indexes.
     */
    private void initShare() {
        mShareFramework = new ShareFrameworkService();

        // 不缩短分享链接
        mShareFramework.setShouldShortenUrl(false);

        // 手动注册微信分享插件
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

        // 获取分享插件列表
        pluginInfoList = mShareFramework.getPluginInfos();
    }

    /**
     * Starts the image viewer with url, kcal and a showMenu flag; on Lollipop and later it uses a
     * shared-element transition named "pic" on imgViewPic, which requires the view's context to be
     * an Activity.
     */
    private void zoomView(String url, boolean download, String kilocal) {
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("kcal", kilocal);
        b.putBoolean("showMenu", download);
        Intent intent = new Intent(view.getContext(), PainichiViewImageActivity.class);
        intent.putExtras(b);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.getContext().startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                    (Activity) (view.getContext()), imgViewPic, "pic").toBundle());
        } else {
            view.getContext().startActivity(intent);
        }

    }

}
