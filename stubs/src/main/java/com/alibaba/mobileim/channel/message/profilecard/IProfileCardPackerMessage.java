// Stand-in for the IM SDK's profile card message.
package com.alibaba.mobileim.channel.message.profilecard;

public interface IProfileCardPackerMessage {
    String getProfileCardUserId();

    String getProfileCardShowName();

    String getProfileCardAvatarUrl();
}
