/*
 * Displays one product entry: picture, title, seller icon, price split at the decimal point,
 * shipping text and price trend, all read from the JSON text of DefaultItem.getMsg. fill parses
 * that text once and sets the views from it; tapping the picture or title opens a WebViewActivity
 * for the product's auctionId. startScan and stopScan run a repeating vertical sweep of the scan
 * view over the picture.
 */
package com.taobao.xlab.yzk17.view.holder.auction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;
import com.taobao.xlab.yzk17.widget.ScanView;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemHolder extends BaseModuleHodler{


    @BindView(R.id.iv_good_pic)
    ImageView iv_good_pic;

    @BindView(R.id.tv_good_title)
    TextView tv_good_title;

    @BindView(R.id.iv_good_source)
    ImageView iv_good_source;

    @BindView(R.id.tv_good_price_left)
    TextView tv_good_price_left;

    @BindView(R.id.tv_good_price_right)
    TextView tv_good_price_right;

    @BindView(R.id.tv_good_carriage)
    TextView tv_good_carriage;

    @BindView(R.id.sv_scan)
    ScanView svScan;

    @BindView(R.id.tv_good_price_trend)
    TextView tv_good_price_trend;

    /**
     * Holds the animator from the latest startScan; null before the first one, which stopScan
     * checks.
     */
    ObjectAnimator animator = null;

    @Override
    public void init(View view) {
        this.view = view;
        ButterKnife.bind(this,view);
    }

    @Override
    public void fill(final DefaultItem obj) {
        final Context ctx = view.getContext();
        try {
            // If the message is not valid JSON, the catch below prints the error and every view
            // keeps its previous content.
            final JSONObject msgObj = new JSONObject(obj.getMsg());
            msgObj.optString("advice");
            final long auctionId = msgObj.optLong("auctionId");
            msgObj.optString("comments");//网友点评
            String logistic = msgObj.optString("logistic");//邮费
            String pict_url = msgObj.optString("pict_url");//图片链接
            String temp = msgObj.optString("price");
            // A JSON null price reads as the text "null" and becomes "0"; a missing price reads as
            // empty, and the second lookup's fallback then also gives "0".
            final String price;
            if(temp.equals("null")){
                price = "0";
            }else{
                price = msgObj.optString("price","0");//价格
            }
            String seller_type = msgObj.optString("seller_type");//店铺类型，例：tianmao
            final String title = msgObj.optString("title");
            final String lower = msgObj.optString("lower");
            String[] prices = price.split("\\.");
            if(!StringUtils.isEmpty(pict_url)) {
                Glide.with(ctx).load(CommonUtil.getPicUrl(pict_url)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_good_pic);
            }
            iv_good_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent webviewIntent = new Intent(ctx,WebViewActivity.class);
                    // The detail page is keyed by auctionId, which optLong makes 0 when the
                    // message lacks that key.
                    webviewIntent.putExtra("url","https://h5.m.taobao.com/awp/core/detail.htm?id="+auctionId);
                    ctx.startActivity(webviewIntent);
                }
            });

            tv_good_title.setText(CommonUtil.sepNumber(title));
            tv_good_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title reuses the picture's click handler so both open the same page.
                    iv_good_pic.performClick();
                }
            });

            // The seller type is looked up in a map; an unknown type clears the icon.
            iv_good_source.setImageResource(AppConstants.fromIcon(seller_type));
            // A price of "12.5" splits into "12" and "5", shown as "12." and "5"; "12" has no
            // fraction part, so the right side shows "0".
            tv_good_price_left.setText(prices[0]+".");
            if(prices.length == 2){
                tv_good_price_right.setText(prices[1]);
            }else{
                tv_good_price_right.setText("0");
            }
            // parseFloat throws on a non-numeric logistic value, and nothing here catches that.
            if(StringUtils.isEmpty(logistic)){
                tv_good_carriage.setText("");
            }else if(Float.parseFloat(logistic) == 0){
                tv_good_carriage.setText("免运费");
            }else{
                // A shipping value of "8.00" shows as 8 yuan without the fraction, "8.50" keeps
                // the full text, and "0.00" was already caught above as free shipping.
                String[] logistics = logistic.split("\\.");

                if(logistics.length == 2){
                    if(Integer.parseInt(logistics[1]) == 0){
                        tv_good_carriage.setText("+运费"+logistics[0]+"元");
                    }else{
                        tv_good_carriage.setText("+运费"+logistic+"元");
                    }
                }else {
                    tv_good_carriage.setText("+运费"+logistic+"元");
                }

            }


            if(StringUtils.isEmpty(lower)){
                tv_good_price_trend.setText("");
            }else {
                // Only the exact text "true" counts as a price drop; any other non-empty value is
                // shown as a rise.
                tv_good_price_trend.setText("true".equals(lower)?"↓价格下降":"↑价格上涨");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void startScan(){
        addScanAnimation(svScan);
    }

    public void stopScan(){
        if(animator != null){
            // end() finishes the repeating animation and leaves the view at its end value.
            animator.end();
        }
    }

    private void addScanAnimation(final View targetView) {
        // The sweep runs from 0 to the picture's current height; if the picture has not been laid
        // out yet, that height is 0 and the view does not move. Each pass takes 1500 ms and
        // repeats until stopScan ends it.
        animator = ObjectAnimator.ofFloat(targetView,
                "translationY", 0, iv_good_pic.getHeight());

        animator.setDuration(1500).setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setTarget(targetView);
        animator.start();
    }

    public void setScanVisibility(int visibility){
        svScan.setVisibility(visibility);
    }
}
