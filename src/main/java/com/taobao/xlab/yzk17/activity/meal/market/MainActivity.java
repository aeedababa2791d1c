/*
 * Hosts three tabs in a CommonTabLayout, each backed by its own fragment shown in frameLayout, and
 * updates the title text whenever a tab is selected. The fragment list and the tab entity list are
 * built side by side, so position i in one matches position i in the other. ButterKnife's @OnClick
 * wires imgBtnFind to open AuctionQueryInputActivity and llBack to close this activity.
 */
package com.taobao.xlab.yzk17.activity.meal.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.view.mealset.AuctionQueryInputActivity;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.commonTabLayout) CommonTabLayout commonTabLayout;
    @BindView(R.id.txtViewTitle) TextView txtViewTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_market_main);
        // Binding must come before initView, since initTab uses commonTabLayout and txtViewTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTab();
    }

    private void initTab() {
        // Both lists must keep the same length and order; the tab at position i shows
        // fragments.get(i).
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Declared final because the select listener reads it to look up titles.
        final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        fragments.add(MarketFragment.getInstance());
        mTabEntities.add(new TabEntity("小菜场",
                R.drawable.market_toolbar_icon_market_highlighted,
                R.drawable.market_toolbar_icon_market));
        fragments.add(BasketFragment.getInstance());
        mTabEntities.add(new TabEntity("菜篮子",
                R.drawable.market_toolbar_icon_basket_highlighted,
                R.drawable.market_toolbar_icon_basket));
        fragments.add(FridgeFragment.getInstance());
        mTabEntities.add(new TabEntity("冰箱",
                R.drawable.market_toolbar_icon_refrigerator_highlighted,
                R.drawable.market_toolbar_icon_refrigerator));

        // Passing the container id and fragments lets the tab layout itself swap the fragments
        // into frameLayout.
        commonTabLayout.setTabData(mTabEntities, this, R.id.frameLayout, fragments);
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: selecting position 2 sets the title to the third entity's title, the
                // one paired with FridgeFragment.
                txtViewTitle.setText(mTabEntities.get(position).getTabTitle());
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Non-static inner class holding the title and the two icon resource ids that CommonTabLayout
     * reads for each tab.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;
        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }
        @Override
        public String getTabTitle() {
            return title;
        }
        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }
        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    @OnClick(R.id.imgBtnFind) void toAuctionQuery() {
        Intent intent = new Intent(this, AuctionQueryInputActivity.class);
        // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition when the query screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @OnClick(R.id.llBack) void backClick() {
        finish();
    }
}
