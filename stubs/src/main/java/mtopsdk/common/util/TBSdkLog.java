// Stand-in for the mtop gateway SDK's log switches; the stand-in gateway writes no log.
package mtopsdk.common.util;

public class TBSdkLog {
    public enum LogEnable {
        VerboseEnable, NoneEnable
    }

    public static void setLogEnable(LogEnable enable) {
    }

    public static void setTLogEnabled(boolean enabled) {
    }
}
