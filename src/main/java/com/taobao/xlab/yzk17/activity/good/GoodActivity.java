/*
 * Hosts a four-tab pager of goods lists, one AuctionFragment for each goods type, below a header
 * with a back button. The launching intent's from and nick extras change the back label and are
 * passed to every fragment, which uses them to decide what a tapped item does. Tab clicks move the
 * pager and page swipes move the tab highlight, so the two stay in step; the first tab is selected
 * at start.
 */
package com.taobao.xlab.yzk17.activity.good;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class GoodActivity extends AppCompatActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    private String from = "";
    private String nick = "";

    /**
     * Fragments are indexed like friendTitles; the adapter reads both by the same position, so
     * they must keep the same length and order.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    private static String[] commonTitles = {"购物车", "收藏夹", "足迹"};
    private static String[] friendTitles = {"已购买", "购物车", "收藏夹", "足迹"};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_good_new);
        ButterKnife.bind(this);

        Eyes.setStatusBarLightMode(this, Color.WHITE);

        initView();
    }

    private void initView() {

        Intent intent =getIntent();
        // Both extras may be null when absent; AuctionFragment treats a null from like an empty
        // one.
        from = intent.getStringExtra("from");
        nick = intent.getStringExtra("nick");

            // Any other from value keeps the layout's default back label.
            if ("friend".equals(from)) {
                tvBack.setText("聊天");
            } else if ("qinwen".equals(from)) {
                tvBack.setText("hi亲问");
            }

            mTabLayout.setTabData(friendTitles);
            // Fragment types follow the tab order: 1 for bought, 2 for cart, 3 for favorites and 0
            // for history, the same mapping AuctionFragment uses for its back labels.
            fragmentList.add(AuctionFragment.getInstance(1, from, nick));
            fragmentList.add(AuctionFragment.getInstance(2, from, nick));
            fragmentList.add(AuctionFragment.getInstance(3, from, nick));
            fragmentList.add(AuctionFragment.getInstance(0, from, nick));

            viewPager.setAdapter(new GoodActivity.GoodPagerAdapter(getSupportFragmentManager()));

            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mTabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Sets both the pager and the tab highlight, because at startup neither listener has
            // run yet to sync the other.
            tabSelect(0);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void tabSelect(int position) {
        viewPager.setCurrentItem(position);
        mTabLayout.setCurrentTab(position);
    }

    private class GoodPagerAdapter extends FragmentPagerAdapter {
        public GoodPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return fragmentList.size();
        }

        @Override public CharSequence getPageTitle(int position) {

            // Titles come from friendTitles, the same array passed to the tab layout, so pager
            // titles and tab labels match.
            return friendTitles[position];
        }

        @Override public android.support.v4.app.Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
