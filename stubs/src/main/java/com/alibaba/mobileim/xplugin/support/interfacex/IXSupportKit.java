// Stand-in for the IM SDK's support plugin kit (conversation list and contacts screens).
package com.alibaba.mobileim.xplugin.support.interfacex;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.kit.contact.IYWContactsFragmentMgr;
import com.alibaba.mobileim.utility.UserContext;

public interface IXSupportKit {
    IXSupportSearch createSearch();

    IXSupportAssistTool getAssistTool(UserContext userContext);

    IYWContactsFragmentMgr getOpenContactsFragment();

    IYWContactsFragmentMgr getTBContactsFragment();

    Intent getConversationActivityIntent(Context context);

    Fragment getOpenConversationFragment();

    Fragment getTBConversationFragment();

    Class<? extends Fragment> getOpenConversationFragmentClass();

    Class<? extends Fragment> getTBConversationFragmentClass();

    Class<? extends Fragment> getOpenContactsFragmentClass();

    Class<? extends Fragment> getTBContactsFragmentClass();
}
