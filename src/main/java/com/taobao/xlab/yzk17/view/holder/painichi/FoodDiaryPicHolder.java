/*
 * Shows one food-diary picture with an optional quoted comment, filled from a map of strings. The
 * constructor binds the given view's children with ButterKnife and keeps the view in the inherited
 * view field, which fill later uses to get its Context.
 */
package com.taobao.xlab.yzk17.view.holder.painichi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FoodDiaryPicHolder extends BaseHolder {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * newInstance below only forwards to this constructor.
     */
    public FoodDiaryPicHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static FoodDiaryPicHolder newInstance(View view) {
        return new FoodDiaryPicHolder(view);
    }

    public void fill(Map<String, String> picMap) {
        Context context = view.getContext();

        String picUrl = picMap.get("picUrl");
        String writeComment = picMap.get("writeComment");

        // The OSS thumbnail URL is always requested first. On Wi-Fi, a second Glide load into the
        // same ImageView replaces that request with the full-size URL.
        Glide.with(context)
                .load(CommonUtil.getOssThumbPicUrl(picUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPic);

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo, such as on a device without Wi-Fi, counts as not connected, so only
        // the thumbnail is shown.
        NetworkInfo mWifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // load the full-size picture only over Wi-Fi
        if (mWifi != null && mWifi.isConnected()) {
            Glide.with(context)
                    .load(CommonUtil.getOssPicUrl(picUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPic);
        }

        // An empty or null comment hides the text view; the quoted text is still set in that case.
        tvComment.setVisibility(StringUtils.isEmpty(writeComment) ? View.GONE : View.VISIBLE);
        tvComment.setText("“" + writeComment + "”");

    }

}
