/*
 * Fills an existing shared-post layout from a string map: the sharer's avatar, nick, time and
 * comment, plus a linked good. The good shows a picture, a title and a price split around its
 * decimal point. fill looks up each view by resource id, and analyzeTime formats the share
 * timestamp. Both date formats are static and shared by every instance.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ZhiboShareHolder {
    private Context context;
    private Map<String,String> dataMap;
    private static final SimpleDateFormat df1 = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm");
    private static final SimpleDateFormat df2 = new SimpleDateFormat(
            "HH:mm");
    public ZhiboShareHolder(Context context,Map<String,String> dataMap){
        this.context = context;
        this.dataMap = dataMap;
    }

    public void fill(View view){
        final String itemId = dataMap.get("itemId");
        String avatar = dataMap.get("avatar");
        String userNick = dataMap.get("userNick");

        String shareTime = dataMap.get("shareTime");
        String comment = dataMap.get("comment");

        String pictUrl = dataMap.get("pictUrl");
        String title = dataMap.get("title");
        String price = dataMap.get("price");

        // Splits on a literal dot: "12.50" gives "12" and "50", while "12" gives only "12".
        String[] prices = price.split("\\.");

        RoundedImageView iv_avatar = (RoundedImageView)view.findViewById(R.id.iv_avatar);
        TextView tv_nick = (TextView)view.findViewById(R.id.tv_nick);
        TextView tv_time = (TextView)view.findViewById(R.id.tv_time);
        TextView tv_comment = (TextView)view.findViewById(R.id.tv_comment);

        RelativeLayout rl_good = (RelativeLayout) view.findViewById(R.id.rl_good);

        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
        TextView tv_price_left = (TextView)view.findViewById(R.id.tv_price_left);
        TextView tv_price_right = (TextView)view.findViewById(R.id.tv_price_right);

        // Images load only when the value is not the empty string; otherwise the view keeps
        // whatever it already shows.
        if(!"".equals(avatar)) {
            Glide.with(context).load(avatar).into(iv_avatar);
        }
        tv_nick.setText(userNick);
        tv_time.setText(analyzeTime(shareTime));
        tv_comment.setText(comment);

        // Tapping anywhere in the good's area opens its detail page by item id.
        rl_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("url","https://h5.m.taobao.com/awp/core/detail.htm?id=" + itemId);
                context.startActivity(intent);
            }
        });

        if(!"".equals(pictUrl)){
            // The picture path is placed between the image host prefix and a fixed size suffix.
            Glide.with(context).load("https://img.alicdn.com/imgextra/" + pictUrl + "_120x120q90.jpg").into(iv_pic);
        }
        tv_title.setText(title);
        tv_price_left.setText(prices[0]);
        // The right part shows the decimals with their dot, or ".0" when the price had no dot, so
        // "12" renders as "12" and ".0".
        if(prices.length == 2){
            tv_price_right.setText("." + prices[1]);
        }else{
            tv_price_right.setText(".0");
        }
    }
    /**
     * Takes epoch milliseconds as a string. A share made on the current calendar day (year, month
     * and day of month all match now) shows only "HH:mm". Any other day shows "yyyy/MM/dd HH:mm".
     */
    private String analyzeTime(String time){
        Date date = new Date(Long.parseLong(time));
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTime(date);
        Calendar calNow = Calendar.getInstance(Locale.CHINA);
        if ((cal.get(Calendar.YEAR) == calNow.get(Calendar.YEAR))
                && (cal.get(Calendar.MONTH) == calNow.get(Calendar.MONTH))
                && (cal.get(Calendar.DAY_OF_MONTH) == calNow.get(Calendar.DAY_OF_MONTH))) {
            return df2.format(new Date(Long.parseLong(time)));
        }else{
            return df1.format(new Date(Long.parseLong(time)));
        }

    }
}
