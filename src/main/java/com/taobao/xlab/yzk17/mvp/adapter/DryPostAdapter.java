/*
 * Shows a list of dry posts in a RecyclerView, with one row layout per item type: posts with
 * picture, title and badge, expandable sense rows, and sense title rows. setData supplies the list
 * and getAdapterItemViewType reads each item's type. onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts it back by that same type and calls fill. Tapping a post
 * opens its web page or detail screen, and tapping a sense title toggles the row with a 300 ms
 * height animation.
 */
package com.taobao.xlab.yzk17.mvp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.mvp.entity.channel.DryPostVo;
import com.taobao.xlab.yzk17.mvp.util.AnimationUtil;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.DryPostDetailActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DryPostAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so counting and binding work before setData is called.
     */
    private List<DryPostVo> dryPostVoList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Holders made here get isItem false, so their view fields stay unbound.
        return new DrayPostItemHolder(view, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 is a post, 1 a sense row and 2 a sense title; any other type returns null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_dry_post_item, parent, false);
            holder = new DrayPostItemHolder(view, isItem);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_dry_post_item_sense, parent, false);
            holder = new DraySenseHolder(view, isItem);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_dry_post_item_sense_title, parent, false);
            holder = new DraySenseTitleHolder(view, isItem);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The cast holds only because the holder was created from this same item's type; type 2
        // rows are left as inflated.
        DryPostVo vo = dryPostVoList.get(position);
        if (vo.getType() == 0) {
            DrayPostItemHolder drayPostItemHolder = (DrayPostItemHolder) holder;
            drayPostItemHolder.fill(vo);
        } else if (vo.getType() == 1) {
            DraySenseHolder draySenseHolder = (DraySenseHolder) holder;
            draySenseHolder.fill(vo);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return dryPostVoList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return dryPostVoList.get(position).getType();
    }

    public void setData(@NonNull List<DryPostVo> dryPostVoList) {
        // Keeps the given list itself, not a copy, and redraws every row.
        this.dryPostVoList = dryPostVoList;
        this.notifyDataSetChanged();
    }

    class DraySenseTitleHolder extends RecyclerView.ViewHolder {
        public DraySenseTitleHolder(View itemView, boolean isItem) {
            super(itemView);
        }

        public void fill(DryPostVo dryPostVo) {

        }
    }

    class DraySenseHolder extends RecyclerView.ViewHolder {
        private DryPostVo dryPostVo;

        @BindView(R.id.txtViewTitle)
        TextView txtViewTitle;

        @BindView(R.id.txtViewContent)
        TextView txtViewContent;

        @BindView(R.id.llRoot)
        LinearLayout llRoot;

        /**
         * True while the content is hidden; titleClick reads it to choose between expanding and
         * collapsing.
         */
        private boolean isCollect = true;

        public DraySenseHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Expanded state lives in the holder, not the item, so each fill resets the row to
         * collapsed.
         */
        public void fill(DryPostVo dryPostVo) {
            this.dryPostVo = dryPostVo;
            txtViewTitle.setText(dryPostVo.getTitle());
            txtViewContent.setText(dryPostVo.getContent());
            isCollect = true;
            txtViewContent.setVisibility(View.GONE);
            // Clearing the tag drops a height measured for a previous item, so the first expand of
            // this item shows the content without animating.
            itemView.findViewById(R.id.rlTitle).setTag(null);
            ViewGroup.LayoutParams lp = llRoot.getLayoutParams();
            // Restoring WRAP_CONTENT means a height set on a recycled row by an earlier animation
            // does not carry over to the new item.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llRoot.setLayoutParams(lp);
        }

        @OnClick(R.id.rlTitle)
        void titleClick(RelativeLayout rlTitle) {
            // Expanding makes the content visible. Once a collapse has stored the full height in
            // the tag, the root also animates from 61 dp back to that height; for example, a row
            // measured at 240 px grows from 61 dp to 240 px.
            if (isCollect) {
                txtViewContent.setVisibility(View.VISIBLE);
                if (rlTitle.getTag() != null) {
                    int height = (int) rlTitle.getTag();
                    AnimationUtil.addAnimation(300, 0, null, AnimationUtil
                            .createAnimator(llRoot, CommonUtil.dip2px(itemView.getContext(), 61), height, "height"));
                }
                isCollect = false;
            } else {
                // Collapsing first saves the current full height on the title tag, so the next
                // expand can return to it, then shrinks the root to 61 dp over 300 ms.
                final int height = llRoot.getHeight();
                rlTitle.setTag(height);
                AnimationUtil.addAnimation(300, 0, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // isCollect turns true only when the shrink ends, so the content stays
                        // visible until the row reaches its collapsed height.
                        txtViewContent.setVisibility(View.GONE);
                        isCollect = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }, AnimationUtil.createAnimator(llRoot, height, CommonUtil.dip2px(itemView.getContext(), 61), "height"));
            }
        }
    }

    class DrayPostItemHolder extends RecyclerView.ViewHolder {
        private DryPostVo dryPostVo;

        @BindView(R.id.imgViewPic)
        ImageView imgViewPic;

        @BindView(R.id.txtViewTitle)
        TextView txtViewTitle;

        @BindView(R.id.imgViewEssence)
        ImageView imgViewEssence;

        public DrayPostItemHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }

        public void fill(DryPostVo dryPostVo) {
            this.dryPostVo = dryPostVo;
            // The picture is loaded through Glide with all disk caching enabled.
            Glide.with(itemView.getContext()).load(dryPostVo.getPicUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewPic);
            txtViewTitle.setText(dryPostVo.getTitle());
            // Only content ids from 10001 to 10006 inclusive show the badge; for example, 10003
            // shows it and 10007 hides it.
            imgViewEssence.setVisibility(dryPostVo.getContentId() >= 10001 && dryPostVo.getContentId() <= 10006
                    ? View.VISIBLE : View.GONE);
        }


        @OnClick(R.id.rlRoot)
        void detailClick() {
            // A tap before the first fill has no item and is ignored.
            if (dryPostVo == null) return;

            // A non-empty content URL opens in WebViewActivity under the "url" extra; otherwise
            // the content id is sent as a string to DryPostDetailActivity.
            if (!TextUtils.isEmpty(dryPostVo.getContentUrl())) {
                Intent intent = new Intent(itemView.getContext(), WebViewActivity.class);
                intent.putExtra("url", dryPostVo.getContentUrl());
                itemView.getContext().startActivity(intent);
            } else {
                // The row's context must be an Activity, or this cast throws.
                IRouter.init((Activity) itemView.getContext(), DryPostDetailActivity.class)
                        .put("intent_content_id", String.valueOf(dryPostVo.getContentId())).navigate();
            }
        }
    }
}
