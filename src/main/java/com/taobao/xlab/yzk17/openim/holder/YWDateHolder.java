/*
 * Binds a chat message carrying a date invitation to its bubble and keeps the invitation's status
 * in step with the server. fill parses the message body into a YWDateModel once and caches it in
 * the body's extra data. It then lays the bubble out by sender side and shows the panel that
 * renderView picks for the model's status. While the status is still -1, queryPk fetches it
 * asynchronously and re-renders on the handler only if the holder still shows the same model. The
 * two buttons call answerPk, which sends accept (0) or reject (1), sends an accept message on
 * success, and then queries the status again.
 */
package com.taobao.xlab.yzk17.openim.holder;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.mtop.PkAnswerRequest;
import com.taobao.xlab.yzk17.model.mtop.PkQueryRelationRequest;
import com.taobao.xlab.yzk17.openim.model.YWDateModel;
import com.taobao.xlab.yzk17.openim.sample.YWSampleHelper;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because fill can run again with another message, the async callbacks compare their captured
 * model with the current one to drop results meant for an earlier message.
 */
public class YWDateHolder extends BaseHolder {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDiary)
    TextView tvDiary;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnAccept)
    Button btnAccept;

    @BindView(R.id.llWait)
    LinearLayout llWait;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    @BindView(R.id.imgViewResult)
    ImageView imgViewResult;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    private YWDateModel model;
    private boolean isSelf = false;
    /**
     * Bound to the looper of the thread that constructs the holder; Mtop callbacks post view
     * updates through it instead of touching views directly.
     */
    private Handler handler = new Handler();
    private Context context;

    public YWDateHolder(View view, Context context) {
        this.context = context;
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public void fill(YWMessage message, boolean isSelf) {
        this.isSelf = isSelf;
        YWCustomMessageBody messageBody = (YWCustomMessageBody) message.getMessageBody();
        Object data = messageBody.getExtraData();
        // Extra data set by an earlier fill is reused, so each message's JSON is parsed only once.
        if (data != null && data instanceof YWDateModel) {
            model = (YWDateModel) data;
        } else {
            model = new YWDateModel();
            // A parse failure stops at the failing field. Fields set before it keep their values,
            // the rest keep the model's defaults, and the partial model is still cached below.
            try {
                String content = messageBody.getContent();
                // The body content is JSON whose "content" field is itself a JSON string, so it is
                // parsed twice.
                JSONObject contentJsonObj = new JSONObject(content);
                String itemStr = contentJsonObj.getString("content");
                JSONObject itemData = new JSONObject(itemStr);
                model.setRelationshipId(itemData.optLong("relationshipId"));
                model.setDate(itemData.optString("pkDateStr"));
                // optInt yields 0 when the key is missing, so a missing key renders the same as an
                // explicit 0.
                model.setIsDiary(itemData.optInt("foodDairyAuth")); //没有权限时是1
                model.setFromAvatar(itemData.optString("fromAvatar"));
                model.setToAvatar(itemData.optString("toAvatar"));
                model.setTaobaoNick(itemData.optString("taobaoNick"));
                model.setPkDateSign(itemData.optInt("pkDateSign"));
            } catch (Exception e) {
            }
            // 将解析结果缓存到消息的自定义数据中
            message.getMessageBody().setExtraData(model);
        }
        // Only -1 triggers the query. Once queryPk stores a server status on the cached model,
        // later fills of this message skip it; a failed query leaves -1, so the next fill retries.
        if (model.getStatus() == -1) {// 初始状态，查询邀请状态
            queryPk();
        }

        tvDate.setText(DateUtil.parseDateToCn(model.getDate()) + "约步邀请");
        // isDiary 0 shows the permission text as is; any other value prefixes it with 不.
        tvDiary.setText((model.getIsDiary() == 0 ? "" : "不") + YzkApplication.context.getString(R.string.date_permission_step));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvDate.getLayoutParams();
        LinearLayout.LayoutParams containerLp = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
        // Own messages sit on the right with a 32dp left margin. When isDiary is non-zero the
        // diary line is hidden and the date's top margin grows from 16dp to 28dp in its place.
        if (isSelf) {// 自己发送的消息：背景和边距
            rlContainer.setBackgroundResource(R.drawable.chat_bubble_right);
            if (model.getIsDiary() == 0) {
                lp.topMargin = CommonUtil.dip2px(YzkApplication.context, 16);
                tvDiary.setVisibility(View.VISIBLE);
            } else {
                tvDiary.setVisibility(View.GONE);
                lp.topMargin = CommonUtil.dip2px(YzkApplication.context, 28);
            }
            containerLp.leftMargin = CommonUtil.dip2px(YzkApplication.context, 32);
            containerLp.rightMargin = CommonUtil.dip2px(YzkApplication.context, 0);
            renderView(model.getStatus(), true);
        } else {
            rlContainer.setBackgroundResource(R.drawable.chat_bubble_left);
            lp.topMargin = CommonUtil.dip2px(YzkApplication.context, 16);
            containerLp.leftMargin = CommonUtil.dip2px(YzkApplication.context, 0);
            containerLp.rightMargin = CommonUtil.dip2px(YzkApplication.context, 32);
            renderView(model.getStatus(), false);
            // The receiver always sees the diary line, whatever isDiary holds.
            tvDiary.setVisibility(View.VISIBLE);
        }
        // The margins were changed on the existing LayoutParams objects, so a layout pass is
        // requested for them to take effect.
        tvDate.requestLayout();
        rlContainer.requestLayout();

        // throttleFirst passes the first click and drops any further ones for 3 seconds, so a
        // burst of taps sends one reject request.
        RxView.clicks(btnNext).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                // 1 means reject for answerPk.
                answerPk(1);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        RxView.clicks(btnAccept).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                // 0 means accept for answerPk.
                answerPk(0);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Hides all three panels first so a view showing an earlier message keeps no stale panel, then
     * reveals at most one. A negative status shows nothing; 0 shows llWait to the sender or llDate
     * to the receiver; anything above 0 shows llResult.
     */
    private void renderView(int status, boolean isSelf) {
        llWait.setVisibility(View.GONE);
        llResult.setVisibility(View.GONE);
        llDate.setVisibility(View.GONE);
        if (status < 0) {
            // 未知或查询失败：全部隐藏
        } else if (status == 0) {
            if (isSelf) {
                llWait.setVisibility(View.VISIBLE);
            } else {
                llDate.setVisibility(View.VISIBLE);
            }
        } else {
            llResult.setVisibility(View.VISIBLE);
            // Statuses 1, 4 and 5 share the accepted look. A status above 5 shows llResult with
            // whatever icon and text the view already held.
            if (status == 1 || status == 4 || status == 5) {
                imgViewResult.setImageResource(R.drawable.icon_check_green);
                tvResult.setText("已接受");
            } else if (status == 2) {
                imgViewResult.setImageResource(R.drawable.icon_fork);
                tvResult.setText("已拒绝");
            } else if (status == 3) {
                imgViewResult.setImageResource(R.drawable.icon_fork);
                tvResult.setText("邀请已失效");
            }
        }
    }

    private void queryPk() {
        // Captured so the callback updates the model this request was for, even if fill has since
        // moved the holder to another message.
        final YWDateModel queried = model;
        PkQueryRelationRequest request = new PkQueryRelationRequest();
        request.setRelationshipId(queried.getRelationshipId());
        //构建请求，调用服务
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        //设置回调监听
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                MtopResponse mr = event.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    // A missing status field maps to -2. renderView hides everything for it as for
                    // -1, but fill will not query again, since -2 is not -1.
                    int status = mr.getDataJsonObject().optInt("status", -2);
                    if (queried != null) queried.setStatus(status);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-renders only if the holder still shows the queried model;
                            // otherwise the new status simply stays cached for that message's next
                            // fill.
                            if (model == queried) renderView(queried.getStatus(), isSelf);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the stored status is left unchanged and every panel is
                            // hidden.
                            if (model == queried) renderView(-1, isSelf);
                        }
                    });
                }
            }
        });
        mb.asyncRequest();
    }

    /**
     * Sends the answer for the current model's relationship. A response with opStatus 0 counts as
     * applied.
     */
    private void answerPk(final int op) {// 0,接受；1，拒绝
        PkAnswerRequest request = new PkAnswerRequest();
        request.setRelationshipId(model.getRelationshipId());
        request.setOp(op);
        //构建请求，调用服务
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        //设置回调监听
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object _context) {
                MtopResponse mr = event.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    // optInt gives 0 when opStatus is absent, so a successful response without it
                    // still triggers the accept message.
                    int opStatus = mr.getDataJsonObject().optInt("opStatus");
                    if (opStatus == 0 && op == 0) {// 接受成功后发送接受消息
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs later on the handler and reads model at that moment, which
                                // is a different model if fill ran in between.
                                JSONObject data = new JSONObject();
                                try {
                                    data.put("fromAvatar", model.getFromAvatar());
                                    data.put("toAvatar", model.getToAvatar());
                                    data.put("taobaoNick", model.getTaobaoNick());
                                    data.put("pkDateSign", model.getPkDateSign());
                                    data.put("date", model.getDate());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                YWSampleHelper.getInstance().sendDateAcceptMessage(context, model.getTaobaoNick(), data);
                            }
                        });
                    }
                    // Queries again after every successful response, accept or reject, so the
                    // panels show the server's new status. After a failed response the view is
                    // left as it was.
                    queryPk();
                }
            }
        });
        mb.asyncRequest();
    }
}
