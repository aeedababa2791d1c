/*
 * Fills one food-diary card from a JSON record: a relative date label, calories eaten against the
 * target, energy spent, a balance mark and up to three thumbnails. Spent energy is turned into a
 * percent of the target, which drives the fill of a five-ring doughnut and the colour of the
 * energy text. The holder keeps the bound views and is refilled in place, so fill clears old
 * thumbnails before adding new ones. A tap on the arrow button posts the whole record on the
 * default EventBus as a detail event.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.FoodDiaryActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.widget.CardBoldFont;
import com.taobao.xlab.yzk17.widget.DoughnutView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class FoodDiaryHolder extends BaseHolder {
    private static final String TAG = "FoodDiaryHolder";
    /**
     * Parses the stored day with no time part, so the result is local midnight of that day.
     */
    private static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats older days as month and day only, without a year.
     */
    private static final SimpleDateFormat df1 = new SimpleDateFormat("M月d号");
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
    @BindView(R.id.ib_to)
    ImageButton ibTo;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.dView)
    DoughnutView dView;
    /**
     * Five colour bands, one for each full hundred percent. Entry 2 is where a band's gradient
     * starts and entry 0 is where it ends. The last band is a single solid colour, which is also
     * used at 500 percent and above.
     */
    private String[][] colors = new String[][]{new String[]{"00d8ff", "15d3b6", "2beb27"},
            new String[]{"a86bff", "4491f9", "00d8ff"},
            new String[]{"ff83c3", "c64dff", "a86bff"},
            new String[]{"ef3a3a", "ff3e9d", "ff83c3"},
            new String[]{"ef3a3a", "ef3a3a", "ef3a3a"}};

    public FoodDiaryHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static FoodDiaryHolder newInstance(View view) {
        return new FoodDiaryHolder(view);
    }

    /**
     * Fields that are missing read as 0 or an empty string, and missing picture URLs read as an
     * empty array. Any exception stops the rest of the work and is only logged. An example is
     * malformed picUrls JSON, which leaves the card half filled.
     */
    public void fill(final JSONObject data) {
        Context context = view.getContext();
        try {
            String writeDate = data.optString("writeDate");
            int kcal = data.optInt("kcal");
            String picUrls = data.optString("picUrls", "[]");
            int targetKcal = data.optInt("target_kcal");
            int energyCost = data.optInt("energyCost");
            int isBalanced = data.optInt("isBalanced");
            JSONArray picArr = new JSONArray(picUrls);

            //设置信息
            String dateText;
            try {
                // An empty or malformed writeDate throws ParseException, so the raw string is
                // shown instead. A day gap too large for an int throws NumberFormatException,
                // which reaches the outer catch.
                dateText = daysBetween(writeDate);
            } catch (ParseException e) {
                dateText = writeDate;
            }
            tvDate.setText(dateText);
            tvKcal.setText(kcal + "");
            tvTargetEnergy.setText("/" + targetKcal);
            tvEnergy.setText(energyCost + "");
            ivBalance.setVisibility(isBalanced == 1 ? View.VISIBLE : View.GONE);
            // The view is reused across records, so old thumbnails must go before new ones are
            // added.
            llPic.removeAllViews();
            // Shows at most three pictures. Any extra URLs are ignored.
            for (int i = 0; i < picArr.length() && i < 3; i++) {
                ImageView ivPic = addPic(context);
                llPic.addView(ivPic);
                Glide.with(context)
                        .load(CommonUtil.getOssThumbPicUrl(picArr.get(i) + ""))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPic);
            }
            // Percent of the target energy already spent, in whole units; for example 1500 of 2000
            // gives 75 and 4500 of 2000 gives 225. A target of 0 counts as 0 percent.
            int percent = targetKcal == 0 ? 0 : energyCost * 100 / targetKcal;
            // One sweep value per ring. Negative degrees mean filled, and -360 is a full ring.
            float[] currentValue = new float[]{0, 0, 0, 0, 0};
            // Counts full hundreds of percent. For example, 225 gives 2, so rings 0 and 1 are full
            // and ring 2 gets -(25*360/100) = -90.
            int bei = percent / 100;
            for (int i = 0; i < bei && i < 5; i++) {
                currentValue[i] = -360;
            }
            // At 500 percent or more, all five rings are already full and there is no index left
            // for a partial ring.
            if (bei < 5) {
                currentValue[bei] = -(percent % 100) * 360 / 100;
            }
            dView.setValue(currentValue);
            String targetColor;
            // Nothing spent gives a neutral grey.
            if (percent == 0) {
                targetColor = "dedede";
            } else {
                if (bei < 5) {
                    // Blends across the current band by the remainder. For example, 75 percent
                    // blends 2beb27 toward 00d8ff by 0.75 and gives 0adcc9. Exactly 100 percent
                    // gives remainder 0, which is colours[1][2].
                    targetColor = getPercentColor(colors[bei][2], colors[bei][0], percent);
                } else {
                    targetColor = colors[4][0];
                }
            }

            tvEnergy.setTextColor(Color.parseColor("#" + targetColor));


            // throttleFirst keeps the first tap and drops any taps in the next 500 ms. This stops
            // quick double taps from posting the event twice.
            RxView.clicks(ibTo)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // Sends the whole record as its JSON string, so the receiver gets
                            // every field and not only the ones shown here.
                            EventBus.getDefault().post(
                                    new FoodDiaryActivity.FoodDiaryEvent("detail", data + ""));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        } catch (Exception e) {
            Log.e(TAG, "fill failed", e);
        }
    }

    /**
     * Builds a 72dp square thumbnail with a 12dp gap on its right. Centre crop fills the square
     * whatever the image's aspect ratio.
     */
    private ImageView addPic(Context context) {
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtil.dip2px(context, 72), CommonUtil.dip2px(context, 72));

        lp.setMargins(0, 0, CommonUtil.dip2px(context, 12), 0);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;

    }

    /**
     * Subtracts the day's local midnight from the current time and divides by the milliseconds in
     * a day, truncating. Any time today gives 0, and any time yesterday gives 1; each returns a
     * fixed label. Two or more days back, or any future date, gives a negative or larger gap and
     * falls back to the month-and-day format.
     */
    private String daysBetween(String writeDate) throws ParseException {
        Date beforeDate = df.parse(writeDate);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(beforeDate);
        Calendar cal2 = Calendar.getInstance();
        long time1 = cal1.getTimeInMillis();
        long time2 = cal2.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        int dayDiff = Integer.parseInt(String.valueOf(between_days));
        if (dayDiff == 0) {
            return "今天";
        }
        if (dayDiff == 1) {
            return "昨天";
        }
        return df1.format(beforeDate);
    }

    /**
     * Both colours must be six hex digits with no '#'. Each channel moves from start toward end by
     * (percent % 100) / 100, and the fraction is truncated to an int.
     */
    private String getPercentColor(String startColor, String endColor, int percent) {
        String[] startColors = new String[3];
        startColors[0] = startColor.substring(0, 2);
        startColors[1] = startColor.substring(2, 4);
        startColors[2] = startColor.substring(4, 6);
        String[] endColors = new String[3];
        endColors[0] = endColor.substring(0, 2);
        endColors[1] = endColor.substring(2, 4);
        endColors[2] = endColor.substring(4, 6);


        // Adding "00" in front, then keeping the last two characters, pads a value like 0x0a,
        // which prints as "a", to "0a".
        String[] targetColors = new String[]{"00" + Integer.toHexString((int) ((percent % 100) / 100.0 * (Integer.valueOf(endColors[0], 16) - Integer.valueOf(startColors[0], 16)) + Integer.valueOf(startColors[0], 16))),
                "00" + Integer.toHexString((int) ((percent % 100) / 100.0 * (Integer.valueOf(endColors[1], 16) - Integer.valueOf(startColors[1], 16)) + Integer.valueOf(startColors[1], 16))),
                "00" + Integer.toHexString((int) ((percent % 100) / 100.0 * (Integer.valueOf(endColors[2], 16) - Integer.valueOf(startColors[2], 16)) + Integer.valueOf(startColors[2], 16)))};
        return targetColors[0].substring(targetColors[0].length() - 2) + targetColors[1].substring(targetColors[1].length() - 2) + targetColors[2].substring(targetColors[2].length() - 2);
    }
}
