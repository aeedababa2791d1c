/*
 * Binds one basket row, either a cart entry or a favourites entry, from a string map to its views,
 * and handles the row's three actions. Tapping the content opens the item through
 * CommonUtil.toTaobaoDetail. The checkbox toggles selection and reports it through
 * OnMenuListener.onSelect. The delete button in the right-edge swipe menu sends a
 * BasketDelRequest, whose reply is posted back through the holder's Handler; on success the row
 * fades out, and only after the fade does onDelete fire. fill must run before any action, since it
 * sets the id, itemId and position they use.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.mtop.BasketDelRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import java.util.Map;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

/**
 * 购物车或者收藏夹Item容器，封装了View和数据
 *
 */
public class BasketItemHolder extends BaseHolder {

  @BindView(R.id.swipeLayout)
  SwipeLayout swipeLayout;
  @BindView(R.id.llSwipeMenu)
  LinearLayout llSwipeMenu;
  @BindView(R.id.imgBtnDelete)
  ImageButton imgBtnDelete;
  @BindView(R.id.llContent)
  LinearLayout llContent;
  @BindView(R.id.imgViewPic)
  ImageView imgViewPic;
  @BindView(R.id.imgViewSeller)
  ImageView imgViewSeller;
  @BindView(R.id.txtViewTitle)
  TextView txtViewTitle;
  @BindView(R.id.txtViewPrice)
  TextView txtViewPrice;
  @BindView(R.id.txtViewArrive)
  TextView txtViewArrive;
  @BindView(R.id.txtViewWeight)
  TextView txtViewWeight;
  @BindView(R.id.imgBtnSelect)
  ImageButton imgBtnSelect;
  @BindView(R.id.txtViewBought)
  TextView txtViewBought;
  @BindView(R.id.txtViewHema)
  TextView txtViewHema;

  /**
   * Server-side record id that the delete request sends; itemId is what a tap on the content
   * opens.
   */
  private String id;
  private String itemId;
  /**
   * Adapter index set by fill and passed back unchanged in both listener callbacks.
   */
  private int position;
  /**
   * Created on the thread that constructs the holder, so the delete result runs on that thread's
   * Looper; the holder must be built on a thread that has one, normally the UI thread.
   */
  private Handler handler = new Handler();
  /**
   * Local selection state: fill resets it from the "isSelect" entry and each checkbox tap flips
   * it.
   */
  private boolean isSelect = false;
  private OnMenuListener onMenuListener;

  /**
   * Callbacks to the list owner; either may be left unset, because every call site checks for null
   * first.
   */
  public interface OnMenuListener {
    void onDelete(int position);

    void onSelect(int position, boolean select);
  }

  public void setOnMenuListener(OnMenuListener onMenuListener) {
    this.onMenuListener = onMenuListener;
  }

  public static BasketItemHolder newInstance(View view) {
    return new BasketItemHolder(view);
  }

