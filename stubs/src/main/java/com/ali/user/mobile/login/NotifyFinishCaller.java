// Stand-in for the AliUser SDK's completion callback (com.ali.user.mobile.login.NotifyFinishCaller).
package com.ali.user.mobile.login;

import android.os.Parcelable;

public interface NotifyFinishCaller {
    void notifyPacelable(Parcelable pacel);
}
