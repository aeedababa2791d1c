/*
 * Shows one food-diary summary card from a map whose "data" entry holds a JSON object string:
 * relative date, intake kcal, target kcal, energy burned, a balance badge, up to three thumbnails
 * and a medal tier. The constructor binds the views, and fill must run after it to copy the parsed
 * values into them. Clicking the card's root opens the diary detail screen and passes the same
 * JSON along as a string extra.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.FoodDiaryDetailActivity;
import com.taobao.xlab.yzk17.application.YzkApplication;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemHolder extends BaseHolder{
    private static final String TAG = "ItemHolder";
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_energy)
    CardBoldFont tvEnergy;
    @BindView(R.id.tv_target_energy)
    CardBoldFont tvTargetEnergy;
    @BindView(R.id.tv_kcal)
    CardBoldFont tvKcal;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.iv_medal)
    ImageView ivMedal;

    public ItemHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static ItemHolder newInstance(View view) {
        return new ItemHolder(view);
    }

    @Override
    public void fill(Map<String, String> data) {
        try {
            // A missing or malformed JSON string throws here, and the empty catch at the end then
            // skips the whole update, leaving the views as they were.
            JSONObject dataObj = new JSONObject(data.get("data"));
            String writeDate = dataObj.optString("writeDate");
            int kcal = dataObj.optInt("kcal");
            // Defaulting to "[]" means a missing picUrls key gives an empty array, so no
            // thumbnails are added; missing int keys give 0.
            String picUrls = dataObj.optString("picUrls", "[]");
            int targetKcal = dataObj.optInt("target_kcal");
            int energyCost = dataObj.optInt("energyCost");
            int isBalanced = dataObj.optInt("isBalanced");
            JSONArray picArr = new JSONArray(picUrls);

            tvDate.setText(CommonUtil.daysBetween(writeDate));
            tvKcal.setText(kcal + "");
            tvTargetEnergy.setText("/" + targetKcal);
            tvEnergy.setText(energyCost + "");
            ivBalance.setVisibility(isBalanced == 1 ? View.VISIBLE : View.GONE);
            // fill can run again on the same holder, so the old thumbnails are removed first;
            // otherwise they would pile up.
            llPic.removeAllViews();
            // Shows no more than three pictures: with five URLs, only indexes 0 to 2 are added.
            for (int i = 0; i < picArr.length() && i < 3; i++) {
                ImageView ivPic = addPic(YzkApplication.context);
                llPic.addView(ivPic);
                // Each array element is turned into a string, mapped to its thumbnail URL and
                // loaded into the image view that was just added.
                Glide.with(YzkApplication.context)
                        .load(CommonUtil.getOssThumbPicUrl(picArr.get(i) + ""))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPic);
            }

            // Integer percent of target burned, guarded against a zero target. For example,
            // energyCost 450 and target 200 give 225, which picks the 200 medal; 90 and 100 give
            // 90, which hides the medal.
            int percent = targetKcal > 0 ? energyCost * 100 / targetKcal : 0;
            ivMedal.setVisibility(View.VISIBLE);
            if (percent >= 300) {
                ivMedal.setImageResource(R.drawable.medal_sportkcal_300);
            } else if (percent >= 200) {
                ivMedal.setImageResource(R.drawable.medal_sportkcal_200);
            } else if (percent >= 100) {
                ivMedal.setImageResource(R.drawable.medal_sportkcal_100);
            } else {
                ivMedal.setVisibility(View.GONE);
            }


            RxView.clicks(llRoot)
                    //至少间隔500ms才给反应
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {}
                        @Override
                        public void onNext(Object o) {

                            // dataObj is written back to a JSON string under the "data" extra for
                            // the detail activity.
                            Intent intent = new Intent(view.getContext(), FoodDiaryDetailActivity.class);
                            intent.putExtra("data", "" + String.valueOf(dataObj));
                            view.getContext().startActivity(intent);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Builds a 72dp square, center-cropped image with a 12dp right margin as the gap between
     * thumbnails; it does not attach it, the caller adds it to llPic.
     */
    private ImageView addPic(Context context) {
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 72),
                CommonUtil.dip2px(context, 72));
        lp.setMargins(0, 0, CommonUtil.dip2px(context, 12), 0);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }
}
