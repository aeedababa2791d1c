// Stand-in for the IM SDK's (deprecated) conversation item click listener.
package com.alibaba.mobileim;

public interface IYWConversationItemClickListener {
}
