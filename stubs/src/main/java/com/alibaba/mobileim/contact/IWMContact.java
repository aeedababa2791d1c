// Stand-in for the IM SDK's (older) contact.
package com.alibaba.mobileim.contact;

public interface IWMContact {
    String getTargetId();

    String getShowName();

    String getAvatarPath();
}
