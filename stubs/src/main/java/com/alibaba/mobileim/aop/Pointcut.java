// Stand-in for the IM SDK's pointcut: the place an app advice (customisation) plugs into.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
