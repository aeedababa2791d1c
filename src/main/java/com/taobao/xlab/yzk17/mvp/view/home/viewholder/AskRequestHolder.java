/*
 * Fills one ask-request row with the avatar and the comment in quotes, inside a SwipeLayout whose
 * right edge pulls out the reject action. A tap on the container opens AskRequestActivity, and a
 * tap on reject sends an ImAskRequestRequest with status 2 through Mtop without waiting for the
 * result. Both click handlers read mRequestVo, so fill must run before either click. The network
 * callback is posted to mHandler, so the swipe and toast updates run on the thread that built the
 * holder.
 */
package com.taobao.xlab.yzk17.mvp.view.home.viewholder;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.AskRequestActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.mtop.ImAskRequestRequest;
import com.taobao.xlab.yzk17.mvp.base.BaseHolder;
import com.taobao.xlab.yzk17.mvp.entity.home.RequestVo;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;

import es.dmoral.toasty.Toasty;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;

public class AskRequestHolder extends BaseHolder {
  @BindView(R.id.iv_head)
  RoundedImageView ivHead;
  @BindView(R.id.tv_comment)
  TextView tvComment;
  @BindView(R.id.v_divider)
  View vDivider;
  @BindView(R.id.sl_item)
  SwipeLayout swipeItem;
  @BindView(R.id.ll_sl_item)
  LinearLayout swipeItemContent;
  private RequestVo mRequestVo;
  /**
   * A Handler built with no arguments is tied to the Looper of the constructing thread, so this
   * holder has to be created on a thread that has a Looper.
   */
  private Handler mHandler;
  
  public AskRequestHolder() {
    super();
    mHandler = new Handler();
  }

  public void fill(RequestVo vo) {
    this.mRequestVo = vo;
    Glide.with(YzkApplication.context)
        .load(vo.getAvatar())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(ivHead);
    tvComment.setText("“"+vo.getComment()+"”");

    // The drag edge is added again on every fill; it points the right edge at the pull-out reject
    // area.
    swipeItem.setShowMode(SwipeLayout.ShowMode.PullOut);
    swipeItem.addDrag(SwipeLayout.DragEdge.Right, swipeItemContent);
  }

  public void setDividerVisibility(int v){
    vDivider.setVisibility(v);
  }

  @OnClick(R.id.rl_container)
  void askClick(){
    Intent intent = new Intent(mView.getContext(), AskRequestActivity.class);
    intent.putExtra("avatar",mRequestVo.getAvatar());
    intent.putExtra("comment",mRequestVo.getComment());
    intent.putExtra("id",mRequestVo.getId());
    mView.getContext().startActivity(intent);
  }

  @OnClick(R.id.tv_reject)
  void rejectClick(){
    rejectRequest(mRequestVo.getId());
  }

  /**
   * Both the request and its callback are built anew for each reject tap.
   */
  private void rejectRequest(long id){
    ImAskRequestRequest request = new ImAskRequestRequest();
    request.setId(id);
    request.setStatus(2);
    MtopBuilder mb = Mtop.instance(YzkApplication.context).build(request, null);
    mb.addListener(new MtopCallback.MtopFinishListener() {
      @Override
      public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
        final MtopResponse mr = mtopFinishEvent.getMtopResponse();
        // onFinished may run off the UI thread, so the response is captured and handled through
        // mHandler.
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            // Calling equals on the constant means a null ret code falls through to the error
            // toast instead of throwing.
            if("SUCCESS".equals(mr.getRetCode())){
              swipeItem.close();
              // On success the swipe closes and an event goes to the default EventBus; this holder
              // does not remove the row itself.
              EventBus.getDefault().post(new BusEvent<>(196624));
            }else {
              Toasty.error(YzkApplication.context,"操作失败!",Toast.LENGTH_SHORT,true).show();
            }
          }
        });
      }
    });
    // The call returns at once, and the listener above fires later when the request finishes.
    mb.asyncRequest();
  }
}
