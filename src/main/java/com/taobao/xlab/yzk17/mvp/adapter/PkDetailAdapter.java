/*
 * Shows a list of step challenges against friends, one row per day. Each row holds the date, both
 * step counts, the friend's avatar and a trophy. Every row has the same type. setData replaces the
 * list and redraws, and insert, remove and clear pass the same list to the base adapter's helpers.
 * A challenge still running is shown as today's, with its step counts blanked.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.mvp.entity.sport.PkDetailVo;
import com.taobao.xlab.yzk17.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PkDetailAdapter extends BaseRecyclerAdapter<PkDetailAdapter.PkAdapterViewHolder> {
    private List<PkDetailVo> pkDetailVoList = new ArrayList<>();

    @Override
    public void onBindViewHolder(PkAdapterViewHolder holder, int position, boolean isItem) {
        PkDetailVo vo = pkDetailVoList.get(position);
        int userSteps = vo.getUserSteps();
        int friendUserSteps = vo.getFriendUserSteps();
        int pkResult = vo.getPkResult();
        String pkDateStr = vo.getPkDateStr();
        String friendAvatar = vo.getFriendAvatar();
        boolean isPk = vo.isPk();

        String yesterday = DateUtil.getYesterDate();

        // Only yesterday gets a relative label here. The "today" label comes later, from the
        // running-challenge branch.
        holder.tvDate.setText(pkDateStr.equals(yesterday) ? "昨天" : DateUtil.parseDateToCn(pkDateStr));
        holder.tvMyStep.setText(userSteps+"");
        holder.tvFriendStep.setText(friendUserSteps+"");

        // The trophy shows when pkResult is 1, or when it is 0 and the user walked at least one
        // step. Any other result hides it.
        holder.imgViewTro.setVisibility((pkResult == 1 || (pkResult == 0 && userSteps > 0))?
                View.VISIBLE : View.GONE);

        // Glide is tied to the application context rather than the row, and caches avatars on disk
        // in all forms.
        Glide.with(YzkApplication.context).load(friendAvatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgViewFriendAvatar);

        // This runs after the fields above are set, so a running challenge overwrites the date and
        // clears both step counts. Setting the separator in both branches keeps recycled rows from
        // showing stale text.
        if (isPk) {
            holder.tvSep.setText("进行中");
            holder.tvDate.setText("今天");
            holder.tvMyStep.setText("");
            holder.tvFriendStep.setText("");
        } else {
            holder.tvSep.setText(" : ");
        }

    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return pkDetailVoList.size();
    }

    @Override
    public PkAdapterViewHolder getViewHolder(View view) {
        // isItem false leaves every view field null, so such a holder can't be bound.
        return new PkAdapterViewHolder(view, false);
    }

    public void setData(List<PkDetailVo> list) {
        this.pkDetailVoList = list;
        notifyDataSetChanged();
    }


    @Override
    public PkAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sport_pk_item, parent, false);
        PkAdapterViewHolder vh = new PkAdapterViewHolder(v, true); //新建ViewHolder
        return vh;
    }

    public void insert(PkDetailVo auction, int position) {
        insert(pkDetailVoList, auction, position);
    }

    public void remove(int position) {
        remove(pkDetailVoList, position);
    }

    public void clear() {
        clear(pkDetailVoList);
    }

    /**
     * Returns null for any position at or past the end of the list.
     */
    public PkDetailVo getItem(int position) {
        return position < pkDetailVoList.size() ? pkDetailVoList.get(position) : null;
    }


    public class PkAdapterViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imgViewFriendAvatar;
        TextView tvDate;
        TextView tvMyStep;
        TextView tvFriendStep;
        ImageView imgViewTro;
        TextView tvSep;

        /**
         * Views are looked up only for real item rows. Otherwise the fields stay null.
         */
        public PkAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem){
                imgViewFriendAvatar = (RoundedImageView) itemView.findViewById(R.id.imgViewFriendAvatar);
                tvDate = (TextView) itemView.findViewById(R.id.tvDate);
                tvMyStep = (TextView) itemView.findViewById(R.id.tvMyStep);
                tvFriendStep = (TextView) itemView.findViewById(R.id.tvFriendStep);
                imgViewTro = (ImageView) itemView.findViewById(R.id.imgViewTro);
                tvSep = (TextView) itemView.findViewById(R.id.tvSep);
            }
        }
    }
}
