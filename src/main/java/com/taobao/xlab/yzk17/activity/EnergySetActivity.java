/*
 * Lets the user nudge a day's exercise energy figure up or down in steps of 5 and hands back only
 * the change. onCreate reads the starting value and two dates from the intent and keeps a copy of
 * the start in oriEnergyCost. The minus and add buttons edit energyCost, and the display follows
 * each change. Submit returns the difference with RESULT_OK, while cancel just finishes.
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

public class EnergySetActivity extends AppCompatActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.imgBtnMinus)
    ImageButton imgBtnMinus;
    @BindView(R.id.csf_value)
    CardSilkFont csfValue;
    @BindView(R.id.imgBtnAdd)
    ImageButton imgBtnAdd;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Current value shown in csfValue; the minus button never drives it below zero.
     */
    private int energyCost;
    /**
     * Starting value, kept so submit can report a delta instead of an absolute amount.
     */
    private int oriEnergyCost;
    /**
     * Amount that each button press changes energyCost by.
     */
    private int step = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_diary_setenergy);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, 0xFFFFFFFF);

        Intent intent = getIntent();
        // writeDate is only displayed; oriDate is returned untouched as adjustDateOrId.
        final String writeDate = intent.getStringExtra("writeDate");
        final String oriDate = intent.getStringExtra("oriDate");
        // Defaults to 0 when the caller passes no value.
        energyCost = intent.getIntExtra("energyCost", 0);
        oriEnergyCost = energyCost;

        tvDate.setText(writeDate + " 运动消耗");

        csfValue.setText("" + energyCost);

        imgBtnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The step is skipped rather than clamped: at 3, pressing minus leaves 3 because 3
                // - 5 is negative.
                if (energyCost - step >= 0) {
                    energyCost = energyCost - step;
                    csfValue.setText("" + energyCost);
                }
            }
        });
        imgBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increases have no upper bound.
                energyCost = energyCost + step;
                csfValue.setText("" + energyCost);
            }
        });

        // throttleFirst passes the first tap and drops any others within 500 ms, so a double tap
        // cannot act twice.
        RxView.clicks(tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Finishing without setResult leaves the caller with the default canceled
                        // result.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        RxView.clicks(tvSubmit).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Intent i = new Intent();
                        i.putExtra("adjustType", "energy");
                        i.putExtra("adjustDateOrId", oriDate);
                        // Only the difference is sent: starting at 100 and pressing add twice
                        // gives 110, so adjustAmount is 10.
                        i.putExtra("adjustAmount", energyCost - oriEnergyCost);
                        setResult(RESULT_OK, i);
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
