/*
 * Shows a list of goods, each a JSONObject, as RecyclerView rows with a thumbnail, a label and a
 * go button, on top of the refresh library's BaseRecyclerAdapter. onBindViewHolder fills each row
 * and stores the row's JSON text as the item view's tag. The holder's click handler hands that tag
 * text to the registered OnItemClickListener. The list is shared with the caller by reference, so
 * insert, remove and clear change the caller's list too.
 */
package com.taobao.xlab.yzk17.activity.good;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class AuctionAdapter extends BaseRecyclerAdapter<AuctionAdapter.AuctionAdapterViewHolder> {
    /**
     * Kept by reference, not copied; setData swaps in a new reference and redraws everything.
     */
    private List<JSONObject> list;
    /**
     * Entry-point string from the caller; it decides whether rows show the go button.
     */
    private String from;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String data);
    }

    public AuctionAdapter(List<JSONObject> list, String from) {
        this.list = list;
        this.from = from;
    }

    @Override
    public void onBindViewHolder(AuctionAdapterViewHolder holder, int position, boolean isItem) {
        JSONObject data = list.get(position);

        String picUrl = data.optString("picUrl");
        String s = data.optString("title");
        String centerName = data.optString("centerName");

        // The raw picUrl is rewritten by CommonUtil.getPicUrl with the arguments 120, 120 and 90
        // before Glide loads it; every resulting form is cached on disk.
        Glide.with(YzkApplication.context).load(CommonUtil.getPicUrl(picUrl, 120, 120, 90)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic);
        // Shows centerName, but falls back to the title when centerName is empty or the literal
        // text "null"; for example, centerName "" with title "Tea set" shows "Tea set".
        holder.tvPrice.setText(StringUtils.isEmpty(centerName) || "null".equals(centerName) ? s : centerName);

        // Only rows with a non-empty centerName get a tag. Untagged rows ignore clicks because
        // onClick requires a tag. A recycled holder has its previous tag cleared.
        if (!TextUtils.isEmpty(centerName)) {
            holder.itemView.setTag(String.valueOf(data));
        } else {
            holder.itemView.setTag(null);
        }

        // from is fixed for the adapter's life, so every row makes the same choice and a recycled
        // holder never needs the button shown again here.
        if (TextUtils.isEmpty(from) || "friend".equals(from) || "qinwen".equals(from)) {
            holder.ibGo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public AuctionAdapterViewHolder getViewHolder(View view) {
        return new AuctionAdapterViewHolder(view, false);
    }

    public void setData(List<JSONObject> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public AuctionAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expert_good_item, parent, false);
        return new AuctionAdapterViewHolder(v, true);
    }

    public class AuctionAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rlGood;
        ImageView ivPic;
        TextView tvPrice;
        ImageButton ibGo;

        /**
         * isItem is true only for views inflated from expert_good_item; only those carry the child
         * views looked up below.
         */
        public AuctionAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);

            if (isItem) {
                rlGood = (RelativeLayout) itemView.findViewById(R.id.rl_good);
                ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                ibGo = (ImageButton) itemView.findViewById(R.id.ib_go);
            }

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rows without a tag, and clicks made before a listener is set, are ignored; the
            // listener gets the row's JSON as text.
            if (mOnItemClickListener != null && itemView.getTag() != null) {
                mOnItemClickListener.onItemClick(v, String.valueOf(itemView.getTag()));
            }
        }
    }

    public void insert(JSONObject auction, int position) {
        insert(list, auction, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * Returns null rather than throwing when position is past the end; negative positions still
     * reach list.get.
     */
    public JSONObject getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }
}
