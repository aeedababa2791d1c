/*
 * Shows a text chat bubble whose matched keywords are coloured, and turns a tap into a recipe
 * message. fill parses the custom message once into a YWHitTextModel, stores it on the message's
 * extra data, and picks the left or right bubble style. Tapping the text sends the model's keyword
 * hits for analysis through YWMessageService. A successful reply carrying a hint result is posted
 * to the main thread and sent into the same conversation as a recipe message with a short tip.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.openim.model.YWHitTextModel;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.openim.service.YWMessageService;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class YWHitTextHolder extends BaseHolder {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ib_mark_left)
    ImageButton ibMarkLeft;

    @BindView(R.id.ib_mark_right)
    ImageButton ibMarkRight;

    /**
     * Bound to the main looper, so the send in the click callback runs on the UI thread whatever
     * thread the reply arrives on.
     */
    private Handler mHandler;

    /**
     * Message last passed to fill; the click listener reads its conversation id and cached model.
     */
    private YWMessage message;

    /**
     * Tracks the side the bubble is currently styled for; it starts true, so a first fill with
     * isSelf true keeps the layout's own background and mark visibility.
     */
    private boolean currentIsSelf = true;

    public YWHitTextHolder(View view, Context context) {

        mHandler = new Handler(Looper.getMainLooper());

        this.view = view;
        ButterKnife.bind(this, view);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // Text width is the screen minus 143dp, e.g. 1080px at density 3 gives 1080 - 429 = 651px.
        int maxWidth = (int) (width - 128 * density - 15 * density);
        tvContent.setMaxWidth(maxWidth);

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (message != null) {
                    final YWConversation conversation = YWSampleHelper.getInstance().getIMKit().getConversationService().getConversationByConversationId(message.getConversationId());
                    Object o = message.getMessageBody().getExtraData();
                    // Acts only once fill has cached a YWHitTextModel on the message.
                    if (o != null && o instanceof YWHitTextModel) {
                        final YWHitTextModel hitTextModel = (YWHitTextModel) o;

                        JSONArray keywordHit = hitTextModel.getKeywordHit();


                        YWMessageService.analyseKeywordHit(keywordHit, conversation, new MtopCallback.MtopFinishListener() {
                            @Override
                            public void onFinished(MtopFinishEvent finishEvent, Object o) {
                                MtopResponse mtopResponse = finishEvent.getMtopResponse();
                                if ("SUCCESS".equals(mtopResponse.getRetCode())) {
                                    try {

                                        String hintResult = mtopResponse.getDataJsonObject().optString("hintResult");
                                        if (!TextUtils.isEmpty(hintResult)) {
                                            final JSONObject hintObject = new JSONObject(hintResult);

                                            // Default tip; when the reply's food_god.material has
                                            // a non-empty title, the tip becomes title + "的" +
                                            // this default.
                                            String tip = "美食信息";
                                            JSONObject foodGod = hintObject.optJSONObject("food_god");
                                            if(foodGod != null){
                                                JSONObject material = foodGod.optJSONObject("material");
                                                String title = material.optString("title");
                                                if(!TextUtils.isEmpty(title)){
                                                    tip = title + "的" + tip;
                                                }
                                            }

                                            final String messageTip = tip;

                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Sends the whole hint object plus the tip into the
                                                    // conversation the tapped message belongs to.
                                                    YWMessageService.sendRecipeMessage(conversation, hintObject, messageTip);
                                                }
                                            });
                                        }
                                    } catch (Exception ex) {
                                        // Malformed hint JSON is logged and nothing is sent.
                                        AppLog.e("Exception:" + ex);
                                    }
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    public void fill(Fragment fragment, YWMessage message, boolean isSelf) {

        YWCustomMessageBody customMessageBody = (YWCustomMessageBody) message.getMessageBody();
        // Saved before parsing, so the tap handler sees this message even if parsing fails.
        this.message = message;

        Object o = customMessageBody.getExtraData();

        YWHitTextModel model;
        if (o != null && o instanceof YWHitTextModel) {
            model = (YWHitTextModel) o;
        } else {
            model = new YWHitTextModel();
            try {
                String content = customMessageBody.getContent();

                JSONObject jsonObject = new JSONObject(content);

                // The payload is a JSON object with a "content" string and a "keywordHit" array;
                // getString and getJSONArray throw if either is missing, which lands in the catch
                // below.
                String contentStr = jsonObject.getString("content");

                JSONArray keywordHit = jsonObject.getJSONArray("keywordHit");

                //模拟出关键词高亮
                IMSmilyCache imSmilyCache = IMSmilyCache.getInstance();
                int width = (int) fragment.getActivity().getResources().getDimension(R.dimen.aliwx_smily_column_width);
                // Replaces smiley codes with image spans before keywords are highlighted.
                CharSequence cs = imSmilyCache.getSmilySpan(fragment.getActivity(), contentStr, width, true);

                SpannableStringBuilder builder = new SpannableStringBuilder(cs);

                if (keywordHit != null && keywordHit.length() > 0) {
                    for (int i = 0; i < keywordHit.length(); i++) {
                        JSONObject e = (JSONObject) keywordHit.get(i);
                        if (e != null && e instanceof JSONObject) {
                            String keyword = e.optString("keyword");

                            // Searches the plain text of the smiley-processed sequence, whose
                            // positions match builder because builder copies it. Only the first
                            // occurrence is coloured, e.g. keyword "红烧肉" in "我想吃红烧肉" gets span 3
                            // to 6.
                            int indexOf = cs.toString().indexOf(keyword);
                            if (indexOf != -1) {
                                CharacterStyle span = new ForegroundColorSpan(fragment.getActivity().getResources().getColor(R.color.recipe_point));
                                builder.setSpan(span, indexOf, indexOf + keyword.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }

                model.setSpannableText(builder);
                model.setKeywordHit(keywordHit);
            } catch (Exception e) {
                // On any failure the bubble shows empty text and setKeywordHit is never reached.
                model.setSpannableText(new SpannableStringBuilder(""));
            }

            // Cached so later fills and taps reuse this model without reparsing.
            message.getMessageBody().setExtraData(model);
        }

        tvContent.setText(model.getSpannableText());

        // Restyles only when the side changes, since a reused holder keeps its previous background
        // and marks; self messages get the right bubble and the left mark.
        if (currentIsSelf != isSelf) {
            if (isSelf) {
                tvContent.setBackgroundResource(R.drawable.chat_bubble_right);
                ibMarkLeft.setVisibility(View.VISIBLE);
                ibMarkRight.setVisibility(View.GONE);
            } else {
                tvContent.setBackgroundResource(R.drawable.chat_bubble_left);
                ibMarkLeft.setVisibility(View.GONE);
                ibMarkRight.setVisibility(View.VISIBLE);
            }

            currentIsSelf = isSelf;
        }
    }
}
