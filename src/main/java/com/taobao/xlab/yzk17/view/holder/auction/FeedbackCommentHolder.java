/*
 * Shows one user's feedback entry in a comment card: fill loads the avatar and an optional picture
 * with Glide, sets name and relative time, chooses an icon from the reason code and looks up a
 * label from the reason and sub-reason codes. The comment line shows the user's own text, or a
 * sentence built from that label when the text is empty. The more button reports to an
 * OnCommentListener and then hides itself, and the remaining setters let the owning list toggle
 * the divider, the button and the whole card.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.hangjia.FeedbackResult;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;
import com.taobao.xlab.yzk17.widget.FeedbackCommentCard;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FeedbackCommentHolder extends BaseHolder {
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment_result)
    TextView tvCommentResult;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.rl_feedback_comment)
    FeedbackCommentCard rlFeedbackComment;
    @BindView(R.id.v_divider)
    View vDivider;
    private OnCommentListener mOnCommentListener;
    /**
     * Keys are the reason code followed by the sub-reason code as text, e.g. reason 3 with
     * sub-reason 1 gives "31"; reason 2 has only the entry with sub-reason 0. In each value a
     * space separates the verdict from its detail.
     */
    private static final Map<String, String> feedback_texts = new HashMap<String, String>() {
        {
            put("10","不好");
            put("11","不好 质量差");
            put("12","不好 性价比低");
            put("13","不好 疑似假货");
            put("20","还行");
            put("30","力荐");
            put("31","力荐 质量好");
            put("32","力荐 性价比高");
            put("33","力荐 真心赞");
        }};


    public FeedbackCommentHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static FeedbackCommentHolder newInstance(View view) {
        return new FeedbackCommentHolder(view);
    }

    public void fill(FeedbackResult fb) {
        Context context = view.getContext();
        if(!StringUtils.isEmpty(fb.getAvatar())){
            // Disk caching is off, so each bind fetches the image again; an empty avatar URL
            // leaves ivAvatar showing whatever it had before.
            Glide.with(context)
                    .load(fb.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivAvatar);
        }
        tvUserName.setText(fb.getNickname());
        tvTime.setText(CommonUtil.analyzeTime(fb.getCreateTime()));
        // Reasons 1 and 3 show different icons and 2 hides it; any other value leaves ivIcon as it
        // was.
        if(fb.getReason() == 1){
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.expert_feedback_icon_boo);
        }else if(fb.getReason() == 2){
            ivIcon.setVisibility(View.GONE);
        }else if(fb.getReason() == 3){
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.expert_feedback_icon_laud);
        }
        // Codes without an entry give null, and the label keeps its previous text.
        String feedbackText = feedback_texts.get(""+fb.getReason()+fb.getOtherReason());
        if (!StringUtils.isEmpty(feedbackText)) {
            tvCommentResult.setText(feedbackText);
        }
        // A click calls the listener set through setOnCommentListener, then hides the button on
        // this card.
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCommentListener.onMoreComment();
                setMoreVisibility(View.GONE);
            }
        });
        // The comment's left margin follows the picture: 65 dp when there is none, 12 dp beside
        // it. The params object is changed in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tvComment.getLayoutParams();
        if(StringUtils.isEmpty(fb.getImgUrl())){
            ivPic.setVisibility(View.GONE);
            params.leftMargin = CommonUtil.dip2px(context,65.0F);
        }else{
            ivPic.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(fb.getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivPic);
            params.leftMargin = CommonUtil.dip2px(context,12.0F);
        }
        // An empty comment falls back to a fixed prefix plus the label with its space turned into
        // a comma; when both are empty, tvComment keeps its previous text.
        if(StringUtils.isEmpty(fb.getComment())){
            if(!StringUtils.isEmpty(feedbackText)){
                tvComment.setText("我觉得这个商品"+feedbackText.replace(" ",","));
            }
        }else{
            tvComment.setText(fb.getComment());
        }
    }

    public void setDividerVisibility(int visibility){
        vDivider.setVisibility(visibility);
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        mOnCommentListener = onCommentListener;
    }

    public interface OnCommentListener{
        void onMoreComment();
    }

    public void setMoreVisibility(int visibility) {
        btnMore.setVisibility(visibility);
    }

    /**
     * Shows or hides the whole card, unlike setMoreVisibility and setDividerVisibility, which each
     * change one child view.
     */
    public void setVisibility(int visibility){
        rlFeedbackComment.setVisibility(visibility);
    }
}
