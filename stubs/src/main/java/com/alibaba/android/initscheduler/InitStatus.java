// Stand-in for the vendor's init scheduler (com.alibaba.android.initscheduler): state of an init action.
package com.alibaba.android.initscheduler;

public enum InitStatus {
    UNSTART, INITING, INITED, NONE
}
