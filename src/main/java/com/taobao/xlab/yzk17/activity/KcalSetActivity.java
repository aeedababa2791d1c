/*
 * Lets the user nudge a calorie value up or down in steps of 5 and hands the net change back to
 * the caller. The start value, record id, date and kind arrive as intent extras. The two image
 * buttons edit kcal in place while oriKcal keeps the start value. Submit packs kcal minus oriKcal
 * into the result intent. Cancel only finishes, so the caller gets RESULT_CANCELED with no data.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.flyn.Eyes;
import com.taobao.xlab.yzk17.widget.CardSilkFont;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class KcalSetActivity extends AppCompatActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.csf_value)
    CardSilkFont csfValue;
    @BindView(R.id.imgBtnMinus)
    ImageButton imgBtnMinus;
    @BindView(R.id.imgBtnAdd)
    ImageButton imgBtnAdd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private int step = 5;
    private int kcal;
    /**
     * Value at launch, kept so submit can report a difference rather than an absolute total.
     */
    private int oriKcal;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_diary_setkcal);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(KcalSetActivity.this, 0xFFFFFFFF);

        Intent intent = getIntent();
        String writeDate = intent.getStringExtra("writeDate");
        // A missing kcal or id extra defaults to 0.
        kcal = intent.getIntExtra("kcal", 0);
        oriKcal = kcal;
        id = intent.getLongExtra("id",0);
        String writeKind = intent.getStringExtra("writeKind");

        // The date and kind extras are joined with a space and a fixed suffix; a missing extra
        // shows as the text null.
        tvDate.setText(writeDate + " " + writeKind + "热量");

        csfValue.setText(""+kcal);
        imgBtnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus applies only if the result stays above zero. From 7 one tap gives 2, but
                // from 5 nothing changes, so this button never brings kcal to 0 or below.
                if (kcal-step > 0){
                    kcal = kcal - step;
                    csfValue.setText(""+kcal);
                }
            }
        });
        imgBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kcal = kcal + step;
                csfValue.setText(""+kcal);
            }
        });



        // throttleFirst lets through only the first click in each 500 ms window, so a quick double
        // tap cannot finish twice.
        RxView.clicks(tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        RxView.clicks(tvSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                Intent intent = new Intent();
                intent.putExtra("adjustType","nutrient");
                // The id goes back as a String, not a long.
                intent.putExtra("adjustDateOrId",""+id);
                // Net change: launched with 300 and tapped plus three times, kcal is 315, so 15 is
                // sent; a fall gives a negative amount.
                intent.putExtra("adjustAmount", kcal - oriKcal);
                setResult(RESULT_OK, intent);
                finish();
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
