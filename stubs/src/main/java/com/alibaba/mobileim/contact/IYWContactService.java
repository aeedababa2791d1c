// Stand-in for the IM SDK's contact service: the profiles the app hands in and their listeners.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;

public interface IYWContactService {
    IYWContact getContactProfileInfo(String userId, String appKey);

    IYWContact getWXIMContact(String userId);

    void setContactProfileCallback(IYWContactProfileCallback callback);

    IYWContactProfileCallback getContactProfileCallback();

    void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback);

    IYWCrossContactProfileCallback getCrossContactProfileCallback();

    void setContactHeadClickListener(IYWContactHeadClickListener listener);

    IYWContactHeadClickListener getContactHeadClickListener();

    IYWContactHeadClickCallback getContactHeadClickCallback();

    void addProfileUpdateListener(IContactProfileUpdateListener listener);

    void removeProfileUpdateListener(IContactProfileUpdateListener listener);

    void notifyContactProfileUpdate(String userId, String appKey);
}
