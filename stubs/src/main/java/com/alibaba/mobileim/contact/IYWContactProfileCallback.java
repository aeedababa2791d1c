// Stand-in for the IM SDK's profile callback: the app answers a contact's profile.
package com.alibaba.mobileim.contact;

public interface IYWContactProfileCallback {
    IYWContact onFetchContactInfo(String userId);
}
