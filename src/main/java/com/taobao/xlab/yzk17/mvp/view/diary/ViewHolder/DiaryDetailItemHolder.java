/*
 * Binds one diary entry into a card: a header with the kind, the signed-in user's avatar and name
 * and the date, an optional comment, either a photo or a list of food rows, and a kcal badge. fill
 * stores the entry, which the photo click, the share button and BitmapTask read later, so fill
 * must run before any of them. A photo opens in a full-screen viewer. BitmapTask downloads a
 * picture off the main thread and redraws it as a 180 dp square with a kcal overlay into
 * newBitmap. shareClick hands that bitmap, with the entry's id and comment, to the ShareListener.
 */
package com.taobao.xlab.yzk17.mvp.view.diary.ViewHolder;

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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailItemVo;
import com.taobao.xlab.yzk17.mvp.entity.diary.DiaryDetailMaterialVo;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.ImageUtil;
import com.taobao.xlab.yzk17.widget.viewbigimage.PainichiViewImageActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DiaryDetailItemHolder extends BaseHolder {
    @BindView(R.id.txtViewKind) TextView txtViewKind;
    @BindView(R.id.imgViewAvatar) RoundedImageView imgViewAvatar;
    @BindView(R.id.txtViewName) TextView txtViewName;
    @BindView(R.id.txtViewTime) TextView txtViewTime;
    @BindView(R.id.txtViewTitle) TextView txtViewTitle;
    @BindView(R.id.imgBtnShare) ImageButton imgBtnShare;

    @BindView(R.id.rlPic) RelativeLayout rlPic;
    @BindView(R.id.imgViewPic) RoundedImageView imgViewPic;
    @BindView(R.id.txtViewWater) TextView txtViewWater;
    @BindView(R.id.txtViewWen) TextView txtViewWen;
    @BindView(R.id.tv_comment) TextView tvComment;

    @BindView(R.id.llMaterials) LinearLayout llMaterials;

    @BindView(R.id.vDivider) View vDivider;

    /**
     * Composite picture drawn by BitmapTask; it stays null until that task finishes with a decoded
     * image, and it is the bitmap a share passes on.
     */
    private Bitmap newBitmap = null;
    /**
     * Entry from the latest fill; read by the click handlers and by BitmapTask, so it must be set
     * before they run.
     */
    private DiaryDetailItemVo mDiaryDetailItemVo;

    private ShareListener shareListener;
    /**
     * Callback for the share button; it receives the composite bitmap, the entry id and the
     * entry's comment.
     */
    public interface ShareListener {
        void onShare(Bitmap bitmap, String id, String comment);
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }
    public void fill(DiaryDetailItemVo vo) {
        mDiaryDetailItemVo = vo;
        txtViewKind.setText(vo.getWriteKind());
        // Avatar and name come from the signed-in user, not from the entry; the avatar skips the
        // disk cache, so a changed picture is fetched again.
        Glide.with(YzkApplication.context)
                .load(UserLogin.yzkUser.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgViewAvatar);
        txtViewName.setText(UserLogin.yzkUser.getUserName());
        txtViewTime.setText(vo.getWriteDate());

        tvComment.setText(vo.getComment());
        // getComment must not be null here; an empty comment hides the view.
        tvComment.setVisibility(vo.getComment().length() > 0 ? View.VISIBLE : View.GONE);
        // Entries without a picture URL list their foods instead; the list is emptied first so
        // refilling with another entry leaves no old rows.
        if (TextUtils.isEmpty(vo.getPicUrl())) {
            rlPic.setVisibility(View.GONE);
            llMaterials.setVisibility(View.VISIBLE);
            llMaterials.removeAllViews();
            for (int i = 0; i < vo.getMaterialVos().size(); i++) {
                addMaterial(vo.getMaterialVos().get(i), (i == vo.getMaterialVos().size() - 1));
            }
        } else {
            // The image loads from the URL built by CommonUtil.getOssPicUrl, while the zoom
            // handler passes the entry's stored picUrl as it is.
            Glide.with(mView.getContext())
                    .load(CommonUtil.getOssPicUrl(vo.getPicUrl()))
                    .into(imgViewPic);
            imgViewPic.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    zoomView(mDiaryDetailItemVo.getPicUrl(), true, String.valueOf(mDiaryDetailItemVo.getKcal()));
                }
            });
            rlPic.setVisibility(View.VISIBLE);
            llMaterials.setVisibility(View.GONE);
        }
        // A kcal of 0 clears the badge. Otherwise 250, say, gives "+250kcal": the "+" (index 0 to
        // 1) is green and "+250" (index 0 to 4, digits plus sign) is 24 dip, while "kcal" keeps
        // the view's own size.
        if (vo.getKcal() == 0) {
            txtViewWater.setText("");
        } else {
            Spannable span = new SpannableString("+" + vo.getKcal() + "kcal");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#5fbb71")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(24,true), 0, String.valueOf(vo.getKcal()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtViewWater.setText(span);
        }
    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }

    /**
     * Opens the image viewer with the picture url, the kcal text and a menu flag. On API 21 and
     * later imgViewPic is shared under the transition name "pic", and the cast requires the
     * holder's context to be an Activity.
     */
    private void zoomView(String url, boolean showMenu, String kcal) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("kcal", kcal);
        bundle.putBoolean("showMenu", showMenu);

        Intent intent = new Intent(mView.getContext(), PainichiViewImageActivity.class);
        intent.putExtras(bundle);

        if (Build.VERSION.SDK_INT >= 21) {
            mView.getContext().startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                    (Activity)mView.getContext(), imgViewPic, "pic").toBundle());
        } else {
            mView.getContext().startActivity(intent);
        }

    }

    /**
     * Each row gets its own DiaryDetailMaterialHolder inflated into llMaterials; only the last row
     * hides its divider.
     */
    private void addMaterial(DiaryDetailMaterialVo vo, boolean last) {
        DiaryDetailMaterialHolder holder = new DiaryDetailMaterialHolder();
        holder.addSubviewById(llMaterials, R.layout.diary_detail_material_item, mView.getContext());
        holder.fill(vo);
        holder.setDividerVisibility(last ? View.GONE : View.VISIBLE);
    }

    /**
     * Downloads and decodes the image at path, blocking the calling thread. It returns null when
     * opening or reading throws an IOException, or when the stream cannot be decoded; BitmapTask
     * calls it off the main thread.
     */
    public static Bitmap getImage(String path) {
        Bitmap bitmap = null;
        try
        {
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
     * Downloads params[0] in doInBackground, then builds the composite picture in onPostExecute on
     * the main thread; a null result leaves newBitmap and imgViewPic unchanged.
     */
    class BitmapTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            return getImage(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                // The canvas is 180 dp square, converted to pixels; the downloaded picture is
                // stretched to fill it whole, ignoring its aspect ratio.
                int width = CommonUtil.dip2px(mView.getContext(), 180);
                int height = CommonUtil.dip2px(mView.getContext(), 180);
                newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(result, null, new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), null);
                if (mDiaryDetailItemVo.getKcal() > 0) {
                    Bitmap bgBitmap = ImageUtil.resourceToBitmap(mView.getContext().getResources(), R.drawable.cameracook_image_numshadow);
                    // Tiles the shadow strip along the bottom edge, with one extra tile to cover
                    // the remainder, e.g. width 540 and tile width 100 give 6 tiles spanning 600
                    // px.
                    int num = width / bgBitmap.getWidth() + 1;
                    for (int i = 0; i < num; i++) {
                        canvas.drawBitmap(bgBitmap, bgBitmap.getWidth() * i, height - bgBitmap.getHeight(), null);
                    }

                    // Text sizes and offsets below are raw pixels measured from the bottom-right
                    // corner and are not scaled by density.
                    Paint paint = new Paint();
                    paint.reset();
                    Typeface font = Typeface.create("", Typeface.NORMAL);
                    paint.setTypeface(font);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(20);
                    paint.setAntiAlias(true);
                    canvas.drawText("亲 问", width - 82, height - 72, paint);

                    paint.reset();
                    paint.setTypeface(Typeface.create("", Typeface.BOLD));
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(48);
                    paint.setAntiAlias(true);
                    canvas.drawText("kcal", width - 102, height - 34, paint);

                    paint.reset();
                    paint.setTypeface(Typeface.create("", Typeface.BOLD));
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(72);
                    paint.setAntiAlias(true);
                    // A three-digit number starts 228 px left of the right edge and moves 44 px
                    // further left for each extra digit, e.g. 1250 starts at width - 272; the
                    // green "+" sits 40 px before it.
                    canvas.drawText(String.valueOf(mDiaryDetailItemVo.getKcal()), width - 228 - (String.valueOf(mDiaryDetailItemVo.getKcal()).length() - 3) * 44, height - 34, paint);

                    paint.reset();
                    paint.setTypeface(Typeface.create("", Typeface.BOLD));
                    paint.setColor(Color.parseColor("#5fbb71"));
                    paint.setTextSize(72);
                    paint.setAntiAlias(true);
                    canvas.drawText("+", width - 268 - (String.valueOf(mDiaryDetailItemVo.getKcal()).length() - 3) * 44, height - 34, paint);
                }
                // Set only after a successful download; shareClick passes on this same bitmap.
                imgViewPic.setImageBitmap(newBitmap);
            }
        }
    }

    /**
     * Does nothing without a listener; otherwise it passes newBitmap, which is null until
     * BitmapTask has produced one.
     */
    @OnClick(R.id.imgBtnShare)
    void shareClick() {
        if (shareListener != null) {
            shareListener.onShare(newBitmap, mDiaryDetailItemVo.getId(), mDiaryDetailItemVo.getComment());
        }
    }
}
