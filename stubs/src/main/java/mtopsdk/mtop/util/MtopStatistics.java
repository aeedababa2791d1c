// Stand-in for the mtop gateway SDK's per-call statistics: the call's time.
package mtopsdk.mtop.util;

public class MtopStatistics {
    private final long totalTime;

    public MtopStatistics(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
