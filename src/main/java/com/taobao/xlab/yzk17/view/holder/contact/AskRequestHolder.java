/*
 * Shows one pending visit request in a swipeable row and lets the user open or reject it. fill
 * loads the avatar and wraps the comment in curly quotes. It makes a tap open AskRequestActivity
 * with the avatar, comment and id, and wires the right-edge swipe that pulls out the reject
 * button. Rejecting sends an asynchronous MTOP request, and its result is handed back through
 * mHandler so that the swipe close, the bus event or the error toast run on the holder's thread.
 */
package com.taobao.xlab.yzk17.view.holder.contact;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AskRequestActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.mtop.ImAskRequestRequest;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import es.dmoral.toasty.Toasty;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.json.JSONObject;

/**
 * 好友拜访请求holder
 */
public class AskRequestHolder extends BaseHolder {
    private static final String TAG = "AskRequestHolder";
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_reject)
    TextView rejectView;
    @BindView(R.id.sl_item)
    SwipeLayout swipeItem;
    @BindView(R.id.ll_sl_item)
    LinearLayout swipeItemContent;


    /**
     * Created when the holder is constructed, so it binds to that thread's looper. The MTOP finish
     * callback posts through it because the listener may run on another thread.
     */
    private Handler mHandler = new Handler();

    public AskRequestHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static AskRequestHolder newInstance(View view) {
        return new AskRequestHolder(view);
    }

    public void fill(JSONObject askRequest) {
        final String avatar = askRequest.optString("avatar");
        final String comment = askRequest.optString("comment");
        final long id = askRequest.optLong("id");
        Glide.with(YzkApplication.context).load(avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
        tvComment.setText("“" + comment + "”");
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), AskRequestActivity.class);
                intent.putExtra("avatar", avatar);
                intent.putExtra("comment", comment);
                intent.putExtra("id", id);
                view.getContext().startActivity(intent);
            }
        });

        //设置滑动
        swipeItem.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeItem.addDrag(SwipeLayout.DragEdge.Right, swipeItemContent);
        //删除按钮被点击
        rejectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is captured from this fill, so the button rejects the request currently
                // shown.
                rejectRequest(id);
            }
        });

    }

    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }

    /**
     * 删除好友拜访请求
     *
     * @param id 请求id
     */
    private void rejectRequest(final long id) {
        //网络请求拒绝拜访请求
        ImAskRequestRequest request = new ImAskRequestRequest();
        request.setId(id);
        // Status 2 is the value this method sends for a rejection.
        request.setStatus(2);
        MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object context) {
                final MtopResponse mr = event.getMtopResponse();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact return code SUCCESS counts. Any other code, including a
                        // null one, shows the failure toast and leaves the row swiped open.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            swipeItem.close();
                            // 通知刷新拜访请求列表
                            EventBusUtil.sendEvent(new BusEvent<Object>(196626));

                        } else {
                            Toasty.error(YzkApplication.context, "操作失败!", Toast.LENGTH_SHORT, true).show();
                        }
                    }
                });

            }
        });
        // Returns at once, and onFinished fires later, possibly after the holder has been rebound
        // to another record.
        mb.asyncRequest();

    }

}
