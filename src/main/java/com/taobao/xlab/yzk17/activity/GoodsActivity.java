/*
 * Thin host that creates one CartFragment, passes it the caller's from extra and places it into
 * fl_content.
 */
package com.taobao.xlab.yzk17.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.home.CartFragment;

/**
 * Hosts the goods tabs (CartFragment); the "from" extra tells it which screen opened it.
 */
public class GoodsActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);
        CartFragment cartFragment = new CartFragment();
        // setFrom runs before the transaction, so the fragment has its origin when it is attached;
        // a missing extra passes null.
        cartFragment.setFrom(getIntent().getStringExtra("from"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, cartFragment).commit();
    }
}
