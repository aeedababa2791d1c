/*
 * Pages through fashion detail entries passed as strings in the "dataList" extra. onCreate builds
 * one FashionDetailFragment per entry into fragmentList, which FashionDetailAdapter serves by
 * position. The pager then opens on the entry equal to the "data" extra.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.flyn.Eyes;
import com.taobao.xlab.yzk17.view.holder.hangjia.FashionDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class HangjiaFashionDetailActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    /**
     * Fully filled before the adapter is set and never changed afterwards, so getCount and getItem
     * always see the same fragments.
     */
    private final List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hangjia_fashion_detail);
        ButterKnife.bind(this);
        Eyes.setStatusBarColor(this, Color.parseColor("#000000"));
        Intent intent = getIntent();
        List<String> dataList = intent.getStringArrayListExtra("dataList");
        String data = intent.getStringExtra("data");

        // The "dataList" extra must be present; a missing list throws here.
        for(int i=0; i<dataList.size(); i++) {
            fragmentList.add(FashionDetailFragment.getInstance(dataList.get(i)));
        }
        viewPager.setAdapter(new FashionDetailAdapter(getSupportFragmentManager()));
        // Picks the page by equality, e.g. dataList [a, b, c] with data "b" opens page 1. A value
        // not in the list gives -1, which ViewPager clamps to the first page.
        viewPager.setCurrentItem(dataList.indexOf(data));

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class FashionDetailAdapter extends FragmentPagerAdapter {
        public FashionDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate rather than creating new fragments.
            return fragmentList.get(position);
        }
    }

}
