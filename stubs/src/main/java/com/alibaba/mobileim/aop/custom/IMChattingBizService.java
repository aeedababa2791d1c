// Stand-in for the IM SDK's chat page service handed to the UI advice.
package com.alibaba.mobileim.aop.custom;

public interface IMChattingBizService {
}
