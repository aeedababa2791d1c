/*
 * Shows one auction item passed as a JSON string in the "data" extra, with buttons to open its web
 * detail page, to pass the item on, and to switch its automatic price-drop subscription. The item
 * goes to ShareActivity when from is "home", and otherwise out over EventBus. onCreate fills in
 * title, picture and price from the extra; renderGood then asks Mtop for the subscription state,
 * add date and price drop, and reveals llContent once a SUCCESS reply arrives. Tapping the
 * subscribe rows flips their visibility at once and fires an RtpriceCancelRequest without reading
 * its reply. The activity stays registered on EventBus from onCreate to onDestroy, so an
 * AuctionDetailEvent of type "close" can finish it.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.good.AuctionFragment;
import com.taobao.xlab.yzk17.activity.good.ShareActivity;
import com.taobao.xlab.yzk17.model.mtop.GoodDetailRequest;
import com.taobao.xlab.yzk17.model.mtop.RtpriceCancelRequest;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AuctionDetailActivity extends AppCompatActivity {

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_minprice)
    TextView tvMinprice;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.btn_hangjia)
    Button btnHangjia;

    @BindView(R.id.btn_taobao)
    Button btnTaobao;

    @BindView(R.id.iv_switch1)
    ImageView ivSwitch1;

    @BindView(R.id.iv_switch2)
    ImageView ivSwitch2;

    @BindView(R.id.rl_sub)
    RelativeLayout rlSub;

    @BindView(R.id.rl_unsub)
    RelativeLayout rlUnsub;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_lower)
    TextView tvLower;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_adddate)
    TextView tvAdddate;

    @BindView(R.id.rl_adddate)
    RelativeLayout rlAdddate;

    @BindView(R.id.rl_lower)
    RelativeLayout rlLower;

    private Handler mHandler = new Handler();

    /**
     * The default "xy" is replaced in onCreate by the "from" extra, which may be null; the hangjia
     * handler checks for null before comparing.
     */
    private String from = "xy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, Color.WHITE);

        Intent intent = getIntent();
        final String data = intent.getStringExtra("data");
        String back = intent.getStringExtra("back");
        from = intent.getStringExtra("from");

        tvBack.setText(back);

        // If data is not valid JSON, the exception is printed and none of the click handlers are
        // attached, but the EventBus registration after this block still runs.
        try {
            JSONObject dataObj = new JSONObject(data);
            String title = dataObj.optString("title");
            final String itemId = dataObj.optString("itemId");
            String picUrl = dataObj.optString("picUrl");
            String price = dataObj.optString("price");

            // 返回键
            llBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            Glide.with(this)
                    .load(CommonUtil.getPicUrl(picUrl, 120, 120, 90))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPic);
            tvTitle.setText(title);
            // The price is shown after the currency sign resource and a space, passed through
            // CommonUtil.subZeroAndDot.
            tvPrice.setText(getResources().getString(R.string.rmb_sign)+" "+ CommonUtil.subZeroAndDot(price));
            // rlSub and rlUnsub are shown one at a time, and renderGood shows rlUnsub when the
            // server reports "unsubscribe". Tapping rlSub switches to rlUnsub and sends status 0;
            // tapping rlUnsub switches back and sends status 1.
            rlSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlSub.setVisibility(View.GONE);
                    rlUnsub.setVisibility(View.VISIBLE);
                    dealAuctionSubscribe(Long.parseLong(itemId), 0);
                }
            });

            rlUnsub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlSub.setVisibility(View.VISIBLE);
                    rlUnsub.setVisibility(View.GONE);
                    dealAuctionSubscribe(Long.parseLong(itemId), 1);
                }
            });

            btnHangjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When from is "home", the same JSON goes to ShareActivity. Any other value,
                    // including null, posts a QinwenEvent of type "hangjia" carrying the data and
                    // an AuctionEvent "close", then finishes this screen.
                    if(from != null && from.equals("home")){
                        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }else{
                        EventBus.getDefault().post(new QinwenActivity.QinwenEvent("hangjia", data));// 触发事件
                        EventBus.getDefault().post(new AuctionFragment.AuctionEvent("close"));// 触发事件
                        finish();
                    }
                }
            });

            btnTaobao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The web page URL is the item detail address with itemId appended.
                    intent.putExtra("url", "https://h5.m.taobao.com/awp/core/detail.htm?id="+itemId);
                    startActivity(intent);
                }
            });

            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the content card acts like the Taobao button.
                    btnTaobao.performClick();
                }
            });

            // renderGood runs last in the try, after every handler is attached, so its reply only
            // has to fill in views.
            renderGood(Long.parseLong(itemId));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventBus.getDefault().register(this);

    }

    // 渲染商品
    private void renderGood(long itemId){

        GoodDetailRequest request = new GoodDetailRequest();

        request.setItemId(itemId);

        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request,null);

        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent event, Object obj) {

                final MtopResponse mr = event.getMtopResponse();

                // Non-SUCCESS replies change nothing, so llContent is made visible only on
                // success.
                if("SUCCESS".equals(mr.getRetCode())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and view updates happen inside the Runnable posted to
                            // mHandler, the Handler created with the activity.
                            JSONObject data = mr.getDataJsonObject();
                            boolean unsubscribe = data.optBoolean("unsubscribe");
                            String subDate = data.optString("subDate");
                            String lower = data.optString("lower");
                            rlUnsub.setVisibility(unsubscribe?View.VISIBLE:View.GONE);
                            rlSub.setVisibility(unsubscribe?View.GONE:View.VISIBLE);
                            tvAdddate.setText(subDate);
                            // An empty subDate hides the add-date row. rlLower is hidden when the
                            // item is unsubscribed or lower is empty, so the price drop shows only
                            // for subscribed items with a value.
                            rlAdddate.setVisibility(subDate.length()==0?View.GONE:View.VISIBLE);
                            tvLower.setText("已降"+CommonUtil.subZeroAndDot(lower)+"元 (和添加时对比)");
                            rlLower.setVisibility(unsubscribe||lower.length()==0?View.GONE:View.VISIBLE);
                            llContent.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        mb.asyncRequest();

    }

    // 操作自动降价订阅
    private void dealAuctionSubscribe(long itemId,int status){
        // No listener is added, so whatever the server answers, the rows stay as the click handler
        // left them.
        RtpriceCancelRequest request = new RtpriceCancelRequest();
        request.setItemId(itemId);
        request.setStatus(status);
        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request,null);
        mb.asyncRequest();
    }

    /**
     * 关闭窗口事件
     *
     */
    public static class AuctionDetailEvent {

        String type = "";

        public AuctionDetailEvent(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /*
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(AuctionDetailEvent event) {
        // Only "close" has an effect; other types are ignored. ThreadMode.MAIN delivers the event
        // on the main thread, so finish is called there.
        if("close".equals(event.getType())){
            finish();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
