/*
 * Shows a list of GIF search results as network images in a RecyclerView and reports taps to an
 * optional listener. onBindViewHolder stores each row's adapter position as the item view's tag.
 * onClick, registered on every inflated item view, reads that tag back to tell the listener which
 * item was tapped. Each image view also carries a boolean tag under the gif_iv id, reset to false
 * on bind and set true by the load-success callback.
 */
package com.alibaba.mobileim.kit.gifseach.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.mobileim.channel.util.WxLog;
import com.alibaba.mobileim.fundamental.widget.WXNetworkImageView;
import com.alibaba.mobileim.kit.gifseach.model.GifModel;
import com.alibaba.sdk.android.R;
import com.taobao.qui.image.feature.load.BaseImageLoadFeature;
import com.taobao.qui.image.feature.load.IMImageViewConfig;

import java.util.List;

/**
 * GIF 搜索.
 */
public class GifSearchAdapter extends RecyclerView.Adapter<GifSearchAdapter.ViewHolder>
        implements View.OnClickListener {

    private static final String TAG = "GifSearchAdapter";

    private Context mContext;

    /**
     * Held by reference as passed in; a null list counts as zero items.
     */
    private List<GifModel> mGifList;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public GifSearchAdapter(Context context, List<GifModel> lsGifModel) {
        mContext = context;
        mGifList = lsGifModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.aliwx_gif_search_item_layout, parent, false);

        ViewHolder vh = new ViewHolder(v);
        // One adapter instance handles clicks for all rows, so the row has to be identified
        // through the view's tag.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set; the tag holds the position from this view's
        // most recent bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 记录位置，供点击时取用
        holder.itemView.setTag(position);

        GifModel currentGifModel = mGifList.get(position);
        String url = currentGifModel.getMain();
        int isAnimated = currentGifModel.getIs_animated();
        if (!TextUtils.isEmpty(url)) {
            // Reset before loading because a recycled holder may still carry true from the item it
            // showed before.
            holder.gifView.setTag(R.id.gif_iv, false);

            holder.gifView.setDefaultImageResId(R.drawable.aliwx_default_gallery_image_gray);
            holder.gifView.setSuccListener(new BaseImageLoadFeature.LoadSuccListener() {
                @Override
                public void onSuccess(ImageView view, String url, Drawable drawable, boolean fromeCache, Object... extras) {
                    // 加载成功后标记为已加载
                    WxLog.d(TAG, "gifsearch onsuccess:" + url);
                    view.setTag(R.id.gif_iv, true);
                }
            });

            // An is_animated value of 1 selects image type 0; any other value, including 0,
            // selects type 1.
            if (isAnimated == 1) {
                // GIF image
                holder.gifView.setImageUrl(new IMImageViewConfig(url).setImageType(0));
            } else {
                holder.gifView.setImageUrl(new IMImageViewConfig(url).setImageType(1));
            }
        } else {
            // An empty or null URL starts no load and only sets the gray placeholder.
            holder.gifView.setDefaultImageResId(R.drawable.aliwx_default_gallery_image_gray);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids mirror positions, so the item at position 3 gets id 3.
        return position;
    }

    @Override
    public int getItemCount() {
        return mGifList == null ? 0 : mGifList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        WXNetworkImageView gifView;

        public ViewHolder(View itemView) {
            super(itemView);
            gifView = (WXNetworkImageView) itemView.findViewById(R.id.gif_iv);
        }
    }
}
