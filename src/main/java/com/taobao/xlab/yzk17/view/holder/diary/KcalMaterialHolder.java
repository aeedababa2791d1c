/*
 * Shows one food material row with its name, the user's kcal and its weight, plus an optional
 * settings button. Tapping the button posts a "kcalSet" DetailEvent on the default EventBus that
 * carries the item's kcal, id and write kind. The event goes through the bus and not through a
 * direct call, so this row holds no reference to whoever handles it.
 */
package com.taobao.xlab.yzk17.view.holder.diary;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.FoodDiaryDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class KcalMaterialHolder extends com.taobao.xlab.yzk17.view.holder.BaseHolder{
    private static final String TAG = "KcalHolder";
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.ib_set)
    ImageButton ibSet;

    public KcalMaterialHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static KcalMaterialHolder newInstance(View view) {
        return new KcalMaterialHolder(view);
    }

    /**
     * Each value is turned into text by string concatenation, so a missing key is shown as "null";
     * "info" is read but not used.
     */
    public void fill(Map<String, Object> itemMap) {
        // "kcal" is the value sent in the event, while "mykcal" is the value shown on screen.
        String kcal = itemMap.get("kcal") + "";
        String info = itemMap.get("info") + "";
        String material = itemMap.get("material") + "";
        String myKcal = itemMap.get("mykcal") + "";
        String weight = itemMap.get("weight") + "";
        // Only a value whose text is "true" (ignoring case) shows the button; a missing key
        // becomes "null", which parses to false and hides it.
        boolean showSet = Boolean.parseBoolean(itemMap.get("showSet") + "");
        long id;
        // A missing id becomes 0; any other value must be whole-number text, because a value such
        // as 12.0 makes Long.parseLong throw, and nothing here catches that.
        if (itemMap.get("id") == null) {
            id = 0l;
        } else {
            id = Long.parseLong(itemMap.get("id") + "");
        }
        String writeKind = itemMap.get("writeKind") + "";

        tvMaterial.setText(material);
        tvKcal.setText(myKcal);
        tvWeight.setText(weight);
        ibSet.setVisibility(showSet ? View.VISIBLE : View.GONE);
        // id is assigned in two branches, so it is not effectively final; this copy is what the
        // anonymous observer can capture.
        final long finalId = id;
        RxView.clicks(ibSet)
                //至少间隔500ms才给反应
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Object o) {
                        EventBus.getDefault().post(new FoodDiaryDetailActivity.DetailEvent("kcalSet", kcal, finalId, writeKind));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
