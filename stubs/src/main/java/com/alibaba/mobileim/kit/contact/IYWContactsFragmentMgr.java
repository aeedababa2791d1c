// Stand-in for the IM SDK's contacts fragment holder.
package com.alibaba.mobileim.kit.contact;

import android.support.v4.app.Fragment;

public interface IYWContactsFragmentMgr {
    Fragment getFragment();
}
