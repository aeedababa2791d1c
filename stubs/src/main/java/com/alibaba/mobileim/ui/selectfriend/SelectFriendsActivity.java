// Stand-in for the IM SDK's friend picker: the stand-in keeps no group members to pick from, so
// it closes with no choice.
package com.alibaba.mobileim.ui.selectfriend;

import android.app.Activity;
import android.os.Bundle;

public class SelectFriendsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
