// Stand-in for the IM SDK's (older) profile callback.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.contact.IWMContact;

public interface IWMContactProfileCallback {
    IWMContact onFetchContactInfo(String userId);

    Intent onNeedShowProfileActivity(String userId);
}
