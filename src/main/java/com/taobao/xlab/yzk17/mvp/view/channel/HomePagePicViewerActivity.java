/*
 * Shows a set of pictures the user can swipe through. initView turns the list of picture URLs from
 * the launching intent into one HomePagePicFragemnt per URL. It hands them to a pager adapter that
 * reads the shared fragmentList and opens at the requested position.
 */
package com.taobao.xlab.yzk17.mvp.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.view.channel.fragment.HomePagePicFragemnt;

import java.util.ArrayList;
import java.util.List;

public class HomePagePicViewerActivity extends BaseActivity {

    public static final String INTENT_PIC_LIST = "intent_pic_list";
    public static final String INTENT_PIC_INDEX = "intent_pic_index";

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled once in initView and read by the adapter for both count and pages, so its order is
     * the paging order.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentLayoutId(){
        return R.layout.channel_homepage_pic_viewer;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras with a string list under INTENT_PIC_LIST; there
        // is no fallback if it is absent.
        List<String> picList = bundle.getStringArrayList(INTENT_PIC_LIST);
        // A missing index starts at the first picture; for example, 4 URLs with index 2 opens on
        // the third.
        int index = bundle.getInt(INTENT_PIC_INDEX, 0);
        int len = picList.size();
        for(int i = 0; i < len; i ++){
            Bundle picBundle = new Bundle();
            // Each fragment receives its URL under the "picUrl" argument key.
            picBundle.putString("picUrl", picList.get(i));
            Fragment fragment = new HomePagePicFragemnt();
            fragment.setArguments(picBundle);
            fragmentList.add(fragment);
        }
        viewPager.setAdapter(new HomePagePicAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(index);
    }

    @OnClick(R.id.llBack)
    void backClick(){
        finish();
    }

    private class HomePagePicAdapter extends FragmentPagerAdapter {

        public HomePagePicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages carry no titles.
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
