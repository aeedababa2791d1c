/*
 * Shows one diary picture with its comment, wrapping the comment in curly quotes when it is not
 * empty. Glide always loads the thumbnail URL into the image view. When Wi-Fi is connected, Glide
 * then loads the full-size URL into the same view.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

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
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.Map;

public class DetailPicHolder extends com.taobao.xlab.yzk17.view.holder.BaseHolder {

  private static final String TAG = "KcalHolder";
  @BindView(R.id.iv_pic)
  ImageView ivPic;
  @BindView(R.id.tv_comment)
  TextView tvComment;

  public DetailPicHolder(View view) {
    this.view = view;
    ButterKnife.bind(this, view);
  }

  public static DetailPicHolder newInstance(View view) {
    return new DetailPicHolder(view);
  }

  /**
   * picMap must hold a non-null "writeComment", since its length is read directly. Both loads use
   * DiskCacheStrategy.ALL, so later fills can come from the disk cache.
   */
  public void fill(Map<String, String> picMap) {
    tvComment.setText(picMap.get("writeComment").length() > 0 ? "“" + picMap.get("writeComment") + "”" : "");
    Glide.with(YzkApplication.context).load(CommonUtil.getOssThumbPicUrl(picMap.get("picUrl"))).diskCacheStrategy(
        DiskCacheStrategy.ALL).into(ivPic);


    // Full-size picture only on Wi-Fi; the thumbnail above stays otherwise
    ConnectivityManager connManager = (ConnectivityManager) YzkApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getNetworkInfo can return null for the Wi-Fi type, which is why the check tests for null
    // before calling isConnected.
    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    if(mWifi != null && mWifi.isConnected())
    {
      Glide.with(YzkApplication.context).load(CommonUtil.getOssPicUrl(picMap.get("picUrl"))).diskCacheStrategy(
          DiskCacheStrategy.ALL).into(ivPic);
    }
  }
}
