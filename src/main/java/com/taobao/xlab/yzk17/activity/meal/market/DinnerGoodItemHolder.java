/*
 * Binds one dinner goods row and lets the user add it to or remove it from the basket. fill copies
 * an AuctionVo into the views and records the item and its list position. Tapping the row opens
 * the item's detail page by item id. Tapping the select button sends an Mtop add or delete
 * request, chosen by the holder's selected flag. Replies are posted through a Handler, and only a
 * SUCCESS ret code flips the flag, swaps the icon and reports the new state to the
 * OnClickListener; fill must run before any tap, since both click paths read vo.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.model.mtop.BasketAddRequest;
import com.taobao.xlab.yzk17.model.mtop.BasketDelRequest;
import com.taobao.xlab.yzk17.mvp.entity.mealset.AuctionVo;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class DinnerGoodItemHolder extends BaseHolder {
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the holder;
     * every Mtop reply goes through it before any view is touched.
     */
    private Handler handler;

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

    /**
     * The item from the last fill, null until fill runs; both click paths read it, and a
     * successful add writes the basket record id into it.
     */
    private AuctionVo vo;
    /**
     * Starts false for every holder, is set from the item in fill and is flipped after a successful
     * server reply.
     */
    private boolean isSelect = false;
    /**
     * List position from the last fill, passed back unchanged in onSelect.
     */
    private int position;

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Called only after a basket request succeeds, with the flipped state and the row position;
     * failures show a toast instead.
     */
    public interface OnClickListener {
        void onSelect(boolean isSelect, int position);
    }

    public DinnerGoodItemHolder(View view) {
        this.handler = new Handler();
        this.view = view;
        // Fills the @BindView fields through the generated binding; it must come before the
        // listeners below, which use imgBtnSelect.
        ButterKnife.bind(this, view);

        //添加点击查看商品详情逻辑
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads vo at tap time, so the page opened belongs to whichever item the last fill
                // bound.
                CommonUtil.toTaobaoDetail(view.getContext(), String.valueOf(vo.getItemId()));
            }
        });
        //添加/移除购物车逻辑
        RxView.clicks(imgBtnSelect).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Only taps that pass the 2000 ms throttleFirst window reach onNext; a second tap
            // within 2 s of a passed tap is dropped, so a quick double tap sends one request, not
            // two.
            @Override
            public void onNext(Object o) {
                // The choice between add and delete follows the holder's own flag, which
                // fill syncs from vo.isSelect().
                if (!isSelect) {
                    addBasket();
                } else {
                    delBasket();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static DinnerGoodItemHolder newInstance(View view) {
        return new DinnerGoodItemHolder(view);
    }

    public void fill(AuctionVo vo, int position) {
        this.vo = vo;
        this.position = position;
        // Resets the flag on every bind, so a reused holder does not keep the previous row's
        // selected state.
        this.isSelect = vo.isSelect();

        // The button icon comes from the item's own selected state, which also sets
        // isSelect.
        imgBtnSelect.setImageResource(vo.isSelect() ? R.drawable.icon_add_basket_highlighted : R.drawable.icon_add_basket);
        // Shop type 0 shows the mark_taobao badge and 1 shows mark_tmall; any other value clears
        // the image with resource 0, so an old badge does not linger.
        if (vo.getShopType() == 0) {
            imgViewSeller.setImageResource(R.drawable.mark_taobao);
        } else if (1 == vo.getShopType()) {
            imgViewSeller.setImageResource(R.drawable.mark_tmall);
        } else {
            imgViewSeller.setImageResource(0);
        }

        // Glide loads with the application context, and DiskCacheStrategy.ALL keeps both the
        // fetched and the resized image on disk.
        Glide.with(YzkApplication.context).load(CommonUtil.getPicUrl(vo.getImageUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgViewPic);

        txtViewTitle.setText(vo.getTitle());
        txtViewPrice.setText(view.getContext().getResources().getString(R.string.rmb_sign) + " " + CommonUtil.subZeroAndDot(String.valueOf(vo.getPrice())));
        txtViewArrive.setText("预计送达：" + vo.getArriveTime());

        // Content 250 shows "/250g"; zero or a negative value blanks the text, so a reused row
        // does not show an old weight.
        if (vo.getContent() > 0) {
            txtViewWeight.setText("/" + vo.getContent() + "g");
        } else {
            txtViewWeight.setText("");
        }

    }

    /**
     * 加入购物车
     */
    private void addBasket() {
        // The add request carries the item id and shop type, with content and arrive hour turned
        // into strings.
        BasketAddRequest addRequest = new BasketAddRequest();
        addRequest.setAuctionId(vo.getItemId());
        addRequest.setSellerType(vo.getShopType());
        addRequest.setContent(String.valueOf(vo.getContent()));
        addRequest.setArriveTime(String.valueOf(vo.getArriveHour()));
        // The listener is attached before asyncRequest, so the reply cannot arrive before anyone
        // is listening for it.
        MtopBuilder mb = Mtop.instance(view.getContext()).build(addRequest, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a SUCCESS ret code changes state; any other code leaves isSelect
                        // and the icon as they were and shows the service error toast.
                        if ("SUCCESS".equals(mr.getRetCode())) {
                            isSelect = !isSelect;
                            imgBtnSelect.setImageResource(isSelect ? R.drawable.icon_add_basket_highlighted : R.drawable.icon_add_basket);
                            // Saves the basket record id from the reply data, which delBasket
                            // later sends; optLong gives 0 when the key is absent, and delBasket
                            // then does nothing.
                            vo.setId(mr.getDataJsonObject().optLong("id"));
                            if (null != onClickListener) {
                                onClickListener.onSelect(isSelect, position);
                            }
                        } else {
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * 删除购物车信息
     */
    private void delBasket() {
        // An id of 0 means no basket record is known, so no request is sent and the tap has no
        // visible effect.
        if (0 != vo.getId()) {
            BasketDelRequest delRequest = new BasketDelRequest();
            delRequest.setId(vo.getId());
            MtopBuilder mb = Mtop.instance(view.getContext()).build(delRequest, null);
            mb.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                    final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("SUCCESS".equals(mr.getRetCode())) {
                                // Flips the flag, as addBasket does, and then redraws the icon
                                // from the new value.
                                isSelect = !isSelect;
                                imgBtnSelect.setImageResource(isSelect ? R.drawable.icon_add_basket_highlighted : R.drawable.icon_add_basket);
                                if (null != onClickListener) {
                                    onClickListener.onSelect(isSelect, position);
                                }
                            } else {
                                Toast.makeText(view.getContext(), view.getContext().getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
                }
            });
            mb.asyncRequest();
        }
    }

}