  public BasketItemHolder(View view) {
    this.view = view;
    ButterKnife.bind(this, this.view);

    llContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CommonUtil.toTaobaoDetail(view.getContext(), itemId);
      }
    });

    // 滑动菜单
    swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
    // Swiping from the right edge pulls llSwipeMenu out beside the content, which exposes the
    // delete button.
    swipeLayout.addDrag(SwipeLayout.DragEdge.Right, llSwipeMenu);

    imgBtnDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        delBasket();
      }
    });

    imgBtnSelect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The state is flipped first, then the icon is redrawn and the new value reported, so the
        // icon and the listener always agree.
        isSelect = !isSelect;
        imgBtnSelect.setImageResource(isSelect ?
                R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);

        if (onMenuListener != null) {
          onMenuListener.onSelect(position, isSelect);
        }
      }
    });
  }

  /**
   * Expects "content" to hold an integer string, because Integer.parseInt throws otherwise; the
   * other entries may be missing.
   */
  public void fill(Map<String, String> dataMap, int position) {
    this.id = dataMap.get("id");
    String type = dataMap.get("type");
    this.itemId = dataMap.get("itemId");
    this.position = position;
    this.isSelect = Boolean.parseBoolean(dataMap.get("isSelect"));
    String shopType = dataMap.get("shopType");
    String arriveTime = dataMap.get("arriveTime");

    // 如果是购物车的内容，就不能删除和选择，并且显示已添加标志位
    if (!TextUtils.isEmpty(type) &&
            "cart".equals(type)) {
      // Cart entries can't be swiped or selected. The bought marker replaces the checkbox, which
      // is made INVISIBLE so it still keeps its space in the layout.
      swipeLayout.setSwipeEnabled(false);
      imgBtnSelect.setVisibility(View.INVISIBLE);
      txtViewBought.setVisibility(View.VISIBLE);
    } else {
      swipeLayout.setSwipeEnabled(true);
      txtViewBought.setVisibility(View.GONE);
      imgBtnSelect.setVisibility(View.VISIBLE);
      // fill can run again on the same holder, so the checkbox icon is redrawn from the freshly
      // parsed state.
      imgBtnSelect.setImageResource(isSelect ?
              R.drawable.checkbox_yellow_ture : R.drawable.checkbox_yellow_false);
    }

    // 店铺图标
    if (!TextUtils.isEmpty(shopType)) {
      // "0" maps to the Taobao mark, "1" to the Tmall mark, and any other non-empty value clears
      // the icon with resource 0. An empty shopType leaves whatever icon an earlier fill set.
      if ("0".equals(shopType)) {
        imgViewSeller.setImageResource(R.drawable.mark_taobao);
      } else if ("1".equals(shopType)) {
        imgViewSeller.setImageResource(R.drawable.mark_tmall);
      } else {
        imgViewSeller.setImageResource(0);
      }
    }

    // 商品图片
    Glide.with(YzkApplication.context)
            .load(CommonUtil.getPicUrl(dataMap.get("imageUrl")))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imgViewPic);

    // 商品名
    txtViewTitle.setText(dataMap.get("title"));

    // 价格
    txtViewPrice.setText(view.getContext().getResources().getString(R.string.rmb_sign) +
            " " + CommonUtil.subZeroAndDot(dataMap.get("price")));

    // 到达时间
    txtViewArrive.setText(
            TextUtils.isEmpty(arriveTime) ? "" : ("预计送达：" + arriveTime)
    );

    // 量
    int weight = Integer.parseInt(dataMap.get("content"));
    // For example, content "500" shows "/500g", while zero or a negative value shows nothing.
    txtViewWeight.setText(weight > 0 ? ("/" + weight + "g") : "");
  }

  /**
   * 从后台删除
   */
  private void delBasket() {
    // Without an id, no request is sent and the row stays.
    if (!TextUtils.isEmpty(this.id)) {
      BasketDelRequest request = new BasketDelRequest();
      // The id must be a decimal long string, or parseLong throws.
      request.setId(Long.parseLong(this.id));

      MtopBuilder mb = Mtop.instance(view.getContext()).build(request, null);
      mb.addListener(new MtopCallback.MtopFinishListener() {
        @Override
        public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
          final MtopResponse mr = mtopFinishEvent.getMtopResponse();
          // Hands the result back to the Handler's thread before any view is touched or a Toast is
          // shown.
          handler.post(new Runnable() {
            @Override
            public void run() {
              // Any code other than "SUCCESS" keeps the row and shows the generic service error
              // text.
              if ("SUCCESS".equals(mr.getRetCode())) {
                renderDel();
              } else {
                Toast.makeText(
                        view.getContext(),
                        view.getContext().getString(R.string.service_error_info),
                        Toast.LENGTH_SHORT
                ).show();
              }
            }
          });

        }
      });
      mb.asyncRequest();
    }
  }

  /**
   * 删除动画
   */
  private void renderDel() {
    // The swipe menu is closed before the fade starts, so the row fades from its closed position.
    swipeLayout.close();
    // Fades the whole row from alpha 1 to 0 with duration 300 through AnimateUtil.
    AnimateUtil.addAlphaAnimation(view, 1, 0, 300, new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        // The deletion is reported only when the fade ends, so the owner removes the entry after
        // the row is already invisible.
        if (onMenuListener != null) {
          onMenuListener.onDelete(position);
        }
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }


}
