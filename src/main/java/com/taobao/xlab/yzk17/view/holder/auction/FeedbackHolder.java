/*
 * Renders and drives a post-purchase feedback card for one list item: a three-way rating, up to
 * one reason tag, a comment capped at 140 characters and one optional photo, all held in the
 * item's Feedback model. fill() binds listeners to the current DefaultItem. Clicks update the
 * Feedback flags and renderFeedback() redraws the views from those flags, so the model, not the
 * views, is the source of truth. On submit, a chosen photo is first uploaded to OSS, then
 * feedback() sends a BoughtFeedbackRequest through Mtop. The result is reported through
 * OnSubmitListener, and isSubmiting blocks repeated submits in between.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.login4android.Login;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.hangjia.Feedback;
import com.taobao.xlab.yzk17.model.hangjia.FeedbackResult;
import com.taobao.xlab.yzk17.model.mtop.BoughtFeedbackRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.StdIconFont;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recycled holder: fill() may run many times on the same views, so each pass re-reads everything
 * from the new DefaultItem and re-attaches listeners that capture it.
 */
public class FeedbackHolder extends BaseModuleHodler implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "FeedbackHolder";
    /**
     * Object key template for uploads: the first %s is the logged-in user id and the second is a
     * df1 timestamp, giving user/<id>/<timestamp>.png.
     */
    private static final String key = "user/%s/%s.png";
    /**
     * Compact year-to-second stamp used only to make upload keys distinct per user; two submits in
     * the same second would produce the same key.
     */
    private static final SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Human-readable creation time stamped on the local FeedbackResult record after a successful
     * submit.
     */
    private static final SimpleDateFormat feedbackDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Reason tag presets. Index 0 is shown for the goodless rating and index 1 for the good
     * rating. Each inner list has exactly three entries, one per reason slot. renderReasonView
     * reads only "weight" and "text" from each entry.
     */
    private static final List<List<Map<String, Object>>> feedback_reasons = new ArrayList<List<Map<String, Object>>>() {{
        add(new ArrayList<Map<String, Object>>() {{
            add(new HashMap<String, Object>() {{
                put("weight", 4);
                put("width", 42);
                put("text", "质量差");
            }});
            add(new HashMap<String, Object>() {{
                put("weight", 5);
                put("width", 55);
                put("text", "性价比低");
            }});
            add(new HashMap<String, Object>() {{
                put("weight", 5);
                put("width", 55);
                put("text", "疑似假货");
            }});
        }});
        add(new ArrayList<Map<String, Object>>() {{
            add(new HashMap<String, Object>() {{
                put("weight", 4);
                put("width", 42);
                put("text", "质量好");
            }});
            add(new HashMap<String, Object>() {{
                put("weight", 5);
                put("width", 55);
                put("text", "性价比高");
            }});
            add(new HashMap<String, Object>() {{
                put("weight", 4);
                put("width", 42);
                put("text", "真心赞");
            }});
        }});
    }};
    @BindView(R.id.iv_upload_pic)
    RoundedImageView ibUploadPic;
    @BindView(R.id.tv_greet)
    TextView tvGreet;
    @BindView(R.id.ib_goodless)
    ImageButton ibGoodless;
    @BindView(R.id.ib_justok)
    ImageButton ibJustok;
    @BindView(R.id.ib_good)
    ImageButton ibGood;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_reasons)
    LinearLayout ll_reasons;
    @BindView(R.id.ll_reason1)
    LinearLayout llReason1;
    @BindView(R.id.ll_reason2)
    LinearLayout llReason2;
    @BindView(R.id.ll_reason3)
    LinearLayout llReason3;
    @BindView(R.id.ib_reason1)
    ImageButton ibReason1;
    @BindView(R.id.ib_reason2)
    ImageButton ibReason2;
    @BindView(R.id.ib_reason3)
    ImageButton ibReason3;
    @BindView(R.id.ll_angle)
    LinearLayout ll_angle;
    @BindView(R.id.iv_angle1)
    ImageView ivAngle1;
    @BindView(R.id.iv_angle2)
    ImageView ivAngle2;
    @BindView(R.id.iv_goodless)
    ImageView ivGoodless;
    @BindView(R.id.if_goodless)
    StdIconFont ifGoodless;
    @BindView(R.id.if_justok)
    StdIconFont ifJustok;
    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.if_good)
    StdIconFont ifGood;
    @BindView(R.id.if_reason1)
    StdIconFont ifReason1;
    @BindView(R.id.if_reason2)
    StdIconFont ifReason2;
    @BindView(R.id.if_reason3)
    StdIconFont ifReason3;

    /**
     * Receives submit outcomes. It is called from upload and network callbacks, so it must be set
     * via setOnSubmitListener before the user can press submit.
     */
    private OnSubmitListener mOnSubmitListener;
    /**
     * Guards against double submits. It is set on tap and cleared here only when no rating is
     * chosen, so after an upload or request the owner resets it through setSubmiting.
     */
    boolean isSubmiting = false;
    /**
     * Kept so the next fill() can detach the watcher that captured the previous item's Feedback.
     */
    private TextWatcher mCommentWatcher;

    @Override
    public void init(View v) {
        view = v;
        ButterKnife.bind(this, view);
    }

    /**
     * Called again whenever the holder is reused. Listeners are replaced, including the
     * TextWatcher: the previous watcher is removed before a new one is added.
     */
    @Override
    public void fill(final DefaultItem defaultItem) {
        super.fill(defaultItem);
        final Context ctx = view.getContext();
        try {
            final Feedback feedback = defaultItem.getFeedback();
            // The message JSON supplies the greeting text; a malformed message throws
            // JSONException, which skips all listener setup below.
            JSONObject msgObj = new JSONObject(defaultItem.getMsg());
            String auctionId = msgObj.optString("auctionId");
            String bought_situation = msgObj.optString("bought_situation");
            tvGreet.setText(bought_situation);

            // All six checkbox buttons share this holder's onClick, which dispatches on view id.
            ibGoodless.setOnClickListener(this);
            ibJustok.setOnClickListener(this);
            ibGood.setOnClickListener(this);
            ibReason1.setOnClickListener(this);
            ibReason2.setOnClickListener(this);
            ibReason3.setOnClickListener(this);
            // The icon and label views around each checkbox only forward to the matching button's
            // performClick, so every selection rule lives in onClick.
            ivGoodless.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ibGoodless.performClick();
                }
            });
            ifGoodless.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ibGoodless.performClick();
                }
            });
            ifJustok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ibJustok.performClick();
                }
            });
            ivGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ibGood.performClick();
                }
            });
            ifGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ibGood.performClick();
                }
            });
            ifReason1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ibReason1.performClick();
                }
            });
            ifReason2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ibReason2.performClick();
                }
            });
            ifReason3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ibReason3.performClick();
                }
            });
            // The touch listener only swaps the placeholder's pressed art; it returns false so the
            // click listener set below still fires.
            ibUploadPic.setOnTouchListener(this);
            // With a chosen image, it shows the photo cropped with rounded left corners; otherwise
            // it restores the padded placeholder, undoing any photo styling left from a previous
            // item.
            if (!StringUtils.isEmpty(feedback.getImage())) {
                Glide.with(ctx).load(feedback.getImage()).into(ibUploadPic);
                ibUploadPic.setPadding(CommonUtil.dip2pxHalf(ctx, 1.0F), CommonUtil.dip2pxHalf(ctx, 1.0F), 0, CommonUtil.dip2pxHalf(ctx, 1.0F));
                ibUploadPic.setCornerRadius(CommonUtil.dip2px(ctx, 5.0F), 0.0F, CommonUtil.dip2px(ctx, 5.0F), 0.0F);
                ibUploadPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                ibUploadPic.setPadding(CommonUtil.dip2px(ctx, 22.0F), CommonUtil.dip2px(ctx, 23.0F), CommonUtil.dip2px(ctx, 22.0F), CommonUtil.dip2px(ctx, 23.0F));
                ibUploadPic.setCornerRadius(0.0F);
                ibUploadPic.setImageResource(R.drawable.expert_feedback_button_image);
                ibUploadPic.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // Detaching first matters: setText below would otherwise fire the old watcher, which
            // still points at the previous item's Feedback.
            if (mCommentWatcher != null) {
                etComment.removeTextChangedListener(mCommentWatcher);
            }
            // Runs before the new watcher is attached, so loading the stored comment does not
            // write back into the model.
            etComment.setText(feedback.getComment());
            mCommentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The focus check limits write-back to user typing. Programmatic setText while
                    // the field is unfocused leaves the model untouched.
                    if (etComment.hasFocus()) {
                        // Example: pasting text of 145 chars truncates it to 140 and moves the
                        // cursor to the end. That setText re-enters this method at length 140,
                        // which stores the comment. The outer call then stores the same text
                        // again.
                        if (etComment.getText().toString().length() > 140) {
                            etComment.setText(etComment.getText().toString().substring(0, 140));
                            etComment.setSelection(etComment.getText().length());
                        }
                        feedback.setComment(etComment.getText().toString());
                    }
                }
            };
            etComment.addTextChangedListener(mCommentWatcher);
            // Opens a single-photo picker with the camera option enabled. The result goes to the
            // hosting Activity under the item's request code, so the context must be an Activity.
            ibUploadPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked image path is not handled here; the Activity is expected to store
                    // it in Feedback and refresh this item.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setPreviewEnabled(true)
                            .start((Activity) ctx, defaultItem.getFeedback().getRequestCode());
                }
            });
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag is raised before validation and upload so a second tap during the
                    // asynchronous work is ignored.
                    if (!isSubmiting) {
                        isSubmiting = true;
                        Feedback feedback = defaultItem.getFeedback();
                        // At least one of the three ratings is required. A reason or comment alone
                        // is not enough, and the guard is lowered again so the user can retry.
                        if (!feedback.isGood() && !feedback.isJustok() && !feedback.isGoodless()) {
                            Toast.makeText(ctx, "请选择评价!", Toast.LENGTH_SHORT).show();
                            isSubmiting = false;
                            return;
                        }
                        // Without a photo the request is sent directly. With one, the local image
                        // is uploaded first and the request is sent only from the upload success
                        // callback.
                        if (StringUtils.isEmpty(feedback.getImage())) {
                            feedback("");
                        } else {
                            // Key is built at tap time, so each submit with a photo uploads under
                            // a fresh timestamped name.
                            final String url = String.format(key, Login.getUserId(), df1.format(new Date()));
                            CommonUtil.uploadOss(ctx, feedback.getImage(), url, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest _request, PutObjectResult result) {
                                    // Replaces the local path with the uploaded object's public
                                    // address, which feedback() then sends as imgUrl.
                                    feedback.setImage("http://oss-bucket.example/" + url);
                                    feedback(url);
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    // 请求异常
                                    if (clientExcepion != null) {
                                        // 本地异常如网络异常等
                                        clientExcepion.printStackTrace();
                                    }
                                    if (serviceException != null) {
                                        // 服务异常
                                        Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                                        Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                                        Log.e("HostId", String.valueOf(serviceException.getHostId()));
                                        Log.e("RawMessage", String.valueOf(serviceException.getRawMessage()));
                                    }
                                    // Upload failure ends the submit without contacting Mtop; the
                                    // listener is told of the failure so it can reset isSubmiting.
                                    mOnSubmitListener.onSubmitFail();
                                }
                            });
                        }
                    }
                }
            });
            // Draws the checkbox states and reason row from the item's stored flags, so a recycled
            // card shows this item's selections.
            renderFeedback();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends the feedback request asynchronously. The image URL is taken from
     * feedback.getImage(), which is empty when no photo was picked.
     */
    private void feedback(String url) {
        final Feedback feedback = defaultItem.getFeedback();
        String auctionId = "";
        try {
            // The auction id is re-parsed from the message; on bad JSON it stays empty and the
            // request is still sent.
            auctionId = new JSONObject((defaultItem.getMsg())).optString("auctionId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final BoughtFeedbackRequest request = new BoughtFeedbackRequest();
        request.setMsgId(defaultItem.getId());
        request.setAuctionId(auctionId);
        // Rating code: goodless maps to 1, justok to 2, good to 3. With none set, no setter is
        // called, though the submit handler already rejects that case.
        if (feedback.isGoodless()) {
            request.setReason(1);
        } else if (feedback.isJustok()) {
            request.setReason(2);
        } else if (feedback.isGood()) {
            request.setReason(3);
        }

        // Reason slot code is 1 to 3 by position. Which text that slot shows depends on the
        // rating, so 1 means the first tag of whichever preset list was displayed.
        if (feedback.isReason1()) {
            request.setOtherReason(1);
        } else if (feedback.isReason2()) {
            request.setOtherReason(2);
        } else if (feedback.isReason3()) {
            request.setOtherReason(3);
        }

        request.setComment(feedback.getComment());
        request.setImgUrl(feedback.getImage());
        // The null second argument builds the call without a client tag; the listener below
        // receives the finish event.
        MtopBuilder mb = Mtop.instance(view.getContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                // Only the exact ret code SUCCESS counts; any other code, including null, is
                // reported as a failure.
                if (mr.getRetCode() != null && "SUCCESS".equals(mr.getRetCode())) {
                    JSONObject data = mr.getDataJsonObject();
                    FeedbackResult feedbackResult = new FeedbackResult();
                    if (data != null) {
                        feedbackResult.setAvatar(data.optString("avatar", ""));
                        feedbackResult.setNickname(data.optString("nickname", ""));
                    }
                    // The local history entry copies the sent fields instead of server data,
                    // except avatar and nickname, which default to empty when the response has no
                    // data object.
                    feedbackResult.setComment(request.getComment());
                    feedbackResult.setCreateTime(feedbackDf.format(new Date()));
                    feedbackResult.setImgUrl(request.getImgUrl());
                    feedbackResult.setReason(request.getReason());
                    feedbackResult.setOtherReason(request.getOtherReason());
                    // Inserted at index 0 so the newest feedback is first in the record list.
                    feedback.getFeedbackRecord().add(0, feedbackResult);
                    // Clears rating, reasons, comment and image in the model only; this method
                    // does not redraw the views, so it is left to the listener.
                    clearFeedback();
                    feedback.setComment("");
                    feedback.setImage("");
                    mOnSubmitListener.onSubmitSuccess();
                } else {
                    mOnSubmitListener.onSubmitFail();
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Rating buttons act like radio buttons and reason buttons like a toggleable single choice.
     * Every path that changes state ends with a full redraw.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Feedback feedback = defaultItem.getFeedback();
        // Re-tapping the current rating returns early with no change. Picking a new one clears all
        // flags, including any reason chosen under the old rating.
        if (id == R.id.ib_goodless) {
            if (feedback.isGoodless()) {
                return;
            } else {
                clearFeedback();
                feedback.setGoodless(true);
            }
        }
        if (id == R.id.ib_justok) {
            if (feedback.isJustok()) {
                return;
            } else {
                clearFeedback();
                feedback.setJustok(true);
            }
        }
        if (id == R.id.ib_good) {
            if (feedback.isGood()) {
                return;
            } else {
                clearFeedback();
                feedback.setGood(true);
            }
        }

        // Tapping the selected reason deselects it, leaving no reason. Tapping another clears the
        // rest first, so at most one reason is set.
        if (id == R.id.ib_reason1) {
            if (feedback.isReason1()) {
                feedback.setReason1(false);
            } else {
                clearFeedbackReason();
                feedback.setReason1(true);
            }
        }
        if (id == R.id.ib_reason2) {
            if (feedback.isReason2()) {
                feedback.setReason2(false);
            } else {
                clearFeedbackReason();
                feedback.setReason2(true);
            }
        }
        if (id == R.id.ib_reason3) {
            if (feedback.isReason3()) {
                feedback.setReason3(false);
            } else {
                clearFeedbackReason();
                feedback.setReason3(true);
            }
        }
        // Runs only after a state change, because the early returns above skip it.
        renderFeedback();
    }

    /**
     * Redraws entirely from the model. Everything optional is hidden first, then re-shown for the
     * current rating.
     */
    private void renderFeedback() {
        Feedback feedback = defaultItem.getFeedback();
        // Resetting visibility first is what hides the reason row when the rating moves to justok,
        // which has no reason presets.
        ll_angle.setVisibility(View.GONE);
        ivAngle1.setVisibility(View.GONE);
        ivAngle2.setVisibility(View.GONE);
        ll_reasons.setVisibility(View.GONE);
        // The goodless and good branches fill the same three slots from different presets, and
        // each shows its own pointer arrow.
        if (feedback.isGoodless()) {
            ibGoodless.setImageResource(R.drawable.chat_checkbox_true);
            ll_angle.setVisibility(View.VISIBLE);
            ivAngle1.setVisibility(View.VISIBLE);
            ll_reasons.setVisibility(View.VISIBLE);
            renderReasonView(llReason1, ifReason1, feedback_reasons.get(0).get(0));
            renderReasonView(llReason2, ifReason2, feedback_reasons.get(0).get(1));
            renderReasonView(llReason3, ifReason3, feedback_reasons.get(0).get(2));
        } else {
            ibGoodless.setImageResource(R.drawable.chat_checkbox_false);
        }
        if (feedback.isJustok()) {
            ibJustok.setImageResource(R.drawable.chat_checkbox_true);
        } else {
            ibJustok.setImageResource(R.drawable.chat_checkbox_false);
        }
        // Because this branch runs after the goodless one, the good presets would overwrite the
        // labels if both flags were ever set.
        if (feedback.isGood()) {
            ibGood.setImageResource(R.drawable.chat_checkbox_true);
            ll_angle.setVisibility(View.VISIBLE);
            ivAngle2.setVisibility(View.VISIBLE);
            ll_reasons.setVisibility(View.VISIBLE);
            renderReasonView(llReason1, ifReason1, feedback_reasons.get(1).get(0));
            renderReasonView(llReason2, ifReason2, feedback_reasons.get(1).get(1));
            renderReasonView(llReason3, ifReason3, feedback_reasons.get(1).get(2));
        } else {
            ibGood.setImageResource(R.drawable.chat_checkbox_false);
        }
        if (feedback.isReason1()) {
            ibReason1.setImageResource(R.drawable.chat_checkbox_true);
        } else {
            ibReason1.setImageResource(R.drawable.chat_checkbox_false);
        }
        if (feedback.isReason2()) {
            ibReason2.setImageResource(R.drawable.chat_checkbox_true);
        } else {
            ibReason2.setImageResource(R.drawable.chat_checkbox_false);
        }
        if (feedback.isReason3()) {
            ibReason3.setImageResource(R.drawable.chat_checkbox_true);
        } else {
            ibReason3.setImageResource(R.drawable.chat_checkbox_false);
        }
    }

    /**
     * Resets the rating and reason flags but leaves the comment and image as they are.
     */
    private void clearFeedback() {
        Feedback feedback = defaultItem.getFeedback();
        feedback.setGoodless(false);
        feedback.setJustok(false);
        feedback.setGood(false);

        feedback.setReason1(false);
        feedback.setReason2(false);
        feedback.setReason3(false);
    }

    /**
     * Used when switching reasons so the previous reason's flag is dropped before the new one is
     * set.
     */
    private void clearFeedbackReason() {
        Feedback feedback = defaultItem.getFeedback();
        feedback.setReason1(false);
        feedback.setReason2(false);
        feedback.setReason3(false);
    }

    /**
     * Mutates the existing layout params in place and sets no new params object; the new weight is
     * picked up when setText below triggers a layout pass.
     */
    private void renderReasonView(LinearLayout llReason, StdIconFont ifReason, Map<String, Object> reasonMap) {
        LinearLayout.LayoutParams llReasonLp = (LinearLayout.LayoutParams) llReason.getLayoutParams();
        // The value is stored as an Integer object, so it goes through toString and parseInt.
        // Example: weight 4 gives 4.0f, and a 4/5/5 row splits the width in those proportions.
        llReasonLp.weight = Integer.parseInt(reasonMap.get("weight").toString());

        ifReason.setText("" + reasonMap.get("text"));
    }

    /**
     * The listener is invoked without a null check from both upload and request callbacks.
     */
    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    /**
     * Exactly one method is called per completed submit attempt, except when validation fails
     * before any upload or request.
     */
    public interface OnSubmitListener {
        void onSubmitSuccess();

        void onSubmitFail();
    }

    /**
     * Lets the owner lower the submit guard once it has handled onSubmitSuccess or onSubmitFail.
     */
    public void setSubmiting(boolean submiting) {
        isSubmiting = submiting;
    }

    /**
     * Gives the placeholder a pressed look. It only acts while no photo is set, so a loaded photo
     * is never replaced by placeholder art.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final Feedback feedback = defaultItem.getFeedback();
        // The id check keeps this listener specific to the upload view even though it is
        // registered through the holder.
        if (v.getId() == R.id.iv_upload_pic && StringUtils.isEmpty(feedback.getImage())) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ibUploadPic.setImageResource(R.drawable.expert_feedback_button_image_highlighted);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                ibUploadPic.setImageResource(R.drawable.expert_feedback_button_image);
            }
        }
        // Not consuming the event lets the view's own click handling proceed and open the photo
        // picker.
        return false;
    }
}
