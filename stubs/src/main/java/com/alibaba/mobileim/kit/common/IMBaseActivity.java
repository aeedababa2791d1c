// Stand-in for the IM SDK's base screen.
package com.alibaba.mobileim.kit.common;

import android.support.v4.app.FragmentActivity;

public class IMBaseActivity extends FragmentActivity {
}
