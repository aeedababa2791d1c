// Stand-in for the IM SDK's chat page presenter handed to the UI advice.
package com.alibaba.mobileim.kit.chat.presenter;

public interface ChattingDetailPresenter {
}
