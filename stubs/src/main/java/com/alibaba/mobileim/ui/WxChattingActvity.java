// Stand-in for the IM SDK's chat screen: hosts the chat page (ChattingFragment) with the intent's
// extras (user_context, extraUserId, extraAppKey, conversationType).
package com.alibaba.mobileim.ui;

import android.os.Bundle;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.common.IMBaseActivity;

public class WxChattingActvity extends IMBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ChattingFragment fragment = new ChattingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
