// Stand-in for the IM SDK's gateway advice.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKMtopAdvice {
    public YWSDKMtopAdvice(Pointcut pointcut) {
    }
}
