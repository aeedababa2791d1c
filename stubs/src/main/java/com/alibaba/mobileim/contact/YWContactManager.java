// Stand-in for the IM SDK's contact manager: asks the app's profile callbacks first and falls back
// to a contact that shows the user id.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.lib.model.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class YWContactManager implements IYWContactService {
    private IYWContactProfileCallback mProfileCallback;
    private IYWCrossContactProfileCallback mCrossProfileCallback;
    private IYWContactHeadClickListener mHeadClickListener;
    private final List<IContactProfileUpdateListener> mUpdateListeners = new ArrayList<IContactProfileUpdateListener>();

    @Override
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        IYWContact contact = null;
        if (mCrossProfileCallback != null) {
            contact = mCrossProfileCallback.onFetchContactInfo(userId, appKey);
        } else if (mProfileCallback != null) {
            contact = mProfileCallback.onFetchContactInfo(userId);
        }
        return contact != null ? contact : new Contact(userId, appKey);
    }

    @Override
    public IYWContact getWXIMContact(String userId) {
        return new Contact(userId, "");
    }

    @Override
    public void setContactProfileCallback(IYWContactProfileCallback callback) {
        mProfileCallback = callback;
    }

    @Override
    public IYWContactProfileCallback getContactProfileCallback() {
        return mProfileCallback;
    }

    @Override
    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        mCrossProfileCallback = callback;
    }

    @Override
    public IYWCrossContactProfileCallback getCrossContactProfileCallback() {
        return mCrossProfileCallback;
    }

    @Override
    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        mHeadClickListener = listener;
    }

    @Override
    public IYWContactHeadClickListener getContactHeadClickListener() {
        return mHeadClickListener;
    }

    @Override
    public IYWContactHeadClickCallback getContactHeadClickCallback() {
        return null;
    }

    @Override
    public synchronized void addProfileUpdateListener(IContactProfileUpdateListener listener) {
        if (!mUpdateListeners.contains(listener)) {
            mUpdateListeners.add(listener);
        }
    }

    @Override
    public synchronized void removeProfileUpdateListener(IContactProfileUpdateListener listener) {
        mUpdateListeners.remove(listener);
    }

    @Override
    public void notifyContactProfileUpdate(String userId, String appKey) {
        List<IContactProfileUpdateListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<IContactProfileUpdateListener>(mUpdateListeners);
        }
        for (IContactProfileUpdateListener l : listeners) {
            l.onProfileUpdate(userId, appKey);
        }
    }
}
