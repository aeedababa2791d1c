// Stand-in for the IM SDK's profile callback: the app answers a contact's profile.
package com.alibaba.mobileim.contact;

import android.content.Intent;

public interface IYWContactProfileCallback {
    IYWContact onFetchContactInfo(String userId);

    Intent onShowProfileActivity(String userId);
}
