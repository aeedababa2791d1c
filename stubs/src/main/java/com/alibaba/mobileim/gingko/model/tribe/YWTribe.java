// Stand-in for the IM SDK's group (the stand-in keeps no groups).
package com.alibaba.mobileim.gingko.model.tribe;

public interface YWTribe {
    long getTribeId();

    String getTribeName();

    int getMsgRecType();
}
