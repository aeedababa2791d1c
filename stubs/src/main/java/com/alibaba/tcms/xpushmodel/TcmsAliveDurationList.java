// Stand-in for the push channel's on/off duration list of one kind; it keeps its durations the
// way TcmsConnectDurationList does.
package com.alibaba.tcms.xpushmodel;

public class TcmsAliveDurationList extends TcmsConnectDurationList {
    public TcmsAliveDurationList(String onOffDurations) {
        super(onOffDurations);
    }
}
