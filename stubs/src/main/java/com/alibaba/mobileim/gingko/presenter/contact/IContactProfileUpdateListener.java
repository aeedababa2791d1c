// Stand-in for the IM SDK's profile update listener.
package com.alibaba.mobileim.gingko.presenter.contact;

public interface IContactProfileUpdateListener {
    void onProfileUpdate();

    void onProfileUpdate(String userId, String appKey);
}
